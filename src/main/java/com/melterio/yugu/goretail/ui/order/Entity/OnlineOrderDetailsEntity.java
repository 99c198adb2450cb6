/*
 * Holds the details of one order as plain Serializable value objects: an outer wrapper keeps a
 * single OrderListBean, which carries the order's scalar fields plus lists of FoodListBean lines,
 * AppPayNewBean entries, TaxRate entries and one CashCouponsBean. Data moves only through the
 * getters and setters; no method converts, validates or copies anything, so every value reads back
 * exactly as it was stored. The one piece of logic is isDistribution, which reads the distribution
 * string. Each nested class also implements Serializable, so serializing the wrapper walks the
 * whole object graph, and it succeeds only if every list instance and element placed in it is
 * serializable too.
 */
package com.melterio.yugu.goretail.ui.order.Entity;

import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper whose only state is one OrderListBean; serializing it serializes that bean and
 * everything the bean references.
 */
public class OnlineOrderDetailsEntity implements Serializable {

    /**
     * Null until setOrder_list is called, so callers must check it before reading any order field.
     */
    private OrderListBean order_list;

    /**
     * Returns the held reference itself, so changes made through the returned bean are seen by
     * anyone else holding this wrapper.
     */
    public OrderListBean getOrder_list() {
        return order_list;
    }

    public void setOrder_list(OrderListBean order_list) {
        this.order_list = order_list;
    }

    /**
     * Flat record of one order in which int fields default to 0 and object fields default to null
     * when never set, so a 0 or null cannot be told apart from a value that was never supplied.
     */
    public static class OrderListBean implements Serializable {

        private int id;
        private String order_no;
        private int shop_id;
        private int restaurant_id;
        private int peoples;
        private int order_from;
        private String tran_type;
        private String username;
        private String user_phone;
        private String contact_number;
        private String contacts;
        private String meal_taker;
        private String logo;
        /**
         * The only String field here with an initializer, so getNumber returns "" rather than null
         * on a fresh bean; calling setNumber(null) still replaces it with null.
         */
        private String number = "";
        private String address;
        private String name;
        /**
         * Kept as an int while create_time and arrival_time are Strings; nothing in this class
         * converts between these time representations.
         */
        private int order_time;
        private String restaurant_lng;
        private String restaurant_lat;
        private int status;
        private String comment;
        /**
         * This and the other amount fields through order_total are Strings that are never parsed
         * here, so any arithmetic is up to the caller, who must handle null and non-numeric text
         * first.
         */
        private String money;
        private String use_cash_coupon;
        private String discount_money;
        private String order_discount;
        private String order_pay_amount;
        private String order_no_pay_amount;
        private String hidden_pay_btn;
        /**
         * Single nested object rather than a list; stays null until setCash_coupons is called.
         */
        private CashCouponsBean cash_coupons;
        private String allNum;
        /**
         * Raw flag text; isDistribution is the only code here that interprets it.
         */
        private String distribution;
        private String distribution_fee;
        /**
         * Separate int field that isDistribution never reads, so the two flags are not kept
         * consistent by this class and can disagree.
         */
        private int is_takeout;
        private String call_status;
        private String delivery_lng;
        private String delivery_lat;
        private int confirm_order;
        private String confirm_remark;
        private String delivery_address;
        private String refund_status;
        private String currency;
        private String industry_type;
        private String rate_total;
        private String surcharge_amount;
        private String order_total;
        /**
         * An int here, while FoodListBean.count is a String, so comparing or summing them needs a
         * conversion on the caller's side.
         */
        private int count;
        private int waiting_title;
        private int has_comment;
        private int waiting_time;
        private String arrival_time;
        private String remark;
        private String create_time;
        /**
         * This list field and the three below are null until set and are stored by reference, so
         * later changes to the list passed in show up through the getter.
         */
        private List<FoodListBean> food_list;
        private List<String> app_pay;
        /**
         * Entries carry name, surcharge and rate as Strings; nothing here links them to the plain
         * strings in app_pay.
         */
        private List<AppPayNewBean> app_pay_new;
        /**
         * Order-level tax entries, held separately from each FoodListBean's food_rate list;
         * nothing here sums or compares the two.
         */
        private List<TaxRate> rate_list;
        private int user_del;

