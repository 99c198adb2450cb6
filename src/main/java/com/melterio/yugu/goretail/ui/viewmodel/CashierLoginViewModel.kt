/*
 * Runs the cashier login screen. It loads restaurant info and the device code, lists local
 * cashiers, matches an entered password against them, and logs a cashier in or out. Results reach
 * the UI only through the LiveData fields, which are posted from coroutines on
 * CoroutineUtil.ioScope. getCashierList must run before the password lookups and getMasterValue,
 * because it fills allCashier and cashierPermissionMap, which they read. A successful login clears
 * the USB serial cache, stores the cashier in GlobalValueManager and MMKV, then posts logIn.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.service.CashierDBService
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.serial.UsbSerialHelper
import com.melterio.yugu.goretail.ui.shoplogin.LoginApiDataService
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xaop.util.MD5Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashierLoginViewModel : BaseViewModel() {
    private val restaurantDBService by lazy { RestaurantDBService() }
    private val cashierDBService by lazy { CashierDBService() }
    private val loginApiDataService by lazy { LoginApiDataService() }

    val deviceCodeLiveData = MutableLiveData<String>()
    val passWordErrorLiveData = MutableLiveData<String>()
    val accountException = MutableLiveData<Boolean>()
    val logOut = MutableLiveData<Boolean>()
    val logIn = MutableLiveData<Boolean>()
    val restaurantLiveData = MutableLiveData<Tb_Restaurant>()
    val cashierListLiveData = MutableLiveData<List<Tb_Cashier>>()
    val cashierLiveData = MutableLiveData<Tb_Cashier>()

    /**
     * Snapshot of every cashier from the local database, refilled by getCashierList; both password
     * lookups search only this list, so before it is filled every password posts an error.
     */
    private val allCashier = ArrayList<Tb_Cashier>()

    /**
     * 用户权限code集合
     */
    private val cashierPermissionMap =
            mutableMapOf<String, CashierPermission>()

     fun getRestaurantInfo(){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                val restaurantData = restaurantDBService.getRestaurantData()
                // Nothing is posted when the database returns null, so observers keep their
                // previous value.
                restaurantData?.let {   restaurantLiveData.postValue(it) }
            }
        }
    }

    fun getDeviceCode(){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // A stored equipment number short-circuits the network request, so the API is only
                // asked once per install until MMKV is cleared.
                var equipNo= MyMMKVUtils.getEquipmentNo()
                if(!StringUtils.isNullOrEmpty(equipNo)){
                    deviceCodeLiveData.postValue(equipNo)
                    return@withContext
                }
                val suspend =
                    loginApiDataService.getDeviceCode()
                // Only result code "200" counts as success; a success with a null equipment_code
                // posts nothing at all.
                if (suspend.resultCode == "200") {
                    suspend.data?.equipment_code?.let {
                        MyMMKVUtils.setEquipmentNo(it)
                        deviceCodeLiveData.postValue(it)
                    }
                } else {
                    // Failure posts the literal string "null", which observers have to treat as
                    // the failure marker.
                    deviceCodeLiveData.postValue("null")
                }
            }
        }
    }

    /**
     * Calls the login API with the credentials; a successful response posts logOut, while a blank
     * account or password skips the request and posts accountException.
     */
    fun go2LogOut(account: String, passWord: String) {
        if (!StringUtils.isNullOrEmpty(account) && !StringUtils.isNullOrEmpty(passWord)){
            loginApiDataService.login(
                account,
                passWord
                ,object:
                    OnServiceResponseCallBack<String>(){
                    override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                        when(e.code){
                            // Codes 1010 and 1051 go to accountException; any other code goes to
                            // postErrorMsg with the code as text and the message or an empty
                            // string.
                            1010,1051 ->{
                                accountException.postValue(true)
                            }
                            else ->  postErrorMsg(e.code.toString(),
                                StringUtils.getNotNullValueWithEmpty(e.message))
                        }
                    }

                    override fun onSuccess(t: String?) {
                        logOut.postValue(true)
                    }
                })
        }
        else accountException.postValue(true)
    }

    /**
     * 获取所有user数据
     */
    fun getCashierList() {
      CoroutineUtil.ioScope.launch {
          withContext(Dispatchers.IO){
              // Clearing first drops entries for cashiers no longer in the database; cashiers with
              // an empty permission get no entry.
              cashierPermissionMap.clear()
              val list = cashierDBService.getAllCashier()
              list.forEach {
                  if (!StringUtils.isNullOrEmpty(it.permission)){
                      var cashier = MyApplication.gson
                              .fromJson(it.permission, CashierPermission::class.java)
                      cashierPermissionMap[it.cashier_id] = cashier
                  }
              }

           allCashier.clear()
           allCashier.addAll(list)
                      // Posts the allCashier instance itself, so a later refresh clears and
                      // refills the same list observers hold.
                      cashierListLiveData.postValue(allCashier)

          }
      }
    }

    /**
     * 获取第一个匹配到的cashier
     */
    fun getFirstCashier(passWord : String){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){

                // The salted MD5 hash is compared with both passcode and password, and the first
                // cashier in list order that matches either wins.
                val pw = MD5Utils.encode(passWord + "YOUR_PASSWORD_SALT")
                var cashier = allCashier.find {user ->
                    user.passcode == pw || user.password == pw
                }
                // A match logs in exactly as getLoginByCashier does; no match posts an empty
                // string to passWordErrorLiveData.
                cashier?.also { cashierTemp ->
                    UsbSerialHelper.clearCacheData()
                    GlobalValueManager.setCashier(cashierTemp)
                    MyMMKVUtils.setCashier(cashierTemp)
                    logIn.postValue(true)
                }?: kotlin.run{
                    passWordErrorLiveData.postValue("")
                }
            }
        }
    }
    /**
     * 获取第一个匹配到的cashier
     */
    fun getFirstCashierByDialog(passWord : String){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){

                val pw = MD5Utils.encode(passWord + "YOUR_PASSWORD_SALT")
                val cashier = allCashier.find {user ->
                    user.passcode == pw || user.password == pw
                }
                // Unlike getFirstCashier, a match is only reported through cashierLiveData;
                // nothing is stored and logIn is not posted.
                cashier?.also { cashierTemp ->
                    cashierLiveData.postValue(cashierTemp)
                }?: kotlin.run{
                    passWordErrorLiveData.postValue("")
                }
            }
        }
    }

    /**
     * Logs in the given cashier with no password check.
     */
    fun getLoginByCashier(cashier  : Tb_Cashier){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                UsbSerialHelper.clearCacheData()
                GlobalValueManager.setCashier(cashier)
                MyMMKVUtils.setCashier(cashier)
                logIn.postValue(true)
            }
        }
    }

    // 0: master, 1: admin staff, 2: other or unknown
    fun getMasterValue(id : String) : Int{
        // An id with no entry (unknown cashier, empty permission, or getCashierList not yet run)
        // returns 2.
        var cashier = cashierPermissionMap[id]
        var mainVisible = 2
        if (cashier!=null){
            mainVisible = when  {
                // master is tested before adminStaff, so a cashier with both flags yields 0.
                cashier.master() -> { 0 }
                cashier.adminStaff()  ->  1
                else ->  2
            }
        }
        return mainVisible
    }
}
