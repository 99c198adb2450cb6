/*
 * Loads food records for an ordered list of IDs from the local database, and flips a food's
 * sold-out flag through the API and then the local table. Callers set the IDs with
 * setFoodIDListData before calling getFoodsData, which posts the ordered list to foodsLiveData.
 * updateSoldOutStatus writes locally only after the API call succeeds, then posts a refresh event
 * and result 1; otherwise it reports an API or DB error.
 */
package com.melterio.yugu.goretail.ui.home.food.menu

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuFoodListViewModel : BaseViewModel() {

    private val productDBService: ProductDBService by lazy { ProductDBService() }
    private val productApiDataService: ProductApiDataService by lazy { ProductApiDataService() }

    /**
     * Read by getFoodsData on an IO coroutine; setFoodIDListData replaces its whole contents.
     */
    private val foodIDList: MutableList<String> by lazy { ArrayList() }
    fun setFoodIDListData(ids: List<String>) {
        foodIDList.clear()
        foodIDList.addAll(ids)
    }

    /**
     * 更新售罄状态
     */
    fun updateSoldOutStatus(food: Tb_Foods) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // New value is the opposite of the current one, e.g. isSoldOut true sends "0".
                val tempSoldOut = if (food.isSoldOut) "0" else "1"
                // The new flag is set on tempFood and sent to the API, so food itself is not given
                // the new value here.
                val tempFood = SerializationUtils.cloneObject(food)
                tempFood.sold_out = tempSoldOut
                val suspendResumeData = productApiDataService.updateSoldOut(arrayListOf(tempFood))
                if (suspendResumeData.success()) {
                    val values = ContentValues()
                    values.put("sold_out", tempSoldOut)
                    // Local row is matched by food_id, and only the sold_out column is written.
                    if (productDBService.updateFoodDataValues(values, food.food_id)) {
                        //通知更新销售状态
                        EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA)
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


    /**
     * 菜品数组 - 根据FoodID按先后顺序
     */
    val foodsLiveData = MutableLiveData<List<Tb_Foods>>()

    fun getFoodsData() {
        CoroutineUtil.ioScope.launch {
            val foodResult = withContext(Dispatchers.IO) {
                //为空集合
                val emptyNumList = ArrayList<Int>()
                val realFoodIDBuilder = StringBuilder()
                // Blank IDs are kept by position and the rest are comma-joined, e.g. ["a","","b"]
                // gives emptyNumList [1] and "a,b,".
                foodIDList.forEachIndexed { index, id ->
                    if (StringUtils.isNullOrEmpty(id)) {
                        emptyNumList.add(index)
                    } else {
                        realFoodIDBuilder.append(id).append(",")
                    }
                }

                val foodList = if (!StringUtils.isNullOrEmpty(realFoodIDBuilder.toString())) {
                    // The trailing comma is cut off before the query.
                    productDBService.getFoodsByIDs(
                        realFoodIDBuilder.toString().substring(0, realFoodIDBuilder.toString().length - 1)
                    ).toMutableList()
                } else {
                    //默认空集合数据
                    mutableListOf()
                }

                // Puts the database rows back into the order of foodIDList.
                val result = SortUtils.sortByRefer(foodIDList, foodList) { it.food_id }.toMutableList()
                // 空ID的位置补上空菜品
                for (index in emptyNumList) {
                    // Blank foods go back at their first positions, e.g. [A,B] becomes
                    // [A,blank,B]; coerceAtMost keeps the index in range when fewer rows came
                    // back.
                    result.add(index.coerceAtMost(result.size), Tb_Foods())
                }
                result
            }
            foodsLiveData.postValue(foodResult)
        }
    }
}
