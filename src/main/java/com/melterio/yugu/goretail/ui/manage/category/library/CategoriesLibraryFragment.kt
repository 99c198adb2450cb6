/*
 * Shows the category list in a draggable list with a tip header, loads it through a view model
 * shared with the host activity, and opens a detail screen for a tapped row. A tap stores the
 * row's adapter position in the view model and then launches the detail screen. That screen's
 * result either reloads the whole list or asks the view model to refresh one item by ID. Ending a
 * drag sends every type_id in the new order to the view model. The view model's live data feeds
 * list content, errors, sort-save results and single-item edits back into the adapter.
 */
package com.melterio.yugu.goretail.ui.manage.category.library

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderTipsViewBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.manage.adapter.CategoriesLibraryAdapter
import com.melterio.yugu.goretail.ui.manage.category.detail.CategoryDetailActivity
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 类别管理
 */
class CategoriesLibraryFragment : BaseListFragment<Tb_FoodCategorys, CategoriesLibraryAdapter>() {
    /**
     * Holds detailPosition between the row tap and the later newCategory update.
     */
    private val selfViewModel by lazy {
        injectActivityViewModel(CategoriesLibraryViewModel::class.java) //限定当前fragment关联的activity唯一
    }

    private val headerView by lazy {
        HeaderTipsViewBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Assigned in initData, so initData must run before any row tap can launch the detail screen.
     */
    private lateinit var detailCategoryLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        super.initView()

        headerView.tvTips.apply { setText(R.string.long_press_on_the_category_to_reorder) }
        addFloatHeaderView(headerView.root)
    }

    override fun initData() {
        super.initData()

        detailCategoryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.also {
                    // A missing extra defaults to 1, so the whole list reloads. Only an explicit
                    // value other than 1 takes the single-item path.
                    val isRequestAllData =
                        it.getIntExtra(RESULT_DATA_1, 1) == 1

                    if (isRequestAllData) {
                        //重新请求可能修改的数据
                        requestContentData(1)
                    } else {
                        //通过返回的ID 修改数据那个
                        result.data?.getStringExtra(RESULT_DATA)?.also { detailId ->
                            selfViewModel.notifyItemByID(detailId)
                        }
                    }
                }
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        selfViewModel.apply {

            categoriesDataLiveData.observe(this@CategoriesLibraryFragment) {
                // The page index is fixed at 1 because paging is disabled, so each emission
                // replaces the full list.
                requestContentDataSuccess(it.toMutableList(), 1)
            }

            errorMessage.observe(this@CategoriesLibraryFragment) {
                dismissLoadingDialog()
                // The loading dialog is dismissed on every error, but a toast appears only when
                // the message text is non-empty.
                if (!StringUtils.isNullOrEmpty(it.second)) {
                    showToast(message = it.second)
                }
            }

            resultMessage.observe(this@CategoriesLibraryFragment) {
                dismissLoadingDialog()
                // After the new order is saved, a REFRESH_CATEGORIES event tells other listeners
                // to reload their categories.
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_CATEGORIES)
            }

            // Returns early while detailPosition is -1, meaning no row has been chosen.
            newCategory.observe(this@CategoriesLibraryFragment) { nCat ->

                if (detailPosition == -1) return@observe

                (detailPosition - contentAdapter.headerLayoutCount).also {
                    // detailPosition includes the header count, so subtracting it gives the data
                    // index. For example, with one header, tapping data row 2 stores 3 and reads
                    // getItem(2).
                    contentAdapter.getItem(it).also { oCat ->
                        oCat.type_name = nCat.type_name
                        oCat.bg_color = nCat.bg_color
                        // Notifies with the adapter position, which counts the header, rather than
                        // the data index.
                        contentAdapter.notifyItemChanged(detailPosition)
                    }
                }
            }
        }
    }

    override fun createContentAdapter(): CategoriesLibraryAdapter {
        return CategoriesLibraryAdapter().apply {
            //item点击事件
            setOnItemClickListener { adapter, view, position ->
                onItemClickListener(position, view)
            }

            // 开启拖拽 不用启用ItemTouchHelper的时候
            draggableModule.isDragEnabled = true
            //监听时间（判断拖拽状态）
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {

                }

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

                }

                // By this point the adapter data is already in the dragged order. Each item's
                // type_id is joined with commas, for example "3,1,2".
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    contentAdapter.data.joinToString(separator = ",") {
                        it.type_id
                    }.also {
                        if (StringUtils.isNullOrEmpty(it)) {
                            // An empty list gives an empty string, so no sort request is sent and
                            // no loading dialog is shown.
                            return
                        }

                        //更新排序
                        showLoadingDialog()
                        // The loading dialog is closed by the resultMessage or errorMessage
                        // observer.
                        selfViewModel.updateCategoriesSort(it)
                    }
                }
            })
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * newPageIndex is ignored; every call loads all categories.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.getAllCategoriesData()
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)

        // The header count is added so that later adapter notifications address the correct row.
        selfViewModel.detailPosition = position + contentAdapter.headerLayoutCount

        go2CategoryDetail(contentAdapter.getItem(position))
    }

    private fun go2CategoryDetail(category: Tb_FoodCategorys) {
        Intent(mContext, CategoryDetailActivity::class.java).apply {
            // Only the type_id is passed to the detail screen, under the DATA key.
            putExtra(DATA, category.type_id)
            detailCategoryLauncher.launch(this)
        }
    }

    /**
     * Load-more and pull-to-refresh are both off, so the list is a single page that reloads only
     * through requestContentData.
     */
    override fun enableLoadMore(): Boolean = false

    override fun enableRefresh(): Boolean = false
}
