/*
 * Settings for one ESC printer job, all read-only properties, pairing optional bitmap bytes with a
 * byte Vector command. Defaults are one print, a delayTime of 1000L, and vID and pID of -1.
 */
package com.melterio.yugu.goretail.print.bean

import java.util.Vector

data class EscPrinterDataBean(
    val printID:String,
    val key:String,
    val orderNo:String,
    val bitmap:ByteArray ?=null,
    val width:Int,
    val strategy: Int = 0,
    val printTimes:Int = 1,
    val delayTime:Long = 1000L,
    val foodName:String?=null,
    val command: Vector<Byte> = Vector(),

    val vID: Int = -1,
    val pID: Int = -1,
    val initConnect: Int = 0,
    val onceLength: Int = 500,
    val criticalHeight: Int = 1500,
    val graphicQuality: Int = 2,
)
