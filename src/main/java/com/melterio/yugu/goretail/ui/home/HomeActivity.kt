/*
 * Runs the retail home screen: it hosts the cart and food-list fragments and feeds scale readings,
 * scanner keystrokes, event-bus messages and touches into HomeViewModel. The view model answers
 * through LiveData, and each observer opens a dialog or activity. Their results return through two
 * result launchers, onActivityResult request codes or onNewIntent, and go back to the view model,
 * mostly as addNewOrderFoodToOrder calls. Screens pass objects through weakDataHolder under the
 * keys "resultData", "resultData1" and "data2", so the writer and reader of a key must agree on
 * its type. initData registers the fragments and launchers, onStart reattaches the scale listener,
 * and onDestroy detaches the listener and scanner callback.
 */
package com.melterio.yugu.goretail.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.GsonUtils
import com.hjq.toast.ToastUtils
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityHomeBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.print.provide.DailySummaryDrawDataProvide
import com.melterio.yugu.goretail.printer.CreatePrintListFactory
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.scangun.ScanKeyEventHelper
import com.melterio.yugu.goretail.serial.CASSerialManager
import com.melterio.yugu.goretail.serial.UsbSerialHelper
import com.melterio.yugu.goretail.service.PromotionApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.service.pull.PullSyncDataHelper
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.service.sync.UpdateAppDataUtil
import com.melterio.yugu.goretail.ui.activity.CreateNewProductFastActivity
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.AgeRestrictionDialog
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.home.cart.HomeCartFragment
import com.melterio.yugu.goretail.ui.home.food.confirm.FoodConfirmDialog
import com.melterio.yugu.goretail.ui.home.food.confirmV2.FoodConfirmActivity
import com.melterio.yugu.goretail.ui.home.home.HomeFragment
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog
import com.melterio.yugu.goretail.ui.tabs.library.TabsManagerActivity
import com.melterio.yugu.goretail.ui.variant.confirm.VariantConfirmActivity
import com.melterio.yugu.goretail.utils.DeviceUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SoundPlayUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.TaxRateHelper

/**
 * Description: 首页Ui展示
 */
class HomeActivity : BaseAbstractMVActivity<HomeViewModel, ActivityHomeBinding>() {
    companion object {
        /**
         * Request codes for startActivityForResult. They must stay distinct because
         * onActivityResult dispatches on them, and the overlay code is handled even when the
         * result is not RESULT_OK.
         */
        private const val REQUEST_CODE_TABS_MANAGER = 161
        private const val REQUEST_CODE_ORDER_MANAGER = 162
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 163
        private const val REQUEST_CODE_FOOD_CONFIRM = 164
        private const val TAG = " HomeActivity"
    }

    /**
     * Created lazily and added once in initData, so the same instances live for the whole
     * activity.
     */
    private val homeCartFragment by lazy { HomeCartFragment() }
    private val homeFragment by lazy { HomeFragment() }
    /**
     * Set before the overlay settings screen opens, so the check repeated in onStart asks at most
     * once per activity instance.
     */
    private var mOverlayPermissionRequested = false
    private lateinit var variantLauncher: ActivityResultLauncher<Intent>
    private lateinit var createProductFastLauncher: ActivityResultLauncher<Intent>
    /**
     * Held in a field so the exact same lambda reference can be passed to removeOnScannerCallBack
     * in onDestroy; a fresh lambda there would not match.
     */
    private val scanKeyEvenCallBack: (String) -> Unit = {
        LogByDBUtil.recordByDebug("扫码返回 = $it")
        handleScanResult(it)
    }


