/*
 * Handles a scale brand picked from a list. Item ids "1" and "2" store that id as the scale brand
 * and then open the scale settings route.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.widget.list.ItemEnum

internal object ScaleBrandSelected : Function1<ItemEnum, Unit> {
    override fun invoke(itemEnum: ItemEnum) {
        when (itemEnum.id) {
            "1" -> {
                MyMMKVUtils.setScaleBrand("1")
                ArouterUtils.jumpToStr("/ui/ScaleSettingActivity");
            }
            "2" -> {
                MyMMKVUtils.setScaleBrand("2")
                ArouterUtils.jumpToStr("/ui/ScaleSettingActivity");
            }
        }
        // This runs for every id. An unmatched id stores nothing and opens no screen but still
        // triggers the notify.
        GlobalValueManager.notifyData()
    }
}
