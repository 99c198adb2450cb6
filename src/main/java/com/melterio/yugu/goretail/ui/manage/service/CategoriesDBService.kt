/*
 * Reads, orders and stores food categories in the local database. getCategories fetches categories
 * from CategoriesDao and reorders them by a comma-separated list of type IDs kept as a restaurant
 * setting. The two "WithAll" variants build on it by putting a synthetic All entry first. The
 * remaining methods pass lookups and writes through to the DAOs, and updateCategoriesSort creates
 * the sort setting row if none exists yet.
 */
package com.melterio.yugu.goretail.ui.manage.service

import android.content.ContentValues
import android.text.TextUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.dao.CategoriesDao
import com.melterio.yugu.goretail.litepal.dao.RestaurantSettingDao
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils

class CategoriesDBService : BaseDBService() {
    /**
     * Both DAOs are created on first use and then reused by this instance.
     */
    private val restaurantSettingDao: RestaurantSettingDao by lazy { RestaurantSettingDao() }
    private val categoriesDao: CategoriesDao by lazy { CategoriesDao() }

    fun getCategories(needHidden: Boolean): List<Tb_FoodCategorys> {
        val categories = categoriesDao.getCategories(needHidden)
        if (categories.isEmpty()) return categories
        val restaurantSettingCategoriesSort = restaurantSettingDao.getCategoriesSort()
        // Comma-separated type IDs, trailing empty entries dropped
        val categoriesSortSettingTypeIDs = if(restaurantSettingCategoriesSort != null
            && !TextUtils.isEmpty(restaurantSettingCategoriesSort.setting_content)){
            // indexOfLast returns -1 when every entry is empty, so subList(0, 0) gives an empty
            // array. For example, "3,1,," becomes ["3","1"], while an inner gap as in "3,,1" keeps
            // its empty entry.
            restaurantSettingCategoriesSort.setting_content.split(",").run {
                this.subList(0, this.indexOfLast { it.isNotEmpty() } + 1).toTypedArray()
            }
        }else{
            arrayOf()
        }

        // Without a usable sort order, the DAO order is returned unchanged.
        if (categoriesSortSettingTypeIDs.isEmpty()) {
            LogByDBUtil.record("getCategories：分类排序配置 is null or empty")
            return categories
        }
        val categoriesFilterByRestaurantSetting: MutableList<Tb_FoodCategorys> = categories.toMutableList()

        val finalCategoriesWaitMerge = arrayListOf<Tb_FoodCategorys>()
        // The first pass follows the setting's order and takes every category whose type_id
        // matches. A type ID listed twice therefore adds its categories twice.
        categoriesSortSettingTypeIDs.forEach { typeID ->
            categoriesFilterByRestaurantSetting.forEach { Categorys ->
                if (typeID == Categorys.type_id) {
                    finalCategoriesWaitMerge.add(Categorys)
                }
            }
        }
        // The second pass appends, in DAO order, the categories the setting did not name. For
        // example, type IDs 1,2,3 with setting "3,1" give 3,1,2.
        categoriesFilterByRestaurantSetting.forEach { category ->
            if (!finalCategoriesWaitMerge.contains(category)) {
                finalCategoriesWaitMerge.add(category)
            }
        }
        return finalCategoriesWaitMerge
    }

    fun getCategoriesWithAll(needHidden: Boolean): List<Tb_FoodCategorys> {
        val list = getCategories(needHidden).toMutableList()
        // The All entry is built with "-1" and the current language and restaurant IDs from MMKV.
        // It is never saved, only inserted at index 0.
        val typeAll = Tb_FoodCategorys(
            "-1",
            LanguageUtil.getString(R.string.all),
            MyMMKVUtils.getLangID(),
            MyMMKVUtils.getRestaurantId()
        )
        typeAll.bg_color = "#007AFF"
        list.add(0, typeAll)
        return list
    }

    fun getCategoriesTooMuchWithAll(needHidden: Boolean): List<Tb_FoodCategorys> {
        val list = getCategories(needHidden).toMutableList()
        // The All entry is added only for more than 12 categories: 13 categories give 14 entries,
        // while 12 stay at 12.
        if (list.size > 12) {
            val typeAll = Tb_FoodCategorys(
                "-1",
                LanguageUtil.getString(R.string.all),
                MyMMKVUtils.getLangID(),
                MyMMKVUtils.getRestaurantId()
            )
            typeAll.bg_color = "#007AFF"
            list.add(0, typeAll)
            return list
        } else {
            return list
        }
    }

    fun getCategoryByID(id: String): Tb_FoodCategorys? {
        return categoriesDao.getCategoryByID(id)
    }

    fun getCategoryByIDWithEN(id: String): Tb_FoodCategorys? {
        return categoriesDao.getCategoryByIDWithEN(id)
    }

    fun getCategoriesByFuzzy(word: String): MutableList<Tb_FoodCategorys> {
        return categoriesDao.getCategoriseByFuzzy(word)
    }

    fun updateCategoriesSort(sortContent: String): Boolean {
        // Updates the existing sort setting if one is found, otherwise saves a new row of type
        // "categorySort". Either way, the DAO's Boolean is returned.
        return if (restaurantSettingDao.getCategoriesSort() != null) {
            return restaurantSettingDao.updateCategoriesSort(sortContent)
        } else {
            return restaurantSettingDao.saveCategoriesSort(
                Tb_RestaurantSetting().apply {
                    setting_type = "categorySort"
                    setting_content = sortContent
                }
            )
        }
    }

    fun updateCategory(id: String, values: ContentValues): Boolean {
        return categoriesDao.updateCategoryByContentValues(id, values)
    }

    fun saveNewCategory(category: Tb_FoodCategorys): Boolean {
        // Changes the passed object in place, setting lang_id to "1" whatever the caller set.
        category.lang_id = "1"
        return categoriesDao.saveNewCategory(category)
    }

}
