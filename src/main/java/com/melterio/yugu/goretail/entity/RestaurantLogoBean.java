package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

/**
 * The reply to an image upload (logos, food and staff pictures); code 0 means success and
 * data.image_url is the address of the stored image.
 */
public class RestaurantLogoBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    /**
     * The uploaded image's address.
     */
    public static class DataBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
