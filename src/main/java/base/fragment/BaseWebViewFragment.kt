/*
 * Hosts a JsBridge web view inside a fragment, driving a progress bar from page load progress.
 * initView creates a transparent BridgeWebView, wires the bridge clients and adds it full-size to
 * flContent. loadByUri works only once initView has created the view; before then it does nothing.
 * onDestroy detaches the view, stops and blanks it, destroys it and clears the field.
 */
package base.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import base.webView.BridgeChromeClient
import base.webView.MyWebviewClient
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.melterio.yugu.goretail.databinding.FragmentWebViewBinding

open class BaseWebViewFragment : BaseVMVBFragment<FragmentWebViewBinding>() {

    protected companion object {
        const val TAG = "BaseWebViewFragment"
    }

    protected var webView: BridgeWebView? = null

    override fun initView() {
        super.initView()
        // The view is built in code rather than declared in the layout, so it can be removed from
        // flContent and destroyed in onDestroy.
        webView = BridgeWebView(mContext)
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.getBackground()?.setAlpha(0)


        webView?.setWebViewClient(object : MyWebviewClient() {
        })

        webView?.setWebChromeClient(object : BridgeChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                viewBinding.progress.progress = newProgress
                // The bar stays visible while progress is below 100 and is hidden once the page
                // reports 100.
                setProViewState(newProgress < 100)
            }
        })
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.setLayoutParams(params)
        webView?.let {
            viewBinding.flContent.addView(it)
        }
    }

    fun loadByUri(uri: String) {
        // Because of the safe call, a call before initView or after onDestroy loads nothing.
        webView?.loadUrl(uri)
    }

    override fun createViewBinding(): FragmentWebViewBinding {
        return FragmentWebViewBinding.inflate(layoutInflater)
            .also { viewBinding = it }
    }



    private fun setProViewState(state: Boolean) {
        viewBinding.progress.visibility = if (state) View.VISIBLE else View.GONE
    }

    override fun  onDestroy() {
        (webView?.parent as ViewGroup).removeView(webView)
        webView?.clearHistory()
        webView?.stopLoading()
        webView?.settings?.javaScriptEnabled = false
        webView?.webChromeClient = null
        // The page is blanked before pausing and destroying, so the old content stops before the
        // view is released.
        webView?.loadUrl("about:blank")
        webView?.onPause()
        webView?.removeAllViews()
        webView?.destroyDrawingCache()
        webView?.destroy()
        // Clearing the reference makes any later loadByUri a no-op instead of touching a destroyed
        // view.
        webView= null
        super.onDestroy()
    }
}
