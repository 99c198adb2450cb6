/*
 * Shows one online order's details and runs that order's actions, using an activity view model for
 * its data and state. Choosing an order number starts a detail request. The detail result fills
 * the header fields, the food list, a four-step progress strip and the bottom buttons, each keyed
 * on the view model's getState() value. The bottom buttons go through confirmation or list dialogs
 * to performOrder, deliveryOrder or completeOrder, and each call first shows the loading dialog.
 * The detail, error and result observers dismiss it again. An empty first page of the order list
 * switches the screen to its empty view.
 */
package com.melterio.yugu.goretail.ui.order.online.detail

import android.annotation.SuppressLint
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentOnLineOrderDetailBinding
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.online.OnLineDataViewModel
import com.melterio.yugu.goretail.ui.order.reprint.online.ReprintDialog
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.xuexiang.xui.utils.DensityUtils

/**
 * 外卖订单详情
 */
@SuppressLint("SetTextI18n")
class OnLineOrderDetailFragment :
    BaseVMVBFragment<FragmentOnLineOrderDetailBinding>() {

    /**
     * Created lazily on first use. Every state decision here reads getState(), getOrder(),
     * rejectedReasonList and takeTimeList from this one instance, not from the entity last shown.
     */
    private val activityViewModel by lazy { injectActivityViewModel(OnLineDataViewModel::class.java) }

    /**
     * Holds the food rows. Its list is replaced with data2 each time a detail entity arrives.
     */
    private val foodsAdapter by lazy { OnLineFoodAdapter() }

    /**
     * Three progress-dot sizes in pixels. Across convertProcessView, an orange dot is dp8 (current
     * step), a green dot is dp6 (finished step) and a grey dot is dp4 (step not reached).
     */
    private val dp6 by lazy { DensityUtils.dp2px(6f) }

    /**
     * Dot size for the step that is currently orange.
     */
    private val dp8 by lazy { DensityUtils.dp2px(8f) }

    /**
     * Dot size for grey, not-yet-reached steps, and for every step in the fallback state.
     */
    private val dp4 by lazy { DensityUtils.dp2px(4f) }

    override fun createViewBinding(): FragmentOnLineOrderDetailBinding {
        // The binding is stored in viewBinding before it is returned, because every other method
        // reads views through that field.
        viewBinding = FragmentOnLineOrderDetailBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initData() {
        super.initData()
        // The food list is set up once here. Later detail results only swap the adapter's data.
        viewBinding.rvFood.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = foodsAdapter
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        //点击订单
        activityViewModel.orderNoLiveData.observe(this) { order_no ->
            showLoadingDialog()
            activityViewModel.requestOnLineOrderDetail(order_no)
        }
        // The pair holds (list, page). Only an empty first page switches to the empty view. An
        // empty later page leaves the current content as it is. Nothing in this observer brings
        // content back; only a new detail result calls showStateContent.
        activityViewModel.orderListLiveData.observe(this) { orderDataPair ->
            val page = orderDataPair.second
            val list = orderDataPair.first
            if (page == 1 && list.isEmpty()) {
                showStateEmpty()
            }
        }
        // data1 is the order header bean and data2 is the food list. This observer is the one
        // place where the visible order, progress strip and buttons are refreshed, so an action's
        // outcome only shows after a new detail arrives.
        activityViewModel.detailEntityLiveData.observe(this) { onlineOrderDetailsEntity ->
            dismissLoadingDialog()
            val orderListBean = onlineOrderDetailsEntity.data1
            convertProcessView(orderListBean)
            foodsAdapter.setList(onlineOrderDetailsEntity.data2)

            // The phone uses the Whippletree variant while the name uses the Empty variant. These
            // same two values are passed on to the delivery address block below.
            val phone = StringUtils.getNotNullValueWithWhippletree(orderListBean.user_phone)
            val userName = StringUtils.getNotNullValueWithEmpty(orderListBean.username)

            viewBinding.tvTableNo.text =
                StringUtils.getNotNullValueWithWhippletree(orderListBean.number)
            viewBinding.tvMethod.text = convertOrderType(orderListBean.is_takeout)
            // This arrival time value is overwritten with the formatted delivery fee by
            // notifyDeliveryAddressView when the order is a distribution order. That call must
            // therefore stay after this assignment.
            viewBinding.tvETA.text =
                StringUtils.getNotNullValueWithWhippletree(orderListBean.arrival_time)
            viewBinding.tvTransaction.text =
                StringUtils.getNotNullValueWithWhippletree(orderListBean.order_no)
            viewBinding.tvOrderDate.text =
                StringUtils.getNotNullValueWithWhippletree(orderListBean.create_time)
            viewBinding.tvName.text = userName
            viewBinding.tvContact.text = phone
            viewBinding.tvPayment.text =
                StringUtils.getNotNullValueWithWhippletree(orderListBean.tran_type)
            viewBinding.tvNote.text = StringUtils.getNotNullValueWithEmpty(orderListBean.remark)

            // showStateContent does not touch llBottomAction, which showStateEmpty hides.
            // convertBottomView, called next, is what makes the button bar visible again for each
            // state.
            showStateContent()
            convertBottomView(orderListBean)
            notifyDeliveryAddressView(
                orderListBean.isDistribution, userName, phone,
                orderListBean.delivery_address,
                orderListBean.distribution_fee
            )

            // The rejection panel with confirm_remark appears only in state 4. Every other state
            // hides it, so a reused view never keeps an earlier order's rejection text.
            if (activityViewModel.getState() == 4) {
                viewBinding.clRejection.visibility = View.VISIBLE
                viewBinding.tvRejection.text =
                    StringUtils.getNotNullValueWithWhippletree(orderListBean.confirm_remark)
            } else {
                viewBinding.clRejection.visibility = View.GONE
            }
        }
        // The second element of the pair is the message. The loading dialog is always dismissed,
        // but a toast appears only when that message is non-empty.
        activityViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(msg = it.second)
            }
        }

        // The result is not inspected here. This observer only ends the loading dialog that the
        // action methods started.
        activityViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
        }
    }

    override fun initEven() {
        super.initEven()
        // tvOne means reject in state 1 and deliver or prepared in state 2. In any other state a
        // click does nothing. If getOrder() is null in state 2, the click returns without showing
        // a dialog.
        viewBinding.tvOne.setOnClickListener {
            if (activityViewModel.getState() == 1) {
                //拒绝订单
                showRejectedOrderDialog()
            } else if (activityViewModel.getState() == 2) {
                //外卖单
                val order = activityViewModel.getOrder() ?: return@setOnClickListener
                // A distribution order asks about delivering and any other order asks whether it
                // is ready. The same prompt choice decides tvOne's label in convertBottomView.
                showConfirmDialog(
                    mContext.getString(if (order.isDistribution) R.string.are_you_sure_to_deliver_this_order else R.string.is_the_order_ready)
                ) {
                    ///出餐操作
                    showLoadingDialog()
                    activityViewModel.deliveryOrder()
                }
            }
        }

        // 接受外卖单
        viewBinding.tvTwo.setOnClickListener {
            // In state 1 this accepts the order. The arrival_time is parsed as "dd/MM/yyyy". A
            // same-day order gets a plain confirmation. Any other day gets a prompt that names the
            // order type and the arrival_time. Both paths then open the take-time dialog, which
            // calls acceptOrder.
            if (activityViewModel.getState() == 1) {
                val order = activityViewModel.getOrder() ?: return@setOnClickListener
                if (MyTimeUtils.isToday(MyTimeUtils.str2Date(order.arrival_time, "dd/MM/yyyy"))) {
                    showConfirmDialog(mContext.getString(R.string.are_you_sure_to_accept_this_order)) {
                        //接单操作
                        showTakeTimeDialog()
                    }
                } else {
                    val strings = mContext.getString(
                        R.string.the_x_eta_is_x_prints_the_kitchen_docket_now,
                        convertOrderType(order.is_takeout), order.arrival_time
                    )

                    showConfirmDialog(strings) {
                        //接单操作
                        showTakeTimeDialog()
                    }
                }

            } else if (activityViewModel.getState() == 2) {
                // In state 2, tvTwo completes the order after a pickup confirmation. States other
                // than 1 and 2 do nothing here.
                showConfirmDialog(mContext.getString(R.string.has_the_customer_pickup_yet)) {
                    ///完成订单操作
                    showLoadingDialog()
                    activityViewModel.completeOrder()
                }

            }
        }
        // The reprint action has no state check. It depends only on showReprintDialog finding
        // printable data.
        viewBinding.tvThree.setOnClickListener {
            //打印复印小票,打印订单
            showReprintDialog()
        }
    }

    /**
     * 转化流程图
     */
    @SuppressLint("PxUsage")
    private fun convertProcessView(order: OnlineOrderDetailsEntity.OrderListBean) {
        // Each of the four steps has a label, a dot drawable, a dot size and a text color. Every
        // branch sets all of these again, because the same views are reused from one order to the
        // next. Each branch ends with setProcessFull or setProcessTwo so that the hidden middle
        // steps from state 4 are restored.
        when (activityViewModel.getState()) {
            1 -> {
                //待接单
                viewBinding.tvStateFirst.text = getString(R.string.string_daijiedan)
                viewBinding.tvStateSecond.text = getString(R.string.string_accepted)
                viewBinding.tvStateThird.text = getString(R.string.prepared)
                viewBinding.tvStateFourth.text = getString(R.string.completed)

                viewBinding.imStateFirst.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_orange)
                )

                viewBinding.imStateSecond.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )

                viewBinding.imStateThird.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )

                viewBinding.imStateFourth.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )

                // Changing width and height on the existing params does not start a new layout by
                // itself. Passing the params back through setLayoutParams makes the new size take
                // effect.
                viewBinding.imStateFirst.layoutParams.width = dp8
                viewBinding.imStateFirst.layoutParams.height = dp8
                viewBinding.imStateFirst.setLayoutParams(viewBinding.imStateFirst.layoutParams)

                viewBinding.imStateSecond.layoutParams.width = dp4
                viewBinding.imStateSecond.layoutParams.height = dp4
                viewBinding.imStateSecond.setLayoutParams(viewBinding.imStateSecond.layoutParams)

                viewBinding.imStateThird.layoutParams.width = dp4
                viewBinding.imStateThird.layoutParams.height = dp4
                viewBinding.imStateThird.setLayoutParams(viewBinding.imStateThird.layoutParams)

                viewBinding.imStateFourth.layoutParams.width = dp4
                viewBinding.imStateFourth.layoutParams.height = dp4
                viewBinding.imStateFourth.setLayoutParams(viewBinding.imStateFourth.layoutParams)

                viewBinding.tvStateFirst.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.orange
                    )
                )

                viewBinding.tvStateSecond.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )

                viewBinding.tvStateThird.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )

                viewBinding.tvStateFourth.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )

                // Shows the second and third steps again, in case the previous order left them
                // hidden through state 4.
                setProcessFull()
            }

            // The first step is always finished here. Whether step two or step three is current
            // depends on call_status and isDistribution, tested below.
            2 -> {
                //已接单
                viewBinding.tvStateFirst.text = getString(R.string.string_daijiedan)
                viewBinding.tvStateSecond.text = getString(R.string.string_accepted)
                viewBinding.tvStateThird.text = getString(R.string.prepared)
                viewBinding.tvStateFourth.text = getString(R.string.completed)

                viewBinding.imStateFirst.layoutParams.width = dp6
                viewBinding.imStateFirst.layoutParams.height = dp6
                viewBinding.imStateFirst.setLayoutParams(viewBinding.imStateFirst.layoutParams)

                viewBinding.imStateFourth.layoutParams.width = dp4
                viewBinding.imStateFourth.layoutParams.height = dp4
                viewBinding.imStateFourth.setLayoutParams(viewBinding.imStateFourth.layoutParams)

                viewBinding.imStateFirst.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_green)
                )
                // Step two stays current when call_status is not "1", and the order is either not
                // a distribution order or has call_status "0". Examples: a pickup order with "2"
                // keeps step two current. A distribution order with "2" moves to step three. Any
                // order with "1" moves to step three. convertBottomView uses the same test to
                // enable tvOne.
                if (order.call_status != "1" && (!order.isDistribution || order.call_status.equals("0"))) {
                    viewBinding.imStateSecond.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.circle_orange)
                    )

                    viewBinding.imStateThird.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                    )

                    viewBinding.tvStateSecond.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.orange
                        )
                    )

                    viewBinding.tvStateThird.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_gray
                        )
                    )

                    viewBinding.imStateSecond.layoutParams.width = dp8
                    viewBinding.imStateSecond.layoutParams.height = dp8
                    viewBinding.imStateSecond.setLayoutParams(viewBinding.imStateSecond.layoutParams)

                    viewBinding.imStateThird.layoutParams.width = dp4
                    viewBinding.imStateThird.layoutParams.height = dp4
                    viewBinding.imStateThird.setLayoutParams(viewBinding.imStateThird.layoutParams)
                } else {
                    viewBinding.imStateSecond.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.circle_green)
                    )

                    viewBinding.imStateThird.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.circle_orange)
                    )

                    viewBinding.tvStateSecond.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.green_15C294
                        )
                    )
                    viewBinding.tvStateThird.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.orange
                        )
                    )

                    viewBinding.imStateSecond.layoutParams.width = dp6
                    viewBinding.imStateSecond.layoutParams.height = dp6
                    viewBinding.imStateSecond.setLayoutParams(viewBinding.imStateSecond.layoutParams)

                    viewBinding.imStateThird.layoutParams.width = dp8
                    viewBinding.imStateThird.layoutParams.height = dp8
                    viewBinding.imStateThird.setLayoutParams(viewBinding.imStateThird.layoutParams)

                    // Only when step three is current is its label switched to delivery_2 for
                    // distribution orders. In the other branch it keeps the prepared label set
                    // above.
                    viewBinding.tvStateThird.text = getString(
                        if (order.isDistribution) R.string.delivery_2
                        else R.string.prepared
                    )
                }
                // The fourth step is always grey in state 2, and its size was already set to dp4
                // above.
                viewBinding.imStateFourth.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )
                viewBinding.tvStateFirst.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.green_15C294
                    )
                )
                viewBinding.tvStateFourth.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )
                setProcessFull()
            }

            // Steps one to three are green at dp6 and step four is the orange dp8 step, using the
            // usual labels.
            3 -> {
                //已完成
                viewBinding.tvStateFirst.text = getString(R.string.string_daijiedan)
                viewBinding.tvStateSecond.text = getString(R.string.string_accepted)
                viewBinding.tvStateThird.text = getString(R.string.prepared)
                viewBinding.tvStateFourth.text = getString(R.string.completed)
                viewBinding.imStateFirst.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_green)
                )

                viewBinding.imStateSecond.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_green)
                )

                viewBinding.imStateThird.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_green)
                )

                viewBinding.imStateFourth.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_orange)
                )

                viewBinding.imStateFirst.layoutParams.width = dp6
                viewBinding.imStateFirst.layoutParams.height = dp6
                viewBinding.imStateFirst.setLayoutParams(viewBinding.imStateFirst.layoutParams)

                viewBinding.imStateSecond.layoutParams.width = dp6
                viewBinding.imStateSecond.layoutParams.height = dp6
                viewBinding.imStateSecond.setLayoutParams(viewBinding.imStateSecond.layoutParams)

                viewBinding.imStateThird.layoutParams.width = dp6
                viewBinding.imStateThird.layoutParams.height = dp6
                viewBinding.imStateThird.setLayoutParams(viewBinding.imStateThird.layoutParams)

                viewBinding.imStateFourth.layoutParams.width = dp8
                viewBinding.imStateFourth.layoutParams.height = dp8
                viewBinding.imStateFourth.setLayoutParams(viewBinding.imStateFourth.layoutParams)


                viewBinding.tvStateFirst.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.green_15C294
                    )
                )
                viewBinding.tvStateSecond.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.green_15C294
                    )

                )

                viewBinding.tvStateThird.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.green_15C294
                    )
                )


                viewBinding.tvStateFourth.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.orange
                    )
                )

                setProcessFull()
            }

            // Only the first and fourth labels are set, and the fourth is relabelled with
            // string_yiquxiao. The middle steps are left as they are because setProcessTwo hides
            // them. The other branches set all four labels, which undoes this relabelling.
            4 -> {
                //已拒绝
                viewBinding.tvStateFirst.text = getString(R.string.string_daijiedan)
                viewBinding.tvStateFourth.text = getString(R.string.string_yiquxiao)
                viewBinding.imStateFirst.layoutParams.width = dp6
                viewBinding.imStateFirst.layoutParams.height = dp6
                viewBinding.imStateFirst.setLayoutParams(viewBinding.imStateFirst.layoutParams)

                viewBinding.imStateFourth.layoutParams.width = dp8
                viewBinding.imStateFourth.layoutParams.height = dp8
                viewBinding.imStateFourth.setLayoutParams(viewBinding.imStateFourth.layoutParams)

                viewBinding.imStateFirst.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_green)
                )

                viewBinding.imStateFourth.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_orange)
                )
                viewBinding.tvStateFourth.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.orange
                    )
                )
                viewBinding.tvStateFirst.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.green_15C294
                    )
                )
                // Shows two steps only, which hides the step views that the other branches make
                // visible.
                setProcessTwo()
            }

            else -> {
                // Any state outside 1 to 4 shows all four steps grey at dp4, so no step is marked
                // as reached.
                viewBinding.tvStateFirst.text = getString(R.string.string_daijiedan)
                viewBinding.tvStateSecond.text = getString(R.string.string_accepted)
                viewBinding.tvStateThird.text = getString(R.string.prepared)
                viewBinding.tvStateFourth.text = getString(R.string.completed)


                viewBinding.imStateFirst.layoutParams.width = dp4
                viewBinding.imStateFirst.layoutParams.height = dp4
                viewBinding.imStateFirst.setLayoutParams(viewBinding.imStateFirst.layoutParams)

                viewBinding.imStateSecond.layoutParams.width = dp4
                viewBinding.imStateSecond.layoutParams.height = dp4
                viewBinding.imStateSecond.setLayoutParams(viewBinding.imStateSecond.layoutParams)

                viewBinding.imStateThird.layoutParams.width = dp4
                viewBinding.imStateThird.layoutParams.height = dp4
                viewBinding.imStateThird.setLayoutParams(viewBinding.imStateThird.layoutParams)

                viewBinding.imStateFourth.layoutParams.width = dp4
                viewBinding.imStateFourth.layoutParams.height = dp4
                viewBinding.imStateFourth.setLayoutParams(viewBinding.imStateFourth.layoutParams)

                viewBinding.imStateFirst.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )

                viewBinding.imStateSecond.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )

                viewBinding.imStateThird.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )

                viewBinding.imStateFourth.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.circle_grey)
                )

                viewBinding.tvStateFirst.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )

                viewBinding.tvStateSecond.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )

                viewBinding.tvStateThird.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )

                viewBinding.tvStateFourth.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray
                    )
                )

                setProcessFull()
            }
        }
    }

    /**
     * Hides the second and third steps and the viewStateFirst to viewStateThird views, and shows
     * viewStateFourth. setProcessFull sets every one of these to the opposite value, so the two
     * always leave the strip in one of two complete layouts.
     */
    private fun setProcessTwo() {
        // only two
        viewBinding.tvStateSecond.visibility = View.GONE
        viewBinding.tvStateThird.visibility = View.GONE
        viewBinding.imStateSecond.visibility = View.GONE
        viewBinding.imStateThird.visibility = View.GONE
        viewBinding.viewStateFirst.visibility = View.GONE
        viewBinding.viewStateSecond.visibility = View.GONE
        viewBinding.viewStateThird.visibility = View.GONE
        viewBinding.viewStateFourth.visibility = View.VISIBLE
    }

    /**
     * Exact inverse of setProcessTwo. Every state other than 4 calls it, which restores views that
     * a state-4 order hid.
     */
    private fun setProcessFull() {
        // four
        viewBinding.tvStateSecond.visibility = View.VISIBLE
        viewBinding.tvStateThird.visibility = View.VISIBLE
        viewBinding.imStateSecond.visibility = View.VISIBLE
        viewBinding.imStateThird.visibility = View.VISIBLE
        viewBinding.viewStateFirst.visibility = View.VISIBLE
        viewBinding.viewStateSecond.visibility = View.VISIBLE
        viewBinding.viewStateThird.visibility = View.VISIBLE
        viewBinding.viewStateFourth.visibility = View.GONE
    }

    /**
     * 转换订单类型
     */
    private fun convertOrderType(type: Int): String {
        // Example: is_takeout 3 gives the delivery_2 label. A value outside 1 to 3 gets the same
        // dine label as 1.
        return when (type) {
            1 -> getString(R.string.dine)
            2 -> getString(R.string.pick_up)
            3 -> getString(R.string.delivery_2)
            else -> getString(R.string.dine)
        }
    }

    /**
     * 配送信息
     */
    private fun notifyDeliveryAddressView(
        type: Boolean,
        name: String = "",
        phone: String = "",
        address: String = "",
        deliverFee: String = "",
    ) {
        // type is the order's isDistribution flag. When it is true, the address block shows and
        // the arrival-time row becomes a delivery fee row, replacing the tvETA text set earlier.
        // When it is false, only the title is reset to eta, and the arrival_time value already set
        // stays in place.
        if (type) {
            viewBinding.clAddress.visibility = View.VISIBLE
            viewBinding.tvDeliveryName.text = name
            viewBinding.tvDeliverNumber.text = phone
            viewBinding.tvDeliverAddress.text = address
            viewBinding.tvETATitle.text = getString(R.string.delivery_fee)
            // The fee string is formatted by StringFormat.formatPriceToText before it is shown in
            // the reused arrival-time field.
            viewBinding.tvETA.text = StringFormat.formatPriceToText(deliverFee)
        } else {
            viewBinding.clAddress.visibility = View.GONE
            viewBinding.tvETATitle.text = getString(R.string.eta)
        }
    }

    /**
     * 显示有数据状态
     */
    private fun showStateContent() {
        // Leaves llBottomAction alone, so that its visibility stays under convertBottomView's
        // control.
        viewBinding.nsvContent.visibility = View.VISIBLE
        viewBinding.emptyView.emptyView.visibility = View.GONE
    }

    /**
     * 显示没有数据状态
     */
    private fun showStateEmpty() {
        //隐藏内容
        viewBinding.nsvContent.visibility = View.GONE
        // The bottom bar is hidden together with the content, so no action buttons are left
        // showing with an empty view.
        viewBinding.emptyView.emptyView.visibility = View.VISIBLE
        ///始终隐藏
        viewBinding.llBottomAction.visibility = View.GONE
    }

    /**
     * 转换底部按钮视图
     */
    private fun convertBottomView(order: OnlineOrderDetailsEntity.OrderListBean) {
        // The bar depends only on the state, plus call_status and isDistribution in state 2.
        // tvThree is never touched here, so it keeps whatever visibility the layout gives it.
        when (activityViewModel.getState()) {
            // State 1 offers reject (tvOne, red) and accept (tvTwo). isEnabled is reset because a
            // state-2 order shown earlier may have disabled tvOne.
            1 -> {
                //待接单-显现
                viewBinding.llBottomAction.visibility = View.VISIBLE
                viewBinding.tvOne.visibility = View.VISIBLE
                viewBinding.tvTwo.visibility = View.VISIBLE
                viewBinding.spaceOne.visibility = View.VISIBLE
                viewBinding.spaceTwo.visibility = View.VISIBLE
                viewBinding.tvOne.text = getString(R.string.rejected)
                viewBinding.tvTwo.text = getString(R.string.accept)
                viewBinding.tvOne.isEnabled = true
                val shapeDrawableBuilder = viewBinding.tvOne.shapeDrawableBuilder
                shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.red))
                shapeDrawableBuilder.intoBackground()
            }

            // tvOne is labelled delivery_2 or prepared to match the prompt in initEven. It is
            // enabled and orange only while step two is current in convertProcessView. Otherwise
            // it is grey and disabled, so it cannot be clicked.
            2 -> {
                viewBinding.llBottomAction.visibility = View.VISIBLE
                viewBinding.tvOne.visibility = View.VISIBLE
                viewBinding.tvTwo.visibility = View.VISIBLE
                viewBinding.spaceOne.visibility = View.VISIBLE
                viewBinding.spaceTwo.visibility = View.VISIBLE
                viewBinding.tvOne.text =
                    getString(if (order.isDistribution) R.string.delivery_2 else R.string.prepared)
                viewBinding.tvTwo.text = getString(R.string.completed)
                val shapeDrawableBuilder = viewBinding.tvOne.shapeDrawableBuilder

                if (order.call_status != "1" && (!order.isDistribution || order.call_status.equals("0"))) {
                    viewBinding.tvOne.isEnabled = true
                    shapeDrawableBuilder.setSolidColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.orange_ff9
                        )
                    )
                } else {
                    shapeDrawableBuilder.setSolidColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_gray
                        )
                    )
                    viewBinding.tvOne.isEnabled = false
                }
                shapeDrawableBuilder.intoBackground()
            }

            // The bar stays visible but all its action buttons and spacers are hidden. tvOne is
            // re-enabled so that a later state does not inherit the disabled flag.
            3 -> {
                //已完成
                viewBinding.tvOne.isEnabled = true
                viewBinding.llBottomAction.visibility = View.VISIBLE
                viewBinding.tvOne.visibility = View.GONE
                viewBinding.tvTwo.visibility = View.GONE
                viewBinding.spaceOne.visibility = View.GONE
                viewBinding.spaceTwo.visibility = View.GONE
            }

            else -> {
                // Unknown states hide the whole bar, and tvOne is re-enabled for the next order
                // shown.
                viewBinding.tvOne.isEnabled = true
                viewBinding.llBottomAction.visibility = View.GONE
            }
        }
    }

    /**
     * 显示拒绝dialog
     */
    private fun showRejectedOrderDialog() {
        // The list comes from rejectedReasonList, with "-1" passed as the default selection. An
        // item with id "other" opens a text input and rejects with the typed text. Any other item
        // rejects with its name, not its id, which differs from the take-time dialog.
        val dialog = IosItemListDialog()
        dialog.setTitle(getString(R.string.reason_for_rejection))
        dialog.bindData(activityViewModel.rejectedReasonList)
        dialog.setDefaultSelectID("-1")
        dialog.setOnItemClickListener {
            if ("other" == it.id) {
                showInputDataDialog(R.string.reason_for_rejection) { content ->
                    //拒绝
                    rejectOrder(content)
                }
            } else {
                rejectOrder(it.name)
            }
        }
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * 显示输入dialog
     */
    @SuppressLint("NewApi")
    private fun showInputDataDialog(title: Int, hint: String = "", f: (String) -> Unit) {
        // The title is a string resource id, and it is also tested below to pick the keyboard
        // type, so a new title value must be checked against that test. The confirm callback
        // passes the entered text to f and returns true.
        EditConfirmDialog().apply {
            setOnConfirmCallBack { content: String ->
                f(content)
                return@setOnConfirmCallBack true
            }
            this.setHint(hint)
            // The rejection reason takes text input. Every other title takes number input.
            this.setInputType(if (title == R.string.reason_for_rejection) EditorInfo.TYPE_CLASS_TEXT else EditorInfo.TYPE_CLASS_NUMBER)
            this.setTitle(this@OnLineOrderDetailFragment.getString(title))
        }.showNow(parentFragmentManager, null)
    }

    /**
     * 显示确认dialog
     */
    private fun showConfirmDialog(title: String, f: () -> Unit) {
        // showNow adds the dialog immediately, and the button texts, the tip and the callback are
        // set after that. f runs only from the confirm callback, never on cancel.
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(parentFragmentManager, null)
        dialog.setConfirmText(R.string.yes)
        dialog.setCancelText(R.string.cancel)
        dialog.setTips(title)
        dialog.setOnConfirmCallBack {
            f()
        }
    }

    /**
     * 显示提货时间
     */
    private fun showTakeTimeDialog() {
        // Options come from takeTimeList. The id "other" opens a number input, with the minus
        // string as its hint, and the entered text is sent as the time. Any other item sends its
        // id as the time.
        val dialog = IosItemListDialog(300f)
        dialog.setTitle(getString(R.string.select_take_time))
        dialog.bindData(activityViewModel.takeTimeList)
        dialog.setDefaultSelectID("-1")
        dialog.setOnItemClickListener {
            if ("other" == it.id) {
                showInputDataDialog(
                    R.string.enter_delay_time, getString(R.string.minus)
                ) { content ->
                    //接受
                    acceptOrder(content)
                }
            } else {
                //接受
                acceptOrder(it.id)
            }
        }
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * 显示重新打印
     */
    private fun showReprintDialog() {
        // Without printable data from the view model, no dialog is shown and the click has no
        // visible effect.
        val data = activityViewModel.getOrderDetailDataToPrint() ?: return
        val dialog = ReprintDialog(data)
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * 拒绝订单
     */
    private fun rejectOrder(rejectReason: String) {
        // "2" is the action code passed for a rejection, and the reason is the second positional
        // argument. The loading dialog is dismissed by the resultMessage or errorMessage observer.
        showLoadingDialog()
        activityViewModel.performOrder("2", rejectReason)
    }

    /**
     * 接受订单
     */
    private fun acceptOrder(time: String) {
        showLoadingDialog()
        // "1" is the action code passed for acceptance. The chosen list id or the typed number
        // goes in the named time argument.
        activityViewModel.performOrder("1", time = time)
    }
}
