/*
 * Serializable bundle mapped from a sync payload: shop identity, restaurant list, price levels,
 * devices, tax rates, settings, two kinds of menu, a table layout and a canvas layout. Two nested
 * classes hold the table areas and tables, and a layout download entry. Only the restaurant list
 * starts as an empty list; every other list and object starts null, so callers check before
 * iterating. Setters keep the caller's lists by reference.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.NormalMenu;
import com.melterio.yugu.goretail.litepal.model.Tb_Area;
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable;
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting;
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood;
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncCashierSetting implements Serializable {

    private String shop_id;                 //商家ID
    private String shop_name;               //商家名称
    private String shop_url;                //商家官网

    /**
     * Starts as an empty list, so iterating it before any set sees zero items, while passing null
     * to the setter replaces it with null.
     */
    private List<ShopLoginBean.RestaurantListBean> restaurant_list = new ArrayList<>();//餐厅列表

    private List<PriceLevelUpdateBean> price_label;         //品牌等级数组

    private List<ShopLoginBean.posListBean> pos_list;             //设备列表

    private List<TaxRate> rate_list;                 //税率数组


    /**
     * The key matches the field name, so Gson reads setting_list either way; the annotation keeps
     * that key if the field is ever renamed.
     */
    @SerializedName("setting_list")
    private List<Tb_RestaurantSetting> setting_list;          //设置数组

    /**
     * This list holds MenuFood items and is separate from menu_list below; either one can be null
     * on its own.
     */
    private List<MenuFood> food_menu_list;
    private List<NormalMenu> menu_list; //普通菜单菜品
    /**
     * Null until set; once set, its area and table lists are filled separately and either can
     * still be null.
     */
    private DesktopInfoBean desktop_info;       //桌台布局

    private CanvasLayout desktop_layout;       //画布布局

    public DesktopInfoBean getDesktop_info() {
        return desktop_info;
    }

    public CanvasLayout getDesktop_layout() {
        return desktop_layout;
    }

    public List<MenuFood> getFood_menu_list() {
        return food_menu_list;
    }

    public List<NormalMenu> getMenu_list() {
        return menu_list;
    }

    public List<ShopLoginBean.posListBean> getPos_list() {
        return pos_list;
    }

    public List<PriceLevelUpdateBean> getPrice_label() {
        return price_label;
    }

    public List<TaxRate> getRate_list() {
        return rate_list;
    }

    public List<ShopLoginBean.RestaurantListBean> getRestaurant_list() {
        return restaurant_list;
    }

    public List<Tb_RestaurantSetting> getSetting_list() {
        return setting_list;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setDesktop_info(DesktopInfoBean desktop_info) {
        this.desktop_info = desktop_info;
    }

    public void setDesktop_layout(CanvasLayout desktop_layout) {
        this.desktop_layout = desktop_layout;
    }

    public void setFood_menu_list(List<MenuFood> food_menu_list) {
        this.food_menu_list = food_menu_list;
    }

    public void setMenu_list(List<NormalMenu> menu_list) {
        this.menu_list = menu_list;
    }

    public void setPos_list(List<ShopLoginBean.posListBean> pos_list) {
        this.pos_list = pos_list;
    }

    public void setPrice_label(List<PriceLevelUpdateBean> price_label) {
        this.price_label = price_label;
    }

    public void setRate_list(List<TaxRate> rate_list) {
        this.rate_list = rate_list;
    }

    public void setRestaurant_list(List<ShopLoginBean.RestaurantListBean> restaurant_list) {
        this.restaurant_list = restaurant_list;
    }

    public void setSetting_list(List<Tb_RestaurantSetting> setting_list) {
        this.setting_list = setting_list;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    /**
     * Static nested holder for table areas and preset tables, read by Gson under the JSON keys
     * area_list and desktop_list.
     */
    public static class DesktopInfoBean {

        @SerializedName("area_list")
        private List<Tb_Area> area_list;
        @SerializedName("desktop_list")
        private List<Tb_PresetTable> desktop_list;

        public List<Tb_Area> getArea_list() {
            return area_list;
        }

        public List<Tb_PresetTable> getDesktop_list() {
            return desktop_list;
        }

        public void setArea_list(List<Tb_Area> area_list) {
            this.area_list = area_list;
        }

        public void setDesktop_list(List<Tb_PresetTable> desktop_list) {
            this.desktop_list = desktop_list;
        }
    }


    /**
     * Describes a layout file to fetch, with a download URL, a version string and a flag;
     * can_update reads false until it is set.
     */
    public static class CanvasLayout {

        private String download_url;
        /**
         * The version is text, so ordering versions needs parsing, since "10" sorts before "9" as
         * a string.
         */
        private String version;
        private boolean can_update;

        public String getDownload_url() {
            return download_url;
        }

        public String getVersion() {
            return version;
        }

        public boolean isCan_update() {
            return can_update;
        }

        public void setCan_update(boolean can_update) {
            this.can_update = can_update;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }

}
