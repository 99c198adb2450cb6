/*
 * Stores print source data, stamped with the current restaurantID on save, and finds it by print
 * id, order number or print type. The reads and the update filter on restaurantID, but the two
 * deletes do not.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.print.bean.PrintSourceData
import org.litepal.LitePal

class PrinterSourceDataDao : Dao(){
    fun save(item:PrintSourceData): Boolean {
        // Overwrites the caller's value so the restaurant-filtered reads find the row.
        item.restaurantID = restaurantID
        return item.save()
    }


    fun deleteByTime(time:String): Boolean {
        return  LitePal.deleteAll(PrintSourceData::class.java, "printTimes < ?",time) >0
    }
    fun deleteByPrintID(printID:String): Boolean {
        return  LitePal.deleteAll(PrintSourceData::class.java, "printID = ?",printID) >0
    }
    fun getPrintDataSourceByPrintID(printID:String): PrintSourceData? {
        return  LitePal.where("printID = ? and restaurantID = ?",printID, restaurantID)
            .findFirst(PrintSourceData::class.java)
    }
    fun getPrintDataSourceByOrderNO(orderNo:String): List<PrintSourceData> {
        return  LitePal.where("orderNo = ? and restaurantID = ?",orderNo, restaurantID)
            .find(PrintSourceData::class.java)
    }
    /**
     * Returns the last row LitePal finds for this type, or null when that type was never stored.
     */
    fun getLastPrintData(type:String): PrintSourceData? {
        return  LitePal.where("printType = ? and restaurantID = ?",type, restaurantID)
            .findLast(PrintSourceData::class.java)
    }
    /**
     * The updated row count is discarded, so callers cannot tell whether any row matched.
     */
    fun updatePrintResult(value:ContentValues,printID:String){
        LitePal.updateAll(PrintSourceData::class.java,value,"printID = ? and restaurantID = ?",printID, restaurantID)
    }
}
