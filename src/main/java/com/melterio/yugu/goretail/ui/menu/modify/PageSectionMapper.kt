/*
 * For each menu content, fills blank food ids in its sections and then adds those sections to the
 * shared section list and the view model's sectionGroupByPage under page_id. The ids are filled
 * first, so both places see the completed lists.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils

class PageSectionMapper(
    private val sectionList: MutableList<MenuSection>,//section列表
    private val model: MenuModifyViewModel
) : (MenuFoodContent) -> Unit {
    override fun invoke(content: MenuFoodContent) {
        //需要遍历section，如果其中food_list有空或者null的food_id,需要给他补齐
        content.section.forEach { section ->
            section.food_list.forEachIndexed { index, food ->
                if (StringUtils.isNullOrEmpty(food)) {
                    // Each blank entry gets its own new id, "NI" plus time and sequence.
                    section.food_list[index] = NoUtils.generatNewFoodNumber()
                }
            }
        }
        sectionList.addAll(content.section)
        model.sectionGroupByPage[content.page_id] = content.section
    }

}
