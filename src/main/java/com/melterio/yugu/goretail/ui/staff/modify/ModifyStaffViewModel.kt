/*
 * Backs a screen that creates or edits one staff cashier, its permission flags and the
 * restaurant's staff password length. getCashierData (existing id) or createCashierData (new
 * cashier) loads records on an IO coroutine, keeps them as originals and makes serialized clones;
 * every UI getter and setter here touches only the clones. submitData pushes a restaurant change,
 * uploads a chosen picture, sends the cashier list to the API and writes the local database after
 * the API succeeds. checkBeModify compares clones against originals. A load method must finish
 * before other members are used, because it sets the lateinit fields.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.service.CashierDBService
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.store.StoreApiDataService
import com.melterio.yugu.goretail.ui.staff.StaffApiDataService
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyStaffViewModel : BaseViewModel() {

    /**
     * Original snapshot of the cashier, read by checkCashierBeModify as the baseline and never
     * written by the setters; reading it before a load method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cashier: Tb_Cashier // 项目显示的收银员

    /**
     * Deep copy made through SerializationUtils so that setter edits never reach the original;
     * this is also the object that submitData sends and saves.
     */
    private lateinit var resultCashier: Tb_Cashier // 项目修改编辑的收银员

    /**
     * Parsed from the cashier's permission JSON, or a default CashierPermission when that string
     * is empty; it is the baseline for checkPermissionBeModify.
     */
    private lateinit var cashierPermission: CashierPermission // 显示的权限数据

    private lateinit var resultPermissionData: CashierPermission // 修改编辑的权限数据

    /**
     * Stays uninitialized when the database returns no restaurant, which is why getCashierData
     * checks ::restaurant.isInitialized before posting.
     */
    private lateinit var restaurant: Tb_Restaurant // 餐厅显示的数据

    private lateinit var resultRestaurant: Tb_Restaurant // 餐厅修改编辑的数据

    private val restaurantDBService by lazy {
        RestaurantDBService()
    }

    /**
     * Set only by setRestaurantPasswordLength; when true, submitData updates the store first and
     * clears the passwords of every other cashier.
     */
    private var isModifyRestaurant = false


    private val restaurantApiDataService by lazy {
        StoreApiDataService()
    }

    private val cashierDBService by lazy {
        CashierDBService()
    }

    private val cashierApiService by lazy {
        StaffApiDataService()
    }

    /**
     * Filled asynchronously by getCashierList and read only by isPasscodeRepeat; both sides lock
     * on the list itself because the load runs on an IO thread.
     */
    private val allCashier: MutableList<Tb_Cashier> = mutableListOf() // 所有收银员数据用于判断密码是否重复


    /**
     * Stays true for a cashier made by createCashierData; getCashierData sets it to false, so
     * submitData takes the server sync_id as the new cashier_id only in the create case.
     */
    private var isCreate: Boolean = true

    /**
     * Appends rather than replaces, so calling it twice leaves duplicate entries; that does not
     * change the result of isPasscodeRepeat.
     */
    fun getCashierList() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val loaded = cashierDBService.getAllCashier()
                synchronized(allCashier) {
                    allCashier.addAll(loaded)
                }
            }
        }
    }

    /**
     * Picture chosen through setPicture; when null, upLoadFoodImg keeps the current head_url.
     */
    private var pictureFile: File? = null

    /**
     * Posted by createCashierData with the cloned cashier and the restaurant, or null when the
     * database has none.
     */
    val cashierLiveData = MutableLiveData<Pair<Tb_Cashier, Tb_Restaurant?>>()

    /**
     * The id must exist locally: the !! below throws inside the coroutine and nothing is posted
     * when getCashierByID returns null.
     */
    fun getCashierData(cashierID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val restaurantData = restaurantDBService.getRestaurantData()
                if (restaurantData != null) {
                    restaurant = restaurantData
                    resultRestaurant =
                        SerializationUtils.cloneObject(restaurantData) as Tb_Restaurant
                }
                // Originals are read first, then cloned below, so the clones start identical and
                // checkBeModify returns false until a setter changes something.
                cashier = cashierDBService.getCashierByID(cashierID)!!
                cashierPermission =
                    if (!StringUtils.isNullOrEmpty(cashier.permission)) {
                        MyApplication.gson.fromJson(
                            cashier.permission,
                            CashierPermission::class.java
                        )
                    } else {
                        CashierPermission()
                    }
                resultPermissionData =
                    SerializationUtils.cloneObject(cashierPermission) as CashierPermission
                resultCashier = SerializationUtils.cloneObject(cashier) as Tb_Cashier
                isCreate = false
            }
            // Posts the original cashier rather than the clone, on cashierAndRestaurantLiveData
            // instead of cashierLiveData.
            cashierAndRestaurantLiveData.postValue(
                Pair(cashier, if (::restaurant.isInitialized) restaurant else null)
            )
        }

    }

    /**
     * When firstCashier is true, the new permission has is_master set to 1; otherwise it is 0.
     */
    fun createCashierData(firstCashier: Boolean = false) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val restaurantData = restaurantDBService.getRestaurantData()
                if (restaurantData != null) {
                    restaurant = restaurantData
                    resultRestaurant =
                        SerializationUtils.cloneObject(restaurantData) as Tb_Restaurant
                }
                cashierPermission =
                    CashierPermission(
                        is_master = if (firstCashier) 1 else 0
                    )
                // mark_id comes from NoUtils.getRandomNum(6); cashier_id is left unset until
                // submitData copies it from the API response.
                cashier = Tb_Cashier().apply {
                    mark_id = NoUtils.getRandomNum(6)
                }
                resultPermissionData =
                    SerializationUtils.cloneObject(cashierPermission) as CashierPermission
                resultCashier = SerializationUtils.cloneObject(cashier) as Tb_Cashier
                cashierLiveData.postValue(Pair(resultCashier, restaurantData))
            }
        }

    }

    /**
     * admin site
     */
    fun getAdminSiteEnable(): Boolean {
        return resultPermissionData.allowAdminSite()
    }

    /**
     * Each flag setter in this group writes 1 for true and 0 for false on the clone only; the
     * matching getter reads back through CashierPermission's own check method.
     */
    fun setAdminSiteEnable(enable: Boolean) {
        resultPermissionData.is_admin_site = if (enable) 1 else 0
    }

    /**
     * customer
     */
    fun getCustomersEnable(): Boolean {
        return resultPermissionData.allowCustomer()
    }

    fun setCustomerEnable(enable: Boolean) {
        resultPermissionData.is_customers = if (enable) 1 else 0
    }

    /**
     * open cash box
     */
    fun getOpenCashBoxEnable(): Boolean {
        return resultPermissionData.allowOpenSale()
    }

    fun setOpenCashBoxEnable(enable: Boolean) {
        resultPermissionData.is_open_sale = if (enable) 1 else 0
    }

    /**
     * print daily summary
     */
    fun getPrinterDailySummaryEnable(): Boolean {
        return resultPermissionData.allowPrintDailySummary()
    }

    fun setPrinterDailySummaryEnable(enable: Boolean) {
        resultPermissionData.is_print_daily_summary = if (enable) 1 else 0
    }

    /**
     * 废弃订单
     */
    fun getVoidOrderEnable(): Boolean {
        return resultPermissionData.allowVoidOrder()
    }

    fun setVoidOrderEnable(enable: Boolean) {
        resultPermissionData.is_void_order = if (enable) 1 else 0
    }

    /**
     * 删除挂单
     */
    fun getDeleteOnHoldOrderEnable(): Boolean {
        return resultPermissionData.allowDeleteHoldOrder()
    }

    fun setDeleteOnHoldOrderEnable(enable: Boolean) {
        resultPermissionData.is_hold_order = if (enable) 1 else 0
    }

    /**
     * card payment
     */
    fun getCardPaymentEnable(): Boolean {
        return resultPermissionData.allowCardPayment()
    }

    fun setCardPaymentEnable(enable: Boolean) {
        resultPermissionData.is_card_payment = if (enable) 1 else 0
    }

    /**
     * change EFTPOS
     */
    fun getChangeEftposEnable(): Boolean {
        return resultPermissionData.allowChangeEFTPOS()
    }

    fun setChangeEftposEnable(enable: Boolean) {
        resultPermissionData.is_change_EFTPOS = if (enable) 1 else 0
    }

    /**
     * store detail
     */
    fun getStoreDetailEnable(): Boolean {
        return resultPermissionData.allowStoreDetail()
    }

    fun setStoreDetailEnable(enable: Boolean) {
        resultPermissionData.is_store_detail = if (enable) 1 else 0
    }

    /**
     * admin staff
     */
    fun getModifyStaffEnable(): Boolean {
        return resultPermissionData.modifyStaff()
    }

    fun setModifyStaffEnable(enable: Boolean) {
        resultPermissionData.is_admin_staff = if (enable) 1 else 0
    }

    /**
     * Reads the master flag from the edited copy; no setter here changes it, so it keeps the value
     * from loading or from createCashierData.
     */
    fun master(): Boolean {
        return resultPermissionData.master()
    }


    /**
     * edit food
     */
    fun getModifyItemsEnable(): Boolean {
        return resultPermissionData.allowModifyItems()
    }

    fun setModifyItemsEnable(enable: Boolean) {
        resultPermissionData.is_edit_food = if (enable) 1 else 0
    }


    /**
     * mist
     */
    fun getAllowMistEnable(): Boolean {
        return resultPermissionData.allowMist()
    }

    fun setAllowMistEnable(enable: Boolean) {
        resultPermissionData.is_mist = if (enable) 1 else 0
    }

    /**
     * 桌号/订单号
     */
    fun getChangeOrderNoEnable(): Boolean {
        return resultPermissionData.allowMoveTable()
    }

    fun setChangeOrderNoEnable(enable: Boolean) {
        resultPermissionData.is_move_table = if (enable) 1 else 0
    }

    /**
     * modify printer
     */
    fun getModifyPrinterEnable(): Boolean {
        return resultPermissionData.allowModifyPrinter()
    }

    fun setModifyPrinterEnable(enable: Boolean) {
        resultPermissionData.is_change_printer = if (enable) 1 else 0
    }

    /**
     * surcharge and Discount
     */
    fun getSurchargeDiscountEnable(): Boolean {
        return resultPermissionData.allowSurchargeDiscount()
    }

    fun setSurchargeDiscount(enable: Boolean) {
        resultPermissionData.is_surcharge_discount = if (enable) 1 else 0
    }

    /**
     * The maximum discount is kept as a String and compared as a string in
     * checkPermissionBeModify, so a value such as "10" differs from "10.0".
     */
    fun getMaximumDiscount(): String {
        return resultPermissionData.is_discount_percent
    }

    fun setMaximumDiscount(value: String) {
        resultPermissionData.is_discount_percent = value
    }


    /**
     * Compares with the original restaurant, not the last edit: with staff_password_type "4",
     * passing "6" sets the flag to true and passing "4" again resets it to false. Needs a loaded
     * restaurant.
     */
    fun setRestaurantPasswordLength(length: String) {
        isModifyRestaurant = length != restaurant.staff_password_type
        resultRestaurant.staff_password_type = length
    }

    /**
     * Writes the same value to passcode and password; open_password becomes "0" for an empty code
     * and "1" otherwise, so "1234" gives "1".
     */
    fun setPasscode(passCode: String) {
        resultCashier.passcode = passCode
        resultCashier.password = passCode
        if (StringUtils.isNullOrEmpty(passCode)) {
            resultCashier.open_password = "0"
        } else {
            resultCashier.open_password = "1"
        }
    }

    /**
     * Returns false while getCashierList's load has not finished yet; afterwards it matches the
     * code against both passcode and password of each loaded cashier.
     */
    fun isPasscodeRepeat(passCode: String): Boolean {
        var isRepeat = false
        synchronized(allCashier) {
            allCashier.forEach {
                if (it.passcode == passCode || it.password == passCode) {
                    isRepeat = true
                }
            }
        }
        return isRepeat
    }

    fun setFirstName(value: String) {
        resultCashier.first_name = value
    }

    fun setLastName(value: String) {
        resultCashier.last_name = value
    }

    fun setContactNum(value: String) {
        resultCashier.contact = value
    }

    fun setEmail(value: String) {
        resultCashier.email = value
    }

    /**
     * Lets the UI check that a first name was entered, using the edited copy.
     */
    fun getResultFirstNameIsEmpty(): Boolean {
        return StringUtils.isNullOrEmpty(resultCashier.first_name)
    }

    /**
     * True only when both passcode and password are empty, so one of the two being set is enough
     * to make it false.
     */
    val passcodeIsEmpty: Boolean
        get() = StringUtils.isNullOrEmpty(resultCashier.passcode) && StringUtils.isNullOrEmpty(resultCashier.password)

    val cashierAndRestaurantLiveData = MutableLiveData<Pair<Tb_Cashier, Tb_Restaurant?>>()

    /**
     * Runs as a chain that stops at the first failure: the restaurant update, the picture upload,
     * the API submit, then the local database write. The outcome is reported through
     * postResult(1), posApiErrorMsg or posDBErrorMsg. An isDelete value of true marks the cashier
     * deleted and removes it locally instead of saving it.
     */
    fun submitData(isDelete: Boolean = false) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The restaurant update runs before the cashier submit. A failure is logged,
                // reported as an API error, and stops the submit.
                if (isModifyRestaurant) {
                    // The local restaurant row is saved only after the API accepts the change; a
                    // failed local save is not logged and does not stop the cashier submit.
                    val updateResult = restaurantApiDataService.updateStore(resultRestaurant)
                    if (updateResult.success()) {
                        LogByDBUtil.recordByDebug("修改密码长度成功","餐厅密码")
                        if (restaurantDBService.saveRestaurantData(resultRestaurant)){
                            LogByDBUtil.recordByDebug("修改保存餐厅在数据库成功","餐厅密码")
                        }
                    }else{
                        LogByDBUtil.recordByDebug("修改密码长度失败","餐厅密码")
                        posApiErrorMsg()
                        return@withContext
                    }
                }

                // Awaited at once, so the upload always finishes before head_url and the
                // permission JSON are written below.
                val uploadImg = async {
                    upLoadFoodImg()
                }
                val url = uploadImg.await() ?: resultCashier.head_url
                LogByDBUtil.recordByDebug("上传图片结果$url", "上传员工的头像")
                resultCashier.head_url = url
                // Serializes the edited permissions back into the cashier's permission string, the
                // same string getCashierData parses on the next load.
                resultCashier.permission = MyApplication.gson.toJson(resultPermissionData)
                if (isDelete) {
                    resultCashier.is_delete = "1"
                } else {
                    resultCashier.is_delete = null
                }
                // 修改密码长度时清空其他收银员的密码
                var noModifyCashier = listOf<Tb_Cashier>()
                // A new password length makes the stored codes of the other cashiers unusable, so
                // every cashier except the edited one gets an empty passcode and password and
                // open_password "0".
                if (isModifyRestaurant) {
                    noModifyCashier = cashierDBService.getAllCashier()
                    noModifyCashier.forEach {
                        if (it.cashier_id != resultCashier.cashier_id) {
                            it.passcode = ""
                            it.password = ""
                            it.open_password = "0"
                        }
                    }
                }

                // When the password length is unchanged, noModifyCashier is empty and only the
                // edited cashier is sent; otherwise the cleared cashiers go first.
                val list = mutableListOf<Tb_Cashier>()
                noModifyCashier.forEach {
                    if (it.cashier_id != resultCashier.cashier_id) {
                        list.add(it)
                    }
                }

                // Appended last, so in the create case the new id is read from the last entry of
                // the response below.
                list.add(resultCashier)
                val submitResult = cashierApiService.submitCashierData(list)
                if (submitResult.success()) {
                    if (isCreate) {
                        val submitCashier = submitResult.data?.data?.lastOrNull()?.sync_id
                        if (StringUtils.isNullOrEmpty(submitCashier)) {
                            posApiErrorMsg()
                            return@withContext
                        }
                        resultCashier.cashier_id = submitCashier
                    }
                    // For a normal save, the cleared cashiers are written locally only after the
                    // API accepts them; only the edited cashier's save result decides between
                    // success and a database error.
                    val saveBl = if (isDelete) {
                        cashierDBService.deleteCashierByID(resultCashier.cashier_id)
                    } else {
                        if (isModifyRestaurant) {
                            noModifyCashier.forEach {
                                if (it.cashier_id != resultCashier.cashier_id) {
                                    cashierDBService.saveCashier(it)
                                }
                            }
                        }
                        cashierDBService.saveCashier(resultCashier)
                    }
                    if (saveBl) {
                        postResult(1)
                    } else {
                        posDBErrorMsg()
                    }
                } else {
                    posApiErrorMsg()
                }
            }
        }
    }

    /**
     * Returns the uploaded image_url on success, falling back to the current head_url when no file
     * was picked or the response has no URL; a failed upload also posts its error message, yet
     * submitData still continues with the old URL.
     */
    private suspend fun upLoadFoodImg(): String? {
        val pictureFile = pictureFile ?: return resultCashier.head_url
        val uploadResult = cashierApiService.uploadStorePicture(pictureFile)
        return if (uploadResult.success()) {
            uploadResult.data?.image_url
        } else {
            posApiErrorMsg(uploadResult.errorMsg)
            resultCashier.head_url
        } ?: resultCashier.head_url
    }

    /**
     * Checks the cashier fields first and compares permissions only when those are unchanged, so
     * the first difference found returns true.
     */
    fun checkBeModify(): Boolean {
        return if (checkCashierBeModify()) {
            true
        } else {
            val pb = checkPermissionBeModify()
            pb
        }
    }

    /**
     * Compares passcode but not password, and the picture is not compared; setPasscode writes both
     * fields to the same value anyway.
     */
    private fun checkCashierBeModify(): Boolean {
        if (resultCashier.passcode != cashier.passcode) {
            return true
        }

        if (resultCashier.first_name != cashier.first_name) {
            return true
        }
        if (resultCashier.last_name != cashier.last_name) {
            return true
        }
        if (resultCashier.contact != cashier.contact) {
            return true
        }
        return resultCashier.email != cashier.email
    }

    /**
     * Compares every permission flag and the discount percent.
     */
    private fun checkPermissionBeModify(): Boolean {
        // Each branch compares the boolean results of the check methods rather than the raw
        // fields, so two stored values that give the same allow result count as unchanged.
        return when {
            resultPermissionData.allowAdminSite() != cashierPermission.allowAdminSite() -> {
                true
            }
            resultPermissionData.allowCustomer() != cashierPermission.allowCustomer() -> {
                true
            }
            resultPermissionData.allowOpenSale() != cashierPermission.allowOpenSale() -> {
                true
            }
            resultPermissionData.allowPrintDailySummary() != cashierPermission.allowPrintDailySummary() -> {
                true
            }
            resultPermissionData.allowChangeEFTPOS() != cashierPermission.allowChangeEFTPOS() -> {
                true
            }
            resultPermissionData.allowCardPayment() != cashierPermission.allowCardPayment() -> {
                true
            }
            resultPermissionData.allowVoidOrder() != cashierPermission.allowVoidOrder() -> {
                true
            }
            resultPermissionData.allowDeleteHoldOrder() != cashierPermission.allowDeleteHoldOrder() -> {
                true
            }
            resultPermissionData.allowStoreDetail() != cashierPermission.allowStoreDetail() -> {
                true
            }
            resultPermissionData.allowModifyItems() != cashierPermission.allowModifyItems() -> {
                true
            }
            resultPermissionData.allowMoveTable() != cashierPermission.allowMoveTable() -> {
                true
            }
            resultPermissionData.modifyStaff() != cashierPermission.modifyStaff() -> {
                true
            }
            resultPermissionData.allowMist() != cashierPermission.allowMist() -> {
                true
            }
            resultPermissionData.allowModifyPrinter() != cashierPermission.allowModifyPrinter() -> {
                true
            }
            resultPermissionData.allowSurchargeDiscount() != cashierPermission.allowSurchargeDiscount() -> {
                true
            }
            resultPermissionData.is_discount_percent != cashierPermission.is_discount_percent -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Lets the screen learn whether a save will also change the restaurant's password length and
     * clear the other staff's codes.
     */
    fun getIsModifyRestaurant(): Boolean {
        return isModifyRestaurant
    }

    /**
     * Passing null clears an earlier choice, and submitData then keeps the current head_url.
     */
    fun setPicture(pictureFile: File?) {
        this.pictureFile = pictureFile
    }
}
