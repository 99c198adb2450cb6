/*
 * Holds one side-dish row: its id, name, price, kitchen name, category, sort order, delete flag,
 * restaurant and language. Every value is a string, including price and sort_num, so numeric use
 * needs parsing. No field refers to Tb_SideCategorys; the shared cate_id string is the only link
 * between a side and its category. Unlike in Tb_SideCategorys, mark_id here is not ignored, so it
 * is stored as a column.
 */
package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 配菜配置表
 */
public class Tb_Sides extends LitePalSupport implements Serializable {

    /**
     * 配菜ID
     */
    private String side_id;
    /**
     * 配菜名
     */
    private String side_name;
    /**
     * 配菜价格
     */
    private String price;
    /**
     * 厨房名
     */
    private String kitchenName;
    /**
     * 配菜分类ID
     */
    private String cate_id;
    /**
     * 自定义排序值
     */
    private String sort_num;
    /**
     * 是否删除
     */
    private String is_delete;

    /**
     * 商户id
     */
    private String restaurant_id;

    /**
     * 语言标识符
     */
    private String lang_id;

    /** 标记 ID  */
    private String mark_id;

    /**
     * Matches the cate_id of a Tb_SideCategorys row. That is how a side is grouped under its
     * category.
     */
    public String getCate_id() {
        return cate_id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public String getLang_id() {
        return lang_id;
    }

    public String getMark_id() {
        return mark_id;
    }

    /**
     * Returns the price exactly as stored, with no conversion or formatting. It is null until set.
     */
    public String getPrice() {
        return price;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getSide_id() {
        return side_id;
    }

    public String getSide_name() {
        return side_name;
    }

    /**
     * A string, so sorting on it as text puts "10" before "9" unless callers convert it first.
     */
    public String getSort_num() {
        return sort_num;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public void setMark_id(String mark_id) {
        this.mark_id = mark_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSide_id(String side_id) {
        this.side_id = side_id;
    }

    public void setSide_name(String side_name) {
        this.side_name = side_name;
    }

    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
    }
}
