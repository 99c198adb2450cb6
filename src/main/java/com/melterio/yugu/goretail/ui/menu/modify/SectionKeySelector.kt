/*
 * Returns a menu section's section_id, as the key for that section.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection

val SectionKeySelector: (MenuSection) -> String = { it -> it.section_id }
