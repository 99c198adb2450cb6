/*
 * Lists fuzzy-search food results in a six-column grid and turns a tap into an order action on the
 * activity's shared HomeViewModel. A change of search word there restarts the search at page 1.
 * The fragment's own FuzzySearchFoodViewModel queries the database and posts (page, rows) back,
 * and those are handed to the base list's success handler. A tapped food is copied into an
 * order-food object, then either opens the confirm dialog when it has sides or is added to the
 * order directly.
 */
package com.melterio.yugu.goretail.ui.home.food.search

import base.fragment.BaseListFragment

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.ui.home.food.HomeFoodListAdapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeFoodFuzzySearchListFragment : BaseListFragment<Tb_Foods, HomeFoodListAdapter>() {

    private val activityViewModel by lazy { injectActivityViewModel(HomeViewModel::class.java) as HomeViewModel }
    private val selfViewModel by lazy { injectSelfViewModel(FuzzySearchFoodViewModel::class.java) as FuzzySearchFoodViewModel }


    override fun initViewModelObserve() {
        super.initViewModelObserve()
        with(activityViewModel) {
            // The emitted value is ignored, and requestContentData reads fuzzyWordContent instead,
            // so the search always uses the word stored there when the request runs.
            fuzzyWordByFood.observe(this@HomeFoodFuzzySearchListFragment) {
                requestContentData(1)
            }
        }
        with(selfViewModel) {
            foodListResultLiveData.observe(this@HomeFoodFuzzySearchListFragment) { pair ->
                requestContentDataSuccess(pair.second.toMutableList(), pair.first)
            }
        }
    }

    override fun createContentAdapter(): HomeFoodListAdapter {
        val foodAdapter = HomeFoodListAdapter()
        foodAdapter.setOnItemClickListener { _, _, position ->
            val item = foodAdapter.getItem(position)
            // The JSON round trip builds a new Bt_OrderFoods from the Tb_Foods fields whose
            // serialized names match, so the order entry never shares an object with the adapter's
            // item.
            val bt = MyApplication.gson.fromJson(
                MyApplication.gson.toJson(item), Bt_OrderFoods::class.java
            )
            if (item.hasSide()) {
                activityViewModel.showFoodConfirmDialog(0, bt)
            } else {
                activityViewModel.addNewOrderFoodToOrder(0, bt)
            }
        }
        return foodAdapter
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(mContext, 6)

    /**
     * Each call searches with the stored word at the requested page, whether the call comes from a
     * word change or from the base list.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.getFoodListByFuzzyWord(
            activityViewModel.fuzzyWordContent, newPageIndex
        )
    }
}
