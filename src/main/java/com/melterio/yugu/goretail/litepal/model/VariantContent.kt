/*
 * Pairs a variant name with its list of info strings.
 */
package com.melterio.yugu.goretail.litepal.model

data class VariantContent(
    var variant_name: String = "",
    var variant_info: List<String> = listOf()
)
