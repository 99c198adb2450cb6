/*
 * Hosts the subscription web page for one restaurant and turns a call from that page back into a
 * native result. initView attaches a SubscriptionJavascriptInterface to the bridge web view, and
 * initData builds a signed shop url carrying the restaurant ID and loads it. When the page reports
 * the Subscription action, the callback posts a refresh event, hands RESULT_OK back to the host
 * activity and closes it, and onDestroy detaches the interface again.
 */
package com.melterio.yugu.goretail.ui.fragment

import android.content.Intent
import android.os.Bundle

import base.fragment.BaseWebViewFragment

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.jsinterface.SubscriptionJavascriptInterface
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.viewmodel.SubscriptionViewModel
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SignUtils

class SubscriptionWebFragment() : BaseWebViewFragment() {
    /**
     * The restaurant ID is kept in arguments, so the fragment Android rebuilds (rotation, process
     * restore) loads the same page.
     */
    constructor(restaurantID: String?) : this() {
        arguments = Bundle().apply { putString(DATA, restaurantID) }
    }

    /**
     * Read lazily from arguments; requireArguments throws if no arguments were set, and the value
     * is null when DATA was never put.
     */
    val restaurantID by lazy { requireArguments().getString(DATA) }
    private val activityViewModel: SubscriptionViewModel by lazy { injectActivityViewModel(SubscriptionViewModel::class.java) }

    override fun initView() {
        super.initView()
        webView?.let {
            LogByDBUtil.recordByDebug("初始化了","webView")
            // Objects added with addJavascriptInterface are only visible to pages loaded
            // afterwards, so this must run before loadByUri in initData.
            it.addJavascriptInterface(generateFloorPlanJsInterface(it), "WebViewJavascriptBridge")
            it.setGson(Gson())
        }

    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel?.let {

        }
    }




    private fun generateFloorPlanJsInterface(view: BridgeWebView): SubscriptionJavascriptInterface {
        return SubscriptionJavascriptInterface(view.getCallbacks()).apply {
            setOnGetInitInfoDataCallBack {
                handleJsCallNativeAction(it)
            }
        }
    }

    private fun handleJsCallNativeAction(baseJsCallNativeData: BaseJsCallNativeData){
        // Only the Subscription action is handled; any other actionName leaves the page open and
        // does nothing.
        if(baseJsCallNativeData.actionName == "Subscription"){
            //发送刷新订阅
            LogByDBUtil.recordByDebug("发送刷新订阅")
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SUBSCRIPTION)
            // requireActivity throws if the fragment is no longer attached when the page calls
            // back.
            requireActivity().apply {
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra(
                            RESULT_DATA,
                            "success"
                        )
                    }
                )
                finish()
            }
        }

    }

    override fun initData() {
        super.initData()
        // Parameters are appended with &, so they extend the query string of the stored shop url;
        // timestamp and signYugu are computed again on each load.
        val url =
            "${MyMMKVUtils.getShopUrl()}&timestamp=${SignUtils.getTamp()}&request_device=cashier&signYugu=${SignUtils.toMapSign(MyApplication.context)}&lang_id=${MyMMKVUtils.getLangID()}&restaurant_id=${restaurantID}&shop_account=${MyMMKVUtils.getShopAccount()}&plan=1"
        LogByDBUtil.recordByDebug(url,"网络地址")
        loadByUri( url )
    }

    override fun onDestroy() {
        webView?.removeJavascriptInterface("WebViewJavascriptBridge")
        super.onDestroy()
    }

}
