/*
 * Drives the staff clock-in screen: it loads cashiers and their permissions from the local
 * database, matches an entered password to a cashier, asks a remote service for that cashier's
 * clock status and sends clock updates. Each method works inside a coroutine on the IO dispatcher.
 * Results come back through LiveData with postValue, or through posEmptyData, posApiErrorMsg and
 * postResult. initData must fill cashierList before getFirstCashier can find anyone, because on an
 * empty list every search ends in posEmptyData.
 */
package com.melterio.yugu.goretail.ui.clock

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.ClockInOut
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.service.CashierDBService
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xaop.util.MD5Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 员工打卡vm
 */
class CLockViewModel: BaseViewModel() {

    /**
     * 当前打卡的员工
     */
    private var cashier: Tb_Cashier? = null


    /**
     * 当前打卡的员工
     */
    fun getCashierData(): Tb_Cashier? {
        // getCashierClockStatus sets this before its remote call, so it holds the last cashier
        // looked up even when that lookup failed.
        return cashier
    }

    /**
     * 餐馆业务
     */
    private val restaurantDBService: RestaurantDBService by lazy {
        RestaurantDBService()
    }
    /**
     * 员工数据
     */
    private val cashierDBService: CashierDBService by lazy {
        CashierDBService()
    }
    private val cashierList: MutableList<Tb_Cashier> by lazy {
        mutableListOf()
    }
    private val clockApiDataService: ClockApiDataService by lazy {
        ClockApiDataService()
    }
    /**
     * 员工数据通知
     */
    val cashierListLiveData = MutableLiveData<List<Tb_Cashier>>()

    /**
     * 打卡结果通知
     */
    val clockResultLiveData = MutableLiveData<kotlin.Pair<Tb_Cashier, ClockInOut>>()

    /**
     * 餐厅信息
     */
    val restaurantLiveData = MutableLiveData<Tb_Restaurant>()

    /**
     * Keyed by cashier_id. A cashier with an empty permission string gets no entry and ranks as 2
     * in getMasterValue.
     */
    private val cashierPermissionMap: MutableMap<String,CashierPermission> = mutableMapOf()


    /**
     * 初始化员工数据
     */
    fun initData(){
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // Cleared before refilling so that permissions of removed cashiers do not linger
                // when initData runs again.
                cashierPermissionMap.clear()
                val allCashier = cashierDBService.getAllCashier()
                allCashier.forEach { item->
                    if(StringUtils.isNullOrEmpty(item.permission).not()){
                        // Only non-empty permission JSON is parsed into a CashierPermission.
                        MyApplication.gson.fromJson(item.permission,CashierPermission::class.java).let { permission->
                            cashierPermissionMap[item.cashier_id] = permission
                        }
                    }
                }
                // The list is replaced as a whole rather than merged, so a second call leaves no
                // duplicates.
                cashierList.clear()
                cashierList.addAll(allCashier)
                cashierListLiveData.postValue(cashierList)
            }
        }
    }

    /**
     * 获取餐厅数据
     */
    fun getRestaurantInfo(){
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val restaurantData = restaurantDBService.getRestaurantData()
                // With no stored restaurant nothing is posted, and observers keep their previous
                // value.
                if(restaurantData!=null){
                    restaurantLiveData.postValue(restaurantData)
                }
            }
        }
    }
    /**
     * 搜索员工
     */
    fun getFirstCashier(passWord:String){
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // The entered text is salted and MD5-hashed, then compared against both passcode
                // and password. The first cashier in list order that matches either one wins.
                val passcode = MD5Utils.encode(passWord + "YOUR_PASSWORD_SALT")
                val indexOfFirst = cashierList.firstOrNull {
                    it.passcode == passcode || it.password == passcode
                }
                if(indexOfFirst!=null){
                    getCashierClockStatus(indexOfFirst)
                }else{
                    posEmptyData()
                }
            }
        }
    }

    fun getCashierClockStatus(cashierdata:Tb_Cashier){
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                cashier = cashierdata
                val checkCashierClockStatus = clockApiDataService.checkCashierClockStatus(cashierdata.cashier_id)
                // Result codes are compared as strings. "200" with data posts the cashier and
                // status pair. "200" without data, or any code other than "404", posts empty data.
                // "404" shows the service's error message.
                if(checkCashierClockStatus.resultCode=="200"){
                    val data = checkCashierClockStatus.data
                    if(data!=null){
                        clockResultLiveData.postValue(Pair(cashierdata,data))
                    }else{
                        posEmptyData()
                    }
                }else if(checkCashierClockStatus.resultCode=="404"){
                    posApiErrorMsg(checkCashierClockStatus.errorMsg)
                }else{
                    posEmptyData()
                }
            }
        }
    }
    /**
     * 更新员工打卡状态
     */
    fun updateCashierStatus(status: Int,cashierID:String,cashierName:String){
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                LogByDBUtil.recordByDebug("status = $status cashierID = $cashierID cashierName = $cashierName",
                    "员工打卡"
                )
                val updateCashierClockStatus = clockApiDataService.updateCashierClockStatus(cashierID,cashierName,status)
                if(updateCashierClockStatus.resultCode=="200"){
                    // Only a "200" reply reaches postResult, with the status that was sent. Any
                    // other code shows errorMsg instead.
                    postResult(status)
                }else{
                    posApiErrorMsg(updateCashierClockStatus.errorMsg)
                }

            }
        }
    }


    fun getMasterValue(id:String):Int{
        val CashierPermission = cashierPermissionMap[id]
        // The rank starts at 2, and master outranks admin staff. A cashier whose permission
        // reports both master() and adminStaff() gets 0, one with only adminStaff() gets 1, and an
        // unknown id gets 2.
        var master = 2
        if (CashierPermission!=null){
            if(CashierPermission.master()){
                master = 0
            }else{
                if(CashierPermission.adminStaff()){
                    master = 1
                }
            }
        }
        return master
    }

}
