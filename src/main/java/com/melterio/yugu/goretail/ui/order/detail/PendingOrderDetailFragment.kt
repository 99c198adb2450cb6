/*
 * Shows a pending order's detail lines and a footer summary, with void or refund, edit, print and
 * pay actions. The order number arrives from the parent dialog's view model, and each new number
 * clears the list and asks OrderListViewModel for the order detail. The detail response fills the
 * table, members, surcharges, balance, note, foods, transactions and order type through the base
 * class's notify methods. It also relabels action one. Click handlers send the parent's order
 * number to base-class flows, and onPaySuccess broadcasts a refresh event carrying the order's new
 * status.
 */
package com.melterio.yugu.goretail.ui.order.detail

import android.content.Intent
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FooterHoldOrderBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.order.manager.OrderListViewModel
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerViewModel
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class PendingOrderDetailFragment : BaseOrderDetailFragment() {

    private val TAG = "PendingOrderDetailFragment"


    private val selfViewModel: OrderListViewModel by lazy {
        injectSelfViewModel(OrderListViewModel::class.java)
    }
    /**
     * Because this fragment is added to the dialog's child fragment manager, the parent here is
     * the detail dialog, and this is the instance it posted the order number to.
     */
    private val parentViewModel: OrderManagerViewModel by lazy {
        ViewModelProvider(requireParentFragment())[OrderManagerViewModel::class.java]
    }

    /**
     * The one footer binding that initView attaches and every later observer writes into.
     */
    private val footerView by lazy {
        FooterHoldOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The footer is attached before the action labels are set; action one gets its label only
        // after a detail response, because it depends on transactions.
        setOrderFooterView(footerView.root)
        notifyActionTwoName(R.string.edit)
        notifyActionThreeName(R.string.print)
        notifyActionFourName(R.string.bill_please)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        // An empty order number shows the empty state and sends no request.
        parentViewModel.orderNoLiveData.observe(this) { orderNo ->
            if (StringUtils.isNullOrEmpty(orderNo)) {
                showEmptyContent()
                return@observe
            }
            showLoadingDialog()
            resetPageIndex()
            resetList()
            selfViewModel.getOrderDetail(orderNo)
        }

        // data1 is the order header, data2 the food lines (also used for the member view) and
        // data3 the transactions.
        selfViewModel.orderEntityLiveData.observe(this) { response ->
            dismissLoadingDialog()
            showViewContent()


            val data = response.data1
            footerView.tvTransactionNo.text =
                StringUtils.getNotNullValueWithWhippletree(data.orderNo)
            // A failing time conversion leaves the date text unchanged and the rest of the footer
            // still fills.
            try {
                footerView.tvOrderDate.text = MyTimeUtils.millis2Date(data.orderTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            footerView.tvServedBy.text =
                StringUtils.getNotNullValueWithWhippletree(data.operatorName)
            notifyTableNo(StringUtils.getNotNullValue(data.customTableNo, data.tableNo))
            notifyMemberView(
                StringUtils.getNotNullValueWithEmpty(data.members_json),
                response.data2
            )
            notifySurchargeDataView(
                StringUtils.getNotNullValueWithEmpty(data.surcharge_price),
                StringUtils.getNotNullValueWithEmpty(data.surcharge_json)
            )

            //balance
            notifyBalance(data.totalPrice)

            notifyNoteView(StringUtils.getNotNullValueWithEmpty(data.orderComments))

            notifyFoodsView(response.data2)

            notifyTransactionView(response.data3)

            //如果有支付，转变为refund,如果无支付，转变为void
            notifyActionOneName(if (selfViewModel.haveTransaction()) R.string.refund else R.string.void_)

            //Order Type
            notifyOrderType(data.orderType)
        }

        selfViewModel.promotionLiveData.observe(this) {
            notifyPromotionView(it)
        }

        // On error the loading dialog closes but the content already shown is left as it is.
        selfViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
        }
    }

    override fun initEven() {
        super.initEven()
        // Refund uses the loaded order's own number. Void runs at once when voiding is allowed
        // globally; otherwise it waits for a password check whose condition is allowVoidOrder on
        // the checked object.
        setActionOneOnClickListener {
            if (selfViewModel.haveTransaction()) {
                showRefundDialog(selfViewModel.order.orderNo)
            } else {
                if (GlobalValueManager.allowVoidOrder()) {
                    showVoidOrderDialog()
                } else {
                    showPassWordDialog({ it.allowVoidOrder() }, {
                        showVoidOrderDialog()
                    })
                }
            }
        }
        setActionTwoOnClickListener {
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
     * The same table text goes to the header view and to the footer.
     */
    private fun notifyTableNo(tableNo: String) {
        viewBinding.tvTableNo.text = tableNo
        footerView.tvTableNoMin.text = tableNo
    }

    /**
     * The total is shown as is, and the balance is computed by the view model from that total.
     */
    private fun notifyBalance(totalAmo: String) {
        footerView.tvTotal.text = StringFormat.formatPriceToText(totalAmo)
        footerView.tvBalance.text =
            StringFormat.formatPriceToText(selfViewModel.getOrderBalance(totalAmo))
    }


    /**
     * With order types disabled the row is hidden, and no code here shows it again.
     */
    private fun notifyOrderType(typeID: String) {
        if (!GlobalValueManager.isOrderTypeEnable()) {
            footerView.clOrderType.isVisible = false
            return
        }
        footerView.tvOrderType.text = Constants.getInstance().getOrderTypeName(typeID)
    }


    private fun notifyNoteView(note: String) {
        if (StringUtils.isNullOrEmpty(note)) {
            footerView.emptyViewNote.isVisible = false
            footerView.clNote.isVisible = false
        } else {
            footerView.emptyViewNote.isVisible = true
            footerView.clNote.isVisible = true
            footerView.tvNote.text = note
        }
    }


    /**
     * showNow attaches the dialog synchronously, so setTips and the confirm callback are applied
     * to a dialog that already exists.
     */
    fun showVoidOrderDialog() {
        ConfirmSecondaryDialog().run {
            showNow(this@PendingOrderDetailFragment.parentFragmentManager, null)
            setTips(R.string.cancel_order)
            setOnConfirmCallBack {
                selfViewModel.voidOrder(parentViewModel.getOrderNo())
            }
        }
    }

    /**
     * A non-null intent with RESULT_DATA_3 false posts status "1" (still pending). A null intent
     * or a true flag posts "2" (completed), which matches the status codes the detail dialog maps
     * to its fragments.
     */
    override fun onPaySuccess(intent: Intent?) {

        if (intent != null && !intent.getBooleanExtra(RESULT_DATA_3, false)) {
            Log.d("YJH", "PEND")
            EvenDataUtil.postEven(
                EvenDataUtil.REFRESH_ORDER_IF_HANDLE,
                Pair(parentViewModel.getOrderNo(), "1")
            )
        } else {
            Log.d("YJH", "COMPLETE")
            //支付成功
            EvenDataUtil.postEven(
                EvenDataUtil.REFRESH_ORDER_IF_HANDLE,
                Pair(parentViewModel.getOrderNo(), "2")
            )
        }
    }

}
