/*
 * Holds one section of a menu page and its hidden flag.
 */
package com.melterio.yugu.goretail.litepal.model.menufood

/**
 * 菜单内容 菜单下的分章节
 */
data class MenuSection (
    //分章节id
    var section_id: String = "",
    //菜品项目
    var food_list: MutableList<String> = ArrayList(),
    //隐藏子章节标题
    var hidden_title: String = "",
    //分章节标题
    var section_title: String = "",
    //背景颜色
    var bg_color: String = "",
){
    /**
     * 是否过滤当前菜单内，不需要展示的数据
     */
    fun isUselessSection(): Boolean {
        // Only the exact string "1" hides the section. An empty or any other value keeps it shown.
        return hidden_title == "1"
    }
}
