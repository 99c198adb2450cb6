/*
 * Serializable holder of a mutable string list, empty by default.
 */
package com.melterio.yugu.goretail.entity

import java.io.Serializable

data class SkuCodeBean(
    var sku_list: MutableList<String> = mutableListOf()
) : Serializable
