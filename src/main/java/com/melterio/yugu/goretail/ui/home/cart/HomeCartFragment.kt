/*
 * Runs the cart panel of the home screen. It shows the current order's items, payment rows and
 * totals, and turns taps on rows, function buttons and summary controls into calls on
 * HomeCartViewModel, the activity-scoped HomeViewModel, PaymentViewModel and
 * CashierDiscountViewModel. Results come back through the LiveData observers registered in
 * initViewModelObserve, which update views or open the next dialog. Multi-step actions such as
 * hold, full payment and quick card pay share the actionState field: a tap sets it and starts a
 * view-model call, and a later observer branches on it to choose the next step. The payment screen
 * is opened through an activity-result launcher registered in initData. Item rows are paged
 * locally, twenty at a time.
 */
package com.melterio.yugu.goretail.ui.home.cart

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragment.BaseVMVBFragment
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentCartBinding
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.FunctionLayoutBean
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity
import com.melterio.yugu.goretail.ui.dialog.AddMemberDialog
import com.melterio.yugu.goretail.ui.dialog.AuthorizeCashierDialog
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.EditFoodPriceDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.dialog.FunctionMoreDialog
import com.melterio.yugu.goretail.ui.dialog.ListPopupDialog
import com.melterio.yugu.goretail.ui.dialog.LookupDialog
import com.melterio.yugu.goretail.ui.dialog.MyXuiSimapleAdapter
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.dialog.PriceLevelSelectDialog
import com.melterio.yugu.goretail.ui.dialog.UpgradePlanDialog
import com.melterio.yugu.goretail.ui.dialog.WeightDialog
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.pay.v2.PayResultDialog
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity
import com.melterio.yugu.goretail.ui.pay.v2.PaymentAdjustAmoDialog
import com.melterio.yugu.goretail.ui.pay.v2.PaymentCardDialogV2
import com.melterio.yugu.goretail.ui.pay.v2.PaymentTransactionAdapter
import com.melterio.yugu.goretail.ui.pay.v2.PaymentViewModel
import com.melterio.yugu.goretail.ui.promotion.apply.PromotionForApplyDialog
import com.melterio.yugu.goretail.ui.promotion.list.PromotionStateDialog
import com.melterio.yugu.goretail.ui.viewmodel.CashierDiscountViewModel
import com.melterio.yugu.goretail.utils.AnimatorUtils
import com.melterio.yugu.goretail.utils.CustomUtils
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.FunctionLayoutUtils
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.SoundPlayUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeightUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils

/**
 * The view binding comes from createViewBinding, and evenBusEnable returns true, so app-wide
 * events reach onEvenMsgCome while the fragment is subscribed.
 */
class HomeCartFragment : BaseVMVBFragment<FragmentCartBinding>() {

    /**
     * Resolved lazily from the hosting activity's scope. It carries food taps, table-manager and
     * order-manager results, the order-modified flag and customer-display refresh requests between
     * the activity and this fragment.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * Fragment-scoped model that owns the current order: its number, state, items, summary and
     * transactions. Almost every user action here ends in a call on it, and its LiveData drives
     * most view updates.
     */
    internal val selfViewModel by lazy {
        injectSelfViewModel(HomeCartViewModel::class.java)
    }

    /**
     * Activity-scoped payment state used by quick card pay, discount and surcharge adjustment,
     * cash out and the pay-result screen. orderNo, payTotalAmo and the paying flag are read from
     * it directly.
     */
    private val paymentViewModel by lazy {
        injectActivityViewModel(PaymentViewModel::class.java)
    }

    /**
     * Answers whether the current cashier may apply a discount or add a MISC item. The answers
     * arrive on isCanDiscountLiveData and isCanSetMistLiveData, and both are observed in
     * initViewModelObserve.
     */
    internal val cashierDiscountViewModel by lazy {
        injectActivityViewModel(CashierDiscountViewModel::class.java)
    }

    /**
     * Time in milliseconds of the last quick-pay tap that passed the debounce check. Together with
     * INTERVAL_TIME it drops taps that come less than 500 ms after the previous accepted one.
     */
    private var lastClickTIme: Long = 0L

    /**
     * Holds one of the ACTION_* constants from the companion. It is set just before
     * deleteBeforeOrderFoods or onPayOrderByCard, and it is read by the
     * deleteBoforeOrderFoodsLiveData and orderDataEntityLiveData observers to pick the follow-up
     * call. Nothing resets it to empty, so the last value stays until another action sets a new
     * one.
     */
    private var actionState = ""//操作状态
    /**
     * Full item list last received from the view model. The adapter holds only a prefix of it, one
     * PAGE_SIZE page per "show more" tap, and requestContentData slices the next page from this
     * list.
     */
    private var list: List<Bt_OrderFoods> = mutableListOf()
    /**
     * Cleared when a receipt prompt has already opened the pay-result screen. The next
     * full-payment callback then skips the pay-result dialog once and sets this back to true.
     */
    private var isNeedShowPaySuccess = true
    /**
     * Number of pages currently shown from list. It returns to 1 whenever a new item list arrives.
     */
    private var pageIndex = 1

    /**
     * Diff callback the food adapter uses in setDiffNewData, so that a full list refresh only
     * rebinds rows that changed.
     */
    private val orderFoodDiffUtil by lazy {
        CartOrderFoodDiffUtil()
    }

    /**
     * Entries come from R.array.item_order_type. The popup stores the tapped position plus one as
     * the order type, so the array order has to line up with the codes 1 to 4 that
     * getOrderTypeName maps.
     */
    private val orderTypeAdapter by lazy {
        MyXuiSimapleAdapter.create(
            mContext, mContext.resources.getStringArray(R.array.item_order_type)
        )
    }

    /**
     * The popup is built on first use, when llOrderType is first tapped.
     */
    private val orderTypePopupDialog: ListPopupDialog by lazy {
        createOrderTypeDialog()
    }

    /**
     * Adapter for the order item rows. Each child click first clones the tapped item with
     * SerializationUtils.cloneObject. Edits are made on that copy and sent back through
     * selfViewModel.addNewOrderFoodToOrder, so the row only shows a change once the view model
     * publishes the item list again.
     */
    private val orderFoodAdapter: MultiFoodsAdapter by lazy {
        MultiFoodsAdapter().apply {
            setDiffCallback(orderFoodDiffUtil)
            addChildClickViewIds(
                R.id.imDec,
                R.id.imInc,
                R.id.tvQua,
                R.id.tvDelete,
                R.id.tvSplit,
                R.id.tvVoid,
                R.id.llContent,
                R.id.ll_extra_num,
                R.id.ll_extra_price,
                R.id.ll_extra_note,
            )
            // Because the edit dialogs write into the clone, a dialog that is cancelled leaves the
            // displayed item as it was.
            setOnItemChildClickListener { _, view, position ->
                val tempOrderFood = SerializationUtils.cloneObject(getItem(position))
                when (view.id) {
                    R.id.imDec -> {
                        logInToBack("点击-自减-${tempOrderFood.food_name}")
                        // A quantity of 1 cannot be decremented to 0. Instead the delete
                        // confirmation opens, and it receives the adapter's own item rather than
                        // the clone.
                        if (BizCalculate.equation(getItem(position).num, "1")) {
                            showDeleteItemDialog(getItem(position))
                        } else {
                            // The new quantity is num minus 1, truncated to an integer. For
                            // example, "3" becomes "2", and a fractional "2.5" becomes 1.5 and is
                            // stored as "1".
                            tempOrderFood.num =
                                BizCalculate.convertBigDecimal(
                                    BizCalculate.sub(
                                        tempOrderFood.num, "1"
                                    )
                                )
                                    .toInt().toString()
                            selfViewModel.addNewOrderFoodToOrder(1, tempOrderFood)
                        }
                    }

                    // Same arithmetic as the decrement with plus 1. For example, "4" becomes "5",
                    // while "2.5" becomes 3.5 and is stored as "3".
                    R.id.imInc -> {
                        logInToBack("点击-自加-${tempOrderFood.food_name}")
                        tempOrderFood.num =
                            BizCalculate.convertBigDecimal(
                                BizCalculate.add(
                                    tempOrderFood.num, "1"
                                )
                            ).toInt()
                                .toString()
                        selfViewModel.addNewOrderFoodToOrder(1, tempOrderFood)
                    }

                    R.id.tvQua, R.id.ll_extra_num -> { //修改数量
                        // Rows with itemType 2 ignore quantity taps entirely, so neither the log
                        // entry nor the dialog happens for them.
                        if (tempOrderFood.itemType == 2) {
                            return@setOnItemChildClickListener
                        }
                        logInToBack("点击-食物数量-${tempOrderFood.food_name}")
                        // The entered text replaces num on the clone as-is, and the clone is sent
                        // back as an edit.
                        showModifyOrderFoodQua { quantity ->
                            tempOrderFood.num = quantity
                            selfViewModel.addNewOrderFoodToOrder(1, tempOrderFood)
                        }
                    }

                    R.id.ll_extra_price -> { //修改价格
                        logInToBack("点击-食物价格-${tempOrderFood.food_name}")
                        // The swiped row at this position is closed before the price dialogs open
                        // on top of it.
                        closeSwipeView(position)
                        showModifyFoodsPriceDialog(tempOrderFood)
                    }

                    R.id.ll_extra_note -> { //添加备注
                        logInToBack("点击-食物remark-${tempOrderFood.food_name}")
                        // The confirm callback returns true to accept the input. Compare the
                        // table-number dialog, which returns false to refuse a value.
                        EditConfirmDialog().apply {
                            setOnConfirmCallBack { remark ->
                                tempOrderFood.remark = remark
                                selfViewModel.addNewOrderFoodToOrder(1, tempOrderFood)
                                true
                            }
                            setDefaultContent(tempOrderFood.remark)
                            setTitle(this@HomeCartFragment.getString(R.string.notes_))
                            showNow(this@HomeCartFragment.parentFragmentManager, null)
                        }
                    }

                    R.id.tvDelete -> {
                        logInToBack("点击-删除商品-${tempOrderFood.food_name}-${tempOrderFood.carID}")
                        // Unlike the decrement path, deleting from the swipe menu asks for no
                        // confirmation.
                        selfViewModel.removeOrderFoodFromOrder(tempOrderFood)
                    }

                    R.id.tvSplit -> {//分单
                        // The slide-in-left animation is set before the split request, so the list
                        // change that follows animates from that side.
                        setAnimationSlideInLeft()
                        selfViewModel.splitOrderFood(tempOrderFood)
                    }

                    R.id.tvVoid -> {//点击void
                        // When the global setting allows voiding, the item is voided at once.
                        // Otherwise a password dialog runs the void only if the verified cashier's
                        // permission passes allowVoidOrder.
                        if (GlobalValueManager.allowVoidOrder()) {
                            selfViewModel.voidOrderFood(tempOrderFood)
                        } else {
                            showPassWordDialog(
                                { selfViewModel.voidOrderFood(tempOrderFood) },
                                { permission -> permission.allowVoidOrder() }
                            )
                        }
                    }

                    R.id.llContent -> {
                        closeSwipeView(position)
                        // Tapping the row body closes any swipe menu and opens the row's extra
                        // layout, which holds the quantity, price and note buttons handled above.
                        openExtraLayout(position)
                    }
                }
            }
            setAnimationCallBack(AnimationCarIdVerifier(this@HomeCartFragment))
        }
    }

