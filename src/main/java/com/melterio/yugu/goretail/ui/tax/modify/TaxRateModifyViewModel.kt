/*
 * Backs a screen that creates, edits or deletes one tax rate and chooses the food categories it
 * covers. The caller first marks a tax rate ID. requestAllCategories then loads that rate from the
 * local database, or a blank one, together with all categories, publishes both through
 * taxRateLiveData and caches their type_id values. updateTaxRate and deleteTaxRate send a
 * serialized clone of the loaded rate to the server and change the local database only after the
 * server reports success, posting result 1 or 2. Both need requestAllCategories to have set
 * taxRate first.
 */
package com.melterio.yugu.goretail.ui.tax.modify

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.litepal.service.TaxRateDBService
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.tax.TaxRateApiDataService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaxRateModifyViewModel : BaseViewModel() {

    /**
     * Assigned only inside requestAllCategories. Reading it earlier, including through
     * getTaxRateValue, throws UninitializedPropertyAccessException.
     */
    lateinit var taxRate: TaxRate

    private val categoriesDBService: CategoriesDBService by lazy { CategoriesDBService() }

    private val taxRateDBService: TaxRateDBService by lazy { TaxRateDBService() }

    private val taxRateApiDataService: TaxRateApiDataService by lazy { TaxRateApiDataService() }

    /*选择分类列表*/
    val taxRateLiveData: MutableLiveData<DataEntity2<TaxRate, List<Tb_FoodCategorys>>> =
        MutableLiveData()
    private val allCateIDList: MutableList<String> by lazy { mutableListOf() }

    /**
     * An empty value means a new tax rate is being created. It decides the isModify branch in
     * updateTaxRate.
     */
    private var taxRateID = ""
    fun isModify(): Boolean {
        return !StringUtils.isNullOrEmpty(taxRateID)
    }

    fun requestAllCategories() {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // An ID with no stored row gives a fresh TaxRate, so the screen still receives a
                // rate object to fill in.
                taxRate = taxRateDBService.getTaxRateDataByID(taxRateID) ?: TaxRate()
                val cateList = categoriesDBService.getCategories(false)
                taxRateLiveData.postValue(DataEntity2(taxRate, cateList))
                cacheAllCateIDs(cateList)
            }
        }
    }

    private fun cacheAllCateIDs(categoriesList: List<Tb_FoodCategorys>) {
        // Clearing first keeps repeated loads from duplicating IDs in the cache.
        allCateIDList.clear()
        allCateIDList.addAll(List2MapUtils.convertAttribute(categoriesList) { it.type_id })
    }

    /**
     * Returns the cached list itself rather than a copy, so a caller that changes it also changes
     * the cache.
     */
    fun getAllCategoriesID(): MutableList<String> {
        return allCateIDList
    }

    fun getTaxRateValue(): String = taxRate.rate_val

    fun setTaxRateValue(value: String) {
        taxRate.rate_val = value
    }

    fun updateTaxRate(name: String, cateIDList: List<String>) {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // Edits go to a clone so that a failed request leaves taxRate as it was loaded.
                val clonePickupFree: TaxRate =
                    SerializationUtils.cloneObject(taxRate)!!
                clonePickupFree.apply {
                    rate_name = name
                    cate_list = cateIDList.toMutableList()
                    rate_id = taxRate.tax_id
                    // The IDs are joined with commas, so ["3","7"] becomes "3,7".
                    cate_id = cateIDList.joinToString(",")
                    restaurant_id = GlobalValueManager.getRestaurantID()
                    // A new rate gets a mark_id from NoUtils.getRandomNum(6). An edit reuses the
                    // local row's id through assignBaseObjId, so saving updates that row rather
                    // than inserting a new one.
                    if (!isModify()) {
                        mark_id = NoUtils.getRandomNum(6)
                    } else {
                        assignBaseObjId(taxRate.id)
                    }
                }
                val updateTaxRateData =
                    taxRateApiDataService.updateTaxRateData(clonePickupFree)
                if (updateTaxRateData.success()) {
                    // The sync_id of the first record the server returns becomes tax_id. If the
                    // response has no such record, it is reported as an API error.
                    updateTaxRateData.data?.data?.firstOrNull()?.sync_id?.let {
                        clonePickupFree.tax_id = it
                        if (taxRateDBService.saveTaxRate(clonePickupFree)) {
                            postResult(1)
                        } else {
                            posDBErrorMsg()
                        }
                    } ?: run {
                        posApiErrorMsg()
                    }
                } else {
                    posApiErrorMsg(updateTaxRateData.errorMsg)
                }
            }
        }
    }

    fun deleteTaxRate() {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val clonePickupFree: TaxRate =
                    SerializationUtils.cloneObject(taxRate)!!
                clonePickupFree.apply {
                    // Flags the clone as deleted for the server. The local row, found by tax_id,
                    // is removed only after the server accepts the change.
                    is_delete = "1"
                    //提交到服务端时使用tax_id作为rate_id
                    rate_id = taxRate.tax_id
                }
                val updateTaxRateData =
                    taxRateApiDataService.updateTaxRateData(clonePickupFree)
                if (updateTaxRateData.success()) {
                    if (taxRateDBService.deleteTaxRateByID(clonePickupFree.tax_id)) {
                        postResult(2)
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
     * For an edit, this must be called before requestAllCategories so that the right row is
     * loaded.
     */
    fun markTaxRateID(id: String) {
        taxRateID = id
    }

}
