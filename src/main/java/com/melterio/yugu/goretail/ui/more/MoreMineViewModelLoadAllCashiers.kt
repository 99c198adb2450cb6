/*
 * Reads every cashier from the database and posts them as a mutable list.
 */
package com.melterio.yugu.goretail.ui.more

internal suspend fun MoreMineViewModel.loadAllCashiers() {
    val allCashier = cashierDBService.getAllCashier()
    cashierListLiveData.postValue(allCashier.toMutableList())
}
