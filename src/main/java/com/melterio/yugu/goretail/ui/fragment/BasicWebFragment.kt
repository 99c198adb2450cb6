/*
 * Shows a web page in a BridgeWebView and reacts to one message from the page's JavaScript. The
 * url is read from the fragment arguments. initView registers a SubscriptionJavascriptInterface
 * under the name "WebViewJavascriptBridge", and initData loads the url when there is one. When the
 * page calls the "Subscription" action, a refresh event is posted and the host activity finishes
 * with RESULT_OK. onDestroy removes the interface again before the base teardown runs.
 */
package com.melterio.yugu.goretail.ui.fragment

import android.content.Intent
import android.os.Bundle

import base.fragment.BaseWebViewFragment

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.jsinterface.SubscriptionJavascriptInterface
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.viewmodel.SubscriptionViewModel

class BasicWebFragment() : BaseWebViewFragment() {
    /**
     * The url is kept in arguments, so the fragment Android rebuilds (rotation, process restore)
     * loads the same page.
     */
    constructor(url: String?) : this() {
        arguments = Bundle().apply { putString(DATA, url) }
    }

    /**
     * Read once, on first use. It is null when the no-argument constructor was used or the url
     * passed was null, and in that case initData loads nothing.
     */
    val url by lazy { arguments?.getString(DATA) }
    private val activityViewModel by lazy { injectActivityViewModel(SubscriptionViewModel::class.java) }

    override fun initView() {
        super.initView()
        webView?.let {
            LogByDBUtil.recordByDebug("初始化了", "webView")
            //绑定原生交互
            it.addJavascriptInterface(generateFloorPlanJsInterface(it), "WebViewJavascriptBridge")
            // 设置 Gson 实例
            it.setGson(Gson())
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        with(activityViewModel) {

        }
    }

    /**
     * 设置与js桥的交互
     */
    private fun generateFloorPlanJsInterface(view: BridgeWebView): SubscriptionJavascriptInterface {
        // The interface is built on the view's own callbacks. Its init-info callback routes each
        // call from the page into handleJsCallNativeAction.
        val sji = SubscriptionJavascriptInterface(view.callbacks)
        sji.setOnGetInitInfoDataCallBack { handleJsCallNativeAction(it) }
        return sji
    }

    /**
     * 处理js调用原生的方法
     *
     * @param baseJsCallNativeData js调用原生的共同的实体类
     */
    private fun handleJsCallNativeAction(baseJsCallNativeData: BaseJsCallNativeData) {
        // Any other action name is ignored, and the page stays open.
        if (baseJsCallNativeData.actionName == "Subscription") {
            LogByDBUtil.recordByDebug("发送刷新订阅")
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SUBSCRIPTION)
            // The result is set before finish, so the calling activity receives "success" under
            // RESULT_DATA along with RESULT_OK.
            requireActivity().setResult(RESULT_OK, Intent().apply {
                putExtra(RESULT_DATA, "success")
            })
            requireActivity().finish()
        }
    }

    override fun initData() {
        super.initData()
        LogByDBUtil.recordByDebug("url = $url", "网络地址")
        url?.let {
            loadByUri(it)
        }
    }

    override fun onDestroy() {
        // The interface is removed before the base class tears down. webView is nullable, so
        // nothing happens if no view exists.
        webView?.removeJavascriptInterface("WebViewJavascriptBridge")
        super.onDestroy()
    }


}
