/*
 * A centered dialog fragment, sized 360 by 280 dp, for editing the receipt footer text. The host
 * registers a callback and pre-fills the text. Save passes the trimmed text to the callback and
 * then closes the dialog, while the close icon dismisses without calling the callback.
 */
package com.melterio.yugu.goretail.ui.manage.store

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogModifyStoreReceiptFootBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.xuexiang.xui.utils.DensityUtils

class ModifyStoreReceiptFootDialog :
    BaseViewBindingDialogFragment<DialogModifyStoreReceiptFootBinding>() {

    /**
     * Stays null until setOnConfirmCallBack is called. In that case Save only dismisses the
     * dialog.
     */
    private var confirmCallBack: ((String) -> Unit)? = null
    private val content: String
        get() {
            // Read on demand and trimmed, so "  Thanks  " is passed on as "Thanks".
            return viewBinding.etContent.text.toString().trim()
        }

    override fun initEven() {
        super.initEven()
        viewBinding.imClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvSave.setOnClickListener {
            confirmCallBack?.invoke(content)
            dismiss()
        }
    }

    /**
     * Writes into viewBinding, so it needs the dialog's views to exist already. The cursor is
     * placed at the end of the text.
     */
    fun setDefaultContent(str: String) {
        viewBinding.etContent.setText(str)
        viewBinding.etContent.setSelection(str.length)
    }

    override fun initViewBinding(): DialogModifyStoreReceiptFootBinding {
        viewBinding = DialogModifyStoreReceiptFootBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        // If the dialog or its window is not there yet, lp is null and no attribute is changed.
        val lp = dialog?.window?.attributes
        lp?.width = DensityUtils.dp2px(360f)
        lp?.height = DensityUtils.dp2px(280f)
        lp?.gravity = Gravity.CENTER

        dialog?.window?.attributes = lp
    }

    fun setOnConfirmCallBack(c: (String) -> Unit) {
        confirmCallBack = c
    }

}
