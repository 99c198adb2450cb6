/*
 * Loads table areas from local storage, pages preset tables by a fuzzy search word, and sends area
 * reordering to a remote API while copying successful updates locally. Each operation runs on the
 * IO scope and publishes through postValue, so it can be called from the main thread.
 */
package com.melterio.yugu.goretail.ui.tables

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

class TablesLibraryViewModel : BaseViewModel() {

    //区域 本地数据操作
    private val tableAreaDBService by lazy { AreaDBService() }

    private val presetTableDBService by lazy { PresetTableDBService() }

    //桌台区域 接口数据操作
    private val tabsTableApiDataService by lazy { TabsTableApiDataService() }

    val contentLiveData = MutableLiveData<List<Tb_Area>>()
    val fuzzyTables = MutableLiveData<Pair<Int, List<Tb_PresetTable>>>()


    fun initData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val areaList = tableAreaDBService.getAreaData().toMutableList()
                // An extra area, named from the undefined-area string, is appended after the
                // stored areas.
                areaList.add(
                    Tb_Area(
                        name_en = LanguageUtil.getString(R.string.undefined_area)
                    )
                )
                contentLiveData.postValue(areaList)
            }
        }
    }


    /**
     * @param word 模糊检索字符
     * @param pageIndex 页码
     */
    fun getTablesByFuzzyWord(word: String?, pageIndex: Int) {
        if (word == null) {
            // A null word posts an empty list for the requested page without querying.
            return fuzzyTables.postValue(Pair(pageIndex, arrayListOf()))
        }
        val pageSize = 20
        CoroutineUtil.ioScope.launch {
            val list = withContext(Dispatchers.IO) {
                presetTableDBService.getPresetTableByFuzzy(word, pageIndex, pageSize)
            }
            // The page index travels with the results so observers know which page they belong to.
            fuzzyTables.postValue(Pair(pageIndex, list))

        }
    }

    /**
     * 调整区域顺序
     */
    fun reorderingArea(areaList: List<Tb_Area>) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                areaList.forEachIndexed { index, tb_area ->
                    if (tb_area.area_id != "0") {
                        tb_area.sort_num = index.toString()
                        tb_area.area_name = tb_area.name_en
                        val bean = tabsTableApiDataService.updateTableArea(tb_area)
                        if (bean.success())
                            // The local sort changes only when the API reports success; a failure
                            // leaves that area's local order as it was and the loop continues.
                            tableAreaDBService.updateAreaSort(tb_area.area_id, tb_area.sort_num)
                    }
                }
                // Posted once after the loop, whether or not individual updates failed.
                postResult(1)
            }
        }

    }

}
