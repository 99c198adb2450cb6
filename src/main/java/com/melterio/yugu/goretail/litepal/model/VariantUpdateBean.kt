/*
 * Bundles one food's variant rows and attribute contents, with is_delete defaulting to "0".
 */
package com.melterio.yugu.goretail.litepal.model

data class VariantUpdateBean(
    var food_id: String = "",
    var is_delete: String = "0",
    var list: List<Variant>,
    var attr: List<VariantContent>
)
