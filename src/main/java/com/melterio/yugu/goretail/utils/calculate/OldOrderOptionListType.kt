package com.melterio.yugu.goretail.utils.calculate

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean

/**
 * 用于解析选项列表的类型
 */
internal class OldOrderOptionListType: TypeToken<List<ChoseOptionBean>>()
