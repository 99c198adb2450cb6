/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * the ticket's width and start(), which draws a list of params top to bottom, black on white, into a
 * Bitmap of that width and just the height they need. */
package com.welnero.drawing.draw

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.welnero.drawing.bean.param.BaseParam
import com.welnero.drawing.bean.param.GraphicsParam
import com.welnero.drawing.bean.param.LineDashedParam
import com.welnero.drawing.bean.param.MultiElementParam
import com.welnero.drawing.bean.param.TextParam
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class BitmapOption(
    width: Int = DEFAULT_WIDTH,
    /** 2: a label; with no width given it is LABEL_WIDTH wide. */
    val labelType: Int = 0,
    /** Default vertical place of items in a row: 0 top, 1 centre, 2 bottom. */
    val gravity: Int = 0,
) {
    /** Width in px; a width of 0 or less means the default (DEFAULT_WIDTH, or LABEL_WIDTH for labels). */
    val maxWidth: Int = if (width > 0) width else if (labelType == 2) LABEL_WIDTH else DEFAULT_WIDTH

    /** A measured item: its height and how to draw it with its top left at (x, y). */
    private class Block(val height: Int, val draw: (Canvas, Int, Int) -> Unit)

    fun start(params: List<BaseParam>): Bitmap {
        val blocks = params.map { it to layout(it, maxWidth, true) }
        var y = 0
        var bottom = 1
        for ((param, block) in blocks) {
            bottom = max(bottom, y + block.height)
            y = max(0, y + block.height + param.perLineSpace)
        }
        val bitmap = Bitmap.createBitmap(maxWidth, maxOf(bottom, y), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        y = 0
        for ((param, block) in blocks) {
            block.draw(canvas, 0, y)
            y = max(0, y + block.height + param.perLineSpace)
        }
        return bitmap
    }

    private fun layout(param: BaseParam, width: Int, standalone: Boolean): Block = when (param) {
        is TextParam -> textBlock(param, if (standalone) columnWidth(param) else width)
        is GraphicsParam -> graphicBlock(param, width)
        is LineDashedParam -> dashedBlock(param, width)
        is MultiElementParam -> rowBlock(param)
        else -> Block(0) { _, _, _ -> }
    }

    private fun columnWidth(param: BaseParam): Int =
        if (param is TextParam) (maxWidth * param.proportion.coerceIn(0.0, 1.0)).roundToInt() else maxWidth

    private fun rowBlock(row: MultiElementParam): Block {
        val cells = row.elements.map { element ->
            val w = columnWidth(element)
            Triple(element, w, layout(element, w, false))
        }
        val height = cells.maxOfOrNull { it.third.height } ?: 0
        return Block(height) { canvas, x, y ->
            var left = x
            for ((element, w, block) in cells) {
                val g = (element as? TextParam)?.gravity?.takeIf { it != 0 } ?: gravity
                val top = when (g) {
                    1 -> y + (height - block.height) / 2
                    2 -> y + height - block.height
                    else -> y
                }
                block.draw(canvas, left, top)
                left += w
            }
        }
    }

    private fun textBlock(param: TextParam, width: Int): Block {
        if (width <= 0) return Block(0) { _, _, _ -> }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = param.size
            typeface = param.typeface ?: Typeface.DEFAULT
        }
        val fm = paint.fontMetrics
        val lineHeight = ceil(fm.descent - fm.ascent).toInt()
        val lines = wrap(param.text ?: "", paint, width.toFloat())
        return Block(lines.size * lineHeight) { canvas, x, y ->
            lines.forEachIndexed { i, line ->
                val free = width - paint.measureText(line)
                val dx = when (param.align) {
                    1 -> free / 2
                    2 -> free
                    else -> 0f
                }
                canvas.drawText(line, x + max(0f, dx), y + i * lineHeight - fm.ascent, paint)
            }
        }
    }

    /** Splits at "\n", then fills each line with as many characters as fit, breaking after a space when it can. */
    private fun wrap(text: String, paint: Paint, width: Float): List<String> {
        val lines = mutableListOf<String>()
        for (paragraph in text.split("\n")) {
            var rest = paragraph
            do {
                var lo = 1
                var hi = rest.length
                while (lo < hi) {
                    val mid = (lo + hi + 1) / 2
                    if (paint.measureText(rest, 0, mid) <= width) lo = mid else hi = mid - 1
                }
                var end = if (rest.isEmpty()) 0 else lo
                if (end < rest.length) {
                    val space = rest.lastIndexOf(' ', end - 1)
                    if (space > 0) end = space + 1
                }
                lines += rest.substring(0, end).trimEnd()
                rest = rest.substring(end).trimStart(' ')
            } while (rest.isNotEmpty())
        }
        return lines
    }

    private fun graphicBlock(param: GraphicsParam, width: Int): Block {
        val data = param.data ?: return Block(0) { _, _, _ -> }
        val image = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return Block(0) { _, _, _ -> }
        val w = if (param.width > 0) param.width else image.width
        val h = if (param.height > 0) param.height else image.height
        return Block(h) { canvas, x, y ->
            val left = x + max(0, (width - w) / 2)
            canvas.drawBitmap(image, null, Rect(left, y, left + w, y + h), Paint(Paint.FILTER_BITMAP_FLAG))
        }
    }

    private fun dashedBlock(param: LineDashedParam, width: Int): Block {
        val dash = max(2, (param.size / 2).roundToInt())
        val thickness = 2
        val height = max(thickness, dash)
        return Block(height) { canvas, x, y ->
            val paint = Paint().apply { color = Color.BLACK }
            val top = y + (height - thickness) / 2
            var left = x
            while (left < x + width) {
                canvas.drawRect(left.toFloat(), top.toFloat(), minOf(left + dash, x + width).toFloat(), (top + thickness).toFloat(), paint)
                left += dash + dash / 2
            }
        }
    }

    companion object {
        const val DEFAULT_WIDTH = 576
        const val LABEL_WIDTH = 400
    }
}
