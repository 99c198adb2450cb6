/*
 * Hosts the online order fragment under a header that holds three status tabs, a close button, a
 * settings button and an open/closed badge. Tapping a tab moves the indicator through
 * FragmentContainerHelper and posts a 1-based state to the shared view model. Switching
 * accept-orders in the settings dialog shows a loading dialog and uploads the new state. The view
 * model's openOrderState result then hides the loading dialog, refreshes the badge and toasts any
 * non-empty message.
 */
package com.melterio.yugu.goretail.ui.order.online

import android.content.Context
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.HeaderOnLineOrderManagerBinding
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.dialog.OnlineOrderSettingDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class OnLineOrderManagerActivity :
    BaseFragmentContainerMVActivity<OnLineOrderManagerFragment, OnLineDataViewModel>() {
    /**
     * Black is used for title text and the indicator bar. White is the clip color, so the part of
     * a title covered by the bar is drawn white.
     */
    private val colorWhite: Int by lazy {
        ContextCompat.getColor(this, R.color.white)
    }
    private val colorBlack: Int by lazy {
        ContextCompat.getColor(this, R.color.black)
    }

    /**
     * Inflated once and shared by initView, initEven and notifyStatus. It becomes visible only
     * after initView passes its root to addHeaderView.
     */
    private val headerView: HeaderOnLineOrderManagerBinding by lazy {
        HeaderOnLineOrderManagerBinding.inflate(layoutInflater)
    }


    /**
     * Only moves the indicator to the tapped tab. The content change is signalled separately
     * through stateLiveData.
     */
    private val fragmentContainerHelper: FragmentContainerHelper by lazy {
        FragmentContainerHelper(headerView.miTitle)
    }

    /**
     * List order fixes the tab indexes: new is 0, in progress is 1 and completed is 2.
     */
    private val titles: List<String> by lazy {
        val list: MutableList<String> = ArrayList()
        list.add(getString(R.string.string_new))
        list.add(getString(R.string.string_in_progress))
        list.add(getString(R.string.completed))
        list
    }

    override fun initView() {
        super.initView()
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly across the navigator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = titles[index]
                clipPagerTitleView.setTextSize(30F)
                clipPagerTitleView.textColor = colorBlack
                clipPagerTitleView.clipColor = colorWhite
                clipPagerTitleView.setOnClickListener {
                    fragmentContainerHelper.handlePageSelected(index)
                    // The state posted is 1-based, so tapping completed (index 2) posts 3.
                    dataViewModel.stateLiveData.postValue(index + 1)
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The bar fills the dp25 dimension minus 1dp above and below. At density 2 that is
                // 50 - 2*2 = 46px, so the radius is 46/8 = 5.75px and the 1dp yOffset lifts the
                // bar by 2px.
                val lineHeight = context!!.resources.getDimension(R.dimen.dp25) - 2 * DensityUtils.dp2px(context, 1F)
                indicator.lineHeight = lineHeight
                indicator.roundRadius = lineHeight / 8
                indicator.yOffset = DensityUtils.dp2px(context, 1F).toFloat()
                indicator.setColors(colorBlack)
                return indicator
            }
        }
        headerView.miTitle.navigator = commonNavigator
        addHeaderView(headerView.root)
    }
    override fun createFragment(): OnLineOrderManagerFragment {
        return OnLineOrderManagerFragment()
    }

    override fun initEven() {
        headerView.imClose.setOnClickListener { finish() }
        headerView.llFunction.setOnClickListener {
            showSettingDialog()
        }
    }

    private fun showSettingDialog() {
        val settingDialog = OnlineOrderSettingDialog()
        settingDialog.setCallBack(object : OnlineOrderSettingDialog.OnSettingCallback {
            override fun changeAcceptOrders(open: Boolean) {
                showLoadingDialog()
                dataViewModel.upLoadOnlineOpenState(open)
            }

            override fun changeAutoAcceptOrders(open: Boolean) {

            }
        })
        // showNow commits the dialog's fragment transaction synchronously instead of scheduling
        // it.
        settingDialog.showNow(supportFragmentManager, null)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Observation is tied to this activity's lifecycle. The badge re-reads the global
        // restaurant info whenever a result arrives, whether or not a message is present.
        dataViewModel.openOrderState.observe(this) {
            dismissLoadingDialog()
            notifyStatus()
            if (!StringUtils.isNullOrEmpty(it)) {
                showToast(msg = it)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Sets the badge once at startup, before any settings change.
        notifyStatus()
    }

    private fun notifyStatus() {
        // Only the exact string "1" shows the online shape. Missing restaurant info or any other
        // value shows the closed shape.
        if (GlobalValueManager.getRestaurantInfo()?.open_order == "1") {
            headerView.status.background = getDrawable(R.drawable.shape_status_online)
        } else {
            headerView.status.background = getDrawable(R.drawable.shape_status_close)
        }
    }

    override fun getActivityDataViewModelClass(): Class<OnLineDataViewModel> {
        return OnLineDataViewModel::class.java
    }
}
