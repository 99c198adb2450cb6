/*
 * Sync payload of orders: a type string plus a list of DataBean entries. Unlike most of the other
 * Sync*Json classes, the data list has no initializer and stays null until it is set.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;
import java.util.List;

public class SyncOrderJson implements Serializable {

    private String type;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One order entry that pairs an order_no with its content. Both stay raw strings, and nothing
     * in this class parses the content.
     */
    public static class DataBean implements Serializable {

        private String order_no;
        private String content;

        public String getContent() {
            return content;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
