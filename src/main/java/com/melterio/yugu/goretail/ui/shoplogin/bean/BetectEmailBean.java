package com.melterio.yugu.goretail.ui.shoplogin.bean;

import java.io.Serializable;

/**
 * The reply of the sign-up e-mail check (/Gomenushopregister/checkEmail): code 1006 means the
 * address is already registered, with msg saying so.
 */
public class BetectEmailBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