    /**
     * Adapter for the order's transaction rows, filled from transactionLiveData. Only the delete
     * button is wired.
     */
    private val transactionAdapter: PaymentTransactionAdapter by lazy {
        PaymentTransactionAdapter().apply {
            addChildClickViewIds(R.id.tvDelete)
            setOnItemChildClickListener { _, view, position ->
                val tempTransactionItem = getItem(position)
                when (view.id) {
                    R.id.tvDelete -> {//删除
                        // Revoking a transaction row needs its pay number, its discount-or-cash
                        // flag and its amount, all taken from the tapped item.
                        selfViewModel.revocationTransactionItem(
                            tempTransactionItem.payNo,
                            tempTransactionItem.is_DiscountOrCash,
                            tempTransactionItem.payPrice
                        )
                    }

                }
            }
        }
    }

    /**
     * Function buttons shown in the four-column grid set up in initView. Every tap is routed to
     * controlFunction.
     */
    private val functionAdapter: HomeMoreActionAdapter by lazy {
        HomeMoreActionAdapter().apply {
            addChildClickViewIds(R.id.llRoot)
            setOnItemChildClickListener { _, view, position ->
                AnimatorUtils.startClickAnimator(view)
                val tempItemEnum = getItem(position)
                when (view.id) {
                    R.id.llRoot -> {
                        this@HomeCartFragment.controlFunction(tempItemEnum)
                    }
                }
            }
        }
    }

    /**
     * Dispatches a function button by its string id, from "0" to "13". Any other id does nothing.
     * FunctionMoreDialog ("12") calls back into this same method, so every action here can also be
     * reached from that menu.
     */
    private fun controlFunction(item: ItemEnum) {
        when (item.id) {
            "0" -> {
                logInToBack("点击-清空")
                // If haveDataCacheOrder is false, the items are cleared without a prompt, the
                // print confirmation is reset and the activity's modified flag is dropped.
                if (!selfViewModel.haveDataCacheOrder()) {//没有缓存更改过的数据
                    selfViewModel.clearOrderFoods()
                    selfViewModel.resetPrintConfirm()
                    activityViewModel.reSetOrderModifyState()
                } else {
                    // Otherwise the user confirms first. When isCacheOrder is true, the items are
                    // cleared and the print confirmation reset. When it is false, the order is
                    // ended through finishThisOrder. Both paths reset the activity's modified
                    // flag.
                    showClearTipsDialog {
                        if (selfViewModel.isCacheOrder()) {//取消缓存的订单
                            selfViewModel.clearOrderFoods()//清空订单
                            selfViewModel.resetPrintConfirm()
                        } else {
                            selfViewModel.finishThisOrder()
                        }
                        activityViewModel.reSetOrderModifyState()
                    }
                }
            }

            "1" -> {
                logInToBack("点击-MISC")
                val cashierId = GlobalValueManager.getCashierID()
                // A missing cashier id is sent as an empty string. The answer comes back on
                // isCanSetMistLiveData, which opens the MISC dialog directly or after a cashier
                // authorizes it.
                cashierDiscountViewModel.isCanPutMistProduct(cashierId ?: "")
            }

            "2" -> {
                logInToBack("点击-OnHold")
                showHoldOrderTipsDialog()
            }

            "3" -> {//点击table manager
                // Moving tables or changing the order number needs the global permission. Without
                // it, a password dialog checks the cashier's permission through
                // MoveTablePermission.
                if (GlobalValueManager.allChangeOrderNoAndMoveOrder()) {
                    activityViewModel.go2TabsManagerActivity(
                        selfViewModel.orderNo
                    )
                } else {
                    this@HomeCartFragment.showPassWordDialog(
                        {
                            activityViewModel.go2TabsManagerActivity(selfViewModel.orderNo)
                        },
                        MoveTablePermission(),
                    )
                }
            }

            "4" -> {//点击打印最后的票据
                // The loading dialog is shown before printLastReceipt is requested.
                showLoadingDialog()
                selfViewModel.printLastReceipt()
            }

            "5" -> {//点击Promotion
                showPromotionStateDialog()
            }

            "6" -> {
                logInToBack("点击-cash out")
                // Cash out only starts when the global terminal-connection check is true.
                // Otherwise the tap is logged and nothing else happens.
                if (GlobalValueManager.isConnectingVerifone()) {
                    goCashOut()
                }
            }

            "7" -> {//Price level
                logInToBack("点击-价格等级")
                this@HomeCartFragment.showPriceLevelSelectDialog()
            }

            "8" -> {//添加订单note
                logInToBack("点击-添加订单note")
                showModifyNoteDialog()
            }

            "9" -> {//Discount or surcharge
                logInToBack("点击-优惠或附加费")
                // The state is set first so that, when paymentViewModel publishes order data after
                // onPayOrderByCard, the orderDataEntityLiveData observer opens the discount or
                // surcharge dialog instead of starting a card payment.
                actionState = ACTION_DISCOUNT
                if (GlobalValueManager.allowUseSurchargeDiscount()) {
                    selfViewModel.onPayOrderByCard()
                } else {
                    showPassWordDialog(
                        {
                            selfViewModel.onPayOrderByCard()
                        },
                        SurchargeDiscountPermission()
                    )
                }
            }

            "10" -> {//Lookup
                logInToBack("点击-lookup")
                showLookupDialog()
            }

            "11" -> {//点击称重
                logInToBack("点击-称重")
                showWeightDialog(null)
            }

            "12" -> {//Menu
                showMoreDialog()
            }

            "13" -> {//Wastage
                logInToBack("点击-Wastage")
                // Wastage needs at least one item in the cart. With an empty cart only a toast is
                // shown.
                if (orderFoodAdapter.data.isEmpty()) {//没有菜品
                    showToast(message = LanguageUtil.getString(R.string.str_please_add_items))
                    return
                }
                // Only an order whose orderState is "-1" can be written off. In any other state
                // the user is asked to finish the current order first.
                if (selfViewModel.orderState == "-1") {
                    showWastageDialog(LanguageUtil.getString(R.string.str_select_reason)) { reason ->
                        logInToBack("点击-选择了-$reason")
                        selfViewModel.onWastage(reason)
                    }
                } else {
                    showToast(message = LanguageUtil.getString(R.string.str_please_try_again_afer_finish_current_order))
                }
            }
        }
    }

    /**
     * Lists selfViewModel.wastageItemList with nothing preselected, and passes the name of the
     * tapped item to f.
     */
    private fun showWastageDialog(
        title: String, f: (String) -> Unit
    ) {
        IosItemListDialog().apply {
            bindData(selfViewModel.wastageItemList)
            setDefaultSelectID("")
            setOnItemClickListener { item -> f(item.name) }
            setTitle(title)
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    private fun showMoreDialog() {
        // The more-functions dialog hands the picked ItemEnum straight back to controlFunction.
        FunctionMoreDialog { item -> controlFunction(item) }.show(parentFragmentManager, null)
    }

    private fun showLookupDialog() {//点击Lookup
        // The looked-up object is turned into a Bt_OrderFoods by a Gson round trip, so its fields
        // are matched by name. The quantity is forced to "1", and the result goes to
        // activityViewModel.onFoodClick, the same path a menu tap takes.
        LookupDialog {
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "lookup Dialog Foods")
            activityViewModel.onFoodClick(GsonUtils.fromJson(GsonUtils.toJson(it), Bt_OrderFoods::class.java).apply {
                num = "1"
            })
        }.show(parentFragmentManager, null)
    }

    private fun showModifyFoodsPriceDialog(tempOrderFood: Bt_OrderFoods) {
        // In mode 1 the selected level is ignored. Closing the selector only leads into the free
        // price edit for this item, starting from its current price.
        PriceLevelSelectDialog(1) { _ ->
            showModifyOrderFoodPrice(tempOrderFood.price, tempOrderFood.food_name) { newPrice ->
                tempOrderFood.price = newPrice
                selfViewModel.addNewOrderFoodToOrder(1, tempOrderFood)
            }
        }.show(parentFragmentManager, null)
    }


    private fun showPriceLevelSelectDialog() {//展示只查询Price level的Dialog
        // Mode 2 is used to pick a price level for the whole order. An empty price_level_id means
        // none was chosen and removes the level; any other value applies it with isUpdate set to
        // true.
        PriceLevelSelectDialog(2) { tempData ->
            LogByDBUtil.recordByDebug("应用price level = ${GsonUtils.toJson(tempData)}")
            if (StringUtils.isNullOrEmpty(tempData.price_level_id)) {//取消price level
                undoPriceLevel(true)
            } else {
                applyPriceLevel(tempData, true)
            }
        }.show(parentFragmentManager, null)
    }

    /**
     * Hides the price-level banner and hands an empty Tb_PriceLevel to the view model, which
     * removes level pricing from the items. isUpdate is passed on unchanged.
     */
    private fun undoPriceLevel(isUpdate: Boolean) {//取消price level
        viewBinding.llPriceLevel.visibility = View.GONE
        selfViewModel.addPriceLevelToFood(
            Tb_PriceLevel(), isUpdate
        )
    }

    /**
     * Only asks the view model to check the level. The banner and item prices change later, when
     * applyPriceLevelLiveData delivers a true first value.
     */
    fun applyPriceLevel(level: Tb_PriceLevel, isUpdate: Boolean) {//应用price level到foods中去
        selfViewModel.checkPriceLevelData(level, isUpdate)
    }

    /**
     * With items in the cart, the user first confirms that only a cash out will be done. An empty
     * cart goes straight to the amount entry. In both branches initOrder runs before onCashOut,
     * and the card dialog opens later from the goCashOut observer.
     */
    private fun goCashOut() {//Cash out
        if (selfViewModel.orderFoodList.size > 0) {
            ConfirmSecondaryDialog().apply {
                showNow(this@HomeCartFragment.parentFragmentManager, null)
                setTips(R.string.title_cash_out_only)
                setConfirmText(R.string.confirm)
                setCancelText(R.string.cancel)
                setOnConfirmCallBack {
                    EditNumberDialog(
                        title = this@HomeCartFragment.getString(R.string.cash_out_amount),
                        tips = this@HomeCartFragment.getString(R.string.invalid_amount_please_enter_again),
                        needVerify = true
                    ).apply {
                        // The verify callback accepts only amounts greater than zero, so "0" or
                        // "-5" are refused. The tips text is the message given for a refused
                        // entry.
                        setOnVerifyCallBack { number -> BizCalculate.greaterZero(number) }
                        setOnConfirmCallBack { tempCashOut ->
                            LogByDBUtil.recordByDebug(" Cash out = $tempCashOut")
                            selfViewModel.initOrder()
                            selfViewModel.onCashOut(tempCashOut)
                        }
                    }.showNow(this@HomeCartFragment.parentFragmentManager, null)
                }
            }
        } else { //没有商品，直接cash out
            EditNumberDialog(
                title = getString(R.string.cash_out_amount),
                tips = getString(R.string.invalid_amount_please_enter_again),
                needVerify = true
            ).apply {
                setOnVerifyCallBack { number -> BizCalculate.greaterZero(number) }
                setOnConfirmCallBack { tempCashOut ->
                    LogByDBUtil.recordByDebug(" Cash out = $tempCashOut")
                    selfViewModel.initOrder()
                    selfViewModel.onCashOut(tempCashOut)
                }
            }.showNow(parentFragmentManager, null)
        }
    }

    /**
     * Card dialog for a cash out with no purchase. It returns without any message when no default
     * POS device is set (null, empty or "0") and the terminal check is false. For example, device
     * "0" with a connected terminal still proceeds.
     */
    private fun showCardPaymentDialog(
        cashOutPrice: String, orderNo: String
    ) {
        if ((StringUtils.isNullOrEmpty(
                GlobalValueManager.getDefaultPosDevice()
            ) || GlobalValueManager.getDefaultPosDevice() == "0") && !GlobalValueManager.isConnectingVerifone()
        ) return
        // The order number is registered with paymentViewModel before the dialog opens, so the
        // cash-out transaction created on success belongs to it.
        paymentViewModel.initOrderNo(orderNo)
        // Each card dialog asks DataUtils.requestInvoice for a new invoice value.
        val invoiceValue: String = DataUtils.requestInvoice()
        PaymentCardDialogV2(
            orderNo, "0", cashOutPrice, false, invoiceValue, haveNoPriceCashOut = true
        ).apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            // On success, a cash-out-only transaction is created from the amount, card receipt and
            // terminal transaction id. Success and failure both close the dialog.
            setOnPaymentSuccessCallBack { cardReceipt, tranID ->
                logInToBack("Cash out 成功 cardReceipt = $cardReceipt  tranID = $tranID")
                this@HomeCartFragment.paymentViewModel.generateTransactionItemByOnlyCashOut(
                    cashOutPrice, cardReceipt, tranID
                )
                dismiss()
            }
            setOnPaymentFailureCallBack {
                logInToBack("Cash out 刷卡失败")
                dismiss()
            }
        }
    }

