/*
 * Centered 360 by 280 dp dialog that asks for confirmation of an update. Cancel only dismisses.
 * Update runs the optional confirm callback, then dismisses.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogCustomUpdateBinding
import com.xuexiang.xui.utils.DensityUtils

class UpdateApkDialog(var url: String) : BaseViewBindingDialogFragment<DialogCustomUpdateBinding>() {

    override fun initViewBinding(): DialogCustomUpdateBinding {
        viewBinding = DialogCustomUpdateBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val attr = dialog?.window?.attributes
        attr?.width = DensityUtils.dp2px(360f)
        attr?.height = DensityUtils.dp2px(280f)
        attr?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        // Writing the attributes back is what applies the size and gravity to the window.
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
                // Runs before dismiss; with no callback set, the button just closes the dialog.
                confirmCallBack?.invoke()
                dismiss()
            }
        }
    }

    /**
     * Writes to the bound view, so the binding must already be inflated.
     */
    fun setUpdateTips(tips: String) {
        viewBinding.tvMsg.text = tips
    }

    private var confirmCallBack: (()->Unit) ?= null

    fun setOnConfirmCallBack(c: () -> Unit) {
        confirmCallBack = c
    }

}
