/*
 * Signs a shop in through the shopLogin endpoint, either with an account and password or with a
 * shop ID, and then caches the returned shop data on the device. Both login methods build a
 * request map and post it without caching. Network errors go straight to the caller's callback. On
 * success, handleResult writes settings to MMKV and rebuilds the restaurant, payment display,
 * cashier and manager password tables in one SQLite transaction. Only after that work ends does
 * the caller get onSuccess with an empty string, or onError with code 1001 if any step threw.
 */
package com.melterio.yugu.goretail.ui.shoplogin

import androidx.core.database.sqlite.transaction
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.entity.ShopLoginBean
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_ManagePwd
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.model.Tb_showPay
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import org.litepal.tablemanager.Connector

class LoginApiDataService : BaseApiDataService() {

    /**
     * This is resolved on first use, so the shared request helper is fetched at most once per
     * instance of this service.
     */
    private val httpService: EasyHttpRequestUtils by lazy {
        EasyHttpRequestUtils.getInstance()
    }

    /**
     * 商家登录
     *
     */
    fun login(account: String, password: String, callBack: OnServiceResponseCallBack<String>) {
        // LinkedHashMap keeps the parameters in insertion order. The timestamp, signature and
        // system type values come from the base service.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["account"] = account
        map["password"] = password
        map["timestamp"] = timesTemp
        map["signYugu"] = signYugu
        map["system_type"] = systemNo

        // Only the logged copy drops the password entry; the map that is posted still carries it.
        LogUtils.dTag("商家登录 - /Cashierlogin/shopLogin", (map - "password").toString())
        httpService.noCachePostRequest("/Cashierlogin/shopLogin", map,
            object : OnServiceResponseCallBack<ShopLoginBean>() {

                override fun onErrorResponse(e: NetErrorException) {
                    callBack.onErrorResponse(e)
                }

                override fun onSuccess(t: ShopLoginBean) {
                    handleResult(account,password,t,callBack)
                }
            })
    }

    /**
     * 商家登录
     *
     */
    fun loginByShopID(shopID: String, callBack: OnServiceResponseCallBack<String>) {
        // This calls the same endpoint as login, but identifies the shop by shop_id alone and
        // sends no credentials.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["shop_id"] = shopID
        map["timestamp"] = timesTemp
        map["signYugu"] = signYugu
        map["system_type"] = systemNo

        LogUtils.dTag("商家登录 - /Cashierlogin/shopLogin", map.toString())
        httpService.noCachePostRequest("/Cashierlogin/shopLogin", map,
            object : OnServiceResponseCallBack<ShopLoginBean>() {

                override fun onErrorResponse(e: NetErrorException) {
                    callBack.onErrorResponse(e)
                }

                override fun onSuccess(t: ShopLoginBean) {
                    // Fixed account and password strings are stored here instead of user input, so
                    // later reads of shop_account and shop_password return these values.
                    handleResult("10000000000","LOGIN_PASSWORD_PLACEHOLDER",t,callBack)
                }

            })
    }

    /**
     * The work runs in CoroutineUtil.ioScope, so this method returns at once and the callback
     * fires later from that scope.
     */
    private fun handleResult(account: String, password: String, shopLoginBean: ShopLoginBean, callBack: SimpleCallBack<String>) {
        CoroutineUtil.ioScope.launch {
            val result = try { withContext(Dispatchers.IO){
                // These MMKV writes sit outside the database transaction. If the table rebuild
                // below throws, the tables roll back but these values stay written.
                MyMMKVUtils.getKv().encode("peizhi", "1")
                MyMMKVUtils.getKv().encode("shop_id", shopLoginBean.shop_id)
                MyMMKVUtils.getKv().encode("use_sanbox", shopLoginBean.use_sanbox)
                MyMMKVUtils.getKv().encode("shop_url", shopLoginBean.shop_url)
                MyMMKVUtils.getKv().encode("shop_account", account)
                MyMMKVUtils.getKv().encode("shop_password", password)
                MyMMKVUtils.getKv().encode("create_restaurant", shopLoginBean.isCreate_restaurant)
                MyMMKVUtils.getKv().encode("shop_info", GsonUtils.toJson(shopLoginBean))

                // The transaction commits only if the block finishes. Any exception rolls back the
                // deletes and inserts, and the catch below then handles it.
                Connector.getDatabase().transaction {
                LitePal.deleteAll(Tb_Restaurant::class.java)
                LitePal.deleteAll(Tb_showPay::class.java)
                LitePal.deleteAll(Tb_Cashier::class.java)
                LitePal.deleteAll(Tb_ManagePwd::class.java)

                shopLoginBean.restaurant_list.forEach { bean: ShopLoginBean.RestaurantListBean ->
                    val restaurant = Tb_Restaurant(
                        bean.shop_id,
                        shopLoginBean.shop_url,
                        bean.logo,
                        bean.restaurant_id,
                        bean.restaurant_name,
                        bean.gst_number,
                        bean.contacts,
                        bean.address,
                        bean.consumption,
                        bean.currency,
                        bean.take_number_mark,
                        bean.take_start_num,
                        "[]"
                    )
                    restaurant.tax_number = bean.gst_number
                    restaurant.receip_footer = bean.receip_footer
                    // The tables were just emptied, so this normally inserts a row. If
                    // restaurant_list holds two entries with the same restaurant_id, the second
                    // one updates the first row instead of adding a new one.
                    restaurant.saveOrUpdate(
                        "restaurant_id = ?",bean.restaurant_id
                    )
                    val restaurantId = bean.restaurant_id
                    // The payment display, cashier and manager password rows each get the
                    // restaurant_id of the restaurant saved above.
                    bean.is_show_pay.also { it.restaurant_id = restaurantId }
                        .save()
                    bean.cashier_list.forEach {
                        it.restaurant_id = restaurantId
                        it.save()
                    }
                    bean.manager_pass.forEach {
                        it.restaurant_id = restaurantId
                        it.save()
                    }
                }
                }
                true
            }
            } catch (e: Exception) {
                LogUtils.e(e)
                false
            }

            if (result) {
                callBack.onSuccess("")
            } else {
                // Every local failure maps to the same code 1001, and the real exception is only
                // logged.
                callBack.onError(ApiException(Exception(), 1001))
            }
        }
    }
}