    /**
     * Receives parsed scale frames. Callbacks hop to the UI thread with runOnUiThread because the
     * dialogs and view-model calls below touch views.
     */
    private val casSerialListener = object : CASSerialManager.CASSerialListener {
        override fun onDataReceiveListener(weight: String, unit: String, status: String) {
            runOnUiThread {
                // The status is trimmed, so " 00" still counts as a stable reading; any status not
                // listed here is ignored.
                when (status.trim()) {
                    "00" -> {
                        logInToBack(
                            "NewWeight",
                            "STATUS_OK: weight = $weight - unit = $unit - status  = $status"
                        )
                        // The unit value "scale_barcode" marks a frame whose weight field holds a
                        // scanned code. Such a frame takes the barcode path instead of becoming a
                        // weight line.
                        if (unit != "scale_barcode") {
                            // Adds the reading to the pending weight item and mirrors it on the
                            // customer display. This path completes the read triggered by
                            // weightFoodLiveData.
                            dataViewModel.addWeightFoodToOrder(weight, scaleUnit = unit)
                            DisplayUtils.updateWeightDataDisplay(weight, unit)
                        } else {
                            LogByDBUtil.recordByDebug("扫码返回 weight = $weight")
                            handleScanResult(weight)
                        }
                    }

                    "01" -> {
                        //称重低于零时的重量
                        showWeightExceptionDialog(R.string.under_capacity)
                    }

                    "02" -> {
                        //称重超出最大量程
                        showWeightExceptionDialog(R.string.over_capacity)
                    }

                    "10" -> {
                        //重量不稳定 出现异常
                        logInToBack(
                            "NewWeight",
                            "STATUS_MOTION: weight = $weight - unit = $unit - status  = $status"
                        )
                        showWeightExceptionDialog(R.string.motion_detected_please_ensure_the_scale_is_stable_before_proceeding)
                    }

                    "20" -> {
                        //重量接近0时的重量
                        showWeightExceptionDialog(R.string.scale_at_zero)
                    }

                    else -> {

                    }
                }

            }


        }

        override fun onNotChangeDataCallBack(data: String?) {
            runOnUiThread {

            }
        }

        override fun onErrorReceiveCallBack(code: String) {
            runOnUiThread {
            }
        }

        override fun onNeedPermissionCallBack(need: Boolean, vID: Int, pID: Int) {
            runOnUiThread {

            }
        }

        override fun onDriverToManyCallBack(driverList: List<UsbSerialDriver>) {
            runOnUiThread {

            }
        }

    }

