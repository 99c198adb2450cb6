/*
 * Plays a 100 ms press effect on a view: both axes shrink to 90% and then return to full size
 * together.
 */
package com.melterio.yugu.goretail.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AnimatorUtils {

    /**
     * 轻微伸缩动画
     */
    fun startClickAnimator(view: View){
        val animScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.0f)
        val animScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f)
        val animatorSet = AnimatorSet()
        // with() runs both axes at once, so the view keeps a uniform scale.
        animatorSet.play(animScaleX).with(animScaleY)
        animatorSet.duration = 100
        animatorSet.start()
    }


}
