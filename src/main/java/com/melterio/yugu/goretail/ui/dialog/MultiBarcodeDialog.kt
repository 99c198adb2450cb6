/*
 * Lets the user edit a product's extra barcodes: it reads them from a JSON string and returns the
 * edited list as a JSON string through f. initData parses the input into resultList and adds a
 * final row whose barcode_id is "Add"; the adapter shows that row as the add control. A new
 * barcode comes from AddMultiBarcodeDialog and goes to the view model's checkBarcode. Its
 * checkRepeat result then either inserts the bean or shows an "already exists" notice. The header
 * action calls saveDate, which serializes every row except the "Add" row.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogPriceLevelBinding
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.ui.adapter.MultiBarcodeAdapter
import com.melterio.yugu.goretail.ui.viewmodel.MultiBarcodeViewModel
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

/**
 * 商品多条码
 */
class MultiBarcodeDialog(
    private val multiBarcode: String,
    var f: (multiBarcodeList: String) -> Unit,
) :
    BaseViewModelDialogFragment<MultiBarcodeViewModel, DialogPriceLevelBinding>() {

    /**
     * The adapter is given this same list through setNewInstance, so removeAt and add on it change
     * the rows shown once notifyDataSetChanged runs.
     */
    val resultList: MutableList<BarcodeListBean> = arrayListOf()

    private val adapter: MultiBarcodeAdapter by lazy {
        MultiBarcodeAdapter().apply {
            addChildClickViewIds(
                R.id.tvAdd,
                R.id.imDelete,
                R.id.barcodeName,
                R.id.barcode,
            )
            // Position indexes resultList directly, since the adapter holds that list.
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.tvAdd -> {
                        addBarcode()
                    }
                    R.id.barcodeName, R.id.barcode -> {
                        // The tapped bean is changed in place, so the new name and code go into
                        // resultList with no copy.
                        AddMultiBarcodeDialog(item) { bean ->
                            item.barcode_name = bean.barcode_name
                            item.barcode = bean.barcode
                            notifyDataSetChanged()
                        }.show(parentFragmentManager, null)
                    }
                    R.id.imDelete -> {
                        resultList.removeAt(position)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun initViewBinding(): DialogPriceLevelBinding {
        viewBinding = DialogPriceLevelBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView() {
        super.initView()
        viewBinding.apply {
            catbHeader.setTitle(LanguageUtil.getString(R.string.string_add_another_barcode))
            recycler.layoutManager = LinearLayoutManager(mContext)
            recycler.adapter = adapter
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.catbHeader.setOnBackListener {
            dismiss()
        }
        viewBinding.catbHeader.setOnActionListener {
            dismiss()
            saveDate()
        }
    }

    override fun initData() {
        super.initData()
        // This "Add" id marks the add-control row, and saveDate filters it out.
        val addBean = BarcodeListBean()
        addBean.barcode_id = "Add"
        // A null or empty input starts the list with only the "Add" row.
        if (StringUtils.isNullOrEmpty(multiBarcode)) {
            resultList.add(addBean)
            adapter.setNewInstance(resultList)
        } else {
            val list =
                GsonUtils.fromJson<List<BarcodeListBean>>(
                    multiBarcode,
                    object : TypeToken<List<BarcodeListBean>>() {}.type
                )
            resultList.addAll(list)
            resultList.add(addBean)
            adapter.setNewInstance(resultList)
        }
    }

    override fun getActivityDataViewModelClass(): Class<MultiBarcodeViewModel> =
        MultiBarcodeViewModel::class.java

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.checkRepeat.observe(this) {
            if (it.first) {
                // New barcodes go in at index 0, which keeps the "Add" row last.
                resultList.add(0, it.second)
                adapter.notifyDataSetChanged()

            } else {
                // When the check fails, the bean is not added, and the notice shows its barcode.
                showBarcodeExistsDialog(it.second.barcode)
            }
        }
    }

    override fun initWindow() {
        val params = dialog?.window?.attributes
        // The dialog has a fixed size of 320 by 240 dp, centred on screen.
        params?.width = DensityUtils.dp2px(320F)
        params?.height = DensityUtils.dp2px(240F)
        params?.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    private fun addBarcode() {
        AddMultiBarcodeDialog(null) {
            dataViewModel.checkBarcode(it)
        }.show(parentFragmentManager, null)
    }

    private fun showBarcodeExistsDialog(name: String) {
        ConfirmSecondaryDialog().run {
            showNow(this@MultiBarcodeDialog.parentFragmentManager, null)
            setTips(R.string.barcode_already_exists)
            setContent(name)
            setOnlyConfirm()
            setConfirmText(R.string.ok)
        }
    }

    private fun saveDate() {
        // A size above 1 means at least one real row besides "Add". For example, size 1 gives
        // f(""), and size 3 serializes two beans.
        if (resultList.size > 1) {
            val result = arrayListOf<BarcodeListBean>()
            resultList.forEach {
                if (it.barcode_id != "Add") {
                    if (StringUtils.isNullOrEmpty(it.barcode_id)) {
                        // Rows without an id, such as newly added ones, get a generated number
                        // before serialization, and this also writes it back into resultList.
                        it.barcode_id = NoUtils.generateBarcodeNo()
                    }
                    result.add(it)
                }
            }

            // f is not called when no real rows are collected.
            if (result.size > 0) {
                val dataStr = GsonUtils.toJson(result)
                f(dataStr)
            }
        } else {
            f("")
        }
    }
}
