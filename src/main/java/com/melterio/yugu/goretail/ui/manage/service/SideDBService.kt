/*
 * Loads, saves and deletes side dishes, side categories and per-food side setups, handing each
 * query to one of three DAOs that are created lazily on first use. The main read path takes a
 * food's Tb_NewSide row, parses its side_content JSON into NewSideContent entries, looks up the
 * matching categories and side rows, and returns them as a triple under code "200". If nothing
 * matches, the same code comes back with empty lists. The write methods set lang_id to "1" before
 * saving.
 */
package com.melterio.yugu.goretail.ui.manage.service

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.NewSideContent
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.litepal.dao.NewSideDao
import com.melterio.yugu.goretail.litepal.dao.SideCategoriesDao
import com.melterio.yugu.goretail.litepal.dao.SideDao
import com.melterio.yugu.goretail.litepal.model.Tb_NewSide
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.utils.List2MapUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.litepal.LitePal
import org.litepal.extension.saveAll
import kotlin.coroutines.resume

class SideDBService : BaseDBService() {
    private val newSideDao: NewSideDao by lazy {
        NewSideDao()
    }
    private val sideCategoriesDao: SideCategoriesDao by lazy {
        SideCategoriesDao()
    }
    private val sideDao: SideDao by lazy {
        SideDao()
    }
    /**
     * Returns three lists: the categories used by the food, the other sides in those categories
     * that the food does not yet include, and the sides the food does include.
     */
    suspend fun getALlSideDataByFoodID(foodID: String):
            SuspendResumeData<DataEntity3<List<Tb_SideCategorys>, List<Tb_Sides>, List<Tb_Sides>>> {
        return getSideDataByFoodID(foodID)
    }


    /**
     * Same as getALlSideDataByFoodID, except the second list is always empty because the lookup of
     * sides outside the food is skipped.
     */
    suspend fun getApplySideDataByFoodID(foodID: String): SuspendResumeData<DataEntity3<List<Tb_SideCategorys>, List<Tb_Sides>, List<Tb_Sides>>> {
        return getSideDataByFoodID(foodID, false)
    }

    /**
     * The DAO calls run directly inside suspendCancellableCoroutine, and it resumes exactly once
     * at the end. The lists start empty, so every early exit below still yields an empty triple.
     */
    private suspend fun getSideDataByFoodID(foodID: String, includeNotInFoodSide: Boolean = true):
            SuspendResumeData<DataEntity3<List<Tb_SideCategorys>, List<Tb_Sides>, List<Tb_Sides>>> = suspendCancellableCoroutine { continuation ->
        val listSideCategories = arrayListOf<Tb_SideCategorys>()
        val listSidesNotInFoodSide = arrayListOf<Tb_Sides>()
        val listSideContent = arrayListOf<Tb_Sides>()
        val tabNewSideData = newSideDao.getTabNewSideByFoodID(foodID)
        if (tabNewSideData != null) {
            val sideContent = tabNewSideData.side_content
            // A JSON array holding at least one element needs more than two characters. Shorter
            // content, such as "[]", is skipped.
            if (sideContent.length > 2) {
                val sideContentList = MyApplication.gson.fromJson<ArrayList<NewSideContent>>(sideContent, object : TypeToken<ArrayList<NewSideContent>>() {}.type)
                //边数据
                val sideContentMap = List2MapUtils.convert2Map(sideContentList) { it.side_type }

                //根据边数据查询对应的分类
                val type = sideContentList.joinToString(",") { it.side_type }
                val tempSideCategories = sideCategoriesDao.getSideCategoriesByTypeID(type)
                val tempSideCategoriesMap = List2MapUtils.convert2Map(tempSideCategories) { it.cate_id }

                // Categories are kept in the food's content order. A side_type with no matching
                // category row is dropped.
                for (newSideContent in sideContentList) {
                    val tbSideCategorys = tempSideCategoriesMap[newSideContent.side_type]
                    if (tbSideCategorys != null) {
                        listSideCategories.add(tbSideCategorys)
                    }
                }

                if (listSideCategories.isNotEmpty()) {
                    val tempSideCategoriesMapByCateID = List2MapUtils.convert2Map(listSideCategories) { it.cate_id }

                    // Keys of sideContentMap are side_type values. They are matched against
                    // category cate_id values, so only entries whose category was found go on to
                    // the extra lookup.
                    for ((key, value) in sideContentMap) {
                        val sideList = value.side_list
                        if (includeNotInFoodSide) {
                            if (tempSideCategoriesMapByCateID[key] != null) {//说明查询的分类不是空菜单的
                                //查找该分类下的边数据，过滤掉已经选中的
                                val sideIDs = sideList.joinToString(",") { it.side_id.toString() }
                                val listSide = getSideDataByCateIDNotInSideIDs(key, sideIDs)
                                listSidesNotInFoodSide.addAll(listSide)
                            }
                        }
                        // Each side is loaded one by one, and sides missing from the table are
                        // skipped. The price is replaced in memory by the price stored for this
                        // food and is not saved here.
                        sideList.forEach {
                            val tbSide = sideDao.getSideBySideID(it.side_id.toString())
                            if (tbSide != null) {
                                tbSide.price = it.side_price.toString()
                                listSideContent.add(tbSide)
                            }
                        }
                    }
                }
            }
        }
        // The code is "200" on every path, whether or not any data was found.
        continuation.resume(SuspendResumeData("200", data = DataEntity3(listSideCategories, listSidesNotInFoodSide, listSideContent)))
    }


