/*
 * Backs the product edit screen. It holds one Tb_Foods record under edit, either loaded by key or
 * created fresh, lets the screen write field values into it, and publishes results through
 * LiveData fields that the screen observes. Loading, counting, SKU filling, side tree building,
 * uploading and deletion run in coroutines on CoroutineUtil scopes, mostly on the IO dispatcher,
 * so results are sent with postValue. Because foods is lateinit, one of getFood, createFood,
 * cateFoodByCategory or createFoodByBarcode must have assigned it before any getter or save method
 * touches it. Side selection state lives in the in-food and not-in-food caches, which getFoodSide
 * rebuilds and convertFoodSideData reads when the side data is converted for saving.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.NewSideContent
import com.melterio.yugu.goretail.entity.RestaurantLogoBean
import com.melterio.yugu.goretail.entity.SideListBean
import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.entity.treenode.side.SideNode
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.litepal.service.NewSkuCodeDBService
import com.melterio.yugu.goretail.litepal.service.VariantDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyProductViewModel : BaseViewModel() {

    /**
     * Category of the product. createFood and createFoodByBarcode reset it to null,
     * cateFoodByCategory loads it by ID, and setCategory replaces it directly.
     */
    var categories: Tb_FoodCategorys? = null

    /**
     * Product under edit. Reading it before a load or create method assigns it throws
     * UninitializedPropertyAccessException. cateFoodByCategory assigns it only after its category
     * lookup finishes, not when the call returns.
     */
    lateinit var foods: Tb_Foods

    /**
     * Local image chosen for the product. upLoadFoodImg sends it only when it is non-null;
     * otherwise the stored image value is kept.
     */
    var pictureFile: File? = null

    /**
     * Each service is built on first use, so paths that never touch a service never create it.
     */
    internal val productDBService: ProductDBService by lazy {
        ProductDBService()
    }

    internal val categoriesDBService: CategoriesDBService by lazy {
        CategoriesDBService()
    }

    internal val productApiDataService: ProductApiDataService by lazy {
        ProductApiDataService()
    }

    internal val sideDBService: SideDBService by lazy {
        SideDBService()
    }

    internal val newSkuDBService: NewSkuCodeDBService by lazy {
        NewSkuCodeDBService()
    }

    internal val variantDBService: VariantDBService by lazy {
        VariantDBService()
    }

    //<editor-fold desc="SKU">
    var oldCategoriesID: String = ""
    /**
     * oldBarCode and oldSkuCode are the reference values for needCheckBarCode and
     * needCheckSkuCode. Both start empty, so any non-empty new code counts as changed until they
     * are set.
     */
    var oldBarCode: String = ""
    var oldSkuCode: String = ""
    //</editor-fold>

    val foodsLiveData = MutableLiveData<Tb_Foods>()

    /**
     * Receives the side tree of category nodes with SideNode children. getFoodSide and
     * notifySideCategoriesOrder post to it, and notifyAllChoseFoodSide posts an empty list when it
     * gets no categories.
     */
    val sideDataLiveData = MutableLiveData<List<BaseNode>>()

    val deleteResultLiveData = MutableLiveData<Boolean>()

    val notifyNodeLiveData = MutableLiveData<Pair<BaseNode, List<BaseNode>>>()

    val variantStringLiveData = MutableLiveData<List<VariantContent>?>()

    val variantTagLiveData = MutableLiveData<List<GroupVariantContent>?>()

    val allFoodsLiveData = MutableLiveData<Boolean>()

    val initSkuCodeLiveData = MutableLiveData<String>()

    //<editor-fold desc="附加员">
    /**
     * In Food.
     */
    internal val inFoodSideID = mutableListOf<String>()
    /**
     * IDs of the categories shown in the side tree, appended in category order by getFoodSide and
     * joined by getInFoodSideCateIDByString.
     */
    internal val inFoodSideCategoryID = mutableListOf<String>()

    /**
     * Per-category groupings of the flat side lists, filled by List2MapUtils.groupBy2Map.
     * getFoodSide looks them up by cate_id, and updateSidePrice edits prices inside them.
     */
    val notInFoodSideMap = mutableMapOf<String, MutableList<Tb_Sides>>()
    val inFoodSideMap = mutableMapOf<String, MutableList<Tb_Sides>>()

    /**
     * Not in Food唤醒缓存
     */
    internal val notInFoodSideList = mutableListOf<Tb_Sides>()

    /**
     * in Food唤醒缓存
     */
    internal val inFoodSideList = mutableListOf<Tb_Sides>()

    /**
     * Product count kept as a whole-number string, starting at "0".
     */
    var allFoods: String = "0"

    /**
     * Starts the count in the background. countAllFoods receives this ViewModel and does the work;
     * nothing is posted from here.
     */
    fun getAllFoodNum() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                countAllFoods(this@ModifyProductViewModel)
            }
        }
    }

    fun addAllFoodsOne() {
        // Adds "1" to allFoods as a decimal sum, converts the result to BigDecimal and truncates
        // it to Int, so "41" yields "42".
        allFoods = BizCalculate.convertBigDecimal(BizCalculate.add(allFoods, "1")).toInt().toString()

    }

    fun clearFoodPicture(){
        foods?.image="";
    }


    fun getFood(key: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                loadFood(this@ModifyProductViewModel, key)
            }
            // Posted only after loadFood returns on IO, so the screen sees foods as loadFood left
            // it.
            foodsLiveData.postValue(foods)
        }
    }

    /**
     * Starts a product with no category. A null name leaves food_name at its Tb_Foods default. The
     * restaurant ID comes from MyMMKVUtils, the type is "food", and a fresh NoUtils number becomes
     * food_mark_id. fillSkuCode then runs in the background after the post.
     */
    fun createFood(name: String?) {
        categories = null
        foods = Tb_Foods()
        name?.let {
            foods.food_name = name
        }
        foods.restaurant_id = MyMMKVUtils.getRestaurantId()
        foods.food_type = "food"
        foods.food_mark_id = NoUtils.generatNewFoodNumber()
        foodsLiveData.postValue(foods)
        fillSkuCode()
    }

    fun cateFoodByCategory(cateID: String) {
        CoroutineUtil.ioScope.launch {
            // The category is loaded first on IO, and only after it returns is a new Tb_Foods
            // built and posted, so categories is set before observers see the new product.
            categories = withContext(Dispatchers.IO) {
                loadCategoryById(this@ModifyProductViewModel, cateID)
            }
            foods = Tb_Foods()
            foods.restaurant_id = MyMMKVUtils.getRestaurantId()
            foods.food_type = "food"
            foods.food_mark_id = NoUtils.generatNewFoodNumber()
            foodsLiveData.postValue(foods)
            fillSkuCode()
        }
    }

    /**
     * Same steps as createFood, but seeds bar_code instead of food_name; a null barcode leaves
     * bar_code unset.
     */
    fun createFoodByBarcode(barcode: String?) {
        categories = null
        foods = Tb_Foods()
        barcode?.let {
            foods.bar_code = barcode
        }
        foods.restaurant_id = MyMMKVUtils.getRestaurantId()
        foods.food_type = "food"
        foods.food_mark_id = NoUtils.generatNewFoodNumber()
        foodsLiveData.postValue(foods)
        fillSkuCode()
    }

    /**
     * needRequest defaults to true and is passed unchanged to fillSkuCodeIfNeeded, which runs on
     * IO with this ViewModel.
     */
    internal fun fillSkuCode(needRequest:Boolean=true) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                fillSkuCodeIfNeeded(this@ModifyProductViewModel, needRequest)
            }
        }
    }

    fun setColor(color: String) {
        foods.food_bg_color = color
    }

    fun getUnitTypeName(): String {
        // Prefixes "By " to the name Tb_Foods.getFoodUnitType returns for the current unit_type.
        return "By ${Tb_Foods.getFoodUnitType(foods.unit_type)}"
    }

    fun getAgeRestriction(): String {
        return foods.eighteen_prohibitions
    }

    fun setAgeRestriction(itemEnum: ItemEnum) {
        foods.eighteen_prohibitions = itemEnum.id
    }

    fun setUnit(itemEnum: ItemEnum) {
        foods.unit_type = itemEnum.id
        // Any unit ID other than "0" sets count_model to "1". For example, id "2" gives "1", while
        // id "0" gives "0".
        foods.count_model = if (itemEnum.id != "0") "1" else "0"
    }

    fun needCheckSkuCode(newSkuCode: String): Boolean {
        // True when the entered SKU differs from oldSkuCode; an unchanged SKU returns false.
        return newSkuCode != oldSkuCode
    }

    fun saveSkuCode(code: String) {
        foods.sku_code = code
    }

    fun needCheckBarCode(newBarCode: String): Boolean {
        return newBarCode != oldBarCode
    }

    fun saveBarCode(code: String) {
        foods.bar_code = code
    }

    fun saveFoodName(name: String) {
        foods.food_name = name
    }

    fun saveOrderDocketDisplayName(name: String) {
        foods.kitchen_name = name
    }

    fun saveButtonName(name: String) {
        foods.cashier_name = name
    }

    fun saveKeyWord(name: String) {
        foods.shortcut_code = name
    }

    fun savePrice(price: String) {
        foods.price = price
    }

    fun saveCost(cost: String) {
        foods.food_cost = cost
    }

    /**
     * 标签价格
     *
     * @param priceLabel
     */
    fun savePriceLabel(priceLabel: String) {
        foods.price_label = priceLabel
    }

    /**
     * 返回标签价格
     *
     */
    fun getPriceLabel(): String {
        // A null label is returned as an empty string.
        return foods.price_label ?: ""
    }

    /**
     * 条码
     *
     * @param str
     */

    fun saveMultiBarcode(str: String) {
        foods.barcode_list = str
    }

    /**
     * 条码
     * @return 默认“[]”
     */
    fun getMultiBarcode(): String {
        return foods.barcode_list ?: "[]"
    }

    /**
     * 保存VAriant
     *
     * @param variantList
     * @param tagList
     */
    fun saveVariant(
        variantList: List<VariantContent>,
        tagList: List<GroupVariantContent>
    ) {
        // Variants are kept only when both lists are non-empty. For example, three variants with
        // an empty tag list still clear both JSON fields and set has_variant to 0. Otherwise each
        // list is stored as GsonUtils JSON and has_variant becomes 1.
        if (variantList.isEmpty() || tagList.isEmpty()) {
            foods.variant_content = ""
            foods.variant_tag_content = ""
            foods.has_variant = 0
        } else {
            foods.variant_content = GsonUtils.toJson(variantList)
            foods.variant_tag_content = GsonUtils.toJson(tagList)
            foods.has_variant = 1
        }
    }

    /**
     * 获取VAriant详情
     *
     * @param food
     */
    fun getVariantDetails(food: Tb_Foods) {
        // No withContext is used here, so loadVariantDetails starts in the UI scope's context.
        CoroutineUtil.uiScope.launch {
            loadVariantDetails(food)
        }
    }

    /**
     * 获取重复条码
     *
     * @param barcode
     */
    suspend fun checkBarcode(barcode: String): List<Tb_Foods> {

        // Passes the current product's food_id along with the barcode to the duplicate lookup, so
        // foods must already be set.
        return productDBService.checkBarcodeDefined(barcode, foods.food_id)
    }

    suspend fun checkBarcodeList(barcode: String): Tb_BarcodeToFood? {

        // Uses a new BarcodeToFoodDBService each call and returns its nullable result directly.
        return BarcodeToFoodDBService().getBarcodeFood(barcode)
    }

    /**
     * 获取重复Sku Code
     *
     * @param skuCode
     * @return
     */
    suspend fun checkSkuCode(skuCode: String): List<Tb_Foods> {

        return productDBService.checkSkuCodeDefined(skuCode, foods.food_id)
    }


    //<editor-fold desc="附加员">


    private fun clearCacheData() {
        // Empties every side cache (both flat lists, both ID lists and both maps) so a rebuild
        // never mixes with earlier state.
        notInFoodSideList.clear()
        inFoodSideList.clear()

        inFoodSideCategoryID.clear()
        inFoodSideID.clear()

        notInFoodSideMap.clear()
        inFoodSideMap.clear()
    }

    fun notifySingleChoseFoodSide(
        sideList: List<Tb_Sides>,
        initChoseIDs: List<String>,
        baseNode: SideCategoryNode
    ) {
        CoroutineUtil.ioScope.launch {
            // Hands the category node, its initial chosen IDs and the side list to
            // notifySingleChoseFoodSides inside the IO scope.
            notifySingleChoseFoodSides(
                baseNode,
                initChoseIDs,
                sideList
            )
        }
    }

    suspend fun getFoodSide() {
        // Products without sides, or without a food_id, return before any query, leaving the
        // caches and sideDataLiveData untouched.
        if (!foods.hasSide()) {
            return
        }
        val foodID = foods.food_id ?: return
        val result = sideDBService.getALlSideDataByFoodID(foodID)
        // Only result code "200" rebuilds the tree. Any other code posts errorMsg when present and
        // leaves the caches as they were.
        when (result.resultCode) {
            "200" -> {
                LogByDBUtil.record("getFoodSide = ${GsonUtils.toJson(result.data)}", "sideCategories")
                clearCacheData()
                val treeList = mutableListOf<BaseNode>()
                // data1 gives the categories, data2 fills the not-in-food cache and data3 the
                // in-food cache. A null data still posts an empty tree after the caches are
                // cleared.
                val data = result.data as DataEntity3<List<Tb_SideCategorys>, MutableList<Tb_Sides>, MutableList<Tb_Sides>>?
                if (data != null) {
                    val sideCategories = data.data1
                    notInFoodSideList.addAll(data.data2)

                    // The two maps are grouped with different key selectors, FoodSideCateIdFirst
                    // and FoodSideCateIdSecond.
                    List2MapUtils.groupBy2Map(notInFoodSideMap, notInFoodSideList, FoodSideCateIdFirst)

                    inFoodSideList.addAll(data.data3)
                    List2MapUtils.groupBy2Map(inFoodSideMap, inFoodSideList, FoodSideCateIdSecond)

                    sideCategories.forEach {
                        val sideCate = it.cate_id
                        inFoodSideCategoryID.add(sideCate)
                        val sideList = mutableListOf<BaseNode>()
                        // In-food sides go first in each category's children, and only their IDs
                        // enter inFoodSideID, which is the selection state. For example, in-food
                        // S1 with not-in-food S2 and S3 gives children S1, S2, S3 with only S1
                        // selected.
                        inFoodSideMap[sideCate]?.let { sideInFoodList ->
                            sideInFoodList.forEach { sideChild ->
                                inFoodSideID.add(sideChild.side_id)
                                sideList.add(
                                    SideNode(
                                        sideCate,
                                        sideChild.side_id,
                                        sideChild.side_name,
                                        sideChild.price
                                    )
                                )
                            }
                        }
                        notInFoodSideMap[sideCate]?.let { sideNotInFoodList ->
                            sideNotInFoodList.forEach { sideChild ->
                                sideList.add(
                                    SideNode(
                                        sideCate,
                                        sideChild.side_id,
                                        sideChild.side_name,
                                        sideChild.price
                                    )
                                )
                            }
                        }
                        treeList.add(convertSideCategoryNode(it.cate_id, it, sideList))
                    }
                    //<editor-fold desc="增加最末尾的空item">
                    treeList.add(
                        SideCategoryNode(
                            "", "", "", "", ""
                        )
                    )
                    //</editor-fold>
                }
                sideDataLiveData.postValue(treeList)
            }
            else -> result.errorMsg?.let { postErrorMsg(null, it) }
        }
    }

    fun notifyAllChoseFoodSide(
        sideCategories: List<Tb_SideCategorys>,
        sideList: Map<String, List<Tb_Sides>>
    ) {
        // The caches are cleared synchronously before any coroutine starts, so even an empty
        // category list drops all selection state and posts an empty tree.
        clearCacheData()
        if (sideCategories.isNotEmpty()) {
            CoroutineUtil.uiScope.launch {
                withContext(Dispatchers.IO) {
                    // Passes newly made mutable copies of the map values and the category list,
                    // map first, to the overload that takes mutable collections, so the caller's
                    // lists are not changed through it.
                    notifyAllChoseFoodSide(
                        sideList.mapValues { it.value.toMutableList() }.toMutableMap(),
                        sideCategories.toMutableList()
                    )
                }
            }
        } else {
            sideDataLiveData.postValue(mutableListOf())
        }
    }

    fun convertSideCategoryNode(
        cateId: String,
        sideCategory: Tb_SideCategorys,
        childNode: MutableList<BaseNode>
    ): SideCategoryNode {
        // StringUtils.getNotNullValueWithEmpty normalises choose_num, forced_select and
        // forced_select_num before they reach the node.
        return SideCategoryNode(
            cateId, sideCategory.cate_name,
            StringUtils.getNotNullValueWithEmpty(sideCategory.choose_num),
            StringUtils.getNotNullValueWithEmpty(sideCategory.forced_select),
            StringUtils.getNotNullValueWithEmpty(sideCategory.forced_select_num),
            childNode
        )
    }

    /**
     * Maps each side to a SideNode under cateID in input order; an empty input gives an empty
     * list.
     */
    internal fun convertChildNode(
        cateID: String,
        resourceDataList: List<Tb_Sides>
    ): MutableList<BaseNode> {
        val list = mutableListOf<BaseNode>()
        if (resourceDataList.isNotEmpty()) {
            resourceDataList.forEach {
                list.add(convertChildNode(cateID, it))
            }
        }
        return list
    }

    internal fun convertChildNode(
        cateID: String,
        side: Tb_Sides
    ): BaseNode {
        return SideNode(cateID, side.side_id, side.side_name, side.price)
    }

    /**
     * Toggles the side's selection in inFoodSideID at once on the calling thread, then runs
     * applyCheckNode on IO with the same IDs.
     */
    fun modifyCheckNode(cateID: String, sideID: String) {
        if (inFoodSideID.contains(sideID)) {
            inFoodSideID.remove(sideID)
        } else {
            inFoodSideID.add(sideID)
        }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                applyCheckNode(cateID, sideID)
            }
        }
    }

    /**
     * A null argument clears the whole selection; a list removes each listed ID.
     */
    fun removeAllCheckedNode(sideID: List<String>?) {
        if (sideID != null) {
            inFoodSideID.removeAll(sideID)
        } else {
            inFoodSideID.clear()
        }
    }

    fun checkInFood(sideID: String): Boolean {
        if (inFoodSideID.isEmpty()) {
            return false
        }
        return inFoodSideID.contains(sideID)
    }

    fun getInFoodSideIDByString(): String {
        if (inFoodSideID.isEmpty()) {
            return ""
        }
        return inFoodSideID.joinToString(",") { it }
    }

    fun getInFoodSideCateIDByString(): String {
        if (inFoodSideCategoryID.isEmpty()) {
            return ""
        }
        return inFoodSideCategoryID.joinToString(",") { it }
    }

    fun removeInFoodSideCateID(cateID: String) {
        // Ignores empty or null IDs; otherwise removes only the first matching entry.
        if (!StringUtils.isNullOrEmpty(cateID))
            inFoodSideCategoryID.remove(cateID)
    }

    suspend fun updateSidePrice(sideID: String, price: String) {
        withContext(Dispatchers.IO) {
            // Searches in-food sides first, then not-in-food ones, and stops at the first side
            // with the ID, so only one Tb_Sides object gets the new price.
            inFoodSideMap.forEach {
                it.component2().forEach { side ->
                    if (sideID == side.side_id) {
                        side.price = price
                        return@withContext
                    }
                }
            }
            notInFoodSideMap.forEach {
                it.component2().forEach { side ->
                    if (sideID == side.side_id) {
                        side.price = price
                        return@withContext
                    }
                }
            }
        }
    }

    /**
     * 更新sidecategory 排序，并触发UI变化
     *
     * @param newData
     */
    fun notifySideCategoriesOrder(newData: List<Tb_SideCategorys>){
        CoroutineUtil.ioScope.launch{
            val list=withContext(Dispatchers.IO){
                // buildSideCategoryNodes runs on IO with the reordered categories, and its node
                // list replaces the whole tree.
                buildSideCategoryNodes(newData)
            }
            sideDataLiveData.postValue(list)
        }
    }

    /**
     * 更新菜品数据
     *
     * @param parentNodeList
     */
    fun uploadFoods(parentNodeList: List<BaseNode>) {
        CoroutineUtil.ioScope.launch {
            // UploadFoodsWrapper receives the current tree and this ViewModel, and execute runs
            // inside the IO scope.
            UploadFoodsWrapper(parentNodeList, this@ModifyProductViewModel).execute()
        }
    }

    suspend fun upLoadFoodImg(): String? {
        // Returns image_url after a successful upload. A failed upload posts its errorMsg and
        // keeps foods.image, and a success with no URL also falls back to foods.image. With no
        // pictureFile, nothing is sent.
        pictureFile?.let {
            val result = productApiDataService.uploadFoodPicture(it)
            val imageUrl = if (result.success()) {
                (result.data as RestaurantLogoBean.DataBean?)?.image_url
            } else {
                posApiErrorMsg(result.errorMsg)
                foods.image
            }
            return imageUrl ?: foods.image
        }
        return foods.image
    }

    fun convertFoodSideData(
        parentNode: List<SideCategoryNode>,
        newSideData: MutableList<NewSideContent>
    ): List<SideListBean> {
        val sideList = mutableListOf<SideListBean>()
        // Each category with children adds one NewSideContent to newSideData, even when none of
        // its sides are selected. The returned flat list holds only selected sides.
        parentNode.forEach { parent ->
            val cateID = parent.cateID
            val childNode = parent.childData
            val foodSideList = mutableListOf<SideListBean>()
            // Sort numbers restart at 1 per category and count only selected sides. For example,
            // children A, B and C with A and C selected give A sort 1 and C sort 2.
            var sort = 1
            if (childNode.isNotEmpty()) {
                (childNode as List<SideNode>).forEach { child ->
                    if (inFoodSideID.contains(child.sideID)) {
                        foodSideList.add(
                            SideListBean().apply {
                                side_sort = sort
                                side_id = child.sideID
                                side_type_id = cateID
                                side_price = child.price
                                restaurant_id = MyMMKVUtils.getRestaurantId()
                            }
                        )
                        sort++
                    }
                }
                newSideData.add(
                    NewSideContent().apply {
                        side_type = cateID
                        side_list = foodSideList
                    }
                )
                sideList.addAll(foodSideList)
            }
        }
        return sideList
    }

    fun deleteFood() {
        // The delete flag is set on the in-memory record before deleteFoodWithBarcodes runs on IO
        // with this ViewModel.
        foods.is_delete = "1"
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                deleteFoodWithBarcodes(this@ModifyProductViewModel)
            }
        }
    }

    //</editor-fold>


    fun getSideCategoriesSize() = inFoodSideCategoryID.size

    /**
     * Returns the field itself rather than a copy, so callers' changes affect the cached category
     * IDs.
     */
    fun getSideCategoriesIDList() = inFoodSideCategoryID

    fun setCategory(tbFoodCategories: Tb_FoodCategorys?) {
        categories = tbFoodCategories
    }

}
