/*
 * Posts the price level whose id equals the member's members_discount, paired with true.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.ui.member.bean.Member

/**
 * 获取价格等级的数据
 */
internal suspend fun HomeCartViewModel.getPriceLevelDataInIo(member: Member?) {
    val priceLevelList =
        this.priceLevelDBService.getPriceLevelData()
    var priceLevel = Tb_PriceLevel()
    //如果有会员则取会员关联的价格等级
    priceLevelList.forEach {
        // A later match overwrites an earlier one; if nothing matches, a blank Tb_PriceLevel is
        // posted.
        if (it.price_level_id == member?.members_discount) {
            priceLevel = it
        }
    }
    priceLevelLiveData.postValue(Pair<Tb_PriceLevel, Boolean>(priceLevel, true))
}
