/*
 * Saves an edited floor plan in two server steps and then one local write. Table changes are
 * converted by FloorPlanViewModel and pushed in one batch to the preset-table API. Only if that
 * succeeds is the canvas JSON synced as a tableCanvas restaurant setting, and only if both succeed
 * is saveInfoToDB run. Each branch ends by posting one result with the JS callbackId to
 * saveInfoLiveData, with "200" for success and "404" for failure.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.CanvasData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.SaveInfoJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.Table
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableInfoBySave
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 保存数据操作
 */
internal class SaveInfoDataWorker(
    private val infoJsData: SaveInfoJsData,
    private val model: FloorPlanViewModel,
) {
    suspend operator fun invoke() {
        val pList = StringUtils.getNotNullValueWithEmpty(infoJsData.data)
        val tableList: TableInfoBySave
        // tableInfo is a JSON string with addTable, delTable and editTable lists. A malformed
        // string makes Gson throw, and then no result is posted.
        tableList = MyApplication.gson.fromJson(infoJsData.tableInfo, TableInfoBySave::class.java)

        //添加的数据
        val addTables: List<Table> = tableList.addTable
        //删除的数据
        val delTables: List<Table> = tableList.delTable
        //编辑的数据
        val editList: List<Table> = tableList.editTable

        // Empty lists skip convertTables. Only deletions pass true as its second argument.
        val addPresetTables: List<Tb_PresetTable> = if (addTables.isNotEmpty()) model.convertTables(addTables) else emptyList()
        val delPresetTables: List<Tb_PresetTable> = if (delTables.isNotEmpty()) model.convertTables(delTables, true) else emptyList()
        val editPresetTables: List<Tb_PresetTable> = if (editList.isNotEmpty()) model.convertTables(editList) else emptyList()
        // One combined batch in add, delete, edit order goes to the API. The three separate lists
        // are kept for saveInfoToDB.
        val tables: MutableList<Tb_PresetTable> = mutableListOf()
        tables.addAll(addPresetTables)
        tables.addAll(delPresetTables)
        tables.addAll(editPresetTables)

        /**
         * 第一步更新保存服务器数据
         * 调用保存服务器REST端口
         */
        val saveData: SuspendResumeData<PushDataBean> = if (tables.isEmpty()) {
            // When nothing changed, a synthetic "200" skips the API call, but step two still saves
            // the canvas layout.
            SuspendResumeData("200")
        } else {
            model.presetTableApiService.updatePresetTable(tables)
        }
        if (saveData.success()) {
            /**
             * 第二步更新大屏所有的数据
             */
            val canvasData = CanvasData(
                restaurant_id = GlobalValueManager.getRestaurantID(),
                saveTime = MyTimeUtils.getNowTimeString(),
                canva_id = NoUtils.generateNumber(),//canvasid随机生成
                canvaJson = pList
            )
            // The same serialized CanvasData becomes the tableCanvas setting sent to the server
            // and the tableInfo given to saveInfoToDB, so both stores share one canva_id and
            // saveTime.
            val tableInfo = MyApplication.gson.toJson(canvasData)
            val baseService = model.baseApiDataService
            val param: MutableMap<String, String> = LinkedHashMap()
            param["timestamp"] = SignUtils.getTamp()
            param["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            param["restaurant_id"] = GlobalValueManager.getRestaurantID()
            param["sync_type"] = "setting"
            val gson = MyLitepalGson.customizeGson()
            val settings = mutableListOf<Tb_RestaurantSetting>()
            settings.add(
                Tb_RestaurantSetting().apply {
                    setting_type = "tableCanvas"
                    setting_content = tableInfo
                }
            )
            val content = gson.toJson(settings)
            param["sync_content"] = content

            val savInfoData: SuspendResumeData<String> =
                baseService.updateDataToService(param)
            if (savInfoData.success()) {
                // This runs after the server accepted both updates and before the local write, so
                // it happens even when saveInfoToDB reports failure.
                model.markNotInitialized()
                val saveDbSuccess = model.saveInfoToDB(tableInfo, addPresetTables, delPresetTables, editPresetTables)
                // A local database failure still posts "404", although the server already holds
                // the new tables and canvas.
                model.saveInfoLiveData.postValue(
                    SuspendResumeData(
                        if (saveDbSuccess) "200" else "404",
                        if (!saveDbSuccess) LanguageUtil.getString(R.string.failed_to_update_local_database) else "",
                        infoJsData.callbackId
                    )
                )
            } else {
                // The preset tables may already be updated on the server here; only the canvas
                // sync failed.
                model.saveInfoLiveData.postValue(
                    SuspendResumeData(
                        "404",
                        LanguageUtil.getString(R.string.failed_to_save_canvas_data),
                        infoJsData.callbackId
                    )
                )
            }
        } else {
            // This branch runs only when the batch table update failed; no canvas sync or local
            // write is attempted.
            model.saveInfoLiveData.postValue(
                SuspendResumeData(
                    "404",
                    LanguageUtil.getString(R.string.batch_synchronization_of_preset_dining_tables_failed),
                    infoJsData.callbackId
                )
            )
        }
    }
}
