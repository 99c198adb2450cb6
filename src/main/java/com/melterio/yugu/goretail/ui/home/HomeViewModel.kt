/*
 * Turns food taps and scanned barcodes on the checkout screen into events posted on
 * MutableLiveData, such as dialogs, order-line additions and navigation, and keeps the small
 * amount of state those steps share. A scanned code goes through handleBarCode, which picks an
 * order-number path, one of two GS1 embedded paths or a plain barcode path by prefix and length;
 * every product path resolves the food through getFoodFromDB, which returns a fresh Bt_OrderFoods
 * copy, possibly repriced from a variant. A weighed food is held in weightOrderFood from the
 * moment a weight is requested until addWeightFoodToOrder completes it and clears the cache. The
 * age checks read the cached member and the currentAgeRestriction flag, and reSetOrderModifyState
 * restores both. Subscription limits are fetched on an IO coroutine and written into the
 * preferences table.
 */
package com.melterio.yugu.goretail.ui.home

import android.content.ContentValues
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Variant
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices
import com.melterio.yugu.goretail.litepal.service.VariantDBService
import com.melterio.yugu.goretail.entity.SubscriptionBean
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {
    /**
     * Set by markModifyOrderBeModify, cleared only by reSetOrderModifyState, read through
     * orderModifyState.
     */
    private var modifyOrderBeModify = false
    private val productDBService by lazy { ProductDBService() }
    private val variantDBService by lazy { VariantDBService() }
    internal val baseApiDataService by lazy { BaseApiDataService() }
    internal val preferencesDataDBService by lazy { PreferencesDBServices() }
    private val barcodeToFoodDBService by lazy { BarcodeToFoodDBService() }

    /**
     * Every LiveData here is written with postValue, so callers may be off the main thread; posts
     * made close together may reach observers as only the last value.
     */
    val tabsLauncherLiveData = MutableLiveData<String>()
    val orderLauncherLiveData = MutableLiveData<Boolean>()
    /**
     * The Int in each Pair is a form type such as 0 or FOOD_FROM_VARIANT; the order line is the
     * second element.
     */
    val foodConfirmLiveData = MutableLiveData<Pair<Int, Bt_OrderFoods>>()
    val variantConfirmLiveData = MutableLiveData<Pair<Int, Bt_OrderFoods>>()
    val ageRestrictionConfirmLiveData = MutableLiveData<Pair<Int, Bt_OrderFoods>>()
    val modifyFoodPriceLiveData = MutableLiveData<Pair<Int, Bt_OrderFoods>>()
    val newOrderFoodLiveData = MutableLiveData<Pair<Int, Bt_OrderFoods>>()
    val weightFoodLiveData = MutableLiveData<Bt_OrderFoods>()
    val gPosFoodLiveData = MutableLiveData<Pair<Tb_Foods, Boolean>>()
    val mAllFoodsLiveData = MutableLiveData<List<Tb_Foods>>()
    val tabManagerResultLiveData = MutableLiveData<Intent>()
    val orderManagerResultLiveData = MutableLiveData<Intent>()
    /**
     * Holds a SCAN_RESULT_* code, the scanned barcode, and whether the lookup went through the
     * embedded-code path.
     */
    val scanFoodResultLiveData = MutableLiveData<Triple<Int, String, Boolean>>()
    val changeMenuSectionLibrary = MutableLiveData<Boolean>()
    val fuzzyWordByFood = MutableLiveData<String>()
    val markOrderFinishLiveData = MutableLiveData<Boolean>()
    val dismissPayResultDialogLiveData = MutableLiveData<Boolean>()
    val refreshSubDisplayLiveData = MutableLiveData<Boolean>()
    val refreshWeightListenerLiveData = MutableLiveData<Boolean>()
    val scanOrderLiveData = MutableLiveData<String>()

    /**
     * Timestamp of the last click that onProtestClick accepted; starting at 0 means the first
     * click always passes.
     */
    private var lastClickTIme = 0L
    /**
     * Food waiting for a weight; addWeightFoodToOrder does nothing while this is null.
     */
    private var weightOrderFood: Bt_OrderFoods? = null
    private var member: Member? = null
    /**
     * Embedded barcode whose food was not found, exposed through tempEmbeddedCode and emptied by
     * clearWeightCacheData.
     */
    private var embeddedCode = ""
    /**
     * When false, isGreatEighteen returns false for every food, so no age confirmation is shown.
     */
    private var currentAgeRestriction = true


    /**
     * Returns the order state to its defaults: not modified, age checks on, no member cached.
     */
    fun reSetOrderModifyState() {
        modifyOrderBeModify = false
        changeCurrentAgeRestriction(true)
        cacheMember(null)
    }

    fun markOrderFinish(finish: Boolean) {
        markOrderFinishLiveData.postValue(finish)
    }


    fun onRefreshMenuSectionLibrary() {
        changeMenuSectionLibrary.postValue(true)
    }

    /**
     * Reads the current LiveData value, so right after searchFoodByFuzzyWord it can still return
     * the previous word until the posted value lands on the main thread.
     */
    val fuzzyWordContent: String
        get() = StringUtils.getNotNullValueWithEmpty(fuzzyWordByFood.value)

    fun searchFoodByFuzzyWord(word: String) {
        fuzzyWordByFood.postValue(word)
    }

    fun go2TabsManagerActivity(orderNo: String = "") {
        tabsLauncherLiveData.postValue(orderNo)
    }

    fun go2OrderManagerActivity() {
        orderLauncherLiveData.postValue(true)
    }

    /**
     * 添加食物规格和套餐弹窗
     */
    fun showFoodConfirmDialog(formType: Int = 0, orderFood: Bt_OrderFoods) {
        foodConfirmLiveData.postValue(Pair(formType, orderFood))
    }

    fun showVariantConfirm(formType: Int = 0, orderFood: Bt_OrderFoods) {
        variantConfirmLiveData.postValue(Pair(formType, orderFood))
    }

    fun showAgeRestrictionConfirm(formType: Int = 0, orderFood: Bt_OrderFoods) {
        ageRestrictionConfirmLiveData.postValue(Pair(formType, orderFood))
    }

    /**
     * 添加改价弹窗
     */
    private fun showModifyFoodPriceDialog(formType: Int = 0, orderFood: Bt_OrderFoods) {
        modifyFoodPriceLiveData.postValue(Pair(formType, orderFood))
    }

    /**
     * 添加入一单
     */
    fun addNewOrderFoodToOrder(formType: Int = 0, orderFood: Bt_OrderFoods) {
        newOrderFoodLiveData.postValue(Pair(formType, orderFood))
    }

    /**
     * Caches the food first so that a later addWeightFoodToOrder call knows which line the weight
     * belongs to.
     */
    fun getWeightValueByOrderFood(orderFood: Bt_OrderFoods) {
        weightOrderFood = orderFood
        weightFoodLiveData.postValue(orderFood)
    }

    fun refreshWeightListener() {
        refreshWeightListenerLiveData.postValue(true)
    }

    fun addWeightFoodToOrder(weight: String, sidePrice: String = "0", scaleUnit: String = "") {
        weightOrderFood?.apply {
            num = "1"
            val weightValue = if (scaleUnit == "KG") {
                if (gOrMl()) {
                    BizCalculate.multiply(weight, "1000").toDouble()
                } else weight.toDouble()
            } else weight.toDouble()
            unit = weightValue
            // Only the literal string "0" counts as no side price; then it becomes weight times
            // unit price, e.g. 250.0 × 0.02 = 5.
            side_price = if (sidePrice == "0") BizCalculate.multiply(
                weightValue.toString(),
                price
            ) else sidePrice
            // unitType is the alternative passed with scaleUnit to the display, which receives the
            // raw weight without the KG scaling.
            val unitType = Tb_Foods.getFoodUnitType(unit_type)
            DisplayUtils.updateWeightDataDisplay(
                weight,
                StringUtils.getNotNullValue(scaleUnit, unitType)
            )
            // The line is posted before the cache is cleared, because this is the food being
            // posted.
            addNewOrderFoodToOrder(0, this)
            clearWeightCacheData()
        }
    }

    fun onTabsManagerResultCallBack(intent: Intent) {
        tabManagerResultLiveData.postValue(intent)
    }

    fun onOrderManagerResultCallBack(intent: Intent) {
        orderManagerResultLiveData.postValue(intent)
    }

    /**
     * 3 means an order code, 1 an EAN-13 embedded code, 2 a UPC-A embedded code; anything else is
     * looked up as a plain barcode.
     */
    fun handleBarCode(barcode: String) {
        logInToBack("getBarCodeType = ${getBarCodeType(barcode)}", "getBarCodeType")
        when (getBarCodeType(barcode)) {
            3 -> {
                handleOrderCode(barcode)
            }
            1 -> {
                handleEANBarCode(barcode)
            }
            2 -> {
                handleUPCBarCode(barcode)
            }
            else -> {
                handleNormalBarCode(barcode)
            }
        }

    }

    /**
     * getBarCodeType only returns 1 for 13 characters, so both substrings are in range; for
     * "2012345006781" code is "12345", value is "00678", and the last character is unused.
     */
    private fun handleEANBarCode(barcode: String) {
        //第3-7位为代码包含食物代码,  第8-12位为金额/weight
        val code = barcode.substring(2, 7)
        val value = barcode.substring(7, 12)
        LogByDBUtil.record(
            "handleEANBarCode() barcode = $barcode code = $code value = $value"
        )
        handleEmbeddedBarCode(barcode, code, value)
    }

    /**
     * getBarCodeType only returns 2 for 12 characters; for "212345006781" code is "12345", value
     * is "00678", and the last character is unused.
     */
    private fun handleUPCBarCode(barcode: String) {
        //第2-6位为代码包含食物代码,  第7-11位为金额/weight
        val code = barcode.substring(1, 6)
        val value = barcode.substring(6, 11)
        LogByDBUtil.record(
            "handleUPCBarCode() barcode = $barcode code = $code value = $value"
        )
        handleEmbeddedBarCode(barcode, code, value)
    }

    /**
     * GS1 嵌入式代码
     * 1、找不到本地缓存的食物时,  返回扫描结果为空
     * 2、本地食物是按重算价格  或  按金额计价
     */
    private fun handleEmbeddedBarCode(
        barCode: String,
        code: String,
        value: String
    ) {
        // The food is looked up by SKU code. Unlike handleNormalBarCode, this path has no
        // sold-out, age or variant branching.
        LogByDBUtil.record(
            "handleEmbeddedBarCode() barcode = $barCode"
        )
        getFoodFromDB(barCode, code, true).let {
            if (it.data1 == null) {
                // Kept so tempEmbeddedCode can return the unmatched barcode after the null result
                // is posted.
                this.embeddedCode = barCode
                scanFoodResultLiveData.postValue(
                    Triple(SCAN_RESULT_NULL, barCode, true)
                )
            } else {
                val orderFood = it.data1!!
                if (GlobalValueManager.isPriceBarcodes()) {
                    // In price mode the five digits are a price with two decimals, e.g. "00678"
                    // becomes 6.78.
                    val modifyPrice = BizCalculate.divide(value, "100")
                    //按重计价
                    if (orderFood.isWeightFood()) {
                        this.weightOrderFood = orderFood
                        // With no positive unit price, the barcode price becomes the unit price,
                        // so the derived weight is 1.
                        if (!BizCalculate.greaterZero(weightOrderFood?.price)) {
                            weightOrderFood?.price = modifyPrice
                        }
                        // Weight is price divided by unit price, e.g. 6.78 / 2.26 = 3; passing
                        // modifyPrice keeps the line total equal to the printed price.
                        val modifyWeightValue =
                            BizCalculate.divide(modifyPrice, weightOrderFood?.price)
                        addWeightFoodToOrder(modifyWeightValue, modifyPrice)
                    } else {
                        //按金额计价
                        orderFood.apply {
                            is_modify_price = 1
                            modify_price = BizCalculate.convertBigDecimal(modifyPrice).toDouble()
                            addNewOrderFoodToOrder(0, this)
                        }
                    }
                } else {
                    if (orderFood.isWeightFood()) {
                        //按重计价
                        val modifyWeight = BizCalculate.divide(value, "1000", 5)
                        weightOrderFood = orderFood
                        addWeightFoodToOrder(modifyWeight)
                    } else {
                        orderFood.apply {
                            // A non-weighed food gets the same 0.678-style value as its quantity.
                            num = BizCalculate.divide(value, "1000", 5)
                            addNewOrderFoodToOrder(0, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理普通条码
     */
    private fun handleNormalBarCode(barcode: String, fromEmbedded: Boolean = false) {
        // Order of checks: not found, sold out, age restriction, variant, side dishes. Price and
        // weight checks that onFoodClick makes are not repeated here.
        LogByDBUtil.record(
            "handleNormalBarCode() barcode = $barcode"
        )
        getFoodFromDB(barcode, "", fromEmbedded).let {
            if (it.data1 == null) {
                LogByDBUtil.recordByDebug("食物为空")
                scanFoodResultLiveData.postValue(
                    Triple(SCAN_RESULT_NULL, barcode, fromEmbedded)
                )
            } else {
                val orderFood = it.data1!!
                // getFoodFromDB also sets sold_out to "1" when the matched variant is disabled, so
                // such a scan ends here.
                if (orderFood.sold_out == "1") {
                    scanFoodResultLiveData.postValue(
                        Triple(SCAN_RESULT_SOLD_OUT, barcode, false)
                    )
                } else {
                    if (isGreatEighteen(orderFood)) {
                        //是否需要年龄限制
                        if (onProtestClick())
                            showAgeRestrictionConfirm(0, orderFood)
                    } else if (orderFood.isHasVariant()) {
                        //判断是否有子变体
                        it.data2?.let { variant ->
                            if (orderFood.hasSide() && GlobalValueManager.isSideEnable()) {
                                showFoodConfirmDialog(FOOD_FROM_VARIANT, orderFood)
                            } else {
                                addNewOrderFoodToOrder(0, orderFood)
                            }
                            // Returns from handleNormalBarCode itself, because let is inline, so
                            // showVariantConfirm is skipped.
                            return
                        }
                        showVariantConfirm(0, orderFood)
                    } else {
                        if (orderFood.hasSide() && GlobalValueManager.isSideEnable()) {
                            showFoodConfirmDialog(0, orderFood)
                        } else {
                            if (orderFood.hasSide()) orderFood.side_price = orderFood.price
                            addNewOrderFoodToOrder(0, orderFood)
                        }
                    }
                }
            }
        }
    }

    private fun handleOrderCode(orderNo: String) {
        LogByDBUtil.record(
            "handleOrderCode() orderNo = $orderNo", "扫描-订单No"
        )
        // Drops the two-character "ro" prefix that getBarCodeType matched and adds "RO", e.g.
        // "ro12345" becomes "RO12345".
        val scanOrderNo = orderNo.substring(2, orderNo.length)
        scanOrderLiveData.postValue("RO$scanOrderNo")
    }

    private fun getFoodFromDB(
        barcode: String,
        code: String = "",
        embedded: Boolean
    ): DataEntity2<Bt_OrderFoods?, Variant?> {
        LogByDBUtil.record(
            "getFoodFromDB() barcode = $barcode  code = $code  embedded = $embedded"
        )
        // Lookup order: SKU code or barcode, then an enabled variant by barcode and its parent
        // food, then the barcode-to-food mapping table.
        var food = if (embedded) {
            productDBService.getFoodBySkuCode(code)
        } else productDBService.getFoodByBarCode(barcode)
        var variant: Variant? = null
        if (food == null) {
            variant = variantDBService.getEnableVariantWitCode(code = barcode)
            variant?.let {
                food = productDBService.getFoodsByID(it.food_id)
            }
        }
        var byBarCode: Tb_BarcodeToFood? = null
        if (null == food && !StringUtils.isNullOrEmpty(barcode)) {
            //在本地数据中没找到商品，查找条码食品表的映射找到商品
            byBarCode = barcodeToFoodDBService.getBarcodeFood(barcode)
        }
        // Empty when no mapping row exists, so the mapped food is fetched only when a food_id was
        // found.
        val foodIdByBarcode = byBarCode?.let { it.food_id } ?: ""
        if (!StringUtils.isNullOrEmpty(foodIdByBarcode)) {
            food = productDBService.getFoodsByID(foodIdByBarcode)
        }
        val orderFood = food?.let {
            // The Gson round trip builds a new Bt_OrderFoods from the Tb_Foods fields, so later
            // price edits do not touch the fetched row.
            val foodJson = MyLitepalGson.customizeGson().toJson(it)
            MyLitepalGson.customizeGson().fromJson(foodJson, Bt_OrderFoods::class.java).apply {
                variant?.let { variant ->
                    if (!variant.isEnable) {
                        sold_out = "1"
                    } else {
                        //优先使用变体的价格
                        val variantPrice =
                            BizCalculate.divide(variant.price, "100")
                        price = StringUtils.getNotNullValue(variantPrice, this.retailPrice)
                        this.retailPrice = variantPrice
                        if (hasSide()) {
                            this.side_price = this.price
                        }
                        // The stored JSON keeps the variant price undivided.
                        this.variant = MyLitepalGson.customizeGson().toJson(
                            VariantJson(
                                variant.price,
                                variant.variantAttrList,
                                variant.variant_mark,
                                variant.name
                            )
                        )
                    }
                }
            }
        }
        // data2 tells callers whether the match came from a variant.
        return DataEntity2(orderFood, variant)
    }

    private fun getFoodFormGPosWithBarCode(barCode: String, embedded: Boolean = false) {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                baseApiDataService.getFoodFromGPos(barCode).apply {
                    if (success()) {
                        data?.let {
                            gPosFoodLiveData.postValue(Pair(it, embedded))
                        }
                    } else {
                        postDismissLoading()
                        scanFoodResultLiveData.postValue(
                            Triple(SCAN_RESULT_NULL, barCode, embedded)
                        )
                    }
                }
            }
        }
    }

    fun getSubscriptionData() {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                baseApiDataService.getRestaurantSubscribeData().apply {
                    // Only resultCode "200" is treated as success; any other response is logged as
                    // failed.
                    if (resultCode == "200") {
                        PushLogToBackgroundUtils.putLog(
                            "Subscription",
                            "PaymentActivity",
                            "订阅信息-${GsonUtils.toJson(this)}"
                        )
                        val subData = data as SubscriptionBean?
                        subData?.let {
                            // The licensed limits are copied column by column into one preferences
                            // update; GlobalValueManager is notified after that write.
                            it.auth_content?.apply {
                                val values = ContentValues()
                                values.put("ipad_num", ipad_num)
                                values.put("staff", staff)
                                values.put("product_num", product_num)
                                values.put("sales_num", sales_num)
                                values.put("gomenu_app", gomenu_app)
                                values.put("eftpos", eftpos)
                                values.put("vip_system", vip_system)
                                values.put("printer_num", printer_num)
                                preferencesDataDBService.updatePreferencesValues(values)
                                GlobalValueManager.notifyPreferenceData()
                            }
                        }
                    } else {
                        LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(this), "订阅信息-失败")
                    }
                }
            }
        }
    }

    private fun logInToBack(remark: String, content: String) {
        PushLogToBackgroundUtils.putLog(remark, "HomeViewModel", content)
    }

    private fun clearWeightCacheData() {
        weightOrderFood = null
        embeddedCode = ""
    }

    fun cacheMember(member: Member?) {
        this.member = member
    }

    fun changeCurrentAgeRestriction(limited: Boolean) {
        currentAgeRestriction = limited
    }

    private fun getBarCodeType(
        barcode: String
    ): Int {
        // The order-code check comes first and is case-sensitive, so codes starting with "ro" are
        // recognised even when barcodes are disabled.
        if (barcode.startsWith("ro")) {
            return 3
        }
        if (!GlobalValueManager.isBarcodesEnable()) return 0
        val barcodeLength = barcode.length
        // For example, a 13-character code starting "02" or "20" gives 1, a 12-character code
        // starting "2" gives 2, and a 13-character code starting "21" gives 0.
        if (13 == barcodeLength) {
            val prefix = barcode.substring(0, 2)
            if (prefix == "02" || prefix == "20") {
                return 1
            }
        } else if (12 == barcodeLength) {
            val prefix = barcode.substring(0, 1)
            if ("2" == prefix) {
                return 2
            }
        }
        return 0
    }

    /**
     * Rejected clicks do not move the timestamp, so the 500 ms window runs from the last accepted
     * click: accepted at 1000, a click at 1300 is rejected, and a click at 1500 passes.
     */
    private fun onProtestClick(): Boolean {
        val time = System.currentTimeMillis()
        //点击太快不会产生响应
        val prohibition = time - lastClickTIme < INTERVAL_TIME
        if (prohibition) return false
        lastClickTIme = time
        return true
    }

    val tempEmbeddedCode: String
        get() = embeddedCode

    val orderModifyState: Boolean
        get() = modifyOrderBeModify

    fun markModifyOrderBeModify() {
        modifyOrderBeModify = true
    }

    /**
     * Checks run in this order: age restriction, variant, side dishes, non-positive price, weighed
     * food, then a direct add. Only the paths that open a dialog or request a weight are
     * throttled, so quick taps that add directly each add a line.
     */
    fun onFoodClick(foods: Bt_OrderFoods) {
        LogByDBUtil.recordByDebug(
            "点击了食物-${foods.food_name}-${foods.food_id}",
            "HomeViewModel-onFoodClick"
        )
        if (isGreatEighteen(foods)) {
            if (onProtestClick()) showAgeRestrictionConfirm(0, foods)
        } else {
            if (foods.isHasVariant()) {
                //判断是否有子变体
                if (onProtestClick()) showVariantConfirm(0, foods)
            } else {
                if (foods.hasSide()) {
                    if (GlobalValueManager.isSideEnable()) {
                        if (onProtestClick()) showFoodConfirmDialog(0, foods)
                    } else {
                        foods.side_price = foods.price
                        addNewOrderFoodToOrder(0, foods)
                    }
                } else {
                    if (!BizCalculate.greaterZero(foods.price)) {
                        //根据食物价格判断处理,
                        if (onProtestClick()) showModifyFoodPriceDialog(0, foods)
                    } else {
                        if (foods.isWeightFood()) {
                            //按重计价的食物先获取重量
                            if (onProtestClick()) getWeightValueByOrderFood(foods)
                        } else {
                            addNewOrderFoodToOrder(0, foods)
                        }
                    }

                }
            }
        }

    }

    /**
     * Returns true when the food is age-restricted, checks are on, and either no member is cached
     * or MyTimeUtils.isTurns18 is false for the member's birthday.
     */
    private fun isGreatEighteen(orderFood: Bt_OrderFoods): Boolean {
        if (orderFood.isAgeRestriction() && currentAgeRestriction) {
            return member?.let {
                !MyTimeUtils.isTurns18(member?.members_birthday)
            } ?: true
        }
        return false
    }

    /**
     * FOOD_FROM_* values are form types for the dialog Pairs. SCAN_RESULT_* values are the first
     * element of scanFoodResultLiveData. INTERVAL_TIME is in milliseconds.
     */
    companion object {
        const val FOOD_FROM_LIBRARY = 0
        const val FOOD_FROM_CART = 1
        const val FOOD_FROM_VARIANT = 2
        const val FOOD_FROM_PRINTED = 3
        const val SCAN_RESULT_NULL = 1
        const val SCAN_RESULT_SOLD_OUT = 2
        const val INTERVAL_TIME = 500

    }
}
