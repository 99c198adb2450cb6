/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Result of one request, all on the main thread: onStart, then onSuccess and onCompleted, or
 * onError. T comes from the subclass's type argument (e.g. {@code new SimpleCallBack<Bean>() {}}).
 */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
