/*
 * Returns a menu content's page_id, as the key for its page.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent

val PageKeySelector: (MenuFoodContent) -> String = { it -> it.page_id }
