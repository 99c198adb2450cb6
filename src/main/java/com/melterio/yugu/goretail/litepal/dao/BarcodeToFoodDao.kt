/*
 * Saves barcode-to-food links and looks them up or deletes them by barcode, scoped to the current
 * restaurant.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood

import org.litepal.LitePal
import org.litepal.extension.saveAll

class BarcodeToFoodDao : Dao() {

    fun save(dataList: List<Tb_BarcodeToFood>): Boolean {
        return dataList.saveAll()
    }

    fun save(data: Tb_BarcodeToFood): Boolean {
        return data.save()
    }

    fun getBarcodeFood(barcode: String): Tb_BarcodeToFood? {
        // COLLATE NOCASE makes the barcode comparison ignore letter case.
        return LitePal.where("barcode = ? COLLATE NOCASE and restaurant_id = ?", barcode, restaurantID)
                .findFirst(Tb_BarcodeToFood::class.java)
    }

    fun getBarcodeFoodList(barcode: String): Tb_BarcodeToFood? {
        // No wildcards are added, so LIKE matches the whole value, ignoring ASCII case; any % or _
        // inside barcode acts as a wildcard.
        return LitePal.where("barcode like ? and restaurant_id = ?", barcode, restaurantID)
                .findFirst(Tb_BarcodeToFood::class.java)
    }

    fun deleteBarcode(barcode: String): Boolean {
        return LitePal.deleteAll(Tb_BarcodeToFood::class.java, "restaurant_id = ? and barcode = ?", restaurantID, barcode) > 0
    }
}
