/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/** Form parameters; a null key or value is skipped. */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }
}
