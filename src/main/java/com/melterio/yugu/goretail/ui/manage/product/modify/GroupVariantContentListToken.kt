/*
 * Preserves MutableList<GroupVariantContent> as a runtime Type, letting Gson deserialize JSON
 * arrays into it.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent

class GroupVariantContentListToken : TypeToken<MutableList<GroupVariantContent>>()
