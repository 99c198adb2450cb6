/*
 * Shows a small centered 160 by 100 dp window with a text tip; the tip can be changed at any time
 * through the bound text view.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogProgressBinding
import com.xuexiang.xui.utils.DensityUtils

class ProgressDialog : BaseViewBindingDialogFragment<DialogProgressBinding>() {
    override fun initViewBinding(): DialogProgressBinding {
        viewBinding = DialogProgressBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {

        val attr = dialog?.window?.attributes
        attr?.width = DensityUtils.dp2px(160f)
        attr?.height = DensityUtils.dp2px(100f)
        attr?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        // Assigning the attributes back to the window is what applies the new size and gravity;
        // nothing changes if either the dialog or its window is missing.
        dialog?.window?.let {

            attr?.let { param->
                it.attributes = param
            }

        }
    }

    /**
     * Needs viewBinding to be inflated already, so call it only after the dialog's view exists.
     */
    fun setTipsContent(tips: String){
        viewBinding.tvTips.text = tips
    }


}
