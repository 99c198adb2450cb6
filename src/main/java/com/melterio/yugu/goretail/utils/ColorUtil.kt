/*
 * Turns a hex color string into a color int, and falls back to a color resource when the string is
 * empty or cannot be parsed. One shared instance is built lazily.
 */
package com.melterio.yugu.goretail.utils

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.app.MyApplication

class ColorUtil private constructor() {
    fun convert(bgColor: String?, defaultColor: Int): Int {
        val color: Int
        if (StringUtils.isNullOrEmpty(bgColor)) {
            color = ContextCompat.getColor(MyApplication.context, defaultColor)
        } else {
            color = try {
                // A missing leading # is added, so "FF0000" and "#FF0000" both parse to red.
                if (bgColor != null && bgColor.startsWith("#")) {
                    Color.parseColor(bgColor)
                } else {
                    Color.parseColor("#$bgColor")
                }
            } catch (e: Exception) {
                ContextCompat.getColor(
                    MyApplication
                        .context, defaultColor
                )
            }
        }
        return color
    }

    companion object {
        @Volatile
        private var instance: ColorUtil? = null

        @JvmStatic
        fun getInstance(): ColorUtil = instance ?: synchronized(this) {
            instance ?: ColorUtil().also{
                instance = it
            }

        }
    }
}
