/*
 * Tax rate record saved through LitePal, with its category ids kept as one comma-separated string
 * in cate_id; fields marked ignore, including cate_list, are not stored, so cate_list is rebuilt
 * by initCateListFormDB.
 */
package com.melterio.yugu.goretail.litepal.model.raxrate

import java.io.Serializable
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class TaxRate(
    var id: Long = 0,
    var tax_id: String = "",
    @Column(ignore = true)
    var rate_id: String = "",
    var restaurant_id: String = "",
    var cate_id: String = "",
    var rate_val: String = "0",
    var rate_txt: String = "",
    var rate_type: String = "1",
    var rate_name: String = "",
    @Column(ignore = true)
    var is_delete: String = "",
    @Column(ignore = true)
    var mark_id: String = "",

    @Column(ignore = true)
    var cate_list: MutableList<String> = mutableListOf()// 标记 商品分类
) : LitePalSupport(), Serializable {
    /**
     * With filterAll, the markers "0" and "-1" are dropped, so "-1,3,5" gives [3, 5]; an empty
     * cate_id yields [""] in both branches.
     */
    fun initCateListFormDB(filterAll: Boolean) {
        if (filterAll) {
            this.cate_list =
                this.cate_id.split(",").filter { it != "0" && it != "-1" }.toMutableList()
        } else {
            this.cate_list = this.cate_id.split(",").toMutableList()
        }

    }

    fun getCateIDByArr(): List<String> {
        return this.cate_id.trim().split(",")
    }

    /**
     * Only the first id is checked, after trimming: "0,7" counts as all categories, "7,0" does
     * not.
     */
    fun isAllCategories(): Boolean {
        val first = getCateIDByArr().firstOrNull()
        return "-1" == first || "0" == first
    }

}
