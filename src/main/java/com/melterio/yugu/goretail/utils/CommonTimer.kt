/*
 * Wraps a countdown timer that ignores ticks and runs one optional callback when the full time has
 * elapsed. Set the callback before the timer finishes.
 */
package com.melterio.yugu.goretail.utils

import android.os.CountDownTimer

class CommonTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    private var onCallBack: (() -> Unit)? = null

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        onCallBack?.invoke()
    }

    fun setCallBack(callBack: () -> Unit) {
        this@CommonTimer.onCallBack = callBack
    }
}
