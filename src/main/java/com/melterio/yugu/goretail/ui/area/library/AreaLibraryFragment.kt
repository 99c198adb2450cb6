package com.melterio.yugu.goretail.ui.area.library

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.ui.area.manager.AreaManagerActivity
import com.melterio.yugu.goretail.ui.tables.TablesLibraryViewModel
import com.melterio.yugu.goretail.ui.tables.library.TablesAreaAdapter

/**
 * 桌台区域列表: the areas of the tables library (plus the trailing "undefined area"), reordered
 * by long-press dragging. A tap opens the area's tables in AreaManagerActivity.
 */
class AreaLibraryFragment : BaseListFragment<Tb_Area, TablesAreaAdapter>() {

    private val selfViewModel by lazy {
        injectSelfViewModel(TablesLibraryViewModel::class.java)
    }

    private lateinit var areaManagerLaunch: ActivityResultLauncher<Intent>

    override fun initData() {
        super.initData()
        // Anything changed in the area screen (tables, name, order) reloads the areas.
        areaManagerLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            requestContentData(1)
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.contentLiveData.observe(this) {
            requestContentDataSuccess(it.toMutableList(), 1)
        }
        selfViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
        }
    }

    override fun createContentAdapter() = TablesAreaAdapter().apply {
        setOnItemClickListener { _, view, position ->
            this@AreaLibraryFragment.onItemClickListener(position, view)
        }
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

            // The list's order after the drag is the new sort; the undefined area ("0") is skipped.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                showLoadingDialog()
                selfViewModel.reorderingArea(contentAdapter.data.toList())
            }
        })
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val area = contentAdapter.getItem(position)
        val intent = Intent(mContext, AreaManagerActivity::class.java)
        // "0" (the undefined area) opens the tables without an area, with no area editing.
        intent.putExtra(DATA, area.area_id)
        areaManagerLaunch.launch(intent)
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun requestContentData(newPageIndex: Int) {
        // The whole area list comes as one page.
        selfViewModel.initData()
    }

    override fun onEvenMsgCome(data: EvenData<Any>) {
        super.onEvenMsgCome(data)
        // 2579: a table or area was created, edited or reordered elsewhere.
        if (data.code == EvenDataUtil.REQUESTING_AREA_UPDATE) {
            requestContentData(1)
        }
    }

    override fun evenBusEnable() = true

    override fun enableLoadMore(): Boolean = false

    override fun enableRefresh(): Boolean = false
}
