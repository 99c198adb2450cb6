/*
 * Shows menu sections as a three-column grid whose rows are pushed in from outside through
 * notifySectionData, with refresh and load-more turned off and the page-request hook left empty.
 * Tapping a cell hands that section's title and food list to the callback registered last.
 */
package com.melterio.yugu.goretail.ui.home.food.menu.section

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.fragment.BaseListFragment

import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.ui.home.food.menu.HomeMenuSectionAdapter

class HomeMenuSectionFragment : BaseListFragment<MenuSection, HomeMenuSectionAdapter>() {

    private var sectionClickCallBack: ((sectionTitle: String?, list: List<String>) -> Unit)? =
        null

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    override fun createContentAdapter(): HomeMenuSectionAdapter {
        return HomeMenuSectionAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // The callback is read at tap time, so it may be registered after the adapter
                // exists; while it is null, a tap does nothing.
                sectionClickCallBack?.invoke(item.section_title, item.food_list)
            }
        }
    }

    override fun requestContentData(newPageIndex: Int) {
    }

    fun notifySectionData(sectionList: List<MenuSection>) {
        contentAdapter.setList(sectionList)
    }

    fun setOnSectionClickCallBack(c: (sectionTitle: String?, foodTitles: List<String>) -> Unit) {
        this.sectionClickCallBack = c
    }

    override fun enableLoadMore(): Boolean = false

    override fun enableRefresh(): Boolean = false

}
