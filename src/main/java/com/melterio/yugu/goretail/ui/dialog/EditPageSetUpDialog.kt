/*
 * Shows a small single-field text dialog. Its title, starting text, hint and input type are stored
 * by setters before display and applied to the EditText in initData. Once shown, the text is fully
 * selected and the soft keyboard is raised after a 500 ms delay. Confirm passes the text to an
 * optional callback whose boolean result decides whether the dialog closes.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogEditPageSetUpBinding
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class EditPageSetUpDialog :
    BaseViewBindingDialogFragment<DialogEditPageSetUpBinding>() {
    private var onConfirm: ((string: String) -> Boolean)? = null
    /**
     * lateinit, so setTitle must be called before initData runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: String
    /**
     * -1 means no override, so the layout's own input type is kept.
     */
    private var inputType: Int = -1
    private var content = ""
    private var hint = ""
    override fun initViewBinding(): DialogEditPageSetUpBinding {
        setViewBinding(DialogEditPageSetUpBinding.inflate(layoutInflater, null, false))
        return viewBinding
    }

    override fun initWindow() {
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.width = DensityUtils.dp2px(180f)
        attributes?.height = DensityUtils.dp2px(120f)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }

    override fun initData() {
        super.initData()
        viewBinding.etContent.setText(content)
        viewBinding.etContent.hint = hint
        if (inputType != -1) {
            viewBinding.etContent.inputType = inputType
        }
        viewBinding.tvTitle.text = title
        viewBinding.etContent.selectAll()
        // Defers showKeyboard by 500 ms on the main thread, after the text has been set and
        // selected.
        Handler(Looper.getMainLooper()).postDelayed({
            showKeyboard(viewBinding.etContent)
        }, 500L)
    }

    override fun initEven() {
        super.initEven()
        initSoftInputListener()
        viewBinding.ivCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.tvConfirm.setOnClickListener {
            // A null callback always dismisses. Otherwise the dialog stays open when the callback
            // returns false, so the caller can reject the text.
            if (onConfirm == null || onConfirm?.invoke(viewBinding.etContent.text.toString()) == true) {
                dismiss()
            }
        }
    }

    override fun getDialogStyle(): Int {
        return R.style.AutoShowSoftInputDialog
    }

    /**
     * null is passed through getNotNullValueWithEmpty. The stored value reaches the EditText only
     * in initData, so this must be called before the dialog is shown.
     */
    fun setDefaultContent(content: String?) {
        this.content = StringUtils.getNotNullValueWithEmpty(content)
    }

    fun setFocusOnContent() {
        // Uses viewBinding, so it is only usable after the binding has been created. Focus and
        // keyboard follow 500 ms later.
        viewBinding.etContent.postDelayed({
            viewBinding.etContent.requestFocus()
            SoftKeyBoardUtils.showSoftKeyBoardWithActivity(requireActivity(), viewBinding.etContent)
        }, 500L)

    }

    fun setHint(hint: String) {
        this.hint = hint
    }

    fun setInputType(type: Int) {
        inputType = type
    }

    fun setOnConfirmCallBack(callBack: ((string: String) -> Boolean)) {
        onConfirm = callBack
    }

    fun setTitle(titleRes: String) {
        title = titleRes
    }
}
