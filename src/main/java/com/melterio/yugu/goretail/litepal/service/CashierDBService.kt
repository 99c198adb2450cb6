/*
 * Forwards cashier reads, deletes and existence checks to the cashier DAO, stamping the restaurant
 * on each cashier before it is saved.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.CashierDao
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.service.BaseDBService

class CashierDBService : BaseDBService() {

    private val dao: CashierDao by lazy { CashierDao() }

    fun getAllCashier(): List<Tb_Cashier> {
        return dao.getAllCashier()
    }

    fun getCashierByID(id: String): Tb_Cashier? {
        return dao.getCashierByID(id)
    }

    fun saveCashier(cashier: Tb_Cashier): Boolean {
        // Overwrites any restaurant_id already on the item with the one inherited from
        // BaseDBService.
        cashier.restaurant_id = this.restaurantID
        return dao.saveCashier(cashier)
    }

    fun deleteCashierByID(cashierID: String): Boolean {
        return dao.deleteCashierByID(cashierID)
    }

    fun isExistData(): Boolean {
        return dao.haveCashier()
    }
}
