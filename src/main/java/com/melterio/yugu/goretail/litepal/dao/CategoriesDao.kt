/*
 * Queries and edits food categories for the current restaurant and languageID, where a non-null
 * is_delete marks a category as removed. Reads return only live rows, while updates go through
 * ContentValues keyed by type_id, with no language or deletion filter.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

import org.litepal.LitePal

class CategoriesDao : Dao() {
    fun getCategories(needHidden: Boolean = false): List<Tb_FoodCategorys> {
        // When needHidden is false, the extra " and cashier_hidden = 0" clause drops hidden
        // categories; when it is true, they are kept.
        return LitePal.where("restaurant_id = ? and lang_id = ? and is_delete is null" + if (needHidden) "" else " and cashier_hidden = 0", restaurantID, languageID).order("sort_num asc").find(Tb_FoodCategorys::class.java)
    }

    fun getCategoryByID(id: String): Tb_FoodCategorys? {
        return LitePal.where("restaurant_id = ? and type_id = ? and lang_id = ? and is_delete is null", restaurantID, id, languageID)
                .findFirst(Tb_FoodCategorys::class.java)
    }

    fun getCategoryByIDWithEN(id: String): Tb_FoodCategorys? {
        // Uses lang_id 1 written into the SQL instead of languageID.
        return LitePal.where("restaurant_id = ? and type_id = ? and lang_id = 1 and is_delete is null", restaurantID, id)
                .findFirst(Tb_FoodCategorys::class.java)
    }

    fun getCategoriseByFuzzy(word: String): MutableList<Tb_FoodCategorys> {
        // Substring match on type_name, with no ordering.
        return LitePal.where("restaurant_id = ? and type_name like ? and lang_id = ? and is_delete is null", restaurantID, "%$word%", languageID)
                .find(Tb_FoodCategorys::class.java)
    }

    fun updateCategoryByContentValues(typeID: String, contentValues: ContentValues): Boolean {
        // Returns true if at least one row changed; every language row of that type_id is updated.
        return LitePal.updateAll(Tb_FoodCategorys::class.java, contentValues,
                "restaurant_id = ? and type_id = ?", restaurantID, typeID) > 0
    }

    fun saveNewCategory(category: Tb_FoodCategorys): Boolean {
        return category.save()
    }
}
