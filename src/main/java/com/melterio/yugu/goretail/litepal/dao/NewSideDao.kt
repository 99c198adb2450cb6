/*
 * Reads and maintains Tb_NewSide rows for the current restaurant, keyed by food_id and matched to
 * categories by substring search on side_type. Rows with an empty side_type are treated apart:
 * getTabNewSideByFoodID skips them and deleteInvalidNewSide removes them along with NULL ones.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.Tb_NewSide
import org.litepal.LitePal
import org.litepal.extension.saveAll

class NewSideDao : Dao(){

    fun getTabNewSideByFoodID(foodID : String) : Tb_NewSide?{
        // In SQL a NULL side_type also fails the <> '' comparison, so only rows with a non-empty
        // type can be returned.
        return LitePal.where("restaurant_id = ? and food_id = ? and side_type <> ''", restaurantID, foodID).findFirst(
            Tb_NewSide::class.java)
    }

    fun getNewSideDataByFoodIDs(foodIDs : String) : MutableList<Tb_NewSide>{
        // foodIDs is pasted into the SQL text as-is, so it must already be a comma-separated list,
        // e.g. "12,15" gives food_id in (12,15).
        return LitePal.where(String.format("restaurant_id = ? and food_id in (%s)", foodIDs),restaurantID).find(Tb_NewSide::class.java)
    }

    fun saveNewSide(newSide : List<Tb_NewSide>) : Boolean{
        return newSide.saveAll()
    }

    fun saveNewSide(newSide : Tb_NewSide) : Boolean{
        return newSide.save()
    }

    fun deleteAllNewSideByFoodID(foodID : String) : Boolean{
        val where: String = "restaurant_id = ? and food_id = ?"
        return LitePal.deleteAll(Tb_NewSide::class.java, where,restaurantID,foodID) > 0
    }

    fun getFoodCountByCateID(cateID : String) : Int{
        // LIKE '%cateID%' matches any side_type containing the ID as a substring, so cateID 1 also
        // counts rows whose type holds 12.
        return LitePal.where("restaurant_id = ? and side_type like ?", restaurantID, "%$cateID%").count(Tb_NewSide::class.java)
    }

    //通过菜品分类ID获取数据
    //而且已经应用了加料组（里面存了加料组的内容）
    fun getNewSidesByCateIDBeApplySet(cateID : String) : MutableList<Tb_NewSide>{
        // Of the rows matched this way, only those with a side_content other than an empty list
        // and a food_id other than 0 are returned.
        return LitePal.where("restaurant_id = ? and side_content <> '[]' and food_id <> 0 and side_type like ?",restaurantID,"%$cateID%").find(Tb_NewSide::class.java)
    }

    fun deleteInvalidNewSide() : Boolean{
        // Removes rows whose side_type is empty or NULL for this restaurant and returns false if
        // there were none.
        return LitePal.deleteAll(Tb_NewSide::class.java,"restaurant_id = ? and "+"(side_type = '' or side_type is NULL)",restaurantID) > 0
    }


}
