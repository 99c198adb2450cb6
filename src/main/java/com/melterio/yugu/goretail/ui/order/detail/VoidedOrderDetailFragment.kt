/*
 * Shows the details of one order, which its own doc comment calls voided, with a footer of order,
 * table, total, balance, type and note fields and no bottom actions. The parent fragment's shared
 * OrderManagerViewModel publishes the selected order number. Each number clears the page and asks
 * OrderListViewModel for that order's detail. The view model then answers through LiveData with a
 * bundle of order, detail lines and transaction, a promotion list, or an error. Every one of these
 * answers closes the loading dialog opened for the request.
 */
package com.melterio.yugu.goretail.ui.order.detail

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FooterHoldOrderBinding
import com.melterio.yugu.goretail.databinding.FragmentOrderDetailBinding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.order.manager.OrderListViewModel
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerViewModel
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 已作废订单的订单详情
 */
class VoidedOrderDetailFragment : BaseOrderDetailFragment() {
    private val TAG: String = "VoidedOrderDetailFragment"

    /**
     * Created on first use; the cast throws if injectSelfViewModel returns a model of another
     * class.
     */
    private val selfViewModel by lazy {
        injectSelfViewModel(OrderListViewModel::class.java) as OrderListViewModel
    }

    private val parentViewModel by lazy {
        // Scoped to the parent fragment, so this fragment sees the order number the parent's list
        // selects; requireParentFragment throws if there is no parent fragment.
        ViewModelProvider(requireParentFragment())[OrderManagerViewModel::class.java]
    }

    //底部的布局
    private val footerView: FooterHoldOrderBinding by lazy { FooterHoldOrderBinding.inflate(layoutInflater) }

    override fun initView() {
        super.initView()
        // The footer binding is inflated lazily, and here it is attached to the base layout before
        // any order data fills it.
        setOrderFooterView(footerView.root)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Every new order number starts a full reload, so selecting another order replaces what is
        // shown.
        parentViewModel.orderNoLiveData.observe(this) { orderNo ->
            if (StringUtils.isNullOrEmpty(orderNo)) {
                // A null or empty number shows the empty state and sends no request.
                showEmptyContent();
                return@observe
            }
            LogByDBUtil.recordJsonByDebug("接收到点击的Order", TAG)
            showLoadingDialog()
            // Paging and list are reset before the request, so rows of the previous order do not
            // mix with the new one.
            resetPageIndex()
            resetList()

            selfViewModel.getOrderDetail(orderNo);
        }
        selfViewModel.orderEntityLiveData.observe(this) { entity ->
            dismissLoadingDialog()
            LogByDBUtil.recordJsonByDebug("接收到Order的详情", TAG)
            //设置基础的信息
            showViewContent();
            // data1 is the order, data2 its detail lines and data3 its transaction.
            val orderEntity = entity.data1
            val orderDetailList = entity.data2
            val transactionEntity = entity.data3

            //设置Footer的View
            footerView.tvTransactionNo.text = StringUtils.getNotNullValueWithWhippletree(orderEntity.orderNo)
            footerView.tvOrderDate.text = MyTimeUtils.millis2Date(orderEntity.orderTime)
            footerView.tvTotal.text = StringFormat.formatPriceToText(orderEntity.totalPrice)
            footerView.tvServedBy.text =
                StringUtils.getNotNullValueWithWhippletree(orderEntity.operatorName)
            notifyTableNo(
                StringUtils.getNotNullValue(
                    orderEntity.customTableNo,
                    orderEntity.tableNo
                )
            )
            notifyMemberView(
                StringUtils.getNotNullValueWithEmpty(orderEntity.members_json),
                orderDetailList
            )
            notifySurchargeDataView(
                StringUtils.getNotNullValueWithEmpty(orderEntity.surcharge_price),
                StringUtils.getNotNullValueWithEmpty(orderEntity.surcharge_json)
            )
            // This rewrites tvTotal with the same formatted total and then fills the balance from
            // it.
            notifyBalance(orderEntity.totalPrice)
            // The order comments are mapped through getWastageTypeName, and the result is shown as
            // the note.
            notifyNoteView(
                Constants.getInstance()
                    .getWastageTypeName(StringUtils.getNotNullValueWithEmpty(orderEntity.orderComments))
            )

            notifyFoodsView(orderDetailList)
            notifyTransactionView(transactionEntity)
            notifyOrderType(orderEntity.orderType)

        }
        selfViewModel.promotionLiveData.observe(this) { promotionList ->
            dismissLoadingDialog()
            notifyPromotionView(promotionList)
        }

        // An error only closes the loading dialog, so whatever content was shown before stays on
        // screen.
        selfViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
        }

    }

    /**
     * 设置TableNo
     */
    private fun notifyTableNo(tableNo: String) {
        (viewBinding as FragmentOrderDetailBinding).tvTableNo.text = tableNo
        // The table number is written both to the main layout and to the footer.
        footerView.tvTableNoMin.text = tableNo
    }

    /**
     * 设置Balance
     */
    private fun notifyBalance(totalAmo: String) {
        footerView.tvTotal.text = StringFormat.formatPriceToText(totalAmo)
        // The balance is derived by the view model from the total string; only the formatting is
        // done here.
        val balance = selfViewModel.getOrderBalance(totalAmo)
        footerView.tvBalance.text = StringFormat.formatPriceToText(balance)

    }

    /**
     * 显示订单类型
     */
    private fun notifyOrderType(typeID: String) {
        // When order types are disabled, the whole row is hidden and its text is left unset.
        if (!GlobalValueManager.isOrderTypeEnable()) {
            footerView.clOrderType.visibility = View.GONE
            return
        }
        footerView.tvOrderType.text = Constants.getInstance().getOrderTypeName(typeID)
    }

    /**
     * 显示备注信息
     */
    private fun notifyNoteView(note: String) {
        // The spacer and the note block are hidden or shown together, so no empty gap is left
        // without a note.
        if (StringUtils.isNullOrEmpty(note)) {
            footerView.emptyViewNote.visibility = View.GONE
            footerView.clNote.visibility = View.GONE
            return
        }
        footerView.emptyViewNote.visibility = View.VISIBLE
        footerView.clNote.visibility = View.VISIBLE
        footerView.tvNote.text = note
    }

    override fun canShowBottomActionVisibility(): Boolean {
        // Always false, so this screen never reports its bottom actions as visible.
        return false
    }

}
