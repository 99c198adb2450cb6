/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.body;

import android.os.Handler;
import android.os.Looper;

/** Upload progress handed on to the main thread. */
public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);

    @Override
    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
        handler.post(() -> onUIResponseProgress(bytesWritten, contentLength, done));
    }
}
