/*
 * Int codes 1 and 2 separating the two ways no payment result came back: cancellation or a long
 * wait.
 */
package com.melterio.yugu.goretail.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayResultCode {
    //未得到支付结果
    int ERROR_CANCEL = 1;
    int ERROR_LONG_TIME = 2;
}
