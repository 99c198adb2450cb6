/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * the base of the project's ticket providers: they build a list of params and call startDraw. */
package com.welnero.drawing.provide

import android.graphics.Bitmap
import com.welnero.drawing.bean.param.BaseParam
import com.welnero.drawing.draw.BitmapOption
import java.io.ByteArrayOutputStream

abstract class BaseProvide(private val drawOption: BitmapOption) {

    /** Draws the params with the option and returns the ticket as PNG bytes. */
    protected fun startDraw(params: List<BaseParam>): ByteArray {
        val bitmap = drawOption.start(params)
        val bytes = compressBitmapToByteArray(bitmap, 100)
        bitmap.recycle()
        return bytes
    }

    /** PNG bytes of the bitmap; PNG is lossless, so quality does not change them, and transparency stays. */
    protected fun compressBitmapToByteArray(bitmap: Bitmap, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, out)
        return out.toByteArray()
    }

    @JvmName("compressToByteArray")
    protected fun Bitmap.compressBitmapToByteArray(quality: Int): ByteArray = compressBitmapToByteArray(this, quality)
}
