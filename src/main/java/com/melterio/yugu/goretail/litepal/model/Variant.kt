/*
 * Stores one product variant as a LitePal row that is also Serializable; every value, including
 * price, cost and stock, is kept as a string.
 */
package com.melterio.yugu.goretail.litepal.model

import java.io.Serializable
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 规格表
 *
 */
data class Variant(
    var variant_id: String = "",  //规格ID
    var food_id: String = "", //商品ID
    var sku: String = "", //商品编号
    var barcode: String = "", //条形码
    var price: String = "", //基本售价
    var cost: String = "",//基本成本
    var name: String = "",//变体名称
    var variant_attr1: String = "",//规格一
    var variant_attr2: String = "",//规格二
    var variant_attr3: String = "",//规格三
    var variant_mark: String = "",//小票名
    var variant_status: String = "",//规格状态
    var stock_qty: String = "" // 库存数量
) : LitePalSupport(),
    Serializable {
    // 首次读取时填入三个规格值
    @Column(ignore = true)
    var variantAttrList: MutableList<String> = mutableListOf()
        get() {
            // The list is filled only while empty, so once it has been read, later changes to
            // variant_attr1 to variant_attr3 do not show up in it.
            if (field.isEmpty()) {
                field.add(variant_attr1)
                field.add(variant_attr2)
                field.add(variant_attr3)
            }
            return field
        }
        private set

    /**
     * True only when the status is exactly "1"; an empty status or any other value counts as
     * disabled.
     */
    val isEnable: Boolean
        get() = "1" == variant_status
}
