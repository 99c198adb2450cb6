/*
 * Serializable data holder for a shop and its nested records. The shop carries its id, name, url,
 * a use_sanbox string, a create_restaurant flag, a desktop-info object whose type belongs to
 * SyncCashierSetting, a list of RestaurantListBean records and a list of posListBean entries. Each
 * restaurant record holds its display, tax, receipt and numbering settings, plus lists of
 * Tb_ManagePwd and Tb_Cashier objects and one Tb_showPay. There is no logic beyond field access.
 * Every getter hands back the stored reference itself, so callers share state with the bean.
 */
package com.melterio.yugu.goretail.entity;

import com.melterio.yugu.goretail.litepal.model.Tb_Cashier;
import com.melterio.yugu.goretail.litepal.model.Tb_ManagePwd;
import com.melterio.yugu.goretail.litepal.model.Tb_showPay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object also serializes every non-transient value reachable from it,
 * so each object placed in its fields must itself be serializable.
 */
public class ShopLoginBean implements Serializable {

    private String shop_id;
    private String shop_name;
    private String shop_url;
    /**
     * Held as text rather than as a boolean, so callers compare string values instead of testing a
     * flag.
     */
    private String use_sanbox;
    /**
     * A primitive, so it reads false until it is set.
     */
    private boolean create_restaurant;
    /**
     * The type is nested in SyncCashierSetting, so any change to that class changes the shape of
     * this bean too.
     */
    private SyncCashierSetting.DesktopInfoBean desktop_info;
    /**
     * Starts as an empty list, so getRestaurant_list returns non-null until setRestaurant_list is
     * called with null.
     */
    private List<RestaurantListBean> restaurant_list = new ArrayList<>();
    /**
     * No initializer, so this stays null until it is set and callers must check for null.
     */
    private List<posListBean> pos_list;

    public SyncCashierSetting.DesktopInfoBean getDesktop_info() {
        return desktop_info;
    }

    public List<posListBean> getPos_list() {
        return pos_list;
    }

