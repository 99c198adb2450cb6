/*
 * Builds a WebView in code with JavaScript enabled and a bridge object exposed to page scripts,
 * adds it to flContent, and loads a fixed address in initData. Page scripts call
 * WebViewJavascriptBridge.callHandler(message), which only logs the message. If initData ran while
 * webView is still null, the safe calls simply skip loading.
 */
package com.melterio.yugu.goretail.ui.activity

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import base.webView.BridgeChromeClient
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.ActivityWebTestBinding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.viewmodel.SubscriptionViewModel
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SignUtils

class TestWebActivity :
    BaseAbstractMVActivity<SubscriptionViewModel, ActivityWebTestBinding>() {
    var webView: WebView? = null
    override fun initEven() {
    }

    override fun initView() {
        super.initView()
        webView = WebView(this@TestWebActivity)
        // The page's scripts need JavaScript enabled to reach the bridge registered below.
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webView?.webChromeClient = object : BridgeChromeClient() {}


        // Methods exposed to JavaScript must carry @JavascriptInterface to be callable from the
        // page. The second argument is the global name scripts use.
        webView?.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun callHandler(message: String) {
                LogByDBUtil.recordByDebug("message = $message")
            }
        }, "WebViewJavascriptBridge")
        // The WebView fills the whole flContent container.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView?.layoutParams = params
        webView?.let {
            viewBinding.flContent.addView(it)
        }
    }


    override fun initData() {
        super.initData()
        val urlSrc =
            MyMMKVUtils.getShopUrl() + "&timestamp=" + SignUtils.getTamp() + "&request_device=cashier&signYugu=" + SignUtils.toMapSign(
                MyApplication.context
            ) + "&lang_id=" + MyMMKVUtils.getLangID() + "&restaurant_id=" + MyMMKVUtils.getRestaurantId() + "&shop_account=" + MyMMKVUtils.getShopAccount()+"&plan=1"
        val url = "https://app.shop-backend.example/api/paypal/cancelpay"
        // Logged through the debug-only recorder before loading.
        LogByDBUtil.recordByDebug(url, "网络地址")
        webView?.loadUrl(url)
    }

    override fun createViewBinding(): ActivityWebTestBinding {
        // The binding is stored in the base class first, so viewBinding returns it here and later
        // in initView.
        setViewBinding(ActivityWebTestBinding.inflate(layoutInflater))
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<SubscriptionViewModel> {
        return SubscriptionViewModel::class.java
    }


}
