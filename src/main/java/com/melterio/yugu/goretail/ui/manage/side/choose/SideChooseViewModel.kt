/*
 * Reads side-dish categories from SideDBService on a background coroutine and publishes them
 * through two LiveData fields: one holds the full list with the given category IDs moved to the
 * front, the other holds fuzzy-search matches for a word. Results are posted, so observers get
 * them on the main thread once the query finishes.
 */
package com.melterio.yugu.goretail.ui.manage.side.choose

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SideChooseViewModel : BaseViewModel() {
    /**
     * Created on first query, then shared by both loaders.
     */
    private val sideDBService: SideDBService by lazy { SideDBService() }

    val sideCategoriesLiveData = MutableLiveData<List<Tb_SideCategorys>>()
    val fuzzySideCategoriesLiveData = MutableLiveData<List<Tb_SideCategorys>>()

    /**
     * 已经选中的配菜放在最前面
     */
    fun getSideCategoriesData(choseCateIDs: List<String> = arrayListOf()) {
        CoroutineUtil.getIoScope().launch {
            val result = withContext(Dispatchers.IO) {
                val chosen = ArrayList<Tb_SideCategorys>()
                val others = ArrayList<Tb_SideCategorys>()
                val resultData = arrayListOf<Tb_SideCategorys>()
                val allData = sideDBService.getSideCategoriesData()
                // With no chosen IDs, the list keeps the order the database returns.
                if (choseCateIDs.isNotEmpty()) {
                    allData.forEach {
                        // Example: data [A, B, C] with chosen IDs [C] yields [C, A, B], and each
                        // group keeps its database order. IDs that match no row are ignored.
                        if (choseCateIDs.contains(it.cate_id)) {
                            chosen.add(it)
                        } else {
                            others.add(it)
                        }
                    }
                    resultData.addAll(chosen)
                    resultData.addAll(others)
                } else {
                    resultData.addAll(allData)
                }
                return@withContext resultData
            }
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed.
            sideCategoriesLiveData.postValue(result)
        }
    }

    fun getSideCategoriesDataByFuzzy(word: String?) {
        // A null or empty word returns without posting, so the fuzzy LiveData keeps its previous
        // list.
        if (word == null || StringUtils.isNullOrEmpty(word)) {
            return
        }
        CoroutineUtil.getIoScope()
            .launch {
                withContext(Dispatchers.IO) {
                    val list = sideDBService.getSideCategoriesDataByFuzzy(word)
                    fuzzySideCategoriesLiveData.postValue(list)
                }

            }
    }
}
