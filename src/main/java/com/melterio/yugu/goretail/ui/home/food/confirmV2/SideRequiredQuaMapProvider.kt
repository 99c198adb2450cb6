/*
 * Each invoke returns a new empty mutable map from keys to integer triples.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import kotlin.Triple

internal object SideRequiredQuaMapProvider :
    () -> MutableMap<String, Triple<Int, Int, Int>> by { mutableMapOf() }
