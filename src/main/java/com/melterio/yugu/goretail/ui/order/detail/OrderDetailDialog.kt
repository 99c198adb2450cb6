/*
 * Shows one order in a fixed-size centred dialog and fills its content area with a detail fragment
 * picked by the order's status. initData publishes the order number to an OrderManagerViewModel
 * scoped to this dialog. The child fragment fetches the same instance through its parent fragment
 * and reacts to that number. The close button in the header dismisses the dialog, and initWindow
 * sizes and centres the window.
 */
package com.melterio.yugu.goretail.ui.order.detail

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import com.melterio.yugu.goretail.databinding.DialogFragmentContentBinding
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerViewModel
import com.xuexiang.xui.utils.DensityUtils

class OrderDetailDialog() :
    BaseViewBindingDialogFragment<DialogFragmentContentBinding>() {
    /**
     * The order is kept in arguments, so the dialog Android rebuilds (rotation, process restore)
     * shows the same order.
     */
    constructor(order: Tb_OrderList) : this() {
        arguments = Bundle().apply { putSerializable(DATA, order) }
    }

    /**
     * Read lazily from arguments on first use, so the no-argument constructor alone would fail
     * here with no DATA entry.
     */
    private val order by lazy { requireArguments().getSerializable(DATA) as Tb_OrderList }

    /**
     * Scoped to this dialog; a child added to childFragmentManager that calls
     * ViewModelProvider(requireParentFragment()) gets this same instance.
     */
    private val selfViewModel: OrderManagerViewModel by lazy {
        ViewModelProvider(this)[OrderManagerViewModel::class.java]
    }

    override fun initViewBinding(): DialogFragmentContentBinding {
        val binding = DialogFragmentContentBinding.inflate(layoutInflater)
        setViewBinding(binding)
        return viewBinding
    }

    override fun initData() {
        super.initData()
        // Posted before the child is added, so a child that starts observing later still receives
        // the current order number.
        selfViewModel.postOrderNo(order.orderNo)

        // Statuses "2" and "6" share the completed layout; any other status adds no fragment and
        // the content area stays empty. A rebuilt dialog keeps the fragment its child fragment
        // manager restores.
        val fragment: BaseOrderDetailFragment? = when (order.orderStatus) {
            "0" -> {
                HoldOrderDetailFragment()
            }
            "1" -> {
                PendingOrderDetailFragment()
            }
            "2" -> {
                CompletedOrderDetailFragment()
            }
            "6" -> {
                CompletedOrderDetailFragment()
            }
            else -> null
        }
        // The findFragmentById check stops a second child from being stacked on top of one already
        // restored.
        if (null != fragment && childFragmentManager.findFragmentById(viewBinding.flContent.id) == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(viewBinding.flContent.id, fragment!!)
            transaction.commit()
        }
    }


    override fun initEven() {
        super.initEven()

        viewBinding.ctbHeader.setOnCloseListener {
            dismiss()
        }
    }


    override fun initWindow() {
        // 380 by 300 dp is converted to pixels for the current screen density.
        dialog?.window?.attributes?.width = DensityUtils.dp2px(380f)
        dialog?.window?.attributes?.height = DensityUtils.dp2px(300f)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // Writing the attributes back to the window is what makes the width, height and gravity
        // changes take effect.
        dialog?.window?.attributes = dialog?.window?.attributes
    }

}
