package com.melterio.yugu.goretail.ui.print.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Barcodes for receipts (order number) and product labels (product code): Code 128, drawn black
 * on white. Digit-only content of even length uses code set C (two digits per symbol), anything
 * else code set B (printable ASCII; other characters are sent as '?').
 */
object BitmapUtil {

    /** Bar/space widths (in modules) of the Code 128 symbols 0..105; each symbol is 11 modules. */
    private val PATTERNS = arrayOf(
        "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
        "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
        "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
        "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
        "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
        "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
        "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
        "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
        "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
        "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
        "114131", "311141", "411131", "211412", "211214", "211232"
    )
    private const val STOP = "2331112"
    private const val START_B = 104
    private const val START_C = 105

    /** Blank modules kept on each side so a scanner finds the start and stop. */
    private const val QUIET_ZONE = 10

    /**
     * A [width] x [height] bitmap holding [content] as a Code 128 barcode, centred. Empty content
     * gives a blank (white) bitmap.
     */
    @JvmStatic
    fun createBarcode(content: String?, width: Int, height: Int): Bitmap {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        if (content.isNullOrEmpty()) return bitmap

        val modules = encode(content)
        val total = modules.size + QUIET_ZONE * 2
        val paint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            isAntiAlias = false
        }
        // Whole pixels per module when they fit (sharp bars); otherwise the bars are squeezed.
        val moduleWidth: Float = if (w >= total) (w / total).toFloat() else w.toFloat() / total
        val left = (w - moduleWidth * modules.size) / 2f
        var i = 0
        while (i < modules.size) {
            if (modules[i]) {
                var end = i
                while (end < modules.size && modules[end]) end++
                canvas.drawRect(left + i * moduleWidth, 0f, left + end * moduleWidth, h.toFloat(), paint)
                i = end
            } else {
                i++
            }
        }
        return bitmap
    }

    /** The modules of the whole symbol (start, data, check, stop): true is a bar. */
    private fun encode(content: String): BooleanArray {
        val codes = ArrayList<Int>()
        if (content.length % 2 == 0 && content.all { it in '0'..'9' }) {
            codes.add(START_C)
            var i = 0
            while (i < content.length) {
                codes.add(content.substring(i, i + 2).toInt())
                i += 2
            }
        } else {
            codes.add(START_B)
            for (c in content) {
                val ch = if (c.code in 32..127) c else '?'
                codes.add(ch.code - 32)
            }
        }
        // Check symbol: start value plus each data value times its position, modulo 103.
        var sum = codes[0]
        for (index in 1 until codes.size) sum += codes[index] * index
        codes.add(sum % 103)

        val widths = StringBuilder()
        codes.forEach { widths.append(PATTERNS[it]) }
        widths.append(STOP)

        val modules = ArrayList<Boolean>()
        widths.forEachIndexed { index, digit ->
            repeat(digit - '0') { modules.add(index % 2 == 0) }
        }
        return modules.toBooleanArray()
    }
}
