/*
 * Factory giving an empty map from a string key to one section.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection

internal val SectionMapInit: () -> MutableMap<String, MenuSection> = { mutableMapOf() }
