/*
 * Caches process-wide settings for the point-of-sale app in companion-object fields and serves
 * them through static getters callable from Java. notifyData fills the cache: the restaurant ID,
 * scale brand, loyalty value and log-upload markers come from MMKV key-value storage; the
 * payment-type setting, restaurant row, preferences row and chosen swipe device come from database
 * services. Preference getters return fixed defaults while preferences is null, and permission
 * checks allow everything until setCashier supplies a cashier. Order numbers are built from the
 * device name, the stored next number and a check of the stored date against today;
 * saveNextOrderNum writes the number and date back.
 */
package com.melterio.yugu.goretail.constans

import android.content.ContentValues
import com.blankj.utilcode.util.AppUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Preferences
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe
import com.melterio.yugu.goretail.litepal.service.CashManagementDBService
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.litepal.service.RestaurantSettingDBService
import com.melterio.yugu.goretail.litepal.service.SwipeDBService
import com.melterio.yugu.goretail.print.auto.AutoPrintManager
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class body declares no members, so the object returned by getInstance carries no state of
 * its own; everything is read and written through the companion.
 */
class GlobalValueManager private constructor() {
    companion object {


        /**
         * Assigned only in notifyData, so notifyPreferenceData and saveNextOrderNum throw
         * UninitializedPropertyAccessException if they run before notifyData.
         */
        private lateinit var preferencesDBServices: PreferencesDBServices

        /**
         * Assigned only in notifyData; notifySwipe throws UninitializedPropertyAccessException if
         * it runs before then.
         */
        private lateinit var swipeDBService: SwipeDBService


        /**
         * Stays null until notifyPreferenceData runs, and each preference getter below falls back
         * to its own fixed default while it is null.
         */
        private var preferences: Preferences? = null


        /**
         * Volatile lets the unlocked null check in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var instance: GlobalValueManager? = null

        /**
         * Empty until notifyData copies the stored ID from MMKV.
         */
        internal var restaurantID: String = ""

        private var enableSwipe: Tb_Swipe? = null


        /**
         * Holds "0" until notifyData or setLoyaltyValue replaces it.
         */
        private var loyaltyValue: String = "0"

        /**
         * Kept in step with MMKV by saveLogUploadTime and reloaded in notifyData.
         */
        private var logUploadTime: String = ""

        private var logUploadFileName: String = ""


        private var restaurantInfo: Tb_Restaurant? = null


        @JvmStatic
        fun getLoyaltyValue(): String {
            return loyaltyValue
        }

        @JvmStatic
        fun setLoyaltyValue(value: String) {
            loyaltyValue = value
            // The cached field is updated first, so readers in this process see the new value
            // without a reload; the MMKV write keeps it for later launches.
            MyMMKVUtils.getKv().encode("loyalty_value", value)
        }

        @JvmStatic
        fun getRestaurantID(): String {
            return restaurantID;
        }

        @JvmStatic
        fun getInstance(): GlobalValueManager {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both passed the outer check from each
            // creating one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = GlobalValueManager()
                    }
                }
            }
            // Non-null here because one of the two checks above either found or assigned an
            // instance.
            return instance!!
        }

        @JvmStatic
        fun notifyData() {
            // MMKV-backed values are loaded first because they need no database service.
            restaurantID = MyMMKVUtils.getRestaurantId()
            scaleBrand = MyMMKVUtils.getScaleBrand()
            loyaltyValue = MyMMKVUtils.getLoyaltyValue()
            logUploadTime = MyMMKVUtils.getLogUploadTime()
            logUploadFileName = MyMMKVUtils.getLogUploadFileName()
            notifyPaymentType()
            // The service must be assigned before notifyPreferenceData runs below; swapping these
            // steps would make that call throw.
            preferencesDBServices = PreferencesDBServices()
            notifyRestaurantInfo()
            // Likewise assigned before notifySwipe, which reads it.
            swipeDBService = SwipeDBService()
            notifyPreferenceData()
            notifySwipe()
            // The printer steps come after the settings and preferences have been loaded into this
            // cache.
            AutoPrintManager.connectByTest()
            AutoPrintManager.initProvide()
            // today is also refreshed by isOrderNumBelongToday. The order-number date checks
            // compare against this value.
            today = MyTimeUtils.getTodayString()
        }

        @JvmStatic
        fun notifyPaymentType() {
            // The null-safe call yields null when no payment-type setting exists, and the helper
            // turns that into the non-null string that getOtherPayDataByStr returns.
            paymentType = StringUtils.getNotNullValueWithEmpty(
                RestaurantSettingDBService().getPaymentType()?.setting_content
            )
        }

        @JvmStatic
        fun haveStartShiftReport(): Boolean {
            // Not cached: each call asks the database again.
            return CashManagementDBService().checkHaveShiftReport()
        }

        @JvmStatic
        fun notifyRestaurantInfo() {
            // Can be called on its own to refresh the cached restaurant row after it changes,
            // without rerunning notifyData.
            restaurantInfo = RestaurantDBService().getRestaurantData()
        }

        @JvmStatic
        fun getRestaurantInfo(): Tb_Restaurant? {
            return restaurantInfo
        }

        @JvmStatic
        fun notifyPreferenceData() {
            // Replaces the whole cached row; call again after preferences are edited so getters
            // read the new values.
            preferences = preferencesDBServices.getPreferencesData()
        }

        @JvmStatic
        fun notifySwipe() {
            // Refreshes the cached swipe device that getEnableSwipeDevice returns.
            enableSwipe = swipeDBService.getChoseSwipe()
        }

        @JvmStatic
        fun getEnableSwipeDevice(): Tb_Swipe? {
            return enableSwipe
        }


        @JvmStatic
        fun setCashier(cashier: Tb_Cashier) {
            // The Companion qualifier is needed because the parameter has the same name as the
            // field.
            Companion.cashier = cashier
            // An empty permission string gives a default CashierPermission; otherwise the JSON is
            // parsed with Gson, which throws on malformed input.
            mCashierPermission = if (StringUtils.isNullOrEmpty(cashier.permission)) {
                CashierPermission()
            } else {
                MyApplication.gson.fromJson(
                    cashier.permission,
                    CashierPermission::class.java
                )

            }
        }

        @JvmStatic
        fun getScaleBrand(): String {
            return scaleBrand
        }

        @JvmStatic
        fun getLogUploadTime(): String {
            return logUploadTime
        }
        @JvmStatic
        fun getLogUploadFileName(): String {
            return logUploadFileName
        }

        @JvmStatic
        fun saveLogUploadTime(time: String) {
            logUploadTime = time
            MyMMKVUtils.getKv().encode("log_upload_time", time)
        }

        @JvmStatic
        fun saveLogUploadFileName(name: String) {
            logUploadFileName = name
            MyMMKVUtils.getKv().encode("log_upload_file_name", name)
        }

        /**
         * True until setCashier is called; this object has no method that clears the cashier
         * again.
         */
        private fun noCashier(): Boolean {
            return cashier == null
        }

        @JvmStatic
        fun getCashierName(): String? {
            return cashier?.cashier_name
        }

        @JvmStatic
        fun getCashierID(): String? {
            return cashier?.cashier_id
        }

        @JvmStatic
        fun allowAdminSite(): Boolean {
            // Each of the following checks uses the same rule: with no cashier, or when master()
            // is true, access is granted without asking the permission object.
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowAdminSite()
        }

        @JvmStatic
        fun allowCustomer(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowCustomer()
        }

        @JvmStatic
        fun allowOpenSale(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowOpenSale()
        }

        @JvmStatic
        fun allowPrintDailySummary(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowPrintDailySummary()
        }

        @JvmStatic
        fun allowVoidOrder(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowVoidOrder()
        }

        @JvmStatic
        fun allowDeleteHoldOrder(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowDeleteHoldOrder()
        }

        @JvmStatic
        fun allowCardPayment(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowCardPayment()
        }

        @JvmStatic
        fun allowChangeEFTPOS(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowChangeEFTPOS()
        }

        @JvmStatic
        fun allowStoreDetail(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowStoreDetail()
        }

        @JvmStatic
        fun allowModifyItems(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowModifyItems()
        }

        /**
         * Both changing the order number and moving the order are gated by the single move-table
         * permission.
         */
        @JvmStatic
        fun allChangeOrderNoAndMoveOrder(): Boolean {
            return if (noCashier() || master()) {
                true
            } else mCashierPermission.allowMoveTable()
        }

        @JvmStatic
        fun adminStaff(): Boolean {
            return if (noCashier() || master()) {
                true
            } else {
                mCashierPermission.adminStaff()
            }
        }

        @JvmStatic
        fun master(): Boolean {
            // With no cashier everyone counts as master, and that in turn opens every check that
            // tests master().
            return if (noCashier()) {
                true
            } else {
                mCashierPermission.master()
            }
        }

        @JvmStatic
        fun modifyStaff(): Boolean {
            // Gives the same result as adminStaff(), since master() also reduces to noCashier or
            // the master permission.
            return noCashier() || mCashierPermission.adminStaff() || mCashierPermission.master()
        }

        @JvmStatic
        fun allowModifyPrinter(): Boolean {
            // Unlike the checks above, master gets no bypass here: once a cashier is set, only the
            // printer permission decides.
            return if (noCashier()) {
                true
            } else {
                mCashierPermission.allowModifyPrinter()
            }
        }

        @JvmStatic
        fun allowUseSurchargeDiscount(): Boolean {
            // Also has no master bypass; only the surcharge/discount permission decides once a
            // cashier is set.
            return if (noCashier()) {
                true
            } else {
                mCashierPermission.allowSurchargeDiscount()
            }
        }

        @JvmStatic
        fun getHomeDefaultPageIndex(): Int {
            // Page index 1 is used while no preferences are loaded.
            return if (null != preferences) {
                preferences!!.homeDefaultPage
            } else {
                1
            }
        }

        @JvmStatic
        fun isProductImageEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isImageButton()
            } else {
                true
            }
        }

        @JvmStatic
        fun getCategoryLayout(): Int {
            return if (null != preferences) {
                preferences!!.categoriesStyle
            } else {
                1
            }
        }

        @JvmStatic
        fun isButtonCategoryLayout(): Boolean {
            // Layout value 1 means button layout; with no preferences getCategoryLayout returns 1,
            // so this is true.
            return getCategoryLayout() == 1
        }

        @JvmStatic
        fun isSideEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isSideEnable()
            } else {
                true
            }
        }

        @JvmStatic
        fun isPayBellEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isPayBellEnable()
            } else {
                true
            }
        }

        @JvmStatic
        fun getDefaultOrderType(): Int {
            return if (null != preferences) {
                preferences!!.defaultOrderType
            } else {
                1
            }
        }

        @JvmStatic
        fun isOrderTypeEnable(): Boolean {
            // Always false, whatever the preferences say.
            return false
        }


        @JvmStatic
        fun isTabsEnable(): Boolean {
            // Always false, whatever the preferences say.
            return false
        }

        @JvmStatic
        fun isOnlineOrderEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isOnlineOrderEnable()
            } else {
                true
            }
        }

        @JvmStatic
        fun isAccumulateItemQualityEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isAccumulateItemQualityEnable()
            } else {
                true
            }
        }


        //设置电子秤
        @JvmStatic
        fun isScaleEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isScaleEnable()
            } else {
                false
            }
        }

        //设置电子秤 usb id
        @JvmStatic
        fun getScaleVID(): Int {
            // -1 is returned when no preferences are loaded; the same holds for getScalePID.
            return if (null != preferences) {
                preferences!!.scaleVID
            } else {
                -1
            }
        }
        //设置电子秤 usb id
        @JvmStatic
        fun getScalePID(): Int {
            return if (null != preferences) {
                preferences!!.scalePID
            } else {
                -1
            }
        }

        //第三方支付数据
        @JvmStatic
        fun getOtherPayDataByStr(): String {
            // paymentType is already non-null; this returns whatever notifyPaymentType last
            // cached.
            return StringUtils.getNotNullValueWithEmpty(paymentType)
        }

        //VerifoneIP
        @JvmStatic
        fun getVerifoneIP(): String {
            return StringUtils.getNotNullValueWithEmpty(
                if (null != preferences) {
                    preferences!!.getVerifoneIPValue()
                } else {
                    null
                }
            )
        }

        //Default POS Device
        @JvmStatic
        fun getDefaultPosDevice(): String {
            return StringUtils.getNotNullValueWithEmpty(
                if (null != preferences) {
                    preferences!!.getDefaultPosDeviceType()
                } else {
                    null
                }
            )
        }

        //Connect VerifoneIP
        @JvmStatic
        fun isConnectingVerifone(): Boolean {
            return if (null != preferences) {
                preferences!!.isVerifoneConnect()
            } else {
                false
            }
        }

        //订单号规则
        @JvmStatic
        fun saveNextOrderNum(nextOrderNum: String) {
            // The in-memory row is updated only when preferences are loaded, but the database
            // write below runs either way.
            if (null != preferences) {
                preferences!!.nextOrderNum = nextOrderNum
            }
            if (null != preferences) {
                preferences!!.orderNumDate = today
            }
            // The write is launched on the IO scope and not awaited, so this method returns before
            // the value is stored. It stores the cached today, last set by notifyData or
            // isOrderNumBelongToday.
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    val values = ContentValues()
                    values.put("nextOrderNum", nextOrderNum)
                    values.put("orderNumDate", today)
                    preferencesDBServices.updatePreferencesValues(values)
                }
            }
        }

        @JvmStatic
        fun getNewOrderNumByStr(): String {
            // Example: device name "T2" and next number "105" give "T2-105"; an empty device name
            // gives just "105".
            return if (StringUtils.isNullOrEmpty(getDeviceName())) {
                getThisOrderNumByStr()
            } else getDeviceName() + "-" + getThisOrderNumByStr()
        }

        @JvmStatic
        fun getThisOrderNumByStr(): String {
            // Example: if the stored date is yesterday the stored number is ignored and the start
            // number, "101" by default, is used; if it is today, nextOrderNum is used, falling
            // back to the start number when it is null.
            val result: String = if (isOrderNumBelongToday()) {
                StringUtils.getNotNullValue(preferences?.nextOrderNum, getStartOrderNum())
            } else {
                getStartOrderNum()
            }
            return result
        }

        @JvmStatic
        fun getDeviceName(): String {
            return StringUtils.getNotNullValueWithEmpty(if (null != preferences) preferences!!.deviceName else null)
        }

        @JvmStatic
        fun getStartOrderNum(): String {
            // "101" is used when no preferences are loaded or startingNum is null.
            return StringUtils.getNotNullValue(if (null != preferences) preferences!!.startingNum else null, "101")
        }

        @JvmStatic
        fun isOrderNumBelongToday(): Boolean {
            // Refreshes the cached today as a side effect, which saveNextOrderNum then stores as
            // orderNumDate.
            today = MyTimeUtils.getTodayString()
            // A missing or empty stored date counts as today, and so does having no preferences,
            // because orderNumDate then reads as null.
            return if (StringUtils.isNullOrEmpty(if (null != preferences) preferences!!.orderNumDate else null)) {
                true
            } else today == if (null != preferences) preferences!!.orderNumDate else null
        }

        /// <summary>
        /// 产品的条形码是否可用
        /// </summary>
        @JvmStatic
        fun isBarcodesEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isBarcodesEnable()
            } else {
                false
            }
        }

        /// <summary>
        /// 产品是否可以改价
        /// </summary>
        @JvmStatic
        fun isPriceBarcodes(): Boolean {
            return if (null != preferences) {
                preferences!!.isPriceBarcodes()
            } else {
                true
            }
        }

        @JvmStatic
        fun optionIsDialog(): Boolean {
            return if (null != preferences) {
                preferences!!.optionIsDialog()
            } else {
                true
            }
        }

        /**
         * 是否开启了现金管理功能
         */
        @JvmStatic
        fun cashManagementEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isCashManagementEnable()
            } else {
                false
            }
        }

        /**
         * 是否开启了平面图功能
         */
        @JvmStatic
        fun isFloorPlanEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isFloorPlanEnable()
            } else {
                false
            }
        }

        @JvmStatic
        fun defaultFloorPlan(): Int {
            return if (null != preferences) {
                preferences!!.defaultFloorPlan
            } else {
                0
            }
        }

        @JvmStatic
        fun autoCloseTableEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.autoCLoseTableEnable()
            } else {
                true
            }
        }

        @JvmStatic
        fun isReverseFoodEnable(): Boolean {
            return if (null != preferences) {
                preferences!!.isReverseFoodEnable()
            } else {
                false
            }
        }

        @JvmStatic
        fun getFunctionItemLayout(): String {
            return if (null != preferences) {
                // A loaded row with a null layout also yields an empty string.
                preferences!!.functionItemLayout ?: ""
            } else ""
        }

        /**
         * IPAD数量限制
         */
        @JvmStatic
        fun getAllowDeviceNum(): String {
            // Limits are kept as strings; "2000" is used when preferences are missing or the field
            // is null.
            return if (null != preferences) {
                preferences!!.ipad_num ?: "2000"
            } else "2000"
        }

        /**
         * STAFF数量限制
         */
        @JvmStatic
        fun getAllowStaffNum(): String {
            return if (null != preferences) {
                // "10000" is used when preferences are missing or the staff field is null.
                preferences!!.staff ?: "10000"
            } else "10000"
        }

        /**
         * PRODUCT数量限制
         */
        @JvmStatic
        fun getAllowProductNum(): String {
            return if (null != preferences) {
                // "1000000" is used when preferences are missing or product_num is null.
                preferences!!.product_num ?: "1000000"
            } else "1000000"
        }

        /**
         * SALES数量限制
         */
        @JvmStatic
        fun getAllowSalesNum(): String {
            return if (null != preferences) {
                // "100000" is used when preferences are missing or sales_num is null.
                preferences!!.sales_num ?: "100000"
            } else "100000"
        }

        /**
         * Is using online order function
         */
        @JvmStatic
        fun isRetailOnlineOrder(): Boolean {
            return if (null != preferences) {
                preferences!!.isOnlineOrder()
            } else false
        }

        @JvmStatic
        fun isEFTPos(): Boolean {
            return if (null != preferences) {
                preferences!!.isEftPos()
            } else false
        }

        @JvmStatic
        fun isVIPSystem(): Boolean {
            return if (null != preferences) {
                preferences!!.isVipSystem()
            } else false
        }

        /**
         * Printer数量限制
         */
        @JvmStatic
        fun getAllowPrinterNum(): String {
            return if (null != preferences) {
                // "10000" is used when preferences are missing or printer_num is null.
                preferences!!.printer_num ?: "10000"
            } else "10000"
        }

        @JvmStatic
        fun isOrderConfirmEnable(): Boolean {
            // Always false, whatever the preferences say.
            return false
        }
        @JvmStatic
        fun haveAllFunction(): Boolean {
            val versionName = AppUtils.getAppVersionName()
            // Case-sensitive substring match on the installed version name; "beta" in lower case
            // would not match.
            return versionName.contains("Beta")
        }

        /**
         * Holds a default CashierPermission until setCashier replaces it; the checks above read it
         * only when a cashier is set.
         */
        private var mCashierPermission = CashierPermission()
        private var cashier: Tb_Cashier? = null
        private var paymentType: String = ""
        private var scaleBrand: String = ""

        /**
         * Set once when the companion is initialised and refreshed by notifyData and
         * isOrderNumBelongToday, so it can lag behind the real date in between.
         */
        private var today: String = MyTimeUtils.getTodayString()

    }
}
