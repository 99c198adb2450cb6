/*
 * Saves cash records and loads them by report ID within the current restaurant.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.CashRecord

import org.litepal.LitePal

class CashRecordDao : Dao() {
    fun getRecordListByID(id: String): List<CashRecord> {
        return LitePal.where("reportID = ? and restaurantID = ?", id, restaurantID).find(CashRecord::class.java)
    }

    fun saveItem(cashRecord: CashRecord): Boolean {
        return cashRecord.save()
    }
}
