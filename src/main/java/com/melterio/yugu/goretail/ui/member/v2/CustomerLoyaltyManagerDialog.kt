/*
 * A dialog for viewing, editing and saving the customer loyalty percentage held by
 * GlobalValueManager. On open, initData shows the stored percentage. Tapping the value opens a
 * number dialog, and its result is kept in the value field and redisplayed. Save sends value to
 * CustomerApiDataService on a background coroutine. The stored setting changes and the dialog
 * closes only when that request succeeds.
 */
package com.melterio.yugu.goretail.ui.member.v2

import android.view.Gravity
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogCustomerLoyaltySetBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerLoyaltyManagerDialog : BaseViewBindingDialogFragment<DialogCustomerLoyaltySetBinding>() {
    private val customerApiDataService by lazy { CustomerApiDataService() }
    /**
     * Starts equal to the stored percentage, so pressing save without editing hits the early
     * return in updateValue and sends no request.
     */
    var value:String = GlobalValueManager.getLoyaltyValue()
    override fun initData() {
        super.initData()
        notifyValue(GlobalValueManager.getLoyaltyValue())
    }
    override fun initEven() {
        super.initEven()

        viewBinding.apply {
            ctbHeader.setOnCloseListener {
                dismiss()
            }
            tvValue.setOnClickListener {
                showModifyLoyaltyValueDialog { value ->
                    this@CustomerLoyaltyManagerDialog.value = BizCalculate.getMin(value, "100")
                    notifyValue(this@CustomerLoyaltyManagerDialog.value)
                }
            }
            tvSave.setOnClickListener {
                updateValue()
            }
        }

    }

    fun notifyValue(value: String) {
        viewBinding.apply {
            tvValue.text = value + "%"
            // The tip amount is value divided by 100 at 4 decimal places, then multiplied by 100.
            // For example, "5" becomes 0.0500 and then 5.0000 before price formatting.
            tvTips.text =getString(
                R.string.based_on_this_percentage_a_customer_will_earn_x_in_loyalty_points_for_every_100_spent,
                StringFormat.formatPriceToText(
                    BizCalculate.multiply(
                        BizCalculate.divide(value, "100", 4),
                        "100"
                    )
                )
            )
        }
    }

    /**
     * 修改积分百分比
     */
    private fun showModifyLoyaltyValueDialog(f: (String) -> Unit) {
        val numberDialog = EditNumberDialog(
            title = getString(R.string.enter_percentage),
        )

        numberDialog.setOnConfirmCallBack { number ->
            f(number)
        }
        // showNow puts the number dialog on the parent fragment manager at once rather than
        // queuing the transaction.
        numberDialog.showNow(parentFragmentManager, null)
    }


    private fun updateValue() {
        // An unchanged percentage just closes the dialog and skips the network call.
        if (BizCalculate.equation(value, GlobalValueManager.getLoyaltyValue())) {
            dismiss()
            return
        }
        showLoadingDialog()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val queryResult = customerApiDataService.updateCustomerLoyalty(value)
                // The loading dialog is dismissed on the main thread before the result is checked,
                // so it closes on both success and failure.
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                }
                if (queryResult.success()) {
                    // The local setting is written only after the server accepts it. On failure
                    // the old value stays, the dialog stays open and the error message is shown as
                    // a toast.
                    GlobalValueManager.setLoyaltyValue(value)
                    withContext(Dispatchers.Main) {
                        dismiss()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showToast(msg = queryResult.errorMsg)
                    }
                }
            }
        }
    }


    override fun initViewBinding(): DialogCustomerLoyaltySetBinding {
        viewBinding = DialogCustomerLoyaltySetBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Sets a fixed 380 by 220 dp size, centred, and assigns the attributes back so the window
     * applies them.
     */
    override fun initWindow() {
        val window1 = dialog?.window
        val attributes = window1?.attributes
        attributes?.width = DensityUtils.dp2px(380f)
        attributes?.height = DensityUtils.dp2px(220f)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }
}
