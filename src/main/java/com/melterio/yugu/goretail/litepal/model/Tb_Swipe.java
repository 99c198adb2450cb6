/*
 * Holds one payment-channel setup as a LitePal row: credentials and ids for card terminals or
 * cloud EFTPOS, the push URL, and which channel is in use. New objects take restaurant_id and
 * pos_name from MyMMKVUtils at construction. Per the field comments, is_choose "1" marks the
 * active channel and type picks 1 (card machine) or 2 (cloud EFTPOS). is_choose, type, code,
 * pos_id, pos_name, pay_url and vcloud_code are public, so code can write them directly without
 * the setters.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 支付配置表
 */
public class Tb_Swipe extends LitePalSupport implements Serializable {
    /**
     * 支付配置ID
     */
    private long id;
    /**
     * Filled from MyMMKVUtils when the object is created. setRestaurant_id can replace it.
     */
    private String restaurant_id = MyMMKVUtils.getRestaurantId();
    /**
     * 商户id
     */
    private String ingenico_username;
    /**
     * 商户ID
     */
    private String ingenico_password;
    /**
     * Smartpay key
     */
    private String smartpay_code;
    /**
     * JS密钥  SUNBMI用
     */
    private String ScrHITKey;

    /**
     * Paired with ScrHITKey. It has no initializer, so it is null until set.
     */
    private String scrHITUserId;
    /**
     * 工站ID
     */
    private String StationID;
    /**
     *  账号密码(username|password)
     */
    private String ingenico_code;
    /**是否选择为当前使用支付渠道 0否 1是*/
    public String is_choose;
    /**
     *  支付方式  1.刷卡机，2.云EFTPOS
     */
    public String type;
    /**
     * 機器碼
     */
    public String code;
    /**
     * 唯一Id
     */
    public String pos_id;
    /**
     * 唯一识别码
     */
    public String pos_name = MyMMKVUtils.getEquipmentNo();
    /**
     * 支付推送地址
     */
    public String pay_url = "";

    /**
     * Starts as "" rather than null, like pay_url.
     */
    public String vcloud_code = "";

    public String getCode() {
        return code;
    }

    /**
     * LitePal's primary key for the row. It stays 0 until the object is saved.
     */
    public long getId() {
        return id;
    }

    public String getIngenico_code() {
        return ingenico_code;
    }

    public String getIngenico_password() {
        return ingenico_password;
    }

    public String getIngenico_username() {
        return ingenico_username;
    }

    /**
     * Returns the raw string, "0" or "1" per the field comment. It is null on an object where
     * nothing has set it.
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

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getScrHITKey() {
        return ScrHITKey;
    }

    public String getScrHITUserId() {
        return scrHITUserId;
    }

    public String getSmartpay_code() {
        return smartpay_code;
    }

    public String getStationID() {
        return StationID;
    }

    /**
     * Returns null until a type is set, because the field has no initializer.
     */
    public String getType() {
        return type;
    }

    public String getVcloud_code() {
        return vcloud_code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIngenico_code(String ingenico_code) {
        this.ingenico_code = ingenico_code;
    }

    public void setIngenico_password(String ingenico_password) {
        this.ingenico_password = ingenico_password;
    }

    public void setIngenico_username(String ingenico_username) {
        this.ingenico_username = ingenico_username;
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

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    /**
     * The parameter differs from the field ScrHITKey only in case, so assigning without this still
     * writes the field.
     */
    public void setScrHITKey(String scrHITKey) {
        ScrHITKey = scrHITKey;
    }

    public void setScrHITUserId(String scrHITUserId) {
        this.scrHITUserId = scrHITUserId;
    }

    public void setSmartpay_code(String smartpay_code) {
        this.smartpay_code = smartpay_code;
    }

    /**
     * The same case difference lets the plain assignment write the field StationID from the
     * lower-case parameter.
     */
    public void setStationID(String stationID) {
        StationID = stationID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcloud_code(String vcloud_code) {
        this.vcloud_code = vcloud_code;
    }
}
