/*
 * Collects a barcode name and a barcode in a centred dialog, optionally prefilled from an existing
 * BarcodeListBean, and passes a newly built bean to the callback f when the header action is
 * tapped. initData copies the given bean's non-empty fields into the inputs, and saveData reads
 * them back only when both are non-empty. The action closes the dialog before saving, so an
 * incomplete entry just closes it without calling f.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.text.Editable
import android.view.Gravity
import com.melterio.yugu.goretail.databinding.DialogAddMultiBarcodeBinding
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

/**
 * des 新增条码弹出层
 */
class AddMultiBarcodeDialog(
    val bean: BarcodeListBean?,
    var f: (data: BarcodeListBean) -> Unit
) : BaseViewBindingDialogFragment<DialogAddMultiBarcodeBinding>() {
    override fun initView() {
        super.initView()
        viewBinding.ettiBarcode.setMaxLength(13)
    }

    override fun initEven() {
        super.initEven()

        viewBinding.catbHeader.setOnBackListener {
            dismiss()
        }
        viewBinding.catbHeader.setOnActionListener {
            dismiss()
            saveData()
        }
        viewBinding.ettiBarcodeName.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
            }
        })

        viewBinding.ettiBarcode.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
            }
        })
    }

    override fun initData() {
        super.initData()
        // With a null bean both inputs keep their layout defaults; an empty name or barcode leaves
        // only that input untouched.
        bean?.let {
            if (!StringUtils.isNullOrEmpty(bean.barcode_name)) {
                viewBinding.ettiBarcodeName.setContent(bean.barcode_name)
            }
            if (!StringUtils.isNullOrEmpty(bean.barcode)) {
                viewBinding.ettiBarcode.setContent(bean.barcode)
            }
        }
    }

    /**
     * Builds a fresh BarcodeListBean instead of editing bean, so the caller receives a new object;
     * if either field is empty it returns without calling f.
     */
    private fun saveData() {
        if (StringUtils.isNullOrEmpty(viewBinding.ettiBarcodeName.getContent())) return
        if (StringUtils.isNullOrEmpty(viewBinding.ettiBarcode.getContent())) return
        val barcodeListBean = BarcodeListBean()
        barcodeListBean.barcode_name = viewBinding.ettiBarcodeName.getContent()
        barcodeListBean.barcode = viewBinding.ettiBarcode.getContent()
        f(barcodeListBean)
    }

    override fun initViewBinding(): DialogAddMultiBarcodeBinding {
        // Stores the inflated binding in viewBinding as well as returning it.
        viewBinding = DialogAddMultiBarcodeBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        //设置窗口参数
        val window = dialog?.window?.attributes
        window?.width = DensityUtils.dp2px(320f)
        window?.height = DensityUtils.dp2px(240f)
        window?.gravity = Gravity.CENTER
        // Assigning the attributes back applies the 320 by 240 dp size; with no dialog or window
        // nothing changes.
        dialog?.window?.attributes = window
    }
}
