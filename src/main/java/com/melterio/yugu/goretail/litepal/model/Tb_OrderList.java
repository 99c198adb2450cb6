/*
 * Stores one till order as a LitePal table row, with amounts, times and flags kept as strings and
 * columns given database defaults. Static helpers read, delete and update rows by status, order
 * number or row id. The public constructor builds a new local order from the cashier session in
 * MyMMKVUtils, and OrderInfoBean2Tb_OrderList fills an existing instance from an online scan
 * order. Status checks compare orderStatus against the OrderState codes, and two instances count
 * as equal when they share an order number. Fields marked ignore live only in memory and are not
 * written to the table.
 */
package com.melterio.yugu.goretail.litepal.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.entity.SelfScanOrderInfoBean;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.calculate.BizCalculate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Tb_OrderList extends LitePalSupport implements Serializable {

    /**
     * Primary key that LitePal fills in on save; upOrderListState and upOrderList find their row
     * by this value.
     */
    private long id;//数据库id
    @Column(defaultValue = "")
    private String customTableNo = "";  //自定义的桌号
    @Column(defaultValue = "")
    private String tableNo;    //桌号
    @Column(defaultValue = "")
    private String invoice = "";  //小票号
    @Column(defaultValue = "")
    private String invoiceTime = ""; //支付时间
    @Column(defaultValue = "")
    private String orderTime = "";   // 下单时间
    @Column(defaultValue = "")
    private String voidTime = "";    //作废时间
    @Column(defaultValue = "")
    private String orderComments = "";   // 备注
    @Column(defaultValue = "")
    private String timeArrive = "";
    private String restaurantID = "";
    @Column(defaultValue = "")
    private String orderNo;     // 订单号
    @Column(defaultValue = "")
    private String user_id = "";
    @Column(defaultValue = "")
    private String user_name = "";
    @Column(defaultValue = "")
    private String userName = "";
    @Column(defaultValue = "")
    private String operatorName = ""; //操作人
    @Column(defaultValue = "")
    private String operatorID = ""; //操作人ID
    /**
     * Money values are kept as decimal strings, not numbers, so any arithmetic must convert them
     * first.
     */
    @Column(defaultValue = "0")
    private String subtotal = "0";  //小计
    @Column(defaultValue = "0")
    private String totalPrice = "0";//总价
    /**
     * Deprecated but still written: both the constructor and the scan-order converter set it.
     */
    @Deprecated
    @Column(defaultValue = "0")
    private String balancePrice = "0";//待支付
    /**
     * The column default is empty, while Java instances start at "0".
     */
    @Column(defaultValue = "")
    private String paidPrice = "0";//已支付
    @Column(defaultValue = "0")
    private String payMethod = "0";
    /**
     * Has no initializer, so it stays null on a new object until it is set, or reset to "0" by
     * clearCashOutData.
     */
    @Column(defaultValue = "0")
    private String cashOutPrice;//现金实收价格

    /**
     * The column default "1" differs from the "0" initializer; the scan-order converter only ever
     * writes "1" to "4" here.
     */
    @Column(defaultValue = "1")
    private String orderType = "0";
    /**
     * Holds one of the OrderState codes. The is-methods below call equals on it, so it must not be
     * null.
     */
    @Column(defaultValue = "")
    private String orderStatus = ""; //见 OrderState

    /**
     * 作废 棄單，退款 退款
     */
    @Column(defaultValue = "")
    private String recordOldOrderStatus = "";

    /**
     * 支付方式 1现金  2优信卡  3美团卡 4商家券 5高鐵卡
     */
    @Column(defaultValue = "")
    private String orderPayType = "";
    /**
     * Paired with orderPayType; nothing in this class fills it.
     */
    @Column(defaultValue = "")
    private String orderPayName = "";

    @Column(defaultValue = "")
    private String is_Card = "";    //是否使用储值卡结账 是 true 否false
    @Column(defaultValue = "")
    private String receipt = "";
    @Column(defaultValue = "0")
    private String cardAmountTotal = "0";   //卡优惠金额
    /**
     * The column default is "0", while Java instances start with an empty string.
     */
    @Column(defaultValue = "0")
    private String discountTotal = "";  //优惠总金额

    /**
     * Together with updateFailureNum this tracks uploading. The constructor resets it to "0", and
     * the converter marks scan orders in state 0 or 1 as "1".
     */
    @Column(defaultValue = "0")
    private String orderUpdate = "0";//订单上传成功与否 0 == 未上传 1 == 上传成功  2==上传失败
    @Column(defaultValue = "0")
    private String updateFailureNum = "0";//上传失败的次数
    //退货单号
    @Column(defaultValue = "")
    private String refundOrderNo = "";
    //退货小票号
    @Column(defaultValue = "")
    private String refundInvoice = "";
    //退货时间
    @Column(defaultValue = "")
    private String refundInvoiceTime = "";
    //退货金额
    @Column(defaultValue = "")
    private String refundTotal = "";
    /**
     * 支付方式 1现金  2优信卡  3美团卡 4商家券 5高鐵卡
     */
    @Column(defaultValue = "")
    private String refundPayType = "";

    /**
     * The constructor sets members_id and members_json together from its arguments.
     */
    @Column(defaultValue = "")
    private String members_id = "";
    @Column(defaultValue = "")
    private String members_json = "";
    @Column(defaultValue = "")
    private String sourceMac;//标识订单来源的mac

    //------------------------ 积分相关 ------------------------
    // 积分
    @Column(defaultValue = "0")
    private String loyalty_value;
    // 折扣前总价
    @Column(defaultValue = "")
    private String no_members_total_price;
    // 会员折扣价格
    @Column(defaultValue = "")
    private String memberDiscountTotalPrice;

    /**
     * ignore = true keeps this and the other ignored fields out of the table, so their values are
     * lost when a row is loaded again.
     */
    @Column(ignore = true)
    private String onLinePrintPhone;
    @Column(ignore = true)
    private String onLinePrintArrivalTime;  // 出餐时间

    /**
     * Only the value 1 turns the member discount off, as offMemberDiscount shows; the default 0
     * leaves it on.
     */
    @Column(defaultValue = "0")
    private int off_members_discount = 0;   // 是否关闭会员折扣 1关闭

    //------------------------ 附加费 ------------------------
    // 附加费对象
    private String surcharge_json;
    // 附加费id
    private String surcharge_id;
    /**
     * Set by the scan-order converter, either from surcharge_amount divided by 100 or from the
     * price inside the surcharge JSON.
     */
    private String surcharge_price;
    // 附加费关闭选项
    private String surcharge_off_ids;

    /**
     * These flags are "0"/"1" strings. The column default is empty, but Java instances start at
     * "0".
     */
    @Column(defaultValue = "")
    private String is_self = "0"; // 自助点餐 1-是 0-否
    @Column(defaultValue = "")
    private String is_read = "0"; // 订单是否阅读了 1-是 0-否
    @Column(defaultValue = "")
    private String is_wastage = "0"; // 是否报损
    @Column(defaultValue = "")
    private String forced_update = "0"; // 是否强制更新 0普通 更新 1强制更新
    private String order_from = "";

    /**
     * Gson reads and writes this list under the key foodLists. It is not stored with the order
     * row, so an instance loaded from the table comes back with the empty initializer list.
     */
    @SerializedName("foodLists")
    @Column(ignore = true)
    private List<Bt_OrderFoods> bt_orderFoods = new ArrayList<>();   // 订单里全部的菜品
    @Column(ignore = true)
    private String foodListStr = ""; //菜品数组的json字符串String

    //------------------------ 历史订单列表中显示菜品数量 ------------------------
    @Column(defaultValue = "")
    private String allNum;
    //该订单是否启用转台功能
    @Deprecated
    private boolean isPressTransfer = false;

    //------------------------ 自助扫码点餐 ------------------------
    private String scanPrintjson;
    @Column(ignore = true)
    private String timeStr;
    private String payNo;

    /**
     * Leaves every field at its initializer; LitePal and Gson create instances through this
     * no-argument constructor.
     */
    public Tb_OrderList() {
    }

    //清空现金输入数据
    public void clearCashOutData() {
        // Sets "0" rather than null, so the cash field reads as zero.
        setCashOutPrice("0");
    }

    /**
     * 获取挂单
     */
    public static List<Tb_OrderList> getGuadanList() {
        // Returns every stored order on hold, with no filter on restaurant.
        return LitePal.where("orderStatus = ?", OrderState.HOLD).find(Tb_OrderList.class);
    }

    /**
     * 删除挂单
     */
    public static int delGuadan(String orderno) {
        // Removes every row with this order number, whatever its status, and returns the number of
        // rows deleted, which is 0 when none match.
        return LitePal.deleteAll(Tb_OrderList.class, "orderNo = ?", orderno);
    }

    public static int upOrderListState(String orderstate, long id) {
        // Writes only the orderStatus column of row id and leaves the other stored columns as they
        // are. Returns the number of rows changed, 0 if no row has that id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("orderStatus", orderstate);
        return LitePal.update(Tb_OrderList.class, contentValues, id);
    }
    public static int upOrderList(ContentValues contentValues, long id) {
        // Keys in contentValues must be column names of this table; only those columns of row id
        // are changed.
        return LitePal.update(Tb_OrderList.class, contentValues, id);
    }


    /**
     *  根据订单信息创建订单
     */
    public Tb_OrderList(String recordOrderNo, String tableNo, String customTableNo, String orderTime, String orderComments, String user_id, String user_name, String subTotal, String orderType, String orderStatus, String members_id, String members_json, String order_from) {
        // The restaurant comes from the stored session, not from a parameter, so the session must
        // hold one before an order is built.
        this.restaurantID = MyMMKVUtils.getRestaurantId();
        // A new order starts as not uploaded.
        setOrderUpdate("0");
        setOrderNo(recordOrderNo);//设置订单号
        setTableNo(tableNo);//设置台号
        setCustomTableNo(customTableNo);
        setOrderTime(orderTime); //设置下单时间
        setOrderComments(orderComments);//设置备注
        // Passes the field's current value back in, which at this point is still the empty-string
        // initializer.
        setTimeArrive(this.timeArrive);
        setUser_id(user_id);
        setUser_name(user_name);
        setOperatorName(MyMMKVUtils.getCashierName()); //设置操作人
        setOperatorID(MyMMKVUtils.getCashierId());//设置操作人ID

        // Subtotal, total and balance all start equal: subTotal "12.50" gives 12.50 for each,
        // until discounts or payments change them.
        setSubtotal(subTotal);//设置小计
        setTotalPrice(subTotal);//设置总价
        setBalancePrice(subTotal);//设置待支付
        setOrderType(orderType);//设置就餐类型
        setOrderStatus(orderStatus);
        setMembers_id(members_id);
        setMembers_json(members_json);
        setOrder_from(order_from);
    }

    public boolean isComplete() {
        // Like the other is-methods, this calls equals on orderStatus, so orderStatus must not be
        // null.
        return orderStatus.equals(OrderState.COMPLETE);
    }

    public boolean isHold() {
        return orderStatus.equals(OrderState.HOLD);
    }

    public boolean isVoid() {
        return orderStatus.equals(OrderState.VOID);
    }

    public boolean isClose() {
        return orderStatus.equals(OrderState.CLOSE);
    }

    public boolean isDelete() {
        return orderStatus.equals(OrderState.DELETE);
    }

    public boolean isCache() {
        // DO is the code "-1".
        return orderStatus.equals(OrderState.DO);
    }


    @Override
    public boolean equals(Object obj) {
        // Equality rests only on orderNo. Two instances with the same number are equal even if
        // their other fields differ, and an instance without a number equals only itself.
        if (this == obj) return true;
        if (obj == null || !(obj instanceof Tb_OrderList)) return false;
        Tb_OrderList orderList = (Tb_OrderList) obj;
        return orderNo != null && orderNo.equals(orderList.getOrderNo());
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when orderNo is null, which matches equals. Changing
        // orderNo while the object is in a HashSet or HashMap key makes it unreachable there.
        return orderNo != null ? orderNo.hashCode() : System.identityHashCode(this);
    }

    /**
     * 判断是否关闭折扣
     * @return 订单如果关闭会员折扣 返回true
     */
    public boolean offMemberDiscount() {
        // Returns true for off_members_discount 1; the default 0, or any other value, returns
        // false.
        return off_members_discount == 1;
    }

    /**
     * 线上扫码点餐
     */
    public static Tb_OrderList OrderInfoBean2Tb_OrderList(Tb_OrderList tb_orderList, SelfScanOrderInfoBean.OrderInfoBean orderInfoBean) {
        // Overwrites fields on the instance passed in and returns that same instance, so the
        // caller's object changes in place. Fields not set below keep their current values.
        tb_orderList.setRestaurantID(orderInfoBean.getRestaurant_id());
        tb_orderList.setOrderNo(orderInfoBean.getOrder_no());
        // The bean's table number fills both tableNo and customTableNo.
        tb_orderList.setTableNo(orderInfoBean.getNumber());
        tb_orderList.setCustomTableNo(orderInfoBean.getNumber());
        // The invoice fields are cleared; a completed order gets its invoiceTime in the status
        // switch below.
        tb_orderList.setInvoice("");
        tb_orderList.setInvoiceTime("");
        // addtime is parsed with TimeUtils' default pattern, and the milliseconds are cut to whole
        // seconds by integer division: 1234567 ms becomes "1234".
        tb_orderList.setOrderTime(String.valueOf(TimeUtils.string2Millis(orderInfoBean.getAddtime()) / 1000));
        tb_orderList.setOrderComments(orderInfoBean.getRemark());
        // Reads surcharge_content with no check, so the bean must carry one.
        tb_orderList.setSurcharge_json(GsonUtils.toJson(orderInfoBean.getSurcharge_content().getSurcharge_json()));
        tb_orderList.setSurcharge_id(orderInfoBean.getSurcharge_content().getSurcharge_id());
        // A non-empty surcharge_amount takes priority and is divided by 100, so "250" gives 2.5. A
        // null or empty amount falls back to the price inside the surcharge JSON.
        if (!TextUtils.isEmpty(orderInfoBean.getSurcharge_amount())) {
            tb_orderList.setSurcharge_price(BizCalculate.divide(orderInfoBean.getSurcharge_amount(), "100"));
        } else {
            tb_orderList.setSurcharge_price(orderInfoBean.getSurcharge_content().getSurcharge_json().getSurcharge_price());
        }

        tb_orderList.setTimeArrive(orderInfoBean.getArrival_time());
        // The operator is the cashier logged in on this till, not a value from the bean.
        tb_orderList.setOperatorID(MyMMKVUtils.getCashierId());
        tb_orderList.setOperatorName(MyMMKVUtils.getCashierName());
        tb_orderList.setTimeArrive(orderInfoBean.getArrival_time());
        tb_orderList.setUser_name(orderInfoBean.getUsername());
        // Subtotal and total both take the bean's amount.
        tb_orderList.setSubtotal(orderInfoBean.getAmount());
        tb_orderList.setTotalPrice(orderInfoBean.getAmount());
        tb_orderList.setSubtotal(orderInfoBean.getAmount());
        //就餐类型
        switch (orderInfoBean.getIs_takeout()) {
            // The dining type is the bean's is_takeout plus one: 0→"1", 1→"2", 2→"3", 3→"4". Any
            // other value falls back to "1".
            case 0:
                tb_orderList.setOrderType("1");
                break;
            case 1:
                tb_orderList.setOrderType("2");
                break;
            case 2:
                tb_orderList.setOrderType("3");
                break;
            case 3:
                tb_orderList.setOrderType("4");
                break;
            default:
                tb_orderList.setOrderType("1");
                break;
        }
        // 订单状态
        switch (orderInfoBean.getStatus()) {
            // Status 0 becomes a pending order with pay type "1" and the full amount still due. It
            // is flagged orderUpdate "1", so it counts as uploaded.
            case 0:
                tb_orderList.setOrderPayType("1");
                tb_orderList.setOrderStatus(Tb_OrderList.OrderState.PEND);
                tb_orderList.setBalancePrice(orderInfoBean.getAmount());
                tb_orderList.setOrderUpdate("1");//1 == 上传成功
                break;
            case 1:
                // Status 1 becomes a completed order with pay type "2" and nothing due.
                // invoiceTime copies the seconds value set as orderTime above, so it depends on
                // that earlier step.
                tb_orderList.setOrderPayType("2");
                tb_orderList.setOrderStatus(OrderState.COMPLETE);
                tb_orderList.setBalancePrice("0.00");
                tb_orderList.setInvoiceTime(tb_orderList.getOrderTime());
                tb_orderList.setOrderUpdate("1");//1 == 上传成功
                break;
            case 2:
                // Statuses 2 and 3 change only the status; pay type, balance and orderUpdate keep
                // whatever the instance held before.
                tb_orderList.setOrderStatus(OrderState.VOID);
                break;
            case 3:
                tb_orderList.setOrderStatus(OrderState.DELETE);
                break;
            default:
                // Unknown status codes are treated as pending, but unlike status 0 they leave pay
                // type, balance and the upload flag unchanged.
                tb_orderList.setOrderStatus(Tb_OrderList.OrderState.PEND);
                break;
        }
        tb_orderList.setOrder_from(orderInfoBean.getOrder_from());
        // order_from "2" marks the order as not self-service ("0"), and any other value marks it
        // "1". order_from must not be null, since equals is called on it.
        tb_orderList.setIs_self(orderInfoBean.getOrder_from().equals("2") ? "0" : "1");
        // Every converted order starts unread.
        tb_orderList.setIs_read("0");

        return tb_orderList;
    }


    public String getAllNum() {
        return allNum;
    }

    public String getBalancePrice() {
        return balancePrice;
    }

    public List<Bt_OrderFoods> getBt_orderFoods() {
        return bt_orderFoods;
    }

    public String getCardAmountTotal() {
        return cardAmountTotal;
    }

    public String getCashOutPrice() {
        return cashOutPrice;
    }

    public String getCustomTableNo() {
        return customTableNo;
    }

    public String getDiscountTotal() {
        return discountTotal;
    }

    public String getFoodListStr() {
        return foodListStr;
    }

    public String getForced_update() {
        return forced_update;
    }

    public long getId() {
        return id;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public String getIs_Card() {
        return is_Card;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getIs_self() {
        return is_self;
    }

    public String getIs_wastage() {
        return is_wastage;
    }

    public String getLoyalty_value() {
        return loyalty_value;
    }

    public String getMemberDiscountTotalPrice() {
        return memberDiscountTotalPrice;
    }

    public String getMembers_id() {
        return members_id;
    }

    public String getMembers_json() {
        return members_json;
    }

    public String getNo_members_total_price() {
        return no_members_total_price;
    }

    public int getOff_members_discount() {
        return off_members_discount;
    }

    public String getOnLinePrintArrivalTime() {
        return onLinePrintArrivalTime;
    }

    public String getOnLinePrintPhone() {
        return onLinePrintPhone;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrderComments() {
        return orderComments;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPayName() {
        return orderPayName;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderUpdate() {
        return orderUpdate;
    }

    public String getOrder_from() {
        return order_from;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getRecordOldOrderStatus() {
        return recordOldOrderStatus;
    }

    public String getRefundInvoice() {
        return refundInvoice;
    }

    public String getRefundInvoiceTime() {
        return refundInvoiceTime;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public String getRefundPayType() {
        return refundPayType;
    }

    public String getRefundTotal() {
        return refundTotal;
    }

    public String getRestaurantID() {
        return restaurantID;
    }

    public String getScanPrintjson() {
        return scanPrintjson;
    }

    public String getSourceMac() {
        return sourceMac;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getSurcharge_id() {
        return surcharge_id;
    }

    public String getSurcharge_json() {
        return surcharge_json;
    }

    public String getSurcharge_off_ids() {
        return surcharge_off_ids;
    }

    public String getSurcharge_price() {
        return surcharge_price;
    }

    public String getTableNo() {
        return tableNo;
    }

    public String getTimeArrive() {
        return timeArrive;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUpdateFailureNum() {
        return updateFailureNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVoidTime() {
        return voidTime;
    }

    public boolean isPressTransfer() {
        return isPressTransfer;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public void setBalancePrice(String balancePrice) {
        this.balancePrice = balancePrice;
    }

    public void setBt_orderFoods(List<Bt_OrderFoods> bt_orderFoods) {
        this.bt_orderFoods = bt_orderFoods;
    }

    public void setCardAmountTotal(String cardAmountTotal) {
        this.cardAmountTotal = cardAmountTotal;
    }

    public void setCashOutPrice(String cashOutPrice) {
        this.cashOutPrice = cashOutPrice;
    }

    public void setCustomTableNo(String customTableNo) {
        this.customTableNo = customTableNo;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setFoodListStr(String foodListStr) {
        this.foodListStr = foodListStr;
    }

    public void setForced_update(String forced_update) {
        this.forced_update = forced_update;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setIs_Card(String is_Card) {
        this.is_Card = is_Card;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public void setIs_wastage(String is_wastage) {
        this.is_wastage = is_wastage;
    }

    public void setLoyalty_value(String loyalty_value) {
        this.loyalty_value = loyalty_value;
    }

    public void setMemberDiscountTotalPrice(String memberDiscountTotalPrice) {
        this.memberDiscountTotalPrice = memberDiscountTotalPrice;
    }

    public void setMembers_id(String members_id) {
        this.members_id = members_id;
    }

    public void setMembers_json(String members_json) {
        this.members_json = members_json;
    }

    public void setNo_members_total_price(String no_members_total_price) {
        this.no_members_total_price = no_members_total_price;
    }

    public void setOff_members_discount(int off_members_discount) {
        this.off_members_discount = off_members_discount;
    }

    public void setOnLinePrintArrivalTime(String onLinePrintArrivalTime) {
        this.onLinePrintArrivalTime = onLinePrintArrivalTime;
    }

    public void setOnLinePrintPhone(String onLinePrintPhone) {
        this.onLinePrintPhone = onLinePrintPhone;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderComments(String orderComments) {
        this.orderComments = orderComments;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPayName(String orderPayName) {
        this.orderPayName = orderPayName;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderUpdate(String orderUpdate) {
        this.orderUpdate = orderUpdate;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPressTransfer(boolean pressTransfer) {
        isPressTransfer = pressTransfer;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setRecordOldOrderStatus(String recordOldOrderStatus) {
        this.recordOldOrderStatus = recordOldOrderStatus;
    }

    public void setRefundInvoice(String refundInvoice) {
        this.refundInvoice = refundInvoice;
    }

    public void setRefundInvoiceTime(String refundInvoiceTime) {
        this.refundInvoiceTime = refundInvoiceTime;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public void setRefundPayType(String refundPayType) {
        this.refundPayType = refundPayType;
    }

    public void setRefundTotal(String refundTotal) {
        this.refundTotal = refundTotal;
    }

    public void setRestaurantID(String restaurantID) {
        this.restaurantID = restaurantID;
    }

    public void setScanPrintjson(String scanPrintjson) {
        this.scanPrintjson = scanPrintjson;
    }

    public void setSourceMac(String sourceMac) {
        this.sourceMac = sourceMac;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setSurcharge_id(String surcharge_id) {
        this.surcharge_id = surcharge_id;
    }

    public void setSurcharge_json(String surcharge_json) {
        this.surcharge_json = surcharge_json;
    }

    public void setSurcharge_off_ids(String surcharge_off_ids) {
        this.surcharge_off_ids = surcharge_off_ids;
    }

    public void setSurcharge_price(String surcharge_price) {
        this.surcharge_price = surcharge_price;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public void setTimeArrive(String timeArrive) {
        this.timeArrive = timeArrive;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateFailureNum(String updateFailureNum) {
        this.updateFailureNum = updateFailureNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVoidTime(String voidTime) {
        this.voidTime = voidTime;
    }

    /**
     * 订单状态
     */
    public interface OrderState {
        /**
         * The codes are strings compared with equals, so a value such as "02" does not match "2".
         */
        String COMPLETE = "2";
        String PEND = "1";
        String VOID = "3";//作废
        String HOLD = "0";//挂单
        String REFUND = "5";//退款
        String CLOSE = "6";//关台
        String DELETE = "4";//删单
        String DO = "-1";
    }
}
