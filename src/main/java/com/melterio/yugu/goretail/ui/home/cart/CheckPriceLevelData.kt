package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HomeCartViewModel.checkPriceLevelData(
    priceLevel: Tb_PriceLevel?,
    isUpdate: Boolean
){
    // Moves the work to the IO dispatcher, off the calling thread.
    withContext(Dispatchers.IO){
        checkPriceLevelDataWork(priceLevel,isUpdate)
    }
}
