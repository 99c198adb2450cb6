/*
 * Describes one ordered dish for order creation: id, name, quantity, unit price and remark as
 * Strings, plus a list of side items of the inner type. The only constructor sets all six fields,
 * so the field defaults "" and "0" are always replaced by the arguments, null included. Accessors
 * read and replace fields without checks, and the list is kept by reference.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderBean implements Serializable {

    private String food_id = "";           //菜品id
    private String name = "";         //菜品名称
    /**
     * Quantity and price are text, so any sum or product needs parsing at the caller; a value that
     * is not a number fails there, not here.
     */
    private String num = "0";      //菜品数量
    private String price = "0";          //菜品单价

    private String food_remark = "";    //菜品备注
    /**
     * 拼菜信息
     */
    private List<PeicaiBean> peicaiBeanList;

    public CreateOrderBean(String food_id, String name, String num, String price, String food_remark, List<PeicaiBean> peicaiBeanList) {
        new ArrayList<>();
        this.food_id = food_id;
        this.name = name;
        this.num = num;
        this.price = price;
        this.food_remark = food_remark;
        // The list is stored by reference, so later changes the caller makes to it show up in this
        // object too.
        this.peicaiBeanList = peicaiBeanList;
    }

    public String getFood_id() {
        return food_id;
    }

    public String getFood_remark() {
        return food_remark;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public List<PeicaiBean> getPeicaiBeanList() {
        return peicaiBeanList;
    }

    public String getPrice() {
        return price;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public void setFood_remark(String food_remark) {
        this.food_remark = food_remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPeicaiBeanList(List<PeicaiBean> peicaiBeanList) {
        this.peicaiBeanList = peicaiBeanList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Inner, non-static class: an instance can only be made through an enclosing CreateOrderBean,
     * and it keeps a reference to that outer object.
     */
    public class PeicaiBean implements Serializable {
        private String peicai_id;           //拼菜Id
        private String peicai_name;         //拼菜名字
        /**
         * Quantity here is a double, unlike the dish-level num, which is a String; fractional
         * amounts such as 0.5 fit.
         */
        private double peicai_number;      //拼菜数量
        private String peicai_price;          //拼菜单价
        private String remark;             //备注

        public String getPeicai_id() {
            return peicai_id;
        }

        public String getPeicai_name() {
            return peicai_name;
        }

        public double getPeicai_number() {
            return peicai_number;
        }

        public String getPeicai_price() {
            return peicai_price;
        }

        public String getRemark() {
            return remark;
        }

        public void setPeicai_id(String peicai_id) {
            this.peicai_id = peicai_id;
        }

        public void setPeicai_name(String peicai_name) {
            this.peicai_name = peicai_name;
        }

        public void setPeicai_number(double peicai_number) {
            this.peicai_number = peicai_number;
        }

        public void setPeicai_price(String peicai_price) {
            this.peicai_price = peicai_price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
