/*
 * Pairs a type string with a list of Variant records, defaulting to an empty list.
 */
package com.melterio.yugu.goretail.entity

import com.melterio.yugu.goretail.litepal.model.Variant

data class SyncVariantJson(var type:String="",var data:List<Variant> = emptyList())
