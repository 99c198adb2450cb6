/*
 * Holds one serializable label print job: printer and order identifiers, a repeat count, a bitmap
 * or raw byte command, and label size settings.
 */
package com.melterio.yugu.goretail.print.bean

import java.io.Serializable
import java.util.Vector

/**
 * Only bitmap is mutable, so it can be filled in after the job is built.
 */
data class LabelPrinterDataBean(
    val printID: String,
    val key: String,
    val orderNo: String,
    val strategy: Int = 0,
    val printTimes: Int = 1,
    val width: Int = 300,
    var bitmap: ByteArray? = null,
    val command: Vector<Byte> = Vector(),
    val foodName: String? = null,
    val graphicQuality: Int = 2,
    val labelWidth: Int = 40,
    val labelHeight: Int = 30,
) :
    Serializable {
}
