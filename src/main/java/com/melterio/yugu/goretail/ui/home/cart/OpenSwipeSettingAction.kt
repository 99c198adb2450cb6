/*
 * Singleton action that navigates to the swipe settings activity by its route string.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.arouter.ArouterUtils

/**
 * 打开刷卡设备配置页面
 */
object OpenSwipeSettingAction : () -> Unit {
    override fun invoke() {
        ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
    }
}
