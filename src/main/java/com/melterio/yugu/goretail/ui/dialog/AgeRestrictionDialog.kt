/*
 * Shows a centred 320 by 200 dp dialog with decline and accept buttons, each of which closes the
 * dialog and then reports the choice through the OnHandleCallBack given to setOnHandleCallBack.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogAgeRestrictionBinding
import com.xuexiang.xui.utils.DensityUtils

class AgeRestrictionDialog: BaseViewBindingDialogFragment<DialogAgeRestrictionBinding>() {
    /**
     * Stays null until setOnHandleCallBack is called; while null, both buttons only dismiss the
     * dialog.
     */
    private var onHandleCallBack: OnHandleCallBack? = null

    override fun initEven() {
        super.initEven()
        viewBinding.btDecline.setOnClickListener {
            dismiss()
            onHandleCallBack?.onDecline()
        }

        viewBinding.btAccept.setOnClickListener {
            dismiss()
            onHandleCallBack?.onAccept()
        }
    }

    override fun initViewBinding(): DialogAgeRestrictionBinding {
        return DialogAgeRestrictionBinding.inflate(layoutInflater, null, false)
    }

    override fun initWindow() {
        val window = dialog?.window?.attributes
        window?.width = DensityUtils.dp2px(320f)
        window?.height = DensityUtils.dp2px(200f)
        window?.gravity = Gravity.CENTER
        dialog?.window?.attributes = window
    }

    /**
     * Must be called before a button is tapped to receive that choice; a later call replaces the
     * earlier callback.
     */
    fun setOnHandleCallBack(callBack: OnHandleCallBack){
        this.onHandleCallBack = callBack
    }

    interface OnHandleCallBack{
        fun onDecline()
        fun onAccept()
    }
}
