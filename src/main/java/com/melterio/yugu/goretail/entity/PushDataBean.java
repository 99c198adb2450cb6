package com.melterio.yugu.goretail.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's reply to a pushed change (sync_type/sync_content): code 0 means accepted. data
 * lists the pushed items in order, each with the id the server gave it (sync_id) and the mark_id
 * it was sent with.
 */
public class PushDataBean implements Serializable {
    private int code;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * One pushed item: the server id and the mark_id sent with it.
     */
    public static class DataBean implements Serializable {
        private String sync_id;
        private String mark_id;

        public String getSync_id() {
            return sync_id;
        }

        public void setSync_id(String sync_id) {
            this.sync_id = sync_id;
        }

        public String getMark_id() {
            return mark_id;
        }

        public void setMark_id(String mark_id) {
            this.mark_id = mark_id;
        }
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
