/*
 * Loads one category and its foods from the local database for a detail screen and exposes the
 * results as LiveData. Assigning categoryID stores the ID and at once reloads the category, so
 * categoryID must be set before any query runs, or the getter throws. Each load is launched on the
 * IO scope and delivered with postValue, so observers get results asynchronously, and a later call
 * may finish before an earlier one.
 */
package com.melterio.yugu.goretail.ui.manage.category.detail

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryDetailViewModel : BaseViewModel() {
    //productDBService 懒加载
    private val productDBService: ProductDBService by lazy { ProductDBService() }

    //categoriesDBService 懒加载
    private val categoriesDBService: CategoriesDBService by lazy { CategoriesDBService() }

    // 未赋值前读取分类id会抛出异常
    private var categoryIDValue: String? = null

    //分类id setter
    var categoryID: String
        get() = categoryIDValue
            ?: throw UninitializedPropertyAccessException("lateinit property categoryID has not been initialized")
        set(value) {
            // The value is stored before the reload is launched, because notifyCategoryData reads
            // categoryID and would throw otherwise.
            categoryIDValue = value
            notifyCategoryData()
        }

    //修改的菜品
    var modifyItem: Tb_Foods? = null

    //页数从1开始
    var pageIndex = 1

    //修改的item所在position
    var modifyPosition = -1

    /**
     * Each post replaces the previous list, so it holds only the page from the latest finished
     * query rather than all pages so far.
     */
    val productListLiveData = MutableLiveData<List<Tb_Foods>>()

    val modifyProductLiveData = MutableLiveData<Tb_Foods>()


    val notifyCategoryData = MutableLiveData<Tb_FoodCategorys>()


    /**
     * 刷新分类数据
     */
    fun notifyCategoryData() {
        CoroutineUtil.getIoScope().launch {
            val dbData = withContext(Dispatchers.IO) {
                categoriesDBService.getCategoryByID(categoryID)
            }
            notifyCategoryData.postValue(dbData)

        }
    }

    /**
     * 获取指定分类在的商品
     */
    fun getProductByCategoryID(pageIndex: Int, pageSize: Int) {
        CoroutineUtil.getIoScope().launch {
            //设置为当前页数
            this@CategoryDetailViewModel.pageIndex = pageIndex
            val dbData = withContext(Dispatchers.IO) {
                productDBService.getFoodsByTypeID(categoryID, pageIndex, pageSize)
            }
            productListLiveData.postValue(dbData)
        }
    }

    /*
    * 获取指定商品信息（修改使用）
    * */
    fun getProductByFoodID(foodID: String) {
        CoroutineUtil.getIoScope().launch {
            val dbData: Tb_Foods = withContext(Dispatchers.IO) {
                // A missing food becomes a blank Tb_Foods instead of null, so observers always
                // receive an object and must tell an empty one apart themselves.
                productDBService.getFoodsByID(foodID) ?: Tb_Foods()
            }
            modifyProductLiveData.postValue(dbData)
        }
    }
}
