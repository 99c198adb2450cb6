/*
 * Serializable set of status numbers for order detection and for several update modules, two text
 * fields and a count of unsynced orders. The int fields start at 0 and the text fields at null
 * until set. Every field has a getter and a setter, and the sync count has two setters, one for a
 * boxed value and one for an int.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class ListenOnlineStatusBean implements Serializable {
    /**
     * app_order_status : 5
     * local_order_status : 8
     * promo_update_status : 3
     * update_food_status : 0
     * menu_update_status : 0
     * update_setting_status : 0
     * error_log_where :
     * lookup_where :
     * sync_order_num :
     */

    private int app_order_status;//云单侦测的邮箱，1-正常、2-邮箱错误、3-密码错误、4-网络断开、5-正常检测中
    private int local_order_status;//超时参数 -1：无，8：侦测中 6：邮箱密码正确 9：邮箱密码不正确
    private int promo_update_status;//更新 可用优惠券的模块。
    private int update_food_status;//更新食品的模块
    private int menu_update_status;//更新菜单的模块
    private int update_setting_status;//更新设置的模块
    private String error_log_where;//主要是log 队列有值后面固定 是 12
    private String lookup_where;//是openfire下单状态值为4 是 5
    /**
     * Kept as an int, so it reads 0 both when no orders are pending and when the value was never
     * set.
     */
    private int sync_order_num;//队列未同步订单数量

    /**
     * Java picks this overload for an Integer argument, and unboxing a null argument throws
     * NullPointerException; int arguments go to the setter further down.
     */
    public void setSync_order_num(Integer sync_order_num) {
        this.sync_order_num = sync_order_num;
    }

    public int getApp_order_status() {
        return app_order_status;
    }

    /**
     * Returns null until set; the sample shows an empty value, so callers may need to handle both
     * null and "".
     */
    public String getError_log_where() {
        return error_log_where;
    }

    public int getLocal_order_status() {
        return local_order_status;
    }

    public String getLookup_where() {
        return lookup_where;
    }

    public int getMenu_update_status() {
        return menu_update_status;
    }

    public int getPromo_update_status() {
        return promo_update_status;
    }

    public int getSync_order_num() {
        return sync_order_num;
    }

    public int getUpdate_food_status() {
        return update_food_status;
    }

    public int getUpdate_setting_status() {
        return update_setting_status;
    }

    public void setApp_order_status(int app_order_status) {
        this.app_order_status = app_order_status;
    }

    public void setError_log_where(String error_log_where) {
        this.error_log_where = error_log_where;
    }

    public void setLocal_order_status(int local_order_status) {
        this.local_order_status = local_order_status;
    }

    public void setLookup_where(String lookup_where) {
        this.lookup_where = lookup_where;
    }

    public void setMenu_update_status(int menu_update_status) {
        this.menu_update_status = menu_update_status;
    }

    public void setPromo_update_status(int promo_update_status) {
        this.promo_update_status = promo_update_status;
    }

    /**
     * Same effect as the Integer overload above, but with no unboxing, so a null cannot reach it.
     */
    public void setSync_order_num(int sync_order_num) {
        this.sync_order_num = sync_order_num;
    }

    public void setUpdate_food_status(int update_food_status) {
        this.update_food_status = update_food_status;
    }

    public void setUpdate_setting_status(int update_setting_status) {
        this.update_setting_status = update_setting_status;
    }
}
