package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.utils.StringUtils

//已选侧菜的添加时间，没有时为"0"
internal val chosenSideSortKey: (ChoseOptionBean) -> String? = {
    if (StringUtils.isNullOrEmpty(it.addTime)) "0" else it.addTime
}
