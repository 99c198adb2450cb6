/*
 * Keeps the full nested type BaseEntity<StaticData> at runtime, which lets Gson fill the inner
 * StaticData.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BaseEntity
import com.melterio.yugu.goretail.entity.StaticData

class StaticDataTypeToken : TypeToken<BaseEntity<StaticData>>()
