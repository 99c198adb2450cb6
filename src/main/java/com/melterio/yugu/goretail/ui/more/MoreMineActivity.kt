/*
 * Shows a back-office "more" screen with the shop and cashier header, today's sales figures and a
 * grid of entries for reports, products, settings, members, the cash drawer, language and logout.
 * Data flows one way: click handlers ask MoreMineViewModel for option lists or figures, and the
 * LiveData observers in initViewModelObserve render them or open a ListItemDialog whose clicks are
 * dispatched by item id in handelOptionClick. Many entries are gated by GlobalValueManager flags,
 * and a denied flag routes the action through showPassWordDialog with a permission object. Logout,
 * the APK update and the item sync each pair a ViewModel or util call with a callback that drives
 * progress or navigation.
 */
package com.melterio.yugu.goretail.ui.more

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.hjq.language.MultiLanguages
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityMineMoreBinding
import com.melterio.yugu.goretail.entity.ApkUpdateBean
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.service.CashierDBService
import com.melterio.yugu.goretail.print.esc.EscPrinterManager
import com.melterio.yugu.goretail.print.label.LabelPrinterManager
import com.melterio.yugu.goretail.print.xprint.XPrinterManager
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.printer.bixolon.BixolonLabelPrinterHelper
import com.melterio.yugu.goretail.scangun.ScanKeyEventHelper
import com.melterio.yugu.goretail.serial.UsbSerialHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.service.pull.PullSyncDataHelper
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.service.sync.SimpleDownLoadCallBack
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.service.sync.UpdateAppDataUtil
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.base.BasicWebActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.ProgressDialog
import com.melterio.yugu.goretail.ui.dialog.UpdateApkDialog
import com.melterio.yugu.goretail.ui.dialog.UpgradePlanDialog
import com.melterio.yugu.goretail.ui.home.HomeActivity
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity
import com.melterio.yugu.goretail.ui.manage.side.SideManagerActivity
import com.melterio.yugu.goretail.ui.manage.store.ModifyStoreActivity
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity
import com.melterio.yugu.goretail.ui.reports.DailySummaryDialog
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2
import com.melterio.yugu.goretail.ui.tax.manager.TaxRatesManagerActivity
import com.melterio.yugu.goretail.utils.ActivityUtils
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.melterio.yugu.goretail.widget.list.ListItemDialog
import com.zhouyou.http.exception.ApiException
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Screen controller; the base class supplies dataViewModel and viewBinding and calls the init,
 * fetch and observe hooks overridden here.
 */
class MoreMineActivity : BaseAbstractMVActivity<MoreMineViewModel, ActivityMineMoreBinding>() {
    /**
     * Stores the inflated binding in viewBinding before returning it, so the later hooks can read
     * the views from the field.
     */
    override fun createViewBinding(): ActivityMineMoreBinding {
        viewBinding = ActivityMineMoreBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }

    /**
     * Sets the root to black and underlines the update link, then picks the cash-drawer label from
     * the current preferences.
     */
    override fun initView() {
        super.initView()
        viewBinding.clRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        viewBinding.tvUpdate.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.tvUpdate.paint.isAntiAlias = true
        notifyCashAction()
    }

    /**
     * Fills the header from MMKV, asks for the device code (shown later by deviceCodeLiveData) and
     * loads the sales figures.
     */
    override fun initData() {
        super.initData()
        viewBinding.tvCashierName.text = MyMMKVUtils.getCashierName()
        notifyRestaurantData()
        dataViewModel.getDeviceCode()
        fetchData()
    }

    /**
     * The label follows the same flag that civOpenCashBox tests, so the tile text always matches
     * what a click will do.
     */
    private fun notifyCashAction() {
        if (GlobalValueManager.cashManagementEnable())
            viewBinding.civOpenCashBox.setContent(getString(R.string.cash_management))
        else
            viewBinding.civOpenCashBox.setContent(getString(R.string.open_cash_box))
    }

