/*
 * Wraps LitePal access to TaxRate rows for the current restaurantID: single and bulk saves, an
 * existence check, and lookups by tax_id, by category or by an id list. It also updates and
 * deletes by tax_id, and each delete or update reports true only when at least one row changed.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import org.litepal.LitePal
import org.litepal.extension.saveAll

class TaxRateDao : Dao() {

    fun save(dataList: List<TaxRate>): Boolean {
        return dataList.saveAll()
    }

    fun save(data: TaxRate): Boolean {
        return data.save()
    }

    fun isExistData(): Boolean {
        return LitePal
            .where("restaurant_id = ?", restaurantID)
            .count(TaxRate::class.java) > 0
    }

    fun getAllTaxRateData(): MutableList<TaxRate> {
        return LitePal
            .where("restaurant_id = ?", restaurantID)
            .find(TaxRate::class.java)
    }

    fun getTaxRateDataByID(id: String): TaxRate? {
        return LitePal
            .where("restaurant_id = ? and tax_id = ?", restaurantID, id)
            .findFirst(TaxRate::class.java)
    }

    fun getTaxRateDataByCateID(id: String): MutableList<TaxRate> {
        // Matches cate_id as a substring, so an id of 1 also matches a cate_id of 12, and every
        // rate whose cate_id text contains the id is returned.
        return LitePal
            .where("restaurant_id = ? and cate_id like ?", restaurantID, "%$id%")
            .find(TaxRate::class.java)
    }

    fun getTaxRateDataByIDs(id: String): MutableList<TaxRate> {
        // One ? placeholder is generated per cleaned id, and the ids follow restaurantID in the
        // arguments, so the binding order matches the SQL.
        val ids = splitIDs(id)
        return LitePal
            .where(
                "restaurant_id = ? and tax_id in (${ids.joinToString(",") { "?" }})",
                restaurantID, *ids.toTypedArray()
            )
            .find(TaxRate::class.java)
    }

    private fun splitIDs(ids: String): List<String> {
        // Splits on commas, trims each piece, strips one pair of single and then double quotes,
        // and drops empty pieces: 'a', "b",, becomes [a, b].
        return ids.split(",")
            .map { it.trim().removeSurrounding("'").removeSurrounding("\"") }
            .filter { it.isNotEmpty() }
    }

    fun deleteTaxRateByID(id: String): Boolean {
        return LitePal.deleteAll(
            TaxRate::class.java,
            "restaurant_id = ? and tax_id = ?",
            restaurantID, id
        ) > 0
    }

    fun updateTaxRateDataByID(values: ContentValues, id: String): Boolean {
        return LitePal.updateAll(
            TaxRate::class.java,
            values,
            "restaurant_id = ? and tax_id = ?",
            restaurantID, id
        ) > 0
    }

    fun deleteByRestaurantID(): Boolean {
        return LitePal.deleteAll(
            TaxRate::class.java,
            "restaurant_id = ?", restaurantID
        ) > 0
    }

}
