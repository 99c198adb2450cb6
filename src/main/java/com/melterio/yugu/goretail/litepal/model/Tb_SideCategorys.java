/*
 * Holds one side-dish category row: display settings, sort order and the rules for how many sides
 * may be chosen. isMultipleChoice and isRequired turn its "0"/"1" string flags into booleans.
 * mark_id and sideListTbs are marked ignore, so they are not stored and are empty on objects read
 * back from the database. sideListTbs holds the category's Tb_Sides objects in memory only.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 配菜分类表
 */
public class Tb_SideCategorys extends LitePalSupport implements Serializable {
    /**
     * 配菜分类ID
     */
    private String cate_id;
    /**
     * 配菜分类名
     */
    private String cate_name;
    /**
     * 背景颜色
     */
    private String bg_color;
    /**
     * 多选数量
     */
    private String choose_num;
    /**
     * 排序值
     */
    private String sort_num;
    /**
     * 是否删除
     */
    private String is_delete;

    /** 1:必须选择 0:非必须  是否强制选择  否=0，是=1 */
    private String forced_select;

    /** 1:多选 0:单选 */
    @Column(defaultValue = "0")
    private String multiple_choice;

    /**
     * 商户id
     */
    private String restaurant_id;
    /**
     * 语言标识符
     */
    private String lang_id;
    /**
     * 标记 ID
     */
    @Column(ignore = true)
    private String mark_id;

    /** 强制选择 , 选择数量 */
    private String forced_select_num;

    /**
     * Not a column, so saving the category never saves this list or its sides. It starts as an
     * empty list, but setSideListTbs can set it to null.
     */
    @Column(ignore = true)
    private List<Tb_Sides> sideListTbs = new ArrayList<>();

    /**
     * Passes multiple_choice through StringUtils.getNotNullValue with "0" as the fallback, then
     * returns true only if the result equals "1". For example "1" gives true, and "0" or "2" gives
     * false.
     */
    public boolean isMultipleChoice() {
        return "1".equals(StringUtils.getNotNullValue(multiple_choice, "0"));
    }

    /**
     * Compares against the literal "1", so a null forced_select returns false instead of throwing.
     * Only "1" counts as required.
     */
    public boolean isRequired() {
        return "1".equals(forced_select);
    }


    public String getBg_color() {
        return bg_color;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getChoose_num() {
        return choose_num;
    }

    public String getForced_select() {
        return forced_select;
    }

    public String getForced_select_num() {
        return forced_select_num;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getLang_id() {
        return lang_id;
    }

    public String getMark_id() {
        return mark_id;
    }

    public String getMultiple_choice() {
        return multiple_choice;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public List<Tb_Sides> getSideListTbs() {
        return sideListTbs;
    }

    public String getSort_num() {
        return sort_num;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setChoose_num(String choose_num) {
        this.choose_num = choose_num;
    }

    public void setForced_select(String forced_select) {
        this.forced_select = forced_select;
    }

    public void setForced_select_num(String forced_select_num) {
        this.forced_select_num = forced_select_num;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public void setMark_id(String mark_id) {
        this.mark_id = mark_id;
    }

    public void setMultiple_choice(String multiple_choice) {
        this.multiple_choice = multiple_choice;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSideListTbs(List<Tb_Sides> sideListTbs) {
        this.sideListTbs = sideListTbs;
    }

    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
    }
}
