/*
 * Each invocation returns a new, empty mutable map from String keys to MenuFoodContent.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent

val PageMapFactory: () -> MutableMap<String, MenuFoodContent> = {
    mutableMapOf()
}
