/*
 * Quick product creation: fills fixed defaults on a Tb_Foods, sends it to the server through
 * ProductApiDataService, then saves a copy locally through ProductDBService. Call setCategory
 * first, because its type_id is copied onto the food (null if no category is set). Each step
 * reports failure and stops the steps that follow it.
 */
package com.melterio.yugu.goretail.ui.home.home

import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateNewProductFastViewModel : BaseViewModel() {

    private val productApiDataService by lazy { ProductApiDataService() }
    private val productDBService by lazy { ProductDBService() }

    var categories: Tb_FoodCategorys? = null


    /**
     * Returns at once; the work runs on the IO coroutine scope and changes the caller's Tb_Foods
     * object in place.
     */
    fun addGPosFoodToMyService(foods: Tb_Foods) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                foods.apply {
                    has_side = "0"
                    food_side = "[]"
                    restaurant_id = GlobalValueManager.restaurantID
                    food_type = "food"
                    // Every call gets a fresh mark number, so resubmitting the same object
                    // produces a new one.
                    food_mark_id = NoUtils.generatNewFoodNumber()
                    type_id = this@CreateNewProductFastViewModel.categories?.type_id
                }
                val dataList = ArrayList<Tb_Foods>()
                dataList.add(foods)

                // The API takes a list, so the single food is wrapped in a one-element list.
                val resultData = productApiDataService.updateFoods(dataList)
                if (!resultData.success()){
                    posApiErrorMsg(resultData.errorMsg)
                    return@withContext
                }

                // The server's sync_id for the returned record becomes the food's id; a null
                // anywhere along the chain counts as an API error.
                val syncId = resultData.data?.data?.first()?.sync_id
                if (syncId == null) {
                    posApiErrorMsg(resultData.errorMsg)
                    return@withContext
                }
                // Set before the copy is made, so the saved copy carries the server id.
                foods.food_id = syncId
                // Store a detached copy of the food in the local database
                val foodDB = MyApplication.gson.fromJson(MyApplication.gson.toJson(foods), Tb_Foods::class.java)

                val result = productDBService.saveNewFood(syncId, foodDB)
                if (result) {
                    // A result of 1 signals success.
                    postResult(1)
                    LogByDBUtil.recordByDebug("addGPosFoodToMyService Success")
                } else {
                    posDBErrorMsg()
                    LogByDBUtil.recordByDebug("addGPosFoodToMyService failure")
                }
            }
        }

    }

    fun setCategory(tbFoodCategories: Tb_FoodCategorys?) {
        categories = tbFoodCategories
    }

}
