/*
 * Base activity for the app's screens: it inflates a view binding, creates an activity-scoped
 * ViewModel and runs the subclass's initView/initData/initEven hooks once per instance from
 * onStart. It also keeps the screen on and full screen, hides the soft keyboard on outside
 * touches, and shows a loading dialog on a main-thread handler driven by the ViewModel's LiveData.
 * It listens for USB attach, detach and permission results to connect or drop ESC and XPrinter
 * printers. Permission requests go out over EventBus and return through onEvent, which handles
 * them only in activities that opt in through evenBusEnable.
 */
package com.melterio.yugu.goretail.ui.base

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.BrightnessUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.print.esc.EscPrinterManager
import com.melterio.yugu.goretail.print.xprint.XPrinterManager
import com.melterio.yugu.goretail.printer.bixolon.UsbBroadcastReceiver
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.LoadingDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.utils.ActivityUtils
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity 基类
 */
@Suppress("PrivatePropertyName", "PropertyName")
abstract class BaseAbstractMVActivity<V : BaseViewModel, VB : ViewBinding> :
    AppCompatActivity() {
    /**
     * Resolved on first access, so activities that never touch it never call getInstance.
     */
    protected val weakDataHolder by lazy { WeakDataHolder.getInstance() }

    /**
     * Its return value is ignored in onCreate, which reads viewBinding right after the call, so an
     * implementation must assign the property (for example via setViewBinding) or the lateinit
     * read throws.
     */
    abstract fun createViewBinding(): VB

    // Subclasses also use the accessor-call form getViewBinding()/setViewBinding(binding).
    @get:JvmName("viewBinding") @set:JvmName("viewBinding")
    lateinit var viewBinding: VB
        /**
         * The JvmName annotations give the property accessors the JVM name viewBinding, so they
         * don't clash with the explicit getViewBinding/setViewBinding functions below.
         */
        protected set
    fun getViewBinding(): VB = viewBinding
    protected fun setViewBinding(binding: VB) { viewBinding = binding }

    /**
     * Assigned in createDataViewModel during the first onStart; reading it earlier throws because
     * it is lateinit.
     */
    lateinit var dataViewModel: V
        protected set

    abstract fun getActivityDataViewModelClass(): Class<V>

    private var loadingDialog: WeakReference<LoadingDialog>? = null
    /**
     * Each call builds a new LoadingDialog and replaces the stored weak reference, so only the
     * dialog shown most recently can be dismissed.
     */
    private fun getLoadingDialog(): LoadingDialog? {
        loadingDialog = WeakReference(LoadingDialog())
        return loadingDialog?.get()
    }

    /**
     * 通用的加载显示
     */
    fun showLoadingDialog() {
        // Skips the request while the current dialog is already visible; otherwise the show is
        // delayed by 300 ms.
        if (loadingDialog != null && loadingDialog?.get() != null && loadingDialog?.get()?.isVisible == true) return
        LogByDBUtil.record("showLoading")
        val msg = Message()
        msg.what = LOADING_SHOW
        loadingHandler.sendMessageDelayed(msg, 300)
    }

    fun dismissLoadingDialog() {
        LogByDBUtil.record("dismissLoading")
        // Dropping the pending show means a short request never flashes a dialog: show at t=0 and
        // dismiss at t=100 ms cancels the show message before it runs.
        loadingHandler.removeMessages(LOADING_SHOW)
        val msg = Message()
        msg.what = LOADING_DISMISS
        loadingHandler.sendMessage(msg)
    }

    /**
     * String keys shared by subclasses for intent extras and result data; the two private codes
     * tell the loading handler's messages apart.
     */
    companion object {
        const val RESULT_TYPE = "resultType"
        const val RESULT_DATA = "resultData"
        const val RESULT_DATA_1 = "resultData1"
        const val RESULT_DATA_2 = "resultData2"
        const val RESULT_DATA_3 = "resultData3"
        const val RESULT_DATA_4 = "resultData4"
        const val RESULT_DATA_5 = "resultData5"
        const val RESULT_DATA_6 = "resultData6"
        const val RESULT_DATA_7 = "resultData7"
        const val DATA_1 = "data1"
        const val DATA_2 = "data2"
        const val DATA_3 = "data3"
        const val DATA_4 = "data4"
        const val DATA_5 = "data5"
        const val DATA_6 = "data6"
        const val DATA = "data"
        private const val LOADING_SHOW = 0xa1
        private const val LOADING_DISMISS = 0xa2
    }

    /**
     * Starts true so the first onStart runs the init hooks; markCanReCrate makes the next onStart
     * run them again.
     */
    private val reCreateDataStatus by lazy { AtomicBoolean(true) }
    protected fun isCanReCrate() = reCreateDataStatus.get()
    protected fun markCantReCrate() = reCreateDataStatus.set(false)
    protected fun markCanReCrate() = reCreateDataStatus.set(true)
    private val usbManager by lazy { getSystemService(Context.USB_SERVICE) as UsbManager }
    private val usbBroadcastReceiver:UsbBroadcastReceiver by lazy {UsbBroadcastReceiver(this)}

    /**
     * Runs on the main looper, so the dialog is shown and dismissed on the UI thread whichever
     * thread posted the request.
     */
    private val loadingHandler by lazy {
        Handler(Looper.getMainLooper(), Handler.Callback {
            when (it.what) {
                LOADING_SHOW -> {
                    // Several delayed show messages can queue before the first one runs; once a
                    // dialog is added, later ones are skipped.
                    if (loadingDialog?.get()?.isAdded != true) {
                        getLoadingDialog()?.showNow(this@BaseAbstractMVActivity.supportFragmentManager, null)
                    }
                }

                LOADING_DISMISS -> {
                    // Dismisses and then drops the reference, so the next show builds a fresh
                    // dialog.
                    if (loadingDialog != null) loadingDialog?.get()?.dismiss()
                    loadingDialog?.clear()
                    loadingDialog = null
                }
            }
            true
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //屏幕保持常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A window brightness below 150 is raised to 200 for this window only; a brighter setting
        // is left as it is.
        if (BrightnessUtils.getWindowBrightness(window) < 150) {
            BrightnessUtils.setWindowBrightness(window, 200)
        }

        createViewBinding()
        setContentView(viewBinding.root)
        //通用点击事件,隐藏键盘
        initSoftKeyboard()

        //注册事件总线
        if (evenBusEnable()) {
            registerEvenBus()

        }

        //隐藏除了app以外的布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For building with Android 11 (R)
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            // Before Android 11 (R)
            @Suppress("DEPRECATION")
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Registers this instance with ActivityUtils; onDestroy removes it again.
        ActivityUtils.addActivity(this)
    }

    //键盘事件
    open fun initSoftKeyboard() {
        // A click on the root content view (not consumed by a child) hides the keyboard of the
        // focused view.
        contentView?.setOnClickListener { hideKeyboard(currentFocus) }
    }

    /**
     * Does nothing when no view has focus or the input method service is unavailable.
     */
    private fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm =
            view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    open val contentView: ViewGroup?
        get() {
            return findViewById(android.R.id.content)
        }

    /**
     * Hides the keyboard before handing off, so it is not left open over the launched screen.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        hideKeyboard(currentFocus)
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before the hooks run, so returning from another activity does not
        // rebuild views or the ViewModel.
        if (isCanReCrate()) {
            LogByDBUtil.record("${javaClass.simpleName}-${hashCode()}", "UI")
            markCantReCrate()
            initView()
            initData()
            initEven()
        }
    }


    /**
     * 是否启用事件总线，默认不用
     */
    open fun evenBusEnable(): Boolean {
        return false
    }

    /**
     * 初始化view
     */
    open fun initView() {
        // Replaces any listener set earlier on the receiver; subclasses that override initView
        // must call super to keep the USB handling.
        usbBroadcastReceiver.setOnUsbReceiveListener(object :UsbBroadcastReceiver.OnUsbReceiveListener{
            override fun onUsbAttached(intent: Intent) {
                // When permission is missing, the request is posted on EventBus and carried out by
                // onEvent in registered activities.
                val usbPrinter = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                val result = usbPrinter?.let {
                    val hasPermission = usbManager.hasPermission(it)
                    if (GlobalValueManager.haveAllFunction()) {
                        showToast(errorMsg = if (hasPermission) "有权限" else "没有权限")
                    }
                    if (!hasPermission) {
                        // 请求 USB 权限
                        EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION, it)
                    }
                }
                // The let block returns Unit even when its last if does nothing, so result is null
                // only when the intent has no device extra.
                if (result == null) {
                    if (GlobalValueManager.haveAllFunction()) {
                        showToast(errorMsg = "获取设备失败")
                    }
                }
                // These toasts, like the other diagnostics here, appear only when
                // GlobalValueManager.haveAllFunction() is true.
                if (GlobalValueManager.haveAllFunction()) {
                    showToast(errorMsg = "有USB设备插入")
                }
            }

            override fun onUsbDetached(intent: Intent) {
                val usbPrinter = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                val result = usbPrinter?.let {
                    val hasPermission = usbManager.hasPermission(it)
                    if (GlobalValueManager.haveAllFunction()) {
                        showToast(errorMsg = if (hasPermission) "有权限" else "没有权限")
                    }
                    // 没有权限时无法读取序列号
                    val key = if (hasPermission) {
                        "${it.vendorId}-${it.productId}-${it.serialNumber}"
                    } else {
                        "${it.vendorId}-${it.productId}"
                    }
                    // Both managers are told, since the detached device may belong to either.
                    EscPrinterManager.discountPrinter(key)
                    XPrinterManager.discountPrinter(key)
                }
                if (result == null) {
                    if (GlobalValueManager.haveAllFunction()) {
                        showToast(errorMsg = "获取设备失败")
                    }
                }
                if (GlobalValueManager.haveAllFunction()) {
                    showToast(errorMsg = "有USB设备断开")
                }
            }

            override fun onUsbPermission(intent: Intent) {
                val usbPrinter = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                val resultPermission =
                    intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                // A granted result with a device refreshes state under vendor-product-serial; a
                // missing device or a denial passes an empty key to both managers.
                if (resultPermission) {
                    usbPrinter?.let {
                        // permission was granted for this device
                        Log.d("SearchUsbPrinterDialog", "${it.deviceName}已获取USB权限，即将打开")
                        val key = "${it.vendorId}-${it.productId}-${it.serialNumber}"
                        EscPrinterManager.refreshRequestPermissionState(key)
                        XPrinterManager.refreshRequestPermissionState(key)
                    }
                    if (usbPrinter == null) {
                        EscPrinterManager.refreshRequestPermissionState("")
                        XPrinterManager.refreshRequestPermissionState("")
                    }
                } else {
                    EscPrinterManager.refreshRequestPermissionState("")
                    XPrinterManager.refreshRequestPermissionState("")
                    Log.d(
                        "SearchUsbPrinterDialog",
                        "USB权限已被拒绝，Permission denied for device${usbPrinter?.deviceName}"
                    )
                }
            }

        })
    }

    /**
     * 初始化数据：创建 ViewModel 并注册观察
     */
    open fun initData() {
        // The ViewModel must exist before observers are attached, so this order matters for
        // overrides too.
        createDataViewModel()
        initViewModelObserve()
    }

    open fun createDataViewModel() {
        // Scoped to this activity, so ViewModelProvider returns the same instance after a
        // configuration change.
        dataViewModel = ViewModelProvider(this).get<V>(getActivityDataViewModelClass())
    }

    open fun initViewModelObserve() {
        // Any error hides the loading dialog; the pair's second value is shown as a toast only
        // when it is not empty.
        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(errorMsg = it.second)
            }
        }
        dataViewModel.loadingDialogStateLiveData.observe(this) { isStart ->
            if (isStart) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * The dialog is added synchronously with showNow and then configured as a confirm-only dialog;
     * the callback runs f if one is given.
     */
    protected fun showErrorTipsDialog(tips: String, f: (() -> Unit)? = null) {
        ConfirmSecondaryDialog().apply {
            showNow(supportFragmentManager, null)
            setCancelText(R.string.done)
            setTips(tips)
            setOnlyConfirm()
            setOnConfirmCallBack {
                f?.invoke()
            }
        }
    }

    /**
     * The callback is set before the dialog is shown; condition decides whether a verified
     * cashier's permission is enough, and a failed check does nothing here.
     */
    fun showPassWordDialog(f: () -> Unit, condition: (CashierPermission) -> Boolean) {
        PassWordVerifyDialog().apply {
            setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack {
                override fun onVerifySuccess() {
                    f.invoke()
                }

                override fun onVerifyConditions(permission: CashierPermission): Boolean {
                    return condition.invoke(permission)
                }

                override fun onVerifyFailure() {}
            })
            showNow(supportFragmentManager, null)
        }
    }

    /**
     * 重写获取数据的方法
     */
    open fun fetchData() {

    }

    /**
     * 初始化事件
     */
    abstract fun initEven()

    /**
     * The defaults chain msg to message to errorMsg, so any one of them sets the text; errorCode
     * "E1" with text "Fail" shows "Fail,E1", and empty text shows nothing.
     */
    fun showToast(errorCode: String? = null, msg: String? = null, message: String? = msg, errorMsg: String? = message) {
        if (StringUtils.isNullOrEmpty(errorCode)) {
            if (StringUtils.isNullOrEmpty(errorMsg)) return
            errorMsg?.let { ToastUtils.showShort(it) }
        } else {
            if (StringUtils.isNullOrEmpty(errorMsg)) return
            errorMsg?.let { ToastUtils.showShort("$it,$errorCode") }
        }
    }

    protected fun startActivity(clz: Class<*>) {
        startActivity(clz, null)
    }

    /**
     * Builds the same intent as startActivity(clz, bundle), just with a different constructor.
     */
    protected fun startActivityWithBundle(clz: Class<*>, bundle: Bundle? = null) {
        val intent = if (bundle != null) {
            Intent(this, clz).also { it.putExtras(bundle) }
        } else Intent(this, clz)
        startActivity(intent)
    }

    protected fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(this, clz)
        bundle?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }

    protected fun getDrawableByID(drawableResID: Int): Drawable? {
        return ContextCompat.getDrawable(this, drawableResID)
    }

    /**
     * Density is re-adapted on every call, based on screen width with 640 as the design size, so
     * the scaling survives system resets of the display metrics.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 640f, true)
        return super.getResources()
    }

    /**
     * On gaining focus, a decor view with zero width or height is asked to lay out again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window?.let { it ->
            if (hasFocus) {
                it.decorView.let { nv ->
                    if (nv.height == 0 || nv.width == 0) {
                        nv.requestLayout()
                        LogUtils.d("布局异常，重新布局")
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * On each ACTION_DOWN the keyboard is hidden when SoftKeyBoardUtils judges the touch to be
     * outside the focused view; the event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //应用内触摸界面，隐藏键盘
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && SoftKeyBoardUtils.isShouldHideKeyBord(v, ev)) {
                SoftKeyBoardUtils.hideSoftKeyBoardWithActivity(this, v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returning true consumes the back key here, so the default back handling in onKeyDown is
     * never reached; all other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Applies the app's slide animation to every finish, including calls made by subclasses.
     */
    override fun finish() {
        super.finish()
        hideKeyboard(currentFocus)
        overridePendingTransition(R.anim.left_in_activity, R.anim.left_out_activity)
    }

    /**
     * Tears down in reverse of setup: the USB receiver, the EventBus registration when enabled,
     * then the ActivityUtils entry, all before super.onDestroy.
     */
    override fun onDestroy() {
        usbBroadcastReceiver.onDestroy()
        if (evenBusEnable()) {
            unRegisterEvenBus()
        }
        ActivityUtils.removeActivity(this)
        super.onDestroy()
    }

    private fun registerEvenBus() {
        EventBus.getDefault().register(this)
    }

    private fun unRegisterEvenBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called only in activities that registered through evenBusEnable, and on the main thread,
     * since it may show toasts and request permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EvenData<Any>?) {
        event?.run {
            when (event.code) {
                // 请求 USB 权限
                EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION -> {
                    (event.data as? UsbDevice)?.also {
                        // From Android 12 a PendingIntent needs a mutability flag; it is mutable
                        // so the system can add the device and EXTRA_PERMISSION_GRANTED extras
                        // that onUsbPermission reads, and the package makes the intent explicit.
                        val permissionIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.getBroadcast(
                                this@BaseAbstractMVActivity,
                                0,
                                Intent("com.melterio.yugu.USB_PERMISSION").setPackage(packageName),
                                PendingIntent.FLAG_MUTABLE
                            )
                        } else {
                            PendingIntent.getBroadcast(
                                this@BaseAbstractMVActivity,
                                0,
                                Intent("com.melterio.yugu.USB_PERMISSION"),
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }
                        // The user's answer arrives later as a broadcast; this call does not wait
                        // for it.
                        usbManager.requestPermission(it, permissionIntent)
                    }
                }

                // 提示消息
                EvenDataUtil.REQUESTING_USB_PRINTER_MSG -> {
                    (event.data as? String)?.also {
                        showToast(errorMsg = it)
                    }
                }

                else -> {
                    // Codes not handled above are passed on to the subclass hook.
                    onEventMsgCome(event)
                }
            }
        }
    }

    /**
     * No-op by default; subclasses override it to handle their own event codes.
     */
    open fun onEventMsgCome(event: EvenData<Any>) {
    }
}
