/*
 * Shows one online order in a centered dialog: a header, the list of items with a price footer,
 * and a bottom action bar whose buttons depend on a status code. The constructor stores the status
 * and order in the fragment arguments, and lazy properties read them back on first use, so
 * initView and the click handlers see the same values. initView fills the header and list, then
 * hands the order to convertBottomView, which sets each button's text, visibility, color and
 * enabled state. Button clicks go to a callback registered through setOnlineCallBack; the first
 * two buttons close the dialog before calling it, the third leaves it open.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogOnlineOrderDetailsBinding
import com.melterio.yugu.goretail.databinding.FooterOnlineOrderBinding
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.adapter.OnlineOrderFoodsAdapter
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderDetailsBean
import com.melterio.yugu.goretail.ui.order.online.OnLineDataViewModel
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

/**
 * 操作按钮
 * 0：无 1：待确认 2：待完成 3：已完成
 * 待确认 --> 拒单、接单
 * 待完成 --> 准备、完成
 * 已完成 --> 无
 */
class OnlineOrderDetailsDialog() :
    BaseViewModelDialogFragment<OnLineDataViewModel, DialogOnlineOrderDetailsBinding>() {
    /**
     * The status and order are kept in arguments, so the dialog Android rebuilds (rotation, process
     * restore) shows the same order.
     */
    constructor(status: Int, data: DataEntity2<OnlineOrderDetailsEntity.OrderListBean, MutableList<OnlineOrderDetailsBean>>) : this() {
        arguments = Bundle().apply {
            putInt(DATA, status)
            putSerializable(DATA_1, data.data1)
            // putSerializable needs a Serializable, so the list is copied into an ArrayList, which
            // is one.
            putSerializable(DATA_2, ArrayList(data.data2))
        }
    }

    /**
     * requireArguments throws if the fragment was made with the empty constructor and no arguments
     * were ever set.
     */
    val status by lazy { requireArguments().getInt(DATA) }

    @Suppress("UNCHECKED_CAST")
    val data by lazy {
        // The casts are unchecked, so they assume DATA_1 and DATA_2 were written by the secondary
        // constructor.
        DataEntity2(
            requireArguments().getSerializable(DATA_1) as OnlineOrderDetailsEntity.OrderListBean,
            requireArguments().getSerializable(DATA_2) as MutableList<OnlineOrderDetailsBean>
        )
    }
    private val foodsAdapter by lazy {
        OnlineOrderFoodsAdapter()
    }
    private val footerView by lazy { FooterOnlineOrderBinding.inflate(layoutInflater) }

    override fun initView() {
        super.initView()
        LogByDBUtil.recordJsonByDebug(
            GsonUtils.toJson(data),
            "接收到详细信息"
        )

        data.let {
            it.data1?.let { info ->
                viewBinding.tvFoodsCount.text =
                    "${
                        BizCalculate.convertBigDecimal(
                            info.allNum
                        ).toInt()
                    } items"
                viewBinding.tvOrderTime.text =
                    StringUtils.getNotNullValueWithWhippletree(info.arrival_time)
                // A middle dot is appended after the order number, or after the placeholder when
                // it is missing.
                viewBinding.tvOrderNo.text =
                    "${StringUtils.getNotNullValueWithWhippletree(info.number)}·"
                viewBinding.tvMember.text =
                    StringUtils.getNotNullValueWithWhippletree(info.username)
                // Subtotal and total both read order_total, so the footer always shows the same
                // amount twice.
                footerView.tvSubtotal.text =
                    StringFormat.formatPriceToText(info.order_total)
                footerView.tvTotal.text =
                    StringFormat.formatPriceToText(info.order_total)
                // 备注是空
                if (StringUtils.isNullOrEmpty(info.remark)) {
                    // The remark row is hidden when it is null or empty rather than left blank.
                    viewBinding.tvRemark.visibility = View.GONE
                } else {
                    viewBinding.tvRemark.visibility = View.VISIBLE
                    viewBinding.tvRemark.text = info.remark
                }
            }
            // The list and its footer are only set up when there are items, so an empty order
            // shows no subtotal or total.
            if (it.data2.isNotEmpty()) {
                viewBinding.recycler.layoutManager = LinearLayoutManager(mContext)
                viewBinding.recycler.adapter = foodsAdapter
                foodsAdapter.setList(it.data2)
                foodsAdapter.addFooterView(footerView.root)
            }
            // Runs whether or not the list was filled, so the action bar always matches the
            // status.
            convertBottomView(it.data1)
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvOne.setOnClickListener {
            dismiss()
            onCallBack?.onOneButton(data.data1)
        }
        viewBinding.tvTwo.setOnClickListener {
            dismiss()
            onCallBack?.onTwoButton(data.data1)
        }
        // Unlike the other two buttons, this one leaves the dialog open.
        viewBinding.tvThree.setOnClickListener {
            onCallBack?.onThreeButton(data.data1)
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.apply {

        }
    }

    private fun convertBottomView(order: OnlineOrderDetailsEntity.OrderListBean) {
        // 0 and 3 show the bar with both buttons hidden, 1 offers reject and accept, 2 offers
        // prepare or deliver and complete, and any other value hides the whole bar.
        when (status) {
            0 -> {
                viewBinding.llBottomAction.visibility = View.VISIBLE
                viewBinding.tvOne.visibility = View.GONE
                viewBinding.tvTwo.visibility = View.GONE
                viewBinding.spaceOne.visibility = View.GONE
                viewBinding.spaceTwo.visibility = View.GONE
            }

            1 -> { //待确认 --> 拒单、接单
                viewBinding.llBottomAction.visibility = View.VISIBLE
                viewBinding.tvOne.visibility = View.VISIBLE
                viewBinding.tvTwo.visibility = View.VISIBLE
                viewBinding.spaceOne.visibility = View.VISIBLE
                viewBinding.spaceTwo.visibility = View.VISIBLE
                viewBinding.tvOne.text = getString(R.string.rejected)
                viewBinding.tvTwo.text = getString(R.string.accept)

                // Resets tvOne's enabled state, which only case 2 turns off.
                viewBinding.tvOne.isEnabled = true
                var shape: ShapeDrawableBuilder = viewBinding.tvOne.shapeDrawableBuilder
                shape.setSolidColor(ContextCompat.getColor(mContext, R.color.red))
                // The new solid color takes effect only once the builder writes it back into the
                // background.
                shape.intoBackground()
            }

            2 -> { //待完成 --> 准备、完成
                viewBinding.llBottomAction.visibility = View.VISIBLE
                viewBinding.tvOne.visibility = View.VISIBLE
                viewBinding.tvTwo.visibility = View.VISIBLE
                viewBinding.spaceOne.visibility = View.VISIBLE
                viewBinding.spaceTwo.visibility = View.VISIBLE
                // Delivery orders label this button as delivery, other orders as prepared.
                viewBinding.tvOne.text =
                    if (order.isDistribution()) getString(R.string.delivery_2) else getString(R.string.prepared)
                viewBinding.tvTwo.text = getString(R.string.completed)
                var shape: ShapeDrawableBuilder = viewBinding.tvOne.shapeDrawableBuilder
                // Enabled only when call_status is not "1" and the order is either not a delivery
                // or has call_status "0". For example, call_status "2" enables it for a
                // non-delivery order but grays it out for a delivery order; a null call_status
                // behaves the same way.
                if (order.call_status != "1" &&
                    (!order.isDistribution() || order.call_status.equals("0"))
                ) {
                    viewBinding.tvOne.isEnabled = true
                    shape.setSolidColor(ContextCompat.getColor(mContext, R.color.orange_ff9))
                } else {
                    shape.setSolidColor(ContextCompat.getColor(mContext, R.color.color_gray))
                    viewBinding.tvOne.isEnabled = false
                }
                shape.intoBackground()
            }

            3 -> { //已完成 --> 无
                // Restores tvOne's enabled state; tvOne is hidden here anyway.
                viewBinding.tvOne.isEnabled = true
                viewBinding.llBottomAction.visibility = View.VISIBLE
                viewBinding.tvOne.visibility = View.GONE
                viewBinding.tvTwo.visibility = View.GONE
                viewBinding.spaceOne.visibility = View.GONE
                viewBinding.spaceTwo.visibility = View.GONE
            }

            else -> {
                viewBinding.tvOne.isEnabled = true
                // Unknown status values hide the whole action bar.
                viewBinding.llBottomAction.visibility = View.GONE
            }
        }
    }

    override fun getActivityDataViewModelClass(): Class<OnLineDataViewModel> =
        OnLineDataViewModel::class.java

    override fun initWindow() {
        val params = dialog?.window?.attributes
        // The window size is fixed at 420 by 270 dp, converted to pixels.
        params?.width = DensityUtils.dp2px(420f)
        params?.height = DensityUtils.dp2px(270f)
        params?.gravity = Gravity.CENTER
        // The edited attributes are assigned back to the window so that the new size and gravity
        // take effect.
        dialog?.window?.attributes = params
    }

    override fun initViewBinding() =
        DialogOnlineOrderDetailsBinding.inflate(layoutInflater, null, false)

    /**
     * When no callback is set, the first two buttons only close the dialog and the third does
     * nothing.
     */
    private var onCallBack: OnOnlineClickCallBack? = null
    fun setOnlineCallBack(callBack: OnOnlineClickCallBack) {
        this.onCallBack = callBack
    }

    /**
     * Each method receives the order shown in the dialog, so the caller can act on it without
     * keeping its own reference.
     */
    interface OnOnlineClickCallBack {
        // 在接口里定义回调方法
        fun onOneButton(bean: OnlineOrderDetailsEntity.OrderListBean)
        fun onTwoButton(bean: OnlineOrderDetailsEntity.OrderListBean)
        fun onThreeButton(bean: OnlineOrderDetailsEntity.OrderListBean)

    }
}
