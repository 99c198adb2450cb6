/*
 * Stores promotions for the inherited restaurantID, reads all of them or only the enabled ones,
 * updates one by promo_id and clears the whole set.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import org.litepal.LitePal
import org.litepal.extension.saveAll

class PromotionDao : Dao() {
    fun save(dataList: List<Promotion>): Boolean {
        return dataList.saveAll()
    }

    /**
     * True when the restaurant has at least one promotion row, enabled or not.
     */
    fun isExistData(): Boolean {
        return LitePal.where(
            "restaurant_id = ?",
            restaurantID
        ).count(Promotion::class.java) > 0
    }

    /**
     * Enabled means promo_status equals 1; any other status, including NULL, is left out.
     */
    fun getPromotionEnableData(): MutableList<Promotion> {
        return LitePal.where(
            "restaurant_id = ? and promo_status = 1",
            restaurantID
        ).find(Promotion::class.java)
    }

    fun getPromotionData(): MutableList<Promotion> {
        return LitePal.where(
            "restaurant_id = ?",
            restaurantID
        ).find(Promotion::class.java)
    }

    fun getPromotionDataByIDs(ids: String): MutableList<Promotion> {
        return LitePal
            .where(
                String.format("promo_id in (%s)", ids)
            ).find(Promotion::class.java)
    }

    /**
     * Matches restaurant and promo_id together. Returns false when no such promotion exists for
     * this restaurant.
     */
    fun updatePromotionData(values: ContentValues, id: String): Boolean {
        return LitePal.updateAll(
            Promotion::class.java,
            values,
            "restaurant_id = ? and promo_id = ?",
            restaurantID,
            id
        ) > 0
    }

    /**
     * Also returns false when the restaurant had no promotions to delete.
     */
    fun deleteByRestaurantID(): Boolean {
        return LitePal.deleteAll(
            Promotion::class.java,
            "restaurant_id = ?", restaurantID
        ) > 0
    }
}
