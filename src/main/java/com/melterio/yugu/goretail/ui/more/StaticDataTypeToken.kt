/*
 * Subclassing TypeToken keeps BaseEntity<StaticData> visible at runtime, so Gson can parse
 * responses into that generic type.
 */
package com.melterio.yugu.goretail.ui.more

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BaseEntity
import com.melterio.yugu.goretail.entity.StaticData

internal class StaticDataTypeToken internal constructor() :
    TypeToken<BaseEntity<StaticData>>()
