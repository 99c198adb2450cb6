/*
 * Shows the sides of one category for a food item as a checkable, drag-reorderable list and hands
 * back the chosen sides in on-screen order. Selections and price edits go into tempChoseData, a
 * working map seeded with clones of initChoseData, so the caller's objects are not changed by
 * edits to those clones. requestData loads the category's sides off the main thread and puts
 * already-chosen ones first. Confirm walks the adapter's current order and passes only rows
 * present in tempChoseData, while the remove action asks for confirmation and reports cateID.
 */
package com.melterio.yugu.goretail.ui.manage.side.side

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.ui.dialog.BaseDataListDialog
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.manage.adapter.SideChooseAdapter
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  配料列表弹窗
 */
class SideChooseDialog(
    private val cateID: String,
    private val cateName: String,
    private val foodName: String,
    private val initChoseData: MutableMap<String, Tb_Sides>,
) : BaseDataListDialog<Tb_Sides>() {

    /**
     * Keyed by side_id; the LinkedHashMap keeps the order of initChoseData so requestData can list
     * chosen sides first in that order.
     */
    private val tempChoseData by lazy {
        LinkedHashMap<String, Tb_Sides>().also {
            initChoseData.mapValuesTo(it) { entry -> SerializationUtils.cloneObject(entry.value) }
        }
    }

    private val sideDBService by lazy {
        SideDBService()
    }

    /**
     * Receives the chosen sides on confirm; while null, confirm only dismisses the dialog.
     */
    private var callBack: ((List<Tb_Sides>) -> Unit)? = null

    /**
     * Receives cateID when the user confirms removing this category; while null, confirming only
     * dismisses.
     */
    private var removeCallBack: ((cateID: String) -> Unit)? = null


    override fun initView() {
        super.initView()
        val title = getString(R.string.x_for_x, cateName, foodName)
        setTitle(title)
        setTips(getString(R.string.changing_the_option_prices_below_will_only_take_effect_on_the_selected_item) + "\n" + getString(R.string.long_press_on_the_option_set_to_reorder))
        // The remove action is shown only when the item already had sides chosen for this
        // category.
        setSunActionVisibility(if (tempChoseData.isEmpty()) View.GONE else View.VISIBLE)
    }

    override fun initContentAdapter(): BaseQuickAdapter<Tb_Sides, BaseViewHolder> {
        return SideChooseAdapter().apply {
            // Dragging changes contentAdapter.data, which is the order onActionConfirmListener
            // reads when building the result.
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

                // Only the end of a drag marks the dialog edited; start and moving do nothing.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    markEdited()
                }

            })
            addChildClickViewIds(R.id.tvPrice)
            // A tap toggles the row: an existing key is removed, otherwise the row object itself
            // is stored, so later price edits on that row also change the selected value.
            setOnItemClickListener { _, _, position ->
                val data = getItem(position)
                if (tempChoseData[data.side_id] != null) {
                    tempChoseData.remove(data.side_id)
                } else {
                    tempChoseData[data.side_id] = data
                }
                notifyItemChanged(position)
                markEdited()
            }
            setOnItemChildClickListener { _, view1, position ->
                val data = getItem(position)
                when (view1.id) {
                    R.id.tvPrice -> {
                        showPriceEditDialog {
                            // The price is written to the selected entry (if any) and to the list
                            // row, so it shows on screen and is kept if the row is deselected and
                            // chosen again.
                            val formatValE = StringFormat.formatPrice(it)
                            //仅修改选中的价格，不影响整体
                            tempChoseData[data.side_id]?.let { side ->
                                side.price = formatValE
                            }
                            data.price = formatValE
                            notifyItemChanged(position)
                            markEdited()
                        }
                    }
                }
            }
            // Lets the adapter ask whether a side_id is chosen; a non-null result means selected.
            setOnGetChoseCallBack {
                //返回是否选中
                tempChoseData[it]
            }
        }
    }

    override fun requestData() {
        CoroutineUtil.uiScope.launch {
            val list = withContext(Dispatchers.IO) {
                // sort holds the side_ids passed in; hasChose is true when none were passed.
                val sort = initChoseData.keys
                val hasChose = initChoseData.isEmpty()
                val sideData = sideDBService.getSideDataByCateID(cateID)
                // Example: initChoseData keys B, A and database rows A, B, C give the list B, A,
                // C, where B and A are the cloned entries from tempChoseData.
                if (!hasChose) {
                    val ans = ArrayList<Tb_Sides>()
                    val add = ArrayList<Tb_Sides>()
                    sideData.forEach {
                        if (!sort.contains(it.side_id)) {
                            add.add(it)
                        }
                    }
                    // Selected rows are copies of the stored objects, so any price already edited
                    // for this item is kept instead of the database price.
                    ans.addAll(tempChoseData.values)
                    ans.addAll(add)
                    ans
                } else {
                    // With nothing chosen yet, every side of the category starts selected, and
                    // both maps hold the same database objects.
                    initChoseData.putAll(List2MapUtils.convert2Map(sideData) { it.side_id })
                    tempChoseData.putAll(initChoseData)
                    sideData
                }

            }
            // Runs back on the UI scope after the IO block returns.
            contentAdapter.setList(list)
        }
    }

    override fun onActionConfirmListener() {
        //已排序
        val result = ArrayList<Tb_Sides>()
        // Example: rows shown as C, A, B with A and B chosen produce the result A, B.
        contentAdapter.data.forEach {
            tempChoseData[it.side_id]?.also { tb: Tb_Sides ->
                result.add(tb)
            }
        }
        callBack?.invoke(result)
        dismiss()
    }

    override fun onSubActionConfirmListener() {
        val confirmSecondaryDialog = ConfirmSecondaryDialog().also {
            it.showNow(parentFragmentManager, null)
            it.setConfirmText(R.string.confirm)
            it.setCancelText(R.string.cancel)
            val desc = getString(R.string.remove_x_option_set, cateName)
            it.setTips(desc)
        }
        confirmSecondaryDialog.setOnConfirmCallBack {
            // Confirming reports cateID to the remove callback and then closes this dialog.
            removeCallBack?.invoke(cateID)
            dismiss()
        }

    }

    /**
     * The entered text is passed on unformatted; the price click handler formats it with
     * StringFormat.formatPrice.
     */
    private fun showPriceEditDialog(callBack: (String) -> Unit) {
        val editPriceDialog = EditPriceDialog().also {
            it.showNow(parentFragmentManager, null)
        }
        editPriceDialog.setOnConfirmCallBack {
            callBack.invoke(it)
        }
    }

    /**
     * Must be set before the user confirms, or the selection is dropped.
     */
    fun setOnConfirmCallBack(callBack: (List<Tb_Sides>) -> Unit) {
        this.callBack = callBack
    }

    fun setOnRemoveAllCallBack(callBack: (String) -> Unit) {
        removeCallBack = callBack
    }
}
