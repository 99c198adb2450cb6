/*
 * Backs a screen that creates, edits or soft-deletes one product category. It loads the category,
 * its assigned products and its linked tax rates from the local database into LiveData, and tracks
 * the user's unchecked products, newly added products and chosen tax ids. On submit it sends
 * changes to the API first and writes to the local database only the parts the API accepted. Work
 * runs on CoroutineUtil.ioScope, and results reach observers through postValue and the
 * BaseViewModel helpers postResult, posApiErrorMsg and posDBErrorMsg. Set categoryID before
 * loading, and let getTaxRateData finish before submitting so oldTaxId and oldTaxRate hold the
 * current links.
 */
package com.melterio.yugu.goretail.ui.manage.category.modify

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.litepal.service.TaxRateDBService
import com.melterio.yugu.goretail.ui.manage.service.CategoriesApiDataService
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.tax.TaxRateApiDataService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryModifyViewModel : BaseViewModel() {
    internal val productDBService by lazy { ProductDBService() }
    internal val categoriesDBService by lazy { CategoriesDBService() }

    internal val productApiDataService by lazy { ProductApiDataService() }
    internal val categoriesApiDataService by lazy { CategoriesApiDataService() }

    /**
     * Set only by getCategoryData or createCategory; updateCategoryData, submitDelete and
     * contrastData read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var category: Tb_FoodCategorys
    /**
     * An empty id puts updateCategoryData into create mode.
     */
    var categoryID: String = ""
    var pageIndex: Int = 1

    /**
     * Products picked in this session but not yet saved, replaced wholesale by
     * setNewAssignProduct.
     */
    internal val newAssignProduct = mutableListOf<Tb_Foods>()
    /**
     * Products the database already lists under categoryID, refreshed by getProductByCategoryID.
     */
    internal val assignedProduct = mutableListOf<Tb_Foods>()
    /**
     * Holds assignedProduct followed by newAssignProduct; submitDelete unassigns whatever this
     * currently holds.
     */
    val productListLiveData = MutableLiveData<MutableList<Tb_Foods>>()
    val categoryLiveData = MutableLiveData<Tb_FoodCategorys>()


    //关联的TaxRate 需要后期关联Category
    internal val taxRateDBService by lazy { TaxRateDBService() }
    internal val taxRateApiDataService by lazy { TaxRateApiDataService() }
    val taxRateLiveData: MutableLiveData<List<TaxRate>> by lazy {
        MutableLiveData<List<TaxRate>>()
    }
    /**
     * Comma-joined tax ids linked when loaded; updateCategoryData syncs tax rates only when
     * newTaxID differs from it.
     */
    internal var oldTaxId: String = ""
    /**
     * Loaded tax rate rows, used on submit to unlink rates the user dropped.
     */
    internal val oldTaxRate = mutableListOf<TaxRate>()
    internal var newTaxID: String = ""

    //取消分配的Product food_id，未包含的item保持选中状态
    val uncheckIdList: MutableList<String> = mutableListOf()

    /**
     * If the row is missing, category stays unset and a database error is posted.
     */
    fun getCategoryData() {
        CoroutineUtil.ioScope.launch {
            val data = withContext(Dispatchers.IO) {
                categoriesDBService.getCategoryByID(categoryID)
            }
            if (data != null) {
                category = data
                categoryLiveData.postValue(data)
            } else {
                posDBErrorMsg()
            }
        }
    }

    fun getTaxRateData() {
        CoroutineUtil.ioScope.launch {
            val data = withContext(Dispatchers.IO) {
                taxRateDBService.getTaxRateDataByCateID(categoryID)
            }
            List2MapUtils.replaceAll(data, oldTaxRate)
            // Tax ids "a" and "b" give "a,b"; newTaxID starts equal, so no tax change is seen
            // until cacheTaxID runs.
            oldTaxId = List2MapUtils.convertAttribute(data) { e -> e.tax_id }.joinToString(",") { it }
            newTaxID = oldTaxId
            taxRateLiveData.postValue(data)
        }
    }

    fun getProductByCategoryID(pageIndex: Int, pageSize: Int) {
        CoroutineUtil.ioScope.launch {
            val data = withContext(Dispatchers.IO) {
                //TODO 独立分页方法
                productDBService.getFoodsByTypeID(categoryID)
            }
            // Clearing first makes a reload replace the list instead of appending duplicates.
            assignedProduct.clear()
            assignedProduct.addAll(data)
            postItemsData()
        }
    }

    /**
     * Posts a fresh list each time, so observers never hold the internal mutable lists.
     */
    private fun postItemsData() {
        val resultList = mutableListOf<Tb_Foods>()
        resultList.addAll(assignedProduct)
        resultList.addAll(newAssignProduct)
        productListLiveData.postValue(resultList)
    }

    /**
     * Builds an in-memory category with the given name, the restaurant id from MyMMKVUtils and a
     * newly generated mark_id; nothing is saved until updateCategoryData.
     */
    fun createCategory(name: String?) {
        category = Tb_FoodCategorys(
            "",
            name,
            null,
            MyMMKVUtils.getRestaurantId()
        ).also {
            it.mark_id = NoUtils.generatNewFoodNumber()
        }
        categoryLiveData.postValue(category)
    }

    /**
     * Each call flips the state: the first call on "f1" unchecks it, the second re-checks it.
     */
    fun markCheckID(id: String) {
        if (uncheckIdList.contains(id)) {
            uncheckIdList.remove(id)
        } else {
            uncheckIdList.add(id)
        }
    }

    /**
     * True unless the id has been toggled an odd number of times.
     */
    fun getCheckResult(id: String): Boolean = !uncheckIdList.contains(id)

    fun updateCategoryData(
        name: String,
        color: String?,
        taxRateList: MutableList<TaxRate>
    ) {
        // An alias of uncheckIdList, not a copy, so both names point at the same list.
        val unAssignProductID = uncheckIdList
        // A new category that already has a name (create by name) is submitted even if the name
        // was not changed.
        val needSubmitCategory =
            name != category.type_name || color != category.bg_color ||
                    (StringUtils.isNullOrEmpty(categoryID) && !StringUtils.isNullOrEmpty(name))
        val needDisAssignProduct = unAssignProductID.isNotEmpty()
        val needAssignProduct = newAssignProduct.isNotEmpty()
        val needUpdateTaxRate = (oldTaxId != newTaxID)
        // With nothing changed, success is posted without any API or database call.
        if (!needDisAssignProduct && !needSubmitCategory && !needAssignProduct && !needUpdateTaxRate) {
            postResult(1)
            return
        }
        val isCreate = StringUtils.isNullOrEmpty(categoryID)
        // Edits go on a serialized clone, so category keeps its old values if the API rejects
        // them.
        var tempCategory: Tb_FoodCategorys =
            (SerializationUtils.cloneObject(category) as Tb_FoodCategorys).apply {
                type_name = name
                bg_color = color
                lang_id = null
            }

        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                //需要取消关联的Product
                val needDisAssignProductList: List<Tb_Foods> = if (needDisAssignProduct) {
                    // filter keeps the same objects, so these assignedProduct items have type_id
                    // cleared in memory before any API call.
                    assignedProduct.filter { unAssignProductID.contains(it.food_id) }.toList()
                        .apply {
                            forEach {
                                it.type_id = ""
                                it.lang_id = null
                            }
                        }
                } else emptyList()
                //新关联的Product
                val needAssignProductList: List<Tb_Foods> =
                    if (needAssignProduct) newAssignProduct.filter { !unAssignProductID.contains(it.food_id) }
                        .toList() else emptyList()

                val savedTaxRate: MutableList<TaxRate> = mutableListOf()
                // A selected rate whose cate_list ["c1"] lacks categoryID "c2" becomes cate_id
                // "c1,c2" and is sent; only rates the API accepts go into savedTaxRate.
                if (needUpdateTaxRate) {
                    taxRateList.forEach {
                        it.initCateListFormDB(false)
                        if (!it.cate_list.contains(categoryID)) {
                            it.cate_list.add(categoryID)
                            it.cate_id = it.cate_list.joinToString(",") { id -> id }
                            val result = taxRateApiDataService.updateTaxRateData(it)
                            if (result.success()) {
                                savedTaxRate.add(it)
                            }
                        }
                    }
                    // Old rates whose tax_id is not found by String.contains in newTaxID lose
                    // categoryID from cate_list and are sent likewise.
                    oldTaxRate.forEach {
                        it.initCateListFormDB(false)
                        if (!newTaxID.contains(it.tax_id)) {
                            it.cate_list.remove(categoryID)
                            it.cate_id = it.cate_list.joinToString(",") { id -> id }
                            val result = taxRateApiDataService.updateTaxRateData(it)
                            if (result.success()) {
                                savedTaxRate.add(it)
                            }
                        }
                    }
                }

                //Category Api 返回ID 成功 进而入库
                val saveCategory: Boolean = if (needSubmitCategory) {
                    categoriesApiDataService.updateCategoriesData(tempCategory).apply {
                        if (success()) {
                            if (isCreate) {
                                // On create, the sync_id of the first returned item becomes the
                                // new type_id; without it, type_id keeps its cloned value.
                                data?.data?.first()?.sync_id?.let {
                                    tempCategory = tempCategory.apply {
                                        type_id = it
                                    }
                                }
                            }
                        } else {
                            posApiErrorMsg(errorMsg)
                        }
                    }.success()
                } else true

                // All product changes go in one API call; the category call must run first,
                // because on create the newly assigned products take the type_id it returned.
                val assignResult: Boolean =
                    if (needDisAssignProductList.isEmpty() && needAssignProductList.isEmpty()) {
                        true
                    } else {
                        needAssignProductList.forEach { item ->
                            item.type_id = tempCategory.type_id
                            item.lang_id = null
                        }
                        val foodList: MutableList<Tb_Foods> = mutableListOf<Tb_Foods>().apply {
                            addAll(needDisAssignProductList)
                            addAll(needAssignProductList)
                        }
                        productApiDataService.updateFoods(foodList).success()
                    }

                // Each database step appends a Boolean, and success needs every entry to be true.
                val dbTransactionResult = ArrayList<Boolean>().apply {
                    //Category 数据库操作
                    if (saveCategory && needSubmitCategory) {
                        if (isCreate) {
                            // A created category is stored only if the API supplied an id;
                            // otherwise this step counts as failed.
                            if (!StringUtils.isNullOrEmpty(tempCategory.type_id)) {
                                add(categoriesDBService.saveNewCategory(tempCategory))
                            } else {
                                add(false)
                            }
                        } else {
                            // An edit writes only the type_name and bg_color columns.
                            val categoryValues = ContentValues().apply {
                                put("type_name", tempCategory.type_name)
                                put("bg_color", tempCategory.bg_color)
                            }
                            add(
                                categoriesDBService.updateCategory(
                                    categoryID, categoryValues
                                )
                            )
                        }
                    } else {
                        add(true)
                    }

                    //Product 数据库操作
                    add(
                        if (needDisAssignProductList.isEmpty() && needAssignProductList.isEmpty()) {
                            true
                        } else {
                            // Products are written locally only if the product API call succeeded.
                            if (assignResult) {
                                val foodList: MutableList<Tb_Foods> =
                                    mutableListOf<Tb_Foods>().apply {
                                        addAll(needDisAssignProductList)
                                        addAll(needAssignProductList)
                                    }
                                productDBService.updateFoods(foodList)
                            } else {
                                false
                            }
                        }
                    )

                    // Only the tax rates the API accepted are saved locally.
                    if (savedTaxRate.isNotEmpty()) {
                        val result = taxRateDBService.saveTaxRates(savedTaxRate)
                        add(result)
                    } else {
                        add(true)
                    }
                }
                // A category or product API failure wins over database results; tax rate API
                // failures only keep those rates out of the save and do not change the outcome.
                if (saveCategory && assignResult) {
                    if (dbTransactionResult.all { it }) {
                        postResult(1, name)
                    } else {
                        posDBErrorMsg()
                    }
                } else {
                    posApiErrorMsg()
                }
            }
        }
    }

    /**
     * Replaces the pending products and reposts the merged list.
     */
    fun setNewAssignProduct(newAssignProductList: List<Tb_Foods>) {
        newAssignProduct.clear()
        newAssignProduct.addAll(newAssignProductList)
        postItemsData()
    }

    fun getNewAssignProductIDs(): List<String> {
        return newAssignProduct.map { it.food_id }
    }

    // 删除分类，并取消其下Product的关联
    fun submitDelete() {
        // A soft delete: is_delete "1" goes to the API first, and only after it succeeds are the
        // database row and the products updated.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                //需要取消关联的Item
                val unAssignProduct: MutableList<Tb_Foods> = mutableListOf()
                productListLiveData.value?.forEach {
                    // Clones are changed, so the objects shown in productListLiveData keep their
                    // type_id.
                    val foods = SerializationUtils.cloneObject(it) as Tb_Foods
                    foods.type_id = ""
                    foods.lang_id = null
                    unAssignProduct.add(foods)
                }
                val tempCategory = SerializationUtils.cloneObject(category) as Tb_FoodCategorys
                tempCategory.is_delete = "1"
                val unAssignResult = categoriesApiDataService.updateCategoriesData(tempCategory)
                if (!unAssignResult.success()) {
                    posApiErrorMsg(unAssignResult.errorMsg)
                } else {
                    val categoryResult =
                        categoriesDBService.updateCategory(categoryID, ContentValues().apply {
                            put("is_delete", "1")
                        })
                    // With no products to unassign, the category update's result is posted.
                    if (unAssignProduct.isEmpty()) {
                        if (categoryResult) postResult(1) else posDBErrorMsg()
                    } else {
                        val response =
                            productApiDataService.updateFoods(unAssignProduct)
                        if (response.success()) {
                            //更新数据库 成功继续下一步 失败执行错误消息
                            if (productDBService.updateFoods(unAssignProduct) && categoryResult) {
                                postResult(1)
                            } else {
                                posDBErrorMsg()
                            }
                        } else {
                            posApiErrorMsg()
                        }
                    }
                }
            }
        }
    }

    /**
     * newTaxID changes at once; ids ["t1","t2"] are quoted as "'t1','t2'" for the lookup, and the
     * chosen rates are then posted.
     */
    fun cacheTaxID(id: List<String>) {
        newTaxID = id.joinToString(",") { it }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val list =
                    taxRateDBService.getTaxRateDataByIDs(id.joinToString(",") { "'$it'" })
                taxRateLiveData.postValue(list)
            }
        }
    }

    /**
     * Compares only the tax selection and the name; colour and product changes are not checked.
     */
    fun contrastData(newName: String): Boolean {
        return newTaxID != oldTaxId || newName != category.type_name
    }
}
