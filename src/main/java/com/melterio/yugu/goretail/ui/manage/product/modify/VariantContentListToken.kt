/*
 * Keeps MutableList<VariantContent> as a runtime Type so Gson can deserialize arrays into it.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.VariantContent

class VariantContentListToken : TypeToken<MutableList<VariantContent>>()
