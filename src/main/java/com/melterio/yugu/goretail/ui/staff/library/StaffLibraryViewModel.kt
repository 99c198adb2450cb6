/*
 * Loads every cashier from the database on a background coroutine, turns each non-empty JSON
 * permission string into a map entry keyed by cashier id, then publishes the list through a plain
 * property and LiveData. getMasterValue reads that map to rank a cashier: 0 for master, 1 for
 * admin staff, 2 otherwise. Until a load finishes, it returns 2 for every id.
 */
package com.melterio.yugu.goretail.ui.staff.library

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.service.CashierDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StaffLibraryViewModel : BaseViewModel() {

    private val cashierDBService: CashierDBService by lazy { CashierDBService() }

    val cashierListLiveData: MutableLiveData<List<Tb_Cashier>> = MutableLiveData()

    var cashierList: List<Tb_Cashier> = mutableListOf()

    /**
     * Volatile so that the map reference set on the IO thread is visible to getMasterValue callers
     * on other threads.
     */
    @Volatile
    private var cashierPermissionMap: MutableMap<String,CashierPermission> = mutableMapOf()

    fun getAllCashierData( ){
        CoroutineUtil.ioScope.launch {
            val tempList = withContext(Dispatchers.IO){
                // A fresh map is built on each reload so cashiers no longer returned drop their old
                // permission entries.
                val newPermissionMap = mutableMapOf<String,CashierPermission>()
                val cList = cashierDBService.getAllCashier()
                cList.forEach { cashier->

                    if(!StringUtils.isNullOrEmpty(cashier.permission)){
                        val cashierPermission = MyApplication.gson.fromJson(cashier.permission,CashierPermission::class.java)
                        newPermissionMap[cashier.cashier_id] = cashierPermission
                    }

                }
                // Swapping the whole reference, rather than editing the live map, keeps readers
                // from seeing a half-filled one.
                cashierPermissionMap = newPermissionMap
               cList
            }
            cashierList = tempList.toMutableList()
            // postValue is used because this coroutine may not run on the main thread.
            cashierListLiveData.postValue(tempList)
        }
    }

    fun getMasterValue(id:String):Int{

        val cashierPermission = cashierPermissionMap[id]

        return if(cashierPermission != null){
            // Master is checked first, so a permission that is both master and admin staff yields
            // 0.
            if(cashierPermission.master()){
                0
            }else{
                if(cashierPermission.adminStaff()){
                   1
                }else{
                    2
                }
            }
        }else{
            // Ids with no parsed permission, including unknown ids, fall through to here.
            2 //staff
        }

    }

 }
