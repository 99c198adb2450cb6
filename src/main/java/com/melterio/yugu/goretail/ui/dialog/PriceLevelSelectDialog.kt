/*
 * Shows the stored price levels in a three-column grid and hands the one the user taps to f,
 * closing the dialog at the same time. initData requests the list, and each list posted on
 * listLiveData replaces the adapter contents. type is passed to the adapter and takes one of the
 * companion constants.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogPriceLevelSelectBinding
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.adapter.PriceLevelSelectAdapter
import com.melterio.yugu.goretail.ui.viewmodel.PriceLevelSelectDialogViewModel
import com.xuexiang.xui.utils.DensityUtils

/**
 * 直接选择价格/等级的弹框
 * @param type 目前只是用来区分是选择修改后的价格、 还是修改后的价格等级
 */
class PriceLevelSelectDialog(
    var type: Int,
    var f: (Tb_PriceLevel) -> Unit
) :
    BaseViewModelDialogFragment<PriceLevelSelectDialogViewModel, DialogPriceLevelSelectBinding>() {


    private val adapter by lazy {
        // type goes to the adapter unchanged; this dialog never branches on it itself.
        PriceLevelSelectAdapter(type).apply {
            addChildClickViewIds(R.id.constraint)
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.constraint -> {
                        // Selection is single and immediate: the dialog closes before the chosen
                        // Tb_PriceLevel is passed to f, with no confirm step.
                        dismiss()
                        f(item)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.recycler.layoutManager = GridLayoutManager(mContext, 3)
        viewBinding.recycler.adapter = adapter
    }

    override fun initEven() {
        super.initEven()
        // Backing out dismisses without calling f, so the caller receives no result.
        viewBinding.catbHeader.setOnBackListener {
            dismiss()
        }
    }

    override fun initData() {
        super.initData()
        // Unlike the editing dialog, this request takes no base price or current level, so rows
        // cannot carry a per-item price here.
        dataViewModel.getPriceDataList()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.listLiveData.observe(this) {
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "价格等级列表")
            adapter.setNewInstance(it)
        }
    }

    override fun initViewBinding(): DialogPriceLevelSelectBinding {
        viewBinding = DialogPriceLevelSelectBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val dialogWindow = dialog?.window
        val p = dialogWindow?.attributes
        // The window is a fixed 320 by 240 dp and centred, with null-safe steps for a dialog that
        // has no window yet.
        p?.width = DensityUtils.dp2px(320f)
        p?.height = DensityUtils.dp2px(240f)
        p?.gravity = Gravity.CENTER
        dialogWindow?.attributes = p
    }

    override fun getActivityDataViewModelClass(): Class<PriceLevelSelectDialogViewModel> =
        PriceLevelSelectDialogViewModel::class.java

    companion object {
        /**
         * Values for type: 1 when choosing a modified price, 2 when choosing a modified price
         * level.
         */
        const val INPUT_TYPE_MODIFY_PRICE = 1
        const val INPUT_TYPE_PRICE_LEVEL = 2
    }

}
