/*
 * Hosts a web-based floor plan in a BridgeWebView and relays its requests to native screens and to
 * FloorPlanViewModel. The page calls native code through a JavaScript interface registered as
 * "WebViewJavascriptBridge". Each call arrives as a BaseJsCallNativeData, and its actionName picks
 * a branch in handleJsCallNativeAction. View model results come back through LiveData observers.
 * Each observer either answers the original JS request by its callbackId or pushes an event to a
 * named JS handler. initData loads the local canvas page, syncing it first if its index file is
 * missing, and registers the payment launcher whose result refreshes the paid order.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.fragment.BaseWebViewFragment
import com.blankj.utilcode.util.FileUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.MoveOrderJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.OpenCloseJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.OpenStageJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.OpenVoidJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.PaymentJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.PostOrderJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.SaveInfoJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData
import com.melterio.yugu.goretail.ui.tabs.library.TabsManagerViewModel
import com.melterio.yugu.goretail.ui.tabs.transfer.TransferOrderDialog
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.TaxRateHelper

class FloorPlanFragment : BaseWebViewFragment() {

    /**
     * Created on first access; its LiveData results are what the observers in initViewModelObserve
     * forward to the page.
     */
    private val selfViewModel by lazy {
        injectSelfViewModel(FloorPlanViewModel::class.java)
    }

    /**
     * Used here only to learn when a transfer finished in the activity, which is passed on to
     * selfViewModel.transferDoneFormTab.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(TabsManagerViewModel::class.java)
    }

    /**
     * Assigned in initData; an "openPayment" action arriving before initData has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        super.initView()
        // With no webView, no bridge is installed and the page's native calls reach nothing.
        webView?.let { wv ->
            val jsInterface = generateFloorPlanJsInterface(wv)
            wv.setGson(Gson())
            // The page's scripts call native code by this name, and onDestroy removes the
            // interface under the same name.
            wv.addJavascriptInterface(jsInterface, "WebViewJavascriptBridge")
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        selfViewModel.run {
            // Answers the page's "initInfo" request: data1 is the original request, whose
            // callbackId routes the JSON of data2 back to the waiting JS callback. Failed results
            // send nothing, so that callback gets no reply.
            initLiveData.observe(this@FloorPlanFragment) {
                if (it.success()) {
                    it.data?.let { backData ->
                        sendResponseDataByCallBackID(
                            MyApplication.gson.toJson(backData.data2),
                            backData.data1.callbackId
                        )
                    }
                }
            }

            // On success, data is the callback id to answer, with an empty payload; a null id
            // becomes empty and sendResponseDataByCallBackID then drops it.
            saveInfoLiveData.observe(this@FloorPlanFragment) {
                if (it.success()) {
                    sendResponseDataByCallBackID("", StringUtils.getNotNullValueWithEmpty(it.data))
                }
            }

            // first is the voided order's details and second its order number, both handed on to
            // printing if the user confirms.
            voidOrderLiveData.observe(this@FloorPlanFragment) {
                showPrintVoidDialog(it.first, it.second)
            }

            // Any emitted message, whatever its content, makes the page reload through
            // "updateData" and closes the loading dialog shown by the void flow.
            resultMessage.observe(this@FloorPlanFragment) {
                sendDataToHandler("updateData", "")
                dismissLoadingDialog()
            }

            // The page receives {"move": source, "tomove": target} on its moveTableCallback
            // handler.
            transferLiveData.observe(this@FloorPlanFragment) {
                val backData = mutableMapOf<String, TableOrderData>()
                backData["move"] = it.data1
                backData["tomove"] = it.data2
                sendDataToHandler(
                    "moveTableCallback",
                    MyApplication.gson.toJson(backData)
                )
            }

            // One table's state is keyed by its id, e.g. a table with id "T5" is sent as {"T5":
            // {...}} to syncTableStatus.
            syncOrderLiveData.observe(this@FloorPlanFragment) {
                val backData = mutableMapOf<String, TableOrderData>()
                backData[it.id] = it
                sendDataToHandler(
                    "syncTableStatus",
                    MyApplication.gson.toJson(backData)
                )
            }
        }

        activityViewModel.run {
            transferDoneLiveData.observe(this@FloorPlanFragment) {
                selfViewModel.transferDoneFormTab(it.data1, it.data2)
            }
        }
    }

    /**创建JS接口*/
    private fun generateFloorPlanJsInterface(webView: BridgeWebView): FloorPlanJavascriptInterface {
        // The interface gets the bridge's callbacks and hands every JS call, as a
        // BaseJsCallNativeData, to handleJsCallNativeAction.
        val floorPlanJavascriptInterface =
            FloorPlanJavascriptInterface(webView.callbacks).apply {
                this.setOnGetInitInfoDataCallBack {
                    //JS调用Native的回调
                    handleJsCallNativeAction(it)
                }
            }
        return floorPlanJavascriptInterface
    }

    /**处理JS调用的动作*/
    private fun handleJsCallNativeAction(baseJsCallNativeData: BaseJsCallNativeData) {
        // Each cast assumes the interface built the subclass matching actionName; a mismatch
        // throws ClassCastException. Unknown action names are ignored.
        when (baseJsCallNativeData.actionName) {
            "initInfo" -> {
                selfViewModel.initData(baseJsCallNativeData)
            }
            "changeEdit" -> {
            }
            "saveInfo" -> {
                selfViewModel.saveInfoDataToService(
                    baseJsCallNativeData as SaveInfoJsData
                )
            }
            "openVoid" -> {
                val bean = baseJsCallNativeData as OpenVoidJsData
                // JavaScript interface calls arrive on a WebView background thread, so dialogs
                // must be posted to the UI thread.
                requireActivity().runOnUiThread {
                    // When the global setting allows voiding, only a confirmation is needed.
                    // Otherwise a cashier password whose permission allows voiding must pass
                    // first.
                    if (GlobalValueManager.allowVoidOrder()) {
                        showVoidTipsDialog {
                            // This loading dialog is dismissed only in the resultMessage observer.
                            showLoadingDialog()
                            selfViewModel.voidOrderByOrderNo(bean.orderNo)
                        }
                    } else {
                        showPassWordDialog(
                            confirm = {
                                showVoidTipsDialog {
                                    showLoadingDialog()
                                    selfViewModel.voidOrderByOrderNo(bean.orderNo)
                                }
                            },
                            { cashierPermission -> cashierPermission.allowVoidOrder() })
                    }
                }
            }
            "openPayment" -> {
                val openPaymentJsData = baseJsCallNativeData as PaymentJsData
                requireActivity().runOnUiThread {
                    val intent = Intent(
                        mContext,
                        PaymentActivity::class.java
                    ).apply {
                        putExtra(
                            DATA,
                            openPaymentJsData.orderNo
                        )
                    }
                    // The result is handled by the launcher registered in initData.
                    paymentLauncher.launch(intent)
                }
            }

            "openClose" -> {
                val bean = baseJsCallNativeData as OpenCloseJsData
                // Runs without confirmation or a password check, called directly from the bridge
                // thread.
                selfViewModel.closeOrderByOrderNo(
                    bean.id,
                    bean.tableNo,
                    bean.orderNo
                )
            }

            "moveOrder" -> {
                val bean = baseJsCallNativeData as MoveOrderJsData
                val move = bean.move
                val tomove = bean.toMove
                requireActivity().runOnUiThread {
                    // TransferOrderDialog must be shown on the UI thread.
                    showTransferDialog(move, tomove)
                }
            }

            "postOrder" -> {
                val openTakeOrderData = baseJsCallNativeData as PostOrderJsData
                // An empty order number leaves the activity open and sends nothing back.
                if (StringUtils.isNullOrEmpty(openTakeOrderData.order_no)) {
                    return
                } else {

                    requireActivity().run {
                        // RESULT_DATA true marks an order result, with its number in
                        // RESULT_DATA_1. "openStage" sends false with a table number instead, so
                        // the caller tells the two apart by the flag.
                        setResult(RESULT_OK, Intent().apply {
                            putExtra(RESULT_DATA, true)
                            putExtra(RESULT_DATA_1, openTakeOrderData.order_no)
                        })
                        finish()
                    }
                }
            }

            "openStage" -> {
                val openStageJsData = baseJsCallNativeData as OpenStageJsData

                requireActivity().run {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(RESULT_DATA, false)
                        putExtra(RESULT_DATA_1, openStageJsData.tableNo)
                    })
                    finish()
                }
            }
        }
    }

    private fun showPrintVoidDialog(orderDetailsInfoBean: OrderDetailsInfoBean, orderNo: String) {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        // showNow commits synchronously, so the dialog is already shown when its tips and callback
        // are set.
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.setTips(R.string.print_order_docket)
        confirmSecondaryDialog.setOnConfirmCallBack {
            selfViewModel.printVoidFoods(orderDetailsInfoBean, orderNo)
        }
    }

    private fun showPassWordDialog(
        confirm: () -> Unit,
        conditions: (CashierPermission) -> Boolean
    ) {
        PassWordVerifyDialog().apply {
            // onVerifyConditions decides whether the verified cashier may proceed. Only
            // onVerifySuccess runs confirm, and a failure leaves the action unperformed.
            setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack {
                override fun onVerifyConditions(cashierPermission: CashierPermission): Boolean {
                    return conditions(cashierPermission)
                }

                override fun onVerifySuccess() {
                    confirm()
                }

                override fun onVerifyFailure() {
                }
            })
        }.show(parentFragmentManager, null)
    }

    private fun showVoidTipsDialog(confirm: () -> Unit) {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.setTips(R.string.cancel_order)
        confirmSecondaryDialog.setOnConfirmCallBack { confirm() }
    }

    private fun showTransferDialog(
        move: MoveOrderJsData.MoveOrderData,
        toMove: MoveOrderJsData.MoveOrderData,
    ) {
        // When the target has no order number, its table number is passed instead, and the third
        // argument flags that case.
        TransferOrderDialog(
            move.orderNo,
            StringUtils.getNotNullValue(toMove.orderNo, toMove.tableNo),
            StringUtils.isNullOrEmpty(toMove.orderNo)
        ).apply {
            setOnConfirmCallBack { _, _, toOrderNo ->
                toMove.orderNo = toOrderNo
                selfViewModel.onTransferConfirm(move, toMove)
            }
        }.showNow(parentFragmentManager, null)
    }

    /**向Web发送数据回调*/
    private fun sendDataToHandler(
        handlerName: String,
        data: String,
        f: ((String) -> Unit)? = null,
    ) {
        // The handler name selects the JS handler. Every reply is logged and then passed to f if
        // given. Without a webView nothing is sent and f never runs.
        webView?.callHandler(handlerName, data) {
            LogByDBUtil.record("CallBackFunction：${it}")
            f?.let { callback ->
                callback(it)
            }
        }
    }

    /**使用CallbackID向Web发送数据*/
    private fun sendResponseDataByCallBackID(
        data: String,
        callBackID: String,
    ) {

        // A response can only be matched to a pending JS request by its id, so a null or empty id
        // sends nothing.
        if (StringUtils.isNullOrEmpty(callBackID)) return
        webView?.sendResponse(
            data,
            callBackID
        )

    }

    override fun initData() {
        super.initData()
        // If the canvas index is already on disk it loads directly. Otherwise the stored canvas
        // version is reset and a sync fetches the page first.
        if (FileUtils.isFileExists(FilePathUtil.getCanvasIndexPath())) {
            loadByUri("file://" + FilePathUtil.getCanvasIndexPath())
        } else {
            MyMMKVUtils.setCanvasVersion("0")
            // haveAllFunction selects the fixed-package download; otherwise the cashier-setting
            // sync is used.
            if (GlobalValueManager.haveAllFunction()){
                syncCanvasDebug()
            }else{
                startSyncCanvas()
            }

        }
        // registerForActivityResult must be called before the fragment reaches STARTED, so this
        // relies on initData running during creation.
        paymentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only a successful payment that returns data refreshes an order. RESULT_DATA holds
            // its order number, and null becomes empty.
            if (it.resultCode == RESULT_OK) {
                it.data?.let { itData ->
                    selfViewModel.updateOrderByOrderNo(
                        StringUtils.getNotNullValueWithEmpty(itData.getStringExtra(RESULT_DATA))
                    )
                }
            }
        }

    }

    /**同步Canvas*/
    private fun syncCanvasDebug() {
        showLoadingDialog()
        // Fetches a fixed canvas package version from a fixed zip location; on success the page is
        // loaded from getCanvasIndexPath.
        SyncRestaurantDataUtil.getCanvasDataByZip(
            "2024.1.10.01",
            "https://manage.retail.example/dist.zip",
            object :
                OnServiceResponseCallBack<String>() {
                override fun onSuccess(t: String) {
                    // activity may be null once the fragment is detached, and then neither the
                    // dialog nor the page is touched.
                    activity?.runOnUiThread {
                        dismissLoadingDialog()
                        loadByUri("file://" + FilePathUtil.getCanvasIndexPath())
                    }
                }

                // The error code and message are shown in a toast, and the page stays unloaded.
                override fun onErrorResponse(e: NetErrorException) {
                    super.onErrorResponse(e)
                    activity?.runOnUiThread {
                        dismissLoadingDialog()
                        showToast(e.code.toString(), e.message)
                    }
                }

            })

    }


    /**同步Canvas*/
    private fun startSyncCanvas() {
        showLoadingDialog()
        // The lambda refreshes cached global settings and tax rates. The callback object then
        // loads the canvas page or shows the error, as syncCanvasDebug does.
        SyncRestaurantDataUtil.getCashierSetting(GlobalValueManager.getRestaurantID(),{
            GlobalValueManager.notifyData()
            TaxRateHelper.getInstance().notifyTaxRateData()
        },object :
            OnServiceResponseCallBack<String>() {
            override fun onSuccess(t: String) {
                activity?.runOnUiThread {
                    dismissLoadingDialog()
                    loadByUri("file://" + FilePathUtil.getCanvasIndexPath())
                }
            }

            override fun onErrorResponse(e: NetErrorException) {
                super.onErrorResponse(e)
                activity?.runOnUiThread {
                    dismissLoadingDialog()
                    showToast(e.code.toString(), e.message)
                }
            }

        })

    }

    /**
     * Turns on EventBus delivery to onEvenMsgCome.
     */
    override fun evenBusEnable() = true

    /**接收EventBus*/
    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        // Only REFRESH_ORDER_IF_HANDLE is handled, and its data must be a String order number;
        // other types are skipped by the safe cast.
        when (event.code) {
            EvenDataUtil.REFRESH_ORDER_IF_HANDLE -> {
                (event.data as? String)?.let {
                    selfViewModel.updateOrderByOrderNo(it)
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes the interface under the name used in initView before the base teardown runs.
        webView?.run { removeJavascriptInterface("WebViewJavascriptBridge") }
        super.onDestroy()
    }


}
