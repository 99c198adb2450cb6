/*
 * Shows a small centered result dialog whose only wired control, tvBack, closes it.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogTopUpResultBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.xuexiang.xui.utils.DensityUtils

class TopUpResultDialog : BaseViewBindingDialogFragment<DialogTopUpResultBinding>() {
    override fun initEven() {
        super.initEven()
        viewBinding.tvBack.setOnClickListener {
            dismiss()
        }
    }

    override fun initViewBinding(): DialogTopUpResultBinding {
        val inflate = DialogTopUpResultBinding.inflate(layoutInflater)
        // Assigned to the base field as well as returned, because initEven reads viewBinding to
        // attach the click listener.
        viewBinding = inflate
        return viewBinding
    }

    override fun initWindow() {
        val attributes = dialog?.window?.attributes
        // A fixed 240 by 170 dp is converted to pixels for the current density; if the dialog or
        // its window is null, nothing is applied.
        attributes?.width = DensityUtils.dp2px(240f)
        attributes?.height = DensityUtils.dp2px(170f)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }
}
