/*
 * A LitePal-persisted record pairing a restaurant id with a sku code.
 */
package com.melterio.yugu.goretail.litepal.model

import org.litepal.crud.LitePalSupport

data class NewSkuCode (
    var restaurant_id: String = "",
    var skuCode: String = "",
): LitePalSupport()
