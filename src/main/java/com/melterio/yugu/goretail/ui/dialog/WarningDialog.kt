/*
 * Centered 320 by 240 dp dialog that shows the warning text given by the string resource tipsRes.
 * The OK button only dismisses it.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogWarningBinding
import com.xuexiang.xui.utils.DensityUtils

/**
 * 警告弹窗
 */
class WarningDialog(private val tipsRes: Int) : BaseViewBindingDialogFragment<DialogWarningBinding>() {

    override fun initViewBinding(): DialogWarningBinding {
        viewBinding = DialogWarningBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val attr = dialog?.window?.attributes
        attr?.width = DensityUtils.dp2px(320f)
        attr?.height = DensityUtils.dp2px(240f)
        attr?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        // The changed size and gravity reach the window only through this reassignment.
        dialog?.window?.let {

            attr?.let { param->
                it.attributes = param
            }

        }
    }

    override fun initView() {
        super.initView()
        // The Int overload of setText reads tipsRes as a resource id, and an id that doesn't exist
        // throws Resources.NotFoundException.
        viewBinding.tvTips.setText(tipsRes)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvOk.setOnClickListener {
            dismiss()
        }
    }

}
