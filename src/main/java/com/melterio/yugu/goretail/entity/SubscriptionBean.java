/*
 * Serializable view of a subscription: levels as Strings, a free flag, a forbid value, and a
 * nested object of limits and feature switches. The nested class's isSubscription tests all twelve
 * of its fields against "0" and reports a subscription when any of them differs. Every value is
 * text, so numeric limits such as ipad_num need parsing by callers.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class SubscriptionBean implements Serializable {

    /**
     * highest : 3
     * hidden_sub :
     * is_free : 0
     * auth_content : {"forbid":"","hidden_sub":"","ipad_num":"2","staff":"0","product_num":"0","sales_num":"0","gomenu_app":"5","eftpos":"","online":"2","vip_system":"0","xero":"0","printer_num":"1000"}
     * forbid :
     */

    private String highest;             //最高级
    private String hidden_sub;          //隐藏的级别
    /**
     * Held as text, not a boolean, so compare it as a string, for example
     * "1".equals(getIs_free()).
     */
    private String is_free;             //是否永远免费 1-是 0-否
    /**
     * Null when never set, so check it before calling isSubscription on it.
     */
    private SubAuthContent auth_content;
    /**
     * isSubscription reads only the nested forbid and hidden_sub, never this field or the outer
     * hidden_sub.
     */
    private String forbid;              //禁止的级别

    public String getHighest() {
        return highest;
    }

    public String getHidden_sub() {
        return hidden_sub;
    }

    public String getIs_free() {
        return is_free;
    }

    public SubAuthContent getAuth_content() {
        return auth_content;
    }

    public String getForbid() {
        return forbid;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public void setHidden_sub(String hidden_sub) {
        this.hidden_sub = hidden_sub;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public void setAuth_content(SubAuthContent auth_content) {
        this.auth_content = auth_content;
    }

    public void setForbid(String forbid) {
        this.forbid = forbid;
    }

    /**
     * Static nested class, so it can be built and serialized without an enclosing
     * SubscriptionBean.
     */
    public static class SubAuthContent implements Serializable {
        /**
         * forbid :
         * hidden_sub :
         * ipad_num : 2                  iPad台数 -1不限制
         * staff : 0                     员工数量 -1不限制
         * product_num : 0               商品数量-1不限制
         * sales_num : 0                 销售记录 -1不限制
         * gomenu_app : 5                自主点餐，0-不使用  1-亲自配置点餐页面  2-Gomenu门户点餐 3-二维码Qrcode(自主配置) 4-二维码Qrcode(Gomenu) 5-使用IPad和GoMenu点餐
         * eftpos :                      信用卡1-TYRO 同时支持银行卡2-Westpac MPG 3-Shuaka-Linkly(此方法只有信用卡) 4-iZettle  5-Shuaka支持信用卡/银行卡
         * online : 2                    云订单 0-不使用  1-Gomenu门户单线模式  2-云订单双线模式
         * vip_system : 0 0-不使用 1-使用
         * xero : 0                    Xero自动转账 0-不使用 1-使用
         * printer_num : 1000                 打印纸的最大数量 0-不能使用打印 数值为4 最多可以使用4张小票打印
         */

        private String forbid;
        private String hidden_sub;
        /**
         * Kept as text; compare limits only after parsing, since as strings "10" sorts before "2".
         */
        private String ipad_num;
        private String staff;
        private String product_num;
        private String sales_num;
        private String gomenu_app;
        private String eftpos;
        private String online;
        private String vip_system;
        private String xero;
        private String printer_num;

        public String getForbid() {
            return forbid;
        }

        public String getHidden_sub() {
            return hidden_sub;
        }

        public String getIpad_num() {
            return ipad_num;
        }

        public String getStaff() {
            return staff;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getSales_num() {
            return sales_num;
        }

        public String getGomenu_app() {
            return gomenu_app;
        }

        public String getEftpos() {
            return eftpos;
        }

        public String getOnline() {
            return online;
        }

        public String getVip_system() {
            return vip_system;
        }

        public String getXero() {
            return xero;
        }

        public String getPrinter_num() {
            return printer_num;
        }

        public void setForbid(String forbid) {
            this.forbid = forbid;
        }

        public void setHidden_sub(String hidden_sub) {
            this.hidden_sub = hidden_sub;
        }

        public void setIpad_num(String ipad_num) {
            this.ipad_num = ipad_num;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        public void setGomenu_app(String gomenu_app) {
            this.gomenu_app = gomenu_app;
        }

        public void setEftpos(String eftpos) {
            this.eftpos = eftpos;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setVip_system(String vip_system) {
            this.vip_system = vip_system;
        }

        public void setXero(String xero) {
            this.xero = xero;
        }

        public void setPrinter_num(String printer_num) {
            this.printer_num = printer_num;
        }

        //是否为已订阅用户
        public boolean isSubscription() {
            // Returns false only when all twelve fields are exactly "0". A null, an empty string
            // or "-1" counts as not "0": with the sample, forbid "" alone makes the result true,
            // and so would ipad_num "2".
            return !"0".equals(ipad_num) || !"0".equals(staff) || !"0".equals(product_num) || !"0".equals(sales_num) || !"0".equals(gomenu_app) || !"0".equals(eftpos)
                    || !"0".equals(online) || !"0".equals(vip_system) || !"0".equals(xero) || !"0".equals(printer_num)
                    || !"0".equals(forbid) || !"0".equals(hidden_sub);
        }
    }
}
