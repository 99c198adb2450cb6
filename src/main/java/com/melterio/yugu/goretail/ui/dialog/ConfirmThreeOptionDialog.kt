/*
 * Shows a centered dialog with a title and three option buttons; each button runs its own optional
 * callback and then dismisses the dialog. The Int text setters resolve the string resource and
 * forward to the String versions. Those write into the view binding, so they need viewBinding to
 * have been assigned by initViewBinding first. The callback setters only store lambdas that are
 * read when a button is clicked, so they can be set at any time before a click.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.WindowManager
import com.melterio.yugu.goretail.databinding.DialogConfirmThreeOptionBinding
import com.xuexiang.xui.utils.DensityUtils

class ConfirmThreeOptionDialog :
    BaseViewBindingDialogFragment<DialogConfirmThreeOptionBinding>() {
    override fun initViewBinding(): DialogConfirmThreeOptionBinding {
        viewBinding = DialogConfirmThreeOptionBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }


    override fun initWindow() {
        val attributes = dialog?.window?.attributes
        // The sizing matches the two-button confirm dialog: 200 dp wide, with the height wrapping
        // the content.
        attributes?.width = DensityUtils.dp2px(200F)
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }

    fun setTitle(title: Int) {
        setTitle(getString(title))
    }

    fun setTitle(title: String) {
        viewBinding.title.text = title
    }

    fun setOptionOneText(title: Int) {
        setOptionOneText(getString(title))
    }

    fun setOptionOneText(title: String) {
        viewBinding.option1.text = title
    }

    fun setOptionTwoText(title: Int) {
        setOptionTwoText(getString(title))
    }

    fun setOptionTwoText(title: String) {
        viewBinding.option2.text = title
    }

    fun setOptionThreeText(title: Int) {
        setOptionThreeText(getString(title))
    }

    fun setOptionThreeText(title: String) {
        viewBinding.option3.text = title
    }


    override fun initEven() {
        super.initEven()

        viewBinding.apply {
            // Each option invokes its callback first and then dismisses; when its callback is
            // unset, an option only closes the dialog.
            option1.setOnClickListener {
                optionOneBack?.invoke()
                dismiss()
            }

            option2.setOnClickListener {
                optionTwoBack?.invoke()
                dismiss()
            }

            option3.setOnClickListener {
                optionThreeBack?.invoke()
                dismiss()
            }
        }


    }

    /**
     * Each option's callback lives in its own nullable field, and a later set call replaces it
     * rather than adding to it.
     */
    private var optionOneBack: (() -> Unit)? = null
    fun setOptionOneCallBack(callBack: () -> Unit) {
        this.optionOneBack = callBack
    }

    private var optionTwoBack: (() -> Unit)? = null
    fun setOptionTwoCallBack(callBack: () -> Unit) {
        this.optionTwoBack = callBack
    }

    private var optionThreeBack: (() -> Unit)? = null
    fun setOptionThreeCallBack(callBack: () -> Unit) {
        this.optionThreeBack = callBack
    }

}
