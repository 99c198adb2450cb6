/*
 * Tracks cash shift reports for the current restaurant, where an empty endTime marks the open
 * shift and any other value marks a finished one. startShiftReport saves the open report, updates
 * by reportID change or close it, and finished reports are then paged newest first.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.model.CashReport

import org.litepal.LitePal

class CashReportDao : Dao() {
    fun getNotEndShiftReport(): CashReport? {
        // If several open reports exist, whichever row SQLite returns first is used; a NULL
        // endTime matches neither this query nor the finished one.
        return LitePal.where("restaurantID = ? and endTime = ''", restaurantID)
            .findFirst(CashReport::class.java)
    }

    fun checkHaveStartShiftReport(): Boolean {
        return LitePal.where("restaurantID = ? and endTime = ''", restaurantID)
            .count(CashReport::class.java) > 0
    }

    fun getFinishReport(limit: Int, offset: Int): List<CashReport> {
        return LitePal
            .where("restaurantID = ? and endTime <> ''", restaurantID)
            .limit(limit)
            .offset(offset)
            .order("endTime desc")
            .find(CashReport::class.java)
    }

    fun startShiftReport(item: CashReport): Boolean {
        return item.save()
    }

    fun updateShiftReportByID(id: String, values: ContentValues): Boolean {
        return LitePal.updateAll(
            CashReport::class.java,
            values,
            "restaurantID = ? and reportID = ?",
            restaurantID,
            id
        ) > 0
    }

    fun getReportByID(id: String): CashReport? {
        return LitePal.where("restaurantID = ? and reportID = ?", restaurantID, id)
            .findFirst(CashReport::class.java)
    }
}
