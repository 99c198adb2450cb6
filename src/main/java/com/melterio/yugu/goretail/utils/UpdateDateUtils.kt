/*
 * Applies a quick product-sync JSON response onto products already stored locally, without
 * creating new ones. updateFoodSyncByQuick reads each entry of the "data" array and loads the
 * stored Tb_Foods by food_id through ProductDBService. It copies across only non-empty string
 * fields and saves the record, and when bar_code or barcode_list changed it writes barcode-to-food
 * rows through BarcodeToFoodDBService. The private readers at the end turn missing, null or
 * unreadable values into "" or 0, which the non-empty checks rely on to keep stored values.
 */
package com.melterio.yugu.goretail.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.entity.SyncFoodSideJson
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService

object UpdateDateUtils {

    /**
     * 解析快速同步产品方法
     */
    fun updateFoodSyncByQuick(jsonStr: String) {

        // parseString throws on malformed JSON and nothing here catches it; a root that is not an
        // object, or a missing or non-array "data", makes the call do nothing.
        val jsonTree: JsonElement = JsonParser.parseString(jsonStr)
        if (jsonTree.isJsonObject) {
            val jsonObject = jsonTree.asJsonObject
            val element: JsonElement? = jsonObject.get("data")
            if (element != null && element.isJsonArray) {
                val array = element.asJsonArray
                for (objectJson in array) {
                    // asJsonObject throws for an entry that is not an object, stopping the loop
                    // with earlier products already saved.
                    val obj = objectJson.asJsonObject
                    var food_id = getElementValue(obj, "food_id")
                    LogByDBUtil.recordByDebug("food_id = $food_id", "updateFoodSyncByQuick")
                    // Only products that already exist are updated: when the lookup yields null or
                    // food_id is empty, the entry is skipped and nothing is saved for it.
                    var tb_foods = ProductDBService().getFoodsByID(food_id)
                    if (tb_foods == null || StringUtils.isNullOrEmpty(food_id)) {
                        continue
                    }

                    // Each string field is copied only when the incoming value is non-empty, so an
                    // absent, null or "" field keeps the stored value; e.g. food_name "" leaves
                    // the old name in place. getElementValue runs twice per field, once to test
                    // and once to assign.
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "cashier_name"))) {
                        tb_foods.cashier_name = getElementValue(obj, "cashier_name")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "count_model"))) {
                        tb_foods.count_model = getElementValue(obj, "count_model")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "food_id"))) {
                        tb_foods.food_id = getElementValue(obj, "food_id")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "food_name"))) {
                        tb_foods.food_name = getElementValue(obj, "food_name")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "image"))) {
                        tb_foods.image = getElementValue(obj, "image")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "food_type"))) {
                        tb_foods.food_type = getElementValue(obj, "food_type")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "has_side"))) {
                        tb_foods.has_side = getElementValue(obj, "has_side")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "kitchen_name"))) {
                        tb_foods.kitchen_name = getElementValue(obj, "kitchen_name")
                    }
                    // lang_id is only logged; this method never changes the stored lang_id.
                    LogByDBUtil.recordByDebug("lang_id = ${getElementValue(obj, "lang_id")}", "updateFoodSyncByQuick")

                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "package_food"))) {
                        tb_foods.package_food = getElementValue(obj, "package_food")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "restaurant_id"))) {
                        tb_foods.restaurant_id = getElementValue(obj, "restaurant_id")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "shortcut_code"))) {
                        tb_foods.shortcut_code = getElementValue(obj, "shortcut_code")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "side_cate_id"))) {
                        tb_foods.side_cate_id = getElementValue(obj, "side_cate_id")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "type_id"))) {
                        tb_foods.type_id = getElementValue(obj, "type_id")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "price"))) {
                        tb_foods.price = getElementValue(obj, "price")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "food_cost"))) {
                        tb_foods.food_cost = getElementValue(obj, "food_cost")
                    }
                    // Unlike the string fields, sort_num is always overwritten, so a missing or
                    // unreadable value resets it to 0.
                    tb_foods.sort_num = getElementValueInt(obj, "sort_num")
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "food_bg_color"))) {
                        tb_foods.food_bg_color = getElementValue(obj, "food_bg_color")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "sold_out"))) {
                        tb_foods.sold_out = getElementValue(obj, "sold_out")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "unit_type"))) {
                        tb_foods.unit_type = getElementValue(obj, "unit_type")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "sku_code"))) {
                        tb_foods.sku_code = getElementValue(obj, "sku_code")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "variant_content"))) {
                        tb_foods.variant_content = getElementValue(obj, "variant_content")
                    }
                    // has_variant follows the same rule as sort_num: missing or unreadable becomes
                    // 0 on the stored record.
                    tb_foods.has_variant = getElementValueInt(obj, "has_variant")

                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "price_label"))) {
                        tb_foods.price_label = getElementValue(obj, "price_label")
                    }
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "eighteen_prohibitions"))) {
                        tb_foods.eighteen_prohibitions = getElementValue(obj, "eighteen_prohibitions")
                    }

                    // isNeedSave records whether either barcode source changed; rows are written
                    // only then, so resending the same barcodes adds no rows.
                    var isNeedSave = false
                    val barcode = getElementValue(obj, "bar_code")
                    // A new bar_code replaces the stored one only when it is non-empty and
                    // different; e.g. stored "111" and incoming "111" leaves isNeedSave false.
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "bar_code")) && barcode != tb_foods.bar_code) {
                        tb_foods.bar_code = getElementValue(obj, "bar_code")
                        isNeedSave = true
                    }
                    val barcode_list = getElementValue(obj, "barcode_list")
                    if (!StringUtils.isNullOrEmpty(getElementValue(obj, "barcode_list")) && barcode_list != tb_foods.barcode_list) {
                        tb_foods.barcode_list = getElementValue(obj, "barcode_list")
                        isNeedSave = true
                    }
                    // The record is saved for every matched entry, whether or not any field
                    // changed, and before any barcode rows are written.
                    tb_foods.save()

                    if (isNeedSave) {
                        //保存到barcode表中
                        val list2 = ArrayList<Tb_BarcodeToFood>()
                        // Rows are built from all incoming barcode values, not only the changed
                        // one: if barcode_list changed but bar_code "111" arrived unchanged, "111"
                        // is written again with every list entry.
                        if (!StringUtils.isNullOrEmpty(barcode)) {
                            val tb_barcodeToFood = Tb_BarcodeToFood()
                            tb_barcodeToFood.barcode = barcode
                            tb_barcodeToFood.restaurant_id = tb_foods.restaurant_id
                            // These rows take food_id from the incoming entry and restaurant_id
                            // from the record as updated above.
                            tb_barcodeToFood.food_id = food_id
                            list2.add(tb_barcodeToFood)
                        }
                        if (!StringUtils.isNullOrEmpty(barcode_list)) {
                            // barcode_list is stored as text, so it is decoded into
                            // BarcodeListBean entries; an empty decoded list adds nothing beyond
                            // the bar_code row.
                            val barcoseList: List<BarcodeListBean> = com.blankj.utilcode.util.GsonUtils.fromJson(
                                barcode_list,
                                object : TypeToken<List<BarcodeListBean>>() {}.type
                            )
                            if (barcoseList.isNotEmpty()) {
                                for (element in barcoseList) {
                                    val tb_barcodeToFood = Tb_BarcodeToFood()
                                    tb_barcodeToFood.barcode = element.barcode
                                    tb_barcodeToFood.restaurant_id = tb_foods.restaurant_id
                                    tb_barcodeToFood.food_id = food_id
                                    list2.add(tb_barcodeToFood)
                                }
                            }
                        }
                        if (list2.size > 0) {
                            // The pair returned by saveBarcode is only logged; this method returns
                            // nothing, so callers cannot see whether rows were stored.
                            val pair = BarcodeToFoodDBService().saveBarcode(list2)
                            LogByDBUtil.recordByDebug("dbResult = $pair", "保存barcode结果")
                        }
                    }



                }
            }
        }

        }

    fun updateSideSyncByQuick(sideJson: SyncFoodSideJson) {
        val tb_newSides = sideJson.tb_newSides

        if (tb_newSides.isNotEmpty()) {
        }

    }


/*
解析Json数据的通用方法
 */
    /**
     * 解析json里的List
     */
    private fun getElementList(element: JsonObject, key: String): JsonArray? {
        try {
            if (element[key].isJsonArray) {
                return element[key].asJsonArray
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * 解析json里的String
     */
    private fun getElementValue(element: JsonObject, key: String): String {
        try {
            // An absent key makes element[key] null, so isJsonNull throws and the catch returns
            // ""; JSON null and object values also end as "", which the callers' non-empty checks
            // treat as no update.
            return if (!element[key].isJsonNull) {
                element[key].asString
            } else {
                ""
            }
        } catch (_: Exception) {
        }
        return ""
    }

    /**
     * 解析json里的Int
     */
    private fun getElementValueInt(element: JsonObject, key: String): Int {
        try {
            // Returns 0 for an absent key, JSON null or a value asInt cannot parse such as "abc";
            // a numeric string such as "7" gives 7.
            if (!element[key].isJsonNull) {
                return element[key].asInt
            }
        } catch (_: Exception) {
        }
        return 0
    }

}
