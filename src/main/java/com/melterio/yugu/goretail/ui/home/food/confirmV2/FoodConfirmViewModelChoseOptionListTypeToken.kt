package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean

//侧菜选项列表的Gson类型
internal val choseOptionListTypeToken = object : TypeToken<List<ChoseOptionBean>>() {}
