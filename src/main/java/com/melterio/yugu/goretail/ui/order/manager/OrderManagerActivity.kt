/*
 * Hosts a four-page order screen: a ViewPager2 of OrderManagerFragment pages for held, completed,
 * voided and transaction orders, kept in step with a MagicIndicator title bar. Title clicks, pager
 * scrolling and the shared choseItem index drive the indicator and the page together through
 * FragmentContainerHelper. Pay-result events from the event bus open a PayResultDialog after a
 * short delay. If fragment state is already saved by then, the event waits until onResume. Any
 * touch on the screen dismisses that dialog and asks DisplayUtils for its welcome display.
 */
package com.melterio.yugu.goretail.ui.order.manager

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.FragmentGroupInActivityPageAdapter
import com.melterio.yugu.goretail.databinding.ActivityOrderManagerBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.pay.v2.PayResultDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class OrderManagerActivity : BaseAbstractMVActivity<BaseViewModel,
        ActivityOrderManagerBinding>() {

    /**
     * Lazy because resolving a color needs the activity as a Context, which is only usable once it
     * is attached.
     */
    private val colorWhite by lazy { ContextCompat.getColor(this, R.color.white) }
    private val colorGreen by lazy { ContextCompat.getColor(this, R.color.green) }

    /**
     * Last dialog shown by showPayResultDialog, kept so dispatchTouchEvent can dismiss it; a later
     * dialog replaces the reference.
     */
    private var payResultDialog: PayResultDialog?= null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one event: a second event arriving while state is saved overwrites the first,
     * and onResume shows whichever is left.
     */
    private var pendingPayEvent: PaySuccessEvent? = null
    /**
     * Page index shared by the title click handler, the pager callback and notifyViewPageItem.
     */
    private var choseItem = 0
    /**
     * Order must match titles, since page i shows titles[i]. The first three pages pass their
     * state under "data". The fourth passes no arguments, so its state depends on how
     * OrderManagerFragment handles a missing value.
     */
    private val fragments by lazy {
        mutableListOf<Fragment>().apply {
            add(OrderManagerFragment().apply { arguments = Bundle().apply { putString("data", "0") } })// 挂单
            add(OrderManagerFragment().apply { arguments = Bundle().apply { putString("data", "2") } })// 已完成
            add(OrderManagerFragment().apply { arguments = Bundle().apply { putString("data", "3") } })// void
            add(OrderManagerFragment())
        }
    }
    private val titles by lazy {
        mutableListOf<String>().apply {
            add(getString(R.string.hold))
            add(getString(R.string.completed))
            add(getString(R.string.voided))
            add(getString(R.string.transaction))
        }
    }




    /**
     * Lazy so viewBinding is read only after createViewBinding has set it.
     */
    private val fragmentContainerHelper by lazy { FragmentContainerHelper(viewBinding.miTitle) }
    override fun getActivityDataViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun createViewBinding(): ActivityOrderManagerBinding {
        // Assigns the inherited field as well as returning it, because the rest of the class reads
        // viewBinding directly.
        viewBinding = ActivityOrderManagerBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView() {
        super.initView()
        viewBinding.run {
            miTitle.setBackgroundResource(R.drawable.round_indicator_bg)
        }
    }

    override fun initData() {
        super.initData()
        viewBinding.run {
            vpContent.run {
                adapter = FragmentGroupInActivityPageAdapter(fragments, this@OrderManagerActivity)
                // Keeps one page on each side of the current one alive.
                offscreenPageLimit = 1// 缓存1个页面
                currentItem = 0
                val commonNavigator = CommonNavigator(this@OrderManagerActivity).apply {
                    // Adjust mode spreads the four titles evenly across the bar instead of letting
                    // it scroll.
                    isAdjustMode = true
                    adapter = object : CommonNavigatorAdapter() {
                        override fun getCount(): Int = titles.size

                        override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                            val simplePagerTitleView = ClipPagerTitleView(context)
                            simplePagerTitleView.text = titles[index]
                            simplePagerTitleView.textSize = 30F
                            simplePagerTitleView.setTextColor(colorWhite)
                            simplePagerTitleView.clipColor = colorGreen
                            simplePagerTitleView.setOnClickListener {
                                // Updates the shared index and the indicator first, then
                                // notifyViewPageItem moves the pager to the same index.
                                choseItem = index
                                fragmentContainerHelper.handlePageSelected(index)
                                notifyViewPageItem()
                            }
                            return simplePagerTitleView
                        }

                        override fun getIndicator(context: Context): IPagerIndicator {
                            // Pill height is this dimension minus 1 dp at top and bottom. For
                            // example, if it is 50 px and 1 dp is 2 px, the line is 46 px tall
                            // with radius 23 and offset 2.
                            val dp = context.resources.getDimension(R.dimen.dp25)
                            return LinePagerIndicator(context).apply {
                                val s = DensityUtils.dp2px(context, 1f).toFloat()
                                val lineHeight = dp - 2 * s
                                setLineHeight(lineHeight)
                                setRoundRadius(lineHeight / 2)
                                yOffset = s
                                setColors(colorWhite)
                            }

                        }

                    }
                }
                miTitle.setNavigator(commonNavigator)
                // Syncs the indicator with the starting page, which is index 0 unless choseItem
                // changed before this runs.
                fragmentContainerHelper.handlePageSelected(choseItem)
            }
        }
    }

    private fun notifyViewPageItem() {
        viewBinding.vpContent.run {
            currentItem = choseItem
        }
    }

    override fun initEven() {
       viewBinding.run {
           imClose.setOnClickListener { finish() }
           vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
               override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                   // During a drag ViewPager2 reports the leftmost visible page as position, so
                   // the indicator follows the finger rather than waiting for the page to settle.
                   choseItem = position
                   fragmentContainerHelper.handlePageSelected(position)
               }
           })
       }
    }

    override fun evenBusEnable(): Boolean = true

    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        when (event.code) {
            EvenDataUtil.PAY_RESULT_DIALOG_SHOW -> {
                val eventData = event.data
                if (eventData != null && eventData is PaySuccessEvent) {
                    // Shown on the main thread 200 ms after the event, or on resume if the screen
                    // is stopped by then.
                    mainHandler.postDelayed({
                        // The delayed post can outlive a finish() call, and a dialog on a
                        // finishing screen would be useless.
                        if (isFinishing) return@postDelayed
                        // showNow commits at once and throws IllegalStateException after state is
                        // saved, so the event is parked for onResume instead.
                        if (supportFragmentManager.isStateSaved) pendingPayEvent = eventData
                        else showPayResultDialog(eventData)
                    },200)

                }
            }

            else -> {

            }
        }

    }

    override fun onResume() {
        super.onResume()
        pendingPayEvent?.let {
            // Cleared before showing so the same parked event is shown only once.
            pendingPayEvent = null
            showPayResultDialog(it)
        }
    }

    override fun onDestroy() {
        // Drops a still-pending 200 ms post so it cannot run against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showPayResultDialog(data: PaySuccessEvent) {
        val tableNo = data.tableNo
        // A missing total or change defaults to "0", so the dialog always gets a number to show.
        val pMoney = StringUtils.getNotNullValue(data.total, "0")
        val change = StringUtils.getNotNullValue(data.otherPrice, "0")
        val paymentMethod = StringUtils.getNotNullValueWithEmpty(data.otherTitle)
        val phone = ""
        val email = StringUtils.getNotNullValueWithEmpty(data.email)
        val payResultV2Dialog = PayResultDialog(tableNo, pMoney, change, paymentMethod, phone, email, data.type)
        payResultDialog = payResultV2Dialog
        payResultV2Dialog.showNow(supportFragmentManager, null)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs on every touch, whether or not a dialog is up. The event still goes on to normal
        // dispatch, so the touch also reaches the view beneath.
        payResultDialog?.dismiss()
        payResultDialog = null
        DisplayUtils.showWelcomeDisplay()//点击任意位置关闭支付弹窗
        return super.dispatchTouchEvent(ev)
    }
}
