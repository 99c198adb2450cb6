/*
 * Mutable record whose fields, including count, price and add time, are all strings, so callers
 * must parse any numbers.
 */
package com.melterio.yugu.goretail.entity

data class WastageBean(var food_id:String="",var type_id:String="",var food_name:String="",var food_count:String="",var food_remark:String="",var side_content:String="",var add_time:String="",var food_price:String="")
