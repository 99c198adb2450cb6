/*
 * Lists the categories that match the keyword held by the activity-wide view model and opens a
 * detail screen for a tapped one. Each change of fuzzyKeyword calls requestContentData, which asks
 * this fragment's own view model to search, and its result LiveData replaces the list. A tap
 * stores the row's layout position in selfViewModel.detailPosition and then launches the detail
 * activity. A successful return with an ID tells the activity to refresh its library and the own
 * view model to reload that item, whose newCategory emission patches the stored row in place.
 */
package com.melterio.yugu.goretail.ui.manage.category.library

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.manage.adapter.CategoriesLibraryAdapter
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerViewModel
import com.melterio.yugu.goretail.ui.manage.category.detail.CategoryDetailActivity

/**
 * 类别搜索结果列表
 */
class CategoriesSearchLibraryFragment : BaseListFragment<Tb_FoodCategorys, CategoriesLibraryAdapter>() {

    private lateinit var detailCategoryLauncher: ActivityResultLauncher<Intent>
    private lateinit var activityViewModel: CategoriesManagerViewModel
    private lateinit var selfViewModel: CategoriesLibraryViewModel

    override fun initData() {
        // Both view models are assigned before super.initData(), so they exist before any
        // base-class setup that calls them.
        activityViewModel = injectActivityViewModel(CategoriesManagerViewModel::class.java)
        selfViewModel = injectSelfViewModel(CategoriesLibraryViewModel::class.java)
        super.initData()
        // The launcher is a lateinit, so go2CategoryDetail would throw if it ran before this
        // assignment.
        detailCategoryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    // Nothing happens when the result carries no RESULT_DATA string, even if the
                    // code is RESULT_OK.
                    result.data?.getStringExtra(RESULT_DATA)?.let {
                        activityViewModel.updateLibrary.postValue(true)
                        selfViewModel.notifyItemByID(it)
                    }
                }
            }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.fuzzyKeyword.observe(this) {
            //搜索内容发生变化
            requestContentData(1)
        }
        selfViewModel.fuzzyCategoriesDataLiveData.observe(this) {
            dismissLoadingDialog()
            // Each search result replaces the whole list as page 1, and the loading dialog is
            // dismissed first.
            requestContentDataSuccess(it.toMutableList(), 1)
        }

        selfViewModel.newCategory.observe(this) {
            // A value of -1 means no row is remembered, so an update that comes without a prior
            // tap is ignored.
            if (selfViewModel.detailPosition == -1) return@observe

            // detailPosition includes the header count, so it is reduced to a data index here.
            // With one header and a tap on item 3, detailPosition is 4: getItem(3) is patched and
            // layout position 4 is redrawn.
            val item =
                contentAdapter.getItem(selfViewModel.detailPosition - contentAdapter.headerLayoutCount)
            item.type_name = it.type_name
            item.bg_color = it.bg_color
            contentAdapter.notifyItemChanged(selfViewModel.detailPosition)
        }
    }

    override fun createContentAdapter(): CategoriesLibraryAdapter {
        return CategoriesLibraryAdapter().apply {
            setOnItemClickListener { _, view, position ->
                onItemClickListener(position, view)
            }
        }
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        // Storing the layout position, with headers included, lets the later notifyItemChanged use
        // it unchanged.
        selfViewModel.detailPosition = position + contentAdapter.headerLayoutCount
        go2CategoryDetail(contentAdapter.getItem(position))
    }


    private fun go2CategoryDetail(category: Tb_FoodCategorys) {
        val intent = Intent(mContext, CategoryDetailActivity::class.java)
        // Only the category's type_id goes to the detail screen, under DATA.
        intent.putExtra(DATA, category.type_id)
        detailCategoryLauncher.launch(intent)
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun requestContentData(newPageIndex: Int) {
        // newPageIndex is unused, and every call repeats the full search with the current keyword.
        selfViewModel.getCategoriesByFuzzyWord(activityViewModel.getFuzzyWord())
    }
}
