package com.melterio.yugu.goretail.ui.shoplogin;

import com.melterio.yugu.goretail.service.db.LogByDBUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * An EasyHttp callback whose failures are logged (code and message) and then handed to
 * onErrorCallBack, which the screen implements to tell the user.
 */
public abstract class SimpleApiCallBack<T> extends SimpleCallBack<T> {

    @Override
    public void onError(ApiException e) {
        LogByDBUtil.record("request failed: " + e.getCode() + " " + e.getMessage(), "http");
        onErrorCallBack(e);
    }

    public abstract void onErrorCallBack(ApiException e);
}
