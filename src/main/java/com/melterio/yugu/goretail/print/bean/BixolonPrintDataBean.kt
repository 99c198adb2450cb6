/*
 * Serializable record of one print job; only bitmap can be reassigned, and it may start null.
 */
package com.melterio.yugu.goretail.print.bean

import java.io.Serializable

data class BixolonPrintDataBean(
    val printID: String,
    var bitmap: ByteArray?=null,
    val key: String,
    val isUSB: Boolean = false,
    val graphicQuality: Int = 2,
) : Serializable
