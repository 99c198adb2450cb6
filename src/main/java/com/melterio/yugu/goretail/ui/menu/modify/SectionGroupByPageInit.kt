/*
 * Factory giving an empty map from a key to a list of sections.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection

internal val SectionGroupByPageInit: () -> MutableMap<String, MutableList<MenuSection>> = { mutableMapOf() }
