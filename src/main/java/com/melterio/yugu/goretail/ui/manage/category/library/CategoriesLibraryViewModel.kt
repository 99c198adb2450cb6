/*
 * Loads food categories from a local database service into LiveData for observers, and sends a new
 * category order to a remote API before applying it locally. Each public method launches a
 * coroutine on CoroutineUtil.ioScope and hands results back through postValue or the base class's
 * result and error methods. Both services are created lazily on first use.
 */
package com.melterio.yugu.goretail.ui.manage.category.library

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import com.melterio.yugu.goretail.ui.manage.service.CategoriesApiDataService
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesLibraryViewModel: BaseViewModel() {
    private val categoriesDBService by lazy {
        CategoriesDBService()
    }
    private val categoriesApiService by lazy {
        CategoriesApiDataService()
    }

    val categoriesDataLiveData = MutableLiveData<List<Tb_FoodCategorys>>()
    val fuzzyCategoriesDataLiveData = MutableLiveData<List<Tb_FoodCategorys>>()
    val newCategory = MutableLiveData<Tb_FoodCategorys>()

    /**
     * Starts at -1, which lies outside any list index.
     */
    var detailPosition = -1


    fun getAllCategoriesData(){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
               val data =  categoriesDBService.getCategories(true)
                // postValue is used rather than setValue because this runs on an IO thread.
                categoriesDataLiveData.postValue(data)

            }
        }
    }


    fun getCategoriesByFuzzyWord(fuzzyWord:String?){
        // A null or empty word returns without querying, so fuzzyCategoriesDataLiveData keeps its
        // previous list.
        if (fuzzyWord == null || StringUtils.isNullOrEmpty(fuzzyWord)){
            return
        }

        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                val data =  categoriesDBService.getCategoriesByFuzzy(fuzzyWord)
                fuzzyCategoriesDataLiveData.postValue(data)

            }
        }
    }

    /**
     * 更新分类排序
     * @param sortContent String
     */
    fun updateCategoriesSort(sortContent:String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                // The order string travels as the content of a setting whose type is
                // "categorySort".
                val data = categoriesApiService.updateCategoriesSort(Tb_RestaurantSetting().apply {
                    setting_content = sortContent
                    setting_type = "categorySort"
                })

                // The local order is written only after the API succeeds, so a failed request
                // leaves the database unchanged; a later local failure is reported apart from API
                // errors.
                if (data.success()) {
                    val localSuccess = categoriesDBService.updateCategoriesSort(sortContent)
                    if (localSuccess){
                        postResult(1)
                    }else{
                        posDBErrorMsg()
                    }
                } else {
                    posApiErrorMsg(data.errorMsg)
                }
            }
        }
    }

    /**
     * 根据id 刷新数据
     * @param id String
     */
    fun notifyItemByID(id:String){
        CoroutineUtil.ioScope.launch {
            val category = withContext(Dispatchers.IO){
                 categoriesDBService.getCategoryByID(id)
            }
            // If no category matches the id, nothing is posted and observers keep the last value.
            if (category != null) {
                newCategory.postValue(category)
            }

        }
    }
}
