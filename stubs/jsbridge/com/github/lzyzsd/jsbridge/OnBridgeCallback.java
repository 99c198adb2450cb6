/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served by Maven Central: the calls this app makes, on android.webkit.WebView. */
package com.github.lzyzsd.jsbridge;

/** Receives the page's answer to a callHandler call. */
public interface OnBridgeCallback {
    void onCallBack(String data);
}
