/*
 * Shows one order's details inside a parent fragment and offers refund and print actions, plus
 * edit for closed orders. The order number arrives through the parent-scoped
 * OrderManagerViewModel. Each value is stored and passed to getData, which resets paging and list
 * state and asks OrderListViewModel for the detail. The detail result fills the shared layout and
 * the lazily inflated footer through the notify methods. Promotions arrive separately on their own
 * LiveData.
 */
package com.melterio.yugu.goretail.ui.order.detail

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FooterCompletedOrderBinding
import com.melterio.yugu.goretail.databinding.FragmentOrderDetailBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.order.manager.OrderListViewModel
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerViewModel
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class CompletedOrderDetailFragment : BaseOrderDetailFragment() {

    private val TAG = "CompletedOrderDetailFragment"


    /**
     * Resolved on first access through the base class's injectSelfViewModel; it also holds the
     * loaded order that the refund action reads.
     */
    private val selfViewModel: OrderListViewModel by lazy {
        injectSelfViewModel(OrderListViewModel::class.java)
    }

    /**
     * 获取父类型Fragment的ViewModel
     */
    private val parentViewModel: OrderManagerViewModel by lazy {
        // requireParentFragment throws if this fragment is not nested; using the parent as store
        // owner makes this fragment read the same OrderManagerViewModel instance the parent holds.
        val parentFragment = requireParentFragment()
        val viewModelStoreOwner: ViewModelStoreOwner = parentFragment
        ViewModelProvider(viewModelStoreOwner).get(OrderManagerViewModel::class.java)
    }

    /**
     * Inflated once and reused across reloads, so every notify method below writes into the same
     * footer views.
     */
    private val footerView: FooterCompletedOrderBinding by lazy {
        FooterCompletedOrderBinding.inflate(layoutInflater)
    }

    /**
     * Last order number emitted by the parent. refreshData reloads with it, and while it is still
     * empty getData shows the empty state.
     */
    private var currentOrderNo = ""

    override fun initView() {
        super.initView()

        setOrderFooterView(
            footerView.root,
        )
        notifyActionOneName(R.string.refund)
        notifyActionThreeName(R.string.print)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Every new order number from the parent triggers a fresh load.
        parentViewModel.orderNoLiveData.observe(this) {
            currentOrderNo = it
            getData(currentOrderNo)
        }
        selfViewModel.orderEntityLiveData.observe(this) {
            // Closes the loading dialog opened in getData before the views are filled.
            dismissLoadingDialog()
            showViewContent()

            val orderDetail = it.data1
            val transaction = it.data3

            footerView.tvTransactionNo.text =
                StringUtils.getNotNullValueWithWhippletree(orderDetail.orderNo)

            // A date conversion failure is only logged, so the remaining footer fields are still
            // set.
            try {

                footerView.tvOrderDate.text = MyTimeUtils.millis2Date(orderDetail.orderTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            footerView.tvTotal.text = StringFormat.formatPriceToText(orderDetail.totalPrice)
            footerView.tvServedBy.text = StringUtils.getNotNullValueWithWhippletree(
                orderDetail.operatorName
            )

            notifyTableNo(
                // 优先取自定义桌号
                StringUtils.getNotNullValue(orderDetail.customTableNo, orderDetail.tableNo)
            )

            notifyMemberView(
                StringUtils.getNotNullValueWithEmpty(orderDetail.members_json), it.data2
            )

            notifySurchargeDataView(
                StringUtils.getNotNullValueWithEmpty(orderDetail.surcharge_price),
                StringUtils.getNotNullValueWithEmpty(orderDetail.surcharge_json),
            )

            notifyInvoice(
                StringUtils.getNotNullValueWithEmpty(orderDetail.invoice),
                StringUtils.getNotNullValueWithEmpty(orderDetail.invoiceTime),
            )

            notifyFoodsView(it.data2)

            notifyTransactionView(it.data3)

            notifyRounding(transaction)


            notifyOrderType(orderDetail.orderType)

            // 支持对已完成订单的修改
            if (orderDetail.isClose) {
                notifyActionTwoName(R.string.edit)
                // Edit uses the parent's order number, whereas refund reads it from the loaded
                // order.
                setActionTwoOnClickListener {
                    modifyOrderInCar(parentViewModel.getOrderNo())
                }
                notifyActionFourName(R.string.completed)
                setActionFourOnClickListener {
                }
            } else {
                // For orders that are not closed, the edit and completed buttons are removed.
                viewBinding.btTwo.visibility = View.GONE
                viewBinding.btFour.visibility = View.GONE
            }

        }
        selfViewModel.promotionLiveData.observe(this) {
            notifyPromotionView(it)
        }
        // On error only the loading dialog is closed; content already shown stays as it was.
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
            val orderNo = selfViewModel.order.orderNo
            showRefundDialog(orderNo)
        }

        setActionThreeOnClickListener {
            showReprintDialog(parentViewModel.getOrderNo())
        }
    }

    private fun getData(orderNo: String) {
        // An empty number shows the empty state and sends no request.
        if (StringUtils.isNullOrEmpty(orderNo)) {
            showEmptyContent()
        } else {
            showLoadingDialog()
            // Paging and list state are reset before the request so rows from a previous order are
            // not kept.
            resetPageIndex()
            resetList()
            selfViewModel.getOrderDetail(orderNo)
        }
    }

    private fun notifyRounding(data: List<Tb_Transaction>) {
        if (data.isNotEmpty()) {
            // Only the first transaction's rounding is shown.
            val rounding = data[0].rounding
            try {
                if (StringUtils.isNullOrEmpty(rounding) || rounding.toDouble() == 0.0) {
                    footerView.clRounding.visibility = View.GONE
                } else {
                    val roundingResult = rounding.toDouble() / 100
                    footerView.clRounding.visibility = View.VISIBLE
                    footerView.tvRounding.text =
                        StringFormat.formatPriceToText(roundingResult.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            footerView.clRounding.visibility = View.GONE
        }
    }

    private fun notifyInvoice(
        invoice: String,
        invoiceTime: String,
    ) {

        // Without an invoice number both invoice rows are hidden and the time is not converted.
        if (StringUtils.isNullOrEmpty(invoice)) {
            footerView.clInvoiceNo.visibility = View.GONE
            footerView.clInvoiceDate.visibility = View.GONE
        } else {
            footerView.clInvoiceNo.visibility = View.VISIBLE
            footerView.clInvoiceDate.visibility = View.VISIBLE
            footerView.tvInvoice.text = invoice
            footerView.tvInvoiceDate.text = MyTimeUtils.millis2Date(invoiceTime)
        }

    }

    /**
     * The same table number is written to the main layout's header and to the footer.
     */
    private fun notifyTableNo(tableNo: String?) {
        (viewBinding as FragmentOrderDetailBinding).tvTableNo.text = tableNo
        footerView.tvTableNoMin.text = tableNo
    }

    /**
     * 修改Order type名称
     */
    private fun notifyOrderType(orderType: String) {
        // With order types disabled the row is hidden; when enabled only the text is set and
        // visibility is not changed here.
        if (!GlobalValueManager.isOrderTypeEnable()) {
            footerView.clOrderType.visibility = View.GONE
        } else {
            footerView.tvOrderType.text =
                Constants.getInstance()
                    .getOrderTypeName(orderType)
        }

    }
}
