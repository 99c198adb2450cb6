/*
 * Draws receipt rows onto a white bitmap canvas. A caller creates the bitmap with createBimap,
 * wraps it with getNewCanvas, and then places text, lines and images at a given y, where y is the
 * text baseline for the text calls. Horizontal positions use a 20px margin on each side and the
 * bitmap's integer midpoint. Text is right-aligned or centred by measuring its ink bounds with
 * getFontWidth. drawParallelPairText puts left, optional centre and right text on one baseline.
 */
package com.melterio.yugu.goretail.print.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.melterio.yugu.goretail.utils.StringUtils

object BaseConvertImageUtil {

    val leftStartX = 20f

    fun getCenterStart(width: Int): Int {
        // Integer division rounds down, so width 385 gives a centre of 192.
        return width / 2
    }

    fun getRightStartX(width: Int): Int {
        // The right margin mirrors leftStartX: width 384 gives 364.
        return width - 20
    }

    fun drawCenterText(
        text: String,
        bimapWidth: Int,
        canvas: Canvas,
        textWidth: Int,
        y: Float,
        xShifting: Int = 0,
        paint: Paint,
    ) {
        // x is the centre minus half the text width plus the shift: width 384 and textWidth 100
        // give 192 - 50 = 142.
        canvas.drawText(
            text,
            (getCenterStart(bimapWidth) - textWidth / 2 + xShifting).toFloat(),
            y,
            paint
        )
    }

    fun drawLeftText(
        text: String,
        canvas: Canvas,
        y: Float,
        paint: Paint,
        startX: Float = 0f
    ) {
        // startX is an offset from the 20px margin, so the default of 0 starts the text at x = 20.
        canvas.drawText(
            text,
            leftStartX + startX,
            y,
            paint
        )
    }

    fun drawRightText(
        text: String,
        bitMapWidth: Int,
        canvas: Canvas,
        textWidth: Int,
        y: Float,
        paint: Paint,
    ) {
        // The text ends at the right margin: width 384 and textWidth 60 give x = 304.
        canvas.drawText(
            text,
            (getRightStartX(bitMapWidth) - textWidth).toFloat(),
            y,
            paint
        )
    }

    /**
     * 画右边文案 金额
     */
    fun drawParallelPairText(
        leftText: String,
        rightText: String,
        bitMapWidth: Int,
        y: Float,
        canvas: Canvas,
        paint: Paint,
        centerText: String = "",
        centerXShifting: Int = 0,
    ) {
        drawLeftText(leftText, canvas, y, paint)

        if (!StringUtils.isNullOrEmpty(centerText)) {
            //为空不画中间
            drawCenterText(
                centerText,
                bitMapWidth,
                canvas,
                getFontWidth(paint, centerText),
                y,
                centerXShifting,
                paint
            )
        }
        // The right text width comes from its ink bounds, not from measureText, so its edge lines
        // up with visible glyphs.
        drawRightText(
            rightText,
            bitMapWidth,
            canvas,
            getFontWidth(paint, rightText),
            y,
            paint
        )
    }

    /**
     * 画 分隔线
     * @param y 分隔线距离 y 顶部距离
     */
    fun drawLine(
        bitMapWidth: Int,
        y: Float,
        canvas: Canvas,
        paint: Paint,
    ) {
        // The line runs from margin to margin: width 384 draws from 20 to 364.
        canvas.drawLine(
            leftStartX, y,
            getRightStartX(bitMapWidth).toFloat(), y, paint
        )
    }


    val perLineDistance = 12

    val minPerLineDistance = 6

    fun getPerFontDistance(): Float {
        return 20f
    }


    val bottomBlankHeight = 0f


    fun getLabelMaxHeight(): Int {
        return 380
    }

    val labelMaxWidth = 400

    fun drawBimap(
        bitmap: Bitmap, bitMapWidth: Int, y: Float, canvas: Canvas, paint: Paint, gravity: Int,
    ) {
        // GRAVITY_START pins the image to the margin. Any other gravity centres it: width 384 and
        // an image width of 200 give x = 92.
        canvas.drawBitmap(
            bitmap,
            if (gravity == DrawSourceData.GRAVITY_START) leftStartX else (getCenterStart(
                bitMapWidth
            ) - bitmap.width / 2).toFloat(),
            y,
            paint
        )
    }

    fun drawText(
        text: String,
        x: Float,
        canvas: Canvas,
        y: Float,
        paint: Paint,
    ) {
        canvas.drawText(text, x, y, paint)
    }


    fun createBimap(width: Int, height: Int): Bitmap {
        // RGB_565 has no alpha channel, so a drawing stays opaque.
        return Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.RGB_565
        )
    }

    fun getNewCanvas(bitmap: Bitmap): Canvas {
        val canvas = Canvas(bitmap)
        // 画布白色背景
        canvas.drawColor(Color.WHITE)
        return canvas
    }

    fun getFontHeight(paint: Paint, text: String): Int {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        // The height is that of the given string's ink, so "a" and "Ay" return different values.
        return rect.height()
    }

    fun measureText(paint: Paint, text: String): Float {
        // The advance width includes side bearings, unlike getFontWidth.
        return paint.measureText(text)
    }

    fun getFontWidth(paint: Paint, text: String): Int {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.width()
    }

}
