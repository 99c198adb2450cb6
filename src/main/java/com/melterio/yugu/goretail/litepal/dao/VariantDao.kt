/*
 * Looks up Variant rows by food_id, sku or barcode, and deletes them by food_id; none of these
 * queries filter on restaurant.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.Variant
import org.litepal.LitePal

class VariantDao : Dao() {

    fun getAllVariantsByFoodID(foodID: String): MutableList<Variant> {
        return LitePal
            .where("food_id = ?", foodID)
            .find(Variant::class.java)
    }

    fun getEnableVariantWitCode(code: String): Variant? {
        // The same code is tried against both sku and barcode, and the first match or null is
        // returned.
        return LitePal
            .where("sku = ? or barcode = ?", code, code)
            .findFirst(Variant::class.java)
    }

    fun getEnableVariantsByFoodID(foodID: String): MutableList<Variant> {
        // Here enabled means variant_status is '1'.
        return LitePal
            .where("food_id = ? and variant_status = '1'", foodID)
            .find(Variant::class.java)
    }

    fun deleteVariantByFoodID(foodID: String): Boolean {
        return LitePal.deleteAll(Variant::class.java, "food_id = ?", foodID) > 0
    }


}
