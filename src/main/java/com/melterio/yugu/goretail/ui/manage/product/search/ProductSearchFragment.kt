/*
 * Shows the products matching a fuzzy search keyword in a six-column grid and opens the product
 * editor when one is tapped. Each change to the keyword in ProductManagerViewModel either clears
 * the list when the keyword is empty or reloads page 1. Pages are requested in sizes of 20 from
 * this fragment's ProductLibraryViewModel. Its fuzzyFoods result pairs a page index with the foods
 * and is handed to requestContentDataSuccess for display.
 */
package com.melterio.yugu.goretail.ui.manage.product.search

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.product.ProductManagerViewModel
import com.melterio.yugu.goretail.ui.manage.product.library.ProductLibraryViewModel
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity
import com.melterio.yugu.goretail.utils.StringUtils

class ProductSearchFragment : BaseListFragment<Tb_Foods, ProductSearchAdapter>() {

    /**
     * Supplies the search keyword, observed through fuzzyKeyword and read through fuzzyWord.
     */
    private val activityViewModel: ProductManagerViewModel by lazy {
        injectActivityViewModel(ProductManagerViewModel::class.java)
    }

    private val selfViewModel: ProductLibraryViewModel by lazy {
        injectSelfViewModel(ProductLibraryViewModel::class.java)
    }

    private lateinit var modifyProductLauncher: ActivityResultLauncher<Intent>

    override fun initData() {
        super.initData()
        // The launcher must be registered here, before go2EditProduct runs; launching before
        // initData would throw, because the field is lateinit.
        modifyProductLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    RESULT_OK -> {
                    }
                }
            }

    }

    override fun createContentAdapter(): ProductSearchAdapter {
        // Built without choose, so selection marks never appear in this list.
        return ProductSearchAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val foodID = getItem(position).food_id
                // Tapping an item that has no food_id does nothing.
                foodID?.let {
                    go2EditProduct(foodID = it)
                }
            }
        }
    }

    /**
     * 去编辑产品页面
     */
    private fun go2EditProduct(foodID: String) {
        val intent = Intent(mContext, ModifyProductActivity::class.java)
        // The editor receives 4 under DATA and the food id under DATA_1.
        intent.putExtra(DATA, 4)
        intent.putExtra(DATA_1, foodID)
        modifyProductLauncher.launch(intent)
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        // Six tiles per row.
        return GridLayoutManager(mContext, 6)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.fuzzyKeyword.observe(this) { keywords ->
            if (StringUtils.isNullOrEmpty(keywords)) {
                // An empty keyword shows an empty first page rather than querying all products.
                requestContentDataSuccess(data = mutableListOf(), 1)
            } else {
                requestContentData(1)
            }
        }
        // first is the page index and second is the list of foods for that page.
        selfViewModel.fuzzyFoods.observe(this) { foods->
            requestContentDataSuccess(data = foods.second.toMutableList(), foods.first)
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // The keyword is read from fuzzyWord at request time, and each page holds 20 items.
        selfViewModel.getFoodsByFuzzy(
            newPageIndex,
            20,
            activityViewModel.fuzzyWord
        )
    }

}
