/*
 * Queries and edits food rows, mostly scoped by restaurant_id and the fixed languageID. The
 * barcode and SKU duplicate checks, the lookups by type, ID, code or search word, the counts used
 * for paging and the updates by food_id all build LitePal where-clauses. The ID-list methods put
 * their argument straight into the SQL text.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.StringUtils

import org.litepal.LitePal

class FoodsDao : Dao() {
    fun checkBarcodeDefined(barcode: String, foodsID: String?): List<Tb_Foods> {
        // With no foodsID, any matching food is returned; with one, that food is excluded, so a
        // food being edited does not match its own barcode.
        return if (StringUtils.isNullOrEmpty(foodsID))
            LitePal.where("restaurant_id = ? and bar_code = ? and lang_id = ?", restaurantID, barcode, languageID).find(Tb_Foods::class.java)
        else LitePal.where("restaurant_id = ? and bar_code = ? and lang_id = ? and food_id <> ?", restaurantID, barcode, languageID, foodsID).find(Tb_Foods::class.java)

    }

    fun checkSkuCodeDefined(skuCode: String, foodsID: String?): List<Tb_Foods> {
        // Same rule as checkBarcodeDefined, applied to sku_code.
        return if (StringUtils.isNullOrEmpty(foodsID))
            LitePal.where("restaurant_id = ? and sku_code = ? and lang_id = ?", restaurantID, skuCode, languageID).find(Tb_Foods::class.java)
        else
            LitePal.where("restaurant_id = ? and sku_code = ? and lang_id = ? and food_id <> ?", restaurantID, skuCode, languageID, foodsID).find(Tb_Foods::class.java)
    }

    fun updateAllSideFoodsByFoodIDs(hasSide: Boolean, foodsIDs: String): Boolean {
        val values = ContentValues()
        values.put("has_side", if (hasSide) "1" else "0")
        // foodsIDs goes into the SQL as written, so "12,15" gives food_id in (12,15); the update
        // is not limited by restaurant or language.
        return LitePal.updateAll(Tb_Foods::class.java, values,String.format("food_id in (%s)", foodsIDs)) > 0
    }

    fun getFoodsByTypeID(typeID: String): MutableList<Tb_Foods> {
        // Returns every match sorted by sort_num, with no paging.
        return LitePal.where("type_id=? and lang_id = ? and restaurant_id = ?", typeID, languageID, restaurantID)
                .order("sort_num asc").find(Tb_Foods::class.java)
    }

    fun getFoodsByTypeID(typeID: String, limit: Int, offset: Int): MutableList<Tb_Foods> {
        return LitePal.where("type_id=? and lang_id = ? and restaurant_id = ?", typeID, languageID, restaurantID)
                .order("sort_num asc").limit(offset).offset(limit).find(Tb_Foods::class.java)
    }

    fun getFoodsSumByTypeID(typeID: String): Int {
        // Counts with the same filter as getFoodsByTypeID, so the count matches that list.
        return LitePal.where("type_id=? and lang_id = ? and restaurant_id = ?", typeID, languageID, restaurantID)
                .count(Tb_Foods::class.java)
    }

    fun getFoodsSumByEmptyTypeID(): Int {
        // Foods with a type_id of 0 or empty text count as uncategorized; a NULL type_id matches
        // neither test.
        return LitePal.where("(type_id = 0 or type_id = '') and lang_id = ? and restaurant_id = ?", languageID, restaurantID)
                .count(Tb_Foods::class.java)
    }

    fun getFoodsByEmptyTypeID(): MutableList<Tb_Foods> {
        return LitePal.where("(type_id = 0 or type_id = '') and lang_id = ? and restaurant_id = ?", languageID, restaurantID)
                .order("sort_num asc").find(Tb_Foods::class.java)
    }

    fun getFoodsByID(foodsID: String): Tb_Foods? {
        return LitePal.where("restaurant_id = ? and food_id = ? and lang_id = ?", restaurantID, foodsID, languageID).findFirst(Tb_Foods::class.java)
    }

    fun getFoodsByIDs(foodIDs: String): MutableList<Tb_Foods> {
        // restaurant_id and lang_id stay bound parameters, while foodIDs is formatted into the
        // text in front of them.
        return LitePal.where(String.format("restaurant_id = ? and lang_id = ? and food_id in (%s)", foodIDs), restaurantID, languageID).find(Tb_Foods::class.java)
    }

    fun getFoodsByFuzzy(word: String, limit: Int, offset: Int): List<Tb_Foods> {
        // Wraps the word for substring matching, so "ab" becomes "%ab%" and is tested against six
        // name and code columns.
        val w = "%$word%"
        return LitePal.where("lang_id = ? and restaurant_id = ? and (food_name like ? or cashier_name like ? or kitchen_name like ? or shortcut_code like ? or bar_code like ? or sku_code like ?)", languageID, restaurantID, w, w, w, w, w, w)
                .order("sort_num asc").limit(offset).offset(limit).find(Tb_Foods::class.java)
    }

    fun getAllFoods(): List<Tb_Foods> {
        // Not filtered by language, so every language row of each food is returned.
        return LitePal.where("restaurant_id = ?", restaurantID).find(Tb_Foods::class.java)
    }

    fun deleteFoodByFoodID(foodsID: String): Boolean {
        return LitePal.deleteAll(Tb_Foods::class.java, "restaurant_id = ? and food_id = ?", restaurantID, foodsID) > 0
    }

    fun getFoodByBarCode(barcode: String): Tb_Foods? {
        // Case-insensitive match, filtered only by code and language; returns the first hit or
        // null.
        return LitePal.where("bar_code = ? COLLATE NOCASE and lang_id = ?", barcode, languageID).findFirst(Tb_Foods::class.java)
    }

    fun getFoodBySkuCode(skuCode: String): Tb_Foods? {
        // Unlike the barcode lookup, this comparison keeps letter case.
        return LitePal.where("sku_code = ? and lang_id = ?", skuCode, languageID).findFirst(Tb_Foods::class.java)
    }

    fun updateFoodDataByID(values: ContentValues, foodID: String): Boolean {
        // Returns true when at least one row, in any language, was updated.
        return LitePal.updateAll(Tb_Foods::class.java, values, "restaurant_id = ? and food_id = ?", restaurantID, foodID) > 0
    }
}
