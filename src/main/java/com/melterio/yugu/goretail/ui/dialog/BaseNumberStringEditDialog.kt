/*
 * Dialog for typing a number string on an on-screen keyboard bound to tvContent, with optional
 * negative/positive sign buttons. On confirm, the text is checked by verifyResult when needVerify
 * allows. It is then prefixed with "-" if negative, passed to confirmCallBack, and the dialog is
 * dismissed. If the check fails, tvTips is shown and the dialog stays open until the next key
 * press hides the tip. Subclasses give the title and may override the check, the sign option, the
 * tip text and the symbol.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogEditNumberStrBinding
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

abstract class BaseNumberStringEditDialog(private val defaultContent: String? = null) :
    BaseViewBindingDialogFragment<DialogEditNumberStrBinding>() {

    /**
     * While null, confirming only dismisses the dialog.
     */
    protected var confirmCallBack: ((String) -> Unit)? = null

    /**
     * Starts false and changes only through the sign buttons or a subclass. Without inputNegative
     * the buttons are hidden, so only a subclass can set it.
     */
    protected var isNegative: Boolean = false

    override fun initViewBinding(): DialogEditNumberStrBinding {
        viewBinding = DialogEditNumberStrBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }

    override fun initWindow() {
        // Fixed 240x300 dp centred window. If the dialog or window is absent, attributes is null
        // and nothing is applied.
        val attributes = dialog?.window?.attributes
        attributes?.width = DensityUtils.dp2px(240f)
        attributes?.height = DensityUtils.dp2px(300f)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.setAttributes(attributes)
    }


    @CallSuper
    override fun initView() {
        super.initView()
        if (inputNegative()) {
            viewBinding.btnNegative.visibility = View.VISIBLE
            viewBinding.btnPositive.visibility = View.VISIBLE
        } else {
            viewBinding.btnNegative.visibility = View.GONE
            viewBinding.btnPositive.visibility = View.GONE
        }
        // The sign button colours are not set here. They keep their layout look until
        // notifyNegative first runs on a tap.
        viewBinding.tvNegative.visibility = View.GONE
    }

    @CallSuper
    override fun initData() {
        super.initData()
        viewBinding.tvContent.text = StringUtils.getNotNullValueWithEmpty(defaultContent)
        // Binds the keyboard after the default text is set, so keyboard edits start from
        // defaultContent.
        viewBinding.keyBoard.bindContentView(viewBinding.tvContent)
        viewBinding.keyBoard.setDelPadding(DensityUtils.dp2px(14f))
        viewBinding.tvTitle.text = setDialogTitle()
    }

    @CallSuper
    override fun initEven() {
        super.initEven()
        viewBinding.keyBoard.setOnAnyClickListener {
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when
            // it reappears.
            viewBinding.tvTips.visibility = View.INVISIBLE
        }

        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }

        viewBinding.ivConfirm.setOnClickListener {
            // Verification sees the unsigned text and the sign is added afterwards. For example,
            // "12.5" with isNegative set is delivered as "-12.5".
            val content = viewBinding.tvContent.text.toString()
            if (needVerify()) {
                if (verifyResult(content)) {
                    confirmCallBack?.invoke(if (isNegative) "-$content" else content)
                    dismiss()
                } else {
                    showErrorTips()
                }
            } else {
                confirmCallBack?.invoke(if (isNegative) "-$content" else content)
                dismiss()
            }
        }

        viewBinding.btnNegative.setOnClickListener {
            isNegative = true
            notifyNegative()

        }
        viewBinding.btnPositive.setOnClickListener {
            isNegative = false
            notifyNegative()
        }
    }

    abstract fun setDialogTitle(): String


    private fun showErrorTips() {
        viewBinding.tvTips.visibility = View.VISIBLE
    }

    /**
     * Both setters only change the tip text. It appears only after a failed verification.
     */
    protected fun setErrorTips(tips: String) {
        viewBinding.tvTips.text = tips
    }

    protected fun setTipsContent(str: String) {
        viewBinding.tvTips.text = str
    }

    protected fun setSymbol(symbol: String) {
        viewBinding.tvSymbol.text = symbol
    }

    /**
     *验证结果
     */
    open fun verifyResult(content: String): Boolean {
        return true
    }

    /**
     * The selected sign button gets an orange fill and white text, the other a white fill and
     * black text. tvNegative shows only while negative. Both builders are applied after their
     * colours are set.
     */
    private fun notifyNegative() {
        val negativeBuilder = viewBinding.btnNegative.shapeDrawableBuilder
        val positiveBuilder = viewBinding.btnPositive.shapeDrawableBuilder
        if (isNegative) {
            negativeBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.orange_ff9))
            positiveBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
            viewBinding.tvNegative.visibility = View.VISIBLE
            viewBinding.btnNegative.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            viewBinding.btnPositive.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        } else {
            viewBinding.tvNegative.visibility = View.GONE
            positiveBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.orange_ff9))
            negativeBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
            viewBinding.btnPositive.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            viewBinding.btnNegative.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
        positiveBuilder.intoBackground()
        negativeBuilder.intoBackground()
    }


    /**
     * Returning false skips verifyResult entirely, so any text is accepted.
     */
    open fun needVerify(): Boolean {
        return true
    }

    open fun inputNegative(): Boolean {
        return false
    }

    fun setOnConfirmCallBack(callBack: (String) -> Unit) {
        confirmCallBack = callBack
    }
}
