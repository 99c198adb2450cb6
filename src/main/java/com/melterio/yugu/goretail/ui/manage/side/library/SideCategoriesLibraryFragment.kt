/*
 * Shows the side-category library as one non-paged list and opens an edit dialog when a row is
 * tapped. Rows load from a fragment-scoped view model when requestContentData asks for them.
 * Categories created elsewhere in the activity arrive through an activity-scoped view model and
 * are inserted at the top. Dialog results add, replace or remove single rows instead of reloading
 * the list.
 */
package com.melterio.yugu.goretail.ui.manage.side.library

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.ui.manage.side.SideManagerViewModel
import com.melterio.yugu.goretail.ui.manage.side.choose.SideChooseViewModel
import com.melterio.yugu.goretail.ui.manage.side.modify.ModifySideDataDialog

class SideCategoriesLibraryFragment :
    BaseListFragment<Tb_SideCategorys, SideCategoriesLibraryAdapter>() {
    private val selfViewModel by lazy { injectSelfViewModel(SideChooseViewModel::class.java) }
    private val activityViewModel by lazy { injectActivityViewModel(SideManagerViewModel::class.java) }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.sideCategoriesLiveData.observe(this) {
            // The whole result is passed as page 1 because paging and refresh are off.
            requestContentDataSuccess(it.toMutableList(), 1)
        }

        activityViewModel.newCategoryLiveData.observe(this) {
            // Inserted at index 0 and scrolled to, so the new category is visible at once.
            contentAdapter.addData(0, it)
            viewBinding.rvContent.scrollToPosition(0)
        }
    }

    override fun createContentAdapter(): SideCategoriesLibraryAdapter {
        val adapter = SideCategoriesLibraryAdapter()
        with(adapter) {
            // Rows show the next arrow because tapping one opens the edit dialog.
            setShowOption(true)
            setOnItemClickListener { _, view, position ->
                onItemClickListener(position, view)
            }
        }
        return adapter
    }

    override fun setLayoutManager() = LinearLayoutManager(context)

    /**
     * newPageIndex is ignored, and each call requests the full list.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.getSideCategoriesData()
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        // The dialog is keyed by the tapped category's cate_id.
        val modifySideDataDialog = ModifySideDataDialog(contentAdapter.getItem(position).cate_id)
        with(modifySideDataDialog) {
            setOnModifyCallBack { sideCategorys, _, type ->
                // 0: added, 1: updated, 2: deleted
                when (type) {
                    0 -> {
                        contentAdapter.addData(0, sideCategorys)
                    }
                    1 -> {
                        // Replaces the row at the position captured when it was tapped.
                        contentAdapter.setData(
                            position, sideCategorys
                        )
                    }
                    2 -> {
                        contentAdapter.removeAt(position)
                    }
                }
            }
            // showNow commits the dialog immediately on the parent fragment manager.
            showNow(this@SideCategoriesLibraryFragment.parentFragmentManager, null)
        }

    }
}
