/*
 * Holds one variant row of a group: numbers kept as text defaulting to "0", status "1", selection
 * unchecked.
 */
package com.melterio.yugu.goretail.litepal.model

data class GroupVariantContent(
    var group_name:String="",
    var price:String="0",
    var cost:String="0",
    var stock:String="0",
    var bar_code:String="",
    var sku_code:String="",
    var variant_attr1:String="",
    var variant_attr2:String="",
    var variant_attr3:String="",
    var status:String="1",
    var isChecked:Boolean=false
)
