/*
 * Drives a dialog that picks one variant of a food item and sets its quantity for an order line.
 * getFoodDetail loads the food and its enabled variants on the IO dispatcher, seeds one selection
 * per attribute, and posts a flat list of header and value rows to variantLiveData. Each tap goes
 * through markChoseStateVariantInfo, which updates choseVariantMap and calls postConfirmEnable to
 * match the joined selection against enabled variant names and set finallyVariant. onConfirm then
 * writes that variant's JSON and prices onto orderFood and posts it. orderFood must be set before
 * any accessor runs, either by initOrderFood or by getFoodDetail with a fromType other than 1.
 */
package com.melterio.yugu.goretail.ui.variant.confirm

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Variant
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.service.VariantDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.CustomUtils
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VariantConfirmViewModel : BaseViewModel() {
    val productDBService: ProductDBService by lazy { ProductDBService() }

    private val variantDBService: VariantDBService by lazy { VariantDBService() }
    val variantLiveData: MutableLiveData<List<VariantConfirmItem>> by lazy { MutableLiveData() }
    val confirmEnableLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val onConfirmFinishLiveData = MutableLiveData<Bt_OrderFoods>()
    lateinit var orderFood: Bt_OrderFoods

    //当前有效的数据
    private val enableVariantDataList: MutableList<Variant> by lazy { mutableListOf() }

    //选中的多样性
    private val choseVariantMap: MutableMap<String, String> by lazy { mutableMapOf() }

    //排除选中项后的多样性列表
    private val excludeChoseVariantList: MutableList<Variant> by lazy { mutableListOf() }
    /**
     * Number of attributes in the food's variant content, counted in getFoodDetail; confirm is
     * enabled only when this many map values are non-empty.
     */
    private var maxChoseCount = 0

    //当最终选定的多样性
    private var finallyVariant: Variant? = null

    fun getFoodName(): String {
        return StringUtils.getNotNullValueWithEmpty(orderFood.food_name)
    }

    fun hasSide() = orderFood.hasSide()

    fun sideEnable() = GlobalValueManager.isSideEnable()

    /**
     * Clears selection state before a reload so counts and lists from an earlier food do not pile
     * up, since getVariantData appends rather than replaces.
     */
    private fun resetData() {
        enableVariantDataList.clear()
        excludeChoseVariantList.clear()
        choseVariantMap.clear()
        maxChoseCount = 0
    }

    fun cantModifySideData() = orderFood.notNewAddFood()

    fun getFoodDetail(
        foodID: String,
        fromType: Int
    ) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // If no food is found, nothing is posted and the UI keeps its previous state.
                val foods = productDBService.getFoodsByID(foodID) ?: return@withContext
                if (StringUtils.isNullOrEmpty(foods.variant_content)) {
                    posDBErrorMsg()
                    return@withContext
                }
                // Seeds retailPrice from price so getPrice and onConfirm have a fallback when no
                // variant is chosen.
                foods.retailPrice = foods.price
                resetData()
                LogByDBUtil.record("foodID = $foodID")
                val variantConfirmItemDataList = mutableListOf<VariantConfirmItem>()
                //产品数据
                val variantContentList = MyLitepalGson.customizeGson().fromJson<List<VariantContent>>(
                    foods.variant_content,
                    object : TypeToken<List<VariantContent>>() {}.type,
                )
                //数据库数据
                getVariantData(foods.food_id)
                enableVariantDataList.forEach {
                    LogByDBUtil.record("有效的variant = $it")
                }
                List2MapUtils.replaceAll(enableVariantDataList, excludeChoseVariantList)
                // With fromType 1 the existing orderFood is kept and its saved variant is matched
                // by variant_mark to preselect values; any other value builds a fresh order line
                // from the food with quantity 1 and a new carID.
                if (fromType == 1) {
                    //默认选中上一次的数据
                    val json = MyLitepalGson.customizeGson().fromJson(orderFood.variant, VariantJson::class.java)
                    if (json != null) {
                        val finallyV = enableVariantDataList.find {
                            json.variant_mark == it.variant_mark
                        }
                        finallyVariant = finallyV
                    }
                } else {
                    foods.num = "1"
                    // Round-trips the food through JSON to copy its matching fields into a new
                    // Bt_OrderFoods.
                    var string = MyLitepalGson.customizeGson().toJson(foods)
                    val newFood = MyLitepalGson.customizeGson().fromJson(string, Bt_OrderFoods::class.java)
                    newFood.carID = CustomUtils.generateCarId()
                    initOrderFood(newFood)
                }

                // Each attribute adds one header row (type 0) and one row (type 1) per offered
                // value, so Color [Red, Blue] plus Size [S, M, L] gives 7 rows and a maxChoseCount
                // of 2.
                variantContentList.forEachIndexed { index, variantContent ->
                    val fVariant = finallyVariant?.variantAttrList ?: emptyList()
                    // Every attribute is restored from the saved variant. For a saved variant with
                    // three attributes, all three are preselected when their values are still
                    // offered.
                    if (index < fVariant.size) {
                        // Saved values are matched to attributes by position, so variantAttrList
                        // order must follow the order of variant_content.
                        val defChoseValue = fVariant[index]
                        if (!StringUtils.isNullOrEmpty(defChoseValue) && variantContent.variant_info.contains(defChoseValue)) {
                            choseVariantMap[variantContent.variant_name] = defChoseValue
                        } else choseVariantMap[variantContent.variant_name] = ""
                    } else {
                        choseVariantMap[variantContent.variant_name] = ""
                    }
                    maxChoseCount += 1
                    variantConfirmItemDataList.add(
                        VariantConfirmItem(0, variantContent.variant_name, variantContent.variant_name),
                    )
                    variantContent.variant_info.forEach { content ->
                        variantConfirmItemDataList.add(
                            VariantConfirmItem(1, variantContent.variant_name, content),
                        )
                    }
                }
                variantLiveData.postValue(variantConfirmItemDataList)
                // Recomputes finallyVariant from the seeded selections; a saved variant stays
                // selected only when every attribute was restored.
                postConfirmEnable()
            }
        }
    }

    /**
     * Appends to the list, so resetData must run first.
     */
    suspend fun getVariantData(foodID: String) {
        val enableVariantList = variantDBService.getEnableVariantsByFoodID(foodID)
        enableVariantDataList.addAll(enableVariantList)
    }

    fun getVariantChoseValueByName(name: String, info: String): Boolean {
        return info == choseVariantMap[name]
    }

    /**
     * Checks whether choosing info for name still leaves an enabled variant containing every
     * selected value; with Red chosen and only Red/S and Blue/M enabled, S returns true and M
     * false. Empty selections are skipped, so with nothing else chosen any value found in some
     * variant passes.
     */
    fun getVariantChoseState(name: String, info: String): Boolean {
        val choseList = mutableListOf<String>()
        choseVariantMap.forEach { (keyName, keyValue) ->
            val finallyValue = if (name == keyName) info else keyValue
            if (!StringUtils.isNullOrEmpty(finallyValue)) {
                choseList.add(finallyValue)
            }
        }
        val isExistChoseVariantList = enableVariantDataList.any {
            it.variantAttrList.containsAll(choseList)
        }
        return isExistChoseVariantList
    }

    /**
     * Counts attributes whose selection is non-empty.
     */
    private fun getChoseCount() = choseVariantMap.values.count { !StringUtils.isNullOrEmpty(it) }

    /**
     * Deselecting stores an empty string instead of removing the key, so the map size keeps
     * matching maxChoseCount. With a partial selection, the narrowed list is filtered by names
     * containing the values joined with "/", empties included: Red chosen and Size unset gives
     * "Red/". A full selection passes the whole enabled list to replaceAll instead, and
     * deselection leaves the narrowed list untouched.
     */
    fun markChoseStateVariantInfo(name: String, info: String, chose: Boolean) {
        val toAdd = if (!chose) "" else info
        choseVariantMap[name] = toAdd
        val choseCount = getChoseCount()
        if (chose) {
            if (choseCount in 1 until maxChoseCount) {
                val variantsValue = choseVariantMap.values.joinToString("/")
                val all = excludeChoseVariantList.filter { it.name.contains(variantsValue) }.toMutableList()
                List2MapUtils.replaceAll(all, excludeChoseVariantList)
            } else {
                List2MapUtils.replaceAll(enableVariantDataList, excludeChoseVariantList)
            }
        }
        postConfirmEnable()
    }

    /**
     * Variant prices are stored in hundredths and divided by 100 here, so a stored 1250 gives
     * 12.5.
     */
    fun getPrice(): String {
        val price = if (finallyVariant != null) {
            BizCalculate.divide(finallyVariant?.price, "100")
        } else {
            StringUtils.getNotNullValue(orderFood.retailPrice, "0")
        }
        return price
    }

    /**
     * Quantity is kept as an integer string; toInt drops any fraction, so "2.7" becomes "2".
     */
    fun getNum(): String {
        return BizCalculate.convertBigDecimal(orderFood.num).toInt().toString()
    }

    fun incNum() {
        orderFood.num = BizCalculate.convertBigDecimal(BizCalculate.add(orderFood.num, "1")).toInt().toString()
    }

    fun setNum(num: String) {
        orderFood.num = BizCalculate.convertBigDecimal(num).toInt().toString()
    }

    /**
     * No lower bound is applied here, so a quantity of 1 becomes 0.
     */
    fun decNum() {
        orderFood.num = BizCalculate.convertBigDecimal(BizCalculate.sub(orderFood.num, "1")).toInt().toString()
    }

    /**
     * Values are joined with "/" in map insertion order, which follows variant_content, and the
     * result must equal a variant's name exactly; Red and S give "Red/S".
     */
    fun postConfirmEnable() {
        val enable = getChoseCount() == maxChoseCount
        LogByDBUtil.record("enable = $enable")
        val variantName = if (enable) {
            val variantMsg = choseVariantMap.values.joinToString("/")
            LogByDBUtil.record("variantMsg = $variantMsg")
            val variant = enableVariantDataList.find { it.name == variantMsg }
            variant
        } else {
            null
        }
        finallyVariant = variantName
        LogByDBUtil.record("finallyVariant = $finallyVariant")
        confirmEnableLiveData.postValue(getChoseCount() == maxChoseCount)
    }

    /**
     * Requires finallyVariant to be set, meaning confirm was enabled. The JSON and variant_price
     * keep the raw stored price, while price and retailPrice get the value divided by 100.
     */
    fun onConfirm() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                orderFood.apply {
                    this.variant = MyLitepalGson.customizeGson().toJson(
                        VariantJson(
                            price = StringUtils.getNotNullValue(finallyVariant?.price, orderFood.retailPrice),
                            variant_attr = finallyVariant!!.variantAttrList,
                            variant_mark = finallyVariant!!.variant_mark,
                            variant_name = finallyVariant!!.name,
                        ),
                    )
                    this.variant_price = StringUtils.getNotNullValue(finallyVariant?.price, orderFood.retailPrice)
                    LogByDBUtil.record("设置了多样性 = ${orderFood.variant}")
                    LogByDBUtil.record("设置了多样性价格 = ${orderFood.variant_price}")
                    val finallyPrice = BizCalculate.divide(finallyVariant?.price, "100")
                    orderFood.price = StringUtils.getNotNullValue(finallyPrice, orderFood.retailPrice)
                    orderFood.retailPrice = finallyPrice
                    if (hasSide()) {
                        //如果是side商品
                        orderFood.side_price = orderFood.price
                    }
                    // assignBaseObjId ties the object to its existing row id so LitePal's save
                    // updates that row; lines not from the database are only posted back to the
                    // observer.
                    if (orderFood.isFromDB()) {
                        orderFood.assignBaseObjId(orderFood.id)
                        this.save()
                    }
                }
                onConfirmFinishLiveData.postValue(orderFood)
            }
        }
    }

    fun getOnConfirmFinishLiveData(): MutableLiveData<Bt_OrderFoods> {
        return onConfirmFinishLiveData
    }

    /**
     * Must be called before getFoodDetail when fromType is 1, since that path reads
     * orderFood.variant.
     */
    fun initOrderFood(item: Bt_OrderFoods) {
        this.orderFood = item
    }
}
