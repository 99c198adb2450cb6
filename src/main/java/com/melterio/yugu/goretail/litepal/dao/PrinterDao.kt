/*
 * Reads and updates Tb_Printer rows, always scoped to the inherited restaurantID as well as the
 * printer id.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import org.litepal.LitePal

class PrinterDao : Dao() {

    /**
     * True when at least one row changed. An unknown id or a restaurant mismatch gives false.
     */
    fun updatePrinterDataByID(id: String, values: ContentValues): Boolean {
        return LitePal.updateAll(
            Tb_Printer::class.java,
            values, "restaurant_id = ? and id = ?", restaurantID,id
        ) > 0
    }

    fun getPrinterList(): MutableList<Tb_Printer> {
        return LitePal.where("restaurant_id = ?",restaurantID).find(Tb_Printer::class.java)
    }
    fun getPrinterByID(id: String):Tb_Printer?{
        return LitePal.where("restaurant_id = ? and id = ?",restaurantID,id)
            .findFirst(Tb_Printer::class.java)
    }
}
