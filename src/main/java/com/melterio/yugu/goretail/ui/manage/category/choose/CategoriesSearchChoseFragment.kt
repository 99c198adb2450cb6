/*
 * Shows the categories that match the activity's fuzzy keyword and lets the user pick one. Each
 * posted keyword reruns the search, and the results replace the list. A pick, whether tapped or
 * automatic, is written to choseCateID in the shared activity ViewModel.
 */
package com.melterio.yugu.goretail.ui.manage.category.choose

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerViewModel
import com.melterio.yugu.goretail.ui.manage.category.library.CategoriesLibraryViewModel

class CategoriesSearchChoseFragment : BaseListFragment<Tb_FoodCategorys, CategoriesChooseAdapter>() {
    private lateinit var activityViewModel: CategoriesManagerViewModel
    private lateinit var selfViewModel: CategoriesLibraryViewModel
    override fun initData() {
        activityViewModel = injectActivityViewModel(CategoriesManagerViewModel::class.java)
        selfViewModel = injectSelfViewModel(CategoriesLibraryViewModel::class.java)
        // Restores the shared selection before loading, so a category chosen in another fragment
        // stays checked here.
        contentAdapter.setSelectID(activityViewModel.choseCateID, false)
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.fuzzyKeyword
            .observe(this) {
                // Every posted keyword triggers a new search, including a repeat of the same word.
                requestContentData(1)
            }
        selfViewModel.fuzzyCategoriesDataLiveData
            .observe(this) {

                requestContentDataSuccess(it.toMutableList(), 1)
                // With exactly one match, such as a keyword that hits a single category, that
                // category is selected without a tap. Zero or several matches leave the selection
                // unchanged.
                if (it.isNotEmpty() && 1 == it.size) {

                    val categoryId = it[0].type_id
                    contentAdapter.setSelectID(categoryId, true)
                    activityViewModel.choseCateID = categoryId
                }
            }
    }

    override fun createContentAdapter(): CategoriesChooseAdapter {
        val choseAdapter = CategoriesChooseAdapter()
        choseAdapter.setOnItemClickListener { _, _, position ->
            val categoryId = choseAdapter.getItem(position).type_id
            choseAdapter.setSelectID(categoryId, true)
            // This sets choseCateID, so choseCate is filled in asynchronously.
            activityViewModel.choseCateID = categoryId
        }
        return choseAdapter
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun requestContentData(newPageIndex: Int) {
        // Reads the keyword at call time; before any keyword is posted, this is null.
        selfViewModel.getCategoriesByFuzzyWord(activityViewModel.getFuzzyWord())
    }
}
