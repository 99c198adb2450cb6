/*
 * Reads and writes product rows in the local database. Most methods delegate to one lazily created
 * FoodsDao, and the save methods call LitePal directly on the entities. Both save paths set
 * lang_id to "1" before writing. Paged queries take a 1-based page index and turn it into a row
 * offset.
 */
package com.melterio.yugu.goretail.ui.manage.service

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.dao.FoodsDao
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.service.BaseDBService
import org.litepal.extension.saveAll

class ProductDBService : BaseDBService() {
    /**
     * Built on first access and then reused by every method of this instance.
     */
    private val foodsDao by lazy {
        FoodsDao()
    }

    suspend fun getAllFoods():List<Tb_Foods> = foodsDao.getAllFoods()

    suspend fun checkBarcodeDefined(barCode:String,foodsID:String):List<Tb_Foods> = foodsDao.checkBarcodeDefined(barCode,foodsID)

    suspend fun checkSkuCodeDefined(skuCode:String,foodsID:String):List<Tb_Foods> = foodsDao.checkSkuCodeDefined(skuCode,foodsID)

    /**
     * Overwrites lang_id on the passed entity before saving, so the caller's object is changed
     * too. Returns LitePal's save result.
     */
    suspend fun saveNewFood(foodID:String,foods: Tb_Foods):Boolean{
        foods.lang_id = "1"
        return foods.save()
    }

    /**
     * Every entity's lang_id is set before saveAll, so the whole batch is written with the same
     * language id.
     */
    fun updateFoods(foods:List<Tb_Foods>):Boolean{
        foods.forEach {
            it.lang_id = "1"
        }
        return foods.saveAll()
    }

    fun updateSideByFoodIDs(hasSide: Boolean, foodIDs:String):Boolean{
        return foodsDao.updateAllSideFoodsByFoodIDs(hasSide,foodIDs)
    }

    fun getFoodsByTypeID(typeID:String):MutableList<Tb_Foods> = foodsDao.getFoodsByTypeID(typeID)

    fun getFoodsByEmptyTypeID():MutableList<Tb_Foods> = foodsDao.getFoodsByEmptyTypeID()

    /**
     * The 1-based page is converted to an offset. For example, page 3 with size 20 gives offset
     * 40, and page 1 gives offset 0.
     */
    fun getFoodsByTypeID(typeID:String,pageIndex:Int,pageSize:Int):MutableList<Tb_Foods> =
        foodsDao.getFoodsByTypeID(typeID,(pageIndex-1)*pageSize,pageSize)

    fun getFoodsCountByTypeID(typeID:String):Int = foodsDao.getFoodsSumByTypeID(typeID)

    fun getFoodsCountByEmptyTypeID():Int = foodsDao.getFoodsSumByEmptyTypeID()

    fun getFoodsByID(foodsID:String):Tb_Foods? = foodsDao.getFoodsByID(foodsID)

    fun getFoodsByIDs(foodIDs:String):MutableList<Tb_Foods> = foodsDao.getFoodsByIDs(foodIDs)

    //Find by barcode
    fun getFoodByBarCode(barCode: String):Tb_Foods?{
        return foodsDao.getFoodByBarCode(barCode)
    }

    //Find by SKU
    fun getFoodBySkuCode(skuCode: String):Tb_Foods?{
        return foodsDao.getFoodBySkuCode(skuCode)
    }

    //Search products by keyword, one page at a time
    suspend fun getFoodsByFuzzy(word: String,pageIndex:Int,pageSize:Int): List<Tb_Foods> = foodsDao.getFoodsByFuzzy(word,(pageIndex-1)*pageSize,pageSize)


    fun deleteFood(foodsID: String):Boolean = foodsDao.deleteFoodByFoodID(foodsID)

    /**
     * Only the columns present in values are written, to the row matching foodsID. The returned
     * Boolean comes straight from the DAO.
     */
    fun updateFoodDataValues(values: ContentValues,foodsID: String):Boolean{
        return foodsDao.updateFoodDataByID(values, foodsID)
    }

}
