/*
 * Supplies a new, empty, insertion-ordered set for ids that promotions are not applied to.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

/**
 * 不应用折扣的记录容器
 */
internal object NotApplyPromotionIdSetInit : Function0<MutableSet<String>> {
    override fun invoke(): LinkedHashSet<String> {
        return LinkedHashSet()
    }
}
