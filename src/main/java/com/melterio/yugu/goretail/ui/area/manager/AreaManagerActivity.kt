/*
 * Shows the tables of one preset area in a six-column grid and lets the user drag them into a new
 * order, then save that order. initData passes the area id from the intent to the view model, and
 * fetchData loads the area and the first page of tables. Observers then fill the title and the
 * list. Ending a drag enables the top bar's save action, which sends the adapter's current order
 * to the view model. Any resultMessage that comes back posts an area-update event and closes the
 * screen. Area and table editors are started for a result, and a successful return refreshes this
 * screen or closes it.
 */
package com.melterio.yugu.goretail.ui.area.manager

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderPairActionBinding
import com.melterio.yugu.goretail.databinding.HeaderTipsViewBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.ui.area.modify.AreaModifyActivity
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.tables.modify.TableModifyActivity
import com.melterio.yugu.goretail.ui.tables.search.TablesAdapter
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils

class AreaManagerActivity :
    BaseListActivity<AreaManagerViewModel, Tb_PresetTable, TablesAdapter>() {

    companion object {
        /**
         * Request codes tell onActivityResult which child screen returned.
         */
        private const val REQUEST_CODE_MODIFY_AREA = 1
        private const val REQUEST_CODE_MODIFY_TABLE = 2
    }

    private val headerTipsView by lazy {
        HeaderTipsViewBinding.inflate(layoutInflater, null, false)
    }

    private val activityHeaderView by lazy {
        ComActionTopBar(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setActionTitle(R.string.save_sorting)
            setOnBackListener {
                // The discard dialog appears only once the save action has been enabled, which
                // happens after a drag ends; otherwise back closes the screen at once.
                if (afterActionEnable()){
                    showBackPressedDialog()
                }else finish()

            }
            setOnActionListener {
                // save the new table order
                showLoadingDialog()
                // The drag module rearranges contentAdapter.data in place, so this sends the order
                // currently shown on screen.
                dataViewModel.reorderingTable(contentAdapter.data)
            }
        }
    }

    private val headerView by lazy { HeaderPairActionBinding.inflate(layoutInflater, null, false) }

    override fun initView() {
        super.initView()
        val offHorizontal = DensityUtils.dp2px(20f)
        // The cast only holds while rvContent is laid out inside a SmartRefreshLayout; the list
        // gets a 20dp margin on the left and right.
        val layoutParams = viewBinding.rvContent.layoutParams as SmartRefreshLayout.LayoutParams
        layoutParams.setMargins(offHorizontal, 0, offHorizontal, 0)
        viewBinding.rvContent.layoutParams = layoutParams
        headerView.tvActionLeft.text = getString(R.string.edit_area)
        headerView.tvActionRight.text = getString(R.string.create_table)
        headerTipsView.tvTips.text = getString(R.string.long_press_on_the_table_to_perform_drag_and_drop_sorting)
        headerTipsView.tipsLine.line.visibility = View.GONE
        // Headers show in the order they are added: top bar, then the pair of actions, then the
        // tips.
        addHeaderView(activityHeaderView)
        addHeaderView(headerView.root)
        addHeaderView(headerTipsView.root)
        // Saving starts disabled, so an unchanged order cannot be submitted.
        activityHeaderView.setAfterActionEnable(false)
    }

    override fun initData() {
        super.initData()
        // Without a "data" extra the view model's initData is skipped, but fetchData still runs.
        intent?.getStringExtra("data")?.let {
            val thisAreaID = StringUtils.getNotNullValue(it, "0")
            dataViewModel.initData(thisAreaID)
            // Area id "0" hides the edit-area action and its spacer, leaving only create-table.
            if (thisAreaID == "0") {
                headerView.tvActionLeft.visibility = View.GONE
                headerView.centerSpace.visibility = View.GONE
            }
        }
        fetchData()
    }

    override fun fetchData() {
        super.fetchData()
        dataViewModel.getAreaData()
        requestContentData(1)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.areaLiveData.observe(this) {
            // The title is chosen by StringUtils.getNotNullValue from name_en, with name_cn as the
            // alternative.
            activityHeaderView.setTitle(StringUtils.getNotNullValue(it.name_en, it.name_cn))
        }
        dataViewModel.tableLiveData.observe(this) {
            // The pair holds the page index first and the table list second.
            requestContentDataSuccess(it.second.toMutableList(), it.first)
        }

        // Whatever message arrives, the loading dialog is dismissed and the screen closes.
        dataViewModel.resultMessage.observe(this) {
            EvenDataUtil.postEven(EvenDataUtil.REQUESTING_AREA_UPDATE)
            dismissLoadingDialog()
            finish()
        }
    }

    override fun initEven() {
        super.initEven()
        headerView.tvActionLeft.setOnClickListener {
            Intent(this, AreaModifyActivity::class.java).apply {
                // Mode 1 with the area id in "data1" opens the area editor for this area.
                putExtra("data", 1)//编辑
                putExtra("data1", dataViewModel.getThisAreaID())
                startActivityForResult(this, REQUEST_CODE_MODIFY_AREA)
            }
        }

        headerView.tvActionRight.setOnClickListener {
            Intent(this, TableModifyActivity::class.java).apply {
                // Mode 0 opens the table editor to create a table, with the area id passed in
                // "data2".
                putExtra("data", 0)
                putExtra("data2", dataViewModel.getThisAreaID())
                startActivityForResult(this, REQUEST_CODE_MODIFY_TABLE)
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(this, 6)

    override fun createContentAdapter(): TablesAdapter = TablesAdapter().apply {
        setOnItemClickListener { adapter, view, position ->
            val table = getItem(position)
            Intent(this@AreaManagerActivity, TableModifyActivity::class.java).apply {
                // Mode 1 edits the clicked table: its desktop_id goes in "data1" and its area id,
                // as a string, in "data2".
                putExtra("data", 1)
                putExtra("data1", table.desktop_id)
                putExtra("data2", table.area_id.toString())
                startActivityForResult(this, REQUEST_CODE_MODIFY_TABLE)
            }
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

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // Every drag end enables saving, even one that puts the table back where it was.
                activityHeaderView.setAfterActionEnable(true)
            }
        })
    }

    override fun requestContentData(newPageIndex: Int) {
        dataViewModel.requestTablesInArea(newPageIndex)
    }

    override fun getActivityDataViewModelClass(): Class<AreaManagerViewModel> =
        AreaManagerViewModel::class.java

    private fun showBackPressedDialog(){
        ConfirmSecondaryDialog().apply {
            // The dialog is shown before the tips, button texts and callback are set on it.
            showNow(supportFragmentManager,null)
            setTips(R.string.discard_all_changes)
            setCancelText(R.string.back)
            setConfirmText(R.string.Discard)
            setOnConfirmCallBack {
                finish()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns are handled; cancelled child screens change nothing here.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_MODIFY_AREA -> {
                    // Any non-null result from the area editor closes this screen, and a null
                    // result reloads only the area header.
                    if (data != null) {
                        val isDeleteThis = data.getBooleanExtra("resultData", false)
                        finish()
                    }else{
                        dataViewModel.getAreaData()
                    }
                }
                REQUEST_CODE_MODIFY_TABLE -> {
                    // After a table is created or edited, the list reloads from the first page.
                    requestContentData(1)
                }
            }
        }
    }
}
