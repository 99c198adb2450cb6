/*
 * Shows a five-column grid of preset tables that match a search keyword held in an activity-scoped
 * view model. When the keyword changes, the fragment either clears the list or asks its own view
 * model for page 1. That model's fuzzyTables results, a page number paired with tables, are fed
 * back into the base list. Tapping a table opens TableModifyActivity through a result launcher,
 * and either a successful result or an area-update event reloads page 1.
 */
package com.melterio.yugu.goretail.ui.tables.search

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.fragment.BaseListFragment

import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.ui.tables.TablesLibraryViewModel
import com.melterio.yugu.goretail.ui.tables.library.TablesAreaLibraryViewModel
import com.melterio.yugu.goretail.ui.tables.modify.TableModifyActivity
import com.melterio.yugu.goretail.utils.StringUtils

class TablesSearchFragment : BaseListFragment<Tb_PresetTable, TablesAdapter>() {

    private val activityViewModel by lazy {
        injectActivityViewModel(TablesAreaLibraryViewModel::class.java)
    }

    private val selfViewModel by lazy {
        injectSelfViewModel(TablesLibraryViewModel::class.java)
    }

    override fun initData() {
        super.initData()

        // The launcher is registered here, ahead of any click, because onItemClickListener uses
        // the lateinit launcher and would throw if it were still unset.
        modifyTableLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                requestContentData(1)
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.fuzzyKeyword.observe(this) {
            if (StringUtils.isNullOrEmpty(it)) {
                // A null or blank keyword shows an empty first page without querying the view
                // model.
                requestContentDataSuccess(ArrayList(), 1)
            } else {
                requestContentData(1)
            }
        }
        selfViewModel.fuzzyTables.observe(this) {
            // first is the page index and second the matching tables; the tables are copied into a
            // mutable list for the base class.
            requestContentDataSuccess(it.second.toMutableList(), it.first)
        }
    }

    override fun createContentAdapter() = TablesAdapter().apply {
        setOnItemClickListener { _, view, position ->
            this@TablesSearchFragment.onItemClickListener(position, view)
        }
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val table = contentAdapter.getItem(position)
        val intent = Intent(mContext, TableModifyActivity::class.java)
        // opens the table editor in mode 1
        intent.putExtra(DATA, 1)
        intent.putExtra(DATA_1, table.desktop_id)
        // The area id is sent as a String, while desktop_id is passed as it stands.
        intent.putExtra(DATA_2, table.area_id.toString())
        modifyTableLaunch.launch(intent)
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(mContext, 5)

    override fun requestContentData(pageIndex: Int) {
        // Reads fuzzyWord from the activity model at call time, so reloads after an edit or an
        // event reuse the last search word.
        selfViewModel.getTablesByFuzzyWord(activityViewModel.fuzzyWord, pageIndex)
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        // reload the first page when event 2579 arrives
        if (event.code == EvenDataUtil.REQUESTING_AREA_UPDATE) {
            requestContentData(1)
        }
    }

    /**
     * Returning true subscribes this fragment to the event bus so that onEvenMsgCome can see the
     * area-update code.
     */
    override fun evenBusEnable() = true

    private lateinit var modifyTableLaunch: ActivityResultLauncher<Intent>
}
