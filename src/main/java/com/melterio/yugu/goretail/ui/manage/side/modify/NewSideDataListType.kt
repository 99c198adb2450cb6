/*
 * Gson TypeToken that keeps the generic MutableList<NewSideContent?> type for deserializing.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.NewSideContent

class NewSideDataListType : TypeToken<MutableList<NewSideContent?>?>()
