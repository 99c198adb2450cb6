/*
 * Screen for choosing a food item's variant options, setting a quantity and confirming the choice.
 * initData reads the food id and a source type from the intent. When the type is 1 it first seeds
 * the view model with an order food from weakDataHolder, then asks the view model to load the food
 * detail. Loaded variants arrive through variantLiveData, which fills a five-column grid and
 * refreshes the title, price, quantity and confirm label. Option taps and quantity buttons change
 * view-model state and then refresh the views by hand; confirming hands the result back through
 * weakDataHolder and finishes with RESULT_OK.
 */
package com.melterio.yugu.goretail.ui.variant.confirm

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityVariantConfirmBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.variant.confirm.test.MineVariantDialog
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 *
 * @Description: 变体选择确认
 **/
class VariantConfirmActivity :
    BaseAbstractMVActivity<VariantConfirmViewModel, ActivityVariantConfirmBinding>() {

    /**
     * The adapter keeps no selection state of its own: each item asks the view model, through
     * these two callbacks, whether it is chosen and whether it can be chosen.
     */
    private val variantAdapter by lazy {
        VariantConfirmAdapter().apply {
            setOnChoseStateCallBack { name, info ->
                dataViewModel.getVariantChoseValueByName(name, info)
            }
            setOnEnableChooseCallBack { name, info ->
                dataViewModel.getVariantChoseState(name, info)
            }
            setOnItemClickListener { _, _, i ->
                if (dataViewModel.cantModifySideData()) return@setOnItemClickListener
                val item = getItem(i)
                // Taps on options the view model reports as not choosable are ignored; any other
                // tap flips that option's chosen flag.
                if (!dataViewModel.getVariantChoseState(
                        item.name,
                        item.info
                    )
                ) return@setOnItemClickListener
                val variantChoseValueByName =
                    dataViewModel.getVariantChoseValueByName(item.name, item.info)
                dataViewModel.markChoseStateVariantInfo(item.name, item.info, !variantChoseValueByName)
                // The whole list is redrawn, so every item queries the callbacks again after the
                // toggle, not just the tapped one.
                notifyDataSetChanged()
            }
            // the first item spans the whole row
            setGridSpanSizeLookup { _, position, _ ->
                if (position == 0) MAX_ITEM_COUNT else 1
            }
        }
    }

    /**
     * Comes from the "data1" extra and defaults to 0; 1 means an existing order food was passed
     * under "data2".
     */
    private var fromType: Int = 0

    override fun initView() {
        super.initView()
        // Uses MAX_ITEM_COUNT columns; because the span lookup gives position 0 all five spans,
        // the first item fills its own row and the items after it sit five to a row.
        viewBinding.rvContent.layoutManager = GridLayoutManager(this, MAX_ITEM_COUNT)
        viewBinding.rvContent.adapter = variantAdapter
        viewBinding.ctbHeader.setActionIcon(R.drawable.setting_general) {
            showMineVariantDialog()
        }
        // The quantity group and text start hidden, although their click handlers are still set in
        // initEven.
        viewBinding.footerView.groupModifyQua.visibility = View.GONE
        viewBinding.footerView.tvQua.visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        val foodId = StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data"))
        fromType = intent?.getIntExtra("data1", 0) ?: 0
        if (fromType == 1) {
            // A missing entry is read as null and skipped, so the detail is still loaded without
            // seeding an order food.
            val orderFoods = weakDataHolder.getData("data2") as Bt_OrderFoods?
            if (orderFoods != null) {
                dataViewModel.initOrderFood(orderFoods)
            }
        }
        // Also runs again from the MineVariantDialog callback, which reloads the detail for the
        // same food id.
        dataViewModel.getFoodDetail(foodId, fromType)

    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.variantLiveData.observe(this) {
            variantAdapter.setList(it)
            notifyPrice()
            notifyNum()
            viewBinding.ctbHeader.setTitle(dataViewModel.getFoodName())
            // Shows "next" only when the food has side data and side data is enabled; otherwise
            // the button shows "add".
            viewBinding.footerView.tvConfirm.text = if (dataViewModel.hasSide() && dataViewModel.sideEnable())
                getString(R.string.string_next) else getString(R.string.add)

        }

        // Each change re-styles the save button and refreshes the price.
        dataViewModel.confirmEnableLiveData.observe(this)
        {
            notifyCanSaveStatus(it)
            notifyPrice()
        }

        dataViewModel.getOnConfirmFinishLiveData().observe(this)
        {
            weakDataHolder.saveData("resultData", it)
            // Source type 0 is reported as 2, and any other value is passed through, so 1 stays 1.
            weakDataHolder.saveData(
                "resultData1",
                if (fromType == 0) 2 else fromType
            )
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    override fun initEven() {
        viewBinding.ctbHeader.setOnCloseListener {
            finish()
        }
        viewBinding.footerView.tvQua.run {
            setOnClickListener {
                if (dataViewModel.cantModifySideData()) return@setOnClickListener
                showModifyQuaDialog {
                    dataViewModel.setNum(it)
                    notifyNum()
                }
            }
        }
        viewBinding.footerView.imDec.run {
            setOnClickListener {
                if (dataViewModel.cantModifySideData()) return@setOnClickListener
                // Quantities are compared as strings by BizCalculate: at "1" the tap does nothing,
                // so decrementing never goes below 1.
                if (BizCalculate.greater(dataViewModel.getNum(), "1")) {
                    dataViewModel.decNum()
                    notifyNum()
                }
            }
        }
        viewBinding.footerView.imInc.run {
            setOnClickListener {
                if (dataViewModel.cantModifySideData()) return@setOnClickListener
                dataViewModel.incNum()
                notifyNum()
            }
        }

        viewBinding.footerView.clSave.run {
            setOnClickListener {
                // Not guarded by cantModifySideData; whether the tap is accepted depends only on
                // the enabled state set by notifyCanSaveStatus.
                dataViewModel.onConfirm()
            }
        }
    }

    private fun notifyNum() {
        viewBinding.footerView.tvQua.text = dataViewModel.getNum()
    }

    private fun notifyPrice() {
        viewBinding.footerView.tvPrice.text = StringFormat.formatPriceToText(dataViewModel.getPrice())
    }

    /**
     * The new solid colour takes effect only after intoBackground re-applies the drawable, and
     * clearing both enabled and clickable makes a grey button ignore taps.
     */
    private fun notifyCanSaveStatus(can: Boolean) {
        if (can) {
            viewBinding.footerView.clSave.shapeDrawableBuilder.solidColor =
                ContextCompat.getColor(this, R.color.green_15C294)
            viewBinding.footerView.clSave.shapeDrawableBuilder.intoBackground()
            viewBinding.footerView.clSave.isEnabled = true
            viewBinding.footerView.clSave.isClickable = true
        } else {
            viewBinding.footerView.clSave.shapeDrawableBuilder.solidColor =
                ContextCompat.getColor(this, R.color.color_gray)
            viewBinding.footerView.clSave.shapeDrawableBuilder.intoBackground()
            viewBinding.footerView.clSave.isEnabled = false
            viewBinding.footerView.clSave.isClickable = false
        }
    }

    private fun showModifyQuaDialog(f: (value: String) -> Unit) {
        EditIntNumberDialog(
            title = getString(R.string.enter_quantity)
        ).apply {
            setOnConfirmCallBack {
                f.invoke(it)
            }

            show(supportFragmentManager, null)

        }
    }

    private fun showMineVariantDialog() {

        // Reuses the same "data" extra that initData treats as the food id; when it is empty, no
        // dialog opens.
        val setCode = StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data"))
        if (StringUtils.isNullOrEmpty(setCode)) return

        MineVariantDialog(setCode).apply {
            setOnDataChangeCallBack {
                initData()
            }
            // showNow commits the dialog synchronously instead of queueing the transaction.
            showNow(supportFragmentManager, null)
        }
    }

    override fun createViewBinding(): ActivityVariantConfirmBinding {
        viewBinding = ActivityVariantConfirmBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<VariantConfirmViewModel> {
        return VariantConfirmViewModel::class.java
    }

    private companion object {
        const val MAX_ITEM_COUNT = 5
    }

}
