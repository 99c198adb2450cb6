/*
 * A quick-create dialog for an item found by barcode, with two modes: importing a cloud match
 * (fromCloud) or entering details by hand. The dialog edits the passed Tb_Foods in place as the
 * user sets name, price, unit and category. Confirm checks the name and price, then sends the food
 * through CreateNewProductFastViewModel. The view model's resultMessage then turns the food into a
 * Bt_OrderFoods for the callback set by setOnConfirmCallBack. initData must register the category
 * launcher before the category field is tapped, or the lateinit launcher throws.
 */
package com.melterio.yugu.goretail.ui.home.home

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.databinding.DialogCreateFoodFastBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.xuexiang.xui.utils.DensityUtils

class CreateNewProductFastDialog(
    private val fromCloud: Boolean = true,
    val food: Tb_Foods,
    private val embeddedCode:Boolean = false) : BaseViewBindingDialogFragment<DialogCreateFoodFastBinding>() {
    /**
     * Stays null until setOnConfirmCallBack is called; a successful save still dismisses the
     * dialog when it is null.
     */
    private var confirmCallBack: ((Bt_OrderFoods) -> Unit)? = null



    /**
     * Created lazily and scoped to this fragment, so the observers in initEven and the submit
     * calls share one instance.
     */
    private val dataViewModel: CreateNewProductFastViewModel by lazy {
        ViewModelProvider(this)[CreateNewProductFastViewModel::class.java]
    }

    private lateinit var choseCategoryLauncher: ActivityResultLauncher<Intent>


    override fun initView() {
        super.initView()
        if (fromCloud) {
            notifyCloudDataView()
        } else {
            notifyNotCloudDataView()
        }
        // The title always shows the barcode, in both modes.
        viewBinding.tvTitle.text = food.bar_code
    }

    override fun initData() {
        super.initData()
        // Embedded codes get count_model and unit_type "1", reuse the barcode as sku_code and show
        // the unit row labelled "By g". Other codes are set to "0" and the unit row is hidden, so
        // the unit cannot be changed.
        if(embeddedCode){
            food.count_model = "1"
            food.unit_type = "1"
            food.sku_code = food.bar_code
            viewBinding.llUnit.visibility = View.VISIBLE
            notifyUnit("1")
        }else{
            food.count_model = "0"
            food.unit_type = "0"
            viewBinding.llUnit.visibility = View.GONE
        }


        choseCategoryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    LogByDBUtil.recordByDebug("选择分类回调")
                    // The extra is cast to Tb_FoodCategorys; when it is missing, the category
                    // stays as it was.
                    result.data?.getSerializableExtra("resultData")?.let {
                        val category = it as Tb_FoodCategorys
                        dataViewModel.setCategory(category)
                        showCategories(category.type_name)
                    }
                }
            }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.imClose.setOnClickListener {
            dismiss()
        }

        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.tvItemPrice.setOnClickListener {
            showPriceEditDialog {
                // price and retailPrice both get the same formatted value, and the label shows the
                // text form.
                food.price = StringFormat.formatPrice(it)
                food.retailPrice = StringFormat.formatPrice(it)
                viewBinding.tvItemPrice.text = StringFormat.formatPriceToText(it)
            }
        }
        viewBinding.tvConfirm.setOnClickListener {


            // Reads food.food_name, which the text watcher keeps in sync, rather than the view.
            if (StringUtils.isNullOrEmpty(food.food_name)) {
                showToast(msg = getString(R.string.enter_item_name))
                return@setOnClickListener
            }
            if (StringUtils.isNullOrEmpty(viewBinding.tvItemPrice.text.toString())) {
                showToast(msg = getString(R.string.enter_item_price))
                return@setOnClickListener
            }
            // The label is unformatted back to a number. For example, "0.00" is not greater than
            // zero, so the save waits for the zero-price prompt to be confirmed.
            if (!BizCalculate.greaterZero(StringFormat.unFormatPrice(viewBinding.tvItemPrice.text.toString()))) {
                showZeroPriceTipsDialog {
                    showLoadingDialog()
                    dataViewModel.addGPosFoodToMyService(food)
                }

            } else {
                showLoadingDialog()
                dataViewModel.addGPosFoodToMyService(food)

            }
        }
        viewBinding.llUnit.setOnClickListener {
            // Passes the current unit_type, with "1" as the fallback, as the preselected id.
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
            showStockEditDialog(LanguageUtil.getString(R.string.stock)){
                showStock(it)
            }
        }

        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            // A Gson round trip copies the food's fields into a new Bt_OrderFoods by JSON name.
            // Fields the target type lacks are dropped.
            val f = MyApplication.gson.toJson(food)
            val bt_OrderFoods: Bt_OrderFoods =
                MyApplication.gson.fromJson(f, Bt_OrderFoods::class.java)

            confirmCallBack?.invoke(bt_OrderFoods)
            dismiss()
        }

        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // The loading dialog closes on every error, but a toast appears only when the message
            // part is non-empty. The dialog stays open so the user can retry.
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(msg = it.second)
            }
        }

    }

    private fun showStockEditDialog(title: String, function: (String) -> Unit) {
        // The entered number is passed to the caller unchanged.
        val dialog = EditIntNumberDialog(title = title)
        dialog.setOnConfirmCallBack {
            function(it)
        }
        dialog.show(this.parentFragmentManager, null)

    }

    private fun go2SelectCategoriesActivity() {
        choseCategoryLauncher.launch(Intent(mContext, CategoriesManagerActivity::class.java).apply {
            putExtra("data", R.string.select_a_category)
            putExtra("data3", 1)
            // data1 is added only when a category has already been chosen in this dialog.
            dataViewModel.categories?.type_id?.let {
                putExtra("data1", it)
            }
        })
    }

    /**
     * Only the label changes here; the number is not written into food.
     */
    fun showStock(num: String){
        viewBinding.tvStockName.apply {
            text = num
            clearFocus()
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    private fun showCategories(name: String) {
        viewBinding.tvCategoriesName.apply {
            text = name
            clearFocus()
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    /**
     * The save callback runs only when the user confirms this prompt.
     */
    private fun showZeroPriceTipsDialog(f: () -> Unit) {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(this.parentFragmentManager,null)
        confirmSecondaryDialog.setTips(R.string.are_you_sure_you_want_to_sell_this_product_for_zero)
        confirmSecondaryDialog.setOnConfirmCallBack {
            f()
        }

    }

    private fun showPriceEditDialog(function: (String) -> Unit) {
        val editPriceDialog = EditPriceDialog()
        // Unlike the stock, zero-price and unit dialogs, which use the parent manager, this one is
        // shown on the child fragment manager.
        editPriceDialog.showNow(this.childFragmentManager, null)
        editPriceDialog.setOnConfirmCallBack {
            function(it)
        }
    }


    /**
     * 单位选择弹窗
     */
    private fun showUnitDialog(selectID: String) {

        val iosItemListDialog = IosItemListDialog()
        iosItemListDialog.bindData(Constants.UNIT_ENUM)
        iosItemListDialog.setTitle(
            getString(
                R.string.please_select_an_option
            )
        )
        iosItemListDialog.setDefaultSelectID(selectID)
        iosItemListDialog.setOnItemClickListener {
            food.unit_type = it.id
            // Any unit other than "0" counts as measured. For example, picking id "2" sets
            // unit_type "2" and count_model "1", and shows "By kg".
            food.count_model = if(it.id != "0"){
                "1"
            } else "0"
            notifyUnit(it.id)
        }
        iosItemListDialog.showNow(parentFragmentManager, null)


    }

    private fun notifyUnit(unitType: String) {
        // Ids outside "1" to "4", including "0", fall back to "By unit".
        viewBinding.tvUnit.text = when (unitType) {
            "1" -> {
                "By g"
            }

            "2" -> {
                "By kg"
            }

            "3" -> {
                "By ml"
            }

            "4" -> {
                "By L"
            }

            else -> {
                "By unit"
            }
        }
    }


    private fun notifyCloudDataView() {
        // Cloud mode prefills the name from the found item and labels the confirm button as
        // import.
        viewBinding.tvMsg.text =
            getString(R.string.item_not_found_locally_but_a_matching_item_was_found_in_the_cloud_database)
        viewBinding.tvConfirm.text = getString(R.string._import)
        viewBinding.ettiName.setContent(food.food_name)
    }

    private fun notifyNotCloudDataView() {
        // Manual mode leaves the name empty, so the user must type one before confirming.
        viewBinding.tvMsg.text =
            getString(R.string.item_not_found_locally_or_in_the_cloud_database_please_manually_enter_product_details)
        viewBinding.tvConfirm.text = getString(R.string.add)
    }


    override fun dismiss() {
        super.dismiss()
        LogByDBUtil.recordByDebug("CreateNewProductFastDialog dismiss")
    }

    override fun initViewBinding(): DialogCreateFoodFastBinding {
        viewBinding = DialogCreateFoodFastBinding.inflate(this.layoutInflater)
        return viewBinding
    }

    override fun initWindow() {

        // Sizes the window to 300 by 250 dp, centred. When there is no dialog or window, params is
        // null and every step is skipped.
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = DensityUtils.dp2px(300f)
        params?.height = DensityUtils.dp2px(250f)
        params?.gravity = Gravity.CENTER
        this.dialog?.window?.setAttributes(params)
    }

    fun setOnConfirmCallBack(c: (Bt_OrderFoods) -> Unit) {
        this.confirmCallBack = c
    }

}
