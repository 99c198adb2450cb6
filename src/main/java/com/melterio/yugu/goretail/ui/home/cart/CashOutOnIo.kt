/*
 * Saves the cash-out order on the IO dispatcher. If the save succeeds, it posts the cash-out price
 * and order number to goCashOut. If it fails, it dismisses loading and posts a database error.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeCartViewModel.cashOutOnIo(orderCashOut: Tb_OrderList, cashOutPrice: String) =
    withContext(Dispatchers.IO) {
        val orderNo = orderCashOut.orderNo
        val temporaryFoods: MutableList<Bt_OrderFoods> = ArrayList()
        if (saveOrderDataToDB(orderCashOut, temporaryFoods)) {
            goCashOut.postValue(Pair(cashOutPrice, orderNo))
        } else {
            postDismissLoading()
            posDBErrorMsg()
        }
    }
