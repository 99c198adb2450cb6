/*
 * Backs a multi-select product picker: it holds the search keyword, a set of preselected food IDs
 * and LiveData that carry lookup results to observers. Both lookups run their database work on an
 * IO coroutine. They publish the requested page index paired with the matching Tb_Foods rows
 * through fuzzyFoods, so one observer serves both fuzzy and exact searches. A null keyword skips
 * the database and posts an empty list for that page. The fuzzy search places an exact barcode
 * match ahead of the paged keyword matches.
 */
package com.melterio.yugu.goretail.ui.manage.product.choose

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.entity.treenode.ChildNode
import com.melterio.yugu.goretail.entity.treenode.ParentNode
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductMultiChoseViewModel : BaseViewModel() {

    private val productDBService: ProductDBService by lazy { ProductDBService() }
    private val barcodeToFoodDBService: BarcodeToFoodDBService by lazy { BarcodeToFoodDBService() }

    val foodsLiveData = MutableLiveData<Pair<ParentNode, List<ChildNode>>>()

    /**
     * The first value is the page index the caller passed in, the second the rows found for it. An
     * empty list means nothing matched or no keyword was given.
     */
    val fuzzyFoods = MutableLiveData<Pair<Int, List<Tb_Foods>>>()

    private val defaultApplySetFoodIDs = mutableSetOf<String>()

    val fuzzyWordLiveData = MutableLiveData<String>()

    /**
     * Returns the live set, not a copy, so changes made by the caller show up here.
     */
    fun getDefaultApplySetFoodID(): MutableSet<String> = defaultApplySetFoodIDs

    /**
     * Adds to the IDs already held rather than replacing them. The set drops duplicates, and an
     * empty source leaves it unchanged.
     */
    fun setDefaultApplySetFoodID(source: Set<String>) {
        if (source.isNotEmpty()) {
            defaultApplySetFoodIDs.addAll(source)
        }
    }

    fun postFuzzyWord(word: String) {
        fuzzyWordLiveData.postValue(word)
    }

    /**
     * postValue applies later on the main thread, so calling this right after postFuzzyWord can
     * still return the previous word.
     */
    fun getFuzzyWord() = StringUtils.getNotNullValueWithEmpty(fuzzyWordLiveData.value)


    /**
     * 模糊查询商品实现分页加载
     */
    fun getFoodsByFuzzy(
        pageIndex: Int,
        pageSize: Int,
        word: String?
    ) {
        val list = mutableListOf<Tb_Foods>()
        word?.let { keyword ->
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    // A barcode match is looked up first and, if found, resolved to its food row
                    // through food_id.
                    val barcodeInfo = barcodeToFoodDBService.getBarcodeFoodList(keyword)
                    val barcodeFoods = barcodeInfo?.let { notNullBarcode ->
                        GsonUtils.toJson(notNullBarcode).let {
                            LogByDBUtil.recordJsonByDebug(it, "barcode受查结果")
                            productDBService.getFoodsByID(notNullBarcode.food_id)
                        }
                    }
                    val result = productDBService.getFoodsByFuzzy(
                        keyword, pageIndex, pageSize
                    )
                    // A barcode hit is inserted at index 0 of a copy of the page, so a page of 20
                    // fuzzy rows becomes 21 with the barcode food first.
                    if (barcodeFoods != null) {
                        result.toMutableList().apply {
                            add(0,barcodeFoods)
                        }.let {
                            fuzzyFoods.postValue(pageIndex to it)
                        }
                    }else{
                        fuzzyFoods.postValue(pageIndex to result)
                    }
                }
            }
        } ?: fuzzyFoods.postValue(pageIndex to list)
    }

    /**
     * Exact barcode lookup only. The posted list holds at most one food and is empty when neither
     * the barcode nor its food row is found.
     */
    fun getFoodsByPrecise(
        pageIndex: Int,
        pageSize: Int,
        word: String?
    ) {
        val list = mutableListOf<Tb_Foods>()
        word?.let { barcode ->
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    barcodeToFoodDBService.getBarcodeFood(barcode).let {
                        it?.let { notNullData ->
                            GsonUtils.toJson(notNullData).let {
                                LogByDBUtil.recordJsonByDebug(it, "barcode受查结果")
                                productDBService.getFoodsByID(notNullData.food_id)
                            }
                        }
                    }?.let {
                        list.add(0, it)
                        fuzzyFoods.postValue(pageIndex to list)
                    } ?: kotlin.run {
                        fuzzyFoods.postValue(pageIndex to list)
                    }
                }
            }
        } ?: fuzzyFoods.postValue(pageIndex to list)
    }

}
