/*
 * Turns card-terminal receipt text into print rows, one bold, left-aligned row of size 18 per
 * line, each drawn from x = 150 as sub-content. printType is accepted but not read.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface
import com.melterio.yugu.goretail.print.draw.DrawSourceData

class ETPOSDrawDataProvide private constructor() {
    companion object {
        @Volatile
        private var INSTANCE: ETPOSDrawDataProvide? = null

        @JvmStatic
        fun getInstance(): ETPOSDrawDataProvide {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ETPOSDrawDataProvide().also { INSTANCE = it }
            }
        }
    }

    fun convertDrawData(printType: String, cardReceipt: String): List<DrawSourceData> {
        val drawSourceDataList = mutableListOf<DrawSourceData>()
        // split keeps empty pieces, so blank lines and a trailing newline each become an empty
        // row, and the terminal's spacing is kept.
        val split = cardReceipt.split("\n")
        split.forEach { s ->
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    leftContent = s,
                    contentType = DrawSourceData.CONTENT_TEXT,
                    contentSize = 18f,
                    isSubContent = true,
                    startX = 150f,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )
        }
        return drawSourceDataList
    }
}
