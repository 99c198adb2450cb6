/*
 * Shows the side categories a food can use and lets the user pick sides within each one. The list
 * comes from this fragment's own view model. The activity-scoped SideManagerViewModel holds the
 * shared selection, the food name and newly created categories. Tapping a row opens
 * SideChooseDialog, and its confirm or remove-all result is written to the activity view model.
 * The row is then rebound, which asks that view model again whether the category is chosen.
 */
package com.melterio.yugu.goretail.ui.manage.side.choose

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.ui.manage.side.SideManagerViewModel
import com.melterio.yugu.goretail.ui.manage.side.side.SideChooseDialog

class SideChooseFragment : BaseListFragment<Tb_SideCategorys, SideCategoryChooseAdapter>() {
    private lateinit var activityViewModel: SideManagerViewModel
    private lateinit var selfViewModel: SideChooseViewModel

    /**
     * Both view models are assigned before super.initData(), because the observers, the adapter
     * callback and requestContentData all read these lateinit fields.
     */
    override fun initData() {
        activityViewModel = injectActivityViewModel(SideManagerViewModel::class.java)
        selfViewModel = injectSelfViewModel(SideChooseViewModel::class.java)
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.sideCategoriesLiveData.observe(this) {
            // Replaces the whole list each time the category query returns.
            contentAdapter.setNewInstance(it.toMutableList())
        }
        activityViewModel.newCategoryLiveData.observe(this) {
            // A newly created category goes to the top, and the list scrolls there so it is
            // visible.
            contentAdapter.addData(0, it)
            viewBinding.rvContent.scrollToPosition(0)
        }
    }

    override fun createContentAdapter(): SideCategoryChooseAdapter {
        val chooseAdapter = SideCategoryChooseAdapter()
        chooseAdapter.setOnItemClickListener { _, _, position ->
            showChooseSideDetailDialog(chooseAdapter.getItem(position), position)
        }
        // Runs on each bind: a category found chosen is also passed to addChoseSideCategories, so
        // binding a row also registers the selection.
        chooseAdapter.setChoseCallBack {
            val choseByCateID = activityViewModel.choseByCateID(it.cate_id)
            if (choseByCateID) {
                activityViewModel.addChoseSideCategories(it)
            }
            choseByCateID
        }
        return chooseAdapter
    }

    private fun showChooseSideDetailDialog(cate: Tb_SideCategorys, position: Int) {
        val cateID = cate.cate_id
        // The category's current sides are handed to the dialog so it opens with the existing
        // picks.
        val chooseCate = activityViewModel.getInFoodSideData(cateID)
        val cateName = cate.cate_name
        val foodName = activityViewModel.foodName
        SideChooseDialog(cateID, cateName, foodName, chooseCate).apply {
            setOnConfirmCallBack {
                activityViewModel.replaceOrAddSideByCate(cate, it)
                // Rebinding the row runs the chose callback again and updates the checkbox.
                contentAdapter.notifyItemChanged(position)
            }
            setOnRemoveAllCallBack {
                activityViewModel.removeCateSideData(cate)
                contentAdapter.notifyItemChanged(position)
            }
        }.showNow(parentFragmentManager, null)
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * The page index is ignored; with refresh and load-more disabled below, the list loads once,
     * passing the activity's chosen category IDs to the query.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.getSideCategoriesData(activityViewModel.choseCateIDs)
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }
}
