/*
 * Loads food categories and paged food lists from the local database on a background coroutine and
 * publishes them through LiveData, and toggles a food's sold-out flag. Categories go to
 * categoriesLiveData once initData runs. Food pages go to foodsLiveData paired with the requested
 * page index. The sold-out toggle sends a cloned copy to the backend first and changes the local
 * database only after the backend reports success.
 */
package com.melterio.yugu.goretail.ui.home.food.library

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FoodLibraryDefaultViewModel : BaseViewModel() {
    
    companion object {
        /**
         * Page size read by pageSize when product images are enabled; NON_IMAGE_BUTTON (36)
         * applies otherwise.
         */
        const val IMAGE_BUTTON_SIZE = 24
        const val NON_IMAGE_BUTTON = 36
    }
    
    private val categoriesDBService by lazy { CategoriesDBService() }
    private val productDBService by lazy { ProductDBService() }
    private val productApiDataService by lazy { ProductApiDataService() }
    val categoriesLiveData = MutableLiveData<List<Tb_FoodCategorys>>()
    /**
     * The Int is the page index the list was requested for, so observers can match each list to
     * its page.
     */
    val foodsLiveData = MutableLiveData<Pair<Int,List<Tb_Foods>>>()

    fun initData(){
        CoroutineUtil.ioScope.launch {
            val categoryList = withContext(Dispatchers.IO) { getCategoriesData() }
            categoriesLiveData.postValue(categoryList)
        }
    }

    /**
     * The getter runs on each read, so a change to the image setting takes effect on the next page
     * request, e.g. 24 with images enabled.
     */
    val pageSize
        get() = if (GlobalValueManager.isProductImageEnable()) IMAGE_BUTTON_SIZE else NON_IMAGE_BUTTON

    private fun getCategoriesData(): List<Tb_FoodCategorys> = categoriesDBService.getCategoriesTooMuchWithAll(false)

    /**
     * 根据分类ID获取商品数据
     */
    fun getFoodDataByTypeID(typeID: String, pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            val foodList = withContext(Dispatchers.IO) {
                // A null or empty typeID skips the query, but an empty list is still posted with
                // its page index.
                if (!StringUtils.isNullOrEmpty(typeID)) {
                     productDBService.getFoodsByTypeID(typeID, pageIndex,pageSize)
                } else {
                    emptyList<Tb_Foods>()
                }
            }
            foodsLiveData.postValue(pageIndex to foodList)
        }
    }
    /**
     * 更新商品售罄状态
     * @param food 需要修改的商品数据
     */
    fun updateSoldOutStatus(food: Tb_Foods) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // 计算售罄状态值 (原状态为售罄则设为0修改为非售罄,原状态为非售罄则设为1修改为售罄)
                val soldOutStatusStr =  if (food.isSoldOut) "0" else "1"
                // 创建商品对象副本，避免修改原对象
                val foodDataChild = SerializationUtils.cloneObject(food) as Tb_Foods
                // 设置新的售罄状态
                foodDataChild.sold_out = soldOutStatusStr
                // 调用后台接口更新商品售罄状态
                val updateSoldData = productApiDataService.updateSoldOut(arrayListOf(foodDataChild))
                // 判断后台指令是否执行成功
                if (updateSoldData.success()) { // 调用后台更新售罄方法成功，则更新本地商品状态
                    //   判断本地商品库是否更新成功
                    val contentValues = ContentValues()
                    contentValues.put("sold_out", soldOutStatusStr)
                    // The same string sent to the backend is written locally, matched by food_id,
                    // so both sides hold the same value.
                    val updateResult = productDBService.updateFoodDataValues(contentValues, food.food_id)
                    if (updateResult) {
                        EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA)
                        postResult(1)
                    } else {
                        // A failed local write after backend success posts only the database
                        // error, without a refresh event.
                        posDBErrorMsg()
                    }

                } else {
                    // On backend failure the local database is not touched and the backend's error
                    // message is forwarded.
                    posApiErrorMsg(updateSoldData.errorMsg)
                }
            }
        }
    }
}
