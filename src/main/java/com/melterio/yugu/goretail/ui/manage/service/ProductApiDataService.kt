/*
 * Sends product changes to the server as suspending calls, each bridging a callback-based
 * base-class upload routine into a coroutine with suspendCancellableCoroutine. The three sync
 * methods build a form map with the keys sync_type, sync_content, restaurant_id, timestamp and
 * signYugu, then pass it to updateDataToService. They differ in the sync_type, the JSON content
 * and how the reply is read. The picture upload goes through uploadPictureToService instead. Every
 * outcome resumes with a SuspendResumeData: code "200" with data on success, or "404" with a
 * message on failure.
 */
package com.melterio.yugu.goretail.ui.manage.service

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.RestaurantLogoBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.litepal.model.VariantUpdateBean
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.VariantUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

class ProductApiDataService : BaseApiDataService(){

    /**
     * 将商品售罄状态更新到服务器
     */
    suspend fun updateSoldOut(foodsList:List<Tb_Foods>): SuspendResumeData<PushDataBean> = suspendCancellableCoroutine {

        // Form fields posted for a product sync. Every value must be a non-null String.
        val tempMap = mutableMapOf<String,String>()

        // Serialises the whole list with the project's customised Gson, so the server receives
        // exactly these rows as one JSON array.
        val foodList = MyLitepalGson.customizeGson().toJson(foodsList)


        tempMap["sync_type"] = "food_sold"
        tempMap["sync_content"] = foodList
        tempMap["restaurant_id"] = restaurantIDValue
        val timeStamp = SignUtils.getTamp()
        tempMap["timestamp"] = timeStamp
        // The !! throws NullPointerException if no signature is produced. That happens before the
        // request is sent, so the coroutine fails with the exception instead of resuming with
        // "404".
        val sign: String? = SignUtils.toMapSign(MyApplication.context)
        tempMap["signYugu"] = sign!!

        updateDataToService(tempMap,object :
            OnServiceResponseCallBack<String>(){
            override fun onErrorResponse(e: NetErrorException) {
                it.resume(SuspendResumeData("404",e.message))
            }

            override fun onSuccess(t: String) {
                // A reply that is not valid JSON, or that parses to null, becomes "404" with a
                // null message. The return stops the success branch from resuming a second time.
                val pushDataBean = try { MyLitepalGson.customizeGson().fromJson(t, PushDataBean::class.java) } catch (e: Exception) { null }
                if (pushDataBean == null) { it.resume(SuspendResumeData("404", null)); return }

                // Even when the transport succeeds, the body's own isSuccess flag decides the
                // result. For example, isSuccess false with msg "x" resumes as ("404", "x").
                if(pushDataBean.isSuccess) {
                    it.resume(SuspendResumeData("200", data = pushDataBean))
                }else{
                    it.resume(SuspendResumeData("404",pushDataBean.msg))
                }

            }

        })
    }

    /**
     * Same request and reply handling as updateSoldOut, except that sync_type is "food".
     */
    suspend fun updateFoods(foodsList:List<Tb_Foods>) : SuspendResumeData<PushDataBean> = suspendCancellableCoroutine {

        val tempMap = mutableMapOf<String,String>()

        val foodList = MyLitepalGson.customizeGson().toJson(foodsList)


        tempMap["sync_type"] = "food"
        tempMap["sync_content"] = foodList
        tempMap["restaurant_id"] = restaurantIDValue
        val timeStamp = SignUtils.getTamp()
        tempMap["timestamp"] = timeStamp
        val sign: String? = SignUtils.toMapSign(MyApplication.context)
        tempMap["signYugu"] = sign!!

        updateDataToService(tempMap,object :
            OnServiceResponseCallBack<String>(){
            override fun onErrorResponse(e: NetErrorException) {
                it.resume(SuspendResumeData("404",e.message))
            }

            override fun onSuccess(t: String) {
                val pushDataBean = try { MyLitepalGson.customizeGson().fromJson(t, PushDataBean::class.java) } catch (e: Exception) { null }
                if (pushDataBean == null) { it.resume(SuspendResumeData("404", null)); return }

                if(pushDataBean.isSuccess) {
                    it.resume(SuspendResumeData("200", data = pushDataBean))
                }else{
                    it.resume(SuspendResumeData("404",pushDataBean.msg))
                }

            }

        })
    }

    /**
     * 上传商品图片
     */
    suspend fun uploadFoodPicture(file :File) : SuspendResumeData<RestaurantLogoBean.DataBean> = suspendCancellableCoroutine {
        // The upload routine takes a list, so the single file is wrapped in a one-element list.
        val pictureList = arrayListOf<File>()
        pictureList.add(file)
        uploadPictureToService(
            false,
            pictureList,
            object : OnServiceResponseCallBack<RestaurantLogoBean.DataBean>(){
                override fun onErrorResponse(e: NetErrorException) {
                    it.resume(SuspendResumeData("404",e.message))
                }

                // The upload counts as success even when t is null, so callers can receive "200"
                // with null data.
                override fun onSuccess(t: RestaurantLogoBean.DataBean?) {
                    it.resume(SuspendResumeData("200",data = t))
                }

            })
    }

    /**
     * 将编辑时的variants数据更新到服务器
     */
    suspend fun updateVariant(foodId: String,tagList: List<GroupVariantContent>,attrList:List<VariantContent>): SuspendResumeData<String> = suspendCancellableCoroutine{
        val tempMap = mutableMapOf<String,String>()

        // Bundles the food id, the tag groups converted by VariantUtils.transferUpdateList, and
        // the attribute list into one object. That object is then serialised as the sync content.
        val beans = VariantUpdateBean(foodId,"0", VariantUtils.transferUpdateList(foodId,tagList),attrList)
        val content = MyLitepalGson.customizeGson().toJson(beans)


        tempMap["sync_type"] = "variant"
        tempMap["sync_content"] = content
        tempMap["restaurant_id"] = restaurantIDValue
        val timeStamp = SignUtils.getTamp()
        tempMap["timestamp"] = timeStamp
        val sign: String? = SignUtils.toMapSign(MyApplication.context)
        tempMap["signYugu"] = sign!!

        updateDataToService(tempMap,object :
            OnServiceResponseCallBack<String>(){
            override fun onErrorResponse(e: NetErrorException) {
                it.resume(SuspendResumeData("404",e.message))
            }

            // Unlike the food syncs, the reply is not parsed. Any delivered body is logged and
            // returned unchanged as "200" data, so a rejection reported in the body is not
            // detected here.
            override fun onSuccess(t: String) {
                LogByDBUtil.record("Variant onSuccess = ${t}")
                it.resume(SuspendResumeData("200",data = t))
            }

        })
    }



}
