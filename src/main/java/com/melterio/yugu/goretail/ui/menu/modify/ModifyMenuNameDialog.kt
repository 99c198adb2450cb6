/*
 * Shows a centred, fixed-size dialog for renaming a menu: the edit field starts with the given
 * name, and Save passes the field's current text to the callback set through setOnConfirmCallBack
 * and then closes, while the header's close control only dismisses.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogModifyMenuNameBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.xuexiang.xui.utils.DensityUtils

class ModifyMenuNameDialog(private val defaultName: String) :
    BaseViewBindingDialogFragment<DialogModifyMenuNameBinding>() {

    override fun initViewBinding() =
        DialogModifyMenuNameBinding.inflate(layoutInflater).also { viewBinding = it }

    override fun initWindow() {
        dialog?.window?.apply {
            val wlp = attributes
            wlp.width = DensityUtils.dp2px(360f)
            wlp.height = DensityUtils.dp2px(280f)
            wlp.gravity = Gravity.CENTER
            attributes = wlp
        }
    }

    override fun initData() {
        super.initData()
        viewBinding.cetMenuName.setText(defaultName)
    }

    /**
     * Stays null until setOnConfirmCallBack is called; without it, Save still closes the dialog
     * but reports nothing.
     */
    private var confirmCallBack: ((String) -> Unit)? = null

    fun setOnConfirmCallBack(f: (String) -> Unit) {
        confirmCallBack = f
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            tvSave.setOnClickListener {
                // The callback runs before dismiss, so the caller receives the text while the
                // dialog is still showing.
                confirmCallBack?.invoke(cetMenuName.text.toString())
                dismiss()
            }
            cstbHeader.setOnCloseListener { dismiss() }
        }
    }
}
