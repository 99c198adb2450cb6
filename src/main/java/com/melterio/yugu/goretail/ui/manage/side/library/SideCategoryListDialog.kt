/*
 * Shows side categories in a list whose rows can be dragged into a new order, and returns that
 * order to a caller when the action button is pressed. requestData reads categories on the IO
 * dispatcher and fills the adapter back on the UI scope. With an empty dataSourceIDs every
 * category is listed; otherwise only the given ids, in the given order. The caller must register
 * setOnConfirmCallBack before confirming, or the confirm action only dismisses.
 */
package com.melterio.yugu.goretail.ui.manage.side.library

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.ui.dialog.BaseDataListDialog
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SideCategoryListDialog(private val dataSourceIDs: List<String>) :
    BaseDataListDialog<Tb_SideCategorys>() {
    /**
     * Stays null until setOnConfirmCallBack runs.
     */
    private var callBack: ((List<Tb_SideCategorys>) -> Unit)? = null
    private val sideDBService: SideDBService by lazy { SideDBService() }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.options))
        setTips(getString(R.string.long_press_on_the_option_set_to_reorder))
        setActionTitle(getString(R.string.string_save))
    }

    override fun initContentAdapter(): BaseQuickAdapter<Tb_SideCategorys, BaseViewHolder> {
        return SideCategoriesLibraryAdapter().apply {
            setShowOption(false)
            // Turns on row dragging; of the drag events, only the end is acted on below.
            draggableModule.isDragEnabled = true
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    // Every finished drag marks the dialog edited, even one dropped back at its
                    // start.
                    markEdited()
                }
            })
        }
    }

    override fun requestData() {
        CoroutineUtil.uiScope.launch {
            val data = withContext(Dispatchers.IO) {
                // An empty id list means all categories, not none.
                if (dataSourceIDs.isEmpty()) {
                    sideDBService.getSideCategoriesData()
                } else {
                    val resultList = ArrayList<Tb_SideCategorys>()
                    val dataInDB =
                        sideDBService.getSideCategoriesInCateIDs(dataSourceIDs.joinToString(",") { it })
                    // The database result comes back in its own order, so it is keyed by cate_id;
                    // ids with no match are skipped.
                    val dataMap = List2MapUtils.convert2Map(dataInDB) { it.cate_id }
                    // Keep the order given by dataSourceIDs
                    dataSourceIDs.forEach { cateID ->
                        dataMap[cateID]?.let(resultList::add)
                    }
                    resultList
                }
            }
            // Replaces the adapter list with a mutable copy so drags can reorder it.
            contentAdapter.setNewInstance(data.toMutableList())
        }
    }

    override fun onActionConfirmListener() {
        // Sends the adapter's rows in their current, possibly dragged, order.
        callBack?.invoke(contentAdapter.data)
        dismiss()
    }

    fun setOnConfirmCallBack(c: (List<Tb_SideCategorys>) -> Unit) {
        callBack = c
    }
}
