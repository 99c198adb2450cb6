/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.HttpLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Global configuration and entry point. The system property {@code goretail.baseUrl}, when set,
 * replaces the URL given to {@link #setBaseUrl(String)}.
 */
public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    private static Context context;

    private String baseUrl;
    private long readTimeOut = 60000, writeTimeOut = 60000, connectTimeout = 60000;
    private int retryCount, retryDelay, retryIncreaseDelay;
    private long cacheTime, cacheMaxSize;
    private int cacheVersion;
    private SerializableDiskConverter diskConverter;
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private final Map<String, String> commonParams = new LinkedHashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private OkHttpClient client;
    private Retrofit retrofit;

    private EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    /**
     * Before init this stub returns null, while RxEasyHttp's getContext throws an
     * ExceptionInInitializerError.
     */
    public static Context getContext() {
        return context;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public synchronized EasyHttp setBaseUrl(String url) {
        String override = System.getProperty("goretail.baseUrl");
        baseUrl = override != null && !override.isEmpty() ? override : url;
        return this;
    }

    public EasyHttp debug(String tag, boolean isPrintException) {
        HttpLog.tag = tag;
        HttpLog.enabled = isPrintException;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        readTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        writeTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        retrofit = null;
        return this;
    }

    public synchronized EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public synchronized EasyHttp setRetryDelay(int millis) {
        retryDelay = millis;
        return this;
    }

    public synchronized EasyHttp setRetryIncreaseDelay(int millis) {
        retryIncreaseDelay = millis;
        return this;
    }

    /** Kept only: every request of this app uses CacheMode.NO_CACHE. */
    public EasyHttp setCacheTime(long seconds) {
        cacheTime = seconds;
        return this;
    }

    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        // The disk converter, maximum size and version, like the cache time, are stored here and
        // never read in this stub, unlike RxEasyHttp, which passes them to its disk cache.
        diskConverter = converter;
        return this;
    }

    public EasyHttp setCacheMaxSize(long bytes) {
        cacheMaxSize = bytes;
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        cacheVersion = version;
        return this;
    }

    public synchronized EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.headersMap);
        return this;
    }

    public synchronized EasyHttp addCommonParams(HttpParams params) {
        commonParams.putAll(params.urlParamsMap);
        return this;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        return this;
    }

    public static synchronized String getBaseUrl() {
        return INSTANCE.baseUrl;
    }

    public static synchronized Map<String, String> getCommonHeaders() {
        return new LinkedHashMap<>(INSTANCE.commonHeaders);
    }

    public static synchronized Map<String, String> getCommonParams() {
        return new LinkedHashMap<>(INSTANCE.commonParams);
    }

    /** One client for all requests: the retry step first, then the added interceptors. */
    public static synchronized OkHttpClient getOkHttpClient() {
        EasyHttp c = INSTANCE;
        if (c.client == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .readTimeout(c.readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(c.writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(c.connectTimeout, TimeUnit.MILLISECONDS)
                    .addInterceptor(EasyHttp::retry);
            for (Interceptor i : c.interceptors) b.addInterceptor(i);
            c.client = b.build();
        }
        return c.client;
    }

    /** Used only for its converters (the added factories, then a default Gson one). */
    public static synchronized Retrofit getRetrofit() {
        EasyHttp c = INSTANCE;
        if (c.retrofit == null) {
            // The base URL here is always a fixed local address, not the one given to setBaseUrl;
            // RxEasyHttp instead builds its Retrofit on the configured base URL.
            Retrofit.Builder b = new Retrofit.Builder().baseUrl("http://localhost/");
            for (Converter.Factory f : c.converterFactories) b.addConverterFactory(f);
            c.retrofit = b.addConverterFactory(GsonConverterFactory.create()).build();
        }
        return c.retrofit;
    }

    /**
     * Retries only failures where the request never reached a server (no connection, unknown
     * host), so a payment is not sent twice. Delay: retryDelay + n * retryIncreaseDelay.
     */
    private static okhttp3.Response retry(Interceptor.Chain chain) throws IOException {
        int count, delay, increase;
        synchronized (EasyHttp.class) {
            count = INSTANCE.retryCount;
            delay = INSTANCE.retryDelay;
            increase = INSTANCE.retryIncreaseDelay;
        }
        for (int attempt = 0; ; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (ConnectException | UnknownHostException | NoRouteToHostException e) {
                if (attempt >= count || chain.call().isCanceled()) throw e;
                HttpLog.e("retry " + (attempt + 1) + " " + chain.request().url() + ": " + e);
                try {
                    Thread.sleep(delay + (long) attempt * increase);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }
}
