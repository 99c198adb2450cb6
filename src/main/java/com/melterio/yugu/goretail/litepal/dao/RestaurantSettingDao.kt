/*
 * Keeps per-restaurant settings as rows told apart by setting_type: 'categorySort', 'otherPayName'
 * and 'tableCanvas'. Each kind is read with findFirst and changed by updateAll on the same
 * restaurant and type. An update therefore changes nothing and returns false until a row of that
 * type has been saved.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import org.litepal.LitePal

class RestaurantSettingDao : Dao() {
    /**
     * 保存类别排序
     */
    fun saveCategoriesSort(setting: Tb_RestaurantSetting): Boolean {
        return setting.save()
    }

    /**
     * 获取类别排序
     */
    fun getCategoriesSort(): Tb_RestaurantSetting? {
        // Returns the first row if several of this type exist, and null when none was saved.
        return LitePal.where("setting_type = 'categorySort' and restaurant_id = ?", restaurantID)
            .findFirst(Tb_RestaurantSetting::class.java)
    }

    /**
     * 更新类别排序
     */
    fun updateCategoriesSort(sortContent: String): Boolean {
        // Only setting_content changes; every categorySort row of this restaurant gets the same
        // value.
        val values = ContentValues().also {
            it.put("setting_content", sortContent)
        }
        return LitePal.updateAll(
            Tb_RestaurantSetting::class.java,
            values, "setting_type = 'categorySort' and restaurant_id = ?", restaurantID
        ) > 0
    }

    /**
     * 获取支付方式设置
     */
    fun getPaymentType(): Tb_RestaurantSetting? {
        return LitePal.where(
            "restaurant_id = ? and setting_type = 'otherPayName'",
            restaurantID
        )
            .findFirst(Tb_RestaurantSetting::class.java)
    }


    fun updatePaymentType(values: ContentValues): Boolean {
        return LitePal.updateAll(
            Tb_RestaurantSetting::class.java,
            values, "restaurant_id = ? and setting_type = 'otherPayName'", restaurantID
        ) > 0
    }


    fun savePaymentType(values: Tb_RestaurantSetting): Boolean {
        return values.saveOrUpdate()
    }

    fun getCanvasData(): Tb_RestaurantSetting? {
        return LitePal.where("restaurant_id = ? and setting_type = 'tableCanvas'", restaurantID)
            .findFirst(Tb_RestaurantSetting::class.java)
    }

    /**
     * Despite its name, this only updates an existing tableCanvas row and never inserts one.
     */
    fun saveTableCanvas(values: ContentValues): Boolean {
        return LitePal.updateAll(
            Tb_RestaurantSetting::class.java,
            values, "restaurant_id = ? and setting_type = 'tableCanvas'", restaurantID)> 0
    }
}
