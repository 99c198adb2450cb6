/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * bitmap helpers, reached as BitmapUtils.instance or BitmapUtils.getInstance(). */
package com.welnero.drawing.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.math.roundToInt

class BitmapUtils private constructor() {

    /** The decoded image, or null when the bytes are null or not an image. */
    fun byteDataToBitmap(data: ByteArray?): Bitmap? =
        data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** A copy scaled to newWidth x newHeight px; null for no bitmap or a size under 1 px. */
    fun zoomBitmap(bitmap: Bitmap?, newWidth: Double, newHeight: Double): Bitmap? {
        val w = newWidth.roundToInt()
        val h = newHeight.roundToInt()
        if (bitmap == null || w < 1 || h < 1) return null
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    companion object {
        @get:JvmName("sharedInstance")
        val instance: BitmapUtils by lazy { BitmapUtils() }

        fun getInstance(): BitmapUtils = instance
    }
}
