/*
 * Lists side categories that match a fuzzy search word held by the activity-level
 * SideManagerViewModel, and lets each one be edited in a dialog. When fuzzyWord_2 emits,
 * requestContentData asks SideChooseViewModel to search with the current word. The matches come
 * back through fuzzySideCategoriesLiveData and are handed to the list as page 1. Newly created
 * categories and the dialog's add, modify and delete results are patched straight into the adapter
 * instead of searching again.
 */
package com.melterio.yugu.goretail.ui.manage.side.search

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.ui.manage.side.SideManagerViewModel
import com.melterio.yugu.goretail.ui.manage.side.choose.SideChooseViewModel
import com.melterio.yugu.goretail.ui.manage.side.library.SideCategoriesLibraryAdapter
import com.melterio.yugu.goretail.ui.manage.side.modify.ModifySideDataDialog

class SideCategoriesSearchFragment :
    BaseListFragment<Tb_SideCategorys, SideCategoriesLibraryAdapter>() {
    private val activityViewModel: SideManagerViewModel by lazy {
        injectActivityViewModel(SideManagerViewModel::class.java)
    }
    private val selfViewModel: SideChooseViewModel by lazy {
        injectSelfViewModel(
            SideChooseViewModel::class.java
        )
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        //唤醒模糊查询
        activityViewModel.fuzzyWord_2.observe(this) {
            // The emitted value is not used; requestContentData reads the word again through
            // getFuzzyWord().
            requestContentData(1)
        }
        activityViewModel.newCategoryLiveData.observe(
            this,
            Observer { category: Tb_SideCategorys ->
                contentAdapter.addData(0, category)
                // New entries go in at index 0, so the list scrolls to the top to show them.
                viewBinding.rvContent.scrollToPosition(0)
            })
        //监听模糊查询结果
        selfViewModel.fuzzySideCategoriesLiveData.observe(this) { list: List<Tb_SideCategorys> ->
            requestContentDataSuccess(
                list.toMutableList(),
                1
            )
        }
    }

    override fun createContentAdapter(): SideCategoriesLibraryAdapter {
        val sideCategoriesLibraryAdapter = SideCategoriesLibraryAdapter()
        sideCategoriesLibraryAdapter.setShowOption(true)
        sideCategoriesLibraryAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, i: Int ->
            onItemClickListener(i, view)
        }
        return sideCategoriesLibraryAdapter
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun requestContentData(newPageIndex: Int) {
        // newPageIndex is ignored because the search has no paging.
        selfViewModel.getSideCategoriesDataByFuzzy(activityViewModel.getFuzzyWord())
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        // The dialog loads the tapped category by its cate_id.
        val manageSideCategoryDialog = ModifySideDataDialog(contentAdapter.getItem(position).cate_id)
        // Type 0 inserts the returned category at the top, type 1 replaces the tapped row, and
        // type 2 removes it, using the position captured at click time.
        manageSideCategoryDialog.setOnModifyCallBack { category: Tb_SideCategorys, _: List<Tb_Sides>, type: Int ->
            when (type) {
                // 新增
                0 -> {
                    contentAdapter.addData(0, category)
                    viewBinding.rvContent.scrollToPosition(0)
                }
                // 修改
                1 -> {
                    contentAdapter.setData(position, category)
                }
                // 删除
                2 -> {
                    contentAdapter.removeAt(position)
                }
            }
        }
        // showNow adds the dialog synchronously rather than queuing the transaction.
        manageSideCategoryDialog.showNow(parentFragmentManager, null)
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }
}
