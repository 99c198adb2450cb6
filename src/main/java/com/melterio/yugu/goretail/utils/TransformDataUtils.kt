/*
 * Turns a product-sync JSON response into Tb_Foods objects and, as a side effect, stores
 * barcode-to-food rows for each product as it goes. transformFoodSync walks the "data" array and
 * fills each field through the lenient getElementValue and getElementValueInt readers. It then
 * gathers the product's bar_code and the entries of its barcode_list into Tb_BarcodeToFood rows
 * saved through BarcodeToFoodDBService. The returned list keeps array order, and its barcode rows
 * are already stored when it returns.
 */
package com.melterio.yugu.goretail.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil

object TransformDataUtils {

    /**
     * 解析快速同步产品方法
     */
    fun transformFoodSync(jsonStr: String): List<Tb_Foods> {
        val list = ArrayList<Tb_Foods>()
        // parseString throws on malformed JSON and nothing here catches it; a root that is not an
        // object, or a missing or non-array "data", gives an empty list.
        val jsonTree: JsonElement = JsonParser.parseString(jsonStr)
        if (jsonTree.isJsonObject) {
            val jsonObject = jsonTree.asJsonObject
            val element: JsonElement? = jsonObject.get("data")
            if (element != null && element.isJsonArray) {
                val array = element.asJsonArray
                for (objectJson in array) {
                    // Every array entry must be a JSON object; asJsonObject throws otherwise and
                    // ends the parse, with barcode rows of earlier products already saved.
                    val obj = objectJson.asJsonObject
                    val tb_foods = Tb_Foods()
                    tb_foods.cashier_name = getElementValue(obj, "cashier_name")
                    tb_foods.count_model = getElementValue(obj, "count_model")
                    tb_foods.food_id = getElementValue(obj, "food_id")
                    tb_foods.food_name = getElementValue(obj, "food_name")
                    tb_foods.image = getElementValue(obj, "image")
                    tb_foods.food_type = getElementValue(obj, "food_type")
                    tb_foods.has_side = getElementValue(obj, "has_side")
                    tb_foods.kitchen_name = getElementValue(obj, "kitchen_name")
                    tb_foods.lang_id = getElementValue(obj, "lang_id")
                    tb_foods.package_food = getElementValue(obj, "package_food")
                    tb_foods.restaurant_id = getElementValue(obj, "restaurant_id")
                    tb_foods.shortcut_code = getElementValue(obj, "shortcut_code")
                    tb_foods.side_cate_id = getElementValue(obj, "side_cate_id")
                    tb_foods.type_id = getElementValue(obj, "type_id")
                    tb_foods.price = getElementValue(obj, "price")
                    tb_foods.food_cost = getElementValue(obj, "food_cost")
                    // Numeric fields go through getElementValueInt, so a missing or non-numeric
                    // value becomes 0 instead of an error.
                    tb_foods.sort_num = getElementValueInt(obj, "sort_num")
                    tb_foods.food_bg_color = getElementValue(obj, "food_bg_color")
                    tb_foods.sold_out = getElementValue(obj, "sold_out")
                    tb_foods.unit_type = getElementValue(obj, "unit_type")
                    tb_foods.sku_code = getElementValue(obj, "sku_code")
                    tb_foods.variant_content = getElementValue(obj, "variant_content")
                    tb_foods.has_variant = getElementValueInt(obj, "has_variant")
                    tb_foods.price_label = getElementValue(obj, "price_label")
                    tb_foods.eighteen_prohibitions = getElementValue(obj, "eighteen_prohibitions")
                    tb_foods.bar_code = getElementValue(obj, "bar_code")
                    tb_foods.barcode_list = getElementValue(obj, "barcode_list")

                    //保存到barcode表中
                    val list2 = ArrayList<Tb_BarcodeToFood>()
                    if (!StringUtils.isNullOrEmpty(tb_foods.bar_code)) {
                        val tb_barcodeToFood = Tb_BarcodeToFood()
                        tb_barcodeToFood.barcode = tb_foods.bar_code
                        tb_barcodeToFood.restaurant_id = tb_foods.restaurant_id
                        tb_barcodeToFood.food_id = tb_foods.food_id
                        list2.add(tb_barcodeToFood)
                    }
                    if (!StringUtils.isNullOrEmpty(tb_foods.barcode_list)) {
                        // barcode_list is kept as text, so it is decoded here into BarcodeListBean
                        // entries using a TypeToken for the list type.
                        val barcoseList: List<BarcodeListBean> = com.blankj.utilcode.util.GsonUtils.fromJson(
                            tb_foods.barcode_list,
                            object : TypeToken<List<BarcodeListBean>>() {}.type
                        )
                        if (barcoseList.isNotEmpty()) {
                            for (element in barcoseList) {
                                val tb_barcodeToFood = Tb_BarcodeToFood()
                                tb_barcodeToFood.barcode = element.barcode
                                tb_barcodeToFood.restaurant_id = tb_foods.restaurant_id
                                tb_barcodeToFood.food_id = tb_foods.food_id
                                list2.add(tb_barcodeToFood)
                            }
                        }
                    }
                    // Saving happens once per product and only when at least one barcode was
                    // found; the returned pair is only logged, and the product is added to the
                    // result either way.
                    if (list2.size > 0) {
                        val pair = BarcodeToFoodDBService().saveBarcode(list2)
                        LogByDBUtil.recordByDebug("dbResult = $pair", "保存barcode结果")
                    }
                    list.add(tb_foods)
                }
            }
        }
        return list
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
            // element[key] is null for an absent key, so isJsonNull throws and the catch returns
            // ""; JSON null gives "" directly, and asString on an object throws, again ending in
            // "".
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
            if (!element[key].isJsonNull) {
                // Same fallback with 0: an absent key, JSON null or text asInt cannot parse (e.g.
                // "abc") all give 0, while a numeric string such as "5" parses to 5.
                return element[key].asInt
            }
        } catch (_: Exception) {
        }
        return 0
    }



}
