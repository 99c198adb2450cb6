/*
 * Lighter LitePal food table with static lookups that read the language and restaurant ids from
 * MyMMKVUtils. getFoodList and getFoodListFromSearch copy query results into a new ArrayList, so
 * callers can change the list without touching LitePal state. Unlike Tb_Foods, it does not
 * override equals or hashCode and leaves most fields null until set. num is kept in memory only.
 * Its nested beans mirror Tb_Foods' fields but are separate types that cannot be cast to one
 * another.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Tb_Foodsnew extends LitePalSupport implements Serializable {





    /**
     * Fields without an initializer are null on a new object, so getters can return null before
     * data is loaded.
     */
    private String cashier_name;
    private String count_model="0";
    private String food_id;
    private String food_name;
    @Column(defaultValue = "")
    private String image;
    private String food_type;
    private String has_side;
    private String kitchen_name;
    private String lang_id;
    private String package_food;
    private String restaurant_id;
    private String shortcut_code;
    private String side_cate_id="";
    private String type_id;
    private String price;
    /**
     * The schema default is "0", but a new Java object holds null here.
     */
    @Column(defaultValue = "0")
    private String sold_out;
    /**
     * Starts as the text "[]" and, unlike food_side in Tb_Foods, is persisted.
     */
    private String food_side = "[]";
    private int sort_num;
    @Column(defaultValue = "")
    private String food_bg_color;
    /**
     * Ignored by LitePal, so a row read back always starts with the initializer "1".
     */
    @Column(ignore=true)
    private String num="1";
    /**
     * An empty typeId returns every food in the current language. Otherwise results are filtered
     * by type_id and language. Both branches sort by sort_num ascending. A null typeId throws
     * NullPointerException at isEmpty().
     */
    public static List<Tb_Foodsnew> getFoodList(String typeId){
        List<Tb_Foodsnew> foodsnews = new ArrayList<>();
        // The language comes from MyMMKVUtils.getLangID() on each call, so results follow the
        // current setting.
        if (typeId.isEmpty()){
            foodsnews.addAll(LitePal.where("lang_id = ?", MyMMKVUtils.getLangID()).order("sort_num asc").find(Tb_Foodsnew.class));
        }else {
            foodsnews.addAll(LitePal.where("type_id=? and lang_id = ?", typeId,MyMMKVUtils.getLangID()).order("sort_num asc").find(Tb_Foodsnew.class));
        }
        return foodsnews;
    }
    /**
     * Uses the language passed in, not the stored one. findFirst returns null when no row matches,
     * so callers must check for null.
     */
    public static Tb_Foodsnew getFoodtoId(String FoodId,String langID){
        Tb_Foodsnew foodsnews = LitePal.where("food_id = ? and lang_id = ?", FoodId,langID).findFirst(Tb_Foodsnew.class);
        return foodsnews;
    }
    /**
     * Each search term is wrapped as "%term%" for LIKE against four name and code columns.
     * Example: "tea" becomes "%tea%" and matches "Green Tea", because SQLite LIKE ignores ASCII
     * case. A % or _ typed by the user acts as a wildcard. No order clause is set, so result order
     * is up to SQLite.
     */
    public static List<Tb_Foodsnew> getFoodListFromSearch(String foodName) {
        List<Tb_Foodsnew> tb_foodsnews = new ArrayList<>();
        // The parentheses keep the OR group inside the restaurant and language filters. Values are
        // bound through ? placeholders, not spliced into the SQL.
        tb_foodsnews.addAll(LitePal.where("restaurant_id = ? and lang_id = ? and (food_name like ? or cashier_name like ? or kitchen_name like ? or shortcut_code like ?)",
                MyMMKVUtils.getRestaurantId(),
                MyMMKVUtils.getLangID(),
                "%" + foodName + "%",
                "%" + foodName + "%",
                "%" + foodName + "%",
                "%" + foodName + "%"
        ).find(Tb_Foodsnew.class));
        return tb_foodsnews;
    }



    public String getCashier_name() {
        return cashier_name;
    }

    public String getCount_model() {
        return count_model;
    }

    public String getFood_id() {
        return food_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getImage() {
        return image;
    }

    public String getFood_type() {
        return food_type;
    }

    public String getHas_side() {
        return has_side;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public String getLang_id() {
        return lang_id;
    }

    public String getPackage_food() {
        return package_food;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getShortcut_code() {
        return shortcut_code;
    }

    public String getSide_cate_id() {
        return side_cate_id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getPrice() {
        return price;
    }

    public String getSold_out() {
        return sold_out;
    }

    public String getFood_side() {
        return food_side;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public void setCount_model(String count_model) {
        this.count_model = count_model;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFood_type(String food_type) {
        this.food_type = food_type;
    }

    public void setHas_side(String has_side) {
        this.has_side = has_side;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public void setPackage_food(String package_food) {
        this.package_food = package_food;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setShortcut_code(String shortcut_code) {
        this.shortcut_code = shortcut_code;
    }

    public void setSide_cate_id(String side_cate_id) {
        this.side_cate_id = side_cate_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSold_out(String sold_out) {
        this.sold_out = sold_out;
    }

    public void setFood_side(String food_side) {
        this.food_side = food_side;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public String getFood_bg_color() {
        return food_bg_color;
    }

    public void setFood_bg_color(String food_bg_color) {
        this.food_bg_color = food_bg_color;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Same shape as Tb_Foods.PackageFoodBean but a separate class, so instances of one cannot be
     * cast to the other. Boxed fields stay null until set.
     */
    public static class PackageFoodBean implements Serializable {

        private Integer pf_id;
        private String name;
        private String forced_select;
        private String forced_select_num;
        private Integer sort_num;
        private Integer choose_num;
        private List<FlBean> fl;

        public Integer getPf_id() {
            return pf_id;
        }

        public String getName() {
            return name;
        }

        public String getForced_select() {
            return forced_select;
        }

        public String getForced_select_num() {
            return forced_select_num;
        }

        public Integer getSort_num() {
            return sort_num;
        }

        public Integer getChoose_num() {
            return choose_num;
        }

        public List<FlBean> getFl() {
            return fl;
        }

        public void setPf_id(Integer pf_id) {
            this.pf_id = pf_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setForced_select(String forced_select) {
            this.forced_select = forced_select;
        }

        public void setForced_select_num(String forced_select_num) {
            this.forced_select_num = forced_select_num;
        }

        public void setSort_num(Integer sort_num) {
            this.sort_num = sort_num;
        }

        public void setChoose_num(Integer choose_num) {
            this.choose_num = choose_num;
        }

        public void setFl(List<FlBean> fl) {
            this.fl = fl;
        }

        /**
         * Holder of four values. f_s is a boxed Integer that may be null.
         */
        public static class FlBean implements Serializable {

            private String f_id;
            private String f_n;
            private String f_p;
            private Integer f_s;

            public String getF_id() {
                return f_id;
            }

            public String getF_n() {
                return f_n;
            }

            public String getF_p() {
                return f_p;
            }

            public Integer getF_s() {
                return f_s;
            }

            public void setF_id(String f_id) {
                this.f_id = f_id;
            }

            public void setF_n(String f_n) {
                this.f_n = f_n;
            }

            public void setF_p(String f_p) {
                this.f_p = f_p;
            }

            public void setF_s(Integer f_s) {
                this.f_s = f_s;
            }
        }
    }
}
