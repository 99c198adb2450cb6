/*
 * Holds the category-management state that the screen's fragments share. That state is a search
 * keyword in LiveData, the chosen category ID with its loaded record, and a flag for refreshing
 * the product list. Setting choseCateID starts a background lookup that fills choseCate.
 */
package com.melterio.yugu.goretail.ui.manage.category

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesManagerViewModel : BaseViewModel() {
    /**
     * Created on first use, so the database service exists only once a lookup runs.
     */
    private val categoriesDBService by lazy { CategoriesDBService() }


    /**
     * categoriesLibraryFragment
     * 左侧分类列表需要刷新UI的民称列表
     */
    val fuzzyKeyword = MutableLiveData<String>()
    fun getFuzzyWord() = fuzzyKeyword.value
    fun postKeyWord(keyword: String) {
        fuzzyKeyword.postValue(keyword)
    }


    /**
     *categoriesLibraryFragment
     * 当前选择的分类，源数据
     */
    var choseCateID: String = ""
        set(value) {
            field = value
            // Runs on every assignment, even with an unchanged ID, so each set starts another
            // lookup.
            fillChoseCateData(value)
        }
    var choseCate: Tb_FoodCategorys? = null

    // 按ID从数据库加载所选分类
    private fun fillChoseCateData(cateID: String) {
        // Empty or null IDs load nothing, so choseCate keeps its previous record.
        if (!StringUtils.isNullOrEmpty(cateID)) {
            CoroutineUtil.ioScope.launch {
                withContext(Dispatchers.IO) {
                    choseCate = categoriesDBService.getCategoryByID(cateID)
                }
            }
        }
    }

    /**
     * 更新右边商品列表数据状态
     */
    val updateLibrary = MutableLiveData<Boolean>()
}
