/*
 * Each invoke returns a new empty mutable map from string keys to string prices.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

internal object SidePriceMapProvider : () -> MutableMap<String, String> by { mutableMapOf() }
