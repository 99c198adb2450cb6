/*
 * Identity transform, returning each string unchanged as its CharSequence.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

internal val onConfirmSecondJoinTransform: (String) -> CharSequence = { it }