    /**
     * Registers every observer with this fragment as owner, so callbacks stop when its lifecycle
     * ends. Most callbacks either refresh a view or start the next step of an action begun by a
     * tap.
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()

        //取消Pay result dialog
        activityViewModel.dismissPayResultDialogLiveData.observe(this) {
            // A pay-result dialog opened by showPayResultDialog is closed on request. If none was
            // shown, nothing happens.
            payDialog?.dismiss()
        }

        // True means the order was paid elsewhere: it is marked paid and finished. False reloads
        // the current order from its number.
        activityViewModel.markOrderFinishLiveData.observe(this) {
            if (it) {
                selfViewModel.markPayFinish()
                selfViewModel.finishThisOrder()
            } else {
                selfViewModel.getOrderByOrderNo(selfViewModel.orderNo)
            }
        }

        // The pair is (mode, food). Any open pay-result dialog is dismissed first. Mode 0 uses the
        // slide-in-right animation for the new row, and the order is marked modified unless it is
        // a cached order.
        activityViewModel.newOrderFoodLiveData.observe(this) {
            logInToBack("接受到食物-${it.second.food_name}")
            payDialog?.dismiss()
            if (it.first == 0) {
                orderFoodAdapter.setAnimationSlideInRight()
            }
            selfViewModel.addNewOrderFoodToOrder(it.first, it.second)
            markModifyOrderDataChange()
        }

        activityViewModel.tabManagerResultLiveData.observe(this) {
            handleTabsManagerDataBack(it)
        }

        activityViewModel.orderManagerResultLiveData.observe(this) {
            LogByDBUtil.recordJsonByDebug(
                "收到了编辑订单的数据", TAG
            )
            handleOrderManagerDataBack(it)
        }

        activityViewModel.refreshSubDisplayLiveData.observe(this) {
            selfViewModel.notifySubScreenData()
        }

        // The triple is (apply, level, isUpdate). Only a true first value shows the banner with
        // the level name and reprices the items; false leaves the view as it is.
        selfViewModel.applyPriceLevelLiveData.observe(this) {
            if (it.first) {//启用price level
                viewBinding.llPriceLevel.visibility = View.VISIBLE
                viewBinding.tvPriveLevelName.text = getString(R.string.price_level_x, it.second.name)
                selfViewModel.addPriceLevelToFood(it.second, it.third)
            }
        }

        // The pair is (level, isUpdate). It takes the same route as the price-level selector: an
        // empty level id undoes pricing, and anything else is sent back for checking.
        selfViewModel.priceLevelLiveData.observe(this) {
            if (StringUtils.isNullOrEmpty(it.first.price_level_id)) {
                undoPriceLevel(it.second)
            } else {
                applyPriceLevel(it.first, it.second)
            }
        }

        // Every summary update rewrites count, total and balance, and shows or hides the discount,
        // promotion and surcharge rows.
        selfViewModel.orderSummary.observe(this@HomeCartFragment) {
            notifyOrderSummary(
                it.count,
                it.totalPrice,
                it.balancePrice,
                it.promotionTotalPrice,
                it.memberTotalDiscountPrice,
                it.surcharge
            )
        }


        // Refreshes the order header. The table shows customTableNo when it is set and falls back
        // to tableNo, and the customer name falls back to the "add customer" text. orderType must
        // hold an integer string, because it is converted with toInt.
        selfViewModel.orderLiveData.observe(this) {
            LogByDBUtil.recordJsonByDebug("正式展示数据", TAG)
            dismissLoadingDialog()
            activityViewModel.reSetOrderModifyState()
            notifyOrderTypeData(it.orderType.toInt())
            notifyTableNo(
                StringUtils.getNotNullValue(it.customTableNo, it.tableNo)
            )
            notifyCostumer(StringUtils.getNotNullValue(it.user_name, LanguageUtil.getString(R.string.add_customer)))//显示Customer name
            notifyOrderNote(StringUtils.getNotNullValueWithEmpty(it.orderComments))//显示订单note
            dismissLoadingDialog()
        }

        selfViewModel.orderFoodListLiveData.observe(this) { pair ->
            LogByDBUtil.recordJsonByDebug(
                GsonUtils.toJson(pair.first),
                "列表接受到的食物"
            )
            // The pair is (items, play sound). Sound 6 plays only when the list is not empty and
            // the flag is true.
            if (pair.first.isNotEmpty() && pair.second) {
                SoundPlayUtils.play(6)
            }
            // The page count goes back to 1 because notifyFoodsView shows the first page of the
            // new list again.
            resetPageIndex()
            notifyFoodsView(pair.first)
            // When reversed item order is enabled, the newest item sits last. After a 200 ms
            // delay, giving the new rows time to be laid out, the list scrolls to the last index
            // and the outer scroll view moves to the bottom.
            if (GlobalValueManager.isReverseFoodEnable()) {
                viewBinding.rvFood.postDelayed({
                    viewBinding.rvFood.scrollToPosition(pair.first.size - 1)
                    viewBinding.nsvContent.fullScroll(View.FOCUS_DOWN)
                }, 200)
            }
        }

        // Asks whether to print the kitchen docket for the given order details and order number.
        selfViewModel.kitchenPrintLiveData.observe(this@HomeCartFragment) {
            showPromptPrintKitchen(it.first, it.second)
        }

        selfViewModel.printVoidLiveData.observe(this) {
            showPromptPrintVoidKitchen(it.first, it.second, it.third)
        }

        selfViewModel.transactionLiveData.observe(this@HomeCartFragment) {//刷新交易记录
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "收到了transaction")
            // The first value of the pair replaces all transaction rows with a mutable copy.
            transactionAdapter.setNewInstance(it.first.toMutableList())
        }

        // The modified flag is cleared before the payment screen is launched.
        selfViewModel.go2Pay.observe(this) {
            activityViewModel.reSetOrderModifyState()
            go2PaymentActivity(it)
        }

        // The order number is only registered here. The card flow continues when paymentViewModel
        // publishes order data, in the observer below.
        selfViewModel.goToPayByCard.observe(this) {
            LogByDBUtil.recordByDebug("orderNo = $it", "直接支付的订单")
            paymentViewModel.initOrderNo(it)
        }

        selfViewModel.errorMessage.observe(this) {
            // The pair's second value is the message. An empty message shows no toast.
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(message = it.second)
            }
        }

        selfViewModel.loadingDialogStateLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }

        // The pair is (amount, orderNo) for the cash-out-only card dialog.
        selfViewModel.goCashOut.observe(this) {
            dismissLoadingDialog()
            showCardPaymentDialog(it.first, it.second)
        }

        //Wastage盘点完成
        selfViewModel.wastageLiveData.observe(this) {
            dismissLoadingDialog()
            // After a wastage write-off, a fresh order is started.
            selfViewModel.initOrder()
        }

        //Hold order
        selfViewModel.holdOrderLiveData.observe(this@HomeCartFragment) {
            // Asks whether to print the order that has just been put on hold.
            showHoldOrderPrintDialog(it)
        }

        selfViewModel.clearMemberLiveData.observe(this@HomeCartFragment) {
            // Hides the remove-member button once the view model has cleared the member.
            viewBinding.ivRemoveMember.visibility = View.GONE
        }

        // Runs after earlier items were deleted. actionState picks the next step: hold calls
        // onHoldOrder, quick card pay calls onPayOrderByCard, and full payment calls onPayOrder.
        // The discount and card-testing states do nothing here.
        selfViewModel.deleteBoforeOrderFoodsLiveData.observe(this) {
            when (actionState) {
                ACTION_ON_HOLD -> {
                    logInToBack("删除之前订单菜品成功-去onHold")
                    selfViewModel.onHoldOrder()
                }

                ACTION_CARD -> {
                    logInToBack("删除之前订单菜品成功-去快速支付")
                    selfViewModel.onPayOrderByCard()
                }

                ACTION_PAYMENT -> {
                    logInToBack("删除之前订单菜品成功-去支付")
                    selfViewModel.onPayOrder()
                }
            }
        }

        // Only the first transaction of the list opens the pay-result screen. An empty list is
        // ignored.
        paymentViewModel.updateOnlyTransactionLiveData.observe(this@HomeCartFragment) {
            if (it.isNotEmpty()) {
                go2PayResultActivity(it[0])
            }
        }

        paymentViewModel.orderDataEntityLiveData.observe(this) {
            dismissLoadingDialog()
            // The current balance is passed as both arguments before the branch on actionState.
            // States other than the three below change nothing further.
            paymentViewModel.calculateChangeAmo(paymentViewModel.getBalanceAmo(), paymentViewModel.getBalanceAmo())
            when (actionState) {
                ACTION_CARD_TESTING -> {
                    // The card-testing path records a card transaction with a fixed receipt string
                    // and an empty transaction id.
                    paymentViewModel.generateTransactionItemByCard("我定义的receipt", "")
                }

                ACTION_DISCOUNT -> {
                    showModifyAdjustAmoDialog()
                }

                ACTION_CARD -> {
                    // Quick card pay goes ahead only if verifyPayAmo passes. The paying flag is
                    // then set, and the llCarding handler ignores taps while it stays set.
                    if (verifyPayAmo()) {
                        paymentViewModel.setPayingState(true)
                        paymentViewModel.verifyCardPay()
                    }
                }

            }
        }

        paymentViewModel.startCardPayLiveData.observe(this@HomeCartFragment) {
            LogByDBUtil.recordByDebug("price = $it", "直接支付的价钱")
            // The price goes to the card dialog without a cash out.
            showCardPaymentDialog(it)
        }

        paymentViewModel.promptPrintReceiptLiveData.observe(this@HomeCartFragment) { model ->
            isNeedShowPaySuccess = false
            SoundPlayUtils.play(4)
            go2PayResultActivity(model)
        }

        paymentViewModel.payResultSuccessLiveData.observe(this@HomeCartFragment) {
            // When the whole balance is paid, the result dialog is shown (unless the receipt
            // prompt already showed the result screen), partial state is cleared and the order is
            // marked paid and finished. A partial payment only reloads the order.
            if (paymentViewModel.isComplete()) {//全部支付完成了,显示支付完成的界面
                LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "Express支付成功")
                if (isNeedShowPaySuccess) {
                    showPayResultDialog(
                        it.tableNo,
                        it.total,
                        it.otherTitle,
                        it.otherPrice,
                        it.email
                    )
                } else {
                    isNeedShowPaySuccess = true
                }
                paymentViewModel.setPartialState(false)
                selfViewModel.markPayFinish()
                selfViewModel.finishThisOrder()
            } else {
                LogByDBUtil.recordByDebug("payResultSuccessLiveData 查询订单", "Express支付成功")
                selfViewModel.getOrderByOrderNo(paymentViewModel.orderNo)
            }
        }

        paymentViewModel.updateTransactionLiveData.observe(this@HomeCartFragment) {
            // Any transaction change reloads the order under paymentViewModel's order number,
            // refreshing items, totals and transaction rows.
            selfViewModel.getOrderByOrderNo(paymentViewModel.orderNo)
        }

        cashierDiscountViewModel.isCanDiscountLiveData.observe(this) {
            // data1 tells whether the cashier may give this discount, and data4 is the amount
            // applied. Without permission, another cashier must authorize it. The authorizing
            // cashier is not used further; authorization alone lets the same steps run.
            if (it.data1) {
                paymentViewModel.calculateChangeAmo(it.data4, it.data4)
                paymentViewModel.generateTransactionItemByDiscount()
            } else {
                showAuthorizeDiscountDialog { _ ->
                    paymentViewModel.calculateChangeAmo(it.data4, it.data4)
                    paymentViewModel.generateTransactionItemByDiscount()
                }
            }
        }
        cashierDiscountViewModel.isCanSetMistLiveData.observe(this@HomeCartFragment) {
            // True opens an empty MISC dialog at once. Otherwise it opens after a cashier
            // authorizes it.
            if (it) {
                showMiscDialog(null)
            } else {
                showAuthorizeDiscountDialog { _ ->
                    showMiscDialog(null)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The launcher has to be registered during fragment setup. go2PaymentActivity uses this
        // lateinit field, so calling it before initData would throw
        // UninitializedPropertyAccessException. Any result other than RESULT_OK is ignored.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) { // Handle success case
                val data: Intent? = result.data
                data?.run {
                    // RESULT_DATA_3 true means the payment screen finished the order.
                    // RESULT_DATA_5, which defaults to true, decides whether the result dialog
                    // appears. Its arguments come from RESULT_DATA_4, RESULT_DATA_1,
                    // "resultData7", RESULT_DATA_2 and RESULT_DATA_6, in that order, each made
                    // non-null by getNotNullValueWithEmpty.
                    val isPaymentFinish = getBooleanExtra(RESULT_DATA_3, false)
                    if (isPaymentFinish) { //支付完成
                        val isNeedShowReceiptPrintTips = getBooleanExtra(RESULT_DATA_5, true)
                        if (isNeedShowReceiptPrintTips) {
                            LogByDBUtil.recordByDebug("HomeCartFragment showPayResultDialog()")
                            showPayResultDialog(
                                StringUtils.getNotNullValueWithEmpty(getStringExtra(RESULT_DATA_4)),
                                StringUtils.getNotNullValueWithEmpty(getStringExtra(RESULT_DATA_1)),
                                StringUtils.getNotNullValueWithEmpty(getStringExtra("resultData7")),
                                StringUtils.getNotNullValueWithEmpty(getStringExtra(RESULT_DATA_2)),
                                StringUtils.getNotNullValueWithEmpty(getStringExtra(RESULT_DATA_6))
                            )
                        }

                        LogByDBUtil.recordByDebug("HomeCartFragment markPayFinish()")
                        selfViewModel.markPayFinish()
                        selfViewModel.finishThisOrder() //将当前订单清空掉
                    } else {
                        // When the payment screen returns without finishing, the order it names in
                        // RESULT_DATA is reloaded. A missing or empty number leaves everything as
                        // it is.
                        val orderNo = getStringExtra(RESULT_DATA)
                        if (orderNo != null && !StringUtils.isNullOrEmpty(orderNo)) {
                            LogByDBUtil.recordByDebug("HomeCartFragment getOrderByOrderNo() - $orderNo")
                            selfViewModel.getOrderByOrderNo(orderNo)
                        }
                    }
                }
            }
        }

        // The function buttons are filled before the first order is created.
        notifyMoreActionFragment()
        selfViewModel.initOrder()
    }

    override fun initView() {
        super.initView()
        // Item rows and transaction rows use vertical lists, and the function buttons use a grid
        // of four columns.
        viewBinding.rvFood.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = orderFoodAdapter
        }
        viewBinding.rvTransaction.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = transactionAdapter
        }
        viewBinding.rvFunction.run {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = functionAdapter
        }
        // The confirm button's visibility is set once here, and again on each preferences refresh
        // event.
        notifyOrderConfirmViewState()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvShowMore.setOnClickListener {
            logInToBack("翻页了 = ${pageIndex + 1}")
            // Requests the next page. pageIndex changes inside requestContentData.
            requestContentData(pageIndex + 1)
        }
        viewBinding.llTableNo.setOnClickListener {
            showModifyTableNoDialog()
        }
        viewBinding.tvCustomerName.setOnClickListener {
            // With the VIP system on, the member dialog opens. Otherwise an upgrade prompt opens,
            // and confirming it leads to the subscription screen.
            if (GlobalValueManager.isVIPSystem()) {
                showAddMemberDialog()
            } else {
                showTipsDialog { goToAuthorization() }
            }
        }
        viewBinding.ivRemoveMember.setOnClickListener {
            // Posts a member event with null data. onEvenMsgCome handles it by hiding this button,
            // clearing the cached member and removing member pricing.
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_MEMBER_TO_ORDER, null)
        }
        viewBinding.llOrderType.setOnClickListener {
            orderTypePopupDialog.show(it)
        }
        viewBinding.llNote.setOnClickListener {
            showModifyNoteDialog()
        }
        viewBinding.tvUndoPriceLevel.setOnClickListener {
            undoPriceLevel(true)
        }
        viewBinding.llPromotion.setOnClickListener {
            showPromotionApplyListDialog()
        }
        viewBinding.llConfirm.setOnClickListener {
            // Confirm and payment taps with an empty cart do nothing. The item and transaction
            // rows are logged before the request.
            if (orderFoodAdapter.data.isEmpty()) return@setOnClickListener
            val foodData = orderFoodAdapter.data
            val transactionData = transactionAdapter.data
            logInToBack("点击确定-菜品{$foodData}-交易记录{$transactionData}")
            selfViewModel.onConfirmOrder()
        }
        viewBinding.llPayment.setOnClickListener {
            if (orderFoodAdapter.data.isEmpty()) return@setOnClickListener
            val foodData = orderFoodAdapter.data
            val transactionData = transactionAdapter.data
            logInToBack("点击支付-菜品{$foodData}-交易记录{$transactionData}")
            onPayment()
        }
        // Quick card pay is guarded three times: an empty cart, a tap within INTERVAL_TIME of the
        // last accepted one, and a payment already in progress.
        viewBinding.llCarding.setOnClickListener {
            if (orderFoodAdapter.data.isEmpty()) return@setOnClickListener
            val currentTime = System.currentTimeMillis()
            // For example, with accepted taps at 1000 and 1600 ms, a tap at 1300 ms is dropped
            // (300 < 500). The time is stored before the paying check, so a tap blocked by a
            // running payment still restarts the interval.
            if (currentTime - lastClickTIme < INTERVAL_TIME) return@setOnClickListener
            lastClickTIme = currentTime

            if (paymentViewModel.getPayingState()) {
                LogByDBUtil.recordByDebug("正在支付中 ing")
                return@setOnClickListener //支付中
            }
            val foodData = orderFoodAdapter.data
            val transactionData = transactionAdapter.data
            logInToBack("点击Express EFTPOS支付-菜品{$foodData}-交易记录{$transactionData}")
            onCarding()
        }
        viewBinding.tvDeleteMemberDiscount.setOnClickListener {
            // Turns off the member discount and returns the swipe layout of that row to its closed
            // position.
            selfViewModel.disEnableMemberDiscount()
            viewBinding.esmlMemberDiscount.resetStatus()
        }
    }


    /**
     * Full payment first deletes earlier items. The deleteBoforeOrderFoodsLiveData observer sees
     * ACTION_PAYMENT and calls onPayOrder, which ends in the go2Pay observer.
     */
    private fun onPayment() { //点击支付
        actionState = ACTION_PAYMENT
        selfViewModel.deleteBeforeOrderFoods()
    }

