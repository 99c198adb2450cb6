/*
 * Adds an item whose barcode was not found locally. The launch extras are read into one Tb_Foods
 * object, and the screen shows either the cloud-match variant or the manual-entry variant. The
 * name field, the dialogs and the category picker write straight into that object, which is then
 * handed to the view model when the header action is tapped. On the view model's success message
 * the item is converted to Bt_OrderFoods, stored with the embedded-code flag under "resultData",
 * and the activity finishes with RESULT_OK. An error only dismisses the loading dialog and may
 * show a toast.
 */
package com.melterio.yugu.goretail.ui.activity

import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.databinding.ActivityCreateNewProductFastBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.home.home.CreateNewProductFastViewModel
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog

class CreateNewProductFastActivity : BaseAbstractMVActivity<CreateNewProductFastViewModel,
        ActivityCreateNewProductFastBinding>() {

    /**
     * The one mutable model that every handler edits. It is lateinit and assigned only from the
     * "data1" extra, so launching without a non-empty "data1" makes the first access at the title
     * line throw.
     */
    lateinit var food: Tb_Foods;
    /**
     * Overwritten from the "data" extra; when the extra is missing it stays true and the cloud
     * layout is used.
     */
    private var fromCloud = true;
    private lateinit var choseCategoryLauncher: ActivityResultLauncher<Intent>
    /**
     * Read from "data2"; it selects weighed-unit mode and is returned alongside the item.
     */
    private var embeddedCode = false

    override fun initView() {
        super.initView()
        fromCloud = intent.getBooleanExtra("data", true)
        embeddedCode = intent.getBooleanExtra("data2", false)
        val jsonStr = intent.getStringExtra("data1")
        if (!StringUtils.isNullOrEmpty(jsonStr)) {
            food = GsonUtils.fromJson<Tb_Foods>(jsonStr, Tb_Foods::class.java)
        }
        if (fromCloud) {
            notifyCloudDataView()
        } else {
            notifyNotCloudDataView()
        }

        // The header title shows the scanned barcode.
        viewBinding.catbHeader.setTitle(food.bar_code)
    }

    override fun initData() {
        super.initData()

        // For an embedded code the item is counted by weight with unit "1" (shown as "By g"), its
        // sku mirrors the barcode and the unit row is shown. Otherwise both flags are "0" and the
        // unit row is hidden, so the unit cannot be changed.
        if (embeddedCode) {
            food.count_model = "1"
            food.unit_type = "1"
            food.sku_code = food.bar_code
            viewBinding.llUnit.visibility = View.VISIBLE
            notifyUnit("1")
        } else {
            food.count_model = "0"
            food.unit_type = "0"
            viewBinding.llUnit.visibility = View.GONE
        }


        // AndroidX requires the launcher to be registered before the activity is started, so this
        // cannot move into a click handler.
        choseCategoryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (result?.resultCode == RESULT_OK) {
                    LogByDBUtil.recordByDebug("选择分类回调")
                    result.data?.let {
                        val resultData = it.getSerializableExtra("resultData")
                        resultData?.let { data ->
                            dataViewModel.setCategory(data as Tb_FoodCategorys)
                            showCategories(data.type_name)
                        }
                    }
                }
            }

    }

    override fun initEven() {
        viewBinding.catbHeader.setOnBackListener {
            finish()
        }

        viewBinding.catbHeader.setOnActionListener {
            // The name is validated from food, which the text watcher keeps in sync, but the price
            // is validated from the displayed text.
            if (StringUtils.isNullOrEmpty(food.food_name)) {
                showToast(msg = getString(R.string.enter_item_name))
                return@setOnActionListener
            }
            if (StringUtils.isNullOrEmpty(viewBinding.tvItemPrice.text.toString())) {
                showToast(msg = getString(R.string.enter_item_price))
                return@setOnActionListener
            }

            //如果注入0则要提示
            if (!BizCalculate.greaterZero(StringFormat.unFormatPrice(viewBinding.tvItemPrice.text.toString()))) {
                showZeroPriceTipsDialog {
                    showLoadingDialog()
                    dataViewModel.addGPosFoodToMyService(food);
                }
            } else {
                showLoadingDialog()
                dataViewModel.addGPosFoodToMyService(food);
            }
        }

        viewBinding.tvItemPrice.setOnClickListener {
            showPriceEditDialog {
                // The sale price and the retail price are always set together from the same input.
                food.price = StringFormat.formatPrice(it)
                food.retailPrice = StringFormat.formatPrice(it)
                viewBinding.tvItemPrice.text = StringFormat.formatPriceToText(it)
            }
        }

        viewBinding.tvCost.setOnClickListener {
            showPriceEditDialog {
                food.food_cost = StringFormat.formatPrice(it)
                viewBinding.tvCost.text = StringFormat.formatPriceToText(it)
            }
        }

        viewBinding.llUnit.setOnClickListener {
            // Falls back to unit "1" when unit_type is null.
            showUnitDialog(StringUtils.getNotNullValue(food.unit_type, "1"))
        }

        viewBinding.ettiName.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                food.food_name = s.toString()
            }
        })

        viewBinding.tvCategoriesName.setOnClickListener {
            go2SelectCategoriesActivity()
        }

        viewBinding.tvStockName.setOnClickListener {
            showStockEditDialog(LanguageUtil.getString(R.string.stock)) {
                // Stock is shown in the text view only.
                showStock(it)
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            // Tb_Foods is converted to Bt_OrderFoods through a JSON round trip, so fields carry
            // over only where their JSON names match.
            val foods = MyApplication.gson.toJson(this@CreateNewProductFastActivity.food);
            val goods: Bt_OrderFoods = MyApplication.gson.fromJson(foods, Bt_OrderFoods::class.java);
            val resultData = Pair(goods, embeddedCode);
            // The Pair travels through weakDataHolder under "resultData" because setResult is
            // called without a data Intent.
            weakDataHolder.saveData("resultData", resultData)
            setResult(RESULT_OK);
            finish();
        }
        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // A blank message shows no toast, but the loading dialog is still dismissed.
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(msg = it.second)
            }
        }
    }

    private fun showStockEditDialog(title: String, function: (num: String) -> Unit) {
        EditIntNumberDialog(title = title).apply {
            setOnConfirmCallBack {
                function(it)
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * After a value is set, focus is removed so the field acts only as a tap target for the
     * dialog.
     */
    fun showStock(num: String) {
        viewBinding.tvStockName.text = num
        viewBinding.tvStockName.clearFocus()
        viewBinding.tvStockName.isFocusable = false
        viewBinding.tvStockName.isFocusableInTouchMode = false
    }

    private fun go2SelectCategoriesActivity() {
        // "data" carries a string resource id, and "data3" is the number 1. "data1" is added only
        // once a category has been picked, so the first launch has no preselection.
        choseCategoryLauncher.launch(Intent(
            this,
            CategoriesManagerActivity::class.java
        ).putExtra("data", R.string.select_a_category)
            .putExtra(
                "data3",
                1
            ).apply {
                dataViewModel.categories?.type_id?.let { putExtra("data1", it) }
            })
    }

    /**
     * 单位选择弹窗
     */
    private fun showUnitDialog(selectID: String) {
        IosItemListDialog().apply {
            bindData(Constants.UNIT_ENUM)
            setTitle(this@CreateNewProductFastActivity.getString(R.string.please_select_an_option))
            setDefaultSelectID(selectID)
            setOnItemClickListener {
                food.unit_type = it.id
                // Any unit other than "0" switches to weighed counting. For example, choosing id
                // "2" gives unit_type "2", count_model "1" and the label "By kg".
                food.count_model = if (it.id != "0") {
                    "1"
                } else {
                    "0"
                }

                notifyUnit(it.id)
            }
        }.showNow(supportFragmentManager, null)
    }

    /**
     * 如果为零提示提示
     */
    private fun showZeroPriceTipsDialog(f: () -> Unit) {
        ConfirmSecondaryDialog().apply {
            // showNow commits the dialog synchronously, and the tips and callback are then set on
            // the dialog already shown.
            showNow(supportFragmentManager, null)
            setTips(R.string.are_you_sure_you_want_to_sell_this_product_for_zero)
            setOnConfirmCallBack {
                f()
            }
        }
    }

    private fun showPriceEditDialog(function: (price: String) -> Unit) {
        EditPriceDialog().apply {
            // The dialog is shown before the callback is attached. The callback receives the raw
            // entered text, which callers format before storing it.
            showNow(supportFragmentManager, null)
            setOnConfirmCallBack {
                function(it)
            }
        }
    }

    private fun showCategories(name: String) {
        viewBinding.tvCategoriesName.text = name
        viewBinding.tvCategoriesName.clearFocus()
        viewBinding.tvCategoriesName.isFocusable = false
        viewBinding.tvCategoriesName.isFocusableInTouchMode = false
    }

    private fun notifyUnit(unitType: String) {
        // Unknown ids, including "0", fall through to "By unit".
        viewBinding.tvUnit.text = when (unitType) {
            "1" -> "By g"
            "2" -> "By kg"
            "3" -> "By ml"
            "4" -> "By L"
            else -> "By unit"
        }
    }

    private fun notifyCloudDataView() {
        viewBinding.tvMsg.text = getString(R.string.item_not_found_locally_but_a_matching_item_was_found_in_the_cloud_database)
        viewBinding.catbHeader.setActionTitle(getString(R.string._import))
        // Only the cloud path pre-fills the name field, with the name taken from the passed JSON.
        viewBinding.ettiName.setContent(food.food_name)
    }

    private fun notifyNotCloudDataView() {
        viewBinding.tvMsg.text = getString(R.string.item_not_found_locally_or_in_the_cloud_database_please_manually_enter_product_details)
        viewBinding.catbHeader.setActionTitle(getString(R.string.add))
    }

    override fun createViewBinding(): ActivityCreateNewProductFastBinding {
        // The inflated binding is handed to the base class, and its stored viewBinding is returned
        // so both refer to the same instance.
        return ActivityCreateNewProductFastBinding.inflate(layoutInflater).let {
            setViewBinding(it)
            viewBinding
        }
    }

    override fun getActivityDataViewModelClass(): Class<CreateNewProductFastViewModel> {
        return CreateNewProductFastViewModel::class.java
    }
}
