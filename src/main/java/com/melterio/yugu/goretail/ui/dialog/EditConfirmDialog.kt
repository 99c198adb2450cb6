/*
 * Shows a fixed-size dialog with a title and one text field, which is prefilled and preselected,
 * and hands the entered text to a confirm callback. setTitle, setHint, setInputType and
 * setDefaultContent only store values in fields. initData later copies those fields into the
 * views, so these setters belong before initData runs. setFocusOnContent instead reaches into the
 * binding directly and posts its focus request.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogEditConfirmBinding
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class EditConfirmDialog : BaseViewBindingDialogFragment<DialogEditConfirmBinding>() {
    /**
     * This is lateinit, so if setTitle has not been called by the time initData reads it, Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var title: String
    private var content: String = ""
    private var hint: String = ""
    /**
     * The value -1 marks that no input type was given, so the field keeps the input type from its
     * layout.
     */
    private var inputType: Int = -1


    override fun initViewBinding(): DialogEditConfirmBinding {
        viewBinding = DialogEditConfirmBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }


    override fun getDialogStyle(): Int {
        return R.style.AutoShowSoftInputDialog
    }

    override fun initWindow() {
        val attributes = dialog?.window?.attributes
        // Unlike the confirm dialogs, both dimensions are fixed here: 400 dp by 170 dp.
        attributes?.width = DensityUtils.dp2px(400F)
        attributes?.height = DensityUtils.dp2px(170F)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }

    override fun initData() {
        super.initData()
        viewBinding.apply {
            etContent.setText(content)
            etContent.hint = hint
            if (inputType != -1) {
                etContent.inputType = inputType
            }
            tvTitle.text = title
            // Selecting the prefilled text lets the first keystroke replace it.
            etContent.selectAll()
        }

        // showKeyboard is posted on the main looper with a 500 ms delay instead of being called at
        // once.
        Handler(Looper.getMainLooper()).postDelayed({ showKeyboard(viewBinding.etContent) }, 500)
    }


    override fun initEven() {
        super.initEven()
        initSoftInputListener()
        viewBinding.apply {
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvConfirm.setOnClickListener {
                // A null callback yields null, which is not false, so the dialog closes; only an
                // explicit false result keeps it open.
                if (onConfirm?.invoke(etContent.text.toString()) != false) {
                    dismiss()
                }
            }
        }
    }

    // Returning false keeps the dialog open.
    private var onConfirm: ((String) -> Boolean)? = null
    fun setOnConfirmCallBack(callBack: (String) -> Boolean) {
        this.onConfirm = callBack
    }


    fun setDefaultContent(content: String?) {
        this.content = StringUtils.getNotNullValueWithEmpty(content)
    }

    fun setFocusOnContent() {
        var dialog = this
        viewBinding.etContent.let {
            it.postDelayed({
                it.requestFocus()
                SoftKeyBoardUtils.showSoftKeyBoardWithActivity(dialog.requireActivity(), it)
            }, 500)
        }
    }

    fun setInputType(type: Int) {
        this.inputType = type
    }

    fun setTitle(titleRes: String) {
        title = titleRes
    }

    fun setHint(hint: String) {
        this.hint = hint
    }
}
