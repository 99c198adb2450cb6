/*
 * Creates a new product or edits an existing one, and returns the outcome to the calling screen.
 * The intent's "data" extra selects a mode. The view model then builds or loads the food, and its
 * LiveData observers fill the header form, the variant section and a tree list of option
 * categories and their options. Edits go to the view model through dialog callbacks and pickers
 * started for a result; option and variant picks come back through weakDataHolder rather than
 * intent extras. Saving runs a fixed chain: saveProduct, then onAfterAction, then
 * checkBarcodeFood, then fillDataFood, then saveFoodToService. After that the resultMessage
 * observer sets the result and either finishes or resets the form for another product.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.TreeDataAdapter
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityModifyProductBinding
import com.melterio.yugu.goretail.databinding.FooterModifyActionPairBinding
import com.melterio.yugu.goretail.databinding.HeaderModifyProductBinding
import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.entity.treenode.side.SideNode
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.dao.FoodCodeCheck
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.MultiBarcodeDialog
import com.melterio.yugu.goretail.ui.dialog.PriceLevelDialog
import com.melterio.yugu.goretail.ui.dialog.UpgradePlanDialog
import com.melterio.yugu.goretail.ui.dialog.chosecolor.ColorChoseDialog
import com.melterio.yugu.goretail.ui.manage.adapter.SideCategoryNodeAdapter
import com.melterio.yugu.goretail.ui.manage.adapter.SideNodeAdapter
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity
import com.melterio.yugu.goretail.ui.manage.side.SideManagerActivity
import com.melterio.yugu.goretail.ui.manage.side.library.SideCategoryListDialog
import com.melterio.yugu.goretail.ui.manage.side.side.SideChooseDialog
import com.melterio.yugu.goretail.ui.manage.variant.VariantManagerActivity
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.PictureSelectionUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.luck.picture.lib.basic.PictureSelector
import com.nanchen.compresshelper.CompressHelper
import com.xuexiang.xui.utils.ColorUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description : 创建食物
 */
