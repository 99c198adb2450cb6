/*
 * Loads the stored price levels, sets each one's price from a food's per-level JSON, and posts the
 * list with a blank default entry at the front. It also creates a price level: the full list, with
 * the new entry added, is uploaded, and only the new row is saved locally. `priceList` is assigned
 * inside `getPriceDataList`'s coroutine and is read by `requireAddPriceLevel` and `getData`, so
 * that load must finish before either is called. Work runs on the IO dispatcher, so results reach
 * observers through `postValue`.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.PriceLevelUpdateBean
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.litepal.service.PriceLevelDBService
import com.melterio.yugu.goretail.service.PriceLevelApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PriceLevelDialogViewModel : BaseViewModel() {

    /**
     * Reading this before `getPriceDataList` has assigned it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var priceList: List<Tb_PriceLevel>

    private val priceLevelDBService: PriceLevelDBService by lazy { PriceLevelDBService() }
    private val priceLevelApiDataService: PriceLevelApiDataService by lazy { PriceLevelApiDataService() }

    /**
     * The posted list always has a blank `Tb_PriceLevel` at index 0, followed by the stored
     * levels.
     */
    val listLiveData = MutableLiveData<MutableList<Tb_PriceLevel>>()
    /**
     * Posts true only when the server update succeeds and the local save also succeeds.
     */
    val resultLiveData = MutableLiveData<Boolean>()

    fun getPriceDataList(foodPrice: String, foodPriceLevel: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val defaultLevel = Tb_PriceLevel()
                priceList = priceLevelDBService.getPriceLevelData()
                // The parsed list may be null or empty; the check below then gives every level the
                // food's base price.
                val gsonList = GsonUtils.fromJson<List<PriceLevelUpdateBean>>(foodPriceLevel,
                    object : TypeToken<List<PriceLevelUpdateBean>>() {}.type)
                // Example: levels A and B, JSON gives A's id price "12", and `foodPrice` is "10".
                // A gets "12" and is marked selected, while B falls back to "10". If several
                // entries share an id, the last one's price wins.
                priceList.forEach {
                    if (!gsonList.isNullOrEmpty()) {
                        var isSetPrice = false
                        for (updateBean in gsonList) {
                            if (updateBean.id == it.price_level_id) {
                                it.price = updateBean.price
                                it.is_select = true
                                isSetPrice = true
                            }
                        }
                        if (!isSetPrice) {
                            it.price = foodPrice
                        }
                    } else {
                        it.price = foodPrice
                    }
                }
                val newPriceList = arrayListOf<Tb_PriceLevel>()
                newPriceList.add(defaultLevel)
                newPriceList.addAll(priceList)
                listLiveData.postValue(newPriceList)
            }
        }
    }

    /**
     * 添加Price_Level
     */
    fun requireAddPriceLevel(name: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                //添加一条本地数据的PriceLevel
                val currPriceLevel = Tb_PriceLevel()
                currPriceLevel.restaurant_id = GlobalValueManager.getRestaurantID()
                currPriceLevel.name = name
                currPriceLevel.price_level_id = NoUtils.generatePriceLevelID()
                //内存中添加一条数据
                val newList = arrayListOf<Tb_PriceLevel>()
                // The new level goes on a copy, so the upload carries every existing level plus
                // the new one while `priceList` stays unchanged.
                newList.addAll(priceList)
                newList.add(currPriceLevel)
                //转成上传后台的数据
                val tempList = arrayListOf<PriceLevelUpdateBean>()
                newList.forEach { tbPriceLevel ->
                    val bean = PriceLevelUpdateBean()
                    bean.id = tbPriceLevel.price_level_id
                    bean.name = tbPriceLevel.name
                    bean.price = tbPriceLevel.price
                    bean.discount = tbPriceLevel.discount
                    tempList.add(bean)
                }

                val json = MyLitepalGson.customizeGson().toJson(tempList)
                LogByDBUtil.recordJsonByDebug(json, "PriceLevel上传的数据")
                //上传后台数据库
                val bean = priceLevelApiDataService.updatePriceLevel(tempList)
                if (bean.success()) {
                    //保存到本地数据库
                    if (priceLevelDBService.savePriceLevel(currPriceLevel)) {
                        resultLiveData.postValue(true)
                    } else {
                        resultLiveData.postValue(false)
                    }
                } else {
                    resultLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Returns the list from the last load. It throws if no load has assigned it yet.
     */
    fun getData(): List<Tb_PriceLevel> {
        return priceList
    }
}
