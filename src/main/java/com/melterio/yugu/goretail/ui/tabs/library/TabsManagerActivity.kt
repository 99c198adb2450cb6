/*
 * Hosts a screen that switches between a floor-plan fragment and a tabs-list fragment in one
 * container, with a two-title indicator to choose between them. initData stores the "data" intent
 * extra in the view model and then calls initPlanSwitchView, which adds the fragments and picks
 * the starting page. The floor plan and the indicator are set up only when the floor plan is
 * enabled and the screen was not opened for a cart-to-transfer flow. The view model's move state
 * shows the cancel-move button and hides the indicator while moving. The close button returns
 * transfer results to the caller once that flow has succeeded.
 */
package com.melterio.yugu.goretail.ui.tabs.library

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityTabsManagerBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.tabs.floorplan.FloorPlanFragment
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

import java.lang.ref.WeakReference

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class TabsManagerActivity:BaseAbstractMVActivity<TabsManagerViewModel, ActivityTabsManagerBinding>() {
    private val colorWhite: Int by lazy {
        ContextCompat.getColor(this,R.color.white)
    }

    private val colorGreen:Int by lazy {
        ContextCompat.getColor(this,R.color.green)
    }
    private val colorPrimary:Int by lazy {
        ContextCompat.getColor(this,R.color.primary_bg)
    }
    /**
     * Index of the selected page, in the order of plans: 0 is the floor plan and 1 is the tabs
     * list.
     */
    private var choseItem: Int = 0

    private var tabsLibraryFragment: WeakReference<TabsLibraryFragment>? = null
    /**
     * Builds a new TabsLibraryFragment when no reference is held or the weak reference has been
     * cleared, so every show, hide and refresh call goes through this getter.
     */
    private val wrTabsLibraryFragment: TabsLibraryFragment
        get() {
            if (tabsLibraryFragment?.get() == null) {
                tabsLibraryFragment = WeakReference(TabsLibraryFragment())
            }
            return tabsLibraryFragment!!.get()!!
        }

    private var foolPlanFragment: WeakReference<FloorPlanFragment>? = null

    /**
     * Title order fixes the page indices: index 0 is the floor plan and index 1 is the tabs list.
     * getCount, the title click handler and notifyFragmentContent all depend on this order.
     */
    private val plans: List<String> by lazy {
        mutableListOf<String>().apply {
            add(getString(R.string.floor_plan))
            add(getString(R.string.tabs))
        }
    }

    /**
     * Works the same way as wrTabsLibraryFragment, building a FloorPlanFragment when the weak
     * reference is empty.
     */
    private val wrFoolPlanFragment: FloorPlanFragment
        get() {
            if (foolPlanFragment?.get() == null) {
                foolPlanFragment = WeakReference(FloorPlanFragment())
            }
            return foolPlanFragment!!.get()!!
        }

    /**
     * handlePageSelected on this helper moves the indicator's highlight to a page index, with no
     * view pager involved.
     */
    private val fragmentContainerHelper by lazy {
        FragmentContainerHelper(viewBinding.miPlan)
    }

    override fun initView() {
        super.initView()
        viewBinding.miPlan.setBackgroundResource(R.drawable.round_indicator_bg)
    }

    override fun getActivityDataViewModelClass(): Class<TabsManagerViewModel> = TabsManagerViewModel::class.java

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.moveStateLiveData.observe(this){
            notifyMoveViewVisibility(it)
        }

    }

    /**
     * Called for each moveStateLiveData change. Entering move hides the indicator only if the
     * floor plan is enabled. Leaving move shows it again only under the condition
     * initPlanSwitchView uses to set it up, so it never appears without a navigator.
     */
    private fun notifyMoveViewVisibility(move:Boolean){
        viewBinding.tvCancelMove.visibility = if (move) View.VISIBLE else View.GONE
        if (move){
            if (GlobalValueManager.isFloorPlanEnable()){
               viewBinding.miPlan.visibility = View.GONE
            }
        }else{
            if (GlobalValueManager.isFloorPlanEnable() && !dataViewModel.isFromCartToTransfer()) {
                viewBinding.miPlan.visibility = View.VISIBLE
            }
        }

    }

    override fun createViewBinding(): ActivityTabsManagerBinding {
        viewBinding = ActivityTabsManagerBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initData() {
        super.initData()

        // A missing extra leaves the view model untouched. A present extra is stored even when
        // empty, but only a non-empty one marks the cart-to-transfer flow. This must run before
        // initPlanSwitchView, which reads that flag.
        intent?.getStringExtra("data")?.let {
            dataViewModel.setFromTransferOrderNO(it)
            if (!StringUtils.isNullOrEmpty(it)){
                dataViewModel.markFromCartToTransfer()
            }
        }
        initPlanSwitchView()
    }

    override fun initEven() {

        //关闭
        viewBinding.imClose.setOnClickListener {
            // After a successful cart-to-transfer, the screen finishes with RESULT_OK,
            // "resultData2" set to true and "resultData3" carrying the notify type. In every other
            // case it falls back to normal back handling.
            if (dataViewModel.isFromCartToTransfer() && dataViewModel.isFromCartToTransferSuccess()){
                Intent().apply {
                    putExtra("resultData2", true)
                    putExtra("resultData3",dataViewModel.isFromCartToTransferNotify())
                    setResult(RESULT_OK, this)
                    finish()
                }
            } else {
                onBackPressed()
            }

        }

        //取消移动
        viewBinding.tvCancelMove.setOnClickListener {
            showCancelMoveTipsDialog()
        }
    }

    /**
     * Adds the fragments in a single transaction and sets up the indicator when the floor plan
     * applies. It then shows the starting page and syncs the indicator to it.
     */
    private fun initPlanSwitchView() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .add(R.id.flContent, wrTabsLibraryFragment)

        // The same three-part check also decides the starting page further down, so the floor plan
        // is only shown if it was added here.
        if (GlobalValueManager.isFloorPlanEnable() && !dataViewModel.isFromCartToTransfer()) {
            fragmentTransaction.add(R.id.flContent, wrFoolPlanFragment)

            viewBinding.miPlan.visibility = View.VISIBLE
            val commonNavigator = CommonNavigator(this)
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return plans.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ClipPagerTitleView(context)
                    simplePagerTitleView.text = plans[index]
                    simplePagerTitleView.textSize = 30f
                    simplePagerTitleView.textColor = colorWhite
                    simplePagerTitleView.clipColor = colorGreen
                    // A title tap updates choseItem, moves the highlight, and then swaps the
                    // visible fragment through notifyFragmentContent.
                    simplePagerTitleView.setOnClickListener {
                        choseItem = index
                        fragmentContainerHelper.handlePageSelected(choseItem)
                        notifyFragmentContent()
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator = LinePagerIndicator(context)
                    // The pill sits 1dp inside the indicator bar on each side. For example, if the
                    // dimension resolves to 50px and 1dp to 2px, the line is 46px high with a 23px
                    // corner radius, which makes it fully rounded, and it is offset 2px.
                    val height = context.resources.getDimension(R.dimen.dp25)
                    val dp1 = DensityUtils.dp2px(context, 1f).toFloat()
                    linePagerIndicator.setLineHeight(height - dp1 * 2)
                    linePagerIndicator.roundRadius = (height - dp1 * 2) / 2
                    linePagerIndicator.yOffset = dp1
                    linePagerIndicator.setColors(colorWhite)
                    return linePagerIndicator
                }
            }

            viewBinding.miPlan.navigator = commonNavigator
        } else {
            viewBinding.miPlan.visibility = View.GONE
        }
        fragmentTransaction.commit()

        // The floor plan is the starting page only when it was added above and the default floor
        // plan setting is 0. Otherwise the tabs list starts selected.
        if (GlobalValueManager.isFloorPlanEnable() && !dataViewModel.isFromCartToTransfer() && GlobalValueManager.defaultFloorPlan() == 0) {
            //在启用桌位的情况下默认显示
            choseItem = 0
            showFloorPlanFragment()
        } else {
            choseItem = 1
            showTabsFragment()
        }
        // Without this call, the indicator highlight would not match the page chosen above.
        fragmentContainerHelper.handlePageSelected(choseItem)
    }

    /**
     * Maps choseItem to a fragment: 0 shows the floor plan and any other value shows the tabs
     * list.
     */
    private fun notifyFragmentContent() {
        if (choseItem == 0) {
            showFloorPlanFragment()
        } else {
            showTabsFragment()
        }

    }

    /**
     * The floor plan gets a drawable background. showTabsFragment clears that drawable with
     * resource 0 before applying a solid colour.
     */
    private fun showFloorPlanFragment() {
        viewBinding.clRoot.setBackgroundResource(R.drawable.bg_primary)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .hide(wrTabsLibraryFragment)
            .show(wrFoolPlanFragment)
        fragmentTransaction.commit()
    }

    private fun showTabsFragment() {
        viewBinding.clRoot.setBackgroundResource(0)
        viewBinding.clRoot.setBackgroundColor(colorPrimary)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .hide(wrFoolPlanFragment)
            .show(wrTabsLibraryFragment)
        fragmentTransaction.commit()
    }



    /**
     * Asks the user to confirm before leaving move mode. On confirm, posting false reaches
     * notifyMoveViewVisibility through the observer, which hides the cancel button and may restore
     * the indicator.
     */
    private fun showCancelMoveTipsDialog(){
       val mCancelMoveDialog = ConfirmSecondaryDialog()
        mCancelMoveDialog.showNow(supportFragmentManager,null)
        mCancelMoveDialog.setConfirmText(R.string.confirm)
        mCancelMoveDialog.setCancelText(R.string.cancel)
        mCancelMoveDialog.setTips(R.string.cancel_move)
        mCancelMoveDialog.setOnConfirmCallBack {
            dataViewModel.postMoving(false)
        }
    }

    /**
     * Every touch anywhere on the screen first posts a request to close the pay-result dialog,
     * then dispatches normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        dataViewModel.postClosePayResultDialog()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each time the activity comes back from the stopped state, it asks DisplayUtils to show the
     * welcome display again.
     */
    override fun onRestart() {
        super.onRestart()
        DisplayUtils.showWelcomeDisplay()
    }

    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        // A REFRESH_ORDER_IF_HANDLE event reloads the tabs list with argument 1. Any other code is
        // left to the superclass.
        if (event.code == EvenDataUtil.REFRESH_ORDER_IF_HANDLE){//刷新Tabs列表
            wrTabsLibraryFragment.requestContentData(1)
        }
    }

    override fun evenBusEnable(): Boolean {
        return true
    }
}
