/*
 * Loads one area and its preset tables for display, and saves a new table order. initData sets the
 * area ID that every other method reads, and the ID stays empty until it is called. Each loader
 * queries the local database on a background coroutine and posts the result to LiveData.
 * Reordering renumbers the tables, sends them to the remote API, and writes them to the local
 * database only after the API reports success.
 */
package com.melterio.yugu.goretail.ui.area.manager

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.litepal.service.AreaDBService
import com.melterio.yugu.goretail.litepal.service.PresetTableDBService
import com.melterio.yugu.goretail.ui.tabs.service.TabsTableApiDataService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AreaManagerViewModel : BaseViewModel() {
    private val presetTableDBService by lazy {
        PresetTableDBService()
    }

    private val areaDBService by lazy {
        AreaDBService()
    }

    private val tabsTableApiDataService by lazy {
        TabsTableApiDataService()
    }

    val areaLiveData = MutableLiveData<Tb_Area>()
    val tableLiveData = MutableLiveData<Pair<Int, List<Tb_PresetTable>>>()

    private var areaID: String = ""

    fun initData(areaID: String) {
        this.areaID = areaID
    }

    fun getAreaData() {
        CoroutineUtil.ioScope.launch {
            val area = withContext(Dispatchers.IO) {
                var area = areaDBService.getAreaDataByID(areaID)
                // If no stored area matches the ID, a placeholder named with the localized
                // undefined-area string is posted, so observers never receive null.
                area = if (area == null) {
                    Tb_Area(
                        name_en = LanguageUtil.getString(R.string.undefined_area)
                    )
                } else {
                    area
                }
                area
            }

            areaLiveData.postValue(area)
        }
    }

    fun requestTablesInArea(pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            val tables = withContext(Dispatchers.IO) {
                // Pages hold 20 tables each.
                presetTableDBService.getPresetTableByAreaID(areaID, pageIndex, 20)
            }

            // The page index travels with the list so observers know which page was loaded.
            tableLiveData.postValue(Pair(pageIndex, tables))
        }
    }

    /**
     * 重新排序
     */
    fun reorderingTable(tables: List<Tb_PresetTable>) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                tables.forEachIndexed { index, it ->
                    it.sort_num = (index + 1).toString()
                    // Sets the LitePal object ID to the table's own ID, so the later save updates
                    // existing rows.
                    it.assignBaseObjId(it.id)
                }

                val result = tabsTableApiDataService.updatePresetTable(tables)

                // On an API failure, the local rows keep their old order and the API error message
                // is posted.
                if (result.success()) {
                    val saveResult = presetTableDBService.saveAllTables(tables)
                    if (saveResult) {
                        //操作成功
                        postResult(1)
                    } else {
                        posDBErrorMsg()
                    }
                } else {
                    posApiErrorMsg(result.errorMsg)
                }
            }
        }
    }

    fun getThisAreaID() = areaID

}
