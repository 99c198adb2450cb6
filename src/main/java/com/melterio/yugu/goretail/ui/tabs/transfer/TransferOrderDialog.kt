/*
 * Shows the food items of two orders side by side and lets the user move items from the first
 * order's list to the second order's list, and back again, before saving the result. The view
 * model loads both orders and their item lists, keeps track of which items have been moved, and
 * computes totals, balances and whether saving is allowed. Each move updates the view model first
 * and then the two adapters. Afterwards the totals, balances and confirm button are redrawn from
 * the adapters' current data. Confirming sends the four amounts shown on screen to the view model.
 * Its result is passed to the registered callback, and the dialog then closes.
 */
package com.melterio.yugu.goretail.ui.tabs.transfer

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.databinding.DialogTransferOrderBinding
import com.xuexiang.xui.utils.DensityUtils

/**
 * fromOrderNo, toOrderNo and toOrderIsEmpty are only used as the arguments to fetchData when the
 * dialog loads its data.
 */
class TransferOrderDialog(
    private val fromOrderNo: String,
    private val toOrderNo: String,
    private val toOrderIsEmpty: Boolean = false
) : BaseViewBindingDialogFragment<DialogTransferOrderBinding>() {
    /**
     * Scoped to this dialog through ViewModelProvider(this), so the record of moved items lasts as
     * long as the fragment and not longer.
     */
    private val dataViewModel: TransferOrderViewModel by lazy {
        ViewModelProvider(this)[TransferOrderViewModel::class.java]
    }
    private val fromFoodsAdapter: TransferFoodAdapter by lazy {
        TransferFoodAdapter().apply {
            // The item is read with getItem before removeAt, because removing it shifts the
            // positions of the items that follow. The view model records the move before the item
            // is put into the target list.
            setOnItemClickListener { _, _, position ->
                beTransferFood(getItem(position))
                removeAt(position)
                notifyAfterTransferActionView()
            }
        }
    }
    private val toFoodsAdapter: TransferFoodAdapter by lazy {
        TransferFoodAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Only items the view model recognises by carID as moved in this dialog can go
                // back. Items that already belonged to the target order ignore the tap.
                if (dataViewModel.isBeTransferFood(item.carID)) {
                    revokeTransferFood(item)
                    removeAt(position)
                    notifyAfterTransferActionView()
                }
            }
        }
    }
    /**
     * Stays null until setOnConfirmCallBack is called. In that case a successful save just closes
     * the dialog without telling anyone.
     */
    private var confirmCallBack: ((Boolean, String, String) -> Unit)? = null

    override fun initView() {
        super.initView()
        viewBinding.apply {
            rvFromTransferFood.layoutManager = LinearLayoutManager(mContext)
            rvFromTransferFood.adapter = fromFoodsAdapter
            rvToTransferFood.layoutManager = LinearLayoutManager(mContext)
            rvToTransferFood.adapter = toFoodsAdapter
        }
    }

    override fun initData() {
        super.initData()
        // The loading dialog is closed by whichever observer fires first: the error, the save
        // result or the fetched data.
        showLoadingDialog()
        dataViewModel.fetchData(fromOrderNo, toOrderNo, toOrderIsEmpty)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            tvCancel.setOnClickListener {
                dismiss()
            }
            llTransferAll.setOnClickListener {
                // With items in the first list, all of them are handed to the view model and added
                // to the top of the second list, and the first list is emptied. With an empty
                // first list, transferAllFood gets an empty list and both lists are rebuilt from
                // the view model's own item data.
                fromFoodsAdapter.data.let {
                    if (it.isNotEmpty()) {
                        dataViewModel.transferAllFood(it)
                        toFoodsAdapter.addData(0, it)
                        fromFoodsAdapter.setNewInstance(mutableListOf())
                    } else {
                        dataViewModel.transferAllFood(emptyList())
                        fromFoodsAdapter.setNewInstance(dataViewModel.getFromTransferFoodData().toMutableList())
                        toFoodsAdapter.setNewInstance(dataViewModel.getToTransferFoodData().toMutableList())
                    }
                }
                notifyAfterTransferActionView()
            }
            tvConfirm.setOnClickListener {
                // Saving needs canConfirm and also a first-order balance of at least zero, read
                // back from its text. For example, a shown balance that parses to -5.00 opens the
                // tips dialog instead of saving.
                if(dataViewModel.canConfirm()) {
                    if (
                        BizCalculate.greaterOrEqualZero(
                            StringFormat
                                .unFormatPrice(tvFromBalance.text.toString())
                        )
                    ) {
                        showLoadingDialog()
                        // The amounts are parsed from the text views, so they are the values the
                        // notify methods last wrote, not freshly computed ones.
                        dataViewModel.onSaveTransferData(
                            StringFormat.unFormatPrice(tvFromTotal.text.toString()),
                            StringFormat.unFormatPrice(tvFromBalance.text.toString()),
                            StringFormat.unFormatPrice(tvToTotal.text.toString()),
                            StringFormat.unFormatPrice(tvToBalance.text.toString())
                        )
                    } else {
                        showErrorBalanceTipsDialog()
                    }
                }
            }
        }
        dataViewModel.apply {
            errorMessage.observe(this@TransferOrderDialog) {
                dismissLoadingDialog()
                // The loading dialog is always closed, but a toast appears only when the message
                // in the pair's second value is not null or empty.
                if (!StringUtils.isNullOrEmpty(it.second)) {
                    showToast(msg = it.second)
                }
            }
            resultEntity.observe(this@TransferOrderDialog) {
                dismissLoadingDialog()
                confirmCallBack?.invoke(it.data1, it.data2, it.data3)
                dismiss()
            }
            fetchLiveData.observe(this@TransferOrderDialog) {
                dismissLoadingDialog()
                val fromOrder = it.data1
                val toOrder = it.data2
                // The fetched lists are copied into mutable lists because the adapters add and
                // remove items in them as the user moves food.
                fromFoodsAdapter.setNewInstance(it.data3.toMutableList())
                toFoodsAdapter.setNewInstance(it.data4.toMutableList())
                notifyFromOrder(fromOrder)
                notifyToOrder(toOrder)
            }
        }
    }

    private fun notifyFromOrder(fromOrder: Tb_OrderList) {
        viewBinding.apply {
            tvFromTableNo.text =
                StringUtils.getNotNullValue(fromOrder.customTableNo, fromOrder.tableNo)
            tvFromBalance.text =
                StringFormat.formatPriceToText(dataViewModel.getFromBalance(fromOrder.totalPrice))
            // Recomputes the total and balance from the items currently in the first list.
            notifyFromTotalAndBalance()
        }
    }

    private fun notifyToOrder(toOrder: Tb_OrderList) {
        viewBinding.apply {
            tvToTableNo.text =
                StringUtils.getNotNullValue(toOrder.customTableNo, toOrder.tableNo)
            tvToBalance.text =
                StringFormat.formatPriceToText(dataViewModel.getToBalance(toOrder.totalPrice))
            notifyToTotalAndBalance()
        }
    }

    /**
     * Runs after every move so that both sides' figures and the confirm button state match the
     * adapters' current data.
     */
    private fun notifyAfterTransferActionView() {
        notifyFromTotalAndBalance()
        notifyToTotalAndBalance()
        notifyConfirmEnable()
    }

    /**
     * The total comes from getTotal over the items left in the first list, and the balance from
     * getFromBalance of that total. The balance turns red when it falls below zero, which is the
     * same test the confirm handler uses to refuse saving.
     */
    private fun notifyFromTotalAndBalance() {
        val totalPrice = dataViewModel.getTotal(fromFoodsAdapter.data)
        val fromBalance = dataViewModel.getFromBalance(totalPrice)
        viewBinding.apply {
            tvFromTotal.text = StringFormat.formatPriceToText(totalPrice)
            tvFromBalance.text = StringFormat.formatPriceToText(fromBalance)
            val color = if (BizCalculate.greaterOrEqualZero(fromBalance)) ContextCompat.getColor(mContext, R.color.color_tv_333) else ContextCompat.getColor(mContext, R.color.red)
            tvFromBalance.setTextColor(color)
        }
    }

    /**
     * Same calculation for the second list through getToBalance, but without the colour change.
     */
    private fun notifyToTotalAndBalance() {
        val price = dataViewModel.getTotal(toFoodsAdapter.data)
        val toBalance = dataViewModel.getToBalance(price)
        viewBinding.apply {
            tvToTotal.text = StringFormat.formatPriceToText(price)
            tvToBalance.text = StringFormat.formatPriceToText(toBalance)
        }
    }

    /**
     * The view model is updated before the adapter, so any later check on that item, such as
     * isBeTransferFood, already sees it as moved.
     */
    private fun beTransferFood(foods: Bt_OrderFoods) {
        dataViewModel.addReadyTransferFood(foods)
        toFoodsAdapter.addData(0, foods)
    }

    /**
     * Reverses beTransferFood: the view model drops the item and it goes back to the top of the
     * first list.
     */
    private fun revokeTransferFood(foods: Bt_OrderFoods) {
        dataViewModel.removeReadyTransferFood(foods)
        fromFoodsAdapter.addData(0, foods)
    }

    /**
     * Enables the button and colours it green, or disables it and colours it grey, depending on
     * canConfirm. The click handler checks canConfirm again anyway.
     */
    private fun notifyConfirmEnable() {
        if (dataViewModel.canConfirm()) {
            viewBinding.let {
                it.tvConfirm.apply {
                    isEnabled = true
                    isClickable = true
                    shapeDrawableBuilder.setSolidColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.green
                        )
                    ).intoBackground()
                }
            }
        } else {
            viewBinding.let {
                it.tvConfirm.apply {
                    isEnabled = false
                    isClickable = false
                    shapeDrawableBuilder.setSolidColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.grey_999999
                        )
                    ).intoBackground()
                }
            }
        }
    }

    /**
     * Shown on the parent fragment manager with only a confirm button. The text setters are called
     * after showNow has already displayed the dialog.
     */
    private fun showErrorBalanceTipsDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(this@TransferOrderDialog.parentFragmentManager, null)
            setOnlyConfirm()
            setConfirmText(R.string.ok)
            setTips(R.string.you_cannot_leave_an_order_with_a_negative_balance_please_adjust_your_moved_items_to_make_the_order_balance_equal_to_or_greater_than_0)
        }
    }

    /**
     * Must be registered before the user confirms. The three arguments are passed through from the
     * view model's result entity.
     */
    fun setOnConfirmCallBack(f: (Boolean, String, String) -> Unit) {
        confirmCallBack = f
    }

    /**
     * The inflated binding is stored in viewBinding as well as returned, because the other methods
     * read it from that field.
     */
    override fun initViewBinding(): DialogTransferOrderBinding {
        viewBinding = DialogTransferOrderBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Makes the window a fixed 520 by 320 dp and centres it. Nothing changes if the dialog or its
     * window is null.
     */
    override fun initWindow() {
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(520F)
            height = DensityUtils.dp2px(320F)
            gravity = Gravity.CENTER
        }?.let {
            dialog?.window?.setAttributes(it)
        }
    }
}
