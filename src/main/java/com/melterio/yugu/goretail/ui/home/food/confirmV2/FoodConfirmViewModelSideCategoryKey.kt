package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

//侧菜的分类id
internal val sideCategoryKey: (Tb_Sides) -> String? = { it.cate_id }
