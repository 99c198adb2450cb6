/*
 * Shows one item's price levels in a three-column grid, lets the user set a price for each level,
 * and reports the chosen levels back through f. initData asks the view model for the list using
 * foodPrice and foodPriceLevel, and each list it posts on listLiveData replaces the adapter
 * contents. Tapping a row that has no price_level_id starts adding a new level, and a successful
 * add, posted on resultLiveData, reloads the list. Confirming in the header passes the selected
 * levels to f as JSON, or an empty string when none qualify.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogPriceLevelBinding
import com.melterio.yugu.goretail.entity.PriceLevelUpdateBean
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.adapter.PriceLevelAdapter
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog
import com.melterio.yugu.goretail.ui.viewmodel.PriceLevelDialogViewModel
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class PriceLevelDialog(
    private val foodPrice: String,
    private val foodPriceLevel: String,
    var f: (String) -> Unit
) :
    BaseViewModelDialogFragment<PriceLevelDialogViewModel, DialogPriceLevelBinding>() {


    /**
     * Row clicks change only the in-memory items; nothing is reported until the header action
     * builds the result from adapter.data.
     */
    private val adapter by lazy {
        PriceLevelAdapter().apply {
            addChildClickViewIds(R.id.constraint, R.id.imDelete)
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.constraint -> {
                        // A row without a price_level_id acts as the entry for adding a new level
                        // rather than as an existing level.
                        if (StringUtils.isNullOrEmpty(item.price_level_id)) {
                            addPriceLevel()
                        } else
                            showPriceEditDialog(false) {
                                // The entered price is formatted and the row is marked selected,
                                // so saveDate will include it.
                                item.price = StringFormat.formatPrice(it)
                                item.is_select = true
                                notifyDataSetChanged()
                            }
                    }

                    R.id.imDelete -> {
                        // Removing a level's price restores the item's base price and deselects
                        // the row, so saveDate leaves it out.
                        item.price = foodPrice
                        item.is_select = false
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun showPriceEditDialog(
        canNegative: Boolean,
        function: (String) -> Unit
    ) {
        // canNegative is forwarded to the editor, and the confirmed text reaches function
        // unformatted, so each caller formats it.
        EditPriceDialog(canNegative).also {
            it.showNow(parentFragmentManager, null)
            it.setOnConfirmCallBack {
                function(it)
            }
        }
    }

    private fun addPriceLevel() {
        // The current list goes to the name dialog, and a blank name is ignored; otherwise the
        // loading dialog stays up until resultLiveData posts.
        InputPriceLevelNameDialog(dataViewModel.getData()) { levelName ->
            if (!StringUtils.isNullOrEmpty(levelName)) {
                LogByDBUtil.recordByDebug("levelName = $levelName")
                showLoadingDialog()
                dataViewModel.requireAddPriceLevel(levelName)
            }
        }.also {
            it.show(parentFragmentManager, null)
        }
    }

    private fun saveDate() {
        // Only rows that are both selected and backed by a level id are reported. For example, two
        // selected rows where one is the add entry give a one-element array of id, name and price.
        val filterList = adapter.data.filter {
            it.is_select && !StringUtils.isNullOrEmpty(it.price_level_id)
        }
        val selectList = mutableListOf<PriceLevelUpdateBean>()
        if (filterList.isNotEmpty()) {
            filterList.forEach {
                val bean = PriceLevelUpdateBean()
                bean.id = it.price_level_id
                bean.name = it.name
                bean.price = it.price
                selectList.add(bean)
            }
        }
        if (selectList.isNotEmpty()) {
            // When nothing qualifies, f gets an empty string, not an empty JSON array.
            f(GsonUtils.toJson(selectList))
        } else {
            f("")
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.recycler.layoutManager = GridLayoutManager(mContext, 3)
        viewBinding.recycler.adapter = adapter
    }

    override fun initEven() {
        super.initEven()
        viewBinding.catbHeader.setOnBackListener {
            dismiss()
        }
        viewBinding.catbHeader.setOnActionListener {
            // The dialog is dismissed first. saveDate works from adapter.data, so the callback
            // still sees the edits.
            dismiss()
            saveDate()
        }
    }

    override fun initData() {
        super.initData()
        dataViewModel.getPriceDataList(foodPrice, foodPriceLevel)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.listLiveData.observe(this) {
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "拿到的priceLevelList")
            adapter.setNewInstance(it)
        }
        dataViewModel.resultLiveData.observe(this) {
            dismissLoadingDialog()
            // After a successful add, the list is requested again with the same base price and
            // level so the new level appears; after a failure, only the loading dialog closes.
            if (it) {
                dataViewModel.getPriceDataList(foodPrice, foodPriceLevel)
            }
        }
    }

    override fun initViewBinding(): DialogPriceLevelBinding {
        viewBinding = DialogPriceLevelBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val dialogWindow = dialog?.window
        val p = dialogWindow?.attributes
        // The window is a fixed 320 by 240 dp and centred. Each step is null-safe in case the
        // dialog has no window yet.
        p?.width = DensityUtils.dp2px(320f)
        p?.height = DensityUtils.dp2px(240f)
        p?.gravity = Gravity.CENTER
        dialogWindow?.attributes = p
    }


    override fun getActivityDataViewModelClass(): Class<PriceLevelDialogViewModel> =
        PriceLevelDialogViewModel::class.java

}
