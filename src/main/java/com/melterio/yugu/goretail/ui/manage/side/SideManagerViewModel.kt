/*
 * Holds the side-selection state for the manager screen: chosen category ids, side ids, category
 * objects, and side lists keyed by cate_id. The activity seeds it through initData and
 * setChoseDataMap. replaceOrAddSideByCate and removeCateSideData keep inFoodSideMap and
 * choseCateIDs in step. The search word is exposed as LiveData to drive fragment switching.
 */
package com.melterio.yugu.goretail.ui.manage.side

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.StringUtils

class SideManagerViewModel : BaseViewModel() {

    //整个页面的改动通过这两项获取。只有在页面关闭的时候，返回数据；
    val inFoodSideMap = mutableMapOf<String, List<Tb_Sides>>()

    val choseCateIDs = mutableListOf<String>()
    val choseSideIDs = mutableListOf<String>()
    private val fuzzyWord = MutableLiveData<String>()
    val choseSideCategories = mutableListOf<Tb_SideCategorys>()

    var foodName = ""

    fun initData(cateIDs: String?, sideIDs: String?, foodName: String) {
        // Splitting "a,b" gives ["a","b"], and an empty string gives [""], which is a single empty
        // id.
        cateIDs?.also { choseCateIDs.addAll(it.split(",")) }
        sideIDs?.also { choseSideIDs.addAll(it.split(",")) }
        this.foodName = foodName
    }

    fun setChoseDataMap(data: Map<String, List<Tb_Sides>>?) {
        data?.also { inFoodSideMap.putAll(it) }
    }

    fun choseByCateID(id: String): Boolean {
        return if (choseCateIDs.isNotEmpty()) {
            choseCateIDs.contains(id)
        } else {
            false
        }
    }
    val fuzzyWord_2: MutableLiveData<String>
        get() = fuzzyWord

    /**
     * A null word is stored as "", so observers receive a non-null value. getFuzzyWord can still
     * return the old word until the posted value is delivered.
     */
    fun postFuzzyWord(word: String?) {
        fuzzyWord.postValue(StringUtils.getNotNullValueWithEmpty(word))
    }

    fun getFuzzyWord(): String {
        return StringUtils.getNotNullValueWithEmpty(fuzzyWord.value)
    }


    fun getInFoodSideData(cateID: String): MutableMap<String, Tb_Sides> {
        // Re-keys the category's sides by side_id, and an unknown category gets a new empty map.
        return inFoodSideMap[cateID]?.let { List2MapUtils.convert2Map(it) { side: Tb_Sides -> side.side_id } } ?: mutableMapOf()
    }

    fun replaceOrAddSideByCate(category: Tb_SideCategorys, data: List<Tb_Sides>) {
        val cate_id = category.cate_id
        // An empty list acts as deselection; for example, replacing "c1" with [] drops it from
        // choseCateIDs, choseSideCategories and inFoodSideMap.
        if (data.isEmpty()) {
            removeCateSideData(category)
        } else {
            // Stores a copy of the list and adds the id only once.
            inFoodSideMap[cate_id] = data.toMutableList()

            if (!choseCateIDs.contains(cate_id)) {
                choseCateIDs.add(cate_id)
            }
        }
    }

    fun removeCateSideData(category: Tb_SideCategorys) {
        val cate_id = category.cate_id
        // Removal and the duplicate check in addChoseSideCategories rely on equals for
        // Tb_SideCategorys.
        choseSideCategories.remove(category)
        choseCateIDs.remove(cate_id)
        inFoodSideMap.remove(cate_id)
    }

    fun addChoseSideCategories(item: Tb_SideCategorys) {
        if (!choseSideCategories.contains(item)) {
            choseSideCategories.add(item)
        }
    }

    val newCategoryLiveData = MutableLiveData<Tb_SideCategorys>()
    fun onCreateCategorySuccess(data: Tb_SideCategorys, sideData: List<Tb_Sides>) {
        // Observers learn of the new category, and then it is marked chosen together with its
        // sides.
        newCategoryLiveData.postValue(data)
        replaceOrAddSideByCate(data, sideData)
    }
}
