/*
 * Private Gson TypeToken subclass that captures List<LabelFood> for generic deserialization.
 */
package com.melterio.yugu.goretail.print.auto

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.ui.label.LabelFood

private class PolicyByTypeDetail : TypeToken<List<LabelFood>>()
