/*
 * Lets the user pick foods from a category tree shown in a six-column grid, with categories as
 * full-width rows and foods as single cells. The selected food ids live in a collection taken from
 * the activity-scoped view model and are edited in place here. A category checkbox either toggles
 * its loaded foods at once or first fetches them through the fragment's own view model. The
 * checkbox case then finishes in the foodsGroupLiveData observer. In single-choice mode, tapping a
 * food returns its id to the calling activity and closes it.
 */
package com.melterio.yugu.goretail.ui.manage.product.choose

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.ChildNode
import com.melterio.yugu.goretail.ui.base.BaseTreeDataFragment
import com.melterio.yugu.goretail.ui.manage.adapter.CategoryNodeAdapter
import com.melterio.yugu.goretail.ui.manage.adapter.FoodNodeAdapter
import com.melterio.yugu.goretail.ui.manage.product.library.ProductLibraryViewModel

/**
 * choseOneResult makes a food click return that one id instead of toggling it. isNtOpenSearch set
 * to false skips loading categories.
 */
class ProductMultiChoseFragment(
    private val choseOneResult: Boolean = false,
    private val isNtOpenSearch: Boolean = true
) : BaseTreeDataFragment() {

    private val activityViewModel: ProductMultiChoseViewModel by lazy {
        injectActivityViewModel(
            ProductMultiChoseViewModel::class.java
        ) as ProductMultiChoseViewModel
    }

    private val selfViewModel: ProductLibraryViewModel by lazy {
        injectSelfViewModel(ProductLibraryViewModel::class.java) as ProductLibraryViewModel
    }

    /**
     * Edited through add and remove, so the selection is kept in the activity view model's
     * collection. Each add is guarded by contains, which keeps ids unique.
     */
    private val choseFoodIDs by lazy { activityViewModel.getDefaultApplySetFoodID() }

    override fun getParentAdapter(): BaseNodeProvider = parentNodeAdapter

    private val parentNodeAdapter by lazy {


        CategoryNodeAdapter(true).apply {
            setShowCB(true)
            addChildClickViewIds(R.id.clRoot, R.id.ivOptionNext,R.id.cb_box)
            // Fetches a category's foods, which come back through foodsLiveData.
            setGetChildCallBack {
                showLoadingDialog()
                selfViewModel.getFoodsByTypeID(it)
            }

            setGetCbCallBack { parentNode, isCheck ->
                if (parentNode.count != parentNode.childData.size) {
                    showLoadingDialog()
                    selfViewModel.getFoodsGroupByTypeID(parentNode,isCheck)
                } else {
                    for (node in parentNode.childData) {
                        val childNode = node as ChildNode
                        if (isCheck) {
                            if (!choseFoodIDs.contains(childNode.id)) {
                                choseFoodIDs.add(childNode.id)
                            }
                        } else {
                            if (choseFoodIDs.contains(childNode.id)) {
                                choseFoodIDs.remove(childNode.id)
                            }
                        }
                    }
                    // Many child rows may have changed, so the whole list is redrawn.
                    contentAdapter.notifyDataSetChanged()
                }
            }

        }
    }

    override fun getChildAdapter(): BaseNodeProvider = childNodeAdapter

    private val childNodeAdapter by lazy {
        FoodNodeAdapter(true).apply {
            setItemClickListener { _, _, position, childNode ->

                val fID = childNode.id
                // The first tap ends the screen, so no selection state is touched.
                if (choseOneResult) {
                    requireActivity().setResult(Activity.RESULT_OK,Intent().apply {
                        putExtra(RESULT_DATA,fID)
                    })
                    requireActivity().finish()
                } else {
                    if (choseFoodIDs.contains(fID)) {
                        choseFoodIDs.remove(fID)
                    } else {
                        choseFoodIDs.add(fID)
                    }
                    // Only the tapped cell changes, so only that position is redrawn.
                    contentAdapter.notifyItemChanged(position)
                }
            }
            // The adapter asks this per food id to know whether it is chosen.
            setChoseListener {
                choseFoodIDs.contains(it)
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext,6).apply {
            // Items of view type 0 take the whole row, the others one column each
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (contentAdapter.getItemViewType(position) == 0) 6 else 1
                }
            }
        }
    }

    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = false

    /**
     * With isNtOpenSearch false nothing is fetched, and the list stays empty.
     */
    override fun requestContentData(pageIndex: Int) {
        if (isNtOpenSearch) {
            selfViewModel.fetchData()
        }else{
            dismissLoadingDialog()
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.run {
            categoriesLiveData.observe(this@ProductMultiChoseFragment){
                // Refresh and load-more are off, so categories always arrive as a single page 1.
                requestContentDataSuccess(it.toMutableList(), 1)
            }
            foodsLiveData.observe(this@ProductMultiChoseFragment){
                replaceAllChildData(it.first, it.second)
            }
            foodsGroupLiveData.observe(this@ProductMultiChoseFragment){
                // first is the requested check flag, second the category and third its fetched
                // foods. The children are replaced before the flag is applied to each of them.
                replaceAllChildData(it.second, it.third)
                for (childNode in it.third) {
                    if (it.first) {
                        if (!choseFoodIDs.contains(childNode.id)) {
                            choseFoodIDs.add(childNode.id)
                        }
                    } else {
                        if (choseFoodIDs.contains(childNode.id)) {
                            choseFoodIDs.remove(childNode.id)
                        }
                    }
                }
                contentAdapter.notifyDataSetChanged()
            }
        }
    }
}
