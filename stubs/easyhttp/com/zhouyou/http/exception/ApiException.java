/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.exception;

/**
 * A failed request. The code is the server's non-zero "code", the HTTP status for a non-2xx
 * reply, or 1000 unknown, 1001 unreadable reply, 1002 no connection, 1005 SSL, 1009 timeout.
 * The message is the cause's message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable == null ? null : throwable.getMessage(), throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
