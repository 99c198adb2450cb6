/*
 * Manages cashier rows for the current restaurant: listing, an existence check, lookup, upsert and
 * delete by cashier_id.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.Tb_Cashier

import org.litepal.LitePal

class CashierDao : Dao() {
    fun getAllCashier(): List<Tb_Cashier> {
        return LitePal.where("restaurant_id = ?", restaurantID).find(Tb_Cashier::class.java)
    }

    fun haveCashier(): Boolean {
        return LitePal.where("restaurant_id = ?", restaurantID).count(Tb_Cashier::class.java) > 0
    }

    fun getCashierByID(id: String): Tb_Cashier? {
        return LitePal.where("restaurant_id = ? and cashier_id = ?", restaurantID, id).findFirst(Tb_Cashier::class.java)
    }

    fun saveCashier(cashier: Tb_Cashier): Boolean {
        // LitePal updates the rows matching cashier_id, or inserts a new row when none match; this
        // condition has no restaurant_id, unlike the other methods here.
        return cashier.saveOrUpdate("cashier_id = ?", cashier.cashier_id)
    }

    fun deleteCashierByID(cashierID: String): Boolean {
        return LitePal.deleteAll(Tb_Cashier::class.java, "restaurant_id = ? and cashier_id = ?", restaurantID, cashierID) > 0
    }
}
