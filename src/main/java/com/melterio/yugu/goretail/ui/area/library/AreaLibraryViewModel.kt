/*
 * Holds the area picker's state: the search keyword, the preselected area ID and two LiveData
 * results loaded from AreaDBService in background coroutines. requestAreaList fills areaList with
 * all areas. getAreaByFuzzyWord fills fuzzyAreaList with one page of matches.
 */
package com.melterio.yugu.goretail.ui.area.library

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.litepal.service.AreaDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AreaLibraryViewModel : BaseViewModel() {

    private val areaDBService by lazy {
        AreaDBService()
    }

    val fuzzyKeyword = MutableLiveData<String>()
    /**
     * Reads the last delivered value, so right after postKeyWord it may still hold the previous
     * keyword.
     */
    val fuzzyWord get() = fuzzyKeyword.value

    fun postKeyWord(key: String) {
        fuzzyKeyword.postValue(key)
    }

    private var choseAreaID = ""
    val choseID get() = choseAreaID

    fun setChoseAreaID(id: String) {
        choseAreaID = id
    }

    val areaList = MutableLiveData<List<Tb_Area>>()
    /**
     * The Int is the requested page index, so observers know which page the list belongs to.
     */
    val fuzzyAreaList = MutableLiveData<Pair<Int,List<Tb_Area>>>()


    fun requestAreaList() {
        CoroutineUtil.ioScope.launch {
            val list = withContext(Dispatchers.IO) {
                areaDBService.getAreaData()
            }
            areaList.postValue(list)
        }
    }

    fun getAreaByFuzzyWord(word: String?,pageIndex:Int) {
        // A null keyword skips the database and posts an empty list for that page, e.g. (2, []).
        if (word == null) {
            fuzzyAreaList.postValue(Pair(pageIndex,ArrayList()))
            return
        }

        CoroutineUtil.ioScope.launch {
            val data = withContext(Dispatchers.IO) {
                // Each page holds at most 20 rows.
                areaDBService.getAreaByFuzzy(word,pageIndex,20)
            }
            fuzzyAreaList.postValue(Pair(pageIndex,data))
        }
    }

}