    /**
     * The loading dialog stays up until the orderDataEntityLiveData observer dismisses it, after
     * the deletion step and onPayOrderByCard have run.
     */
    private fun onCarding() { //点击Express EFTPOS支付
        showLoadingDialog()
        actionState = ACTION_CARD
        selfViewModel.deleteBeforeOrderFoods()
    }

    /**
     * Unlike the other card path, this one skips the deletion step and asks for card order data at
     * once.
     */
    private fun onCardTesting() { //点击刷卡支付
        actionState = ACTION_CARD_TESTING
        selfViewModel.onPayOrderByCard()
    }


    /**
     * Keeps the full list and replaces the rows with its first page. For example, 45 items show
     * rows 0 to 19 and the "show more" view, while 12 items show all 12 and hide it.
     */
    private fun notifyFoodsView(data: List<Bt_OrderFoods>) {//展示Foods数据
        list = data
        if (list.size > PAGE_SIZE) {
            showMoreTestView(true)
            setDataList(data.subList(0, PAGE_SIZE), false)
        } else {
            showMoreTestView(false)
            setDataList(data, false)
        }
    }

    /**
     * isAdd appends rows without diffing. Otherwise the rows are replaced through the diff
     * callback with a mutable copy of data.
     */
    private fun setDataList(
        data: List<Bt_OrderFoods>, isAdd: Boolean
    ) {
        if (isAdd) {
            orderFoodAdapter.addData(data)
        } else {
            orderFoodAdapter.setDiffNewData(data.toMutableList())
        }
    }

