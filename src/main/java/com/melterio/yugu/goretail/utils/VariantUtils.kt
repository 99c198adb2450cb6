/*
 * Converts between GroupVariantContent rows and Variant records in both directions, copying fields
 * one by one while renaming them (sku_code to sku, bar_code to barcode, group_name to name, status
 * to variant_status, stock to stock_qty). transferUpdateList builds Variant objects and stamps
 * each one with the given food_id. transferEditList goes the other way and carries no food id.
 * Both keep input order, make one element per input, and return an empty list when the input is
 * empty.
 */
package com.melterio.yugu.goretail.utils

import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.litepal.model.Variant

class VariantUtils private constructor() {
    companion object {

        /**
         * Volatile so that an instance assigned inside the synchronized block is visible to
         * threads that read it without taking the lock.
         */
        @Volatile
        private var instance: VariantUtils? = null

        @JvmStatic
        fun getInstance(): VariantUtils {
            // Double-checked locking: the unlocked read skips the lock once the instance is set,
            // and the second check inside stops two threads that both saw null from each building
            // one.
            return instance ?: synchronized(this) {
                instance ?: VariantUtils().also { instance = it }
            }
        }

        /**
         * 克隆方法
         */
        @JvmStatic
        fun transferUpdateList(
            food_id: String,
            list: List<GroupVariantContent>
        ): List<Variant> {
            val varentList = mutableListOf<Variant>()
            if (list.isNotEmpty()) {
                list.forEach {
                    Variant().apply {
                        // this.food_id is the new Variant's property and the bare food_id is the
                        // parameter, so every result gets the same food id.
                        this.food_id = food_id
                        sku = it.sku_code
                        barcode = it.bar_code
                        price = it.price
                        cost = it.cost
                        name = it.group_name
                        variant_status = it.status
                        variant_attr1 = it.variant_attr1
                        variant_attr2 = it.variant_attr2
                        variant_attr3 = it.variant_attr3
                        stock_qty = it.stock
                    }.run { varentList.add(this) }
                }
            }
            return varentList
        }


        /**
         * 变种
         */
        @JvmStatic
        fun transferEditList(list: List<Variant>): List<GroupVariantContent> {
            val varentList = mutableListOf<GroupVariantContent>()
            if (list.isNotEmpty()) {
                list.forEach {
                    GroupVariantContent().apply {
                        sku_code = it.sku
                        bar_code = it.barcode
                        price = it.price
                        cost = it.cost
                        group_name = it.name
                        status = it.variant_status
                        variant_attr1 = it.variant_attr1
                        variant_attr2 = it.variant_attr2
                        variant_attr3 = it.variant_attr3
                        stock = it.stock_qty
                    }.run { varentList.add(this) }
                }
            }
            return varentList
        }


    }
}
