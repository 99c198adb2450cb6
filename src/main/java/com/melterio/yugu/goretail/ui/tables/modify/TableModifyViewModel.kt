/*
 * Loads a preset table and its area from local storage for an edit screen and publishes them
 * through LiveData. It then sends renames, area moves and deletions to the remote API before
 * mirroring the result in the local database. getTableData must run first: it records the
 * requested IDs and fills the table and area fields that save, delete, checkDataChange and
 * getAreaID read. Outcomes are reported through postResult or the error posters.
 */
package com.melterio.yugu.goretail.ui.tables.modify

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.litepal.service.AreaDBService
import com.melterio.yugu.goretail.litepal.service.PresetTableDBService
import com.melterio.yugu.goretail.ui.tabs.service.TabsTableApiDataService
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils.Companion.getNotNullValueWithEmpty
import com.melterio.yugu.goretail.utils.StringUtils.Companion.isNullOrEmpty
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TableModifyViewModel : BaseViewModel() {
    private val presetTableDBService by lazy {
        PresetTableDBService()
    }
    private val areaDBService by lazy {
        AreaDBService()
    }
    private val tabsTableApiDataService by lazy {
        TabsTableApiDataService()
    }

    private var tableID = ""
    /**
     * Area ID passed to getTableData; checkDataChange compares it with the loaded area's ID.
     */
    private var areaID = "0"
    /**
     * Both start as empty instances and are replaced only when a database lookup returns a record.
     */
    private var table = Tb_PresetTable()
    private var area = Tb_Area()

    private val tableLiveData = MutableLiveData<Tb_PresetTable>()
    private val areaLiveData = MutableLiveData<Tb_Area>()


    fun getTableData(tableId: String, areaId: String) {
        tableID = tableId
        areaID = areaId
        CoroutineUtil.ioScope.launch {
            // getArea runs inside this block, so its lookup also stays on the IO dispatcher, and
            // it runs even when no table was found.
            withContext(Dispatchers.IO) {
                presetTableDBService.getPresetTableByID(
                    tableID
                )?.apply {
                    table = this
                    tableLiveData.postValue(table)
                }
                getArea(areaID)
            }
        }
    }

    fun getArea(areaId: String) {
        // A null lookup keeps the previous area and posts nothing.
        areaDBService.getAreaDataByID(areaId)?.apply {
            area = this
            areaLiveData.postValue(area)
        }
    }

    fun getAreaID(): String {
        return getNotNullValueWithEmpty(area.area_id)
    }

    fun checkTableDefined(newName: String): Boolean {
        return presetTableDBService.checkNumberDefined(newName)
    }

    fun checkDataChange(newName: String): Boolean {
        // Example: loaded number "A1" with areaID equal to area.area_id gives false for "A1" and
        // true for "A2".
        return newName != getNotNullValueWithEmpty(table.number) || areaID != area.area_id
    }

    fun save(newName: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Edits go onto a clone, so the loaded table stays unchanged if the API call
                // fails.
                val tempTable = (SerializationUtils.cloneObject(table) as Tb_PresetTable).apply {
                    number = newName
                    // Ties the clone to the loaded record's id so the local write refers to that
                    // record.
                    assignBaseObjId(table.id)
                    // Only a real area ID replaces the clone's value: "5" sets area_id to 5, while
                    // "0" or empty keeps the existing one.
                    if (!area.area_id.isNullOrEmpty() && "0" != area.area_id) {
                        area_id = area.area_id?.toInt()
                    }
                }
                val data = tabsTableApiDataService.updatePresetTable(
                    arrayListOf(tempTable)
                )
                if (data.success()) {
                    // The first returned item's sync_id becomes desktop_id; a successful response
                    // without one is reported as an API error.
                    val syncId = data.data?.data?.firstOrNull()?.sync_id
                    if (syncId != null) {
                        tempTable.desktop_id = syncId
                        if (presetTableDBService.createPresetTable(tempTable)) {
                            postResult(1)
                        } else {
                            posDBErrorMsg()
                        }
                    } else {
                        posApiErrorMsg()
                    }
                } else {
                    posApiErrorMsg()
                }
            }
        }
    }

    fun delete() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Deletion is sent as an update with is_delete set to "1". The local row is
                // removed by desktop_id only after the server accepts it.
                val tempTable = SerializationUtils.cloneObject(table) as Tb_PresetTable
                tempTable.is_delete = "1"
                tempTable.assignBaseObjId(table.id)
                val data = tabsTableApiDataService.updatePresetTable(
                    arrayListOf(tempTable)
                )
                if (data.success()) {
                    if (presetTableDBService.deletePresetTable(tempTable.desktop_id)) {
                        postResult(1)
                    } else {
                        posDBErrorMsg()
                    }
                } else {
                    posApiErrorMsg()
                }
            }
        }
    }

    /**
     * Values arrive via postValue from background threads, so observers see them on the main
     * thread.
     */
    fun getAreaLiveData(): MutableLiveData<Tb_Area> {
        return areaLiveData
    }

    fun getTableLiveData(): MutableLiveData<Tb_PresetTable> {
        return tableLiveData
    }
}
