/*
 * A predicate that keeps a food id unless StringUtils.isNullOrEmpty reports it null or empty.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.utils.StringUtils

val FoodIdNotEmptyFilter: (String) -> Boolean = { !StringUtils.isNullOrEmpty(it) }
