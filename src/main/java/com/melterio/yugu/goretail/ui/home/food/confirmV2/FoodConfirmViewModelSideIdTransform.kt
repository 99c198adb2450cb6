/*
 * Maps each chosen option to its side_id, for joining into text.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean

internal val sideIdTransform: (ChoseOptionBean) -> CharSequence = { it.side_id }
