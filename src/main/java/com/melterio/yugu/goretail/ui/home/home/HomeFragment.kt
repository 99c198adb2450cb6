/*
 * Runs the home screen: it shows the store name, a two-page food library in a ViewPager2 with a
 * sliding indicator, and a fuzzy search list that swaps in while the search box holds text.
 * initView fills static views, initData calls initContent to add the search fragment, attach the
 * pager adapter and apply the feature flags, and initEven wires the listeners. The navigation
 * buttons check GlobalValueManager flags, cashier permission and the view model's orderModifyState
 * before leaving the screen. Event bus messages later re-run the same notify methods, so
 * flag-driven visibility stays in step without rebuilding the view.
 */
package com.melterio.yugu.goretail.ui.home.home

import android.content.Intent
import android.text.Editable
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.FragmentGroupInFragmentPageAdapter
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentHomeBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity
import com.melterio.yugu.goretail.ui.cash.CashManagementActivity
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.dialog.UpgradePlanDialog
import com.melterio.yugu.goretail.ui.dialog.WarningDialog
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.ui.home.food.search.HomeFoodFuzzySearchListFragment
import com.melterio.yugu.goretail.ui.home.sync.SyncDataDialog
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.ui.fragment.HomeLockupFoodFragment
import com.melterio.yugu.goretail.ui.home.food.button.HomeNormalMenuLibraryFragment

/**
 * @Description: 首页Fragment
 */
class HomeFragment : BaseVMVBFragment<FragmentHomeBinding>() {
    /**
     * Created lazily on first use; fuzzy search words and the orderModifyState checks all go
     * through this one instance.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(HomeViewModel::class.java)
    }

    //模糊搜索Fragment
    private val fuzzySearchFragment by lazy {
        // Built once and added to flFuzzy in initContent; afterwards only its container's
        // visibility changes, so it is never replaced.
        HomeFoodFuzzySearchListFragment()
    }

    /**
     * Page order fixes what the default page index selects: 0 is the lockup food page and 1 is the
     * normal menu library; the list size also sets the indicator count.
     */
    private val contentPageFragmentList by lazy {
        arrayListOf<Fragment>(HomeLockupFoodFragment(), HomeNormalMenuLibraryFragment())
    }
    private val scaleAnimation by lazy {
        // Grows from half to full size around the view's centre; fillAfter keeps the full size
        // once the 500 ms run ends. It is started only by the online-order notice event.
        ScaleAnimation(
            0.5f,
            1.0f,
            0.5f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            duration = 500L
            fillAfter = true //设置完动画之后的状态
        }
    }

    /**
     * 初始化View
     */
    override fun initView() {
        super.initView()

        viewBinding.apply {
            this.tvStoreName.text = MyMMKVUtils.getRestaurantName()
            this.cetContent.setRemoveFocusByClear()

            // With the two pages here the indicator gets two marks and stays visible; a single
            // page would hide it.
            siFooter.setNumber(contentPageFragmentList.size)
            siFooter.slidingIndicatorShow()

            siFooter.isVisible = contentPageFragmentList.size > 1
        }

    }

    override fun initData() {
        super.initData()
        // Runs after initView, so the pager and flags are applied to views that already hold the
        // store name.
        initContent()
    }

