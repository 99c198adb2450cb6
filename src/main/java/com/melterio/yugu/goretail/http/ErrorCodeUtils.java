/*
 * Turns a failed request's ApiException into one toast message chosen by its code.
 */
package com.melterio.yugu.goretail.http;

import com.hjq.toast.ToastUtils;
import com.zhouyou.http.exception.ApiException;

public class ErrorCodeUtils {

    public static void showToast(ApiException e) {
        switch (e.getCode()) {
            case 404:
            case 500:
                ToastUtils.show(e.getCode() + ":" + e.getMessage());
                break;
            // These four codes all show the same fixed no-connection text; every other code, 404
            // and 500 included, shows the code and the message, for example "500:" followed by the
            // exception message.
            case 1002:
            case 1004:
            case 1005:
            case 1009:
                ToastUtils.show("No internet connection");
                break;
            default:
                ToastUtils.show(e.getCode() + ":" + e.getMessage());
                break;
        }
    }
}
