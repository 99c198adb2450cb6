/*
 * Loads one area record from the local database and lets the screen compare or check a new name.
 * It sends rename or delete requests to the server and then mirrors them locally. getAreaDataByID
 * must run first, because it caches the loaded record in area, which save, delete, checkDataChange
 * and getAreaID all read. Work runs on CoroutineUtil.ioScope, and outcomes are reported through
 * postResult, posDBErrorMsg and posApiErrorMsg.
 */
package com.melterio.yugu.goretail.ui.area.modify

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.litepal.service.AreaDBService
import com.melterio.yugu.goretail.litepal.service.PresetTableDBService
import com.melterio.yugu.goretail.ui.tabs.service.TabsTableApiDataService
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AreaModifyViewModel : BaseViewModel() {

    private val areaDBService by lazy { AreaDBService() }
    private val tableDBService by lazy { PresetTableDBService() }

    private val tabsTableApiDataService by lazy { TabsTableApiDataService() }

    private var modifyAreaID: String = ""
    val areaLiveData: MutableLiveData<Tb_Area> = MutableLiveData()

    /**
     * Holds an empty Tb_Area until the load finishes, so calls made before then act on that empty
     * object.
     */
    private var area: Tb_Area = Tb_Area()

    fun getAreaDataByID(id: String) {
        modifyAreaID = id
        CoroutineUtil.ioScope.launch {
            // If the lookup returns null, area and areaLiveData are left as they were.
            withContext(Dispatchers.IO) {
                areaDBService.getAreaDataByID(modifyAreaID)
            }?.let {
                area = it
                areaLiveData.postValue(it)
            }
        }
    }

    fun checkDataChange(newName: String): Boolean {
        // Only name_en is compared; a change to area_name alone is not detected.
        return newName != area.name_en
    }

    fun checkAreaDefined(newName: String): Tb_Area? {
        // Runs on the caller's thread rather than on ioScope.
        return areaDBService.checkAreaDefined(newName)
    }


    fun getAreaID(): String? {
        return area.area_id
    }

    fun save(newName: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Works on a copy, so the cached area only gains the new id once the server
                // answers with a sync_id.
                var obj = SerializationUtils.cloneObject(area) as Tb_Area
                obj.name_en = newName
                obj.area_name = newName
                val data = tabsTableApiDataService.updateTableArea(obj)

                if (data.success()) {
                    (data.data as PushDataBean?)?.data?.let {
                        it.first()?.let { tag ->
                            tag.sync_id?.let { newID ->
                                modifyAreaID = newID
                                // The server's sync_id becomes both area_id and sort_num of the
                                // record that createAreaItem stores locally.
                                area.area_id = newID
                                obj.area_id = newID
                                obj.sort_num = newID
                                if (areaDBService.createAreaItem(obj)) {
                                    // result code 1: area saved
                                    postResult(1)
                                } else {
                                    posDBErrorMsg()
                                }
                            }
                        }
                    }
                        ?: let {
                            posApiErrorMsg(data.errorMsg)
                        }
                } else {
                    posApiErrorMsg(data.errorMsg)
                }
            }
        }
    }

    fun delete() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The remote update is sent with is_delete "1" on the copy; the cached area stays
                // unmarked.
                var obj = SerializationUtils.cloneObject(area) as Tb_Area
                obj.is_delete = "1"
                // Gives the copy the cached row's database id.
                obj.assignBaseObjId(area.id)

                val data = tabsTableApiDataService.updateTableArea(obj)
                if (data.success()) {
                    // The preset tables for this area are removed only after the area row itself
                    // is deleted.
                    if (areaDBService.deleteArea(obj.area_id)) {
                        tableDBService.deleteArea(obj.area_id)
                        // result code 2: area deleted
                        postResult(2)
                    } else {
                        posDBErrorMsg()
                    }
                } else {
                    // Unlike save, no server message is passed on here.
                    posApiErrorMsg()
                }

            }
        }
    }
}
