/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served by Maven Central: the calls this app makes, on android.webkit.WebView. */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A WebView talking to the page's WebViewJavascriptBridge script. Native to page: a JSON message
 * {handlerName, data, callbackId} or {responseId, responseData} handed to
 * WebViewJavascriptBridge._handleMessageFromNative(json). Page to native: the app's
 * BaseJavascriptInterface, registered as "WebViewJavascriptBridge", whose response(data, id)
 * answers a callHandler call by its callbackId.
 */
public class BridgeWebView extends WebView {
    private final Map<String, OnBridgeCallback> callbacks = new ConcurrentHashMap<>();
    private final AtomicLong uniqueId = new AtomicLong();
    private Gson gson = new Gson();

    @SuppressLint("SetJavaScriptEnabled")
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Turns data that is not already a String into JSON. */
    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /** Callbacks of callHandler calls still waiting for the page's answer, by callbackId. */
    public Map<String, OnBridgeCallback> getCallbacks() {
        return callbacks;
    }

    /** Calls the page's handler handlerName with data; the page's answer goes to callback. */
    public void callHandler(String handlerName, Object data, OnBridgeCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", toText(data));
            if (callback != null) {
                String callbackId = "JAVA_CB_" + uniqueId.incrementAndGet() + "_" + System.currentTimeMillis();
                callbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        dispatch(message);
    }

    /** Answers the page's call that carried callbackId. */
    public void sendResponse(Object data, String callbackId) {
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            message.put("responseData", toText(data));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        dispatch(message);
    }

    private String toText(Object data) {
        if (data == null || data instanceof String) {
            return (String) data;
        }
        return gson.toJson(data);
    }

    private void dispatch(JSONObject message) {
        String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }

    /** The page-to-native side: the app subclasses it with its own @JavascriptInterface methods. */
    public abstract static class BaseJavascriptInterface {
        private final Map<String, OnBridgeCallback> callbacks;

        public BaseJavascriptInterface(Map<String, OnBridgeCallback> callbacks) {
            this.callbacks = callbacks;
        }

        /** A message the page sends without a handler name; the return value goes back to it. */
        @JavascriptInterface
        public abstract String send(String data);

        /** The page's answer to the callHandler call whose callbackId is responseId; the callback runs on the main thread. */
        @JavascriptInterface
        public void response(String data, String responseId) {
            if (TextUtils.isEmpty(responseId)) {
                return;
            }
            OnBridgeCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onCallBack(data));
            }
        }
    }
}
