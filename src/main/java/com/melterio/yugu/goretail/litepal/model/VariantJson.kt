package com.melterio.yugu.goretail.litepal.model

import java.io.Serializable

/**
 * 规格JSON
 *
 */
data class VariantJson(
    var price: String,
    var variant_attr: List<String>,
    var variant_mark: String,
    var variant_name: String
) : Serializable
