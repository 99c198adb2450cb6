/*
 * File-private, lazily created mutable list of Promotion entries, empty until something fills it.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

private val promotionListData by lazy {
    mutableListOf<Promotion>()
}
