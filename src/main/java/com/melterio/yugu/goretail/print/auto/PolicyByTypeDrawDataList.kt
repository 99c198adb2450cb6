/*
 * Private Gson TypeToken subclass that captures List<DrawSourceData> for generic deserialization.
 */
package com.melterio.yugu.goretail.print.auto

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.print.draw.DrawSourceData

private class PolicyByTypeDrawDataList : TypeToken<List<DrawSourceData>>()
