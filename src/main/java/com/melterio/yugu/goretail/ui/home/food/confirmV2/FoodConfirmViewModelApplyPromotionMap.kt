/*
 * Holds one lazily created mutable map from string keys to integers, at file level, so every
 * caller in the process shares it.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

internal val applyPromotionMap: MutableMap<String, Int> by lazy { mutableMapOf() }
