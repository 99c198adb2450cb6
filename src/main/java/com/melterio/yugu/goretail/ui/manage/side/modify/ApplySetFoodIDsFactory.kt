/*
 * Supplies a new empty insertion-ordered mutable set of food id strings.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

/**
 * 存储应用了该组 Side 的菜品编号
 */
private object ApplySetFoodIDsFactory : () -> MutableSet<String> {
    override fun invoke(): MutableSet<String> {
        return linkedSetOf()
    }

}
