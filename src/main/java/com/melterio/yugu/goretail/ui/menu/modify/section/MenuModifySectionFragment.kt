/*
 * Lists the sections of the chosen menu page on the menu edit screen, in a four-column grid with
 * refresh and load-more turned off. Data arrives only through MenuModifyViewModel's
 * choosePageLiveData, never through requests. A tap reports the chosen section back to that same
 * view model.
 */
package com.melterio.yugu.goretail.ui.menu.modify.section

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.ui.menu.modify.MenuModifyViewModel

/**
 * 菜单编辑，Section列表
 * @property parentViewModel MenuModifyViewModel
 */
class MenuModifySectionFragment : BaseListFragment<MenuSection, MenuModifySectionAdapter>() {
    /**
     * Resolved lazily, so the view model is fetched on first use in initViewModelObserve or a
     * click.
     */
    private val parentViewModel: MenuModifyViewModel by lazy {
        injectActivityViewModel(MenuModifyViewModel::class.java)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Each emitted value is passed to requestContentDataSuccess as if a request had returned,
        // replacing what the list shows.
        parentViewModel.choosePageLiveData.observe(this) { page ->
            requestContentDataSuccess(page)
        }
    }

    /**
     * Left empty because the list is filled only by the LiveData observer.
     */
    override fun requestContentData(newPageIndex: Int) {
        //无需请求数据
    }

    override fun createContentAdapter(): MenuModifySectionAdapter {
        return MenuModifySectionAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val sectionID = getItem(position).section_id
                // The choice is recorded with markChooseItemData before notifyChoseSection
                // announces the same section_id.
                parentViewModel.markChooseItemData(1, sectionID, 1)
                parentViewModel.notifyChoseSection(sectionID)
            }
            draggableModule.isDragEnabled = true
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 4)
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }
}
