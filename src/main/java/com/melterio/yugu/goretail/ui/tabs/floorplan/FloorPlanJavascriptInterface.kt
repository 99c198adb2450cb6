/*
 * Receives floor-plan actions posted from the page's JavaScript and turns each JSON payload into a
 * typed event for one native handler. Most entry points parse an outer BaseJsCallNativeData
 * envelope, decode its data field into an action-specific bean, and copy actionName and callbackId
 * across. These copied fields let the handler tell actions apart and answer the right JavaScript
 * callback. The single handler lives in a field set through setOnGetInitInfoDataCallBack, so it
 * must be registered before the page calls in. Null or empty payloads are written to the database
 * log instead.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import android.webkit.JavascriptInterface

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.OnBridgeCallback
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.MoveOrderJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.OpenCloseJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.OpenStageJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.OpenVoidJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.PaymentJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.PostOrderJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.SaveInfoJsData

/**
 * The callback map goes straight to the bridge base class, and none of these methods read it.
 */
class FloorPlanJavascriptInterface(callBack: Map<String, OnBridgeCallback>) :
    BridgeWebView.BaseJavascriptInterface(callBack) {
    /**
     * This one handler is shared by every entry point. It stays null until registered, and while
     * null each parsed event is discarded without any log entry.
     */
    private var getInitInfoDataCallBack: ((data: BaseJsCallNativeData) -> Unit)? = null

    /**
     * JavaScript calls this on the WebView's bridge thread, not the main thread, so the handler
     * runs there too. initInfo forwards the outer envelope without decoding its data field.
     */
    @JavascriptInterface
    fun initInfo(data: String?, callBackID: String) {
        // isNullOrEmpty treats a missing argument and an empty string alike, so neither is parsed
        // and only a log row is written.
        if (!data.isNullOrEmpty()) {
            val jsCallData =
                MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)

            getInitInfoDataCallBack?.invoke(jsCallData)
        }else{
            LogByDBUtil.record("initInfo js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun openStage(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty()) {
            val jsCallData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // In this second decode, the envelope's data field carries the action-specific JSON,
            // so the bean's own fields come from that inner object.
            val openStageJsData = MyApplication.gson.fromJson(jsCallData.data, OpenStageJsData::class.java)
            // Routing fields live on the outer envelope, not in the inner data, so they are copied
            // here. Without them the handler could not tell which action fired or which JavaScript
            // callback to answer.
            openStageJsData.actionName = jsCallData.actionName
            openStageJsData.callbackId = jsCallData.callbackId
            getInitInfoDataCallBack?.invoke(openStageJsData)
        }else{
            LogByDBUtil.record("openStage js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun openVoid(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty()) {
            val jsCallData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Uses the same two-step decode as openStage, producing an OpenVoidJsData.
            val openVoidJsData = MyApplication.gson.fromJson(jsCallData.data, OpenVoidJsData::class.java)
            openVoidJsData.actionName = jsCallData.actionName
            openVoidJsData.callbackId = jsCallData.callbackId
            getInitInfoDataCallBack?.invoke(openVoidJsData)
        }else{
            LogByDBUtil.record("openVoid js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun postOrder(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty()) {
            val jsCallData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Uses the same two-step decode, producing a PostOrderJsData.
            val postOrderJsData = MyApplication.gson.fromJson(jsCallData.data, PostOrderJsData::class.java)
            postOrderJsData.actionName = jsCallData.actionName
            postOrderJsData.callbackId = jsCallData.callbackId
            getInitInfoDataCallBack?.invoke(postOrderJsData)
        }else{
            LogByDBUtil.record("postOrder js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun moveOrder(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty()) {
            val jsCallData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Uses the same two-step decode, producing a MoveOrderJsData.
            val moveOrderJsData = MyApplication.gson.fromJson(jsCallData.data, MoveOrderJsData::class.java)
            moveOrderJsData.actionName = jsCallData.actionName
            moveOrderJsData.callbackId = jsCallData.callbackId
            getInitInfoDataCallBack?.invoke(moveOrderJsData)
        }else{
            LogByDBUtil.record("moveOrder js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun saveInfo(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty()) {
            // Unlike the other actions, the whole payload is decoded straight into SaveInfoJsData
            // with no envelope step. Any routing fields must therefore come from the top level of
            // the payload itself.
            val saveInfoJsData = MyApplication.gson.fromJson(data, SaveInfoJsData::class.java)
            getInitInfoDataCallBack?.invoke(saveInfoJsData)
        }else{
            LogByDBUtil.record("saveInfo js callBack data is null", TAG)
        }
    }

    /**
     * This accepts the call and does nothing, so no event reaches the handler.
     */
    @JavascriptInterface
    fun changeEdit(data: String?, callBackID: String) {
    }

    @JavascriptInterface
    fun openPayment(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty()) {
            val jsCallData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Uses the same two-step decode, producing a PaymentJsData.
            val openPaymentJsData = MyApplication.gson.fromJson(jsCallData.data, PaymentJsData::class.java)
            openPaymentJsData.actionName = jsCallData.actionName
            openPaymentJsData.callbackId = jsCallData.callbackId
            getInitInfoDataCallBack?.invoke(openPaymentJsData)
        }else{
            LogByDBUtil.record("openPayment js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun openClose(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty()) {
            val jsCallData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Uses the same two-step decode, producing an OpenCloseJsData.
            val openCloseJsData = MyApplication.gson.fromJson(jsCallData.data, OpenCloseJsData::class.java)
            openCloseJsData.actionName = jsCallData.actionName
            openCloseJsData.callbackId = jsCallData.callbackId
            getInitInfoDataCallBack?.invoke(openCloseJsData)
        }else{
            LogByDBUtil.record("openClose js callBack data is null", TAG)
        }
    }

    /**
     * 设置 JS 调用原生时的数据回调
     */
    fun setOnGetInitInfoDataCallBack(f: (data: BaseJsCallNativeData) -> Unit) {
        // This replaces any earlier handler, so only the last one registered receives events.
        this.getInitInfoDataCallBack = f
    }


    /**
     * Non-null data is logged without a tag, and JavaScript always gets the same fixed string back
     * whatever it sent.
     */
    override fun send(data: String?): String {
        if (data != null) {
            LogByDBUtil.record(data)
        }
        return "it is default response"
    }

    companion object{
        /**
         * This tag is attached to the null-payload log entries written by the entry points.
         */
        const val TAG = "FloorPlanJavascriptInterface"
    }
}
