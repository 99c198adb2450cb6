/*
 * Holds one payment record for an order as a LitePal row. Money amounts and most flags are stored
 * as strings, and the kind of money movement is a code from the nested DiscountCashType. The first
 * full constructor builds a finished single payment with fixed defaults, and the second builds a
 * lighter record whose status and transaction number come from the caller. Both constructors read
 * the restaurant and cashier ids from MyMMKVUtils, take a new pay number from NoUtils and stamp
 * the current time, so that stored state must be set up before a record is built. The remaining
 * members are plain accessors, plus two checks on the type code.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.MyTimeUtils;
import com.melterio.yugu.goretail.utils.NoUtils;
import com.melterio.yugu.goretail.utils.StringFormat;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Tb_Transaction extends LitePalSupport implements Serializable {
    /**
     * Primary key of the row, which LitePal fills in when the record is saved; it is 0 on an
     * object that has never been saved or loaded.
     */
    private long id;
    @Column(defaultValue = "")//桌号
    private String tableNo = "";
    @Column(defaultValue = "")//[自定义]桌号
    private String customTableNo = "";
    @Column(defaultValue = "")//[支付交易号]
    private String transactionNo = "";
    /**
     * Unlike most fields here, this one has no Java initializer and neither constructor sets it,
     * so it stays null in memory until setIs_machine is called; the "0" default applies only to
     * the database column.
     */
    @Column(defaultValue = "0")//是否是机器创建的
    private String is_machine;
    @Column(defaultValue = "0")//[金额]
    private String totalPrice = "0";
    @Column(defaultValue = "0")//[欠款余额]
    private String balancePrice = "0";
    @Column(defaultValue = "0")//[付款]
    private String payPrice = "0";
    @Column(defaultValue = "0")//[找零]
    private String changePrice = "0";
    @Column(defaultValue = "0")//[抵扣券优惠]
    private String discount = "0";
    @Column(defaultValue = "0")//是否拆分
    private int is_split = 0;
    @Column(defaultValue = "")//来源机器mac
    private String sourceMac;
    @Column(defaultValue = "")//支付方式名称
    private String otherPayName;
    private int is_items = 0;
    private int is_partial = 0;
    @Column(defaultValue = "0")//是否删除
    private String is_delete = "0";
    @Column(defaultValue = "")//退款 退货的发票
    private String refundInvoice = "";

    @Column(defaultValue = "0")//是否四舍五入
    private String rounding = "0";
    @Column(defaultValue = "0")//是否选中
    private String is_select = "0";

    @Column(defaultValue = "")
    private String restaurantID;//餐厅id
    @Column(defaultValue = "")//支付订单号
    private String payNo;
    @Column(defaultValue = "")
    private String orderNo;//订单号
    @Column(defaultValue = "0")
    private String is_DiscountOrCash;//见 DiscountCashType
    @Column(defaultValue = "")
    private String payTime;//交易时间
    @Column(defaultValue = "0")//[支付状态] 1：支付成功
    private String payStatus;
    /**
     * A plain int with no column default; it is 0 on any object where no constructor or setter has
     * assigned it.
     */
    private int orderPayType;//支付方式
    @Column(defaultValue = "")
    private String operatorName;
    @Column(defaultValue = "")
    private String operatorID;//操作员id
    @Column(defaultValue = "")
    private String cardReceipt;
    @Column(defaultValue = "")
    private String orderModelStr;
    @Column(defaultValue = "")
    private String email;//邮箱
    /**
     * Marked ignore, so it is never written to the table; it survives Java serialization but is
     * lost when the row is reloaded from the database.
     */
    @Column(ignore = true)
    private String mType;//交易支付类型

    /**
     * In-memory selection flag, separate from the persisted is_select string, and also excluded
     * from the table.
     */
    @Column(ignore = true)
    private boolean mSelect;

    /**
     * LitePal needs a no-argument constructor to create instances by reflection when it loads
     * rows, so this constructor has to stay.
     */
    public Tb_Transaction() {

    }

    // 单次支付流水创建
    public Tb_Transaction(String orderNo,
                          String tableNo,
                          String customTableNo,
                          String totalPriceInput,
                          String payPriceInput,
                          String changePriceInput,
                          String is_DiscountOrCashInput,
                          int orderPayTypeInput,
                          String orderModelStrInput,
                          String mEmail
    ) {
        // Restaurant and cashier ids come from MyMMKVUtils at construction time, so a record built
        // before those values are stored takes whatever MyMMKVUtils returns then.
        this.restaurantID = MyMMKVUtils.getRestaurantId();
        this.payNo = NoUtils.generatePayNo();
        // 订单号
        this.orderNo = orderNo;
        // 桌号
        this.tableNo = tableNo;
        this.customTableNo = customTableNo;
        this.transactionNo = "";
        // The pay time is the moment the object is built, not the moment it is saved.
        this.payTime = MyTimeUtils.getNowMillstoString();
        // 订单总金额  0.00
        this.totalPrice = "0.00";
        // 欠款
        this.balancePrice = totalPriceInput;
        // 用户支付的金额
        this.payPrice = StringFormat.formatPriceJiaozheng(payPriceInput);
        // 找的零钱
        this.changePrice = changePriceInput;
        // The total passed in goes into balancePrice, while totalPrice and discount stay "0.00".
        // For example, inputs of total "25.00", paid "30" and change "5.00" give balancePrice
        // "25.00" and totalPrice "0.00". The paid amount is the only value passed through
        // StringFormat.formatPriceJiaozheng.
        this.discount = "0.00";
        this.is_split = 0;
        this.is_items = 0;
        this.is_partial = 0;
        this.is_DiscountOrCash = is_DiscountOrCashInput;
        // 支付状态 1-已支付
        this.payStatus = "1";
        // Each record from this constructor is marked as paid ("1") and not deleted, whatever the
        // caller's situation.
        this.is_delete = "0";
        this.orderPayType = orderPayTypeInput;
        this.operatorName = MyMMKVUtils.getCashierName();
        this.operatorID = MyMMKVUtils.getCashierId();
        this.refundInvoice = "";
        this.rounding = "0";
        this.cardReceipt = "";
        this.orderModelStr = orderModelStrInput;
        this.email = mEmail;

        // Only this constructor sets is_select explicitly; the other one relies on the field
        // initializer, which is also "0".
        this.is_select = "0";//默认不选中
    }

    public Tb_Transaction(String orderNo,
                          String tableNo,
                          String customTableNo,
                          String transactionNo,
                          String is_DiscountOrCash,
                          String payStatus,
                          int orderPayType
    ) {
        // This constructor does not set any amount, so totalPrice, balancePrice, payPrice,
        // changePrice and discount keep their "0" initializers. Email, cardReceipt, orderModelStr,
        // sourceMac and otherPayName stay null, and is_split, is_items and is_partial stay 0.
        this.restaurantID = MyMMKVUtils.getRestaurantId();
        this.payNo = NoUtils.generatePayNo();
        // 订单号
        this.orderNo = orderNo;
        // 桌号
        this.tableNo = tableNo;
        this.customTableNo = customTableNo;
        this.transactionNo = transactionNo;

        this.is_DiscountOrCash = is_DiscountOrCash;
        this.payTime = MyTimeUtils.getNowMillstoString();
        this.payStatus = payStatus;
        this.orderPayType = orderPayType;
        this.operatorName = MyMMKVUtils.getCashierName();
        this.operatorID = MyMMKVUtils.getCashierId();
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getmSelect() {
        return mSelect;
    }

    /**
     * The argument is unboxed into a primitive boolean, so passing null throws a
     * NullPointerException.
     */
    public void setmSelect(Boolean mSelect) {
        this.mSelect = mSelect;
    }

    /**
     * Codes stored in is_DiscountOrCash. They are strings, so a record is matched only when its
     * stored text is exactly one of these values.
     */
    public interface DiscountCashType {
        String DISCOUNT = "0";
        String PAY = "1";
        String REFUND = "2";
        String RECHARGE = "3";
        String SURCHARGE = "4";//额外收费
        String CASH_OUT = "5";//提现
    }

    /**
     * Calling equals on the constant means a null is_DiscountOrCash returns false instead of
     * throwing.
     */
    public boolean isRecharge() {
        return DiscountCashType.RECHARGE.equals(is_DiscountOrCash);
    }

    /**
     * Same null-tolerant comparison as isRecharge, here against the refund code "2".
     */
    public boolean isRefund() {
        return DiscountCashType.REFUND.equals(is_DiscountOrCash);
    }

    public String getBalancePrice() {
        return balancePrice;
    }

    public String getCardReceipt() {
        return cardReceipt;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public String getCustomTableNo() {
        return customTableNo;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public String getIs_DiscountOrCash() {
        return is_DiscountOrCash;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public int getIs_items() {
        return is_items;
    }

    public String getIs_machine() {
        return is_machine;
    }

    public int getIs_partial() {
        return is_partial;
    }

    public int getIs_split() {
        return is_split;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrderModelStr() {
        return orderModelStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderPayType() {
        return orderPayType;
    }

    public String getOtherPayName() {
        return otherPayName;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRefundInvoice() {
        return refundInvoice;
    }

    public String getRestaurantID() {
        return restaurantID;
    }

    public String getRounding() {
        return rounding;
    }

    public String getSourceMac() {
        return sourceMac;
    }

    public String getTableNo() {
        return tableNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getmType() {
        return mType;
    }

    /**
     * Returns the persisted selection string as it is stored ("0" by default), not a boolean, and
     * it is independent of getmSelect.
     */
    public String isIs_select() {
        return is_select;
    }

    public void setBalancePrice(String balancePrice) {
        this.balancePrice = balancePrice;
    }

    public void setCardReceipt(String cardReceipt) {
        this.cardReceipt = cardReceipt;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public void setCustomTableNo(String customTableNo) {
        this.customTableNo = customTableNo;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Changing the id makes later LitePal updates or deletes through this object target the row
     * with the new key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIs_DiscountOrCash(String is_DiscountOrCash) {
        this.is_DiscountOrCash = is_DiscountOrCash;
    }

    /**
     * The record is flagged as deleted through this string, and setting it does not remove the row
     * from the table.
     */
    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_items(int is_items) {
        this.is_items = is_items;
    }

    public void setIs_machine(String is_machine) {
        this.is_machine = is_machine;
    }

    public void setIs_partial(int is_partial) {
        this.is_partial = is_partial;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public void setIs_split(int is_split) {
        this.is_split = is_split;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderModelStr(String orderModelStr) {
        this.orderModelStr = orderModelStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }

    public void setOtherPayName(String otherPayName) {
        this.otherPayName = otherPayName;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRefundInvoice(String refundInvoice) {
        this.refundInvoice = refundInvoice;
    }

    public void setRestaurantID(String restaurantID) {
        this.restaurantID = restaurantID;
    }

    public void setRounding(String rounding) {
        this.rounding = rounding;
    }

    public void setSourceMac(String sourceMac) {
        this.sourceMac = sourceMac;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    /**
     * The value is kept only in memory because of the ignore annotation on mType.
     */
    public void setmType(String mType) {
        this.mType = mType;
    }
}