class ModifyProductActivity :
    BaseAbstractMVActivity<ModifyProductViewModel, ActivityModifyProductBinding>() {
    /**
     * Counts the option-category nodes that are currently expanded; 0 means all are collapsed. It
     * is set to the category count when options load, moved up or down by single toggles, and
     * drives the expand/fold icon.
     */
    private var expendSize = 0
    /**
     * Save is blocked until this is true. It becomes true when allFoodsLiveData delivers the
     * product count, or at once in the edit modes, which never request that count.
     */
    private var isLoadingFinish = false
    /**
     * Marks a save request that is still pending. The allFoodsLiveData observer reads it to replay
     * a save made before loading finished, and the resultMessage observer clears it.
     */
    private var isOnClickSave = false
    /**
     * Records whether the pending save came from the "save and add another" sub action. On success
     * this chooses between resetting the form and finishing.
     */
    private var addMoreAction = false
    /**
     * Holds one of the ACTION_TYPE_* codes, defaulting to ACTION_TYPE_CREATE. It chooses how the
     * food is initialised and which extras the result intent carries.
     */
    private var modifyType = 1
    /**
     * Only the value "hide_create_item_save_more" is checked; it hides the sub action.
     */
    private var inputType: String? = ""
    /**
     * Variants and their group tags are held here until save, when fillDataFood passes both to
     * saveVariant. The variant layout shows only when both lists are non-empty.
     */
    private var variantList: MutableList<VariantContent> = mutableListOf()
    private var tagList: MutableList<GroupVariantContent> = mutableListOf()

    /**
     * Holds the raw, unformatted price last passed to showPrice. The price level and variant
     * screens receive it so they work from the current price.
     */
    private var mFoodPrice = "0.00"

    /**
     * Inflated lazily with no parent because initData attaches it as the list adapter's header, so
     * the form scrolls together with the option list.
     */
    private val headerView: HeaderModifyProductBinding by lazy {
        HeaderModifyProductBinding.inflate(layoutInflater, null, false)
    }
    private val footerView: FooterModifyActionPairBinding by lazy {
        FooterModifyActionPairBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Wires the option tree list and the header's variant list. The picture section is shown only
     * when the global product image setting is on.
     */
    override fun initView() {
        super.initView()
        viewBinding.rvContent.apply {
            adapter = contentAdapter
            layoutManager = LinearLayoutManager(this@ModifyProductActivity)
        }
        headerView.variantRecycle.apply {
            layoutManager = LinearLayoutManager(this@ModifyProductActivity)
            adapter = variantAdapter
        }

        headerView.tvPriceLevel.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        headerView.tvAddAnotherBarcode.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        if (GlobalValueManager.isProductImageEnable()) {
            headerView.clPicture.visibility = View.VISIBLE
        } else {
            headerView.clPicture.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        contentAdapter.addHeaderView(headerView.root)
        contentAdapter.addFooterView(footerView.root)
        // A missing "data" extra falls back to plain create mode.
        modifyType = intent.getIntExtra("data", ACTION_TYPE_CREATE)
        inputType = intent.getStringExtra("resultType")
        initByType()
    }

    /**
     * Starts from the create title with Delete hidden, then adjusts per mode. For example, mode 4
     * with a food id in "data1" switches the title to edit, shows Delete, hides the sub action and
     * loads that food. Without an id, it falls back to a blank new food. In every create mode, a
     * missing "data1" also ends in createFood(null).
     */
    private fun initByType() {
        viewBinding.catbHeader.setTitle(R.string.create_new_item)
        if ("hide_create_item_save_more" == inputType) {
            viewBinding.catbHeader.setSubAfterActionVisibility(View.GONE)
        }
        footerView.tvDelete.visibility = View.GONE
        when (modifyType) {
            ACTION_TYPE_CREATE_BY_FOOD_NAME -> {
                // The name from "data1" becomes an empty string when absent, so createFood never
                // receives null on this path.
                dataViewModel.createFood(
                    StringUtils.getNotNullValueWithEmpty(intent.getStringExtra("data1"))
                )
                // Requests the total product count for the quota check in saveProduct; the answer
                // arrives through allFoodsLiveData.
                dataViewModel.getAllFoodNum()
            }
            ACTION_TYPE_CREATE_BY_CATEGORY -> {
                val categoryId = intent.getStringExtra("data1")
                if (categoryId != null) {
                    dataViewModel.cateFoodByCategory(categoryId)
                } else {
                    dataViewModel.createFood(null)
                }
                dataViewModel.getAllFoodNum()
            }
            ACTION_TYPE_EDIT_BY_LIBRARY, ACTION_TYPE_EDIT_BY_CATEGORY, ACTION_TYPE_EDIT_BY_LABEL_MANAGER -> {
                // Edit modes never call getAllFoodNum and skip the quota check, so saving is
                // allowed immediately.
                isLoadingFinish = true
                val foodId = intent.getStringExtra("data1")
                if (foodId != null) {
                    footerView.tvDelete.visibility = View.VISIBLE
                    viewBinding.catbHeader.setTitle(R.string.edit_product)
                    viewBinding.catbHeader.setSubAfterActionVisibility(View.GONE)
                    dataViewModel.getFood(foodId)
                } else {
                    dataViewModel.createFood(null)
                }

            }
            ACTION_TYPE_CREATE_BY_BARCODE -> {
                val barcode = intent.getStringExtra("data1")
                if (barcode != null) {
                    dataViewModel.createFoodByBarcode(barcode)
                } else {
                    dataViewModel.createFood(null)
                }
                dataViewModel.getAllFoodNum()
            }
            else -> {
                dataViewModel.createFood(null)
                dataViewModel.getAllFoodNum()
            }
        }
    }

    /**
     * Registers the observers that turn view model results into UI changes. Most calls in
     * initByType and in the save chain complete through one of these.
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Runs when the upload reports back. Modes 1, 2, 4 and 7 return the category id as
        // "resultData", the food id as "resultData2" and, when present, the previous category id
        // as "resultData1", but only if a category is set. Modes 3, 5 and 6 return just the food
        // id as "resultData".
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            when (modifyType) {
                ACTION_TYPE_CREATE, ACTION_TYPE_CREATE_BY_FOOD_NAME, ACTION_TYPE_EDIT_BY_LIBRARY, ACTION_TYPE_CREATE_BY_BARCODE -> {
                    dataViewModel.categories?.type_id?.let {
                        val intent = Intent()
                        intent.putExtra("resultData", it)
                        intent.putExtra("resultData2", dataViewModel.foods.food_id)
                        if (!StringUtils.isNullOrEmpty(dataViewModel.oldCategoriesID))
                            intent.putExtra("resultData1", dataViewModel.oldCategoriesID)
                        setResult(RESULT_OK, intent)
                    }
                }
                ACTION_TYPE_CREATE_BY_CATEGORY, ACTION_TYPE_EDIT_BY_CATEGORY, ACTION_TYPE_EDIT_BY_LABEL_MANAGER -> {
                    val intent = Intent()
                    intent.putExtra("resultData", dataViewModel.foods.food_id)
                    setResult(RESULT_OK, intent)
                }
            }
            // Clearing this flag stops the allFoodsLiveData observer from replaying a save that
            // has already completed.
            isOnClickSave = false
            if (addMoreAction) {
                // For "add another", the form is refilled with a blank food, the variants and
                // option sets are emptied, and the view model's addAllFoodsOne is called before
                // the next save.
                dataViewModel.createFood("")
                variantList = mutableListOf()
                tagList = mutableListOf()
                controlVariantLayout()
                dataViewModel.notifyAllChoseFoodSide(
                    mutableListOf(),
                    mutableMapOf()
                )
                dataViewModel.addAllFoodsOne()
            } else {
                //通知类页面刷新食物
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA)
                finish()
            }
        }
        // A successful delete finishes with RESULT_OK and an empty "resultData". A false result
        // leaves the screen open.
        dataViewModel.deleteResultLiveData.observe(this) {
            if (it) {
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA)
                setResult(RESULT_OK, Intent().also { intent ->
                    intent.putExtra("resultData", "")
                })
                finish()
            }
        }
        // Fills every header field from the loaded or newly created food. showNameHint runs after
        // the name fields are set so the preview card matches them. showEditVariant asks for the
        // variants, which arrive later through the two variant observers.
        dataViewModel.foodsLiveData.observe(this) {
            showFoodColor(it.food_bg_color)
            showFoodsImage(it.image, null, true)
            showName(StringUtils.getNotNullValueWithEmpty(it.food_name))
            showOrderDocketName(StringUtils.getNotNullValueWithEmpty(it.kitchen_name))
            showButtonName(StringUtils.getNotNullValueWithEmpty(it.cashier_name))
            showBarcode(StringUtils.getNotNullValueWithEmpty(it.bar_code))
            showSkuCode(StringUtils.getNotNullValueWithEmpty(it.sku_code))
            showKeyWord(StringUtils.getNotNullValueWithEmpty(it.shortcut_code))
            showNameHint()
            showPrice(it.price)
            showCost(it.food_cost)
            showUnit(dataViewModel.getUnitTypeName())
            showAgeRestriction(dataViewModel.getAgeRestriction())
            showCategories(StringUtils.getNotNullValueWithEmpty(dataViewModel.categories?.type_name))
            showEditVariant(it)
        }
        // Replaces the whole option tree. expendSize is reset to the category count, which treats
        // every category as expanded for the icon state.
        dataViewModel.sideDataLiveData.observe(this) {
            contentAdapter.setNewInstance(it.toMutableList())
            notifyOptionView()
            expendSize = dataViewModel.getSideCategoriesSize()
            setExpendIcon()
        }
        // The pair holds a category node and its new children. An empty child list removes the
        // category row itself instead of leaving it empty.
        dataViewModel.notifyNodeLiveData.observe(this) { nodePair ->
            if (nodePair.second.isEmpty()) {
                contentAdapter.remove(nodePair.first)
            } else {
                contentAdapter.nodeReplaceChildData(nodePair.first, nodePair.second)
            }
        }
        dataViewModel.initSkuCodeLiveData.observe(this) {
            showSkuCode(it)
        }
        dataViewModel.variantStringLiveData.observe(this) {
            // A null list becomes an empty mutable list, so controlVariantLayout and later saves
            // never see null.
            variantList = it.orEmpty().toMutableList()
            controlVariantLayout()
        }
        dataViewModel.variantTagLiveData.observe(this) {
            tagList = it.orEmpty().toMutableList()
            controlVariantLayout()
        }
        // Replays a save requested too early. For example, a tap on save before the count arrives
        // only shows the loading dialog. When this fires, saveProduct(addMoreAction) runs again,
        // now with isLoadingFinish true, and takes the normal path.
        dataViewModel.allFoodsLiveData.observe(this) {
            LogByDBUtil.recordByDebug("全部食物加载完")
            dismissLoadingDialog()
            isLoadingFinish = true
            if (isOnClickSave) {
                LogByDBUtil.recordByDebug("全部食物加载完-添加食物")
                saveProduct(addMoreAction)
            }
        }
    }

    /**
     * Assigns the base class's viewBinding as a side effect before returning it, so later code can
     * use viewBinding directly.
     */
    override fun createViewBinding(): ActivityModifyProductBinding {
        return ActivityModifyProductBinding.inflate(layoutInflater, null, false).apply {
            viewBinding = this
        }
    }

    override fun getActivityDataViewModelClass(): Class<ModifyProductViewModel> {
        return ModifyProductViewModel::class.java
    }

    /**
     * Requires a name and an SKU, while the barcode is optional. The view model decides whether
     * each code needs a uniqueness lookup. The barcode is queried first, and the SKU only if no
     * barcode match was found. Any match stops the save and shows the barcode-exists dialog with
     * the matching product's name, whichever code matched.
     */
    private fun onAfterAction() {
        if (StringUtils.isNullOrEmpty(headerView.ettiName.getContent())) {
            showToast(errorMsg = getString(R.string.enter_item_name))
            return
        }
        val barCode = headerView.ettiBarcode.getContent()
        val skuCode = headerView.ettiSkuCode.getContent()
        if (StringUtils.isNullOrEmpty(skuCode)) {
            showToast(errorMsg = getString(R.string.enter_sku))
            return
        }
        var needCheckBarcode = false
        if (!StringUtils.isNullOrEmpty(barCode)) {
            needCheckBarcode = dataViewModel.needCheckBarCode(barCode)
        }
        val needCheckSkuCode = dataViewModel.needCheckSkuCode(skuCode)

        if (needCheckBarcode || needCheckSkuCode) {
            // The database lookups run on the IO dispatcher. The outcome is handled back in the UI
            // scope, because it either shows a dialog or continues the save.
            CoroutineUtil.getUiScope().launch {
                val foods = withContext(Dispatchers.IO) {
                    var existFood: Tb_Foods? = null
                    if (needCheckBarcode) {
                        existFood = FoodCodeCheck.checkBarcodeExist(
                            restaurantAccount = MyMMKVUtils.getRestaurantAccount(),
                            barCode = barCode,
                            isDeleted = FoodCodeCheck.IS_DELETED
                        )
                    }
                    if (existFood == null && needCheckSkuCode) {
                        existFood = FoodCodeCheck.checkSkuCodeExist(
                            restaurantAccount = MyMMKVUtils.getRestaurantAccount(),
                            skuCode = skuCode,
                            isDeleted = FoodCodeCheck.IS_DELETED
                        )
                    }
                    existFood
                }
                if (foods == null) {
                    checkBarcodeFood(barCode, skuCode)
                } else {
                    showBarcodeExistsDialog(foods.food_name)
                }
            }
        } else {
            checkBarcodeFood(barCode, skuCode)
        }
    }

    /**
     * Second uniqueness step, for the extra barcodes entered through MultiBarcodeDialog. The
     * current food id is passed to the lookup. A non-null result is the conflicting product's name
     * and stops the save; with no extra barcodes, this step is skipped.
     */
    private fun checkBarcodeFood(barCode: String?, skuCode: String?) {
        if (!StringUtils.isNullOrEmpty(dataViewModel.getMultiBarcode())) {
            CoroutineUtil.getUiScope().launch {
                val foodName = withContext(Dispatchers.IO) {
                    FoodCodeCheck.multiCheckBarcodeExist(
                        MyMMKVUtils.getRestaurantAccount(),
                        dataViewModel.getMultiBarcode(),
                        dataViewModel.foods.food_id
                    )
                }
                if (foodName != null) {
                    showBarcodeExistsDialog(foodName)
                } else {
                    fillDataFood(barCode, skuCode)
                }
            }
        } else {
            fillDataFood(barCode, skuCode)
        }
    }

    /**
     * Copies each form field into the view model, then uploads. Price and cost are read back from
     * their formatted text views through unFormatPrice rather than from mFoodPrice. A null barcode
     * or SKU leaves the stored value unchanged.
     */
    private fun fillDataFood(barCode: String?, skuCode: String?) {
        with(dataViewModel) {
            saveFoodName(headerView.ettiName.getContent())
            saveOrderDocketDisplayName(headerView.ettiDocketName.getContent())
            saveButtonName(headerView.ettiButtonName.getContent())
            barCode?.let { saveBarCode(it) }
            skuCode?.let { saveSkuCode(it) }
            saveKeyWord(headerView.ettiKeyword.getContent())
            val price = StringFormat.unFormatPrice(headerView.tvPrice.text.toString())
            savePrice(price)
            val cost = StringFormat.unFormatPrice(headerView.tvItemCost.text.toString())
            saveCost(cost)
            saveVariant(variantList, tagList)
            saveFoodToService()
        }
    }


    /**
     * Back asks for confirmation only when beenModified reports a change. The main action saves
     * and closes; the sub action saves and resets for another product.
     */
    override fun initEven() {
        with(viewBinding.catbHeader) {
            setOnBackListener {
                if (beenModified()) {
                    showBackPressedDialog()
                } else {
                    onBackPressed()
                }
            }
            setOnActionListener {
                saveProduct(false)
            }
            setOnSubActionListener {
                saveProduct(true)
            }
        }
        with(headerView) {
            // Clears the preview, drops any locally picked file and tells the view model to clear
            // the stored picture, so beenModified no longer sees a pending image.
            ivClearImg.setOnClickListener {
                showFoodsImage(null, null, false)
                dataViewModel.pictureFile = null
                dataViewModel.clearFoodPicture()
            }
            tvItemPrice.setOnClickListener {
                // Product price and cost reject negative values. Each callback updates both the
                // display and the view model, so the two stay in step.
                showPriceEditDialog(false) {
                    showPrice(it)
                    dataViewModel.savePrice(it)
                }
            }
            clItemCost.setOnClickListener {
                showPriceEditDialog(false) {
                    showCost(it)
                    dataViewModel.saveCost(it)
                }
            }
            tvPriceLevel.setOnClickListener {
                showPriceLevelDialog()
            }
            tvAddAnotherBarcode.setOnClickListener {
                showAddAnotherBarcodeDialog()
            }
            llNotImg.setOnClickListener {
                showSelectPicture()
            }
            imProduct.setOnClickListener {
                showSelectPicture()
            }
            // Both name fields drive the preview, because the preview shows the button name and
            // falls back to the product name.
            ettiName.addTextWatcher(productNameHintTextWatcher)
            ettiButtonName.addTextWatcher(productNameHintTextWatcher)
            tvUnit.setOnClickListener {
                showUnitDialog(StringUtils.getNotNullValue(dataViewModel.foods.unit_type, "0"))
            }
            clItemAgeRestriction.setOnClickListener {
                showAgeRestrictionDialog(dataViewModel.getAgeRestriction())
            }
            clCategories.setOnClickListener {
                go2SelectCategoriesActivity()
            }
            tvCategoriesName.setOnClickListener {
                // Moves focus off the category field before opening the picker.
                viewBinding.root.requestFocus()
                go2SelectCategoriesActivity()
            }
            imMove.setOnClickListener {
                showSideCategoriesDialog()
            }
            // Works as a toggle over all categories. If any category is expanded, all collapse and
            // the count becomes 0; if none is, all expand and the count becomes the category
            // total.
            imExpend.setOnClickListener {
                expendSize = if (expendSize != 0) {
                    0
                } else {
                    dataViewModel.getSideCategoriesSize()
                }
                setExpendIcon()
                expandOrCollapseAll()
            }
            tvChangeColor.setOnClickListener {
                showChoseColorDialog()
            }
            addItemVariant.setOnClickListener {
                goVariantManagerActivity()
            }
            variantEdit.setOnClickListener {
                goVariantManagerActivity()
            }
        }
        with(footerView) {
            tvDelete.setOnClickListener {
                showDeleteFoodDialog()
            }
            tvSelectOption.setOnClickListener {
                go2SelectSideActivity()
            }
        }
    }

    /**
     * Stores the request first so it can be replayed if loading is unfinished. Create modes then
     * compare the product count with the plan limit. For example, with a limit of 100 and 100
     * existing products, greaterOrEqual is true, so the upgrade dialog appears instead of saving.
     * Edit modes go straight to validation.
     */
    private fun saveProduct(addMore: Boolean) {
        LogByDBUtil.recordByDebug("保存食物")
        addMoreAction = addMore
        isOnClickSave = true
        if (!isLoadingFinish) {
            showLoadingDialog()
        } else {
            if (modifyType == ACTION_TYPE_CREATE_BY_FOOD_NAME ||
                modifyType == ACTION_TYPE_CREATE_BY_CATEGORY ||
                modifyType == ACTION_TYPE_CREATE ||
                modifyType == ACTION_TYPE_CREATE_BY_BARCODE
            ) {
                if (BizCalculate.greaterOrEqual(
                        dataViewModel.allFoods,
                        GlobalValueManager.getAllowProductNum()
                    )
                ) {
                    showTipsDialog {
                        goToAuthorization()
                    }
                } else {
                    onAfterAction()
                }
            } else {
                onAfterAction()
            }
        }
    }

    /**
     * The callback runs only if the user confirms the upgrade dialog.
     */
    private fun showTipsDialog(f: () -> Unit) {
        val dialog = UpgradePlanDialog()
        dialog.setOnConfirmCallBack {
            f()
        }
        dialog.showNow(supportFragmentManager, null)
    }

    private fun goToAuthorization() {
        val intent = Intent(
            this,
            SubscriptionActivity::class.java
        )
        intent.putExtra(
            "data",
            MyMMKVUtils.getRestaurantId()
        )
        startActivity(intent)

    }

    /**
     * Opens with the current extra barcodes. The result is only stored here; it is checked for
     * conflicts at save time in checkBarcodeFood.
     */
    private fun showAddAnotherBarcodeDialog() {
        val dialog = MultiBarcodeDialog(dataViewModel.getMultiBarcode()) {
            LogByDBUtil.recordJsonByDebug(it, "multi-barcode")
            dataViewModel.saveMultiBarcode(it)
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Price levels are edited against mFoodPrice, the price last shown.
     */
    private fun showPriceLevelDialog() {
        val dialog = PriceLevelDialog(mFoodPrice, dataViewModel.getPriceLabel()) {
            LogByDBUtil.recordByDebug("price level result = $it")
            dataViewModel.savePriceLabel(it)
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Uses expendSize, already updated by the caller, to pick the direction.
     */
    private fun expandOrCollapseAll() {
        if (expendSize == 0) {
            collapseAll()
        } else {
            expandAll()
        }
    }


    /**
     * Walks from the last index down, so children removed after position i never shift the
     * positions still to visit.
     */
    private fun collapseAll() {
        for (i in contentAdapter.data.size - 1 downTo 0) {
            contentAdapter.collapse(i, false, true)
        }
    }

    /**
     * Also walks backwards: children inserted after position i would otherwise push unvisited
     * nodes to higher indices.
     */
    private fun expandAll() {
        for (i in contentAdapter.data.size - 1 downTo 0) {
            contentAdapter.expand(i, false, true)
        }
    }

    /**
     * The loading dialog stays up until deleteResultLiveData reports the outcome.
     */
    private fun showDeleteFoodDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(supportFragmentManager, null)
            setTips(getString(R.string.delete_x, dataViewModel.foods.food_name))
            setCancelText(R.string.cancel)
            setConfirmText(R.string.confirm)
            setOnConfirmCallBack {
                this@ModifyProductActivity.showLoadingDialog()
                dataViewModel.deleteFood()
            }
        }
    }

    /**
     * The food's current option map travels through weakDataHolder under "data". The extras carry
     * the selected category and option ids as strings, the food name and a flag of 1. The picked
     * options come back under "resultData" and "resultData1".
     */
    private fun go2SelectSideActivity() {
        weakDataHolder.saveData("data", dataViewModel.inFoodSideMap)
        val intent = Intent(
            this@ModifyProductActivity,
            SideManagerActivity::class.java
        ).apply {
            putExtra("data", dataViewModel.getInFoodSideCateIDByString())
            putExtra("data1", dataViewModel.getInFoodSideIDByString())
            putExtra("data2", dataViewModel.foods.food_name)
            putExtra("data3", 1)
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_SIDE)
    }

    /**
     * Current variants, tags and price go out as JSON strings and the raw price. The edited lists
     * come back through weakDataHolder in onActivityResult.
     */
    private fun goVariantManagerActivity() {
        val intent = Intent(this, VariantManagerActivity::class.java)
        intent.putExtra("data", GsonUtils.toJson(variantList))
        intent.putExtra("data1", GsonUtils.toJson(tagList))
        intent.putExtra("data2", mFoodPrice)
        startActivityForResult(
            intent,
            REQUEST_CODE_SELECT_VARIANT
        )
    }

    /**
     * "data" carries a string resource id for the picker's title. The current category id is sent
     * only when one is set, so the picker can preselect it.
     */
    private fun go2SelectCategoriesActivity() {
        val intent = Intent(
            this,
            CategoriesManagerActivity::class.java
        )
        intent.putExtra("data", R.string.select_a_category)
        intent.putExtra("data3", 1)
        dataViewModel.categories?.type_id?.let {
            intent.putExtra("data1", it)
        }
        startActivityForResult(
            intent,
            REQUEST_CODE_SELECT_CATEGORIES
        )
    }

    private fun showEditVariant(item: Tb_Foods) {
        dataViewModel.getVariantDetails(item)
    }

    /**
     * After setting the text, the field is made unfocusable so it acts as a button; taps reach the
     * category picker through its click listener.
     */
    private fun showCategories(category: String?) {
        headerView.tvCategoriesName.apply {
            setText(category)
            clearFocus()
            isFocusable = false
            isFocusableInTouchMode = false
        }

    }

    /**
     * Shows the add-picture placeholder when there is neither a name nor a file. Otherwise isNet
     * chooses the source. For example, a newly picked picture arrives as (null, file, false) and
     * loads from the file.
     */
    private fun showFoodsImage(imageName: String?, imageFile: File?, isNet: Boolean) {
        if (StringUtils.isNullOrEmpty(imageName) && imageFile == null) {
            //暂无图片，显示添加图片选项
            headerView.imProduct.visibility = View.GONE
            headerView.llNotImg.visibility = View.VISIBLE
            headerView.ivClearImg.visibility = View.GONE
        } else {
            headerView.ivClearImg.visibility = View.VISIBLE
            headerView.imProduct.visibility = View.VISIBLE
            headerView.llNotImg.visibility = View.GONE
            if (isNet) {
                GlideUtils.loadImageViewDiskCache(
                    this,
                    imageName,
                    headerView.imProduct
                )
            } else {
                GlideUtils.loadImageViewDiskCache(
                    this,
                    imageFile,
                    headerView.imProduct
                )
            }
        }
    }

    /**
     * Uses gray_f1 when the stored colour is missing or invalid. The text turns white on a dark
     * background and black on a light one so it stays readable.
     */
    private fun showFoodColor(color: String?) {
        val backgroundColor = getColor(color, R.color.gray_f1)
        headerView.cvContent.setCardBackgroundColor(backgroundColor)
        headerView.tvChangeColor.shapeDrawableBuilder.apply {
            setSolidColor(backgroundColor)
            intoBackground()
        }
        val color = if (ColorUtils.isColorDark(backgroundColor)) {
            Color.parseColor("#FFFFFF")
        } else {
            Color.parseColor("#000000")
        }
        headerView.tvProductName.setTextColor(color)
        headerView.tvPrice.setTextColor(color)
        headerView.tvChangeColor.setTextColor(color)
    }

    /**
     * Despite the parameter name, callers pass the unit's display name from getUnitTypeName.
     */
    private fun showUnit(unitID: String?) {
        headerView.tvUnit.text = unitID
    }

    /**
     * Only "1" means limited; any other value, including null, shows unlimited.
     */
    private fun showAgeRestriction(str: String?) {
        headerView.tvAgeRestrictionValue.text = if ("1" == str) {
            LanguageUtil.getString(R.string.age_limited)
        } else {
            LanguageUtil.getString(R.string.age_unlimited)
        }
    }

    /**
     * Uses the button name if it is filled in, otherwise the product name. For example, name
     * "Latte" with an empty button name previews "Latte". The text goes to both the hint and the
     * preview card.
     */
    internal fun showNameHint() {
        val text = headerView.ettiButtonName.getContent().run {
            return@run if (StringUtils.isNullOrEmpty(this)) {
                headerView.ettiName.getContent()
            } else {
                this
            }
        }
        headerView.tvProductNameHint.text = text
        headerView.tvProductName.text = text


    }

    private fun showName(content: String) {
        headerView.ettiName.setContent(content)
    }

    private fun showButtonName(content: String) {
        headerView.ettiButtonName.setContent(content)
    }

    private fun showOrderDocketName(content: String) {
        headerView.ettiDocketName.setContent(content)
    }

    private fun showKeyWord(content: String) {
        headerView.ettiKeyword.setContent(content)
    }

    private fun showBarcode(content: String) {
        headerView.ettiBarcode.setContent(content)
    }

    private fun showSkuCode(content: String) {
        headerView.ettiSkuCode.setContent(content)
    }

    /**
     * Stores the raw value for later dialogs, then shows the formatted text in both the price row
     * and the preview card.
     */
    internal fun showPrice(price: String) {
        mFoodPrice = price
        val text = StringFormat.formatPriceToText(price)
        headerView.tvItemPrice.text = text
        headerView.tvPrice.text = text
    }

    internal fun showCost(price: String) {
        val text = StringFormat.formatPriceToText(price)
        headerView.tvItemCost.text = text
    }

    /**
     * The dialog is shown before its callback is set. canNegative is false for product price and
     * cost, and true for option prices.
     */
    private fun showPriceEditDialog(canNegative: Boolean, function: (price: String) -> Unit) {
        EditPriceDialog(canNegative).apply {
            showNow(supportFragmentManager, null)
            setOnConfirmCallBack {
                function(it)
            }
        }
    }

    /**
     * Preselects the current unit_type, with "0" when it is null. The row is refreshed from the
     * view model after the choice, not from the clicked item.
     */
    private fun showUnitDialog(selectID: String) {
        IosItemListDialog().apply {
            bindData(Constants.UNIT_ENUM)
            setTitle(getString(R.string.please_select_an_option))
            setDefaultSelectID(selectID)
            setOnItemClickListener {
                dataViewModel.setUnit(it)
                showUnit(dataViewModel.getUnitTypeName())

            }
            showNow(supportFragmentManager, null)
        }
    }

    private fun showAgeRestrictionDialog(selectID: String) {
        IosItemListDialog().apply {
            bindData(Constants.AGE_RESTRICTION_LIST)
            setTitle(getString(R.string.please_select_an_option))
            setDefaultSelectID(selectID)
            setOnItemClickListener {
                dataViewModel.setAgeRestriction(it)
                showAgeRestriction(dataViewModel.getAgeRestriction())
            }
            showNow(supportFragmentManager, null)
        }
    }

    /**
     * The loading dialog shown here is dismissed by the resultMessage observer.
     */
    private fun saveFoodToService() {
        showLoadingDialog()
        dataViewModel.uploadFoods(contentAdapter.data)
    }

    private fun showBarcodeExistsDialog(name: String) {
        ConfirmSecondaryDialog().apply {
            showNow(supportFragmentManager, null)
            setTips(R.string.barcode_already_exists)
            setContent(name)
            setOnlyConfirm()
            setConfirmText(R.string.ok)
        }
    }

    /**
     * Removes a whole option set: the new selection is empty and the old selection is this
     * category's id. The row at position is then removed and the options group hidden if nothing
     * is left.
     */
    private fun showDeleteSideDialog(sideCategoryNode: SideCategoryNode, position: Int) {
        ConfirmSecondaryDialog().apply {
            showNow(supportFragmentManager, null)
            setConfirmText(R.string.confirm)
            setCancelText(R.string.cancel)
            setTips(getString(R.string.remove_x_option_set, sideCategoryNode.cateName))
            setOnConfirmCallBack {
                dataViewModel.notifySingleChoseFoodSide(
                    mutableListOf(), mutableListOf(
                        sideCategoryNode.cateID
                    ), sideCategoryNode
                )
                with(contentAdapter) {
                    remove(position)
                    notifyOptionView()
                }
            }
        }
    }

    /**
     * Confirming discards the changes by performing the back action; cancelling keeps the screen.
     */
    private fun showBackPressedDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(supportFragmentManager, null)
            setTips(R.string.discard_all_changes)
            setCancelText(R.string.back)
            setConfirmText(R.string.Discard)
            setOnConfirmCallBack {
                onBackPressed()
            }
        }
    }

    private fun showSelectPicture() {
        PictureSelectionUtils.choseSinglePicture(this)
    }

    /**
     * The dialog gets the current category ids and hands back a new order, which the view model
     * applies.
     */
    private fun showSideCategoriesDialog() {
        SideCategoryListDialog(dataViewModel.getSideCategoriesIDList()).apply {
            setOnConfirmCallBack {
                dataViewModel.notifySideCategoriesOrder(it)
            }
            showNow(supportFragmentManager, null)
        }
    }

    /**
     * Builds a map of the category's chosen options keyed by side_id, which is empty if none are
     * chosen. Confirm sends the new picks with the old keys, so the view model can tell added
     * options from removed ones. Remove-all sends an empty pick list with the same old keys.
     */
    private fun showChooseSideDetailDialog(parentNode: SideCategoryNode) {
        val cateID = parentNode.cateID
        var wrapList = mutableListOf<Tb_Sides>()
        dataViewModel.inFoodSideMap.get(cateID)?.also {
            wrapList = it
        }
        val choseData = List2MapUtils.convert2Map(wrapList) { keySelector -> keySelector.side_id }

        SideChooseDialog(
            cateID,
            parentNode.cateName,
            dataViewModel.foods.food_name,
            choseData
        ).apply {
            setOnConfirmCallBack {
                dataViewModel.notifySingleChoseFoodSide(it, choseData.keys.toList(), parentNode)
            }
            setOnRemoveAllCallBack {
                dataViewModel.notifySingleChoseFoodSide(
                    mutableListOf(),
                    choseData.keys.toList(),
                    parentNode
                )
            }
            showNow(supportFragmentManager, null)
        }
    }


    /**
     * Only afterTextChanged acts, refreshing the preview after each edit of either name field.
     */
    private val productNameHintTextWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                showNameHint()
            }
        }
    }

    /**
     * Shows the expand icon when nothing is expanded, otherwise the fold icon.
     */
    private fun setExpendIcon() {
        headerView.imExpend.setImageResource(if (expendSize == 0) R.drawable.expend_parent else R.drawable.fold_parent)
    }

    /**
     * A tree adapter with one provider for category rows and one for option rows. The option
     * provider asks CheckInFoodLambda whether each option belongs to the food. Child clicks on the
     * listed view ids are routed by id in the listener below.
     */
    internal val contentAdapter: TreeDataAdapter by lazy {
        TreeDataAdapter(SideCategoryNodeAdapter(), SideNodeAdapter().apply {
            setGetInFoodStatusCallBack(CheckInFoodLambda(this@ModifyProductActivity))

        }).apply {
            addChildClickViewIds(
                R.id.imMove,
                R.id.imDelete,
                R.id.imExpend,
                R.id.tvName,
                R.id.ivSelect,
                R.id.tvPrice
            )
            setOnItemChildClickListener { _, view, i ->
                val item = getItem(i)
                when (view.id) {
                    R.id.imMove -> {
                        showChooseSideDetailDialog(item as SideCategoryNode)
                    }
                    R.id.imDelete -> {
                        LogByDBUtil.record("删除", "ModifyProduct")
                        showDeleteSideDialog(item as SideCategoryNode, i)
                    }
                    R.id.imExpend -> {
                        // The count changes before the toggle, based on the node's state before
                        // it. For example, with 3 categories expanded, collapsing one gives 2, and
                        // the fold icon stays until the count reaches 0.
                        if ((item as SideCategoryNode).isExpanded) {
                            expendSize--
                        } else {
                            expendSize++
                        }
                        expandOrCollapse(i)
                        setExpendIcon()
                    }
                    // Toggles the option's check state in the view model. The i + 1 moves from the
                    // data index to the adapter position, because the header view sits before the
                    // data rows.
                    R.id.tvName, R.id.ivSelect -> {
                        (item as SideNode).apply {
                            dataViewModel.modifyCheckNode(cateID, sideID)
                        }
                        notifyItemChanged(i + 1)
                    }
                    R.id.tvPrice -> {
                        item as SideNode
                        // Option prices may be negative. The lambda gets the activity, the option
                        // node and this adapter so it can apply and refresh the new price.
                        showPriceEditDialog(true, SidePriceUpdateLambda(this@ModifyProductActivity, item, this, item))
                    }
                }
            }
        }
    }

    private fun showChoseColorDialog() {
        ColorChoseDialog().apply {
            showNow(supportFragmentManager, null)
            setOnConfirmCallBack {
                showFoodColor(it)
                dataViewModel.setColor(it)
            }
        }
    }

    /**
     * Accepts hex colours with or without a leading "#"; for example, "FF5722" is parsed as
     * "#FF5722". A null value or a parse failure returns the fallback resource colour.
     */
    private fun getColor(color: String?, colorRes: Int): Int {
        if (color != null) {
            try {
                if (color.startsWith("#")) {
                    return Color.parseColor(color)
                } else {
                    return Color.parseColor("#$color")
                }
            } catch (e: Exception) {
                return ContextCompat.getColor(this, colorRes)
            }
        } else {
            return ContextCompat.getColor(this, colorRes)
        }
    }

    /**
     * Reports no change only when these form fields match the loaded food and no new picture is
     * pending. Other edits are not part of this check.
     */
    private fun beenModified(): Boolean {
        dataViewModel.foods.let {
            if (headerView.ettiButtonName.getContent() == it.cashier_name
                &&
                headerView.ettiName.getContent() == it.food_name
                &&
                headerView.ettiDocketName.getContent() == it.kitchen_name
                &&
                StringFormat.unFormatPrice(headerView.tvPrice.text.toString()) == it.price
                &&
                headerView.ettiBarcode.getContent() == it.bar_code
                &&
                headerView.ettiKeyword.getContent() == it.shortcut_code
                &&
                dataViewModel.categories?.type_id == it.type_id
                &&
                dataViewModel.pictureFile == null
            ) {
                return false
            }
            return true
        }
    }

    /**
     * Hides the options group when the tree has no nodes, including after the last option set is
     * removed.
     */
    internal fun notifyOptionView() {
        if (contentAdapter.data.isNullOrEmpty()) {
            headerView.groupOptions.visibility = View.GONE
        } else {
            headerView.groupOptions.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the variant list only when both variants and tags exist; otherwise it shows the
     * add-variant button.
     */
    private fun controlVariantLayout() {
        with(headerView) {
            if (variantList.isNullOrEmpty() || tagList.isNullOrEmpty()) {
                addItemVariant.visibility = View.VISIBLE
                variantLayout.visibility = View.GONE
            } else {
                addItemVariant.visibility = View.GONE
                variantLayout.visibility = View.VISIBLE
                variantAdapter.setList(variantList)
            }
        }
    }

    private val variantAdapter: ModifyVariantAdapter by lazy { ModifyVariantAdapter() }

    /**
     * Handles only RESULT_OK. The first picked picture is compressed to a file, previewed and kept
     * as pictureFile for upload. A category result arrives as a serializable Tb_FoodCategorys.
     * Option and variant results are read from weakDataHolder, with empty defaults when absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // picture selector result
                PictureSelectionUtils.REQUEST_CODE -> {
                    PictureSelector.obtainSelectorList(data).firstOrNull()?.also {
                        CompressHelper.getDefault(this)

                            .compressToFile(
                                File(it.realPath)
                            ).also { file ->
                                showFoodsImage(null, file, false)
                                dataViewModel.pictureFile = file
                            }
                    }
                }
                REQUEST_CODE_SELECT_CATEGORIES -> {
                    data?.getSerializableExtra("resultData")?.also {
                        it as Tb_FoodCategorys
                        dataViewModel.setCategory(it)
                        showCategories(it.type_name)
                    }
                }
                REQUEST_CODE_SELECT_SIDE -> {
                    val selectSides = weakDataHolder.getData(
                        "resultData",
                        mutableListOf<Tb_SideCategorys>()
                    )
                    val allSelectMap = weakDataHolder.getData(
                        "resultData1",
                        mutableMapOf<String, List<Tb_Sides>>()
                    )
                    LogByDBUtil.recordByDebug("sideList = ${GsonUtils.toJson(selectSides)}", "sideCategories")
                    LogByDBUtil.recordByDebug("mapList = ${GsonUtils.toJson(allSelectMap)}", "sideCategories")
                    dataViewModel.notifyAllChoseFoodSide(selectSides, allSelectMap)
                }
                REQUEST_CODE_SELECT_VARIANT -> {
                    val variants = weakDataHolder.getData(
                        "resultData"
                    ) as MutableList<VariantContent>?
                    variantList = variants ?: mutableListOf()
                    val labelList = weakDataHolder.getData(
                        "resultData1"
                    ) as MutableList<GroupVariantContent>?
                    tagList = labelList ?: mutableListOf()
                    controlVariantLayout()
                }
            }
        }
    }

    /**
     * Codes 1 to 7 are the modes read from the "data" extra; 161 to 163 are the request codes for
     * the three pickers.
     */
    companion object {
        const val ACTION_TYPE_CREATE = 1 // 初始化

        const val ACTION_TYPE_CREATE_BY_FOOD_NAME = 2 // 输入名称创建食物

        const val ACTION_TYPE_CREATE_BY_CATEGORY = 3 // 食物页面下面的添加食物

        const val ACTION_TYPE_EDIT_BY_LIBRARY = 4 // 食物库点击这个食物

        const val ACTION_TYPE_EDIT_BY_CATEGORY = 5 // 食物管理页面下 编辑食物

        const val ACTION_TYPE_EDIT_BY_LABEL_MANAGER = 6 // 标签管理点击这个食物。

        const val ACTION_TYPE_CREATE_BY_BARCODE = 7 // 条形码创建

        private const val REQUEST_CODE_SELECT_SIDE = 162
        private const val REQUEST_CODE_SELECT_CATEGORIES = 161
        private const val REQUEST_CODE_SELECT_VARIANT = 163
    }
}
