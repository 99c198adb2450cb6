/*
 * Holds a list of order summaries as Serializable beans: the outer object keeps a List of
 * ListBean, and each ListBean carries one order's scalar fields plus lists of FoodNameBean and
 * FoodImageBean. Values pass through plain getters and setters with no conversion, validation or
 * copying. Unlike the details bean, no field has an initializer and no method interprets a flag,
 * so each value reads back exactly as it was stored.
 */
package com.melterio.yugu.goretail.ui.order.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper whose only state is the list of summaries; it is null until setList is called, not an
 * empty list.
 */
public class OnlineOrderEntity implements Serializable{

    /**
     * Stored and returned by reference, so edits to the list passed to setList or returned by
     * getList are shared.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Summary of one order in which unset ints read as 0 and unset object fields read as null.
     */
    public static class ListBean implements Serializable {

        private String order_no;
        private String username;
        /**
         * Has no "" default, unlike number in the details bean, so it reads null until set.
         */
        private String number;
        /**
         * A single amount kept as a String and never parsed here.
         */
        private String amount;
        /**
         * There is no isDistribution helper here, so callers read the raw text and compare it
         * themselves.
         */
        private String distribution;
        private String distribution_fee;
        private String arrival_time;
        private String phone;
        private String address;
        private int status;
        private int is_takeout;
        private String call_status;
        private String delivery_lng;
        private String delivery_lat;
        private int confirm_order;
        private String confirm_remark;
        private String restaurant_lng;
        private String restaurant_lat;
        /**
         * An int timestamp kept next to the String create_time; nothing here converts one to the
         * other.
         */
        private int addtime;
        private String remark;
        /**
         * Stored independently of food_name, so nothing ensures it equals that list's size.
         */
        private int food_num;
        private String create_time;
        /**
         * This list and food_image are separate lists, and nothing here keeps their lengths or
         * order aligned.
         */
        private List<FoodNameBean> food_name;
        private List<FoodImageBean> food_image;

        public String getAddress() {
            return address;
        }

        public int getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public String getCall_status() {
            return call_status;
        }

        public int getConfirm_order() {
            return confirm_order;
        }

        public String getConfirm_remark() {
            return confirm_remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDelivery_lat() {
            return delivery_lat;
        }

        public String getDelivery_lng() {
            return delivery_lng;
        }

        public String getDistribution() {
            return distribution;
        }

        public String getDistribution_fee() {
            return distribution_fee;
        }

        public List<FoodImageBean> getFood_image() {
            return food_image;
        }

        public List<FoodNameBean> getFood_name() {
            return food_name;
        }

        public int getFood_num() {
            return food_num;
        }

        public int getIs_takeout() {
            return is_takeout;
        }

        public String getNumber() {
            return number;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getRestaurant_lat() {
            return restaurant_lat;
        }

        public String getRestaurant_lng() {
            return restaurant_lng;
        }

        public int getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        public void setCall_status(String call_status) {
            this.call_status = call_status;
        }

        public void setConfirm_order(int confirm_order) {
            this.confirm_order = confirm_order;
        }

        public void setConfirm_remark(String confirm_remark) {
            this.confirm_remark = confirm_remark;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDelivery_lat(String delivery_lat) {
            this.delivery_lat = delivery_lat;
        }

        public void setDelivery_lng(String delivery_lng) {
            this.delivery_lng = delivery_lng;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public void setDistribution_fee(String distribution_fee) {
            this.distribution_fee = distribution_fee;
        }

        public void setFood_image(List<FoodImageBean> food_image) {
            this.food_image = food_image;
        }

        public void setFood_name(List<FoodNameBean> food_name) {
            this.food_name = food_name;
        }

        public void setFood_num(int food_num) {
            this.food_num = food_num;
        }

        public void setIs_takeout(int is_takeout) {
            this.is_takeout = is_takeout;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRestaurant_lat(String restaurant_lat) {
            this.restaurant_lat = restaurant_lat;
        }

        public void setRestaurant_lng(String restaurant_lng) {
            this.restaurant_lng = restaurant_lng;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Holds one dish name with its side text, both as Strings.
         */
        public static class FoodNameBean implements Serializable {

            private String name;
            private String side;

            public String getName() {
                return name;
            }

            public String getSide() {
                return side;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSide(String side) {
                this.side = side;
            }
        }

        /**
         * Holds a single image string for one dish, with nothing linking it to a FoodNameBean
         * entry.
         */
        public static class FoodImageBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
