/*
 * File-private, lazily created mutable list of Surcharge entries, empty until something fills it.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge

private val surchargeListData by lazy {
    mutableListOf<Surcharge>()
}
