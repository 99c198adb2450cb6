/*
 * Keeps the local member groups in step with a fresh list and offers single-item save, update,
 * read and delete by group ID, all through one DAO.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.MemberGroupDao
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup

class MemberGroupDBService : BaseDBService() {

    private val memberGroupDao:MemberGroupDao by lazy { MemberGroupDao() }

    /**
     * Replaces the stored groups: existing rows are removed by restaurant ID first, then the new
     * list is saved. An empty list only clears, and the result is true only when every step that
     * ran succeeded.
     */
    fun notifyMemberGroupByRestaurantID(data:List<MemberGroup>):Boolean{
        //判断是否存在数据
        var deleteResult = true
        if(memberGroupDao.isExistData()){
            deleteResult = memberGroupDao.deleteByRestaurantID()
        }
        var saveResult = true
        if(data.isNotEmpty()){
            saveResult = saveMemberGroup(data)
        }
        return deleteResult && saveResult
    }

    fun saveMemberGroup(data:List<MemberGroup>):Boolean{
        return memberGroupDao.save(data)
    }

    fun saveMemberGroup(data:MemberGroup):Boolean{
        return memberGroupDao.save(data)
    }

    fun updateItemByID(item: MemberGroup):Boolean{
        return memberGroupDao.updateItemByID(item)
    }

    fun getMemberGroupData():List<MemberGroup>{
        return memberGroupDao.getMemberGroupData()
    }

    fun getMemberGroupDataByID(groupID:String):MemberGroup?{
        return memberGroupDao.getMemberGroupDataByGroupID(groupID)
    }

    fun deleteItemByGroupID(groupID:String):Boolean{
        return memberGroupDao.deleteItemByGroupID(groupID)
    }

}
