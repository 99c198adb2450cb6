/*
 * Shows a small centered confirmation dialog with a title, an optional content line and
 * cancel/confirm buttons. Each button runs an optional callback and then dismisses the dialog. The
 * text setters write straight into the view binding, so they only work once initViewBinding has
 * assigned viewBinding. The callback setters just store lambdas, which the click listeners read at
 * click time.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.melterio.yugu.goretail.databinding.DialogConfirmSecondaryBinding
import com.xuexiang.xui.utils.DensityUtils

class ConfirmSecondaryDialog :
    BaseViewBindingDialogFragment<DialogConfirmSecondaryBinding>() {
    override fun initViewBinding(): DialogConfirmSecondaryBinding {
        viewBinding = DialogConfirmSecondaryBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }


    override fun initWindow() {
        val attributes = dialog?.window?.attributes
        // Width is a fixed 200 dp converted to pixels, while the height follows the content; if
        // the dialog or its window is null, every step here is skipped.
        attributes?.width = DensityUtils.dp2px(200F)
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }

    fun setTips(tips: Int) {
        setTips(getString(tips))
    }

    fun setTips(tips: String) {
        viewBinding.tvTitle.text = tips
    }

    fun setCancelText(tips: Int) {
        viewBinding.tvCancel.text = getString(tips)
    }

    fun setCancelText(tips: String) {
        viewBinding.tvCancel.text = tips
    }

    fun setConfirmText(tips: Int) {
        viewBinding.tvConfirm.text = getString(tips)
    }

    fun setConfirmText(tips: String) {
        viewBinding.tvConfirm.text = tips
    }

    fun setContent(content: String) {
        viewBinding.tvContent.text = content
        // Besides setting the text, this forces visibility to VISIBLE, and nothing in this class
        // hides it again.
        viewBinding.tvContent.visibility = View.VISIBLE
    }

    fun setOnlyConfirm() {
        viewBinding.tvCancel.visibility = View.GONE
        // GONE removes both the cancel button and its spacer from the layout, leaving confirm as
        // the only action.
        viewBinding.space.visibility = View.GONE
    }

    override fun initEven() {
        super.initEven()

        viewBinding.apply {
            tvCancel.setOnClickListener {
                // The callback runs before dismiss, and an unset callback still lets the button
                // close the dialog.
                cancelCallBack?.invoke()
                dismiss()
            }

            tvConfirm.setOnClickListener {
                confirmCallBack?.invoke()
                dismiss()
            }
        }


    }

    private var cancelCallBack: (() -> Unit)? = null
    fun setOnCancelCallBack(callBack: () -> Unit) {
        this.cancelCallBack = callBack
    }

    private var confirmCallBack: (() -> Unit)? = null
    fun setOnConfirmCallBack(callBack: () -> Unit) {
        this.confirmCallBack = callBack
    }

}