    /**
     * Used at startup and again after ModifyStoreActivity returns RESULT_OK, so store edits show
     * without reopening the screen.
     */
    private fun notifyRestaurantData() {
        viewBinding.tvShopName.text = MyMMKVUtils.getRestaurantName()
        // The logo is read with a safe call, so a missing restaurant info passes null to the
        // loader; 10 is the corner radius.
        GlideUtils.loadImageViewByRadius(
            this@MoreMineActivity,
            GlobalValueManager.getRestaurantInfo()?.logo,
            10,
            viewBinding.ivShopIcon
        )
    }

    /**
     * With the daily-summary permission the full figures are requested and the lock overlay
     * hidden; without it a reduced request is made and llLock covers the figures until a password
     * unlocks them.
     */
    override fun fetchData() {
        super.fetchData()
        if (GlobalValueManager.allowPrintDailySummary()) {
            dataViewModel.fetchData(true)
            saleSummaryDataViewLock(false)
        } else {
            dataViewModel.fetchData(false)
            saleSummaryDataViewLock(true)
        }
    }

    /**
     * True shows the llLock overlay and false removes it; grossTotal updates also call this with
     * false.
     */
    private fun saleSummaryDataViewLock(lock: Boolean) {
        viewBinding.llLock.visibility = if (lock) View.VISIBLE else View.GONE
    }

