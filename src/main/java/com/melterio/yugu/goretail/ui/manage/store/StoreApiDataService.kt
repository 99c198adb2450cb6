/*
 * Wraps three store requests that report back through callbacks as suspend functions, each
 * resuming with a SuspendResumeData: code "200" plus the payload when the callback succeeds, or
 * "404" plus the error message when it fails. updateStore and createStore each fill an
 * insertion-ordered map with fields plus a timestamp, a signature from SignUtils and systemNo.
 * uploadStorePicture sends a single-file list through uploadPictureToService. Callers tell
 * outcomes apart by the code string, not by a thrown exception.
 */
package com.melterio.yugu.goretail.ui.manage.store

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.CreateRestaurantBean
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.RestaurantLogoBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class StoreApiDataService:BaseApiDataService() {
    /**
     * No cancellation handler is registered, so cancelling the caller's coroutine does not stop
     * the upload.
     */
    suspend fun uploadStorePicture(file:File)= suspendCancellableCoroutine<SuspendResumeData<RestaurantLogoBean.DataBean>> { cont->
        val files = ArrayList<File>().apply {
            add(file)
        }
        uploadPictureToService(true, files, object : OnServiceResponseCallBack<RestaurantLogoBean.DataBean>() {
            override fun onErrorResponse(e: NetErrorException) {
                // e.message can be null, so a failure result may carry no text.
                cont.resume(SuspendResumeData("404", e.message))
            }

            override fun onSuccess(t: RestaurantLogoBean.DataBean?) {
                cont.resume(SuspendResumeData("200", null, t))
            }
        })

    }

    suspend fun updateStore(restaurant: Tb_Restaurant)= suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> {cont->
        val params: MutableMap<String, String> = LinkedHashMap()
        // The whole record is serialized with the same customized Gson that parses the reply, so
        // every Tb_Restaurant field travels inside the single sync_content value.
        val newRestaurant = MyLitepalGson.customizeGson().toJson(restaurant)
        params["sync_type"] = "restaurant"
        params["sync_content"] = newRestaurant
        // The restaurant ID comes from the base class, not from the record passed in.
        params["restaurant_id"] = restaurantIDValue
        val timestamp = SignUtils.getTamp()
        params["timestamp"] = timestamp
        // Only the application context goes into the signature; none of the params entries are
        // passed to it.
        val signYugu = SignUtils.toMapSign(MyApplication.context)
        params["signYugu"] = signYugu
        params["system_type"] = systemNo
        updateDataToService(params, object : OnServiceResponseCallBack<String>() {
            override fun onErrorResponse(e: NetErrorException) {
                cont.resume(SuspendResumeData("404", e.message))
            }

            override fun onSuccess(t: String) {
                // This reply arrives as a raw string and is parsed here, while the other two
                // callbacks receive typed beans.
                val fromJson = MyLitepalGson.customizeGson().fromJson(t, PushDataBean::class.java)
                cont.resume(SuspendResumeData("200", null, fromJson))
            }
        })


    }

    /**
     * Unlike updateStore, this sends selected fields under server field names, for example
     * contacts as store_phone and gst_number as tax_number, and sends no restaurant ID.
     */
    suspend fun createStore(restaurant: Tb_Restaurant)= suspendCancellableCoroutine<SuspendResumeData<CreateRestaurantBean.DataBean?>> {cont ->
        val params: MutableMap<String, String> = LinkedHashMap()
        params["shop_id"] = restaurant.shop_id
        params["store_name"] = restaurant.restaurant_name
        params["store_address"] = restaurant.address
        params["store_phone"] = restaurant.contacts
        params["tax_number"] = restaurant.gst_number
        params["tax_number"] = restaurant.gst_number
        params["logo"] = restaurant.logo
        params["receip_footer"] = restaurant.receip_footer
        params["system_type"] = systemNo
        val timestamp = SignUtils.getTamp()
        params["timestamp"] = timestamp
        val signYugu = SignUtils.toMapSign(MyApplication.context)
        params["signYugu"] = signYugu
        // The request is posted straight to the createRestaurant path through the no-cache POST
        // helper instead of through a base-class method.
        EasyHttpRequestUtils.getInstance().noCachePostRequest("/Gomenurestaurant/createRestaurant", params, object : OnServiceResponseCallBack<CreateRestaurantBean.DataBean>() {
            override fun onErrorResponse(e: NetErrorException) {
                cont.resume(SuspendResumeData("404", e.message))
            }

            override fun onSuccess(t: CreateRestaurantBean.DataBean) {
                cont.resume(SuspendResumeData("200", null, t))
            }


        })


    }
}
