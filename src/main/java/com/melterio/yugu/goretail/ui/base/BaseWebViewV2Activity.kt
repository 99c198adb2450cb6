/*
 * Shows a web page in the X5 WebView from the QbSdk library, with a back button, a title bar and a
 * progress bar. initView passes TBS class-loader options to QbSdk, sets up the WebView, then
 * installs a chrome client. That client copies each page title into tvTitle and drives the
 * progress bar. createViewBinding inflates the layout and keeps it in viewBinding, which the view
 * methods read. Callers open a page with loadByUri.
 */
package com.melterio.yugu.goretail.ui.base

import android.graphics.Bitmap
import android.view.View
import androidx.annotation.StringRes
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.databinding.ActivityBaseWebViewV2Binding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Open, so other screens can extend it; it pairs the plain BaseViewModel with the V2 web layout
 * binding.
 */
open class BaseWebViewV2Activity : BaseAbstractMVActivity<BaseViewModel,ActivityBaseWebViewV2Binding>() {

    override fun initView() {
        super.initView()
        // Keys are passed unchanged to QbSdk.initTbsSettings, and all three are set to true.
        val map: MutableMap<String?, Any?> = java.util.HashMap<String?, Any?>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        map["use_private_classloader"] = true

        // This runs on every initView, so the options are passed again each time this screen is
        // created.
        QbSdk.initTbsSettings(map)


        // A software layer draws this WebView without hardware acceleration.
        viewBinding.webViewContent.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        viewBinding.webViewContent.settings.apply {
//            允许使用js
            javaScriptEnabled = true
            //允许 WebView 访问文件
            allowFileAccess=true

            //启用 WebView 使用 ContentProvider 访问内容的权限。
            allowContentAccess = true

            //不允许 file:// URL 中的 JavaScript 脚本访问其他 file:// URL 的内容。
            setAllowFileAccessFromFileURLs(false)

            //不允许 file:// URL 中的 JavaScript 脚本访问任意来源的内容。
            setAllowUniversalAccessFromFileURLs(false)

            //支持缩放
            setSupportZoom(true)

            //启用数据库存储 API
            setDatabaseEnabled(true)
            allowFileAccess=true
            domStorageEnabled = true

            //启用WebView中的本地应用程序缓存
            setAppCacheEnabled(true)

            //设置应用程序缓存api的最大大小（以字节为单位）
            setAppCacheMaxSize(10*1024*1024L)

            //	根据当前配置，块Web视图从网络加载图像
            setBlockNetworkImage(false)

            //设置允许打开 javaScript 请求新 web 视图的窗口（例如，使用 window.open()）
            javaScriptCanOpenWindowsAutomatically = true

            //启用图像
            setLoadsImagesAutomatically(true)
        }
        // The chrome client keeps tvTitle and the progress bar in step with the page being loaded.
        initWebChromeClient()
        initJavaScriptInterface()
    }
    /**
     * Call this after initView, so the settings and the chrome client set there are in place for
     * the page.
     */
    fun loadByUri(uri:String){
        viewBinding.webViewContent.loadUrl(uri)
    }

    /**
     * A title from a resource is only temporary, because onReceivedTitle overwrites tvTitle once
     * the page reports its own title.
     */
    protected fun setViewTitle(@StringRes resInt: Int){
        viewBinding.tvTitle.setText(resInt)
    }

    /**
     * When true, the bar is shown; when false, it is set to GONE, so it takes no layout space.
     */
    private fun setProViewState(state:Boolean){
        viewBinding.progress.visibility = if (state) View.VISIBLE else View.GONE
    }

    private fun initJavaScriptInterface() {
    }


    /**
     * Back closes the activity with finish() and does not step back through the web history.
     */
    override fun initEven() {
        viewBinding.imBack.setOnClickListener{
            finish()
        }

    }

    private fun  initWebViewClient(){
        viewBinding.webViewContent.webViewClient = object :WebViewClient(){
            override fun shouldInterceptRequest(webView: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse {
                val uri = webResourceRequest.url.toString()
                return  if (uri.contains("debugdebug")){
                    var stream: InputStream? = null
                    try {
                        stream = FileInputStream(File("/sdcard/1.png"))
                    }catch (e:Exception){

                    }
                    WebResourceResponse("image/*", "utf-8", stream)
                } else{
                    super.shouldInterceptRequest(webView, webResourceRequest)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

            }
        }

    }

    private fun initWebChromeClient(){
        viewBinding.webViewContent.webChromeClient = object : WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)

                // Each title is logged under the "web" tag, then passed through
                // StringUtils.getNotNullValueWithEmpty before it is shown.
                LogByDBUtil.record("onReceivedTitle  p1 = $title","web")
                viewBinding.tvTitle.text = StringUtils.getNotNullValueWithEmpty(title)
            }
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100, and the bar is visible only below 100: 45 shows
                // it at 45, while 100 hides it.
                viewBinding.progress.progress = newProgress
                setProViewState(newProgress < 100)

            }
        }
    }


    /**
     * The base BaseViewModel class is returned, so this screen creates no view model of its own.
     */
    override fun getActivityDataViewModelClass(): Class<BaseViewModel> =BaseViewModel::class.java


    /**
     * The binding is stored in viewBinding as well as returned, so the view code reads the same
     * instance.
     */
    override fun createViewBinding(): ActivityBaseWebViewV2Binding {
        viewBinding = ActivityBaseWebViewV2Binding.inflate(layoutInflater)
        return viewBinding
    }

    companion object{
        const val TAG="BaseWebViewV2Activity"
    }
}
