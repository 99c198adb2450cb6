/*
 * Callbacks for taps on a title bar's left button, its two right-side action buttons and its title
 * text.
 */
package com.melterio.yugu.goretail.widget.listener

import android.view.View

interface OnTitleBarListener {
    /**
     * 左侧按钮被点击事件
     */
    fun onLeftClick(view: View)

    /**
     * 第一个右侧按钮被点击事件
     */
    fun onActionOneClick(view: View)

    /**
     * 第二个右侧按钮被点击事件
     */
    fun onActionTwoClick(view: View)

    /**
     * 标题文字被点击事件
     */
    fun onTitleClick(view: View)
}
