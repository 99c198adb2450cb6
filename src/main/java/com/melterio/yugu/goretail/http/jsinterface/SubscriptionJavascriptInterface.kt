/*
 * Receives calls from JavaScript in a BridgeWebView, parses each JSON payload with the app-wide
 * Gson, and forwards the resulting BaseJsCallNativeData or subtype to the single listener set
 * through setOnGetInitInfoDataCallBack. Six action methods parse twice: the outer envelope
 * supplies actionName, callbackId and a nested data field, which is decoded into an
 * action-specific bean and stamped with the envelope's actionName and callbackId. initInfo and
 * saveInfo parse the whole payload directly into their bean, while Subscription, PayPal and
 * submitFromWeb forward the envelope untouched. In every parsing method a null or empty payload is
 * only logged, and nothing is forwarded until a listener is set.
 */
package com.melterio.yugu.goretail.http.jsinterface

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
 * The callback map goes unchanged to the base class; this class never reads it itself.
 */
class SubscriptionJavascriptInterface(callBack: Map<String, OnBridgeCallback>) :
    BridgeWebView.BaseJavascriptInterface(callBack) {
    companion object{
        /**
         * Used as the log tag for empty-payload messages and, with a suffix, for send and response
         * logging.
         */
        const val TAG = "SubscriptionJavascriptInterface"
    }

    @JavascriptInterface
    fun changeEdit(data: String?, callBackID: String) {

    }

    @JavascriptInterface
    fun initInfo(data: String?, callBackID: String) {
        // isNullOrEmpty covers both a missing argument and an empty string, so Gson is only handed
        // non-empty text.
        if (!data.isNullOrEmpty() ){
            // The whole payload maps to the base type, so initInfo forwards the envelope itself
            // and leaves its data field undecoded.
            val dataBean : BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("initInfo js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun openStage(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Second parse: the nested data field carries the action's own JSON, so it is decoded
            // separately into OpenStageJsData.
            val dataBean = MyApplication.gson.fromJson(jsData.data, OpenStageJsData::class.java)
            // Fields that belong to the envelope are filled in by hand, so the listener sees the
            // outer call's actionName and callbackId on the nested bean.
            dataBean.actionName = jsData.actionName
            dataBean.callbackId = jsData.callbackId
            // Every method invokes this same listener, so the runtime type and actionName are what
            // tell the calls apart.
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("openStage js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun openVoid(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Same two-step parse as openStage, this time ending in OpenVoidJsData.
            val dataBean = MyApplication.gson.fromJson(jsData.data, OpenVoidJsData::class.java)
            dataBean.actionName = jsData.actionName
            dataBean.callbackId = jsData.callbackId
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("openVoid js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun postOrder(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty() ){
            val jsData : BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Same two-step parse, producing a PostOrderJsData.
            val dataBean = MyApplication.gson.fromJson(jsData.data, PostOrderJsData::class.java)
            dataBean.actionName = jsData.actionName
            dataBean.callbackId = jsData.callbackId
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("postOrder js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun moveOrder(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Same two-step parse, producing a MoveOrderJsData.
            val dataBean = MyApplication.gson.fromJson(jsData.data, MoveOrderJsData::class.java)
            dataBean.actionName = jsData.actionName
            dataBean.callbackId = jsData.callbackId
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("moveOrder js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun saveInfo(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty() ){
            // Like initInfo, this parses the full payload straight into SaveInfoJsData with no
            // nested decode and no copying of envelope fields.
            val dataBean : SaveInfoJsData = MyApplication.gson.fromJson(data, SaveInfoJsData::class.java)
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("saveInfo js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun openPayment(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Same two-step parse, producing a PaymentJsData.
            val dataBean = MyApplication.gson.fromJson(jsData.data, PaymentJsData::class.java)
            dataBean.actionName = jsData.actionName
            dataBean.callbackId = jsData.callbackId
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("openPayment js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun openClose(data: String?, callBackID: String) {
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // Same two-step parse, producing an OpenCloseJsData.
            val dataBean = MyApplication.gson.fromJson(jsData.data, OpenCloseJsData::class.java)
            dataBean.actionName = jsData.actionName
            dataBean.callbackId = jsData.callbackId
            getInitInfoDataCallBack?.invoke(dataBean)
        }else{
            LogByDBUtil.recordByDebug("openClose js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun Subscription(data: String?, callBackID: String) {
        // Unlike the per-action methods, the raw payload is logged before the emptiness check, so
        // even a null call leaves a trace, logged as "data = null".
        LogByDBUtil.recordByDebug("data = $data", "JS-Subscription")
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            // The envelope is forwarded as-is; its nested data stays undecoded for the listener to
            // handle.
            getInitInfoDataCallBack?.invoke(jsData)
        }else{
            LogByDBUtil.recordByDebug("initInfo js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun PayPal(data: String?, callBackID: String) {
        // Same logging-then-forward pattern as Subscription, under its own log tag.
        LogByDBUtil.recordByDebug("data = $data", "JS-PayPal")
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            getInitInfoDataCallBack?.invoke(jsData)
        }else{
            LogByDBUtil.recordByDebug("initInfo js callBack data is null", TAG)
        }
    }

    @JavascriptInterface
    fun submitFromWeb(data: String?, callBackID: String) {
        // Same pattern again: the raw payload is logged under its own tag, then the undecoded
        // envelope is forwarded.
        LogByDBUtil.recordByDebug("data = $data", "JS-submitFromWeb")
        if (!data.isNullOrEmpty() ){
            val jsData: BaseJsCallNativeData = MyApplication.gson.fromJson(data, BaseJsCallNativeData::class.java)
            getInitInfoDataCallBack?.invoke(jsData)
        }else{
            LogByDBUtil.recordByDebug("initInfo js callBack data is null", TAG)
        }
    }


    /**
     * Logs any non-null incoming data under TAG-send and returns a fixed string whatever the
     * input.
     */
    override fun send(data: String?): String {
        if (data != null) {
            LogByDBUtil.recordByDebug(data,"$TAG-send")
        }
        return "it is default response"
    }
    override fun response(data: String?, responseId: String?) {
        // The base class response runs first, then the data is logged; null data is still passed
        // to the base class but is not logged.
        super.response(data, responseId)
        if (data != null) {
            LogByDBUtil.recordByDebug(data,"$TAG-response")
        }
    }
    /**
     * js交互
     */
    private var getInitInfoDataCallBack: ((BaseJsCallNativeData) -> Unit)? = null

    /**
     * Each call replaces the previous listener rather than adding a second one.
     */
    fun setOnGetInitInfoDataCallBack(f: ((BaseJsCallNativeData) -> Unit)){
        getInitInfoDataCallBack =  f
    }
}
