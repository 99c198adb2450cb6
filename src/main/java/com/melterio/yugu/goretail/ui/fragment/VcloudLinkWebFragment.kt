/*
 * Shows a web page passed in as a url and exposes the SubscriptionJavascriptInterface bridge to
 * it. initView registers the interface under the WebViewJavascriptBridge name and initData loads
 * the url. Calls the page makes through the bridge reach handleJsCallNativeAction, and onDestroy
 * removes the interface again.
 */
package com.melterio.yugu.goretail.ui.fragment

import android.os.Bundle
import base.fragment.BaseWebViewFragment

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.melterio.yugu.goretail.http.jsinterface.SubscriptionJavascriptInterface
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.viewmodel.SubscriptionViewModel

class VcloudLinkWebFragment() : BaseWebViewFragment() {
    /**
     * The url is kept in arguments, so the fragment Android rebuilds (rotation, process restore)
     * loads the same page.
     */
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString(DATA, url) }
    }

    /**
     * A missing DATA argument becomes an empty string through orEmpty, so loadByUri always
     * receives a non-null value.
     */
    val url by lazy { requireArguments().getString(DATA).orEmpty() }
    private val activityViewModel: SubscriptionViewModel by lazy { injectActivityViewModel(SubscriptionViewModel::class.java) }

    override fun initView() {
        super.initView()
        webView?.let {
            LogByDBUtil.recordByDebug("初始化了","webView")
            // Registered before the page is loaded in initData, since injected objects only appear
            // to pages loaded after this call.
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
        baseJsCallNativeData.actionName

    }

    override fun initData() {
        super.initData()
        LogByDBUtil.recordByDebug(url,"网络地址")
        loadByUri( url )
    }

    override fun onDestroy() {
        // Detaching the bridge object stops the page calling into this fragment after it is
        // destroyed.
        webView?.removeJavascriptInterface("WebViewJavascriptBridge")
        super.onDestroy()
    }

}
