/*
 * Shows a two-level product library in a grid where category rows expand to load their foods, and
 * keeps that tree in step after a product is edited in another screen. Tapping a food starts the
 * edit screen through an activity-result launcher and caches the tapped parent node, position and
 * child in the view model. When the screen returns OK, the result extras decide whether the cached
 * child is removed, replaced in place or moved between categories, and each affected category
 * count is adjusted. A type ID pushed through the shared activity view model appends a new food to
 * the matching category.
 */
package com.melterio.yugu.goretail.ui.manage.product.library

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.ChildNode
import com.melterio.yugu.goretail.entity.treenode.ParentNode
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.base.BaseTreeDataFragment
import com.melterio.yugu.goretail.ui.manage.adapter.CategoryNodeAdapter
import com.melterio.yugu.goretail.ui.manage.adapter.FoodNodeAdapter
import com.melterio.yugu.goretail.ui.manage.product.ProductManagerViewModel
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.diff.ProductTreeDiffUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductLibraryFragment : BaseTreeDataFragment() {

    /**
     * Both view models are assigned in initData, so adapter callbacks and observers that use them
     * must not run before it.
     */
    private lateinit var selfViewModel: ProductLibraryViewModel
    private lateinit var activityViewModel: ProductManagerViewModel
    private val productTreeDiffUtils: ProductTreeDiffUtils by lazy {
        ProductTreeDiffUtils()
    }

    /**
     * When a category asks for its children, a loading dialog is shown and foods are requested for
     * that category ID; the answer comes back through foodsLiveData.
     */
    private val parentNodeAdapter: CategoryNodeAdapter by lazy {
        CategoryNodeAdapter().also {
            it.setGetChildCallBack {
                showLoadingDialog()
                selfViewModel.getFoodsByTypeID(it)
            }
            // Registers the row root, next arrow and checkbox as child-click targets; the handling
            // of those clicks is not in this class.
            it.addChildClickViewIds(R.id.clRoot, R.id.ivOptionNext, R.id.cb_box)
        }
    }
    private val childNodeAdapter: FoodNodeAdapter by lazy {
        FoodNodeAdapter().also {
            it.setItemClickListener { position: Int, parentPosition: Int, index: Int, childNode: ChildNode ->
                go2EditProduct(childNode.id)
                // A parentPosition of -1 means there is no parent row, so null is cached instead
                // of calling getItem with an invalid index.
                val node =
                    if (parentPosition != -1) contentAdapter.getItem(parentPosition) as BaseNode else null
                // The cached node, position and child are what the launcher callback later reads
                // back through getTempParentNode, getTempChildPosition and getTempChildNode.
                selfViewModel.cacheModifyNodeData(node, position, childNode)

            }
        }
    }


    /**
     * Paging and pull-to-refresh are off; the whole list comes from a single requestContentData
     * call.
     */
    override fun enableLoadMore(): Boolean = false

    override fun enableRefresh(): Boolean = false

    override fun getParentAdapter(): BaseNodeProvider = parentNodeAdapter

    override fun getChildAdapter(): BaseNodeProvider = childNodeAdapter

    override fun initData() {
        selfViewModel = injectSelfViewModel(ProductLibraryViewModel::class.java)
        activityViewModel = injectActivityViewModel(ProductManagerViewModel::class.java)
        contentAdapter.setDiffCallback(productTreeDiffUtils)
        // Done in initData because AndroidX requires registerForActivityResult to be called before
        // the fragment is started.
        modifyProductLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Posted on every OK result, before the local tree is patched.
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA)
                val oldTypeID =
                    StringUtils.getNotNullValueWithEmpty(result.data?.getStringExtra(RESULT_DATA))
                // A missing or empty RESULT_DATA is treated as a deletion: the cached child is
                // removed and the remaining extras are not read.
                if (StringUtils.isNullOrEmpty(oldTypeID)) {
                    deleteFood()
                    return@registerForActivityResult
                }

                val newTypeID =
                    StringUtils.getNotNullValueWithEmpty(result.data?.getStringExtra(RESULT_DATA_1))
                // Read from the literal key "resultData2" rather than a constant.
                val foodID =
                    StringUtils.getNotNullValueWithEmpty(result.data?.getStringExtra("resultData2"))
                // 产品分类变更
                if (oldTypeID != newTypeID) {
                    // Example: old "A", new "B" means category A loses the cached child and its
                    // count drops by one, while B gains a new node at its end and its count rises
                    // by one.
                    editProductBuChangeCategory(oldTypeID, newTypeID, foodID)
                } else {
                    // 只是产品变更,没有切换分类
                    onlyUpdateProduct(foodID)
                }
            }
        }
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // The pair's first value is matched against category IDs, and its second is passed to
        // newNode to build the child.
        activityViewModel.incrementTypeID.observe(this) {
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    val data = contentAdapter.data
                    val size = data.size
                    // Only the first category with a matching ID is changed; if none matches,
                    // nothing happens.
                    run breaking@{
                        for (index in 0 until size) {
                            val node = data[index]
                            if (node is ParentNode) {
                                if (it.first == node.id) {
                                    node.count += 1
                                    // The list is scanned off the main thread, but notifying and
                                    // inserting are switched to Main because adapter changes must
                                    // run on the UI thread.
                                    withContext(Dispatchers.Main) {
                                        contentAdapter.notifyItemChanged(index)
                                        contentAdapter.nodeAddData(
                                            node,
                                            node.childData.size,
                                            selfViewModel.newNode(it.second) as BaseNode
                                        )
                                    }
                                    return@breaking
                                }
                            }
                        }
                    }
                }
            }
        }
        selfViewModel.categoriesLiveData.observe(this) {
            // Categories always replace the content as page 1.
            requestContentDataSuccess(it.toMutableList(), 1)
        }
        selfViewModel.foodsLiveData.observe(this) {
            replaceAllChildData(it.first, it.second)
        }
    }

    override fun resetALlData() {
        super.resetALlData()
        // Also clears the category adapter's modify ID whenever all data is reset.
        parentNodeAdapter.clearModifyID()
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        // Six spans: view type 0 takes all six so each category fills its own row, and every other
        // item takes one span, giving six foods per row.
        return GridLayoutManager(mContext, 6).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // category rows span the full width
                    return if (contentAdapter.getItemViewType(position) == 0) 6 else 1
                }
            }
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // newPageIndex is ignored, since load-more is off and every request refetches everything.
        selfViewModel.fetchData()
    }


    /**
     * Assigned in initData; calling go2EditProduct earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var modifyProductLauncher: ActivityResultLauncher<Intent>

    /**
     * 只是更新产品,不考虑是否切换了分类
     *
     * 直接原位置替换数据
     */
    private fun onlyUpdateProduct(foodID: String) {
        // The node built for foodID replaces the child at the cached position under the cached
        // parent, so the row keeps its place.
        selfViewModel.getTempParentNode()?.let {
            contentAdapter.nodeSetData(
                it,
                selfViewModel.getTempChildPosition(),
                selfViewModel.newNode(foodID) as BaseNode
            )
        }
    }

    /**
     * 变更产品时候更新了分类. 原分类删除数据 新增数据
     */
    private fun editProductBuChangeCategory(
        oldTypeID: String,
        newTypeID: String,
        foodID: String
    ) {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val data = contentAdapter.data
                // Walks the flat list backwards with no early exit, so the old and new categories
                // are both handled in one pass.
                for (i in data.size - 1 downTo 0) {
                    val node = data[i]
                    if (node is ParentNode) {
                        if (oldTypeID == node.id) {
                            node.count -= 1
                            withContext(Dispatchers.Main) {
                                contentAdapter.notifyItemChanged(i)
                                selfViewModel.getTempChildNode()?.let {
                                    // The cached child is removed from the old category.
                                    contentAdapter.nodeRemoveData(node, it)
                                }
                            }
                        } else if (newTypeID == node.id) {
                            node.count += 1
                            withContext(Dispatchers.Main) {
                                contentAdapter.notifyItemChanged(i)
                                // The new node is appended after the category's existing children.
                                contentAdapter.nodeAddData(
                                    node,
                                    node.childData.size,
                                    selfViewModel.newNode(foodID) as BaseNode
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun deleteFood() {

        selfViewModel.getTempParentNode()?.let { baseNode ->
            val parentNode = baseNode as ParentNode
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    val data = contentAdapter.data
                    val size = data.size
                    run myLoop@{
                        (0 until size).forEach {
                            val node = data[it]
                            if (node is ParentNode) {
                                if (parentNode.id == node.id) {
                                    node.count -= 1
                                    withContext(Dispatchers.Main) {
                                        contentAdapter.notifyItemChanged(it)
                                        selfViewModel.getTempChildNode()?.let { it1 ->
                                            contentAdapter.nodeRemoveData(node, it1)
                                        }
                                    }
                                    // Stops after the first category whose ID matches.
                                    return@myLoop
                                }
                            }

                        }
                    }
                }
            }
        }

    }

    internal fun go2EditProduct(foodID: String) {
        val intent = Intent(mContext, ModifyProductActivity::class.java)
        // The integer 4 under DATA and the food ID under DATA_1 are what ModifyProductActivity
        // receives.
        intent.putExtra(DATA, 4)
        intent.putExtra(DATA_1, foodID)
        modifyProductLauncher.launch(intent)
    }
}
