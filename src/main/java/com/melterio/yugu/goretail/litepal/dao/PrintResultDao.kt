/*
 * Saves print results stamped with the current restaurantID, reads them by print id or printer
 * key, and prunes old ones by time.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.print.bean.PrintResult
import org.litepal.LitePal

class PrintResultDao : Dao(){
    fun save(item: PrintResult): Boolean {
        // Overwrites the caller's restaurantID so the filtered reads find the row.
        item.restaurantID = restaurantID
        return item.save()
    }

    fun getResult(printID: String): List<PrintResult>{
        return LitePal.where("restaurantID = ? and printID = ?", restaurantID,printID)
            .find(PrintResult::class.java)
    }
    fun getResultByPrinterKey(printKey: String): List<PrintResult>{
        return LitePal.where("restaurantID = ? and printerKey = ?", restaurantID,printKey)
            .find(PrintResult::class.java)
    }


    fun deleteResultByTime(time:String): Boolean {
        // No restaurant filter: old rows are removed for every restaurant.
        return LitePal.deleteAll(PrintResult::class.java, "printTimes < ?",time) >0
    }
}
