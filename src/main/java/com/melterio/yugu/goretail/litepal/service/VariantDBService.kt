/*
 * Reads and deletes food variants through a lazily built VariantDao, keyed by food ID or variant
 * code. One method writes a variant's status directly through LitePal instead of the DAO and logs
 * the outcome.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.VariantDao
import com.melterio.yugu.goretail.litepal.model.Variant
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil

import org.litepal.LitePal

class VariantDBService : BaseDBService() {
    private val dao by lazy {
        VariantDao()
    }

    fun getEnableVariantWitCode(code: String): Variant? {
        return dao.getEnableVariantWitCode(code)
    }

    fun getAllVariantsByFoodID(foodID: String): MutableList<Variant> {
        return dao.getAllVariantsByFoodID(foodID)
    }

    fun getEnableVariantsByFoodID(foodID: String): MutableList<Variant> {
        return dao.getEnableVariantsByFoodID(foodID)
    }

    fun deleteVariantByFoodID(foodID: String): Boolean {
        return dao.deleteVariantByFoodID(foodID)
    }


    fun setDebugData(state: String, id : String) : Boolean{
        val values = ContentValues()
        values.put("variant_status", state)

        // LitePal.updateAll returns the number of rows changed, so the result is true when at
        // least one row with this variant_id got the new variant_status. An ID with no match gives
        // 0, and so false.
        val result = LitePal.updateAll(Variant::class.java, values, "variant_id = ?", id) > 0
        LogByDBUtil.record("result = $result")
        return result
    }
}
