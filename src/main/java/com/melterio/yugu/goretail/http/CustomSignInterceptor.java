/*
 * Adds per-request parameters before a call is sent. The base interceptor passes in the request's
 * parameter map, and the flags set on that request decide whether a timestamp, the stored token
 * and a signature are added.
 */
package com.melterio.yugu.goretail.http;

import com.melterio.yugu.goretail.app.MyApplication;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.SignUtils;
import com.zhouyou.http.interceptor.BaseDynamicInterceptor;

import java.util.TreeMap;

public class CustomSignInterceptor extends BaseDynamicInterceptor<CustomSignInterceptor> {
    @Override
    public TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap) {
        if (isTimeStamp()){//时间戳必须添加，否则数字证书不匹配
            dynamicMap.put("timestamp", SignUtils.getTamp());
        }

        if (isAccessToken()){//token必须添加，否则数字证书不匹配
            dynamicMap.put("token", MyMMKVUtils.getToken());
        }

        // Signing writes the timestamp again, so a request with both the timestamp and sign flags
        // keeps this later value; signYugu is computed from the application context, not from this
        // map.
        if(isSign()){
            dynamicMap.put("timestamp", SignUtils.getTamp());
            dynamicMap.put("signYugu",SignUtils.toMapSign(MyApplication.context));
        }

        return dynamicMap;
    }
}
