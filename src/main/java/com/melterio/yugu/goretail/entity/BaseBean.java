package com.melterio.yugu.goretail.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The common {code, msg, data} reply; code 0 means success. For list replies data.list holds the
 * items (type T) and data.info the reply's other part (type E).
 */
public class BaseBean<T, E> implements Serializable {
    private int code;
    private String msg;
    private DataBean<T, E> data;

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * The data part: a list of T and another part of type E.
     */
    public static class DataBean<T, E> implements Serializable {
        private List<T> list;
        private E info;
        private List<E> surcharge_list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }

        public E getInfo() {
            return info;
        }

        public void setInfo(E info) {
            this.info = info;
        }

        public List<E> getSurcharge_list() {
            return surcharge_list;
        }

        public void setSurcharge_list(List<E> surcharge_list) {
            this.surcharge_list = surcharge_list;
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

    public DataBean<T, E> getData() {
        return data;
    }

    public void setData(DataBean<T, E> data) {
        this.data = data;
    }
}
