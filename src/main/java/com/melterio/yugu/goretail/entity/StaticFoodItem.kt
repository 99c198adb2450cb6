/*
 * Mutable string record of an id, name and total, constructible without arguments.
 */
package com.melterio.yugu.goretail.entity

data class StaticFoodItem(var id:String="",var name:String="",var total:String="")
