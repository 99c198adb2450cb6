/*
 * Loads a menu and posts it, then indexes its content by page and by section before posting the
 * content.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.utils.List2MapUtils

fun MenuModifyViewModel.loadMenuDetail(menuID: String, menuName: String) {
    val menu = getMenu(menuID, menuName).apply {
        // Kept as tempMenu, which saveMenuToService later copies and uploads.
        tempMenu = this
    }
    menuLiveData.postValue(menu)
    val contentData = menu.getContentData()
    // With empty content, pageMap and sectionMap stay unchanged and no content is posted.
    if (contentData.isEmpty()) return
    // Filled by the page mapper with the sections of every page
    val groupBySection = mutableListOf<MenuSection>()
    pageMap.putAll(List2MapUtils.convert2Map(contentData, PageKeySelector, PageSectionMapper(groupBySection, this)))
    // Must come after the page mapping, because that step fills groupBySection.
    sectionMap.putAll(List2MapUtils.convert2Map(groupBySection, SectionKeySelector))
    menuContentLiveData.postValue(contentData)
}
