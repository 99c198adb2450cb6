/*
 * Selectable payment reason with a type and hint, unselected by default.
 */
package com.melterio.yugu.goretail.entity

data class PaymentReasonBean(
    var type: String = "",
    var reason: String = "",
    var hint: String = "",
    var isSelect: Boolean = false
)
