/*
 * Supports the home screen's frequently used menus: it loads those menus from the local database,
 * turns a comma-separated food ID string into a list of foods by slot, and flips a food's sold-out
 * flag. Every method runs its work in an IO coroutine and publishes results through LiveData or
 * the base class's result and error posts. A sold-out change is sent to the server first and
 * written to the local database only if that succeeds. setMenuId should be called beforehand so
 * the refresh event carries the right menu id.
 */
package com.melterio.yugu.goretail.ui.home.food.button

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.NormalMenu
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.service.MenuDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description  首页经常用到的菜单
 */
class HomeNormalMenuViewModel : BaseViewModel() {
    private val menuDBService: MenuDBService by lazy { MenuDBService() }
    private val productDBService by lazy { ProductDBService() }
    private val productApiDataService by lazy { ProductApiDataService() }
    val normalMenuListLiveData = MutableLiveData<List<NormalMenu>>()
    val normalMenuFoodLiveData = MutableLiveData<List<Tb_Foods>>()
    /**
     * Holds the raw ID string from the latest getFoodDataByIDs call; it is set before the
     * background lookup finishes.
     */
    var foodIDContent: String = ""
        private set

    /**
     * Sent with the refresh event after a sold-out change; it stays empty until setMenuId is
     * called.
     */
    private var currentMenuId: String = ""

    fun getNormalMenuData() {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                normalMenuListLiveData.postValue(menuDBService.getNormalMenuData())
            }
        }
    }

    fun getFoodDataByIDs(foodIDs: String) {
        foodIDContent = foodIDs
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val idSet = foodIDs.split(",")
                val resultMutableList: MutableList<Tb_Foods> = mutableListOf()
                val idList = idSet.filter { !StringUtils.isNullOrEmpty(it) }
                // One entry per id slot; empty ids or unknown foods become an empty Tb_Foods
                if (idList.isNotEmpty()) {
                    // Only the non-empty ids go into the database query, joined back with commas.
                    val dbIDs = idList.joinToString(",") { it }

                    val foodsMap: Map<String, Tb_Foods> =
                        List2MapUtils.convert2Map(productDBService.getFoodsByIDs(dbIDs)) {
                            return@convert2Map it.food_id
                        }
                    // Iterating the unfiltered split keeps positions aligned with slots, for
                    // example "a,,b" where only a exists gives [food a, empty Tb_Foods, empty
                    // Tb_Foods].
                    idSet.forEach {
                        val foods = if (!StringUtils.isNullOrEmpty(it)) {
                            foodsMap.get(it) ?: Tb_Foods()
                        } else {
                            Tb_Foods()
                        }
                        resultMutableList.add(foods)
                    }
                } else {
                    // Even with no usable ids a placeholder is still added for each slot, so ","
                    // yields two empty foods.
                    idSet.forEach {
                        resultMutableList.add(Tb_Foods())
                    }
                }
                normalMenuFoodLiveData.postValue(resultMutableList)
            }
        }
    }

    /**
     * 更新估清服务数据
     */
    fun updateSoldOutStatus(food: Tb_Foods) {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {

                //获取原来售罄状态取反
                val soldOut = if (food.isSoldOut()) "0" else "1"

                // The flag is changed on a serialized copy, so the caller's food object keeps its
                // old state if the server call fails.
                val prt = SerializationUtils.cloneObject(food as Serializable) as Tb_Foods
                prt.sold_out = soldOut

                //先同步到服务端
                val httpResult = productApiDataService.updateSoldOut(mutableListOf(prt))
                if (httpResult.success()) {
                    //如果接口请求成功后，在更新本地数据库

                    val contentValues = ContentValues()
                    // The same flipped value sent to the server is written to the sold_out column
                    // for this food_id.
                    contentValues.put("sold_out", soldOut)
                    if (productDBService.updateFoodDataValues(contentValues, food.food_id)) {
                        //修改成功 按钮数据需要修改
                        EvenDataUtil.postEven(EvenDataUtil.REFRESH_MENU_FOOD, currentMenuId)
                        // A result of 1 reports success, while database and API failures each post
                        // their own error message.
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

    fun setMenuId(id: String) {
        currentMenuId = id
    }
}
