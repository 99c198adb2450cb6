/*
 * Holds one lazily created mutable list of category id strings, shared process-wide.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

internal val canMultipleChoiceSideCategoriesID: MutableList<String> by lazy { mutableListOf() }
