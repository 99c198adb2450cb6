/*
 * Backs a screen that edits or creates the store record. One of the two init methods must run
 * first. Either loads the record from the local database or builds a blank one holding the saved
 * shop id, then posts it through restaurantLiveData. Edits go only into a serialized clone.
 * uploadData and createStore upload pictureFile when it is set, send the clone to the store API,
 * and only after the API succeeds save it locally and download the logo. Both records are
 * lateinit, so any getter, setter or upload before an init method throws.
 */
package com.melterio.yugu.goretail.ui.manage.store

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.ImagedownLoadUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyShopViewModel : BaseViewModel() {

    /**
     * The record as loaded or built; setters never change it.
     */
    private lateinit var restaurant: Tb_Restaurant

    /**
     * Deep copy made with SerializationUtils, so edits here never change the object posted to
     * restaurantLiveData.
     */
    private lateinit var resultRestaurant: Tb_Restaurant

    private val restaurantDBService: RestaurantDBService by lazy {
        RestaurantDBService()
    }

    private val restaurantApiDataService: StoreApiDataService by lazy {
        StoreApiDataService()
    }

    val restaurantLiveData: MutableLiveData<Tb_Restaurant> by lazy {
        MutableLiveData<Tb_Restaurant>()
    }

    fun getResult(): Tb_Restaurant {
        return resultRestaurant
    }

    /**
     * When the database returns null, neither record is assigned and only a database error is
     * posted, so later calls on this view model throw.
     */
    fun initDataByModify() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val queryRestaurant = restaurantDBService.getRestaurantData()
                if (queryRestaurant != null) {
                    restaurant = queryRestaurant
                    resultRestaurant =
                        SerializationUtils.cloneObject(queryRestaurant)
                    restaurantLiveData.postValue(queryRestaurant)
                } else {
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * The new record carries only shop_id; restaurant_id is filled in by createStore from the API
     * reply.
     */
    fun initDataByCreate() {
        val restaurant = Tb_Restaurant().apply {
            shop_id = MyMMKVUtils.getShopId()
        }
        this.restaurant = restaurant
        this.resultRestaurant = SerializationUtils.cloneObject(restaurant)
        restaurantLiveData.postValue(this.restaurant)
    }

    /**
     * Reads the edited copy, so it reflects any earlier setStoreReceiptFooter call.
     */
    fun getReceiptFooter(): String {
        return StringUtils.getNotNullValueWithEmpty(resultRestaurant.receip_footer)
    }

    /**
     * Setters change only the copy; nothing is sent or saved until uploadData or createStore runs.
     */
    fun setStoreName(name: String) {
        resultRestaurant.restaurant_name = name
    }

    fun setStoreAddress(address: String) {
        resultRestaurant.address = address
    }

    fun setStoreContacts(contacts: String) {
        resultRestaurant.contacts = contacts
    }

    fun setStoreTaxNumber(taxNumber: String) {
        resultRestaurant.gst_number = taxNumber
    }

    /**
     * 收据尾注
     */
    fun setStoreReceiptFooter(receiptFooter: String) {
        resultRestaurant.receip_footer = receiptFooter
    }

    /**
     * When null, no upload is made and the record keeps its current logo.
     */
    var pictureFile: File? = null


    /**
     * Returns the existing logo when there is no file. After a successful upload it returns the
     * returned image_url, or the existing logo if that is null. After a failed upload it posts the
     * error, returns the existing logo and lets the save go on.
     */
    private suspend fun upLoadFoodImg(): String {

        var logoUrl: String? = null

        if (pictureFile != null) {
            val uploadStorePicture = restaurantApiDataService.uploadStorePicture(pictureFile!!)
            if (uploadStorePicture.success()) {
                logoUrl = uploadStorePicture.data?.image_url
            } else {
                posApiErrorMsg(uploadStorePicture.errorMsg)
                logoUrl = resultRestaurant.logo
            }
        }

        logoUrl?.let {
            return logoUrl
        }

        return resultRestaurant.logo
    }

    fun uploadData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The result is awaited at once, so the upload always finishes before the record
                // is sent.
                val storeLogoUrl = async {
                    upLoadFoodImg()
                }.await()

                LogByDBUtil.recordByDebug("上传图片结果$storeLogoUrl")

                resultRestaurant.logo = storeLogoUrl
                // setStoreTaxNumber sets only gst_number, so it is copied here into tax_number
                // before sending.
                resultRestaurant.tax_number = resultRestaurant.gst_number

                val modifyStore = restaurantApiDataService.updateStore(resultRestaurant)

                // The local save runs only after the server accepts the change. The logo file is
                // downloaded only after the save succeeds.
                if (modifyStore.success()) {
                    //修改成功，保存数据至本地
                    if (restaurantDBService.saveRestaurantData(resultRestaurant)) {
                        //更新成功，失败不回滚了，刷新的时候再重新下载吧
                        ImagedownLoadUtils.saveImage(
                            MyApplication.context,
                            storeLogoUrl,
                            FilePathUtil.getRestaurantLogoFilePath()
                        )
                        postResult(1)
                    } else {
                        posDBErrorMsg()
                    }

                } else {
                    // A failure with a null errorMsg posts nothing.
                    modifyStore.errorMsg?.let { postErrorMsg(modifyStore.resultCode, it) }
                }
            }
        }
    }

    fun createStore() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val storeLogoUrl = async {
                    upLoadFoodImg()
                }.await()

                resultRestaurant.logo = storeLogoUrl
                resultRestaurant.tax_number = resultRestaurant.gst_number

                // Logs the full record as JSON before it is sent.
                LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(resultRestaurant),"创建门店")

                val createStore = restaurantApiDataService.createStore(resultRestaurant)
                if (createStore.success()) {
                    val getStoreId = createStore.data?.restaurant_id
                    // The id from the reply is written into the copy before saving, so the local
                    // row matches the server, and is passed on with the result.
                    if (getStoreId != null) {
                        resultRestaurant.restaurant_id = getStoreId
                        if (restaurantDBService.saveRestaurantData(resultRestaurant)) {
                            //更新成功，失败不回滚了，刷新的时候再重新下载吧
                            ImagedownLoadUtils.saveImage(
                                MyApplication.context,
                                storeLogoUrl,
                                FilePathUtil.getRestaurantLogoFilePath()
                            )
                            postResult(1, getStoreId)
                        } else {
                            posDBErrorMsg()
                        }
                    } else {
                        // A successful reply without restaurant_id counts as an API error, and
                        // nothing is saved.
                        posApiErrorMsg()
                    }

                } else {
                    createStore.errorMsg?.let { postErrorMsg(createStore.resultCode, it) }
                }
            }
        }
    }
}
