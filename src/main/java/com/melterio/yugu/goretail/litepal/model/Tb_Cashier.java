/*
 * Stores one cashier per LitePal row together with that cashier's login and permission fields.
 * Apart from plain getters and setters, its only logic is getCashierList. That method queries the
 * table for the current restaurant, taken from MyMMKVUtils at the moment of the call, and leaves
 * out rows whose is_delete is "1".
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * A cashier (staff member) of a restaurant, as the server sends it in cashier_list. permission
 * holds a CashierPermission as JSON. passcode and password carry the login code; open_password "1"
 * means the code is in use. is_delete "1" marks a cashier removed on the server.
 */
public class Tb_Cashier extends LitePalSupport implements Serializable {
    /**
     * LitePal's local row id, filled in when the row is saved. It is separate from cashier_id and
     * has no accessor here.
     */
    private long id;
    /**
     * The server's id for the cashier; compare on this field, not on id.
     */
    private String cashier_id;
    private String restaurant_id;
    private String cashier_name;
    private String first_name;
    private String last_name;
    private String passcode;
    private String password;
    /**
     * Kept as text and compared against "1", so any other value, null included, means the code is
     * not in use.
     */
    private String open_password;
    private String head_url;
    private String contact;
    private String email;
    /**
     * JSON text that must be parsed into a CashierPermission before any permission can be checked.
     */
    private String permission;
    /**
     * Text. getCashierList keeps rows where this is null or anything other than "1".
     */
    private String is_delete;
    private String mark_id;

    /**
     * The cashiers of the current restaurant (MyMMKVUtils.getRestaurantId()), without the ones
     * marked deleted.
     */
    public static List<Tb_Cashier> getCashierList() {
        // The restaurant id is read on every call, so the result follows whichever restaurant is
        // current at that moment. The null test is needed because SQL "<> '1'" is not true for
        // NULL, and without it rows with no is_delete value would be left out.
        return LitePal.where("restaurant_id = ? and (is_delete is null or is_delete <> '1')",
                MyMMKVUtils.getRestaurantId()).find(Tb_Cashier.class);
    }

    public String getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpen_password() {
        return open_password;
    }

    public void setOpen_password(String open_password) {
        this.open_password = open_password;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getMark_id() {
        return mark_id;
    }

    public void setMark_id(String mark_id) {
        this.mark_id = mark_id;
    }

}
