/*
 * Carries one cart snapshot to the customer display as plain fields with getters and setters and
 * no logic of its own. DisplayManager.updateSubScreenData reads it: null lists count as empty,
 * both empty shows the welcome page, the heading is copied into a Tb_OrderList, each FoodListBean
 * becomes a Bt_OrderFoods, and pay_bean is passed through unchanged. Because the bean is
 * Serializable, writing it also writes every Tb_Transaction and Promotion it holds, so Java
 * serialization succeeds only if those classes are Serializable too.
 */
package com.melterio.yugu.goretail.ui.display;

import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion;

import java.io.Serializable;
import java.util.List;

/**
 * The cart as sent to the customer display: the order's heading, totals, lines and payments.
 * sendTime is when it was built, in milliseconds.
 */
public class DisplayOrderBean implements Serializable {
    /**
     * restaurantID, orderNo and tableNo are copied as they stand into the display's Tb_OrderList;
     * userName goes into its user_name.
     */
    private String restaurantID;
    private String orderNo;
    private String userName;
    private String tableNo;
    private String orderTypeStr;
    /**
     * The order total as decimal text; when it is null DisplayManager puts "0" into the display
     * totals instead.
     */
    private String order_total;
    /**
     * The amount still to pay, as decimal text; null becomes "0" in the same way.
     */
    private String order_balance;
    private String order_note;
    private String sendTime;
    /**
     * May be null; DisplayManager treats null like an empty list.
     */
    private List<FoodListBean> food_list;
    /**
     * Handed to the display unchanged; in SubScreenDialog an empty list hides both the payment
     * rows and the paid line.
     */
    private List<Tb_Transaction> pay_bean;

    /**
     * One cart line as the customer display shows it. food_price is the price shown and
     * food_cross_price the struck-out one after a price change. food_type: 0 new, 1 sent to the
     * kitchen, 2 prepaid, 3 refunded, 4 moved, 5 voided. The fields from retail_price on are the
     * cart line's own values, as the display's line (SubScreenFoodAdapter) reads them.
     */
    public static class FoodListBean implements Serializable {
        private String food_name;
        private String car_id;
        /**
         * Quantity as text, copied to the cart line's num. For the item count DisplayManager
         * parses each value as a decimal and drops the fraction, treating text that does not parse
         * as 0: "2", "1.5" and "x" add up to 3.
         */
        private String food_num;
        private String food_note;
        private String food_side;
        private String food_price;
        private String food_cross_price;
        /**
         * Defaults to 0. DisplayManager maps 1 to 5 to their states, and every other value, such
         * as 0 or 6, marks the line as newly added.
         */
        private int food_type;
        /**
         * Copied to the cart line's refundReason.
         */
        private String refundReason;
        /**
         * The line's total after promotions, as text, copied as it stands.
         */
        private String promo_total_price;
        private String promotionID;
        private List<Promotion> promotionList;
        /**
         * retail_price, price and side_price stay text and are copied without parsing.
         */
        private String retail_price;
        private String price;
        private String side_price;
        /**
         * count_model and has_side are copied as text, with no check of their values.
         */
        private String count_model;
        private String has_side;
        /**
         * A flag held as int; it and modify_price keep their numeric types when copied into the
         * cart line.
         */
        private int is_modify_price;
        /**
         * A double, so any amount set here carries floating-point rounding, unlike the text prices
         * above.
         */
        private double modify_price;
        private String variant;
        /**
         * Raw promotion text, copied to the cart line without parsing.
         */
        private String promotion_json;

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        /**
         * Returns the raw text; the truncating parse happens only in DisplayManager's count.
         */
        public String getFood_num() {
            return food_num;
        }

        public void setFood_num(String food_num) {
            this.food_num = food_num;
        }

        public String getFood_note() {
            return food_note;
        }

        public void setFood_note(String food_note) {
            this.food_note = food_note;
        }

        public String getFood_side() {
            return food_side;
        }

        public void setFood_side(String food_side) {
            this.food_side = food_side;
        }

        public String getFood_price() {
            return food_price;
        }

        public void setFood_price(String food_price) {
            this.food_price = food_price;
        }

        public String getFood_cross_price() {
            return food_cross_price;
        }

        public void setFood_cross_price(String food_cross_price) {
            this.food_cross_price = food_cross_price;
        }

        /**
         * Returns 0 when never set, which DisplayManager reads as a new line.
         */
        public int getFood_type() {
            return food_type;
        }

        public void setFood_type(int food_type) {
            this.food_type = food_type;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getPromo_total_price() {
            return promo_total_price;
        }

        public void setPromo_total_price(String promo_total_price) {
            this.promo_total_price = promo_total_price;
        }

        public String getPromotionID() {
            return promotionID;
        }

        public void setPromotionID(String promotionID) {
            this.promotionID = promotionID;
        }

        public List<Promotion> getPromotionList() {
            return promotionList;
        }

        public void setPromotionList(List<Promotion> promotionList) {
            this.promotionList = promotionList;
        }

        public String getRetail_price() {
            return retail_price;
        }

        public void setRetail_price(String retail_price) {
            this.retail_price = retail_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSide_price() {
            return side_price;
        }

        public void setSide_price(String side_price) {
            this.side_price = side_price;
        }

        public String getCount_model() {
            return count_model;
        }

        public void setCount_model(String count_model) {
            this.count_model = count_model;
        }

        public String getHas_side() {
            return has_side;
        }

        public void setHas_side(String has_side) {
            this.has_side = has_side;
        }

        /**
         * Returns 0 when never set.
         */
        public int getIs_modify_price() {
            return is_modify_price;
        }

        public void setIs_modify_price(int is_modify_price) {
            this.is_modify_price = is_modify_price;
        }

        public double getModify_price() {
            return modify_price;
        }

        public void setModify_price(double modify_price) {
            this.modify_price = modify_price;
        }

        public String getVariant() {
            return variant;
        }

        public void setVariant(String variant) {
            this.variant = variant;
        }

        public String getPromotion_json() {
            return promotion_json;
        }

        public void setPromotion_json(String promotion_json) {
            this.promotion_json = promotion_json;
        }
    }

    public String getRestaurantID() {
        return restaurantID;
    }

    public void setRestaurantID(String restaurantID) {
        this.restaurantID = restaurantID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getOrder_balance() {
        return order_balance;
    }

    public void setOrder_balance(String order_balance) {
        this.order_balance = order_balance;
    }

    public String getOrder_note() {
        return order_note;
    }

    public void setOrder_note(String order_note) {
        this.order_note = order_note;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * May return null; callers must not assume a list.
     */
    public List<FoodListBean> getFood_list() {
        return food_list;
    }

    public void setFood_list(List<FoodListBean> food_list) {
        this.food_list = food_list;
    }

    /**
     * May return null as well; DisplayManager uses an empty list in its place.
     */
    public List<Tb_Transaction> getPay_bean() {
        return pay_bean;
    }

    public void setPay_bean(List<Tb_Transaction> pay_bean) {
        this.pay_bean = pay_bean;
    }
}