    /**
     * Wires every tile; gated actions either run at once or are wrapped in a lambda passed to
     * showPassWordDialog with the matching permission object.
     */
    override fun initEven() {
        viewBinding.apply {
            imClose.setOnClickListener {
                // Calls markCantUnBind before closing, unlike logOutSuccess, which marks the
                // display as unbindable and unbinds it.
                DisplayUtils.markCantUnBind()
                finish()
            }
            clStore.setOnClickListener {
                startActivityForResult(
                    Intent(this@MoreMineActivity, ModifyStoreActivity::class.java),
                    REQUEST_CODE_MODIFY_STORE
                )
            }
            // The clock screen opens only when the local cashier table has data; otherwise the tap
            // does nothing.
            llHello.setOnClickListener {
                if (CashierDBService().isExistData()) {
                    ArouterUtils.jumpToStr("/ui/ClockActivity")
                }
            }

            llLock.setOnClickListener {
                // after the password check the sales summary is loaded with full data
                showPassWordDialog({ dataViewModel.fetchData(true) }, PrintDailySummaryCheck())
            }
            ivOnHold.setOnClickListener {
                go2OrderListActivity()
            }

            civReport.setOnClickListener {
                dataViewModel.createReportOptions()
            }

            // Two gates in order: without the VIP system an upgrade dialog is shown instead, and
            // with it the customer screen still asks for a password unless allowCustomer is set;
            // both paths pass "data" as false.
            civMember.setOnClickListener {
                if (GlobalValueManager.isVIPSystem()) {
                    if (!GlobalValueManager.allowCustomer()) {
                        showPassWordDialog(
                            {
                                startActivity(
                                    Intent(
                                        this@MoreMineActivity,
                                        CustomerManagerActivity::class.java
                                    ).apply {
                                        putExtra("data", false)
                                    })
                            },
                            CustomerPermission()
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@MoreMineActivity,
                                CustomerManagerActivity::class.java
                            ).apply {
                                putExtra("data", false)
                            })
                    }
                } else {
                    // Confirming the upgrade dialog opens SubscriptionActivity for the current
                    // restaurant through goToAuthorization.
                    showTipsDialog { goToAuthorization() }
                }
            }

            // The same createProductOptions call runs either directly or after the password
            // dialog; its list arrives through productOptionList.
            civProduct.setOnClickListener {
                if (GlobalValueManager.allowModifyItems()) {
                    dataViewModel.createProductOptions()
                } else {
                    showPassWordDialog(
                        { dataViewModel.createProductOptions() },
                        ModifyItemsPermission()
                    )
                }
            }
            civSetupWizard.setOnClickListener {
                showTips()
            }
            civSetting.setOnClickListener {
                dataViewModel.createSettingOptions()
            }
            // With cash management on, the tile opens the cash management screen; otherwise it
            // opens the drawer through CreatePrintListHelper, password-gated when allowOpenSale is
            // false.
            civOpenCashBox.setOnClickListener {
                if (GlobalValueManager.cashManagementEnable()) {
                    ArouterUtils.jumpToStr("/ui/CashManagementActivity")
                } else {
                    if (!GlobalValueManager.allowOpenSale()) {
                        showPassWordDialog(
                            { CreatePrintListHelper.startOpenBox() },
                            OpenSalePermission()
                        )
                    } else {
                        CreatePrintListHelper.startOpenBox()
                    }
                }
            }


            // Accounts without haveAllFunction get the coming-soon toast instead of the check
            // list.
            civCheckList.setOnClickListener {
                if (GlobalValueManager.haveAllFunction()) {
                    dataViewModel.createCheckListOptions()
                } else {
                    showTips()
                }
            }
            civFeedBack.setOnClickListener {
                //go to feed back
                ArouterUtils.jumpToStr("/ui/FeedbackActivity")
            }
            civLanguage.setOnClickListener {
                showLanguageDialog()
            }
            // Logout clears the cashier id and name from MMKV and the cached DB data first, then
            // decides where to go.
            civLogOut.setOnClickListener {
                MyMMKVUtils.getKv().remove("cashier_id")
                MyMMKVUtils.getKv().remove("cashier_name")
                dataViewModel.clearCacheDBData()
                // If cashiers are still stored locally, only the cashier logs out and the app
                // returns to CashierLoginActivity; with none, a server logout runs and the logOut
                // observer continues to restaurant selection.
                val allCashier = Tb_Cashier.getCashierList()
                if (allCashier.isNotEmpty()) {
                    logOutSuccess(CashierLoginActivity::class.java)
                } else {
                    showLoadingDialog()
                    dataViewModel.loginOut()
                }
            }
            // Checking for an update first requests the install-packages permission; the version
            // check starts only once it is granted.
            tvUpdate.setOnClickListener {
                applyPermission()
            }

            tvPrivacy.setOnClickListener {
                goWebView("https://app.example/privacy.html")
            }
            tvTermsService.setOnClickListener {
                goWebView("https://app.example/agreement.html")
            }

        }

    }

    /**
     * Every observer is tied to this activity's lifecycle, so results arriving after it is
     * destroyed are not rendered.
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Builds one line from the version and device strings, with the device code prefixed by
        // "Android_".
        dataViewModel.deviceCodeLiveData.observe(this) {
            viewBinding.tvVersionDeviceMsg.text = "${getString(R.string.version_x, "1.0.10")} ${
                getString(
                    R.string.device_x,
                    "Android_$it"
                )
            }"
        }
        dataViewModel.dateStr.observe(this) {
            viewBinding.tvDate.text = it.first
            viewBinding.tvHello.text = it.second
        }
        // Any gross total emission removes the lock overlay, so the password-unlocked
        // fetchData(true) in llLock reveals the figures when its result lands.
        dataViewModel.grossTotal.observe(this) {
            viewBinding.ivGross.setSubContent(StringFormat.formatPriceToText(it))
            // This call is what hides llLock after an unlock; fetchData alone only sets the
            // initial state.
            saleSummaryDataViewLock(false)
        }
        dataViewModel.salesTotal.observe(this) {
            viewBinding.ivSales.setSubContent(it.toString())
        }

        dataViewModel.onHoldTotalLiveData.observe(this) {
            viewBinding.ivOnHold.setSubContent(it.toString())
        }
        dataViewModel.netTotal.observe(this) {
            viewBinding.ivNet.setSubContent(StringFormat.formatPriceToText(it))
        }
        dataViewModel.discountTotal.observe(this) {
            viewBinding.ivDiscount.setSubContent(StringFormat.formatPriceToText(it))

        }
        dataViewModel.refundTotal.observe(this) {
            viewBinding.ivRefund.setSubContent(StringFormat.formatPriceToText(it))
        }
        dataViewModel.reportOptionList.observe(this) {
            showOptionListDialog(R.string.reports, it)
        }
        dataViewModel.settingOptionList.observe(this) {
            showOptionListDialog(R.string.setting, it)
        }
        // Shows the product options, then checks the MMKV key update_food_status, and the value 1
        // asks the user to sync items.
        dataViewModel.productOptionList.observe(this) {
            showOptionListDialog(R.string.products, it)

            // decodeInt returns 0 for a missing key, so without a stored status no sync prompt is
            // shown.
            val updateStatus = MyMMKVUtils.getKv().decodeInt("update_food_status")
            if (updateStatus == 1) {
                LogByDBUtil.recordByDebug("需要提示更新产品")
                // The prompt is posted 200 ms later on the main looper, so it opens after the
                // options dialog that showNow just displayed.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    showUpdateDialog()
                }, 200)
            }
        }
        dataViewModel.checkListOptionList.observe(this) {
            showOptionListDialog(R.string.check_list, it)
        }
        // Emitted after dataViewModel.loginOut; the loading dialog closes either way, but
        // navigation happens only on true.
        dataViewModel.logOut.observe(this) {
            dismissLoadingDialog()
            if (it)
                logOutSuccess(ChooseRestaurantActivity2::class.java)
        }

        // Result of the update check started by fillData: an outdated build opens the download
        // dialog, otherwise a toast says the app is current.
        dataViewModel.newApkData.observe(this) {
            dismissLoadingDialog()
            if (!it.is_latest)
                showUpdateAPKDialog(it)
            else
                showToast(msg = getString(R.string.you_are_currently_on_the_latest_version))
        }

        // True means the account credentials have expired; the dialog then forces a return to shop
        // login.
        dataViewModel.accountException.observe(this) {
            dismissLoadingDialog()
            if (it) {
                showExpiredDialog()
            }
        }

        // Delivered after the "admin_manager" option calls getAllCashierData; the list size
        // decides whether the web summary needs a password.
        dataViewModel.cashierListLiveData.observe(this) {
            showDailySummerHintDialog(it)
        }

    }

    /**
     * Only REQUEST_INSTALL_PACKAGES is requested; its outcome is handled in requestPermission.
     */
    private fun applyPermission() {
        val unListed = ArrayList<String>()
        unListed.add(Manifest.permission.REQUEST_INSTALL_PACKAGES)
        requestPermission(unListed)
    }

    /**
     * All granted starts the update check; a partial grant with all false does nothing.
     */
    private fun requestPermission(permission: List<String>) {
        XXPermissions.with(this).permission(permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    fillData()
                }
            }

            // An empty denied list counts as nothing refused and continues; otherwise a dialog
            // explains and asks again.
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (permissions.isEmpty()) {
                    fillData()
                } else {
                    showDeniedPermissionsDialog(permissions)
                }

            }
        })
    }

    /**
     * The loading dialog opened here is closed by the newApkData or accountException observer.
     */
    private fun fillData() {
        showLoadingDialog()
        dataViewModel.checkApkData()
    }

    /**
     * Confirm-only dialog; its setters run after showNow, which commits the fragment
     * synchronously.
     */
    private fun showDeniedPermissionsDialog(permission: List<String>) {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(supportFragmentManager, null)
        confirmSecondaryDialog.setOnlyConfirm()
        confirmSecondaryDialog.setTips(R.string.please_grant_the_required_permissions_to_the_application)
        // Confirming calls requestPermission again with the same list, so the user is asked
        // repeatedly until they grant or leave the dialog.
        confirmSecondaryDialog.setOnConfirmCallBack { requestPermission(permission) }
    }

    /**
     * Dispatches an option by its string id; ids not listed fall to the coming-soon toast, and
     * some listed ids deliberately do nothing.
     */
    private fun handelOptionClick(item: ItemEnum) {
        when (item.id) {
            "daily_summary" -> {

                // Same gate pattern as the other tiles: without the flag, the summary dialog opens
                // only through the password dialog with PrintDailySummaryPermission.
                if (!GlobalValueManager.allowPrintDailySummary()) {
                    showPassWordDialog(
                        { showDailySummaryDialog() },
                        PrintDailySummaryPermission()
                    )
                } else {
                    showDailySummaryDialog()
                }
            }
            "admin_manager" -> {
                // Does not navigate directly; the cashier list comes back through
                // cashierListLiveData and showDailySummerHintDialog opens the web page.
                dataViewModel.getAllCashierData()
            }

            "eftpos" -> {
                if (GlobalValueManager.allowChangeEFTPOS()) {
                    ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                } else {
                    showPassWordDialog({ ArouterUtils.jumpToStr("/ui/SwipeSettingActivity") }, ChangeEftposPermission())
                }
            }
            "local_order" -> {
                ArouterUtils.jumpToStr("/ui/LocalOrderManagerActivity")
            }

            "preferences" -> {
                ArouterUtils.jumpToStr("/ui/PreferencesActivity")
            }
            "label_manager" -> {
                ArouterUtils.jumpToStr("/ui/LabelManagerActivity")
            }
            "sub_display" -> {
                ArouterUtils.jumpToStr("/ui/ModifySubScreenActivity")
            }

            "store" -> {
                // Uses the same request code as the store header, so a RESULT_OK return refreshes
                // the name and logo.
                startActivityForResult(
                    Intent(this, ModifyStoreActivity::class.java),
                    REQUEST_CODE_MODIFY_STORE
                )

            }

            "tax_rates" -> {
                startActivity(Intent(this, TaxRatesManagerActivity::class.java).apply {
                    putExtra("data", false)
                })
            }

            "page_setup" -> {
                ArouterUtils.jumpToStr("/ui/NormalMenuManagerActivity")
            }

            "product" -> {
                ArouterUtils.jumpToStr("/ui/ProductManagerActivity")
            }

            "add_product" -> {
                ArouterUtils.jumpToStr("/ui/ModifyProductActivity")
            }

            "categories_manager" -> {
                startActivity(Intent(this, CategoriesManagerActivity::class.java).apply {
                    putExtra("data3", 0)
                })
            }

            "spec_settings" -> {
                startActivity(Intent(this, SideManagerActivity::class.java).apply {
                    putExtra("data3", 0)
                })
            }

            "menu_builder" -> {
                ArouterUtils.jumpToStr("/ui/MenuManagerActivity")
            }
            "SCALE" -> {
                showSelectScaleDialog()
            }

            "manager_cashier" -> {
                if (!GlobalValueManager.modifyStaff()) {
                    showPassWordDialog({ ArouterUtils.jumpToStr("/ui/StaffManagerActivity") }, ModifyStaffPermission())
                } else {
                    ArouterUtils.jumpToStr("/ui/StaffManagerActivity")
                }
            }
            "check_list_printers" -> {
                //检查打印机
            }

            "printer" -> {
                if (!GlobalValueManager.allowModifyPrinter()) {
                    showPassWordDialog({ ArouterUtils.jumpToStr("/ui/Printer_Activity") }, ModifyPrinterPermission())
                } else {
                    ArouterUtils.jumpToStr("/ui/Printer_Activity")
                }
            }

            "other_pay" -> {
                ArouterUtils.jumpToStr("/ui/ModifyOtherPayActivity")
            }

            "check_list_eft_pos" -> {
            }

            "check_list_staff" -> {
                //检查信息

            }
            else -> {
                // Covers every id not matched above, for example a new option added in the
                // ViewModel but not handled here.
                showTips()
            }
        }
    }

    /**
     * Offers two scale brands with ids "1" and "2"; the selection is handled by
     * ScaleBrandSelected.
     */
    private fun showSelectScaleDialog() {
        val dialog = IosItemListDialog()
        dialog.setTitle(getString(R.string.str_select_brand))
        dialog.setDefaultSelectID(dataViewModel.getLanguageID())
        val dataList = ArrayList<ItemEnum>()
        dataList.add(ItemEnum("1", "CAS PD-II"))
        dataList.add(ItemEnum("2", "Datalogic Magellan"))
        dialog.bindData(dataList)
        dialog.setOnItemClickListener(ScaleBrandSelected)
        dialog.showNow(supportFragmentManager, null)
    }

    /**
     * Shows an upgrade-plan prompt and runs the given action only on confirm.
     */
    private fun showTipsDialog(action: () -> Unit) {
        val upgradePlanDialog = UpgradePlanDialog()
        upgradePlanDialog.setOnConfirmCallBack { action() }
        upgradePlanDialog.showNow(supportFragmentManager, null)
    }

    /**
     * Passes the restaurant id as "data" to the subscription screen.
     */
    internal fun goToAuthorization() {
        startActivity(Intent(this, SubscriptionActivity::class.java).apply {
            putExtra("data", MyMMKVUtils.getRestaurantId())
        })
    }

    /**
     * The admin page opens in a browser via goWebView, behind a password when at least one cashier
     * exists and directly when the list is empty.
     */
    private fun showDailySummerHintDialog(list: List<Tb_Cashier>) {
        // Appends restaurant, language, shop account, device type, a timestamp and a signature
        // from SignUtils to the stored shop URL, which must already contain a query part because
        // every parameter starts with "&".
        val url = MyMMKVUtils.getShopUrl() + "&restaurant_id=" +
                MyMMKVUtils.getRestaurantId() + "&lang_id=" + MyMMKVUtils.getLangID() +
                "&shop_account=" +
                MyMMKVUtils.getShopAccount() + "&request_device=cashier&timestamp=" +
                SignUtils.getTamp() + "&signYugu=" +
                SignUtils.toMapSign(this)
        LogByDBUtil.recordByDebug("员工列表 = ${list.size}", "cashier")
        if (list.isNotEmpty()) {
            showPassWordDialog({ goWebView(url) }, DailySummaryModifyStaffPermission())
        } else {
            goWebView(url)
        }
    }

    /**
     * Offers "zh" and "en"; the id picked is passed unchanged to setUpLanguage.
     */
    private fun showLanguageDialog() {
        val dialog = IosItemListDialog()
        dialog.setTitle(getString(R.string.select_language))
        dialog.setDefaultSelectID(dataViewModel.getLanguageID())
        val dataList = ArrayList<ItemEnum>()
        dataList.add(ItemEnum("zh", "简体中文"))
        dataList.add(ItemEnum("en", "English"))
        dialog.bindData(dataList)
        dialog.setOnItemClickListener {
            setUpLanguage(it.id)
        }
        dialog.showNow(supportFragmentManager, null)
    }

    /**
     * Stores the code under "language" and applies it; any code other than "en" selects Chinese.
     */
    private fun setUpLanguage(language: String) {
        DisplayUtils.markCantUnBind()
        MyMMKVUtils.encodeString("language", language)
        if ("en" == language) {
            MultiLanguages.setAppLanguage(this, Locale.ENGLISH)
        } else {
            MultiLanguages.setAppLanguage(this, Locale.CHINESE)
        }
        // Clears the task and restarts HomeActivity so every screen is rebuilt in the new locale.
        ActivityUtils.clearActivityTaskAndStartActivity(this, HomeActivity::class.java)
    }

    /**
     * Shared by reports, settings, products and the check list; each click is forwarded to
     * handelOptionClick.
     */
    private fun showOptionListDialog(titleResID: Int, options: List<ItemEnum>) {
        // An empty list shows no dialog, so a tile with no options gives no feedback.
        if (options.isEmpty()) return
        val dialog = ListItemDialog()
        dialog.setTitle(getString(titleResID))
        dialog.bindData(options)
        dialog.setOnItemClickListener(object : ListItemDialog.OnItemClickListener {
            override fun onItemClick(item: ItemEnum) {
                handelOptionClick(item)
            }

        })
        dialog.showNow(supportFragmentManager, null)
    }

    /**
     * Asks whether to sync items after the product list was flagged as changed; cancel leaves the
     * flag as is.
     */
    private fun showUpdateDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setConfirmText(R.string.sync)
        dialog.setCancelText(R.string.cancel)
        dialog.setTips(R.string.item_updated_please_synchronize)
        // initSyncUtilData must run first so its callback and progress dialog are installed before
        // syncItems starts reporting; the trailing lambda ignores the result.
        dialog.setOnConfirmCallBack {
            initSyncUtilData()
            SyncRestaurantDataUtil.syncItems(
                GlobalValueManager.getRestaurantID()
            ) { }
        }
    }

    private fun showTips() {
        ToastUtils.showShort(getString(R.string.coming_soon))
    }

    private fun go2OrderListActivity() {
        ArouterUtils.jumpToStr("/ui/OrderManagerActivity")
    }

    /**
     * Logs the URL, then prefers an external app that handles ACTION_VIEW.
     */
    private fun goWebView(url: String) {
        LogByDBUtil.record("url = $url", "web")
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when no app can open the link, and the in-app
        // BasicWebActivity receives the URL as "data" instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent(this, BasicWebActivity::class.java).apply {
                putExtra("data", url)
            })
        }
    }

    /**
     * The only way out is confirm, which runs the full logout teardown and opens shop login.
     */
    private fun showExpiredDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setOnlyConfirm()
        dialog.setTips(R.string.the_account_password_has_expired_please_log_in_again)
        dialog.setOnConfirmCallBack {
            logOutSuccess(ShopLoginActivity::class.java)
        }
    }

    private fun showDailySummaryDialog() {
        val summaryDialog = DailySummaryDialog()
        summaryDialog.showNow(supportFragmentManager, null)
    }

    /**
     * Shared exit path for all logouts: stops the display service, printers, sync helpers, scanner
     * callbacks and the CAS serial device before restarting the task.
     */
    private fun logOutSuccess(activityClass: Class<*>) {
        DisplayUtils.markCanUnBind()
        DisplayUtils.unBindDisplayService()
        EscPrinterManager.onDestroy()
        XPrinterManager.onDestroy()
        LabelPrinterManager.onDestroy()
        PullSyncDataHelper.getInstance().stop()
        PushSyncDataHelper.getInstance().stop()
        BixolonLabelPrinterHelper.getInstance().onDestroy()
        ScanKeyEventHelper.clearAllCallBack()
        UsbSerialHelper.onDestroyCASSerialDevice()
        // Clears the task and starts the target screen; finish also removes this activity.
        ActivityUtils.clearActivityTaskAndStartActivity(this, activityClass)
        finish()
    }

    /**
     * Reads the download address and changelog from the server response; '#' in the comment
     * becomes a line break, so "Fixes#Speed" shows as two lines.
     */
    private fun showUpdateAPKDialog(newApkData: ApkUpdateBean) {
        val downLoadAddress = newApkData.version_info.download
        LogByDBUtil.record("下载地址：$downLoadAddress")
        // A null or empty address returns silently, with no dialog and no toast.
        if (StringUtils.isNullOrEmpty(downLoadAddress)) return
        val updateApkDialog = UpdateApkDialog(downLoadAddress)
        updateApkDialog.setOnConfirmCallBack { startDownLoad(downLoadAddress) }
        updateApkDialog.showNow(supportFragmentManager, null)
        updateApkDialog.setUpdateTips(newApkData.version_info.comment.replace("#", "\n"))
    }

    /**
     * Opens a progress dialog and a watchdog timer, then hands both to DownloadCallback before
     * starting the download.
     */
    private fun startDownLoad(uri: String) {
        val timer = Timer()
        val progressDialog = ProgressDialog()
        progressDialog.showNow(supportFragmentManager, null)
        // close the progress dialog if the download takes longer than 20 minutes
        timer.schedule(1200000L) { runOnUiThread { progressDialog.dismissAllowingStateLoss() } }
        // DownloadCallback (this screen's piece) shows the progress and hands the APK to the installer.
        UpdateAppDataUtil.setOnSyncCallBack(DownloadCallback(timer, this, progressDialog))
        // Starts only after setOnSyncCallBack, so the first progress event already has a receiver.
        UpdateAppDataUtil.getUpdateDataByAPK(uri)
    }

    /**
     * Installs a callback on SyncRestaurantDataUtil that turns sync events into progress text; the
     * timer and dialog are closed on error or completion.
     */
    private fun initSyncUtilData() {
        val timer = Timer()
        val progressDialog = ProgressDialog()
        progressDialog.showNow(supportFragmentManager, null)
        // close the progress dialog if the sync takes longer than 20 minutes
        timer.schedule(1200000L) { runOnUiThread { progressDialog.dismissAllowingStateLoss() } }
        // The util holds a single callback; onComplete sets it back to null.
        SyncRestaurantDataUtil.setOnSyncCallBack(object : SimpleDownLoadCallBack<String>() {
            override fun onStart() {
                super.onStart()
                runOnUiThread { progressDialog.setTipsContent(getString(R.string.request_download)) }
            }

            // Any API error cancels the watchdog and closes the dialog; no message is shown here.
            override fun onError(e: ApiException?) {
                super.onError(e)
                runOnUiThread {
                    timer.cancel()
                    progressDialog.dismiss()
                }
            }

            // Shows megabytes with two decimals: 2,345,678 bytes gives 2.345678 × 100 = 234.5678,
            // rounded to 235, divided by 100 to 2.35.
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                super.update(bytesRead, contentLength, done)
                // Progress callbacks can come from a worker thread, so the dialog is updated
                // through runOnUiThread.
                runOnUiThread {
                    progressDialog.setTipsContent(
                        getString(
                            R.string.downloading_x, (bytesRead / 1000000F * 100F)
                                .roundToLong().div(100F).toString(),
                            (contentLength / 1000000F * 100F)
                                .roundToInt().div(100F).toString()
                        )
                    )
                }
            }

            // Closes the dialog and clears the callback on the UI thread, so later syncs started
            // elsewhere do not update this dialog.
            override fun onComplete(path: String?) {
                super.onComplete(path)
                runOnUiThread {
                    timer.cancel()
                    progressDialog.dismiss()
                    SyncRestaurantDataUtil.setOnSyncCallBack(null)
                }
            }

            // Cancels only the watchdog; the dialog stays open for the extraction steps that
            // follow.
            override fun onDownLoadComplete() {
                super.onDownLoadComplete()
                timer.cancel()
            }

            // Shows extraction progress as current and total counts, for example "3" and "10".
            override fun onNotifyDataToDB(current: Int, total: Int) {
                super.onNotifyDataToDB(current, total)
                runOnUiThread {
                    progressDialog.setTipsContent(
                        getString(
                            R.string.extracting_file_x,
                            current.toString(), total.toString()
                        )
                    )
                }
            }


        })
    }

    /**
     * A refresh-order event reloads the figures, and a preferences event updates the cash-drawer
     * label.
     */
    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        when (event.code) {
            EvenDataUtil.REFRESH_ORDER_IF_HANDLE -> {
                fetchData()
            }
            EvenDataUtil.REFRESH_PREFERENCES -> {
                notifyCashAction()
            }
        }
    }

    /**
     * Only RESULT_OK from the store screen triggers a refresh; canceled returns and other codes
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_MODIFY_STORE -> {
                    notifyRestaurantData()
                }
            }
        }
    }

    /**
     * Returns true, so this screen enables the event-bus handling that onEventMsgCome depends on.
     */
    override fun evenBusEnable(): Boolean = true

    override fun getActivityDataViewModelClass(): Class<MoreMineViewModel> =
        MoreMineViewModel::class.java

    companion object {
        /**
         * Request code shared by the store header click and the "store" option so onActivityResult
         * treats both alike.
         */
        const val REQUEST_CODE_MODIFY_STORE = 161
    }
}
