/*
 * Label data: price and name as text, a code, and copies defaulting to one.
 */
package com.melterio.yugu.goretail.ui.label

data class LabelFood(
    val price: String = "0",
    val name: String = "",
    val code: String = "",
    val copies: Int = 1
)