    /**
     * Setup runs in this order: serial manager, overlay check, a 3000 ms delayed block, data
     * services, fragments, result launchers, and finally the cache clear.
     */
    override fun initData() {
        super.initData()
        UsbSerialHelper.createManager()
        checkSubScreenPermissions()
        // Cloud pull, local push and scale port setup all wait 3000 ms on the main looper. Until
        // then no scale frames arrive, even when a scale is enabled.
        Handler(Looper.getMainLooper()).postDelayed({
            //拉取云端最新云端库数据
            PullSyncDataHelper.getInstance().start(GlobalValueManager.getRestaurantID())

            //将本地数据推送至云端
            PushSyncDataHelper.getInstance().start(GlobalValueManager.getRestaurantID())

            if (GlobalValueManager.isScaleEnable()) {
                //初始化电子秤串口设备
                UsbSerialHelper.onInitCASSerialDevice(
                    GlobalValueManager.getScaleVID(),
                    GlobalValueManager.getScalePID()
                )
            }


        }, 3000)
        GlobalValueManager.notifyData()
        SyncRestaurantDataUtil.initService()
        UpdateAppDataUtil.initService()

        PromotionApiDataService().getPromotionData()

        SoundPlayUtils.init(MyApplication.context)
        CreatePrintListFactory.initDataService()
        CreatePrintListHelper.init()

        DailySummaryDrawDataProvide.getInstance().notifyDataService()
        TaxRateHelper.getInstance().notifyTaxRateData()
        PushLogToBackgroundUtils.deleteOldLogFile()

        // Both fragments are added in one transaction into their container ids; they are never
        // replaced here.
        supportFragmentManager.beginTransaction()
            .apply {
                add(R.id.flCartContent, homeCartFragment)
                add(R.id.flFoodListContent, homeFragment)
            }.commit()
        // AndroidX requires result launchers to be registered before the activity is started, so
        // this registration cannot move into a click handler or observer.
        variantLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    // The variant screen leaves its result in weakDataHolder rather than in the
                    // Intent; a null value means nothing is added.
                    val resultMsg = weakDataHolder.getData("resultData") as Bt_OrderFoods?
                    if (resultMsg != null) {
                        LogByDBUtil.recordByDebug("RESULT_DATA orderFood = " + GsonUtils.toJson(resultMsg))
                        // The side check comes first, so a weighed item that has sides still goes
                        // to the confirm dialog. It reads "resultData1" with 2 here and with 0 in
                        // the plain path below.
                        if (resultMsg.hasSide() && GlobalValueManager.isSideEnable()) {
                            showFoodConfirmDialog(
                                weakDataHolder.getData("resultData1", 2) as Int,
                                resultMsg
                            )
                        } else if (resultMsg.isWeightFood()) {
                            // A weighed item without sides does not go straight into the order; it
                            // first asks for a weight, which leads to weightFoodLiveData.
                            dataViewModel.getWeightValueByOrderFood(resultMsg)
                        } else {
                            dataViewModel.addNewOrderFoodToOrder(
                                weakDataHolder.getData("resultData1", 0) as Int,
                                resultMsg
                            )
                        }
                    }
                }
            }

        createProductFastLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    // The quick-create screen returns a Pair: first is the created Bt_OrderFoods,
                    // second is a Boolean flag for an embedded code.
                    val resultMsg = weakDataHolder.getData("resultData") as Pair<*, *>?
                    if (resultMsg != null) {
                        val json = GsonUtils.toJson(resultMsg)
                        LogByDBUtil.recordJsonByDebug(
                            json,
                            "RESULT_DATA orderFood"
                        )
                        val isEmbeddedCode = resultMsg.second as Boolean
                        // When the flag is true, the created product is not added directly. The
                        // barcode kept in tempEmbeddedCode is run through handleBarCode again, so
                        // its embedded price or weight gets parsed.
                        if (isEmbeddedCode) {
                            //嵌入码重新走扫码的嵌入码逻辑处理
                            dataViewModel.handleBarCode(dataViewModel.tempEmbeddedCode)
                        } else {
                            dataViewModel.addNewOrderFoodToOrder(orderFood = resultMsg.first as Bt_OrderFoods)
                        }
                    }
                }
            }
        //清理缓存资源,首页启动 防止上次遗留数据舍弃
        dataViewModel.clearCacheDBData()
    }

    /**
     * The listener is attached again on every start because onDestroy sets it to null. The
     * subscription is refreshed too, and the overlay check runs again in case permission changed
     * while the app was in the background.
     */
    override fun onStart() {
        super.onStart()
        LogByDBUtil.recordByDebug("HomeActivity onStart")
        UsbSerialHelper.setCASSerialListener(casSerialListener)
        dataViewModel.getSubscriptionData()
        checkSubScreenPermissions()
    }

    override fun initEven() {
        ScanKeyEventHelper.addOnScannerCallBack(scanKeyEvenCallBack)
    }


    /**
     * Each observer turns one view-model request into a screen. Pairs carry (fromType, item) and
     * are passed through unchanged.
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.orderLauncherLiveData.observe(this) {
            go2OrderManagerActivity()
        }

        dataViewModel.tabsLauncherLiveData.observe(this) {
            go2TabsManagerActivity(it)
        }
        dataViewModel.foodConfirmLiveData.observe(this) {
            showFoodConfirmDialog(it.first, it.second)
        }
        dataViewModel.variantConfirmLiveData.observe(this) {
            showVariantConfirm(it.first, it.second)
        }

        dataViewModel.ageRestrictionConfirmLiveData.observe(this) {
            showAgeRestrictionDialog(it.first, it.second)
        }


        dataViewModel.refreshWeightListenerLiveData.observe(this) {
            UsbSerialHelper.setCASSerialListener(casSerialListener)
        }

        // Requests a weight for the current item. With a scale enabled and its VID present,
        // getCASWeightData only triggers a read, and the value arrives later through
        // casSerialListener. Without a scale, the user types the weight.
        dataViewModel.weightFoodLiveData.observe(this) {
            //默认电子称的称重
            if (GlobalValueManager.isScaleEnable()) {
                //然后判断这台机器是否接有电子称
                if (UsbSerialHelper.isDeviceValid(GlobalValueManager.getScaleVID())) {
                    //出发一次称重读取
                    val casWeightData = UsbSerialHelper.getCASWeightData(
                        GlobalValueManager.getScaleVID(),
                        GlobalValueManager.getScalePID()
                    )
                    // The Boolean from getCASWeightData is shown only when haveAllFunction is
                    // true; otherwise a failed trigger gives no feedback.
                    if (GlobalValueManager.haveAllFunction()) {
                        showToast(msg = if (casWeightData) "Success" else "Failure")
                    }

                } else {
                    showToast(msg = "The scale is not ready , please check all cable connections, and try again")
                }
            } else {
                //未启用电子秤时手动录入重量
                showModifyOrderFoodWeightDialog {
                    dataViewModel.addWeightFoodToOrder(it)
                }
            }
        }

        dataViewModel.scanOrderLiveData.observe(this) {
            LogByDBUtil.record("扫码得到订单 orderNo = $it", "扫描-订单No")
            ReprintDialog(it, true)
                .showNow(supportFragmentManager, null)
        }

        dataViewModel.gPosFoodLiveData.observe(this) {
            dismissLoadingDialog()
            showCreateProductFastDialog(true, it.first, it.second)
        }
        // The result is a triple of code, barcode and embedded flag. Code 2 plays sound 2 and code
        // 1 plays sound 7; any other code shows nothing here.
        dataViewModel.scanFoodResultLiveData.observe(this) {
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "scanFoodResultLiveData")
            when (it.first) {
                2 -> {//该商品已下架或不存在
                    ToastUtils.show("Product sold out")
                    SoundPlayUtils.play(2)
                }
                //本地库不存在该条码商品，直接进入快速创建
                1 -> {
                    // Opens quick creation with a blank Tb_Foods whose only field set is the
                    // scanned bar_code, so the form starts from that code.
                    showCreateProductFastDialog(
                        fromCloud = false, foods = Tb_Foods()
                            .apply { bar_code = it.second }, it.third
                    )
                    SoundPlayUtils.play(7)
                }

            }
        }


        // Changes the item object from the pair in place before adding it. An entry of "12.50"
        // becomes modify_price 12.5, and is_modify_price becomes 1.
        dataViewModel.modifyFoodPriceLiveData.observe(this) { pair ->
            val orderFood = pair.second
            showModifyFoodPrice {
                orderFood.is_modify_price = 1
                orderFood.modify_price = BizCalculate.convertBigDecimal(it).toDouble()
                // A weighed item still needs a weight after the price change, so it goes through
                // getWeightValueByOrderFood rather than straight into the order.
                if (orderFood.isWeightFood()) {
                    dataViewModel.getWeightValueByOrderFood(orderFood)
                } else {
                    dataViewModel.addNewOrderFoodToOrder(pair.first, orderFood)
                }
            }
        }
    }

    /**
     * Shows a single-button notice for the scale's out-of-range or unstable states. showNow
     * commits the dialog synchronously, and the tip and button text are set after it.
     */
    private fun showWeightExceptionDialog(tipsRes: Int) {
        ConfirmSecondaryDialog().run {
            showNow(supportFragmentManager, null)
            setTips(tipsRes)
            setOnlyConfirm()
            setConfirmText(R.string.ok)
        }
    }

    /**
     * Extras: "data" says whether the product came from the cloud, "data1" holds the product as
     * JSON and "data2" holds the embedded flag. The result comes back through
     * createProductFastLauncher.
     */
    private fun showCreateProductFastDialog(fromCloud: Boolean, foods: Tb_Foods, embedded: Boolean) {
        val intent = Intent(this, CreateNewProductFastActivity::class.java).apply {
            putExtra("data", fromCloud)
            putExtra("data1", GsonUtils.toJson(foods))
            putExtra("data2", embedded)
        }
        createProductFastLauncher.launch(intent)
    }

    /**
     * The confirm callback hands the raw typed string to f. With needVerify set, input is checked
     * by the verify callback and the invalid-weight tip is supplied.
     */
    private fun showModifyOrderFoodWeightDialog(f: (String) -> Unit) {
        val string = getString(R.string.edit_weight)
        EditNumberDialog(
            title = string,
            tips = getString(R.string.invalid_weight_please_enter_again),
            needVerify = true
        ).apply {
            setOnConfirmCallBack {
                f(it)
            }
            setOnVerifyCallBack {
                BizCalculate.greaterZero(it)
            }
        }.showNow(supportFragmentManager, null)
    }

    /**
     * This dialog has no verify callback, so any string the user confirms reaches f and then
     * BizCalculate.convertBigDecimal.
     */
    private fun showModifyFoodPrice(f: (String) -> Unit) {
        val string = getString(R.string.edit_price)
        EditNumberDialog(
            title = string
        ).apply {
            setOnConfirmCallBack {
                f(it)
            }
        }.showNow(supportFragmentManager, null)
    }

    /**
     * The order number travels as "data"; the result comes back to onActivityResult under
     * REQUEST_CODE_TABS_MANAGER.
     */
    private fun go2TabsManagerActivity(orderNo: String) {
        startActivityForResult(
            Intent(this, TabsManagerActivity::class.java)
                .apply {
                    putExtra("data", orderNo)
                }, REQUEST_CODE_TABS_MANAGER
        )

    }

    /**
     * Opens the order manager by route. Its result can arrive through onActivityResult or through
     * onNewIntent with resultType "modify_order"; both end in onOrderManagerResultCallBack.
     */
    private fun go2OrderManagerActivity() {
        ArouterUtils.jumpToStr(this, "/ui/OrderManagerActivity", REQUEST_CODE_ORDER_MANAGER)
    }

    /**
     * Two modes chosen by optionIsDialog. The dialog path gets the item itself for fromType 1, 2
     * or 3, and on confirm adds with 1 when fromType is 1, otherwise 0. The activity path hands
     * over data through weakDataHolder and reads the result in onActivityResult.
     */
    private fun showFoodConfirmDialog(fromType: Int, orderFoods: Bt_OrderFoods) {
        LogByDBUtil.record("showFoodConfirmDialog  fromType = $fromType")
        if (GlobalValueManager.optionIsDialog()) {
            FoodConfirmDialog(
                orderFoods.food_id,
                fromType,
                if (fromType == 1 || fromType == 2 || fromType == 3) orderFoods else null
            ).apply {
                setOnConfirmCallBack {
                    if (fromType == 1) {
                        dataViewModel.addNewOrderFoodToOrder(1, it)
                    } else {
                        dataViewModel.addNewOrderFoodToOrder(0, it)
                    }

                }

                setCancelCallBack {
                    //直接返回数据不用处理了 用户取消操作
                }
            }.showNow(supportFragmentManager, null)
        } else {

            // Only fromType 1 and 2 store the item under "data2"; fromType 3 opens the screen with
            // only the food id and type.
            if (fromType == 1 || fromType == 2) {
                //存储菜单商品数据供确认页面使用
                weakDataHolder.saveData("data2", orderFoods)
            }
            startActivityForResult(
                Intent(this, FoodConfirmActivity::class.java).apply {
                    putExtra("data", orderFoods.food_id)
                    putExtra("data1", fromType)
                }, REQUEST_CODE_FOOD_CONFIRM
            )
        }
    }


    /**
     * Only fromType 1 stores the item under "data2". The chosen variant returns through
     * variantLauncher, which may then route to the sides dialog or the weight prompt.
     */
    private fun showVariantConfirm(fromType: Int, orderFoods: Bt_OrderFoods) {
        if (fromType == 1) {
            //存储菜单商品数据供确认页面使用
            weakDataHolder.saveData("data2", orderFoods)
        }
        variantLauncher.launch(
            Intent(this, VariantConfirmActivity::class.java).apply {
                putExtra("data", orderFoods.food_id)
                putExtra("data1", fromType)
            }
        )
    }

    /**
     * Accepting clears the current age restriction flag before adding, with the same fromType.
     * Declining adds nothing.
     */
    private fun showAgeRestrictionDialog(fromType: Int, orderFoods: Bt_OrderFoods) {
        AgeRestrictionDialog()
            .apply {
                setOnHandleCallBack(object : AgeRestrictionDialog.OnHandleCallBack {
                    override fun onAccept() {
                        dataViewModel.changeCurrentAgeRestriction(false)
                        dataViewModel.addNewOrderFoodToOrder(fromType, orderFoods)
                    }

                    override fun onDecline() {
                        //直接返回不进行任何处理
                    }
                })
            }
            .showNow(supportFragmentManager, null)
    }

    /**
     * Common exit for scanner input, scale barcode frames and the delayed pay-result scan. Codes
     * arriving while the window is not visible or that are empty are dropped.
     */
    private fun handleScanResult(barCode: String) {
        //如果界面不可见 就不执行
        if (window.decorView.visibility != View.VISIBLE) {
            return
        }
        //处理扫码得出的barCode
        if (StringUtils.isNullOrEmpty(barCode)) {
            return
        }

        dataViewModel.handleBarCode(barCode)

    }


    /**
     * Only ACTION_DOWN events go to the scan analyser, so each key press is counted once. Back,
     * delete and volume keys are left out. super is always called, so keys still reach focused
     * views.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN) {

            // 返回、删除、音量加减按键不交给扫码处理
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                }

                KeyEvent.KEYCODE_DEL -> {
                }

                KeyEvent.KEYCODE_VOLUME_UP -> {
                }

                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                }

                else -> {
                    ScanKeyEventHelper.analysisKeyEvent(event)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        //首页屏蔽返回键
    }

    /**
     * Every touch anywhere in the activity asks for the pay-result dialog to close. postValue is
     * asynchronous, and several posts before delivery collapse into one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        dataViewModel.dismissPayResultDialogLiveData.postValue(true)
        return super.dispatchTouchEvent(ev)

    }

    /**
     * Only resultType "modify_order" is handled; any other value, or a missing one, is only
     * logged.
     */
    override fun onNewIntent(data: Intent?) {
        super.onNewIntent(data)
        if (data != null) {
            val stringExtra = data.getStringExtra("resultType")
            LogByDBUtil.recordByDebug("HomeActivity-onNewIntent-${stringExtra}", TAG)
            if (stringExtra != null) {
                if (stringExtra == "modify_order") {
                    logInToBack("Order", "onNewIntent接收-编辑 订单")
                    dataViewModel.onOrderManagerResultCallBack(data)
                }
            }
        }
    }

    /**
     * The overlay request is let through whatever its result code, because permission is judged by
     * canDrawOverlays, not by what the settings screen returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK || requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            when (requestCode) {
                REQUEST_CODE_TABS_MANAGER -> {
                    if (data != null) {
                        dataViewModel.onTabsManagerResultCallBack(data)
                    }
                }

                REQUEST_CODE_ORDER_MANAGER -> {
                    if (data != null) {
                        logInToBack("Order", "onActivityResult接收-编辑 订单")
                        dataViewModel.onOrderManagerResultCallBack(data)
                    }
                }

                REQUEST_CODE_OVERLAY_PERMISSION -> {
                    if (Settings.canDrawOverlays(this)) {
                        DisplayUtils.bindDisplayService()
                    } else {
                        showToast(msg = getString(R.string.secondary_screen_permission_denied))
                    }
                }

                REQUEST_CODE_FOOD_CONFIRM -> {
                    // The food confirm activity returns its item through weakDataHolder. A missing
                    // "resultData1" means type 0, and a missing item adds nothing.
                    val resultMsg = weakDataHolder.getData(
                        "resultData"
                    ) as Bt_OrderFoods?
                    if (resultMsg != null) {
                        dataViewModel.addNewOrderFoodToOrder(
                            (weakDataHolder.getData(
                                "resultData1"
                            ) as Int?) ?: 0,
                            resultMsg
                        )
                    }
                }
            }
        }


    }

    /**
     * Reacts to event-bus messages. Codes not listed are left to the base class call above.
     */
    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        when (event.code) {
            EvenDataUtil.REFRESH_MENU_SECTION -> {
                dataViewModel.onRefreshMenuSectionLibrary()
            }

            EvenDataUtil.SCAN_BARCODE_FROM_PAY_RESULT -> {
                event.data?.let {
                    //延时处理扫码结果
                    val pair = it as Pair<Boolean, String>
                    // The order is marked finished at once. The barcode scanned on the pay result
                    // screen is processed 800 ms later, after the order state has changed.
                    dataViewModel.markOrderFinish(pair.first)
                    Handler(Looper.getMainLooper()).postDelayed({
                        handleScanResult(pair.second)
                    }, 800)

                }
            }

            EvenDataUtil.REFRESH_SUBSCRIPTION -> {
                LogByDBUtil.recordByDebug("收到了刷新订阅")
                dataViewModel.getSubscriptionData()
            }
        }
    }

    override fun evenBusEnable() = true
    override fun getActivityDataViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * The display service is unbound and both input hooks are detached before super, so scale
     * frames and scans stop reaching this destroyed instance.
     */
    override fun onDestroy() {
        DisplayUtils.unBindDisplayService()
        //移除成员
        UsbSerialHelper.setCASSerialListener(null)
        ScanKeyEventHelper.removeOnScannerCallBack(scanKeyEvenCallBack)
        super.onDestroy()
    }

    /**
     * On return from another activity, the view model is asked to redraw the customer display.
     */
    override fun onRestart() {
        super.onRestart()
        (dataViewModel as HomeViewModel).refreshSubDisplayLiveData.postValue(true)
    }

    /**
     * Stores the binding in the base-class field as well as returning it, so code that reads
     * viewBinding sees the same instance.
     */
    override fun createViewBinding(): ActivityHomeBinding {
        viewBinding = ActivityHomeBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Without overlay permission, the settings screen is opened only when a second display exists,
     * the device is not a limited model and no request has been made yet. With permission on a
     * device that is not limited, the display service is bound, on every call from initData and
     * onStart.
     */
    private fun checkSubScreenPermissions() {
        LogByDBUtil.record("model = ${DeviceUtils.getDeviceModel()} , isLimit = ${DeviceUtils.isLimitDevice()}", "model")

        if (!Settings.canDrawOverlays(this)) {
            if (DisplayUtils.hasOtherDisplay() && !DeviceUtils.isLimitDevice() && !mOverlayPermissionRequested) {
                mOverlayPermissionRequested = true
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION)
            }
        } else if (!DeviceUtils.isLimitDevice()) {
            DisplayUtils.bindDisplayService()
        }
    }

    /**
     * Sends a remote log entry with "HomeActivity" as its source; remark groups it, such as
     * "NewWeight" for scale frames or "Order" for order edits.
     */
    private fun logInToBack(remark: String, content: String) {

        PushLogToBackgroundUtils.putLog(remark, "HomeActivity", content)
    }


}
