/*
 * Holds the self-service orders pulled from the server as a three-level tree. The outer bean wraps
 * order_info. Each OrderInfoBean carries one order's header fields plus an optional
 * SurchargeContentBean and its food_update lines, and each FoodUpdateBean is one line of that
 * order. Every member is a plain field with a getter and setter and no logic, so all checks on
 * codes, formats and units fall to the code that reads them. Most values are Strings; only
 * is_takeout and status are ints, and both read 0 when never set.
 */
package com.melterio.yugu.goretail.entity;

import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate;
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge;

import java.io.Serializable;
import java.util.List;

/**
 * The self-service (scan to order) orders pulled from the server.
 */
public class SelfScanOrderInfoBean implements Serializable {
    /**
     * Null until set. A reader must handle both a null and an empty list.
     */
    private List<OrderInfoBean> order_info;

    /**
     * One self-service order. is_takeout: 0 dine in, 1 take away, 2 delivery, 3 pick up. status:
     * 0 pending, 1 paid, 2 void, 3 deleted. addtime is "yyyy-MM-dd HH:mm:ss"; surcharge_amount is in
     * cents. order_from "2" is not a self-service order.
     */
    public static class OrderInfoBean implements Serializable {
        private String restaurant_id;
        private String order_no;
        private String number;
        /**
         * Text in the "yyyy-MM-dd HH:mm:ss" pattern; it must be parsed with that exact pattern
         * before any date arithmetic.
         */
        private String addtime;
        private String remark;
        private String username;
        /**
         * Kept as text, and nothing here states its unit, unlike surcharge_amount.
         */
        private String amount;
        /**
         * Cents as text. For example, "250" must be parsed and divided by 100 to give 2.50 before
         * it is added to other money values.
         */
        private String surcharge_amount;
        /**
         * Null when the order carries no surcharge. The amount itself is in surcharge_amount, not
         * in this bean.
         */
        private SurchargeContentBean surcharge_content;
        private String arrival_time;
        /**
         * A primitive int defaults to 0, so an order whose value was never set reads as dine in.
         */
        private int is_takeout;
        /**
         * Likewise defaults to 0, so an order with no status set reads as pending.
         */
        private int status;
        /**
         * A String, so the check against "2" must use equals, not ==.
         */
        private String order_from;
        private String tran_type;
        /**
         * The order's lines in the order they were received. The list may be null or empty.
         */
        private List<FoodUpdateBean> food_update;

        /**
         * The surcharge applied to the order.
         */
        public static class SurchargeContentBean implements Serializable {
            /**
             * The surcharge's id, sent alongside the full Surcharge object in surcharge_json.
             */
            private String surcharge_id;
            private Surcharge surcharge_json;

            public String getSurcharge_id() {
                return surcharge_id;
            }

            public void setSurcharge_id(String surcharge_id) {
                this.surcharge_id = surcharge_id;
            }

            public Surcharge getSurcharge_json() {
                return surcharge_json;
            }

            public void setSurcharge_json(Surcharge surcharge_json) {
                this.surcharge_json = surcharge_json;
            }
        }

        /**
         * One line of a self-service order. type "custom" is a food typed in by the customer (food_id
         * then holds its name). side_id/side are the chosen options, food_rate the food's tax rates and
         * variant the chosen variant as the server sent it.
         */
        public static class FoodUpdateBean implements Serializable {
            private String type;
            /**
             * For type "custom" this holds a name rather than an id, so look it up only after
             * checking type.
             */
            private String food_id;
            /**
             * Text, like count. Callers parse both before doing any arithmetic.
             */
            private String price;
            private String side_id;
            private String side;
            private String count;
            private String car_id;
            private String food_remark;
            /**
             * The line's own tax rates as TaxRate objects. Null or empty when none were sent.
             */
            private List<TaxRate> food_rate;
            /**
             * Typed Object, so it carries whatever structure was read into it. Callers must check
             * or convert its type before use, unlike PushOrderDetail, whose variant is a
             * VariantJson.
             */
            private Object variant;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getFood_id() {
                return food_id;
            }

            public void setFood_id(String food_id) {
                this.food_id = food_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSide_id() {
                return side_id;
            }

            public void setSide_id(String side_id) {
                this.side_id = side_id;
            }

            public String getSide() {
                return side;
            }

            public void setSide(String side) {
                this.side = side;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getFood_remark() {
                return food_remark;
            }

            public void setFood_remark(String food_remark) {
                this.food_remark = food_remark;
            }

            public List<TaxRate> getFood_rate() {
                return food_rate;
            }

            public void setFood_rate(List<TaxRate> food_rate) {
                this.food_rate = food_rate;
            }

            public Object getVariant() {
                return variant;
            }

            public void setVariant(Object variant) {
                this.variant = variant;
            }
        }

        public String getRestaurant_id() {
            return restaurant_id;
        }

        public void setRestaurant_id(String restaurant_id) {
            this.restaurant_id = restaurant_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSurcharge_amount() {
            return surcharge_amount;
        }

        public void setSurcharge_amount(String surcharge_amount) {
            this.surcharge_amount = surcharge_amount;
        }

        public SurchargeContentBean getSurcharge_content() {
            return surcharge_content;
        }

        public void setSurcharge_content(SurchargeContentBean surcharge_content) {
            this.surcharge_content = surcharge_content;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        public int getIs_takeout() {
            return is_takeout;
        }

        public void setIs_takeout(int is_takeout) {
            this.is_takeout = is_takeout;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTran_type() {
            return tran_type;
        }

        public void setTran_type(String tran_type) {
            this.tran_type = tran_type;
        }

        public String getOrder_from() {
            return order_from;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        public List<FoodUpdateBean> getFood_update() {
            return food_update;
        }

        public void setFood_update(List<FoodUpdateBean> food_update) {
            this.food_update = food_update;
        }
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<OrderInfoBean> order_info) {
        this.order_info = order_info;
    }
}