    suspend fun getSideDataByFoodIDs(foodIDs: String): List<Tb_NewSide> {
        return newSideDao.getNewSideDataByFoodIDs(foodIDs)
    }

    /**
     * Existing rows for the food are always removed first. Passing null only clears the food's
     * side setup.
     */
    suspend fun saveNewSideContentByFoodID(foodID: String, newSide: Tb_NewSide?) {
        newSideDao.deleteAllNewSideByFoodID(foodID)
        newSide?.let {
            newSideDao.saveNewSide(it)
        }
    }

    /**
     * 获取所有边菜分类数据
     */
    suspend fun getSideCategoriesData(): List<Tb_SideCategorys> = sideCategoriesDao.getSideCategoriesData()

    /** *
     * 搜索边菜分类数据
     */
    suspend fun getSideCategoriesDataByFuzzy(word: String): List<Tb_SideCategorys> = sideCategoriesDao.getSideCategoriesDataByFuzzy(word)

    /** *
     * 根据分类id获取边数据
     */
    suspend fun getSideDataByCateID(cateID: String): List<Tb_Sides> = sideDao.getSideByCateID(cateID)

    /** *
     * 根据条件获取Side分类数据
     */
    suspend fun getSideCategoriesInCateIDs(cateID: String): List<Tb_SideCategorys> = sideCategoriesDao.getSideCategoriesByTypeID(cateID)

    /** *
     * 根据分类id获取不在sideIDs中的边数据
     */
    fun getSideDataByCateIDNotInSideIDs(cateID: String, sideIDs: String): List<Tb_Sides> {
        return sideDao.getSideByCateIDNotInSideIDs(cateID, sideIDs)
    }

    /** *
     * 获取指定分类及分类下的边菜数据
     */
    suspend fun getSideAllDataByCateID(cateID: String): DataEntity2<List<Tb_SideCategorys>, List<Tb_Sides>> {
        // The category list holds zero or one item, depending on whether the category exists.
        // Sides are returned even when the category itself is missing.
        val sideCategory = sideCategoriesDao.getSideCategoryByCateID(cateID)
        val sideData = sideDao.getSideByCateID(cateID)
        val list = arrayListOf<Tb_SideCategorys>()
        if (sideCategory != null) {
            list.add(sideCategory)
        }
        return DataEntity2(list, sideData)
    }


    /** *
     * 更新边数据
     */
    suspend fun updateSideAllData(
        cateID: String,
        isNew: Boolean = false,
        sideData: List<Tb_Sides>
    ): Boolean {
        // When isNew is false, the old sides of the category are deleted first. If that delete
        // reports failure, nothing is saved and the method returns false.
        var result: Boolean
        //如果不是新创建则需要删除所有老数据
        if (isNew || sideDao.deleteAllSideByCateID(cateID)) {
            if (!isNew) {
                // markAsDeleted clears the objects' saved state, so saveAll inserts them as new
                // rows in place of the deleted ones.
                LitePal.markAsDeleted(sideData)
            }
            sideData.forEach { it.lang_id = "1" }
            result = sideData.saveAll()
        } else {
            result = false
        }
        return result
    }

    /**
     * 更新边菜分类数据
     */
    suspend fun updateSideCategoryByCateID(cateID: String, newSideCategory: Tb_SideCategorys): Boolean {
        // saveOrUpdate updates the row matching language "1", this restaurant and cateID, or
        // inserts a new row if none matches.
        newSideCategory.lang_id = "1"
        return newSideCategory.saveOrUpdate("lang_id = ? and restaurant_id = ? and cate_id = ?",
            "1", restaurantID, cateID)
    }

    /**
     * 删除边菜分类及分类下的边数据
     */
    suspend fun deleteSideCategoryAndSideDataByCateID(cateID: String): Boolean {
        // Both deletes always run, even if the first one fails. The result is true only when both
        // report success.
        val deleteSideCategory = sideCategoriesDao.deleteSideCategoriesByCateID(cateID)
        val deleteSide = sideDao.deleteAllSideByCateID(cateID)
        return deleteSideCategory && deleteSide
    }

    suspend fun getNewSidesByCateID(cateID: String): List<Tb_NewSide> {
        return newSideDao.getNewSidesByCateIDBeApplySet(cateID)
    }

    /**
     * Saves the whole list in one saveAll call and returns whether every item was stored.
     */
    fun saveAllNewSides(newSide: List<Tb_NewSide>): Boolean {
        val isSavedAll=newSide.saveAll()
        return isSavedAll
    }

}
