/*
 * Shows a held order's details inside a parent fragment and offers four actions: delete or refund,
 * edit, print, and bill. The parent's OrderManagerViewModel supplies the order number, which
 * triggers a load through OrderListViewModel. The observers then fill the footer and the shared
 * detail views. The last order number is kept in currentOrderNo so that refreshData can reload it.
 * A result code of 3 from the view model starts the kitchen-print flow and posts a refresh event,
 * and a successful payment posts the same event with a different flag.
 */
package com.melterio.yugu.goretail.ui.order.detail

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FooterHoldOrderBinding
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.order.manager.OrderListViewModel
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerViewModel
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class HoldOrderDetailFragment : BaseOrderDetailFragment() {
    private val TAG = "HoldOrderDetailFragment"

    private val selfViewModel: OrderListViewModel by lazy {
        injectSelfViewModel(OrderListViewModel::class.java)
    }

    /**
     * Scoped to the parent fragment, so this fragment reads the same order selection as its
     * siblings; requireParentFragment throws if the fragment has no parent.
     */
    internal val parentViewModel: OrderManagerViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(OrderManagerViewModel::class.java)
    }

    /**
     * Inflated once and attached as the footer in initView; the observers below write into this
     * same binding.
     */
    private val footerView: FooterHoldOrderBinding by lazy {
        FooterHoldOrderBinding.inflate(layoutInflater)
    }

    /**
     * Empty until the parent first emits; an empty value makes getData show the empty state
     * instead of requesting.
     */
    private var currentOrderNo: String = ""

    override fun initView() {
        super.initView()
        setOrderFooterView(footerView.root)
        notifyActionTwoName(R.string.edit)
        notifyActionThreeName(R.string.print)
        notifyActionFourName(R.string.bill_please)
    }


    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Every new order number from the parent reloads the whole detail.
        parentViewModel.orderNoLiveData.observe(this) {
            currentOrderNo = it
            getData(currentOrderNo)
        }

        //-----------------------------------
        //              订单详情
        //-----------------------------------
        selfViewModel.orderEntityLiveData.observe(this) {
            dismissLoadingDialog()
            showViewContent()
            val order = it.data1
            footerView.tvTransactionNo.text = StringUtils.getNotNullValueWithWhippletree(order.orderNo)
            // A failed time conversion is only logged, so the date text keeps its previous value
            // while the rest of the view still fills.
            try {
                footerView.tvOrderDate.text = MyTimeUtils.millis2Date(order.orderTime)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            footerView.tvServedBy.text = StringUtils.getNotNullValueWithWhippletree(order.operatorName)

            notifyMemberView(StringUtils.getNotNullValueWithEmpty(order.members_json), it.data2)
            notifySurchargeDataView(
                StringUtils.getNotNullValueWithEmpty(order.surcharge_price),
                StringUtils.getNotNullValueWithEmpty(order.surcharge_json)
            )
            // 桌位
            notifyTableNo(StringUtils.getNotNullValue(order.customTableNo, order.tableNo))
            notifyBalance(order.totalPrice)
            notifyNoteView(StringUtils.getNotNullValueWithEmpty(order.orderComments))
            notifyFoodsView(it.data2)
            notifyTransactionView(it.data3)
            // The label follows the same haveTransaction check as the click handler in initEven,
            // so "refund" and "delete" always match what the button does.
            notifyActionOneName(if (selfViewModel.haveTransaction()) R.string.refund else R.string.delete)
            notifyOrderType(order.orderType)
        }

        selfViewModel.promotionLiveData.observe(this) {
            dismissLoadingDialog()
            notifyPromotionView(it)
        }

        selfViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            // Only code 3 gets extra handling; every other code just closes the loading dialog.
            when (it.first) {
                3 -> {
                    showReadyPrintKitchenDialog(selfViewModel.getPrintDataBean())
                    EvenDataUtil.postEven(
                        EvenDataUtil.REFRESH_ORDER_IF_HANDLE,
                        Pair(parentViewModel.getOrderNo(), "1")
                    )
                }
            }
        }

        selfViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
        }

    }

    override fun refreshData() {
        super.refreshData()
        getData(currentOrderNo)
    }

    override fun initEven() {
        super.initEven()
        setActionOneOnClickListener {
            // An order with transactions is refunded rather than deleted.
            if (selfViewModel.haveTransaction()) {
                showRefundDialog(selfViewModel.order.orderNo)
            } else {
                // If deleting held orders is not allowed globally, a password dialog runs first;
                // its predicate checks allowDeleteHoldOrder on the value it is given, and the
                // delete confirmation appears only after that.
                if (GlobalValueManager.allowDeleteHoldOrder()) {
                    showDeleteOrderDialog()
                } else {
                    showPassWordDialog({
                        it.allowDeleteHoldOrder()
                    }) { showDeleteOrderDialog() }
                }
            }
        }
        setActionTwoOnClickListener {
            // The action buttons read the order number from the parent view model, not from
            // currentOrderNo.
            modifyOrderInCar(parentViewModel.getOrderNo())
        }
        setActionThreeOnClickListener {
            showReprintDialog(parentViewModel.getOrderNo())
        }
        setActionFourOnClickListener {
            go2Pay(parentViewModel.getOrderNo())
        }
    }

    /**
     * The page index and list are reset before the fetch, so rows from the previously shown order
     * are cleared before the new one loads.
     */
    private fun getData(orderNo: String) {
        if (StringUtils.isNullOrEmpty(orderNo)) {
            showEmptyContent()
        } else {
            showLoadingDialog()
            resetPageIndex()
            resetList()
            selfViewModel.getOrderDetail(orderNo)
        }
    }

    private fun notifyTableNo(tableNo: String) {
        viewBinding.tvTableNo.text = tableNo
        footerView.tvTableNoMin.text = tableNo
    }

    private fun notifyBalance(totalAmo: String) {
        footerView.tvTotal.text = StringFormat.formatPriceToText(totalAmo)
        // The balance is worked out by the view model from the total, and both values are
        // formatted the same way.
        val balance = selfViewModel.getOrderBalance(totalAmo)
        footerView.tvBalance.text = StringFormat.formatPriceToText(balance)
    }

    private fun notifyNoteView(note: String) {
        // The note row and its spacer are hidden or shown together.
        if (StringUtils.isNullOrEmpty(note)) {
            footerView.emptyViewNote.visibility = View.GONE
            footerView.clNote.visibility = View.GONE
        } else {
            footerView.emptyViewNote.visibility = View.VISIBLE
            footerView.clNote.visibility = View.VISIBLE
            footerView.tvNote.text = note
        }
    }

    private fun notifyOrderType(typeID: String) {
        // This code only ever hides the order-type row and never sets it visible, so it shows only
        // if the layout already shows it.
        if(!GlobalValueManager.isOrderTypeEnable()){
            footerView.clOrderType.visibility = View.GONE
        } else {
            footerView.tvOrderType.text = Constants.getInstance().getOrderTypeName(typeID)
        }
    }

    internal fun showDeleteOrderDialog() {
        // The dialog is added synchronously with showNow before its tips and callback are set;
        // deletion is requested only when the user confirms.
        val deautl = ConfirmSecondaryDialog()
        deautl.showNow(parentFragmentManager, null)
        deautl.setTips(R.string.del_order)
        deautl.setOnConfirmCallBack {
            selfViewModel.deleteOrder(parentViewModel.getOrderNo())
        }
    }


    private fun showReadyPrintKitchenDialog(orderDetailsInfoBean: OrderDetailsInfoBean) {
        // A result of 0 prints the kitchen docket straight away, 2 asks the user first, and any
        // other value prints nothing.
        when (CreatePrintListHelper.tabConfirmToPrintKitchen()) {
            0 -> {
                CreatePrintListHelper.startTabConfirmCreateKitchen(
                    orderDetailsInfoBean, parentViewModel.getOrderNo(),
                    true, false
                )
            }
            // The confirmation dialog for this case calls the same print routine with the same
            // arguments as case 0.
            2 -> {
                showPrintKitchenDialog(orderDetailsInfoBean)
            }
            else -> {}
        }
    }

    /**
     * 确认后打印厨房单
     */
    private fun showPrintKitchenDialog(orderDetailsInfoBean: OrderDetailsInfoBean) {
        val deautl = ConfirmSecondaryDialog()
        deautl.showNow(parentFragmentManager, null)
        deautl.setTips(R.string.print_kitchen_docket)
        deautl.setConfirmText(R.string.print)
        deautl.setOnConfirmCallBack {
            CreatePrintListHelper.startTabConfirmCreateKitchen(
                orderDetailsInfoBean, parentViewModel.getOrderNo(),
                true, false
            )
        }
    }

    override fun onPaySuccess(intent: Intent?) {
        // The flag is "0" only when an intent exists and its RESULT_DATA_3 extra is false; a null
        // intent or a true extra posts "2".
        if (intent != null && !intent.getBooleanExtra(RESULT_DATA_3, false)){
            EvenDataUtil.postEven(
                EvenDataUtil.REFRESH_ORDER_IF_HANDLE,
                Pair(parentViewModel.getOrderNo(), "0")
            )
        } else {
            EvenDataUtil.postEven(
                EvenDataUtil.REFRESH_ORDER_IF_HANDLE,
                Pair(parentViewModel.getOrderNo(), "2")
            )
        }
    }

}
