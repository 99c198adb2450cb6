/*
 * Queues menu operation log rows for upload: saveItem records a row, the getters pick this
 * restaurant's rows whose updateStatus is '0', updateUploadStateByID changes a row's status by
 * operation_id, and deleteLogByTime prunes old entries.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList
import org.litepal.LitePal

class OperationDao : Dao(){

    fun saveItem(item : Tb_MenuOperationList) : Boolean{
        return item.save()
    }

    fun getOneNeedUploadItem() : Tb_MenuOperationList?{
        val where: String = "restaurant_id = ? and updateStatus = '0'"
        return LitePal.where(where,restaurantID).findFirst(Tb_MenuOperationList::class.java)
    }

    fun getNeedUploadItem() : MutableList<Tb_MenuOperationList>{
        val where: String = "restaurant_id = ? and updateStatus = '0'"
        // Fetches at most 10 pending rows starting from the first, so a larger backlog needs
        // repeated calls after earlier rows change status.
        return LitePal.where(where,restaurantID).limit(10).offset(0).find(Tb_MenuOperationList::class.java)
    }

    //根据操作日志的时间做限定，找到待上传的数据
    fun getPartOfNeedUpLoadItems(startTime : String,endTime :String) : MutableList<Tb_MenuOperationList>{
        val where: String = "restaurant_id = ? and updateStatus = '0' and operationtime BETWEEN ? and ?"
        // BETWEEN includes both ends, and startTime and endTime must be in the same form as the
        // stored operationtime values for the range to match.
        return LitePal.where(where,restaurantID,startTime,endTime).find(Tb_MenuOperationList::class.java)
    }

    fun updateUploadStateByID( upLoadState :String,id :String) : Boolean{
        val values = ContentValues()
        values.put("updateStatus",upLoadState)
        val where: String = "operation_id = ?"
        // Matches on operation_id alone, without restaurant_id, and returns false when no row has
        // this ID.
        return LitePal.updateAll(Tb_MenuOperationList::class.java,values,where,id) > 0
    }

    fun deleteByID( id :String) : Boolean{
        val where: String = "operation_id = ?"
        return LitePal.deleteAll(Tb_MenuOperationList::class.java, where,id) > 0
    }

    fun deleteLogByTime(time :String) : Boolean{
        val where: String = "restaurant_id = ? and operationTime < ?"
        // Deletes this restaurant's entries strictly older than time regardless of updateStatus,
        // so rows still marked '0' are removed too.
        return LitePal.deleteAll(Tb_MenuOperationList::class.java, where,restaurantID,time) > 0
    }

}