    /**
     * Shows "show more" only while list still has rows that are not displayed.
     */
    private fun showMoreTestView(b: Boolean) {//显示view more试图
        if (b) {
            viewBinding.tvShowMore.visibility = View.VISIBLE
        } else {
            viewBinding.tvShowMore.visibility = View.GONE
        }
    }

    //加载后面的数据
    private fun requestContentData(newPageIndex: Int) {
        //没有数据返回
        if (!list.isNullOrEmpty()) {
            // Rows are sliced from pageIndex*PAGE_SIZE, the count already shown, up to the
            // requested end. With 45 items, page 2 appends rows 20 to 39 and keeps "show more";
            // page 3 appends rows 40 to 44 and hides it.
            val size = list.size
            val resquestSize = newPageIndex * PAGE_SIZE
            LogByDBUtil.recordJsonByDebug(
                "size = $size | newPageIndex = $newPageIndex | resquestSize = $resquestSize",
                TAG
            )
            // For page 1, a list of more than 20 appends its first 20 rows, and a shorter list
            // replaces the rows with all of it.
            if (newPageIndex == 1) {
                //展示首次的20条
                if (size > PAGE_SIZE) {
                    val tempData = list.subList(0, PAGE_SIZE)
                    showMoreTestView(true)
                    setDataList(tempData, true)
                } else {//直接展示所有的
                    val tempData = list.subList(0, list.size)
                    showMoreTestView(false)
                    setDataList(tempData, false)
                }
            } else {
                //请求数据的size小于集合的实际数据，就直接去数据
                if (size > resquestSize) {
                    //截取
                    val tempData = list.subList(pageIndex * PAGE_SIZE, resquestSize)
                    LogByDBUtil.recordJsonByDebug(
                        "截取 start = ${pageIndex * PAGE_SIZE} | end = $resquestSize | result = ${tempData.size}",
                        TAG
                    )
                    showMoreTestView(true)
                    setDataList(tempData, true)
                } else {
                    val tempData = list.subList(pageIndex * PAGE_SIZE, list.size)
                    LogByDBUtil.recordJsonByDebug(
                        "截取 start = ${pageIndex * PAGE_SIZE} | end = ${list.size} | result = ${tempData.size}",
                        TAG
                    )
                    showMoreTestView(false)
                    setDataList(tempData, true)
                }
            }
        }
        // The new page number is stored even when list is empty and nothing was loaded.
        pageIndex = newPageIndex
    }

    /**
     * The cashier who authorizes is passed to f.
     */
    private fun showAuthorizeDiscountDialog(f: (Tb_Cashier) -> Unit) {
        AuthorizeCashierDialog { cashier -> f(cashier) }.showNow(
            parentFragmentManager, null
        )
    }

