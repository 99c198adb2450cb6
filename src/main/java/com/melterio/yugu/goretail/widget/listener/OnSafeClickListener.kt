package com.melterio.yugu.goretail.widget.listener

import android.view.View

/**
 * 基础的点击回调接口，可以被 SAM Lambda 简洁地实现
 */
fun interface OnSafeClickListener {
    /**
     * Always gets a non-null view, since onClick drops null.
     */
    fun onSafeClick(v: View)
}
