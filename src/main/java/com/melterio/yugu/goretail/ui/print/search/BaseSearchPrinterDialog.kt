/*
 * Base dialog for picking a printer: it inflates the search layout, sizes its window to 360 by 280
 * dp centred, and shows Tb_Printer rows in a vertical list. Tapping a row hands that printer to
 * the registered callback and then dismisses the dialog. Subclasses supply fetchData, which runs
 * once during data setup and again each time the header action is clicked.
 */
package com.melterio.yugu.goretail.ui.print.search

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.databinding.DialogSearchDeviceBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.xuexiang.xui.utils.DensityUtils

abstract class BaseSearchPrinterDialog : BaseViewBindingDialogFragment<DialogSearchDeviceBinding>() {

    /**
     * Set through setOnConfirmCallBack; if it was never set, a tap only dismisses the dialog.
     */
    private var callBack: ((Tb_Printer) -> Unit)? = null

    /**
     * 展示选择列表，点击事件
     */
    protected val contentAdapter: PrinterDeviceAdapter by lazy {
        PrinterDeviceAdapter().apply {
            // The printer at data[position] is passed to the callback before dismiss, so the
            // callback sees the tapped row.
            setOnItemClickListener { _, _, position ->
                callBack?.invoke(data[position])
                dismiss()
            }
        }
    }

    override fun initViewBinding(): DialogSearchDeviceBinding {
        return DialogSearchDeviceBinding.inflate(layoutInflater,null,false).also {
            viewBinding = it
        }
    }

    override fun initWindow() {
        dialog?.window?.attributes?.also {
            it.width = DensityUtils.dp2px(360f)
            it.height = DensityUtils.dp2px(280f)
            it.gravity = Gravity.CENTER
        }
        // Assigning the attributes back to the window is what applies the width, height and
        // gravity changed above.
        dialog?.window?.also { window ->
            dialog?.window?.attributes?.also { attributes ->
                window.attributes = attributes
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.rvContent.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = contentAdapter
        }
    }

    override fun initData() {
        super.initData()
        fetchData()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.cstHeader.setOnCloseListener {
            dismiss()
        }
        viewBinding.cstHeader.setOnAfterActionClickListener {
            fetchData()
        }
    }

    /**
     * Each subclass loads or scans printers here and fills contentAdapter.
     */
    abstract fun fetchData()

    fun setOnConfirmCallBack(callBack: (Tb_Printer) -> Unit) {
        this.callBack = callBack
    }


}
