/*
 * Holds one menu page with its sections, prices and display settings, and decides whether the page
 * should be left out of display. Only the style value and the first section are checked; later
 * sections never affect the result.
 */
package com.melterio.yugu.goretail.litepal.model.menufood

/**
 * 菜单内容结构体
 */
data class MenuFoodContent(
    // 分章节
    var section: MutableList<MenuSection> = ArrayList(),
    //标题
    var title: String = "",
    //页面id
    var page_id: String = "",
    // 章节类型
    var category_style: String = "",
    //菜品价格
    var food_price: Map<String, String> = LinkedHashMap(),
    //菜品价格字符串
    var food_price_str: String = "",
    //背景颜色
    var bg_color: String = "",
    //标志id
    var mark_id: String = "",
) {

    /**
     * 获取第一个分章节内容
     */
    val firstSection: MenuSection?
        get() = section.firstOrNull()

    /**
     * 是否过滤当前菜单内，不需要展示的数据
     */
    fun isUselessSection(): Boolean {
        if (category_style == "1") {
            return true
        } else {
            // 第一个分章节存在且不隐藏时才需要展示
            firstSection?.let {
                // A page with style "1" is always filtered. Otherwise only a first section that
                // exists and is not hidden returns false, so an empty section list also ends at
                // true.
                if (!it.isUselessSection()) {
                    return false
                }
            }
        }
        return true
    }

    companion object {
        //分页
        const val PAGE = 0

        //分章节
        const val SECTION = 1
    }
}
