/*
 * Runs checkPriceLevelDataAction for a price level on the IO dispatcher, and the caller suspends
 * until it finishes.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeCartViewModel.checkPriceLevelDataInIo(
    priceLevel: Tb_PriceLevel,
    isUpdate: Boolean
){
    withContext(Dispatchers.IO){
        checkPriceLevelDataAction(priceLevel,isUpdate)
    }
}
