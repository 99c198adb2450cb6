package com.melterio.yugu.goretail.utils

import java.io.ByteArrayOutputStream

/**
 * VX-Link EFTPOS messages. A command is ASCII fields joined by commas, e.g. "PR,<invoice>,0,<cents>"
 * or the status poll "RS?,<invoice>,0"; on the wire it is framed as
 *
 *     STX (0x02) · command · ETX (0x03) · LRC
 *
 * where LRC is the XOR of every byte after STX up to and including ETX. The terminal answers
 * with frames of the same shape ("RS,<invoice>,0,<code>,<text>", "PT?,<receipt>", …), and may put
 * ACK (0x06) / NAK (0x15) bytes between frames.
 */
object VXLinkUtils {
    const val STX: Byte = 0x02
    const val ETX: Byte = 0x03
    const val ACK: Byte = 0x06
    const val NAK: Byte = 0x15

    /** A command framed for sending. */
    fun getMsg(command: String): ByteArray {
        val body = command.toByteArray(Charsets.US_ASCII)
        val out = ByteArrayOutputStream(body.size + 3)
        out.write(STX.toInt())
        out.write(body)
        out.write(ETX.toInt())
        out.write(lrc(body).toInt())
        return out.toByteArray()
    }

    /**
     * The status poll ("RS?,<invoice>,0") sent every second while a payment runs; framed like any
     * other command.
     */
    fun getHeartbeat(command: String): ByteArray = getMsg(command)

    /**
     * The text of a received frame: what lies between STX and ETX (the LRC and any ACK/NAK bytes
     * are dropped). Bytes without a frame are returned without their control bytes.
     */
    fun toParse(data: ByteArray): ByteArray {
        val start = data.indexOf(STX)
        if (start >= 0) {
            var end = start + 1
            while (end < data.size && data[end] != ETX) end++
            return data.copyOfRange(start + 1, end)
        }
        return data.filter { it != ACK && it != NAK && it != ETX }.toByteArray()
    }

    /** XOR of the command bytes and ETX. */
    fun lrc(body: ByteArray): Byte {
        var value = 0
        for (b in body) value = value xor b.toInt()
        value = value xor ETX.toInt()
        return value.toByte()
    }
}
