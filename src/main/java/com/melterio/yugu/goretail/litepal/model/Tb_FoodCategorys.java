/*
 * Maps a food category row for LitePal and offers static reads of the categories for the language
 * and restaurant currently held in MMKV. getFoodTypeList loads visible, undeleted categories by
 * sort_num and reorders them by the comma-separated type_id list in the restaurant's categorySort
 * setting. It then appends any categories the setting leaves out and may put a synthetic "All"
 * entry first. ALL_TYPE_ID and MISC_TYPE_ID are sentinel ids for categories built in memory rather
 * than read from the table. is_select, total_price and mark_id are ignored by LitePal and are used
 * only in memory.
 */
package com.melterio.yugu.goretail.litepal.model;

import android.text.TextUtils;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.utils.LanguageUtil;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Tb_FoodCategorys extends LitePalSupport implements Serializable {

    public static final String ALL_TYPE_ID = "-1";

    public static final String MISC_TYPE_ID = "-2";

    /**
     * 获取本地当前语言下产品分类长度
     *
     * @param isContainAll    是否包含全部
     * @param isContainHidden 是否包含收银机隐藏的分类
     */
    public static int getFoodTypeSize(boolean isContainAll, boolean isContainHidden) {
        // Counts categories in the current language that are not deleted, including hidden ones
        // only when isContainHidden is true. isContainAll adds 1 regardless of how many there are.
        int size = LitePal.where(isContainHidden ? "lang_id = ? and is_delete is null" : "lang_id = ? and cashier_hidden = 0 and is_delete is null", MyMMKVUtils.getLangID()).count(Tb_FoodCategorys.class);
        return isContainAll ? size + 1 : size;
    }

    /**
     * 获取本地总分类集合
     *
     * @param isContainAll 是否包含全部
     */
    public static List<Tb_FoodCategorys> getFoodTypeList(boolean isContainAll) {

        // 获取分类顺序信息
        Tb_RestaurantSetting categorySort = LitePal.where("setting_type = 'categorySort' and restaurant_id = ?",
                MyMMKVUtils.getRestaurantId())
                .findFirst(Tb_RestaurantSetting.class);
        // Starts empty, so a missing setting or blank content takes the unsorted path below.
        String[] sortArr = new String[0];
        if (categorySort != null && !TextUtils.isEmpty(categorySort.getSetting_content())) {
            // Entries are not trimmed, so each must equal a type_id exactly; in "5, 2" the second
            // entry is " 2" and matches nothing.
            sortArr = categorySort.getSetting_content().split(",");
        }
        List<Tb_FoodCategorys> dbCategoryList = new ArrayList<>();
        List<Tb_FoodCategorys> resultList = new ArrayList<>();
        // 获取全部分类
        dbCategoryList.addAll(LitePal.where("lang_id = ? and cashier_hidden = 0 and is_delete is null",
                MyMMKVUtils.getLangID()).order("sort_num asc").find(Tb_FoodCategorys.class));

        // With no categories the empty list is returned at once, with no All entry even when
        // isContainAll is true.
        if (dbCategoryList.isEmpty()) {
            return resultList;
        }

        // With no sort setting, the sort_num order from the query is kept as it is.
        if (sortArr.length <= 0) {
            createAllCategories(isContainAll, dbCategoryList);
            return dbCategoryList;
        }

        // Each match moves from dbCategoryList to resultList, so the results follow the setting's
        // order. For example, a setting of "5,2" with categories 2, 3 and 5 by sort_num gives 5
        // and 2 here, and 3 is appended below.
        for (int i = 0; i < sortArr.length; i++) {
            for (int j = 0; j < dbCategoryList.size(); j++) {
                if (sortArr[i].equals(dbCategoryList.get(j).type_id)) {
                    resultList.add(dbCategoryList.get(j));
                    dbCategoryList.remove(j);
                }
            }
        }
        // Categories missing from the setting go last, still in sort_num order.
        resultList.addAll(dbCategoryList);
        createAllCategories(isContainAll, resultList);
        return resultList;
    }

    // 分类多于12个时才在首位添加“全部”分类
    private static void createAllCategories(boolean isContainAll, List<Tb_FoodCategorys> list) {
        // With 13 categories the list becomes 14, with All at index 0; with 12 or fewer it is left
        // alone. getFoodTypeSize adds its extra 1 without this threshold.
        if (isContainAll && list.size() > 12) {
            // Built in memory from the current language and restaurant and never saved.
            Tb_FoodCategorys allCategory = new Tb_FoodCategorys(ALL_TYPE_ID, LanguageUtil.getString(R.string.all),
                    MyMMKVUtils.getLangID(), MyMMKVUtils.getRestaurantId());
            allCategory.setBg_color("#007AFF");
            list.add(0, allCategory);
        }
    }

    /**
     * 根据type_id 获取当前语言下的分类对象
     */
    public static Tb_FoodCategorys getFoodType(String type_id) {
        // Filters only on type_id and language, so hidden or deleted categories are returned too;
        // LitePal's findFirst gives null when nothing matches.
        return LitePal.where("type_id = ? and lang_id = ?", type_id, MyMMKVUtils.getLangID()).findFirst(Tb_FoodCategorys.class);
    }

    public Tb_FoodCategorys(String type_id, String type_name, String lang_id, String restaurant_id) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.lang_id = lang_id;
        this.restaurant_id = restaurant_id;
    }

    /**
     * Leaves lang_id and restaurant_id null.
     */
    public Tb_FoodCategorys(String type_id, String type_name) {
        this.type_id = type_id;
        this.type_name = type_name;
    }

    private String type_id;
    private String type_name;
    @Column(defaultValue = "")
    private String bg_color;
    private String lang_id;

    /**
     * These three fields are not columns, so they start at 0, "0" and "" on each object and are
     * not read back from the database.
     */
    @Column(ignore = true)
    private int is_select = 0;
    /**
     * 排序值
     */
    private int sort_num;

    @Column(ignore = true)
    private String total_price = "0";

    @Column(ignore = true)
    private String mark_id = "";

    /**
     * 后台删除标识
     */
    @Column(defaultValue = "")
    private String is_delete;

    private String restaurant_id;

    /**
     * 收银机是否会隐藏
     */
    private int cashier_hidden;

    public String getBg_color() {
        return bg_color;
    }

    /**
     * The queries treat 0 as visible; getFoodTypeSize counts other values only when
     * isContainHidden is true.
     */
    public int getCashier_hidden() {
        return cashier_hidden;
    }

    /**
     * The queries treat a row as live only when is_delete is null; any stored value, even an empty
     * string, excludes it.
     */
    public String getIs_delete() {
        return is_delete;
    }

    public int getIs_select() {
        return is_select;
    }

    public String getLang_id() {
        return lang_id;
    }

    public String getMark_id() {
        return mark_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public int getSort_num() {
        return sort_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setCashier_hidden(int cashier_hidden) {
        this.cashier_hidden = cashier_hidden;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public void setMark_id(String mark_id) {
        this.mark_id = mark_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
