/*
 * Lists all categories so the user can pick one. The list loads through CategoriesLibraryViewModel
 * while a loading dialog shows. A tap writes the chosen category into the activity-level
 * CategoriesManagerViewModel, so other fragments see it.
 */
package com.melterio.yugu.goretail.ui.manage.category.choose

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerViewModel
import com.melterio.yugu.goretail.ui.manage.category.library.CategoriesLibraryViewModel

class CategoriesChooseFragment : BaseListFragment<Tb_FoodCategorys, CategoriesChooseAdapter>() {
    private lateinit var activityViewModel: CategoriesManagerViewModel
    private lateinit var selfViewMode: CategoriesLibraryViewModel

    override fun initData() {
        activityViewModel = injectActivityViewModel(CategoriesManagerViewModel::class.java)
        selfViewMode = injectSelfViewModel(CategoriesLibraryViewModel::class.java)
        // Marks the category already chosen at activity level before super.initData runs, so the
        // first load shows it checked.
        contentAdapter.setSelectID(activityViewModel.choseCateID, false)
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewMode.categoriesDataLiveData
            .observe(this) {
                // Closes the dialog opened in requestContentData.
                dismissLoadingDialog()
                // Hands over the whole list as page 1; requestContentData ignores the page index,
                // so there is no paging.
                requestContentDataSuccess(it.toMutableList(), 1)
            }
    }


    override fun createContentAdapter(): CategoriesChooseAdapter {
        val choseAdapter = CategoriesChooseAdapter()
        choseAdapter.setOnItemClickListener { _, _, position ->
            val categoryId = choseAdapter.getItem(position).type_id
            choseAdapter.setSelectID(categoryId, true)
            // Updates choseCateID as well, so it matches the selection, and sets choseCate directly.
            activityViewModel.choseCateID = categoryId
            activityViewModel.choseCate = choseAdapter.getItem(position)


        }
        return choseAdapter
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun requestContentData(newPageIndex: Int) {
        this.showLoadingDialog()
        selfViewMode.getAllCategoriesData()
    }
}
