/*
 * Installs one global XAOP interceptor; isLogin must run before any intercepted method is called.
 * Type 0 blocks the call with a toast when no token is stored, type 2 always blocks, and any other
 * type lets the method run.
 */
package com.melterio.yugu.goretail.utils;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.checker.Interceptor;
import com.xuexiang.xaop.logger.XLogger;

import org.aspectj.lang.JoinPoint;

public class LoginInterCeptUtil {
    /**
     * 拦截是否登陆的类型
     */
    public static final int INTERCEPT_LOGIN = 0;

    public static void isLogin() {
        XAOP.setInterceptor(new Interceptor() {
            @Override
            public boolean intercept(int type, JoinPoint joinPoint) throws Throwable {
                XLogger.d("正在进行拦截，拦截类型:" + type);
                if (type == 0) {
                    if (TextUtils.isEmpty(MyMMKVUtils.getToken())) {
                        ToastUtils.show("请先进行登陆！");
                        return true;
                    }
                } else if (type == 2) {
                    ToastUtils.show("直接拦截切片的执行！");
                    return true;
                }
                return false;
            }
        });
    }
}
