/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.interceptor.BaseDynamicInterceptor;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A request being built: its URL (relative ones are joined to the base URL), parameters and marks.
 * R is the concrete request type, so chained calls keep it.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    static final int UNKNOWN = 1000, PARSE_ERROR = 1001, NETWORK_ERROR = 1002, SSL_ERROR = 1005, TIMEOUT = 1009;

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected boolean sign, timeStamp;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    /** A null key or value is skipped. */
    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return self();
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        }
        return self();
    }

    /** Kept only: the app never caches. */
    public R cacheKey(String key) {
        cacheKey = key;
        return self();
    }

    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return self();
    }

    /** Marks the request for the added BaseDynamicInterceptor (isSign()). */
    public R sign(boolean sign) {
        this.sign = sign;
        return self();
    }

    /** Marks the request for the added BaseDynamicInterceptor (isTimeStamp()). */
    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return self();
    }

    /** URL, common headers and marks; throws IllegalArgumentException for a URL that cannot be used. */
    Request.Builder newRequestBuilder() {
        Request.Builder b = new Request.Builder().url(resolveUrl());
        for (Map.Entry<String, String> e : EasyHttp.getCommonHeaders().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) b.header(e.getKey(), e.getValue());
        }
        if (sign || timeStamp) {
            b.tag(BaseDynamicInterceptor.Flags.class, new BaseDynamicInterceptor.Flags(sign, timeStamp, false));
        }
        return b;
    }

    private HttpUrl resolveUrl() {
        String full = url == null ? "" : url;
        if (!full.matches("(?is)^https?://.*")) {
            String base = EasyHttp.getBaseUrl();
            if (base == null) throw new IllegalArgumentException("no base URL for " + url);
            while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
            while (full.startsWith("/")) full = full.substring(1);
            full = base + "/" + full;
        }
        HttpUrl parsed = HttpUrl.parse(full);
        if (parsed == null) throw new IllegalArgumentException("bad URL: " + full);
        return parsed;
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof SSLException) return new ApiException(e, SSL_ERROR);
        if (e instanceof InterruptedIOException) return new ApiException(e, TIMEOUT);
        if (e instanceof IOException) return new ApiException(e, NETWORK_ERROR);
        if (e instanceof JsonParseException || e instanceof NumberFormatException
                || e instanceof IllegalStateException || e instanceof ClassCastException) {
            return new ApiException(e, PARSE_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }
}
