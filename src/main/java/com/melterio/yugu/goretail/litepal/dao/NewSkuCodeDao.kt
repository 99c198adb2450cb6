/*
 * Keeps a pool of SKU codes per restaurant: codes are saved in bulk, getASkuCode hands out one,
 * and until deleteAUsedSkuCode removes that code the same row can be returned again;
 * checkNewSkuCodeCount reports how many remain.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.NewSkuCode
import org.litepal.LitePal
import org.litepal.extension.saveAll

class NewSkuCodeDao : Dao(){

    fun saveSomNewSkuCode(itemList : List<NewSkuCode>) : Boolean{
        return itemList.saveAll()
    }

    fun getASkuCode() : NewSkuCode?{
        // Returns null when the pool for this restaurant is empty.
        return LitePal.where("restaurant_id = ?", restaurantID).findFirst(NewSkuCode::class.java)
    }


    fun deleteAUsedSkuCode(code : String) : Boolean{
        val where: String = "restaurant_id = ? and skuCode = ?"
        return LitePal.deleteAll(NewSkuCode::class.java, where,restaurantID,code) > 0
    }

    fun checkNewSkuCodeCount() :Int{
        val where: String = "restaurant_id = ?"
        return LitePal.where(where, restaurantID).count(NewSkuCode::class.java)
    }
}
