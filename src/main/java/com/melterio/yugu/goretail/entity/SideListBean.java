/*
 * Serializable description of one side option: its language, restaurant, id, price and category as
 * text, plus two boxed numbers for the selection limit and the sort order.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class SideListBean implements Serializable {
    private String lang_id; //配菜选项的语言ID
    private String restaurant_id; //配菜选项的餐厅ID
    /**
     * Boxed, so it is null when never set, which is not the same as 0; unboxing a null throws
     * NullPointerException.
     */
    private Integer side_count;//点餐中选用时，可以选的最大标记数 0-不限制数量
    private String side_id; //配菜唯一ID
    /**
     * The price is text and needs parsing before it can be added to any total.
     */
    private String side_price;        //价格
    /**
     * Also boxed, so a sort on this value has to deal with null before comparing.
     */
    private Integer side_sort; //配菜的排列顺序编号 0-9权值越高，排序越前
    private String side_type_id; //所属分类ID

    public String getLang_id() {
        return lang_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public Integer getSide_count() {
        return side_count;
    }

    public String getSide_id() {
        return side_id;
    }

    public String getSide_price() {
        return side_price;
    }

    public Integer getSide_sort() {
        return side_sort;
    }

    public String getSide_type_id() {
        return side_type_id;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSide_count(Integer side_count) {
        this.side_count = side_count;
    }

    public void setSide_id(String side_id) {
        this.side_id = side_id;
    }

    public void setSide_price(String side_price) {
        this.side_price = side_price;
    }

    public void setSide_sort(Integer side_sort) {
        this.side_sort = side_sort;
    }

    public void setSide_type_id(String side_type_id) {
        this.side_type_id = side_type_id;
    }


}
