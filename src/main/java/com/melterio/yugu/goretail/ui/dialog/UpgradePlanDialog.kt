/*
 * Centered 360 by 210 dp dialog for confirming an upgrade plan. Cancel only dismisses, and the
 * update button fires the optional callback before closing.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogUpgradePlanBinding
import com.xuexiang.xui.utils.DensityUtils

class UpgradePlanDialog : BaseViewBindingDialogFragment<DialogUpgradePlanBinding>() {

    override fun initViewBinding(): DialogUpgradePlanBinding {
        viewBinding = DialogUpgradePlanBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val attr = dialog?.window?.attributes
        attr?.width = DensityUtils.dp2px(360f)
        attr?.height = DensityUtils.dp2px(210f)
        attr?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        // Reassigning the edited attributes to the window applies the new size and centering.
        dialog?.window?.let {

            attr?.let { param->
                it.attributes = param
            }

        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            btnCancel.setOnClickListener {
                dismiss()
            }
            btnUpdate.setOnClickListener {
                // A null callback is skipped, so the tap still dismisses the dialog.
                confirmCallBack?.invoke()
                dismiss()
            }
        }
    }

    /**
     * Needs the binding inflated before it is called.
     */
    fun setUpdateTips(tips: String) {
        viewBinding.tvMsg.text = tips
    }

    private var confirmCallBack: (()->Unit) ?= null

    fun setOnConfirmCallBack(c: () -> Unit) {
        confirmCallBack = c
    }

}
