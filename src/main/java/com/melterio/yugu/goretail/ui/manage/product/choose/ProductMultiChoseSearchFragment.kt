/*
 * Shows product fuzzy-search results in a six-column grid and lets the user pick products, either
 * returning a single food_id to the calling activity or toggling many into a selection set. The
 * activity-scoped view model holds the search word and delivers paged results through fuzzyFoods.
 * Each change of the word reloads from page 1. The adapter checks the same selection set to decide
 * whether an item is shown as chosen.
 */
package com.melterio.yugu.goretail.ui.manage.product.choose

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.product.search.ProductSearchAdapter

class ProductMultiChoseSearchFragment(private val choseOneResult: Boolean = false) :
    BaseListFragment<Tb_Foods, ProductSearchAdapter>() {

    private val activityViewModel: ProductMultiChoseViewModel by lazy {
        injectActivityViewModel(ProductMultiChoseViewModel::class.java)
    }

    /**
     * Built once from the view model's set and changed in place by item clicks.
     */
    private val choseFoodIDs: MutableSet<String> by lazy {
        activityViewModel.getDefaultApplySetFoodID()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Any new search word restarts paging at page 1.
        activityViewModel.fuzzyWordLiveData.observe(this) {
            requestContentData(1)
        }

        activityViewModel.fuzzyFoods.observe(this) {
            requestContentDataSuccess(
                it.second.toMutableList(),
                it.first
            )
        }
    }

    override fun createContentAdapter(): ProductSearchAdapter {
        return ProductSearchAdapter(true).apply {
            setOnItemClickListener { _, _, position ->
                val itemFood = getItem(position)
                // In single-choice mode, the tapped food_id goes back with RESULT_OK and the
                // activity closes without touching the selection set.
                if (choseOneResult) {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra(
                                RESULT_DATA,
                                itemFood.food_id
                            )
                        })
                        finish()
                    }
                } else {
                    // A tap toggles membership. notifyItemChanged rebinds only that cell, so the
                    // chose listener reads the updated set.
                    if (choseFoodIDs.contains(itemFood.food_id)) {
                        choseFoodIDs.remove(itemFood.food_id)
                    } else {
                        choseFoodIDs.add(itemFood.food_id)
                    }
                    contentAdapter.notifyItemChanged(position)
                }
            }
            setChoseListener {
                choseFoodIDs.contains(it)
            }
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // Each page holds 20 items. The word is read from the view model, not taken from the
        // observed value.
        activityViewModel.getFoodsByFuzzy(
            newPageIndex, 20, activityViewModel.getFuzzyWord()
        )
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 6)
    }
}
