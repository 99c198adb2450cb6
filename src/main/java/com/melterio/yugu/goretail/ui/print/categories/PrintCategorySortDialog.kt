/*
 * Shows a dialog that lists the food categories, with a misc entry added at the top, and lets the
 * user reorder them by dragging. The new order is reported as comma-separated type ids. initData
 * loads the categories on a background coroutine and applies the incoming sortResult order through
 * SortUtils.sortByRefer. It then hands the list to the adapter on the main thread. Each finished
 * drag rebuilds result from the adapter's items, and both dismiss and onCancel pass result to the
 * callback set with setOnResultDataCallBack, so that callback must be registered before the dialog
 * closes.
 */
package com.melterio.yugu.goretail.ui.print.categories

import android.content.DialogInterface
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogPrintCategroiesSelectBinding
import com.melterio.yugu.goretail.databinding.HeaderTipsViewBinding
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * sortResult holds a saved order as comma-separated type ids; when it is empty, the categories
 * keep the order returned by the database service.
 */
class PrintCategorySortDialog(private val sortResult: String = "") :
    BaseViewBindingDialogFragment<DialogPrintCategroiesSelectBinding>() {

    private val categoriesDBService: CategoriesDBService by lazy { CategoriesDBService() }
    private var resultDataCallBack: ((String?) -> Unit)? = null
    /**
     * This starts out equal to sortResult, so closing the dialog without dragging hands the
     * incoming order back unchanged.
     */
    private var result: String? = sortResult
    private val headerView: HeaderTipsViewBinding by lazy {
        HeaderTipsViewBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Dragging is enabled on the adapter, and only drag end does any work; the start and moving
     * callbacks are left empty.
     */
    private val contentAdapter: PrintCategorySortAdapter by lazy {
        PrintCategorySortAdapter().apply {
            draggableModule.isDragEnabled = true
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                }

                // Store the new order as comma-separated category ids
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // For example, with items "-2", "5", "7" and "7" dragged to the top, result
                    // becomes "7,-2,5"; the misc id "-2" is kept in whatever position it ends up.
                    result = this@apply.data.joinToString(",") { it.type_id }
                }

            })
        }
    }

    /**
     * The window is fixed at 360 by 280 dp and centred; the modified attributes are assigned back
     * to the window so the new size takes effect.
     */
    override fun initWindow() {
        dialog?.window?.let {
            it.attributes?.apply {
                width = DensityUtils.dp2px(360f)
                height = DensityUtils.dp2px(280f)
                gravity = Gravity.CENTER
                it.attributes = this
            }
        }
    }

    override fun initViewBinding(): DialogPrintCategroiesSelectBinding {
        return DialogPrintCategroiesSelectBinding.inflate(layoutInflater).also {
            viewBinding = it
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.cstHeader.apply {
            setAfterActionVisibility(false)
            setTitle(R.string.this_printer_sort)
            setOnCloseListener {
                this@PrintCategorySortDialog.dismiss()
            }
        }

        headerView.tvTips.setText(R.string.long_press_on_the_category_to_reorder)
        contentAdapter.addHeaderView(headerView.root)
        viewBinding.rvContent.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = contentAdapter
        }
    }

    override fun initData() {
        super.initData()
        showLoadingDialog()
        // The label is resolved before the coroutine starts and becomes the name of the misc entry
        // with id "-2", which is never read from the database.
        val miscName = getString(R.string.misc_cate_name)
        CoroutineUtil.ioScope.launch {
            val categories = withContext(Dispatchers.IO) {
                // Prepend the misc category, then apply the saved order if any
                val categories = categoriesDBService.getCategories(false).toMutableList()
                categories.add(0, Tb_FoodCategorys("-2", miscName))
                // The value of this if/else branch becomes the list returned from the IO block,
                // either the reordered list or the unsorted one.
                if (!StringUtils.isNullOrEmpty(sortResult)) {
                    val refOrder = sortResult.split(",")
                    SortUtils.sortByRefer(
                        refOrder,
                        categories,
                        Tb_FoodCategorys::getType_id
                    )
                } else {
                    categories
                }
            }
            // The adapter is updated and the loading dialog hidden on the main thread; the adapter
            // receives a fresh mutable copy of the list.
            withContext(Dispatchers.Main) {
                contentAdapter.setNewInstance(categories.toMutableList())
                dismissLoadingDialog()
            }

        }
    }

    fun setOnResultDataCallBack(f: (String?) -> Unit) {
        this.resultDataCallBack = f
    }

    /**
     * The callback runs before the dialog is torn down and receives the latest drag order, or the
     * initial sortResult if nothing was dragged.
     */
    override fun dismiss() {
        resultDataCallBack?.invoke(result)
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        resultDataCallBack?.invoke(result)
        super.onCancel(dialog)
    }
}
