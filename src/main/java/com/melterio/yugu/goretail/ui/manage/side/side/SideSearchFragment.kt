/*
 * Lists the side categories that match a shared fuzzy search word and lets the user choose or edit
 * them. The search runs through this fragment's own view model. Choices and dialog edits go to the
 * activity-scoped view model, which other screens of the same activity share. Each new search word
 * reloads the list as page 1, and newly created categories are placed at the top.
 */
package com.melterio.yugu.goretail.ui.manage.side.side

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.ui.manage.side.SideManagerViewModel
import com.melterio.yugu.goretail.ui.manage.side.choose.SideCategoryChooseAdapter
import com.melterio.yugu.goretail.ui.manage.side.choose.SideChooseViewModel

class SideSearchFragment : BaseListFragment<Tb_SideCategorys, SideCategoryChooseAdapter>() {

    private lateinit var activityViewModel: SideManagerViewModel
    private lateinit var selfViewModel: SideChooseViewModel

    override fun initData() {
        activityViewModel = injectActivityViewModel(SideManagerViewModel::class.java)
        selfViewModel = injectSelfViewModel(SideChooseViewModel::class.java)
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Every change to the search word restarts loading. Results come back through the observer
        // below and always replace the list as page 1.
        activityViewModel.fuzzyWord_2.observe(this) {
            requestContentData(1)
        }
        selfViewModel.fuzzySideCategoriesLiveData.observe(this) {
            requestContentDataSuccess(it.toMutableList(), 1)
        }
        // A newly created category is inserted at index 0 and the list scrolls there so it is
        // visible.
        activityViewModel.newCategoryLiveData.observe(this) {
            contentAdapter.addData(0, it)
            viewBinding.rvContent.scrollToPosition(0)
        }
    }

    override fun createContentAdapter(): SideCategoryChooseAdapter {

        val adapter = SideCategoryChooseAdapter()

        adapter.setOnItemClickListener { _, _, position ->
            showChooseSideDetailDialog(adapter.getItem(position))
        }
        // Marks a category as chosen and records it in the shared view model
        adapter.setChoseCallBack {

            // The callback returns the result of choseByCateID, and the category is added to the
            // shared chosen list only when that result is true.
            val chose = activityViewModel.choseByCateID(it.cate_id)
            if (chose) {
                activityViewModel.addChoseSideCategories(it)
            }
            return@setChoseCallBack chose
        }

        return adapter
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * newPageIndex is ignored, so each request fetches every match for the current word at once.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.getSideCategoriesDataByFuzzy(activityViewModel.getFuzzyWord())
    }

    /**
     * The dialog opens with the sides this food already has in the category. Confirm replaces or
     * adds them, and remove-all clears them.
     */
    private fun showChooseSideDetailDialog(bean: Tb_SideCategorys) {

        val inFoodSideData =
            activityViewModel.getInFoodSideData(bean.cate_id)

        val dialog =
            SideChooseDialog(
                bean.cate_id,
                bean.cate_name,
                activityViewModel.foodName,
                inFoodSideData
            )
        dialog.setOnConfirmCallBack {
            activityViewModel.replaceOrAddSideByCate(bean, it)
        }
        dialog.setOnRemoveAllCallBack {
            activityViewModel.removeCateSideData(bean)
        }
        dialog.showNow(parentFragmentManager, null)

    }
}