        /**
         * 是否是外卖
         */
        public boolean isDistribution() {
            // The literal "1" is the receiver, so a null distribution gives false instead of
            // throwing; the match is exact, so "1" gives true while "0", "01", " 1" or "true" all
            // give false.
            return ("1").equals(distribution);
        }

        public String getAddress() {
            return address;
        }

        public String getAllNum() {
            return allNum;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing the result changes
         * this bean.
         */
        public List<String> getApp_pay() {
            return app_pay;
        }

        public List<AppPayNewBean> getApp_pay_new() {
            return app_pay_new;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public String getCall_status() {
            return call_status;
        }

        public CashCouponsBean getCash_coupons() {
            return cash_coupons;
        }

        public String getComment() {
            return comment;
        }

        public int getConfirm_order() {
            return confirm_order;
        }

        public String getConfirm_remark() {
            return confirm_remark;
        }

        public String getContact_number() {
            return contact_number;
        }

        public String getContacts() {
            return contacts;
        }

        public int getCount() {
            return count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDelivery_address() {
            return delivery_address;
        }

        public String getDelivery_lat() {
            return delivery_lat;
        }

        public String getDelivery_lng() {
            return delivery_lng;
        }

        public String getDiscount_money() {
            return discount_money;
        }

        public String getDistribution() {
            return distribution;
        }

        public String getDistribution_fee() {
            return distribution_fee;
        }

        public List<FoodListBean> getFood_list() {
            return food_list;
        }

        public int getHas_comment() {
            return has_comment;
        }

        public String getHidden_pay_btn() {
            return hidden_pay_btn;
        }

        public int getId() {
            return id;
        }

        public String getIndustry_type() {
            return industry_type;
        }

        public int getIs_takeout() {
            return is_takeout;
        }

        public String getLogo() {
            return logo;
        }

        public String getMeal_taker() {
            return meal_taker;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns "" on a bean whose number was never set, because of the field initializer.
         */
        public String getNumber() {
            return number;
        }

        public String getOrder_discount() {
            return order_discount;
        }

        public int getOrder_from() {
            return order_from;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_no_pay_amount() {
            return order_no_pay_amount;
        }

        public String getOrder_pay_amount() {
            return order_pay_amount;
        }

        public int getOrder_time() {
            return order_time;
        }

        public String getOrder_total() {
            return order_total;
        }

        public int getPeoples() {
            return peoples;
        }

        public List<TaxRate> getRate_list() {
            return rate_list;
        }

        public String getRate_total() {
            return rate_total;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getRemark() {
            return remark;
        }

        public int getRestaurant_id() {
            return restaurant_id;
        }

        public String getRestaurant_lat() {
            return restaurant_lat;
        }

        public String getRestaurant_lng() {
            return restaurant_lng;
        }

        public int getShop_id() {
            return shop_id;
        }

        public int getStatus() {
            return status;
        }

        public String getSurcharge_amount() {
            return surcharge_amount;
        }

        public String getTran_type() {
            return tran_type;
        }

        public String getUse_cash_coupon() {
            return use_cash_coupon;
        }

        public int getUser_del() {
            return user_del;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getUsername() {
            return username;
        }

        public int getWaiting_time() {
            return waiting_time;
        }

        public int getWaiting_title() {
            return waiting_title;
        }



        /**
         * Every setter stores its argument as given, with no null check, trimming or format check.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

        public void setApp_pay(List<String> app_pay) {
            this.app_pay = app_pay;
        }

        public void setApp_pay_new(List<AppPayNewBean> app_pay_new) {
            this.app_pay_new = app_pay_new;
        }

        public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        public void setCall_status(String call_status) {
            this.call_status = call_status;
        }

        public void setCash_coupons(CashCouponsBean cash_coupons) {
            this.cash_coupons = cash_coupons;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setConfirm_order(int confirm_order) {
            this.confirm_order = confirm_order;
        }

        public void setConfirm_remark(String confirm_remark) {
            this.confirm_remark = confirm_remark;
        }

        public void setContact_number(String contact_number) {
            this.contact_number = contact_number;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDelivery_address(String delivery_address) {
            this.delivery_address = delivery_address;
        }

        public void setDelivery_lat(String delivery_lat) {
            this.delivery_lat = delivery_lat;
        }

        public void setDelivery_lng(String delivery_lng) {
            this.delivery_lng = delivery_lng;
        }

        public void setDiscount_money(String discount_money) {
            this.discount_money = discount_money;
        }

        /**
         * Changing this value changes what isDistribution returns on its next call.
         */
        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public void setDistribution_fee(String distribution_fee) {
            this.distribution_fee = distribution_fee;
        }

        public void setFood_list(List<FoodListBean> food_list) {
            this.food_list = food_list;
        }

        public void setHas_comment(int has_comment) {
            this.has_comment = has_comment;
        }

        public void setHidden_pay_btn(String hidden_pay_btn) {
            this.hidden_pay_btn = hidden_pay_btn;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndustry_type(String industry_type) {
            this.industry_type = industry_type;
        }

        public void setIs_takeout(int is_takeout) {
            this.is_takeout = is_takeout;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMeal_taker(String meal_taker) {
            this.meal_taker = meal_taker;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Passing null here drops the "" default, after which getNumber returns null.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrder_discount(String order_discount) {
            this.order_discount = order_discount;
        }

        public void setOrder_from(int order_from) {
            this.order_from = order_from;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_no_pay_amount(String order_no_pay_amount) {
            this.order_no_pay_amount = order_no_pay_amount;
        }

        public void setOrder_pay_amount(String order_pay_amount) {
            this.order_pay_amount = order_pay_amount;
        }

        public void setOrder_time(int order_time) {
            this.order_time = order_time;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }

        public void setPeoples(int peoples) {
            this.peoples = peoples;
        }

        /**
         * Stores the caller's list reference, so that list and its TaxRate elements must be
         * serializable for the bean to serialize.
         */
        public void setRate_list(List<TaxRate> rate_list) {
            this.rate_list = rate_list;
        }

        public void setRate_total(String rate_total) {
            this.rate_total = rate_total;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRestaurant_id(int restaurant_id) {
            this.restaurant_id = restaurant_id;
        }

        public void setRestaurant_lat(String restaurant_lat) {
            this.restaurant_lat = restaurant_lat;
        }

        public void setRestaurant_lng(String restaurant_lng) {
            this.restaurant_lng = restaurant_lng;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSurcharge_amount(String surcharge_amount) {
            this.surcharge_amount = surcharge_amount;
        }

        public void setTran_type(String tran_type) {
            this.tran_type = tran_type;
        }

        public void setUse_cash_coupon(String use_cash_coupon) {
            this.use_cash_coupon = use_cash_coupon;
        }

        public void setUser_del(int user_del) {
            this.user_del = user_del;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWaiting_time(int waiting_time) {
            this.waiting_time = waiting_time;
        }

        public void setWaiting_title(int waiting_title) {
            this.waiting_title = waiting_title;
        }

        /**
         * Coupon data for the order: an amount kept as a String and a list of uses whose element
         * type is left open.
         */
        public static class CashCouponsBean implements Serializable {

            private String coupon_order_amount;
            /**
             * Declared as List<?>, so nothing can be added apart from null and callers must check
             * or cast each element before using it.
             */
            private List<?> use_list;

            public String getCoupon_order_amount() {
                return coupon_order_amount;
            }

            public List<?> getUse_list() {
                return use_list;
            }

            public void setCoupon_order_amount(String coupon_order_amount) {
                this.coupon_order_amount = coupon_order_amount;
            }

            public void setUse_list(List<?> use_list) {
                this.use_list = use_list;
            }
        }

        /**
         * One ordered food line: identifiers, count, price and amount fields are all Strings apart
         * from the int food_id, and no field is parsed or cross-checked.
         */
        public static class FoodListBean implements Serializable {

            private int food_id;
            private String name;
            private String type_id;
            private String car_id;
            /**
             * Held as text, so a caller computing count times price must parse both values and
             * handle null first.
             */
            private String count;
            private String price;
            private String side;
            private String cate_price;
            private String side_id;
            private String currency;
            private String pay_amount;
            private String no_pay_amount;
            /**
             * Stored as one String rather than a list; this class does not split or interpret it.
             */
            private String side_price_arr;
            private String food_remark;
            private String image;
            private String promotion_price;
            private String pay_food_id;
            private String food_type;
            private String kitchen_name;
            /**
             * Element type is unconstrained, the same as CashCouponsBean.use_list.
             */
            private List<?> side_food;
            /**
             * Line-level tax entries, kept apart from the order-level rate_list.
             */
            private List<TaxRate> food_rate;

            public String getCar_id() {
                return car_id;
            }

            public String getCate_price() {
                return cate_price;
            }

            public String getCount() {
                return count;
            }

            public String getCurrency() {
                return currency;
            }

            public int getFood_id() {
                return food_id;
            }

            public List<TaxRate> getFood_rate() {
                return food_rate;
            }

            public String getFood_remark() {
                return food_remark;
            }

            public String getFood_type() {
                return food_type;
            }

            public String getImage() {
                return image;
            }

            public String getKitchen_name() {
                return kitchen_name;
            }

            public String getName() {
                return name;
            }

            public String getNo_pay_amount() {
                return no_pay_amount;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public String getPay_food_id() {
                return pay_food_id;
            }

            public String getPrice() {
                return price;
            }

            public String getPromotion_price() {
                return promotion_price;
            }

            public String getSide() {
                return side;
            }

            public List<?> getSide_food() {
                return side_food;
            }

            public String getSide_id() {
                return side_id;
            }

            public String getSide_price_arr() {
                return side_price_arr;
            }

            public String getType_id() {
                return type_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setCate_price(String cate_price) {
                this.cate_price = cate_price;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setFood_id(int food_id) {
                this.food_id = food_id;
            }

            public void setFood_rate(List<TaxRate> food_rate) {
                this.food_rate = food_rate;
            }

            public void setFood_remark(String food_remark) {
                this.food_remark = food_remark;
            }

            public void setFood_type(String food_type) {
                this.food_type = food_type;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setKitchen_name(String kitchen_name) {
                this.kitchen_name = kitchen_name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNo_pay_amount(String no_pay_amount) {
                this.no_pay_amount = no_pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public void setPay_food_id(String pay_food_id) {
                this.pay_food_id = pay_food_id;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPromotion_price(String promotion_price) {
                this.promotion_price = promotion_price;
            }

            public void setSide(String side) {
                this.side = side;
            }

            public void setSide_food(List<?> side_food) {
                this.side_food = side_food;
            }

            public void setSide_id(String side_id) {
                this.side_id = side_id;
            }

            public void setSide_price_arr(String side_price_arr) {
                this.side_price_arr = side_price_arr;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }
        }

        /**
         * One payment entry whose surcharge and rate stay unparsed Strings.
         */
        public static class AppPayNewBean implements Serializable {

            private String name;
            /**
             * Neither surcharge nor rate is combined with the order's surcharge_amount anywhere in
             * this class.
             */
            private String surcharge;
            private String rate;

            public String getName() {
                return name;
            }

            public String getRate() {
                return rate;
            }

            public String getSurcharge() {
                return surcharge;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setSurcharge(String surcharge) {
                this.surcharge = surcharge;
            }
        }

    }
}