    private fun showTipsDialog(f: () -> Unit) {
        // The upgrade prompt runs f only when it is confirmed.
        UpgradePlanDialog().apply {
            setOnConfirmCallBack { f() }
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    internal fun goToAuthorization() {
        // The subscription screen receives the restaurant id under DATA.
        this.startActivity(Intent(mContext, SubscriptionActivity::class.java).apply {
            putExtra(DATA, MyMMKVUtils.getRestaurantId())
        })
    }

    /**
     * Checks the amounts in order: the balance must be above zero, otherwise the completed-order
     * dialog opens; the amount to pay must be above zero; and in split payment the split total
     * must be above zero, with the pay amount at least that total. For example, a split of 20 with
     * a pay amount of 15 fails with tip_paid_less_split.
     */
    private fun verifyPayAmo(): Boolean {//验证支付的是否合法
        LogByDBUtil.recordByDebug(
            "getBalanceAmo = ${paymentViewModel.getBalanceAmo()} - getPayTotalAmo = ${paymentViewModel.payTotalAmo}",
            "verifyPayAmo"
        )
        if (!BizCalculate.greaterZero(
                paymentViewModel.getBalanceAmo()
            )
        ) { //当前订单已经完成支付，无需再付款
            showCompletedOrderDialog()
            return false
        }

        if (!BizCalculate.greaterZero(
                paymentViewModel.payTotalAmo
            )
        ) {
            showToast(message = getString(R.string.invalid_paid_amount))
            return false
        }

        //是否是AA支付
        if (paymentViewModel.dutchTreatment()) {
            if (!BizCalculate.greaterZero(
                    paymentViewModel.getSplitTotalAmo()
                )
            ) {
                showToast(message = getString(R.string.tip_split_payment))
                return false
            }
            if (!BizCalculate.greaterOrEqual(
                    paymentViewModel.payTotalAmo, paymentViewModel.getSplitTotalAmo()
                )
            ) {
                showToast(message = getString(R.string.tip_paid_less_split))
                return false
            }
        }
        return true
    }

    private fun showCompletedOrderDialog() { // 当前订单已经完成支付，无需再付款
        // Confirming sets the change from zero paid and zero due, then records a cash transaction,
        // so an order with nothing left to pay can still be closed through the transaction flow.
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setConfirmText(R.string.ok)
            setOnlyConfirm()
            setTips(R.string.there_are_no_payments_required_for_this_order)
            setOnConfirmCallBack {
                this@HomeCartFragment.paymentViewModel.calculateChangeAmo("0", "0")
                this@HomeCartFragment.paymentViewModel.generateTransactionItemByCash()
            }
        }
    }

    private fun showModifyTableNoDialog() {
        EditConfirmDialog().apply {
            setTitle(this@HomeCartFragment.getString(R.string.yongcanhao_))
            // With no custom table number, the order's own table number becomes the hint and the
            // field starts empty. Otherwise the custom number is prefilled for editing.
            if (TextUtils.isEmpty(selfViewModel.customTableNo)) {
                val emptyTipsValue =
                    if (TextUtils.isEmpty(selfViewModel.customTableNo)) selfViewModel.getTableNoInOrder() else selfViewModel.customTableNo
                setHint(emptyTipsValue ?: "")
                setDefaultContent("")
            } else {
                setDefaultContent(selfViewModel.customTableNo)
            }
            this.setOnConfirmCallBack { s ->
                if (DataUtils.getOrderTableNoSize(s).size > 0) {
                    false
                } else {
                    markModifyOrderDataChange()
                    selfViewModel.setTableNoByCustom(s)
                    notifyTableNo(s)
                    selfViewModel.notifySubScreenData()
                    true
                }
            }
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    private fun showModifyCustomerDialog() {
        EditConfirmDialog().apply {
            // An empty name changes nothing, but true is still returned, so the input is accepted
            // either way.
            setOnConfirmCallBack { s ->
                if (!StringUtils.isNullOrEmpty(s)) {
                    selfViewModel.setCustomerName(s)
                    notifyCostumer(s)
                    markModifyOrderDataChange()
                    selfViewModel.notifySubScreenData()
                }
                true
            }
            setTitle(this@HomeCartFragment.getString(R.string.customer_name_))
            setDefaultContent(selfViewModel.getCustomerName())
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    private fun showAddMemberDialog() {
        AddMemberDialog().run {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    private fun showModifyNoteDialog() {
        EditConfirmDialog().apply {
            // A null note is saved as empty text, and the order is marked modified before the
            // customer display is refreshed.
            setOnConfirmCallBack { s ->
                selfViewModel.setOrderNote(StringUtils.getNotNullValueWithEmpty(s))
                notifyOrderNote(s)
                markModifyOrderDataChange()
                selfViewModel.notifySubScreenData()
                true
            }
            setDefaultContent(selfViewModel.getOrderNote())
            setTitle(this@HomeCartFragment.getString(R.string.notes_))
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    /**
     * With no saved layout, the first 8 default buttons are shown. A saved JSON layout shows the
     * first count buttons of its list. Any exception, such as bad JSON, a non-numeric count or a
     * count larger than the list, falls back to the 8 defaults. A parsed but empty list leaves the
     * buttons unchanged.
     */
    private fun notifyMoreActionFragment() {//获取功能按钮的布局
        val functionItemLayout = GlobalValueManager.getFunctionItemLayout()
        if (StringUtils.isNullOrEmpty(functionItemLayout)) {
            val tempData = Constants.FUNCTION_ITEM_LAYOUT_LIST
            functionAdapter.setNewInstance(tempData.subList(0, 8).toMutableList())
        } else {
            try {
                val tempLayoutBean =
                    GsonUtils.fromJson(functionItemLayout, FunctionLayoutBean::class.java)
                LogByDBUtil.recordJsonByDebug(
                    GsonUtils.toJson(tempLayoutBean),
                    "FunctionMore-获取"
                )
                if (tempLayoutBean != null) {
                    // For example, count "6" with ten listed buttons shows the first six.
                    val tempCount = tempLayoutBean.count.toInt()
                    val tempFunctionLayoutList =
                        FunctionLayoutUtils.getFunctionLayoutList(tempLayoutBean.list)
                    if (tempFunctionLayoutList.isNotEmpty()) {
                        functionAdapter.setNewInstance(tempFunctionLayoutList.subList(0, tempCount).toMutableList())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val tempData = Constants.FUNCTION_ITEM_LAYOUT_LIST
                functionAdapter.setNewInstance(tempData.subList(0, 8).toMutableList())
            }

        }
    }

    private fun notifyOrderConfirmViewState() {//显示Order confirm 按钮
        // The confirm button and its spacer are shown or hidden together.
        if (GlobalValueManager.isOrderConfirmEnable()) {
            viewBinding.llConfirm.visibility = View.VISIBLE
            viewBinding.spaceCenterView.visibility = View.VISIBLE
        } else {
            viewBinding.llConfirm.visibility = View.GONE
            viewBinding.spaceCenterView.visibility = View.GONE
        }
    }

    /**
     * The order-type row is hidden when order types are disabled, and its text is only updated
     * while they are enabled.
     */
    private fun notifyOrderTypeData(orderType: Int) { //显示Type类型
        viewBinding.llOrderType.visibility =
            if (GlobalValueManager.isOrderTypeEnable()) View.VISIBLE else View.GONE
        if (GlobalValueManager.isOrderTypeEnable()) {
            viewBinding.tvOrderType.text = getOrderTypeName(orderType)
        }
    }

    private fun notifyTableNo(tableNo: String) { //显示TableNo
        viewBinding.tvTableNo.text = tableNo
    }

    private fun notifyCostumer(name: String) { //显示Customer name
        viewBinding.tvCustomerName.text = name
    }

    private fun notifyOrderNote(note: String?) { //显示订单note
        // An empty note hides the note row and sets the text to the notes title. Any other note
        // shows the row with the note text.
        viewBinding.tvNote.text = if (StringUtils.isNullOrEmpty(note)) {
            viewBinding.llNote.visibility = View.GONE
            getString(R.string.notes_)
        } else {
            viewBinding.llNote.visibility = View.VISIBLE
            note
        }
    }

    /**
     * Each optional row is shown only when its amount is above zero. Discounts get a "-" prefix
     * and the surcharge a "+". The surcharge pair is (amount, Surcharge JSON); an empty JSON
     * leaves the previous surcharge name in place.
     */
    private fun notifyOrderSummary(
        count: Int,
        total: String,
        balance: String,
        promotionTotal: String,
        memberDiscountTotal: String,
        surcharge: Pair<String, String>
    ) {
        viewBinding.tvCount.text = count.toString() //显示food count
        viewBinding.tvTotal.text = StringFormat.formatPriceToText(total) //显示total money
        viewBinding.tvBalance.text =
            StringFormat.formatPriceToText(balance) //显示balance

        if (BizCalculate.greaterZero(memberDiscountTotal)) {
            viewBinding.esmlMemberDiscount.visibility = View.VISIBLE
            viewBinding.tvTotalMemberDiscountValue.text = "-${StringFormat.formatPriceToText(memberDiscountTotal)}"
        } else {
            viewBinding.esmlMemberDiscount.visibility = View.GONE
        }

        if (BizCalculate.greaterZero(promotionTotal)) {//promotion有值，显示
            viewBinding.llPromotion.visibility = View.VISIBLE
            viewBinding.tvPromotionValue.text = "-${StringFormat.formatPriceToText(promotionTotal)}"
        } else {
            viewBinding.llPromotion.visibility = View.GONE
        }
        if (BizCalculate.greaterZero(surcharge.first)) {//附加费有值，显示
            viewBinding.llSurcharge.visibility = View.VISIBLE
            viewBinding.tvSurchargeValue.text = "+${StringFormat.formatPriceToText(surcharge.first)}"
            if (StringUtils.isNullOrEmpty(surcharge.second).not()) {
                // The second value is parsed as a Surcharge only to read its display name.
                val tempSurcharge = GsonUtils.fromJson(surcharge.second, Surcharge::class.java)
                viewBinding.tvSurchargeName.text = tempSurcharge.surcharge_name
            }
        } else {
            viewBinding.llSurcharge.visibility = View.GONE
        }
    }

    private fun showHoldOrderTipsDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setTips(R.string.are_you_sure_you_want_to_place_this_order_on_hold)
            setConfirmText(R.string.confirm)
            setCancelText(R.string.cancel)
            setOnConfirmCallBack {
                // The state must be set before the deletion, because the deletion observer reads
                // it to call onHoldOrder. Its result then arrives on holdOrderLiveData, which
                // opens the print prompt.
                this@HomeCartFragment.actionState = ACTION_ON_HOLD
                selfViewModel.deleteBeforeOrderFoods()
            }
        }
    }

    /** 展示保存Hold order 的dialog*/
    private fun showHoldOrderPrintDialog(orderNo: String) {
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setTips(R.string.tips_print_order)
            setConfirmText(R.string.confirm)
            setCancelText(R.string.cancel)
            // HoldOrderPrintAction receives the held order's number and this fragment.
            setOnConfirmCallBack(HoldOrderPrintAction(orderNo, this@HomeCartFragment))
        }
    }

    private fun showModifyAdjustAmoDialog() {
        // The splitting view is told to close before the adjust dialog opens over the real total.
        paymentViewModel.sendCloseSplittingLiveData.postValue(true)
        PaymentAdjustAmoDialog(paymentViewModel.getRealTotalAmo()).apply {
            setOnConfirmCallBack { isSub, value ->
                LogByDBUtil.recordByDebug("isSub = $isSub  , value = $value", "discount dialog")
                if (isSub) {
                    // A discount is checked against the new value plus the discounts already
                    // recorded. For example, existing discounts of 5 and a new 3 are checked as 8
                    // against the subtotal, and the approved amount comes back through
                    // isCanDiscountLiveData.
                    val discountAmo = getCurrentOrderAllDiscountValue()
                    this@HomeCartFragment.cashierDiscountViewModel.isCanSetDiscount(
                        GlobalValueManager.getCashierID() ?: "",
                        BizCalculate.add(value, discountAmo),
                        this@HomeCartFragment.paymentViewModel.getSubtotal(), //subtotal
                        value
                    )
                } else {
                    // A surcharge needs no permission check: its change is calculated and the
                    // transaction created at once.
                    this@HomeCartFragment.paymentViewModel.calculateChangeAmo(value, value)
                    this@HomeCartFragment.paymentViewModel.generateTransactionItemBySurcharge()
                }
            }
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    /**计算当前订单已经添加的折扣金额之和**/
    private fun getCurrentOrderAllDiscountValue(): String {
        // Starts from "0", so an empty list returns "0". For example, rows of type 3 at 2.00, type
        // 1 at 10.00 and type 3 at 1.50 add up to "3.50".
        var allDiscountValue = "0"
        if (transactionAdapter.data.isNotEmpty()) {//有交易记录
            transactionAdapter.data.forEach {
                if (it.orderPayType == 3) {
                    allDiscountValue = BizCalculate.add(allDiscountValue, it.totalPrice)
                }
            }
        }
        return allDiscountValue
    }

    /**
     * The last pay-result dialog shown. It is dismissed when a new food arrives or when the
     * activity asks for it.
     */
    private var payDialog: PayResultDialog? = null

    /** 展示pay完成界面*/
    private fun showPayResultDialog(orderNo: String, payTotalPrice: String, title: String, otherPrice: String, email: String = "") {
        payDialog = PayResultDialog(orderNo, payTotalPrice, otherPrice, title, selfViewModel.orderNo, email).apply {
            // A barcode scanned while the result dialog is open goes to the activity's barcode
            // handler, and empty scans are ignored.
            setOnScanCallBack { barcode ->
                if (!StringUtils.isNullOrEmpty(barcode)) {
                    this@HomeCartFragment.activityViewModel.handleBarCode(barcode)
                }
            }
            show(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    /**
     * Card payment for the balance, optionally with a cash out. If no POS device is set and the
     * terminal check is false, the paying flag is cleared and the EFTPOS settings dialog opens
     * instead. Both success and failure clear the paying flag.
     */
    private fun showCardPaymentDialog(price: String, cashOutPrice: String = "0", haveCashOut: Boolean = false) {
        if ((StringUtils.isNullOrEmpty(
                GlobalValueManager.getDefaultPosDevice()
            ) || GlobalValueManager.getDefaultPosDevice() == "0") && !GlobalValueManager.isConnectingVerifone()
        ) {
            paymentViewModel.setPayingState(false)
            showSetEFTPOSExceptionDialog()
            return
        }
        val invoiceValue: String = DataUtils.requestInvoice()
        PaymentCardDialogV2(
            paymentViewModel.orderNo, price, cashOutPrice, haveCashOut, invoiceValue
        ).apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setOnPaymentSuccessCallBack { cardReceipt, tranID ->
                logInToBack("Express ETFPos 刷卡成功")
                this@HomeCartFragment.paymentViewModel.setPayingState(false)
                // With a cash out, one transaction records both the card payment and the cash-out
                // amount. Otherwise a plain card transaction is recorded.
                if (haveCashOut) {
                    this@HomeCartFragment.paymentViewModel.generateTransactionItemByCashOut(
                        cashOutPrice, cardReceipt, tranID
                    )
                } else {
                    this@HomeCartFragment.paymentViewModel.generateTransactionItemByCard(cardReceipt, tranID)
                }
                dismiss()
            }
            setOnPaymentFailureCallBack { errorCode ->
                logInToBack("Express ETFPos 刷卡失败 errorCode = $errorCode")
                this@HomeCartFragment.paymentViewModel.setPayingState(false)
                // A failed card attempt reloads the order and leaves the dialog open. Error code 2
                // also offers to record the payment as a manual card payment.
                this@HomeCartFragment.selfViewModel.getOrderByOrderNo(this@HomeCartFragment.selfViewModel.orderNo)
                if (errorCode == 2) {
                    manualCreditPayment()
                }
            }
        }
    }

    private fun manualCreditPayment() {
        // Recording a manual card payment needs the card-payment permission, either globally or
        // from the cashier who verifies the password.
        if (GlobalValueManager.allowCardPayment()) {
            showRecordCardPayment()
        } else {
            showPassWordDialog(
                { showRecordCardPayment() },
                { permission -> permission.allowCardPayment() }
            )
        }
    }

    private fun showRecordCardPayment() {
        // After confirmation, the loading dialog shows and a card transaction is created with an
        // empty receipt and an empty transaction id.
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setTips(R.string.confirm_record_as_card_payment)
            setConfirmText(R.string.confirm)
            setCancelText(R.string.cancel)
            setOnConfirmCallBack {
                this@HomeCartFragment.showLoadingDialog()
                this@HomeCartFragment.paymentViewModel.generateTransactionItemByCard("", "")
            }
        }
    }

    private fun showSetEFTPOSExceptionDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setConfirmText(LanguageUtil.getString(R.string.setting))
            setCancelText(LanguageUtil.getString(R.string.ok))
            setTips(LanguageUtil.getString(R.string.unable_to_connect_to_the_eftpos_terminal))
            setOnConfirmCallBack {
                // The EFTPOS settings screen opens through its route, either at once or after a
                // password check for allowChangeEFTPOS.
                if (GlobalValueManager.allowChangeEFTPOS()) {
                    ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                } else {
                    this@HomeCartFragment.showPassWordDialog(
                        { ArouterUtils.jumpToStr("/ui/SwipeSettingActivity") },
                        { permission -> permission.allowChangeEFTPOS() }
                    )
                }
            }
        }
    }


    private fun showClearTipsDialog(f: () -> Unit) {//清空提示弹窗
        // When orderState is "-1", the dialog asks to clear the order. Otherwise it asks to
        // discard changes, naming the table number currently shown.
        val isSure = selfViewModel.orderState == "-1"
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setConfirmText(if (isSure) R.string.confirm else R.string.Discard)
            setCancelText(if (isSure) R.string.cancel else R.string.back)
            setTips(if (isSure) this@HomeCartFragment.getString(R.string.are_you_sure_to_clear_order) else this@HomeCartFragment.getString(
                R.string.tip_discard_changes,
                this@HomeCartFragment.viewBinding.tvTableNo.text
            ))
            setOnConfirmCallBack(f)
        }
    }

    private fun createOrderTypeDialog(): ListPopupDialog {
        val orderTypeListPopupDialog =
            ListPopupDialog(mContext, orderTypeAdapter)
        // The popup is sized from two dp values converted to pixels. A tap stores position plus
        // one as the order type, so position 0 becomes type 1, and the row shows the tapped
        // entry's text.
        orderTypeListPopupDialog.create(
            DensityUtils.dp2px(60f),
            DensityUtils.dp2px(150f)
        ) { _, _, position, _ ->
            orderTypeListPopupDialog.dismiss()//关闭选择type
            selfViewModel.setOrderType(position + 1)
            viewBinding.tvOrderType.text = orderTypeAdapter.getItem(position).toString()
        }
        orderTypeListPopupDialog.setHasDivider(true)
        orderTypeListPopupDialog.setAnimStyle(3)
        orderTypeListPopupDialog.setPreferredDirection(1)
        return orderTypeListPopupDialog
    }

    /**
     * Applies the default order type from settings, shows its name and marks the order modified,
     * unless it is a cached order.
     */
    private fun resetDefaultOrderType() {
        viewBinding.llOrderType.visibility =
            if (GlobalValueManager.isOrderTypeEnable()) View.VISIBLE else View.GONE

        val tempType = GlobalValueManager.getDefaultOrderType()
        viewBinding.tvOrderType.text = getOrderTypeName(tempType)
        markModifyOrderDataChange()
        selfViewModel.setOrderType(tempType)
    }

    private fun showDeleteItemDialog(foods: Bt_OrderFoods) {
        // The row is removed only after the user confirms the deletion.
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setConfirmText(R.string.delete)
            setCancelText(R.string.no)
            setTips(this@HomeCartFragment.getString(R.string.are_you_sure_to_delete_this_item))
            setOnConfirmCallBack {
                selfViewModel.removeOrderFoodFromOrder(foods)
            }
        }
    }

    private fun showModifyOrderFoodQua(f: (String) -> Unit) {//修改菜品数量
        EditIntNumberDialog(
            "",
            getString(R.string.enter_quantity)
        ).apply {
            // The quantity text is passed to f as entered.
            setOnConfirmCallBack { quantity -> f(quantity) }
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    /**
     * Opens the price editor for one item, starting from its current price and showing its name. f
     * receives the new price text.
     */
    fun showModifyOrderFoodPrice(price: String, foodName: String, f: (String) -> Unit) {//修改菜品价格
        EditFoodPriceDialog(price, foodName).apply {
            setOnConfirmCallBack { newPrice -> f(newPrice) }
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    /**
     * Both the permission test and the action go to PassWordVerifyCallback, which runs f when
     * condition passes for the cashier.
     */
    internal fun showPassWordDialog(f: () -> Unit, condition: (CashierPermission) -> Boolean) {
        PassWordVerifyDialog().run {
            setOnVerifyCallBack(PassWordVerifyCallback(condition, f))
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    private fun showPromptPrintKitchen(infoData: OrderDetailsInfoBean, orderNo: String) {
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setTips(R.string.print_kitchen_docket)
            setConfirmText(R.string.print)
            // Both buttons mark the kitchen print as confirmed and then finish the order. Only the
            // print button prints the docket before that.
            setOnCancelCallBack {
                selfViewModel.markPrintKitchenOrderConfirm {
                    selfViewModel.finishThisOrder()
                }
            }
            setOnConfirmCallBack {
                selfViewModel.printKitchenData(infoData, orderNo)
                selfViewModel.markPrintKitchenOrderConfirm {
                    selfViewModel.finishThisOrder()
                }
            }
        }
    }

    private fun showPromptPrintVoidKitchen(
        infoData: OrderDetailsInfoBean, orderNo: String, go2Pay: Boolean
    ) {
        ConfirmSecondaryDialog().apply {
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            setTips(R.string.print_void_kitchen)
            setConfirmText(R.string.print)
            // Skipping the void docket still marks it confirmed, then opens payment when go2Pay is
            // true. The print path is handled by VoidKitchenPrintAction with the same inputs.
            setOnCancelCallBack {
                selfViewModel.markPrintKitchenVoidConfirm {
                    if (go2Pay) {
                        go2PaymentActivity(orderNo)
                    }
                }
            }
            setOnConfirmCallBack(VoidKitchenPrintAction(infoData, orderNo, this@HomeCartFragment, go2Pay))
        }
    }

    private fun showPromotionApplyListDialog() {
        // Nothing opens until the summary has been published, because the promotion map comes from
        // it.
        val data = selfViewModel.orderSummary.value?.promotionMap ?: return
        PromotionForApplyDialog().apply {
            setApplyMapData(data)
            showNow(this@HomeCartFragment.parentFragmentManager, null)
            // Turning off a promotion removes it by id from the order.
            setOnOffPromotionCallBack {
                LogByDBUtil.recordByDebug("删除了Promotion = $it")
                selfViewModel.offPromotionByID(it)
            }
        }
    }

    private fun showPromotionStateDialog() { //设置Promotion的标志位
        PromotionStateDialog().apply {
            setOnPromotionStateChangeCallBack {
                // Any promotion flag change recalculates the whole order.
                selfViewModel.recalculateOrder()
            }
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    private fun showWeightDialog(weightFoods: Bt_OrderFoods?) { //展示称重的Dialog
        // Mode -1 starts a new weighed item and 0 edits the bound one. An existing item is sent
        // back as an edit. A new one is built with the defaults "MISC", "0.00", "0" and "KG" for
        // any empty field.
        WeightDialog(
            if (weightFoods == null) -1 else 0
        ).apply {
            weightFoods?.let {
                bindOrderFoods(it)
            }
            setOnHandleCallBack(object : WeightDialog.OnHandleCallBack {
                override fun onConfirm(
                    name: String,
                    price: String,
                    weight: String,
                    unit: String,
                    remark: String,
                    num: Int,
                    foods: Bt_OrderFoods?
                ) {
                    if (foods != null) {
                        LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(foods), "称重接收食物")
                        selfViewModel.addNewOrderFoodToOrder(1, foods)
                    } else {//新建一个Foods
                        createMiscWeightFood(
                            StringUtils.getNotNullValue(name, "MISC"),
                            StringUtils.getNotNullValue(price, "0.00"),
                            StringUtils.getNotNullValue(weight, "0"),
                            StringUtils.getNotNullValue(unit, "KG"),
                            remark,
                            num,
                        )
                    }
                }

                override fun onWeightData(weight: String, unit: String) {
                    // Live scale readings are mirrored on the customer display.
                    DisplayUtils.updateWeightDataDisplay(weight, unit)
                }

                override fun onCancel() {
                    // Cancelling hides the weight on the customer display and restarts the
                    // activity's weight listener.
                    DisplayUtils.hideWeightDataDisplay()
                    activityViewModel.refreshWeightListener()
                }
            })
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    private fun showMiscDialog(orderFoods: Bt_OrderFoods?) {
        // Mode -1 creates a MISC item and 0 edits the bound one. Both existing and new items go
        // through mode 0, and an empty name or price falls back to "MISC" or "0.00".
        MiscDialog(
            if (orderFoods == null) -1 else 0
        ).apply {
            orderFoods?.let {
                bindOrderFoods(it)
            }
            setOnHandleCallBack(object : MiscDialog.OnHandleCallBack {
                override fun onConfirm(
                    name: String, price: String, remark: String, num: Int, foods: Bt_OrderFoods?
                ) {
                    if (foods != null) {
                        selfViewModel.addNewOrderFoodToOrder(
                            0, foods
                        )
                    } else {
                        createMiscFood(
                            StringUtils.getNotNullValue(name, "MISC"),
                            StringUtils.getNotNullValue(price, "0.00"),
                            remark,
                            num
                        )
                    }
                }

                override fun onCancel() {
                }

            })
            showNow(this@HomeCartFragment.parentFragmentManager, null)
        }
    }

    internal fun go2PaymentActivity(orderNo: String) {
        logInToBack("去支付页-orderNo = $orderNo")
        // The result is handled by the launcher callback registered in initData.
        launcher.launch(Intent(mContext, PaymentActivity::class.java).apply {
            putExtra(DATA, orderNo)
        })
    }

    /**
     * Stores the payment values under "data1" to "data5" and the transaction under "data", shows
     * the success screen on the customer display, then opens PayResultActivity by route.
     */
    private fun go2PayResultActivity(model: DataEntity2<Tb_Transaction, PaySuccessEvent>) {
        val transaction = model.data1
        weakDataHolder.saveData("data1", paymentViewModel.orderNo)
        weakDataHolder.saveData("data2", paymentViewModel.payTotalAmo)
        weakDataHolder.saveData("data3", paymentViewModel.changeAmo)
        weakDataHolder.saveData("data4", paymentViewModel.isComplete())
        weakDataHolder.saveData("data5", paymentViewModel.getThisTransactionCashOut())
        weakDataHolder.saveData("data", transaction)
        DisplayUtils.showPaySuccessResult(model.data2)//展示成功界面
        ArouterUtils.jumpToStr("/ui/PayResultActivity")
    }

    internal fun logInToBack(content: String) {
        // Each log line is tagged with the current order number.
        PushLogToBackgroundUtils.putLog("Order", "HomeCartFragment", "${selfViewModel.orderNo}-$content")
    }

    /**
     * Same hand-off as the overload above, but without updating the customer display.
     */
    private fun go2PayResultActivity(transaction: Tb_Transaction) {
        weakDataHolder.saveData("data1", paymentViewModel.orderNo)
        weakDataHolder.saveData("data2", paymentViewModel.payTotalAmo)
        weakDataHolder.saveData("data3", paymentViewModel.changeAmo)
        weakDataHolder.saveData("data4", paymentViewModel.isComplete())
        weakDataHolder.saveData("data5", paymentViewModel.getThisTransactionCashOut())
        weakDataHolder.saveData("data", transaction)
        ArouterUtils.jumpToStr("/ui/PayResultActivity")
    }

    private fun createMiscWeightFood(
        name: String, price: String, weight: String, unit: String, remark: String?, num: Int
    ) {
        // The entity returned carries the weighed quantity as a number in data1, the unit text in
        // data2 and the price text in data3. The casts below throw ClassCastException if those
        // types differ.
        val entity = WeightUtils.calculateRealWeightAndUnitAndPrice(weight, unit, price)
        LogByDBUtil.recordByDebug("name = $name , remark = $remark , price = $price , weight = $weight ,  unit = $unit  ${GsonUtils.toJson(entity)}", "称重接收")

        val tempFoods = Bt_OrderFoods().apply {
            // A fresh cart id keeps each MISC item a separate row.
            carID = CustomUtils.generateCarId()
            this.remark = remark
        }
        val miscFoods = Bt_OrderFoods.setMISCToBt_orderFoods(tempFoods, name, price, num)
        miscFoods.count_model = "1"
        miscFoods.unit = (entity.data1 as Number).toDouble()
        miscFoods.unit_type = entity.data2 as String
        miscFoods.price = price
        miscFoods.side_price = entity.data3 as String
        selfViewModel.addNewOrderFoodToOrder(
            0,
            tempFoods
        )
    }

    /**
     * Builds a MISC item under a new cart id and adds it as a new item with mode 0.
     */
    private fun createMiscFood(name: String, price: String, remark: String?, num: Int) {
        val tempFoods = Bt_OrderFoods().apply {
            carID = CustomUtils.generateCarId()
            this.remark = remark
        }
        Bt_OrderFoods.setMISCToBt_orderFoods(tempFoods, name, price, num)
        selfViewModel.addNewOrderFoodToOrder(
            0,
            tempFoods
        )
    }

    private fun getOrderTypeName(orderType: Int): String {
        // Codes 1 to 4 map to their names, and any other code shows dine-in.
        return when (orderType) {
            1 -> getString(R.string.dine_in)
            2 -> getString(R.string.take_away)
            3 -> getString(R.string.delivery)
            4 -> getString(R.string.pick_up)
            else -> getString(R.string.dine_in)
        }
    }

    private fun handleTabsManagerDataBack(intent: Intent) {
        // RESULT_DATA_2 means the table manager saved the order. With RESULT_DATA_3 true the order
        // is reloaded; otherwise it is marked paid and finished.
        val isChangeOrderSaved = intent.getBooleanExtra(RESULT_DATA_2, false)
        if (isChangeOrderSaved) {
            val isPaid = intent.getBooleanExtra(RESULT_DATA_3, false)
            if (isPaid) {
                showLoadingDialog()
                selfViewModel.getOrderByOrderNo(selfViewModel.orderNo)
            } else {
                selfViewModel.markPayFinish()
                selfViewModel.finishThisOrder()
            }
            return
        }

        // RESULT_DATA true means a split or similar change produced another order, whose number in
        // RESULT_DATA_1 is loaded. Otherwise RESULT_DATA_1 is a new table number: empty opens the
        // table-number dialog, while a missing extra changes nothing.
        val isSplitOorYslApplied = intent.getBooleanExtra(RESULT_DATA, false)
        if (isSplitOorYslApplied) {
            val newOrderNo = intent.getStringExtra(RESULT_DATA_1)
            if (newOrderNo != null && !TextUtils.isEmpty(newOrderNo)) {
                showLoadingDialog()
                selfViewModel.getOrderByOrderNo(newOrderNo)
            }
        } else {
            val newTableNo = intent.getStringExtra(RESULT_DATA_1)
            if (newTableNo != null) {
                if (TextUtils.isEmpty(newTableNo)) {
                    showModifyTableNoDialog()
                } else {
                    selfViewModel.setTableNoByCustom(newTableNo)
                    notifyTableNo(newTableNo)
                }
            }
        }

    }

    /**
     * Saved edits reload only if they belong to the order on screen. An unsaved result opens the
     * named order with the loading dialog. A missing or empty number does nothing.
     */
    private fun handleOrderManagerDataBack(intent: Intent) {
        val orderNo = intent.getStringExtra(RESULT_DATA)
        if (orderNo == null || TextUtils.isEmpty(orderNo)) return
        val isChangeOrderSaved = intent.getBooleanExtra(RESULT_DATA_1, false)
        if (isChangeOrderSaved) { // 编辑订单完成，可能需要刷新当前页面
            //如果当前id是一样的，需要刷新，如果不一样则不刷新
            if (selfViewModel.orderNo == orderNo) {
                selfViewModel.getOrderByOrderNo(orderNo)
            }

        } else {
            logInToBack("处理编辑订单-orderNo = $orderNo")
            showLoadingDialog()
            selfViewModel.getOrderByOrderNo(orderNo)
        }
    }

    private fun markModifyOrderDataChange() {
        // Cached orders never raise the activity's modified flag.
        if (!selfViewModel.isCacheOrder()) {//缓存订单不处理
            activityViewModel.markModifyOrderBeModify()
        }
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        when (event.code) {
            // A preferences change reapplies the default order type, the automatic table number
            // when there is one, the confirm button and the function buttons.
            EvenDataUtil.REFRESH_PREFERENCES -> {//刷新Order type
                resetDefaultOrderType()
                val tempAutoTableNo = selfViewModel.notifyAutoTableNo()
                if (!StringUtils.isNullOrEmpty(tempAutoTableNo)) {
                    notifyTableNo(tempAutoTableNo)
                }
                notifyOrderConfirmViewState()
                notifyMoreActionFragment()
            }

            EvenDataUtil.REFRESH_MEMBER_TO_ORDER -> {//人员信息，可能是删除，也可能是新增
                // Null data means the member was removed. A preferential type of "2" looks up the
                // member's price level. Any other type, or no member, removes level pricing
                // without an update and caches the member with true.
                viewBinding.ivRemoveMember.visibility = if (event.data != null) View.VISIBLE else View.GONE
                val member = event.data as? Member
                activityViewModel.cacheMember(member)
                if ("2" == member?.members_preferential_type) {//有等级优惠，需要会员等级
                    selfViewModel.getPriceLevelData(member)
                } else { //没有等级优惠
                    undoPriceLevel(false)
                    selfViewModel.addPriceLevelToFood(Tb_PriceLevel(), false)
                    selfViewModel.cacheMember(member, true)
                }
                if (member != null) {
                    notifyCostumer(member.members_first_name + " " + member.members_last_name) //显示Customer name
                } else {
                    notifyCostumer(LanguageUtil.getString(R.string.add_customer)) //显示Customer name
                }
                markModifyOrderDataChange()
            }

            EvenDataUtil.REFRESH_ORDER_IF_HANDLE -> {//编辑之后的数据返回
                val tempData = event.data
                // The pair's first value must be the order number as a String. It is passed on as
                // a saved edit, so only the order on screen is reloaded.
                if (tempData is Pair<*, *>) {
                    val intent = Intent().apply {
                        putExtra(RESULT_DATA, tempData.first as String)
                        putExtra(RESULT_DATA_1, true)
                    }
                    handleOrderManagerDataBack(intent)
                }
            }

            EvenDataUtil.REFRESH_CART_FOOD_CALCULATE -> {
                selfViewModel.recalculateOrder()
            }

            EvenDataUtil.REFRESH_VXLINK_SUCCESS -> {
                notifyMoreActionFragment()
            }

            // A refund reloads the order only when it matches the order on screen. Missing or
            // non-String data becomes an empty number.
            EvenDataUtil.REFRESH_ORDER_REFUND -> {//退款成功的订单
                val orderNo = event.data as? String ?: ""
                LogByDBUtil.recordByDebug("收到退款信息，请求 orderNo = $orderNo - ${selfViewModel.orderNo}")
                if (orderNo == selfViewModel.orderNo) {//是就是的当前订单，需要刷新 orderList，transaction表
                    selfViewModel.getOrderByOrderNo(selfViewModel.orderNo)
                }
            }
        }
    }

    override fun createViewBinding(): FragmentCartBinding {
        // The inflated binding is also stored in viewBinding before it is returned.
        return FragmentCartBinding.inflate(layoutInflater).apply {
            viewBinding = this@apply
        }
    }


    private fun resetPageIndex() {
        pageIndex = 1
    }

    companion object {
        const val ACTION_ON_HOLD = "action_on_hold"
        /**
         * Values for actionState. The observers compare them with the when branches above.
         */
        const val ACTION_CARD = "action_card" // 快速支付操作

        const val ACTION_PAYMENT = "action_payment"
        const val ACTION_CARD_TESTING = "action_card_testing"
        const val ACTION_DISCOUNT = "action_discount"


        /**
         * Rows per page for the item list.
         */
        const val PAGE_SIZE = 20 //当前一页条数
        const val PAGE_FIRST = 1
        const val TAG = "HomeCartFragment"

        /**
         * Minimum gap in milliseconds between accepted quick-pay taps.
         */
        const val INTERVAL_TIME = 500
    }

    /**
     * Set in initData and used by go2PaymentActivity.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Returning true makes the base class deliver bus events to onEvenMsgCome.
     */
    override fun evenBusEnable(): Boolean {
        return true
    }
}
