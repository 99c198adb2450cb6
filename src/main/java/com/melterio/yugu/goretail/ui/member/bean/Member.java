/*
 * Holds one member's record as plain text fields, each with a getter and setter, so an instance
 * can be filled field by field and read back unchanged. Every value is a String, including
 * amounts, points, visit counts and dates. Nothing in the class parses or checks these values, so
 * callers that do arithmetic must handle null and non-numeric text. The only logic is the group
 * check on group_id. The nested AdjustType interface supplies fixed strings that name how a
 * balance adjustment is applied. Implementing Serializable lets a whole Member be passed or stored
 * as one object.
 */
package com.melterio.yugu.goretail.ui.member.bean;

import java.io.Serializable;

public class Member implements Serializable {
    private String is_delete;//是否可用  0-可用	1-不可用
    private String members_address;
    private String members_address_id;
    private String members_first_name;
    private String members_code;
    private String members_default_address_id;
    private String members_discount;
    private String members_email;
    private String members_last_name;
    private String members_note;
    private String members_phone;
    private String members_id;
    private String group_id;//0-不限制	其他具体数值-与数据库中的数值一致
    private String members_group_name;
    private String off_discount;
    private String members_first_visits;
    /**
     * First and last visit values are kept as raw text, so any comparison between them is a text
     * comparison unless a caller parses them first.
     */
    private String members_last_visits;
    /**
     * Balance, points and quota are stored as text like the other fields, so no rounding or range
     * is enforced here, and each is null until its setter runs.
     */
    private String balance;
    private String member_points;
    private String restaurant_id;
    private String member_quota;//会员储值额度
    private String members_price_id;
    private String members_birthday;
    private String members_price_name;
    private String members_visits;
    private String members_preferential_type;

    /**
     * Returns true only when group_id is exactly the string "0". Because the literal is the
     * receiver, a null group_id yields false rather than an exception, and values such as " 0" or
     * "00" also yield false.
     */
    public boolean invalidGroupID() {
        return "0".equals(group_id);
    }

    /**
     * Getters return the field directly, so a value that was never set comes back as null rather
     * than as an empty string or zero.
     */
    public String getBalance() {
        return balance;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getMember_points() {
        return member_points;
    }

    public String getMember_quota() {
        return member_quota;
    }

    public String getMembers_address() {
        return members_address;
    }

    public String getMembers_address_id() {
        return members_address_id;
    }

    public String getMembers_birthday() {
        return members_birthday;
    }

    public String getMembers_code() {
        return members_code;
    }

    public String getMembers_default_address_id() {
        return members_default_address_id;
    }

    public String getMembers_discount() {
        return members_discount;
    }

    public String getMembers_email() {
        return members_email;
    }

    public String getMembers_first_name() {
        return members_first_name;
    }

    public String getMembers_first_visits() {
        return members_first_visits;
    }

    public String getMembers_group_name() {
        return members_group_name;
    }

    public String getMembers_id() {
        return members_id;
    }

    public String getMembers_last_name() {
        return members_last_name;
    }

    public String getMembers_last_visits() {
        return members_last_visits;
    }

    public String getMembers_note() {
        return members_note;
    }

    public String getMembers_phone() {
        return members_phone;
    }

    public String getMembers_preferential_type() {
        return members_preferential_type;
    }

    public String getMembers_price_id() {
        return members_price_id;
    }

    public String getMembers_price_name() {
        return members_price_name;
    }

    public String getMembers_visits() {
        return members_visits;
    }

    public String getOff_discount() {
        return off_discount;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    /**
     * Setters store whatever they are given, null included, with no trimming or validation, so the
     * matching getter returns the same reference.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Changing group_id changes the result of invalidGroupID at once, because that check reads the
     * field on every call.
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setMember_points(String member_points) {
        this.member_points = member_points;
    }

    public void setMember_quota(String member_quota) {
        this.member_quota = member_quota;
    }

    public void setMembers_address(String members_address) {
        this.members_address = members_address;
    }

    public void setMembers_address_id(String members_address_id) {
        this.members_address_id = members_address_id;
    }

    public void setMembers_birthday(String members_birthday) {
        this.members_birthday = members_birthday;
    }

    public void setMembers_code(String members_code) {
        this.members_code = members_code;
    }

    public void setMembers_default_address_id(String members_default_address_id) {
        this.members_default_address_id = members_default_address_id;
    }

    public void setMembers_discount(String members_discount) {
        this.members_discount = members_discount;
    }

    public void setMembers_email(String members_email) {
        this.members_email = members_email;
    }

    public void setMembers_first_name(String members_first_name) {
        this.members_first_name = members_first_name;
    }

    public void setMembers_first_visits(String members_first_visits) {
        this.members_first_visits = members_first_visits;
    }

    public void setMembers_group_name(String members_group_name) {
        this.members_group_name = members_group_name;
    }

    public void setMembers_id(String members_id) {
        this.members_id = members_id;
    }

    public void setMembers_last_name(String members_last_name) {
        this.members_last_name = members_last_name;
    }

    public void setMembers_last_visits(String members_last_visits) {
        this.members_last_visits = members_last_visits;
    }

    public void setMembers_note(String members_note) {
        this.members_note = members_note;
    }

    public void setMembers_phone(String members_phone) {
        this.members_phone = members_phone;
    }

    public void setMembers_preferential_type(String members_preferential_type) {
        this.members_preferential_type = members_preferential_type;
    }

    public void setMembers_price_id(String members_price_id) {
        this.members_price_id = members_price_id;
    }

    public void setMembers_price_name(String members_price_name) {
        this.members_price_name = members_price_name;
    }

    public void setMembers_visits(String members_visits) {
        this.members_visits = members_visits;
    }

    public void setOff_discount(String off_discount) {
        this.off_discount = off_discount;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that can be used as String switch cases. Callers compare against these exact lowercase
     * values, so editing one changes every place that uses the constant.
     */
    public interface AdjustType {
        String ADD = "add";//充值
        String REFUND = "refund";//退款
        String SUB = "subtract";//扣款
        String EQUAL = "equal";//赋值
    }
}
