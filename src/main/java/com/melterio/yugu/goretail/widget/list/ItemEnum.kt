/*
 * A mutable row model used by both list adapters, where INVALID drawableId means no icon.
 */
package com.melterio.yugu.goretail.widget.list

data class ItemEnum(var id:String, var name:String,var drawableId:Int=INVALID,var subName:String="") {

    companion object{
        const val INVALID = -1
    }
}