    override fun initEven() {
        super.initEven()

        viewBinding.apply {
            vpFoodLibrary.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The indicator follows the drag: dragging halfway from page 0 to page 1
                    // passes position 0 and offset 0.5.
                    siFooter.setViewLayoutParams(position, positionOffset)
                }


            })

            //添加模糊搜索输入框监听
            cetContent.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {

                    // Trimming makes a whitespace-only entry count as empty, which brings the
                    // library back.
                    val value = s.toString().trim()

                    // The search runs on every change, including an empty word, before the visible
                    // view is chosen.
                    activityViewModel.searchFoodByFuzzyWord(value)

                    if (StringUtils.isNullOrEmpty(value)) {
                        showLibraryView()
                    } else {
                        showFuzzyView()
                    }

                }

            })

            //点击进入customer页面
            llCustomer.setOnClickListener {
                // Non-VIP systems only get the upgrade prompt. VIP systems open the customer page
                // directly when allowCustomer is set; otherwise a password dialog must pass with a
                // cashier whose permission has allowCustomer.
                if (GlobalValueManager.isVIPSystem()) {
                    if (!GlobalValueManager.allowCustomer()) {
                        showPassWordDialog({
                            Intent(mContext, CustomerManagerActivity::class.java).apply {
                                putExtra("data", true)
                            }.run {
                                startActivity(this)
                            }
                        }) {
                            it.allowCustomer()
                        }
                    } else {
                        // Both VIP branches pass the same boolean "data" extra, so the customer
                        // page opens the same way whether or not a password was needed.
                        Intent(mContext, CustomerManagerActivity::class.java).apply {
                            putExtra("data", true)
                        }.run {
                            startActivity(this)
                        }
                    }

                } else {
                    //tips提示升级订阅服务
                    showTipsDialog {
                        goToAuthorization()
                    }

                }
            }

            //点击进入订单管理页面
            llOrder.setOnClickListener {
                // While an order is being modified, orders, tabs and more are blocked with a
                // warning; sync, online orders and start shift are not checked.
                if (activityViewModel.orderModifyState) {
                    showOrderDataChangeDialog()
                } else {
                    activityViewModel.go2OrderManagerActivity()
                }

            }

            //点击进入tab管理页面
            llTabs.setOnClickListener {
                if (activityViewModel.orderModifyState) {
                    showOrderDataChangeDialog()
                } else {
                    activityViewModel.go2TabsManagerActivity()
                }

            }

            //同步
            llSync.setOnClickListener {
                showSyncOptionDialog()
            }

            //onLine
            llOnline.setOnClickListener {
                ArouterUtils.jumpToStr("/ui/OnlineOrderActivity_2")
            }
            //more
            llMore.setOnClickListener {
                if (activityViewModel.orderModifyState) {
                    showOrderDataChangeDialog()
                } else {
                    ArouterUtils.jumpToStr("/ui/MoreActivity")
                }

            }

            tvStartShift.setOnClickListener {
                startActivity(Intent(mContext, CashManagementActivity::class.java))
            }
        }
    }

    /**
     * 显示tips Dialog
     */
    private fun showTipsDialog(f: () -> Unit) {
        // showNow commits the dialog at once; f runs only when the user confirms.
        UpgradePlanDialog().apply {
            this.setOnConfirmCallBack {
                f()
            }
            showNow(this@HomeFragment.parentFragmentManager, null)
        }
    }

    /**
     * 进入订阅页面
     */
    private fun goToAuthorization() {
        Intent(mContext, SubscriptionActivity::class.java).apply {
            // The subscription page receives the restaurant id stored in MMKV under the DATA key.
            putExtra(
                DATA,
                MyMMKVUtils.getRestaurantId()
            )
        }.run {
            startActivity(this)
        }
    }

    /**
     * 根据Tab开关状态 通知UI
     */
    private fun notifyTabViewState() {
        viewBinding.llTabs.isVisible = GlobalValueManager.isTabsEnable()

    }

    /**
     * 根据OnLine订单开关状态 通知UI
     */
    private fun notifyOnlineOrderVisible() {
        viewBinding.llOnline.isVisible = GlobalValueManager.isOnlineOrderEnable()

    }

    /**
     * 根据门店open_order状态 通知UI
     */
    private fun notifyOnlineOrderState() {
        // Only an open_order of exactly "1" turns the label green. Any other value, or missing
        // restaurant info, turns it red and stops the pulse. The green branch does not start the
        // pulse; only the order notice event does.
        if (GlobalValueManager.getRestaurantInfo()?.open_order == "1") {
            viewBinding.tvOnLineState.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.green_28e0ae
                )
            )
        } else {
            viewBinding.tvOnLineState.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red
                )
            )
            viewBinding.imOnLine.clearAnimation()
        }
    }

    /**
     * 根据开班状态显示结束班次按键
     */
    private fun notifyShiftState() {
        // End shift shows only when cash management is on and no start-shift report exists; in
        // every other case it is hidden.
        if (GlobalValueManager.cashManagementEnable()) {
            if (GlobalValueManager.haveStartShiftReport()) {
                viewBinding.llEndShift.isVisible = false
            } else {
                viewBinding.llEndShift.isVisible = true
            }
        } else {
            viewBinding.llEndShift.isVisible = false
        }
    }

    /**
     * 初始化默认Fragment
     */
    private fun initContent() {
        //添加模糊搜索Fragment
        childFragmentManager.beginTransaction()
            .add(R.id.flFuzzy, fuzzySearchFragment)
            .commit()
        //显示Library页面
        viewBinding.vpFoodLibrary.adapter =
            FragmentGroupInFragmentPageAdapter(contentPageFragmentList, this)
        //选择library的默认显示Fragment
        choseSelectedPage()
        //根据Tab开关状态 通知UI
        notifyTabViewState()
        //根据OnLine订单开关状态 通知UI
        notifyOnlineOrderVisible()
        //根据门店open_order状态 通知UI
        notifyOnlineOrderState()
        //展示首页菜单列表
        showLibraryView()
        //根据是否显示开班按键开关 通知UI
        notifyShiftState()
    }

    /**
     * 显示密码验证dialog
     */
    @Suppress("SameParameterValue")
    private fun showPassWordDialog(
        f: () -> Unit,
        condition: (CashierPermission) -> Boolean
    ) {
        // The dialog asks condition whether the verified cashier's permission qualifies; success
        // runs f, and failure does nothing here.
        PassWordVerifyDialog().apply {
            setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack {
                override fun onVerifyConditions(permission: CashierPermission): Boolean {
                    return condition(permission)
                }

                override fun onVerifySuccess() {
                    f()
                }

                override fun onVerifyFailure() {

                }

            })
            showNow(this@HomeFragment.parentFragmentManager, null)
        }

    }

    private fun choseSelectedPage() {
        // The index comes from preferences; ViewPager2 clamps an out-of-range value to a valid
        // page, so with two pages an index of 5 shows page 1.
        viewBinding.vpFoodLibrary.setCurrentItem(GlobalValueManager.getHomeDefaultPageIndex())
    }

    /**
     * 展示模糊搜索View
     */
    private fun showFuzzyView() {
        // The fuzzy list and the pager are kept mutually exclusive; showLibraryView reverses both
        // flags.
        viewBinding.flFuzzy.isVisible = true
        viewBinding.vpFoodLibrary.isVisible = false

    }

    /**
     * 展示首页菜单列表View
     */
    private fun showLibraryView() {
        viewBinding.flFuzzy.isVisible = false
        viewBinding.vpFoodLibrary.isVisible = true
    }

    /**
     * 显示同步选择Dialog
     */
    private fun showSyncOptionDialog() {
        SyncDataDialog().apply {
            setOnSyncCallBack {
                // Choosing a sync option posts a home food refresh with no payload, then closes
                // the dialog.
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA, null)
                dismiss()
            }
            show(this@HomeFragment.parentFragmentManager, null)
        }
    }

    private fun showOrderDataChangeDialog() {
        // Shared by every button that is blocked while orderModifyState is true.
        WarningDialog(R.string.please_finalize_the_current_order_transaction_first)
            .show(parentFragmentManager, null)
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        when (event.code) {
            // A preference change reapplies the flag-driven views and resets the pager to the
            // default page, so the user's current page is lost.
            EvenDataUtil.REFRESH_PREFERENCES -> {
                //根据Tab开关状态 通知UI
                notifyTabViewState()
                //根据OnLine订单开关状态 通知UI
                notifyOnlineOrderVisible()
                //选择library的默认显示Fragment
                choseSelectedPage()
                //根据是否显示开班按键开关 通知UI
                notifyShiftState()
            }
            EvenDataUtil.REFRESH_SYNC_FOOD_HINT -> {
                // data is compared against the boxed Int 1; any other value, including null or a
                // non-Int, hides the hint.
                if (event.data == 1) {
                    viewBinding.syncHint.isVisible = true
                } else {
                    viewBinding.syncHint.isVisible = false
                }
            }
            EvenDataUtil.NOTICE_ON_LINE_ORDER_COMING -> {
                // A value of 1 starts the pulse on the online icon; anything else stops it.
                if (event.data == 1) {
                    viewBinding.imOnLine.startAnimation(scaleAnimation)
                } else {
                    viewBinding.imOnLine.clearAnimation()
                }
            }
            EvenDataUtil.REFRESH_ON_LINE_OPEN_STATE -> {
                //根据门店open_order状态 通知UI
                notifyOnlineOrderState()
            }
            EvenDataUtil.REFRESH_CASH_SHIFT -> {
                //根据是否显示开班按键开关 通知UI
                notifyShiftState()
            }
        }
    }

    override fun evenBusEnable(): Boolean {
        return true
    }

    /**
     * Besides returning the inflated binding, this also stores it in viewBinding.
     */
    override fun createViewBinding(): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater).apply { viewBinding = this }
}
