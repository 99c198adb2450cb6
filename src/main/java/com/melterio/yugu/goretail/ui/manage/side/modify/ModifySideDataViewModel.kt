/*
 * Backs a screen that edits one side-dish category, its side items and the set of foods the
 * category is applied to. A category is created or assigned into sideCategory, and the setters
 * then change it in place. getSideData loads the food IDs already linked to the category into
 * applySetFoodIDs, and replaceAllApplySetFoodIDs swaps in a new selection. applySetToFoodData
 * writes the category into each selected food's side_content JSON and strips it from foods that
 * are no longer selected. It posts the changed foods to the server first, and only after that
 * succeeds does it update local food flags and Tb_NewSide rows and post confirmSuccessLiveData.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.NewSideContent
import com.melterio.yugu.goretail.entity.SideListBean
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_NewSide
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.manage.service.SideApiDataService
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifySideDataViewModel : BaseViewModel() {

    /**
     * Read once, on first use. It is converted with toInt() for new Tb_NewSide rows, so it must be
     * a numeric string or that conversion throws.
     */
    private val restaurantID by lazy { MyMMKVUtils.getRestaurantId() }
    internal val sideDBService by lazy { SideDBService() }
    private val productDBService by lazy { ProductDBService() }
    internal val sideApiDataService by lazy { SideApiDataService() }
    private val productApiDataService by lazy { ProductApiDataService() }

    val sideDataLiveData = MutableLiveData<MutableList<Tb_Sides>>()

    //side组
    val sideCategoryLiveData = MutableLiveData<Tb_SideCategorys>()
    /**
     * Must be assigned, by createSideCategory or by a caller, before any setter, convertSubName or
     * applySetToFoodData runs, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var sideCategory: Tb_SideCategorys

    //食物数量
    val foodCountLiveData = MutableLiveData<Int>()

    /**
     * Posts the category and the submitted side list when applying finished without error, or when
     * there was nothing to submit.
     */
    val confirmSuccessLiveData by lazy { MutableLiveData<DataEntity2<Tb_SideCategorys, List<Tb_Sides>>>() }

    /**
     * Holds sides passed to markSideToDelete, already flagged is_delete = "1"; nothing in this
     * class persists them.
     */
    internal val beenDeleteSide = ArrayList<Tb_Sides>()
    /**
     * Food IDs, as strings, that the category should be applied to. Every access in this class
     * locks on the set itself, because IO coroutines and UI calls both touch it.
     */
    internal val applySetFoodIDs: MutableSet<String> by lazy { mutableSetOf<String>() }

    /**
     * Builds a new unsaved category with a fresh mark_id. cate_name is set only when name is
     * non-null; otherwise it keeps the default from Tb_SideCategorys.
     */
    fun createSideCategory(name: String? = null) {
        sideCategory = Tb_SideCategorys().apply {
            name?.let { cate_name = it }
            mark_id = NoUtils.generatNewSideNumber()
            restaurant_id = MyMMKVUtils.getRestaurantId()
        }
        sideCategoryLiveData.postValue(sideCategory)
    }

    /**
     * Starts two independent coroutines, so there is no ordering between loading side data and
     * loading the applied food IDs.
     */
    fun getSideData(cateID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                getSideDataInIo(cateID)
            }
        }

        getFoodIDsBeApplySet(cateID)
    }

    private fun getFoodIDsBeApplySet(cateID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val newSides = getNewSidesByCateID(cateID)
                val loadedFoodIDs = newSides.map { it.food_id.toString() }
                // Clearing and refilling under one lock means readers never see a half-cleared
                // set, and the posted count matches what was just stored.
                synchronized(applySetFoodIDs) {
                    applySetFoodIDs.clear()
                    applySetFoodIDs.addAll(loadedFoodIDs)
                    foodCountLiveData.postValue(applySetFoodIDs.size)
                }
            }
        }
    }

    internal suspend fun getNewSidesByCateID(cateID: String): List<Tb_NewSide> {
        return sideDBService.getNewSidesByCateID(cateID)
    }

    //region 设置cate的相关属性
    fun setCateName(name: String) {
        sideCategory.cate_name = name
    }

    /**
     * Turning "required" on also sets the minimum to "1", and turning it off resets the minimum to
     * "0", so an explicit setMinSelectCount must come after this call.
     */
    fun setRequestStatus(isOn: Boolean) {
        sideCategory.apply {
            forced_select = if (isOn) "1" else "0"
        }.also {
            if (isOn) {
                it.forced_select_num = "1"
            } else {
                it.forced_select_num = "0"
            }
        }
    }

    /**
     * Counts are stored as raw strings; convertSubName parses them when it builds the summary
     * text.
     */
    fun setMinSelectCount(count: String) {
        sideCategory.forced_select_num = count
    }

    fun setMaxSelectCount(count: String) {
        sideCategory.choose_num = count
    }

    fun setMultipleQua(isOn: Boolean) {
        sideCategory.apply {
            multiple_choice = if (isOn) "1" else "0"
        }
    }
    //endregion

    fun markSideToDelete(sides: Tb_Sides) {
        // Mutates the caller's object and records it; no database or server call happens here.
        sides.is_delete = "1"
        beenDeleteSide.add(sides)
    }

    fun updateDataToService(sideData: List<Tb_Sides>) {

        // Fire-and-forget: the call returns before the IO work completes.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                updateSideDataToService(sideData)
            }
        }
    }

    fun deleteAllData(sideData: List<Tb_Sides>) {
        // Fire-and-forget like updateDataToService: the call returns before the work completes.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                deleteAllSideData(sideData)
            }
        }
    }

    /**
     * 将该分类的配菜应用到选中的食物上，并从未选中的食物中移除，提交到pos成功后保存到本地
     */
    internal suspend fun applySetToFoodData(cateID: String,sideData: List<Tb_Sides>) {

        //取出全部的旧数据
        val oldNewSides = sideDBService.getNewSidesByCateID(cateID)
        //到pos提交的foods
        val submitFoods = arrayListOf<Tb_Foods>()
        //到本地的newSide
        val newSideToDBData = arrayListOf<Tb_NewSide>()

        // Starts true and is ANDed with each has_side group's result, so one failed group keeps it
        // false.
        var updateFoodSuccess = true
        var updateSideSuccess: Boolean

        // Works on a snapshot, so selection changes from the UI during this pass do not affect it.
        val applyFoodIDs = synchronized(applySetFoodIDs) { applySetFoodIDs.toSet() }
        // An empty selection means the category is removed from every food that previously had it.
        if (applyFoodIDs.isEmpty()) {
            handleBeRemoveSideData(oldNewSides, cateID, submitFoods, newSideToDBData)
        } else {//添加或者修改

            LogByDBUtil.recordByDebug("applySetFoodIDs = " + GsonUtils.toJson(applyFoodIDs),"上传规格")

            //新配菜，转换成表格
            val cloneSideDataMap = List2MapUtils.convert2Map(sideData, getKey = { it.side_id })
            // The edited sides in their given order, with side_sort numbered 1..n.
            val newItemList = convertFoodSideData(sideData)

            // The category's block, used both as the block appended to existing rows and as the
            // only block of foods that have no Tb_NewSide row yet.
            val newSideContent = NewSideContent().apply {
                side_list = newItemList
                side_type = cateID
            }
            val newSideContentList = arrayListOf(newSideContent)
            val newSideContentListJson = MyApplication.gson.toJson(newSideContentList)

            LogByDBUtil.recordJsonByDebug(newSideContentListJson,"上传规格 sideContentJson")

            // IDs are comma-joined because the DB lookups take a single comma-separated string.
            val foodIDs = applyFoodIDs.joinToString(",") { it }
            val foods = productDBService.getFoodsByIDs(foodIDs)
            val foodMap = List2MapUtils.convert2Map(foods, getKey = { it.food_id })
            // Existing Tb_NewSide rows of the selected foods; selected foods without a row are
            // handled in the final loop.
            val modifySideData = sideDBService.getSideDataByFoodIDs(foodIDs = foodIDs)

            for (modifySide in modifySideData) {
                // side_content is a JSON list of NewSideContent blocks, one block per category.
                val sideDataContentList = GsonUtils.fromJson<MutableList<NewSideContent>>(
                    modifySide.side_content,
                    object : TypeToken<MutableList<NewSideContent>>() {}.type
                )
                val validSideDataContentList = ArrayList<NewSideContent>()
                //移除空的类型
                for (it in sideDataContentList) {
                    // Blocks whose side_type is "0" are dropped, so the rewritten content no
                    // longer contains them.
                    if (it.side_type != "0") {
                        validSideDataContentList.add(it)
                    }
                }

                var hasSide4ModifyFood = false

                for (validSideContent in validSideDataContentList) {
                    // Syncs the matching block: for example, the food has sides A and B and the
                    // category now holds B and C, so B is repriced, A is removed and C is
                    // appended.
                    if (validSideContent.side_type == cateID) {
                        //修改

                        LogByDBUtil.recordByDebug("food_id = ${modifySide.food_id} - "+ GsonUtils.toJson(validSideContent.side_list),"修改旧食物配菜")

                        //移除食物里已被删除的side数据，修改价格
                        val mutableIterator = validSideContent.side_list.iterator()
                        while (mutableIterator.hasNext()){
                            val sideListBean = mutableIterator.next()
                            val modifySide2 = cloneSideDataMap[sideListBean.side_id]
                            //如果存在当前食物中，那么就修改价格
                            if(null != modifySide2){
                                sideListBean.side_price = modifySide2.price
                            }else{
                                //删除
                                mutableIterator.remove()
                            }
                        }

                        //食物里还没有的配菜，添加到食物上
                        for (item in newItemList) {
                            // Duplicates are judged by side_id; appended items keep the side_sort
                            // they got in newItemList.
                            var canAdd = true
                            for (item2 in validSideContent.side_list) {
                                if (item2.side_id == item.side_id) {
                                    canAdd = false
                                }
                            }
                            if (canAdd) {
                                validSideContent.side_list.add(item)
                            }
                        }

                        hasSide4ModifyFood = true

                    } else {
                        // Items of other categories get side_type_id restamped from their block's
                        // side_type.
                        val sideType = validSideContent.side_type
                        validSideContent.side_list.forEach {
                            it.side_type_id = validSideContent.side_type
                            LogByDBUtil.recordByDebug("side_type_id = $sideType")
                        }
                    }
                }

                //是否将该类别的side添加到这个配菜
                if (!hasSide4ModifyFood) {
                    // The food had no block for this category, so the full category block is
                    // appended.
                    validSideDataContentList.add(newSideContent)
                }

                modifySide.side_content = MyApplication.gson.toJson(validSideDataContentList)

                // side_type is a comma list of category IDs and the ID is appended only when
                // missing: with cateID "12", "" becomes "12" and "3" becomes "3,12".
                if (!modifySide.side_type.split(",").contains(cateID)) {
                    modifySide.side_type = if (modifySide.side_type.isBlank()) cateID else "${modifySide.side_type},$cateID"
                }

                // A row whose food is missing from the food table is not submitted, but the row is
                // still saved locally.
                val modifyFood = foodMap[modifySide.food_id.toString()]
                modifyFood?.also {

                    val hasSide = validSideDataContentList.isNotEmpty()

                    val sideList = ArrayList<SideListBean>()
                    validSideDataContentList.forEach {
                        sideList.addAll(it.side_list)
                    }
                    it.has_side = if (hasSide) "1" else "0"
                    // food_side is the flattened list of the items from every remaining block.
                    it.food_side = if (hasSide) MyApplication.gson.toJson(sideList) else "[]"
                    it.food_type = "food"
                    submitFoods.add(it)
                }
            }

            //将之前的配菜重新记录进去，再对比未出现的修改菜品id后的数据
            newSideToDBData.addAll(modifySideData)

            //拿出所有被设置了配菜应用的食物id
            val modifyFoodIDs = modifySideData.joinToString(",") { it.food_id.toString() }
            //如果有旧数据，那么就与更新后的配菜应用比对，得出要应用的food和side
            if (oldNewSides.isNotEmpty()) {
                // Old rows whose food is no longer selected have this category stripped from them.
                val notApplySideToFoodSideData = ArrayList<Tb_NewSide>()
                oldNewSides.forEach {
                    if (!applyFoodIDs.contains(it.food_id.toString())) {
                        notApplySideToFoodSideData.add(it)
                    }
                }
                handleBeRemoveSideData(notApplySideToFoodSideData, cateID, submitFoods, newSideToDBData)
            }

            //最后一步，遍历所有食物，只要不是在modifyFoodIDs里的，就直接应用
            foods.forEach {
                // Selected foods without an existing row get a new row holding only this category,
                // with menu_id 0; toInt() throws on a non-numeric food_id.
                val foodID = it.food_id
                if (!modifyFoodIDs.split(",").contains(foodID)) {
                    val newSide = Tb_NewSide().apply {
                        food_id = foodID.toInt()
                        menu_id = 0
                        restaurant_id = restaurantID.toInt()
                        side_type = cateID
                        side_content = newSideContentListJson
                    }
                    newSideToDBData.add(newSide)

                    it.has_side = "1"
                    it.food_side = MyApplication.gson.toJson(newSideContent.side_list)
                    it.food_type = "food"
                    submitFoods.add(it)
                }
            }
        }

        //pos提交食物food到服务器
        if (submitFoods.isEmpty()) {
            // Nothing to post, so success is reported immediately and no local rows are written.
            confirmSuccessLiveData.postValue(DataEntity2(sideCategory, sideData))
        } else {
            // The server goes first, so a rejected request leaves the local food and side tables
            // untouched.
            val postFoodDataResult = productApiDataService.updateFoods(submitFoods)
            if (postFoodDataResult.success()) {

                //本地修改食物的属性
                val foodGroupMap = LinkedHashMap<String, MutableList<Tb_Foods>>()
                // Groups by has_side, so updateSideByFoodIDs runs once per flag value with that
                // group's IDs.
                List2MapUtils.groupBy2Map(foodGroupMap, submitFoods) { it.has_side }
                for ((key, value) in foodGroupMap) {
                    val foodIDs = value.joinToString(",") { it.food_id }
                    updateFoodSuccess = productDBService.updateSideByFoodIDs(key == "1", foodIDs) && updateFoodSuccess
                }

                 //保存newSide表格
                updateSideSuccess = sideDBService.saveAllNewSides(newSideToDBData)

                if (updateFoodSuccess && updateSideSuccess) {
                    confirmSuccessLiveData.postValue(DataEntity2(sideCategory, sideData))
                } else {
                    // The server accepted the foods, but a local write failed.
                    posDBErrorMsg()
                }
            } else {
                // The server rejected the foods; no local writes were attempted.
                posApiErrorMsg()
            }
        }
    }

    /**
     * Strips cateID from the given rows whose side_type contains it, recomputes each food's side
     * fields, and appends the foods to submitFoods and the rows to newSideToDBData. An empty input
     * adds nothing.
     */
    private fun handleBeRemoveSideData(oldNewSideData: List<Tb_NewSide>, cateID: String, submitFoods: ArrayList<Tb_Foods>, newSideToDBData: ArrayList<Tb_NewSide>) {
        if (oldNewSideData.isNotEmpty()) {

            // Only these rows are changed and saved; the rest of the input is ignored.
            val itemList = oldNewSideData.filter {
                it.side_type.contains(cateID)
            }

            val oldFoodIDs = itemList.joinToString(",") { it.food_id.toString() }
            val oldFoodData = productDBService.getFoodsByIDs(oldFoodIDs)
            val oldFoodDataMap = List2MapUtils.convert2Map(oldFoodData, getKey = { it.food_id })

            itemList.forEach { tb_new_side ->
                val sideDataList = MyApplication.gson.fromJson<MutableList<NewSideContent>>(
                    tb_new_side.side_content,
                    object : TypeToken<MutableList<NewSideContent>>() {}.type
                )
                // Every block of this category is removed, and blocks of other categories are
                // kept.
                val newSideContentList = sideDataList.filter {
                    it.side_type == cateID
                }
                //all remove
                sideDataList.removeAll(newSideContentList)
                // Rebuilds the comma list without cateID; it is written back only when blocks
                // remain.
                val side_type_id = tb_new_side.side_type.split(",").toMutableList()
                side_type_id.remove(cateID)

                val hasSide = sideDataList.isNotEmpty()
                val sideList = ArrayList<SideListBean>()
                sideDataList.forEach { newSideContent ->
                    newSideContent.side_list.forEach { sideListBean ->
                        sideListBean.side_type_id = newSideContent.side_type
                        LogByDBUtil.recordByDebug("side_type_id2 = ${newSideContent.side_type}")
                    }
                    sideList.addAll(newSideContent.side_list)
                }
                oldFoodDataMap[tb_new_side.food_id.toString()]?.also { tb_food ->
                    tb_food.food_type = "food"
                    // lang_id is cleared on each food before it is submitted.
                    tb_food.lang_id = ""
                    tb_food.has_side = if (hasSide) "1" else "0"
                    tb_food.food_side = if (hasSide) MyApplication.gson.toJson(sideList) else "[]"
                    submitFoods.add(tb_food)
                }

                // When no blocks remain, the row keeps existing with content "[]" and an empty
                // side_type instead of being deleted.
                if (hasSide) {
                    tb_new_side.side_content = MyApplication.gson.toJson(sideDataList)
                    tb_new_side.side_type = side_type_id.joinToString(",") { it }
                } else {
                    tb_new_side.side_content = "[]"
                    tb_new_side.side_type = ""
                }
            }
            // Rows are saved even when emptied, so the stored content reflects the removal.
            newSideToDBData.addAll(itemList)
        }
    }

    /**
     * Builds items from sideCategory.cate_id rather than the cateID argument used for the block's
     * side_type, so both must identify the same category.
     */
    private fun convertFoodSideData(sideData: List<Tb_Sides>): List<SideListBean> {
        val newItemList = arrayListOf<SideListBean>()
        var index = 1
        val cate_id = sideCategory.cate_id
        for (item in sideData) {
            newItemList.add(SideListBean().apply {
                side_sort = index
                side_id = item.side_id
                side_type_id = cate_id
                LogByDBUtil.recordByDebug("side_type_id3 = $cate_id")
                side_price = item.price
                restaurant_id = MyMMKVUtils.getRestaurantId()
            })
            index++
        }
        return newItemList
    }

    fun getApplySetFoodIDList(): Set<String> {
        // Returns a copy, so callers can iterate it without holding the lock.
        return synchronized(applySetFoodIDs) { applySetFoodIDs.toSet() }
    }

    /**
     * Replaces the whole selection and posts the new count while still holding the lock.
     */
    fun replaceAllApplySetFoodIDs(foodIDs: Set<String>) {
        synchronized(applySetFoodIDs) {
            applySetFoodIDs.apply {
                clear()
                addAll(foodIDs)
            }
            foodCountLiveData.postValue(applySetFoodIDs.size)
        }
    }

    /**
     * Builds the selection-rule subtitle. The first matching branch wins: for a required category,
     * min 1 / max 3 gives the "choose x, up to x" text, min 2 / max 0 gives "choose 2", and min 0
     * / max 2 gives "up to 2".
     */
    fun convertSubName(): String {

        val forcedSelectNum = BizCalculate.convertBigDecimal(sideCategory.forced_select_num)
        val chooseNum = BizCalculate.convertBigDecimal(sideCategory.choose_num)

        return when {
            sideCategory.isRequired() -> {
                when {
                    forcedSelectNum >= BigDecimal.ONE && chooseNum > BigDecimal.ONE -> {
                        LanguageUtil.getString(R.string.required_choose_x_choose_up_x, forcedSelectNum.toInt(), chooseNum.toInt())
                    }
                    forcedSelectNum >= BigDecimal.ONE && chooseNum.compareTo(BigDecimal.ZERO) == 0 -> {
                        LanguageUtil.getString(R.string.required_choose_x, forcedSelectNum.toInt())
                    }
                    // Reached only when the max is neither above one nor zero, for example min 1 /
                    // max 1.
                    forcedSelectNum == BigDecimal.ONE -> {
                        LanguageUtil.getString(R.string.required_choose_but_single)
                    }
                    chooseNum >= BigDecimal.ONE -> {
                        LanguageUtil.getString(R.string.required_choose_up_to, chooseNum.toInt())
                    }
                    else -> {
                        LanguageUtil.getString(R.string.required_choose)
                    }
                }
            }
            else -> {
                // An optional category shows text only when more than one item may be chosen;
                // every other case returns an empty string.
                return when {
                    chooseNum > BigDecimal.ONE -> {
                        LanguageUtil.getString(R.string.choose_up_to_x, chooseNum.toInt())
                    }
                    chooseNum == BigDecimal.ONE -> {
                        ""
                    }
                    else -> ""
                }
            }
        }
    }
}
