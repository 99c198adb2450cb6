package com.melterio.yugu.goretail.litepal.model

import com.melterio.yugu.goretail.utils.MyTimeUtils

/**
 * 已选安全选项实体
 *
 * @param side_id 安全选项id
 * @param sideName 安全名字
 * @param cateID 关联分类ID
 * @param addTime 添加时间，默认为当前时间
 */
data class ChoseOptionBean(
    val side_id: String,
    var count: String,
    var sideName: String = "",
    var cateID: String = "",
    var kitchenName: String = "",
    var addTime: String = MyTimeUtils.getNowMillstoString(),
    var forcedSelect: String = "0"
) {

    /**
     * Equality rests on side_id alone, so count, names and addTime can differ.
     */
    override fun equals(other: Any?): Boolean {
        val that: ChoseOptionBean = other as ChoseOptionBean
        return this.side_id == that.side_id
    }

    // kitchenName 和 forcedSelect 不参与计算
    override fun hashCode(): Int {
        // This uses side_id alone, matching equals.
        return side_id.hashCode()
    }
}
