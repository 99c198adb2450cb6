/*
 * Supplies a new, empty, insertion-ordered map from string keys to integer counts for recording
 * applied promotions.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

/**
 * 应用折扣的记录容器
 */
internal object ApplyPromotionMapInit : Function0<MutableMap<String, Int>> {
    override fun invoke(): LinkedHashMap<String, Int> {
        return LinkedHashMap()
    }
}
