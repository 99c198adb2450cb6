/*
 * Wraps LitePal saves, reads and deletes of MemberGroup rows; every query and delete is narrowed
 * to the restaurantID inherited from Dao, and group_id picks out a single group within it.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import org.litepal.LitePal
import org.litepal.extension.saveAll

class MemberGroupDao :Dao(){

    fun save(dataList : List<MemberGroup>) : Boolean{
        return dataList.saveAll()
    }

    fun save(item : MemberGroup) : Boolean{
        return item.save()
    }

    fun updateItemByID(item: MemberGroup) : Boolean{
        // saveOrUpdate updates every row matching this restaurant and group_id, or inserts the
        // item as a new row when none match, so the call works as an upsert.
        return item.saveOrUpdate("restaurant_id = ? and group_id = ?",restaurantID ,item.group_id)
    }

    fun isExistData() : Boolean{
        val where : String = "restaurant_id = ?"
        return LitePal.where(where,restaurantID).count(MemberGroup::class.java) > 0
    }

    fun getMemberGroupData() : List<MemberGroup>{
        val where : String = "restaurant_id = ?"
        // Only the first 20 matching rows are returned, so groups beyond that count are left out.
        return LitePal.where(where,restaurantID).limit(20).find(MemberGroup::class.java)
    }

    fun getMemberGroupDataByGroupID(groupID : String) : MemberGroup?{
        val where : String = "restaurant_id = ? and group_id = ?"
        return LitePal.where(where,restaurantID,groupID).findFirst(MemberGroup::class.java)
    }

    fun deleteByRestaurantID() : Boolean{
        val where: String = "restaurant_id = ?"
        // Returns false when no row was deleted, including when the table held nothing for this
        // restaurant.
        return LitePal.deleteAll(MemberGroup::class.java, where,restaurantID) > 0
    }

    fun deleteItemByGroupID(groupID :String) : Boolean{
        val where: String = "restaurant_id = ? and group_id = ?"
        return LitePal.deleteAll(MemberGroup::class.java, where,restaurantID,groupID) > 0
    }
}