    /**
     * Returns the live list and not a copy, so adding to or removing from it changes this bean.
     */
    public List<RestaurantListBean> getRestaurant_list() {
        return restaurant_list;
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

    public String getUse_sanbox() {
        return use_sanbox;
    }

    public boolean isCreate_restaurant() {
        return create_restaurant;
    }

    public void setCreate_restaurant(boolean create_restaurant) {
        this.create_restaurant = create_restaurant;
    }

    public void setDesktop_info(SyncCashierSetting.DesktopInfoBean desktop_info) {
        this.desktop_info = desktop_info;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPos_list(List<posListBean> pos_list) {
        this.pos_list = pos_list;
    }

    /**
     * Replaces the default empty list with the given reference. Passing null discards that
     * default, and getRestaurant_list then returns null.
     */
    public void setRestaurant_list(List<RestaurantListBean> restaurant_list) {
        this.restaurant_list = restaurant_list;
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

    public void setUse_sanbox(String use_sanbox) {
        this.use_sanbox = use_sanbox;
    }

    /**
     * One restaurant's settings. The class is static, so it can be created and serialized without
     * an enclosing ShopLoginBean.
     */
    public static class RestaurantListBean implements Serializable {

        private String restaurant_id;
        private String restaurant_name;
        private String logo;
        private String price_label;
        private String gst_number;
        private String tax_number;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int status;
        private String address;
        private String open_order;
        private String loyalty_value;
        private String shop_id;
        /**
         * Also 0 by default. It is stored as an int, while most of the other numeric-looking
         * values here are kept as strings.
         */
        private int take_start_num;
        /**
         * This field and the two below start with non-null defaults, which hold only until a
         * setter overwrites them. Every other String field in this class starts as null.
         */
        private String contacts = "";//联系电话
        /**
         * Kept as a string, so any arithmetic on it needs parsing first; the default "0" parses as
         * zero.
         */
        private String consumption = "0";//每消费多少金额积分
        private String currency = "$";//货币符号
        private String take_number_mark;//取餐
        private String staff_password_type;//员工密码登录
        private String receip_footer;//小票说明
        /**
         * Holds model objects from the litepal.model package directly, not the ManagerPassBean
         * type declared below.
         */
        private List<Tb_ManagePwd> manager_pass;
        /**
         * Typed as Tb_Cashier, so it can also hold CashierListBean instances.
         */
        private List<Tb_Cashier> cashier_list;
        /**
         * A single object rather than a list, and null until set.
         */
        private Tb_showPay is_show_pay;

        public String getAddress() {
            return address;
        }

        /**
         * Like the other list getters, this returns the stored list itself, so edits through it
         * change the record.
         */
        public List<Tb_Cashier> getCashier_list() {
            return cashier_list;
        }

        public String getConsumption() {
            return consumption;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCurrency() {
            return currency;
        }

        public String getGst_number() {
            return gst_number;
        }

        public Tb_showPay getIs_show_pay() {
            return is_show_pay;
        }

        public String getLogo() {
            return logo;
        }

        public String getLoyalty_value() {
            return loyalty_value;
        }

        public List<Tb_ManagePwd> getManager_pass() {
            return manager_pass;
        }

        public String getOpen_order() {
            return open_order;
        }

        public String getPrice_label() {
            return price_label;
        }

        public String getReceip_footer() {
            return receip_footer;
        }

        public String getRestaurant_id() {
            return restaurant_id;
        }

        public String getRestaurant_name() {
            return restaurant_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getStaff_password_type() {
            return staff_password_type;
        }

        public int getStatus() {
            return status;
        }

        public String getTake_number_mark() {
            return take_number_mark;
        }

        public int getTake_start_num() {
            return take_start_num;
        }

        public String getTax_number() {
            return tax_number;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCashier_list(List<Tb_Cashier> cashier_list) {
            this.cashier_list = cashier_list;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setGst_number(String gst_number) {
            this.gst_number = gst_number;
        }

        public void setIs_show_pay(Tb_showPay is_show_pay) {
            this.is_show_pay = is_show_pay;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLoyalty_value(String loyalty_value) {
            this.loyalty_value = loyalty_value;
        }

        public void setManager_pass(List<Tb_ManagePwd> manager_pass) {
            this.manager_pass = manager_pass;
        }

        public void setOpen_order(String open_order) {
            this.open_order = open_order;
        }

        public void setPrice_label(String price_label) {
            this.price_label = price_label;
        }

        public void setReceip_footer(String receip_footer) {
            this.receip_footer = receip_footer;
        }

        public void setRestaurant_id(String restaurant_id) {
            this.restaurant_id = restaurant_id;
        }

        public void setRestaurant_name(String restaurant_name) {
            this.restaurant_name = restaurant_name;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setStaff_password_type(String staff_password_type) {
            this.staff_password_type = staff_password_type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTake_number_mark(String take_number_mark) {
            this.take_number_mark = take_number_mark;
        }

        public void setTake_start_num(int take_start_num) {
            this.take_start_num = take_start_num;
        }

        public void setTax_number(String tax_number) {
            this.tax_number = tax_number;
        }

        /**
         * Plain holder for three strings: a manager's name, id and password. As a static class it
         * can be built without a RestaurantListBean instance.
         */
        public static class ManagerPassBean implements Serializable {

            private String manager_name;
            private String manager_id;
            private String manager_password;

            public String getManager_id() {
                return manager_id;
            }

            public String getManager_name() {
                return manager_name;
            }

            public String getManager_password() {
                return manager_password;
            }

            public void setManager_id(String manager_id) {
                this.manager_id = manager_id;
            }

            public void setManager_name(String manager_name) {
                this.manager_name = manager_name;
            }

            public void setManager_password(String manager_password) {
                this.manager_password = manager_password;
            }
        }

        /**
         * Declares no members of its own, so its state is exactly what Tb_Cashier holds; it only
         * adds the Serializable marker.
         */
        public static class CashierListBean extends Tb_Cashier implements Serializable {

        }
    }

    /**
     * One POS entry made up of id, code, name, type, is_choose and pay_url, all kept as strings.
     */
    public static class posListBean {

        private String pos_id;
        private String code;
        private String pos_name;
        private String type;
        /**
         * This field and pay_url are public, so code can read or write them directly as well as
         * through the accessors.
         */
        public String is_choose;
        public String pay_url;

        public String getCode() {
            return code;
        }

        /**
         * Returns a string rather than a boolean, so a selected or unselected state is told apart
         * by comparing text.
         */
        public String getIs_choose() {
            return is_choose;
        }

        public String getPay_url() {
            return pay_url;
        }

        public String getPos_id() {
            return pos_id;
        }

        public String getPos_name() {
            return pos_name;
        }

        public String getType() {
            return type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIs_choose(String is_choose) {
            this.is_choose = is_choose;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        public void setPos_name(String pos_name) {
            this.pos_name = pos_name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
