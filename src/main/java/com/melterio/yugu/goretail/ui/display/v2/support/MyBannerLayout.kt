/*
 * Extends the library BannerLayout with two public calls that switch its inherited isPlaying flag
 * on or off. Each call logs the new value under a debug tag, so callers can pause and resume the
 * banner.
 */
package com.melterio.yugu.goretail.ui.display.v2.support

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import com.xuexiang.xui.widget.banner.recycler.BannerLayout

class MyBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerLayout(context, attrs, defStyleAttr) {

    fun restorePaying() {
        isPlaying = true
        Log.d(
            "YJH",
            "isPaying: ${isPlaying}"
        )
    }

    fun suspendPlaying() {
        isPlaying = false
        Log.d(
            "YJH",
            "isPaying: -${isPlaying}"
        )
    }
}
