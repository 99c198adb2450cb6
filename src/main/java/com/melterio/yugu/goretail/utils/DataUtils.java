/*
 * Static LitePal queries for the point-of-sale tables: side dishes, orders, order foods,
 * transactions, printers and invoices. Most queries are scoped to the restaurant id stored through
 * MyMMKVUtils, and several also use its language id. Methods that take optional filters build a
 * where clause and a parallel argument list side by side, then join them with buildConditions, so
 * every "?" must get its argument in the same order. A date string becomes an inclusive range from
 * 0:00:00 to 23:59:59 of that day in milliseconds via MyTimeUtils.
 */
package com.melterio.yugu.goretail.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean;
import com.melterio.yugu.goretail.http.HttpRequst;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant;
import com.melterio.yugu.goretail.litepal.model.Tb_Sides;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.litepal.model.Tb_invoice;
import com.xuexiang.xaop.annotation.IOThread;
import com.xuexiang.xaop.enums.ThreadType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DataUtils {

    public static List<Tb_Sides> getFoodSide(String mCateID) {
        // One trailing comma is dropped first, so "3,5," yields the ids "3" and "5". An empty
        // string still yields one placeholder, bound to "".
        String strId = mCateID.endsWith(",") ? mCateID.substring(0, mCateID.length() - 1) : mCateID;
        List<Tb_Sides> mSidesList = new ArrayList<>();
        List<String> args = new ArrayList<>();
        StringBuilder placeholders = new StringBuilder();
        // One "?" is added per id and the ids are trimmed: for "3, 5" the clause gets "in(?,?)"
        // with arguments "3" and "5", followed by the language and restaurant ids.
        for (String id : strId.split(",")) {
            if (placeholders.length() > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            args.add(id.trim());
        }
        args.add(MyMMKVUtils.getLangID());
        args.add(MyMMKVUtils.getRestaurantId());
        List<Tb_Sides> tempSidesList = LitePal.where(buildConditions("cate_id in(" + placeholders + ") and lang_id = ? and restaurant_id = ?", args)).find(Tb_Sides.class);
        mSidesList.addAll(tempSidesList);
        return mSidesList;
    }

    public static List<Tb_Restaurant> getRestaurantList(String shop_id) {

        // Filtered only by shop_id, with no restaurant scope.
        List<Tb_Restaurant> list = LitePal.where("shop_id = ?", shop_id).find(Tb_Restaurant.class);

        return list;
    }

    /**
     * 获取订单列表
     */
    @IOThread(ThreadType.Single)
    public static List<Tb_OrderList> getOrderList(String strStatus, String orderType, String strDate, String Search) {
        List<Tb_OrderList> mList = new ArrayList<>();
        // The range bounds are computed only when a date is given. Otherwise they stay empty and
        // are never added as arguments.
        String strDateStart = TextUtils.isEmpty(strDate) ? "" : String.valueOf(MyTimeUtils.string2Millis(strDate + " 0:00:00"));
        String strDateEnd = TextUtils.isEmpty(strDate) ? "" : String.valueOf(MyTimeUtils.string2Millis(strDate + " 23:59:59"));
        StringBuffer buffer = new StringBuffer();
        List<String> args = new ArrayList<>();
        buffer.append("orderStatus = ? and restaurantID = ?");
        args.add(strStatus);
        args.add(MyMMKVUtils.getRestaurantId());
        if (!TextUtils.isEmpty(strDate)) {
            // strStatus must not be null. Status "2" filters and sorts on invoiceTime, while every
            // other status uses orderTime.
            if (strStatus.equals("2")) {
                buffer.append(" and invoiceTime >= ? and invoiceTime <= ?");
            } else {
                buffer.append(" and orderTime >= ? and orderTime <= ?");
            }
            args.add(strDateStart);
            args.add(strDateEnd);
        }
        if (!TextUtils.isEmpty(orderType)) {
            buffer.append(" and orderType = ?");
            args.add(orderType);
        }
        if (!TextUtils.isEmpty(Search)) {
            // The search text fills three LIKE placeholders, so it is added three times. Any % or
            // _ inside it acts as a wildcard.
            buffer.append(" and (customTableNo like ? or tableNo like ? or user_name like ?)");
            args.add("%" + Search + "%");
            args.add("%" + Search + "%");
            args.add("%" + Search + "%");
        }
        if (strStatus.equals("2")) {
            mList.addAll(LitePal.where(buildConditions(buffer.toString(), args)).order("invoiceTime desc").find(Tb_OrderList.class));
        } else {
            mList.addAll(LitePal.where(buildConditions(buffer.toString(), args)).order("orderTime desc").find(Tb_OrderList.class));
        }

        return mList;
    }

    public static List<Tb_OrderList> getCompleOrderList(String status, String orderType, String strDate, String Search) {
        List<Tb_OrderList> mList = new ArrayList<>();
        String strDateStart = TextUtils.isEmpty(strDate) ? "" : String.valueOf(MyTimeUtils.string2Millis(strDate + " 0:00:00"));
        String strDateEnd = TextUtils.isEmpty(strDate) ? "" : String.valueOf(MyTimeUtils.string2Millis(strDate + " 23:59:59"));
        StringBuffer buffer = new StringBuffer();
        List<String> args = new ArrayList<>();
        buffer.append("orderStatus = ? and restaurantID = ?");
        args.add(status);
        args.add(MyMMKVUtils.getRestaurantId());
        if (!TextUtils.isEmpty(strDate)) {
            // Unlike getOrderList, the date filter and the sort always use invoiceTime, whatever
            // the status.
            buffer.append(" and invoiceTime >= ? and invoiceTime <= ?");
            args.add(strDateStart);
            args.add(strDateEnd);
        }
        if (!TextUtils.isEmpty(orderType)) {
            buffer.append(" and orderType = ?");
            args.add(orderType);
        }
        if (!TextUtils.isEmpty(Search)) {
            buffer.append(" and (customTableNo like ? or tableNo like ? or user_name like ?)");
            args.add("%" + Search + "%");
            args.add("%" + Search + "%");
            args.add("%" + Search + "%");
        }
        mList.addAll(LitePal.where(buildConditions(buffer.toString(), args)).order("invoiceTime desc").find(Tb_OrderList.class));
        return mList;
    }

    public static List<Tb_OrderList> getOrderPendingList() {
        List<Tb_OrderList> mList = new ArrayList<>();
        // Returns orders of status "1" or "6" for the current restaurant, newest first.
        List<Tb_OrderList> tempList = LitePal.where("(orderStatus = ? or orderStatus = ? )and restaurantID =?", "1", "6", MyMMKVUtils.getRestaurantId()).order("orderTime desc").find(Tb_OrderList.class);
        mList.addAll(tempList);
        return mList;
    }

    public static List<Tb_Transaction> getTransactionList(String status, String strDate, String Search) {
        String strDateStart = TextUtils.isEmpty(strDate) ? "" : String.valueOf(MyTimeUtils.string2Millis(strDate + " 0:00:00"));
        String strDateEnd = TextUtils.isEmpty(strDate) ? "" : String.valueOf(MyTimeUtils.string2Millis(strDate + " 23:59:59"));
        List<Tb_Transaction> mList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        List<String> args = new ArrayList<>();
        buffer.append("restaurantID = ?");
        args.add(MyMMKVUtils.getRestaurantId());
        if (!TextUtils.isEmpty(strDate)) {
            buffer.append(" and payTime >= ? and payTime <= ?");
            args.add(strDateStart);
            args.add(strDateEnd);
        }
        if (!TextUtils.isEmpty(status)) {
            buffer.append(" and orderPayType = ?");
            args.add(status);
        }
        // These fixed conditions come after the optional status filter but before the search
        // clause, so the arguments still line up with their placeholders.
        buffer.append(" and is_delete = 0 and is_DiscountOrCash <> 3");
        if (!TextUtils.isEmpty(Search)) {
            buffer.append(" and (customTableNo like ? or tableNo like ?)");
            args.add("%" + Search + "%");
            args.add("%" + Search + "%");
        }
        List<Tb_Transaction> strList = LitePal.where(buildConditions(buffer.toString(), args)).order("payTime desc").find(Tb_Transaction.class);
        mList.addAll(strList);

        return mList;
    }

    public static List<Tb_OrderList> getOrderTableNoSize(String Table) {
        List<Tb_OrderList> tempList = new ArrayList<>();
        // The time range comes from MyTimeUtils.getTimesmorning and getTimesnight, inlined as text
        // rather than bound.
        Object[] strings = {String.valueOf(MyTimeUtils.getTimesmorning()), String.valueOf(MyTimeUtils.getTimesnight())};
        // Single quotes are doubled so the table value can sit inside a quoted SQL literal: O'Neil
        // becomes 'O''Neil'. A null Table becomes the text "null".
        String safeTable = String.valueOf(Table).replace("'", "''");
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.format("restaurantID = %s", MyMMKVUtils.getRestaurantId()));
        buffer.append(String.format(" and orderTime >= %s and orderTime <= %s", strings));
        buffer.append(" and (orderStatus = 0 or orderStatus = 1)");
        buffer.append(String.format(" and (tableNo = %s or customTableNo = %s)", "'" + safeTable + "'", "'" + safeTable + "'"));
        // Only the tableNo column is loaded, so every other field of the returned rows is left at
        // its default. The list size is the count of open orders (status 0 or 1) on that table
        // within the time range.
        tempList.addAll(LitePal.select("tableNo").where(buffer.toString()).order("orderTime desc").find(Tb_OrderList.class));
        return tempList;
    }

    public static List<Bt_OrderFoods> getOrderFoods(String orderNo) {
        List<Bt_OrderFoods> bt_orderFoods = new ArrayList<>();
        bt_orderFoods.addAll(LitePal.where("restaurant_id = ? and orderNo = ?", MyMMKVUtils.getRestaurantId(), orderNo).find(Bt_OrderFoods.class));

        return bt_orderFoods;
    }

    public static Tb_OrderList getOrderListInfo(String orderno) {
        Tb_OrderList orderList = new Tb_OrderList();
        // findFirst gives null when no order matches.
        orderList = LitePal.where("restaurantID = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).findFirst(Tb_OrderList.class);
        return orderList;
    }

    public static OrderDetailsInfoBean getOrderDetailsInfoWithOutVoid(String orderno) {
        OrderDetailsInfoBean detalsInfo = new OrderDetailsInfoBean();
        detalsInfo.setTb_orderList(LitePal.where("restaurantID = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).findFirst(Tb_OrderList.class));

        // Leaves out foods marked void or moved.
        detalsInfo.setTb_foods(LitePal.where("restaurant_id = ? and orderNo=? and is_void = '0' and is_move = '0'", MyMMKVUtils.getRestaurantId(), orderno).find(Bt_OrderFoods.class));
        return detalsInfo;
    }
    public static OrderDetailsInfoBean getOrderDetailsInfo(String orderno) {
        OrderDetailsInfoBean detalsInfo = new OrderDetailsInfoBean();
        detalsInfo.setTb_orderList(LitePal.where("restaurantID = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).findFirst(Tb_OrderList.class));

        detalsInfo.setTb_foods(LitePal.where("restaurant_id = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).find(Bt_OrderFoods.class));
        return detalsInfo;
    }
    public static OrderDetailsInfoBean getPayOrderDetailsInfo(String orderno) {
        OrderDetailsInfoBean detalsInfo = new OrderDetailsInfoBean();
        detalsInfo.setTb_orderList(LitePal.where("restaurantID = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).findFirst(Tb_OrderList.class));
        detalsInfo.setTb_foods(LitePal.where("restaurant_id = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).find(Bt_OrderFoods.class));
        return detalsInfo;
    }

    public static OrderDetailsInfoBean getPrintOrderDetailsInfo(String orderno) {
        OrderDetailsInfoBean detalsInfo = new OrderDetailsInfoBean();
        detalsInfo.setTb_orderList(LitePal.where("restaurantID = ? and orderNo= ?", MyMMKVUtils.getRestaurantId(), orderno).findFirst(Tb_OrderList.class));
        // For printing, foods that are void, refunded, moved or deleted are all left out.
        detalsInfo.setTb_foods(LitePal.where("restaurant_id = ? and orderNo= ? and is_void = '0' and is_refund = '0' and is_move = '0' and is_delete = '0'", MyMMKVUtils.getRestaurantId(), orderno).find(Bt_OrderFoods.class));
        return detalsInfo;
    }

    public static OrderDetailsInfoBean getOrderDetailsInfo2(String orderno) {
        OrderDetailsInfoBean detalsInfo = new OrderDetailsInfoBean();
        detalsInfo.setTb_orderList(LitePal.where("restaurantID = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).findFirst(Tb_OrderList.class));
        // The order must exist, because the foods are attached to the loaded order object itself
        // rather than to the bean.
        detalsInfo.getTb_orderList().setBt_orderFoods(LitePal.where("restaurant_id = ? and orderNo=?", MyMMKVUtils.getRestaurantId(), orderno).find(Bt_OrderFoods.class));
        return detalsInfo;
    }

    public static void deleteOrderFoodWithOrderNo(String orderno) {
        // Deletes by order number alone, across every restaurant.
        LitePal.deleteAll(Bt_OrderFoods.class, new String[]{"orderNo = ?", orderno});
    }

    public static List<Tb_Transaction> getPayTransactionList(String orderno) {
        List<Tb_Transaction> transactionList = new ArrayList<>();
        transactionList.addAll(LitePal.where("restaurantID = ? and orderNo = ? and is_delete = '0'", MyMMKVUtils.getRestaurantId(), orderno).find(Tb_Transaction.class));

        return transactionList;
    }

    public static boolean havePayTransactionWithOrder(String orderno) {
        return LitePal.where("restaurantID = ? and orderNo = ? and is_delete = '0'", MyMMKVUtils.getRestaurantId(), orderno).find(Tb_Transaction.class).size() > 0;
    }

    public static List<Tb_Transaction> getPayTransactionList(String orderno, boolean isDiscount) {
        List<Tb_Transaction> transactionList = new ArrayList<>();
        // With isDiscount only rows with is_DiscountOrCash '2' are returned, otherwise every
        // non-deleted row except those.
        String str = isDiscount ? " and is_DiscountOrCash = '2'" : " and is_DiscountOrCash <> 2";
        transactionList.addAll(LitePal.where("restaurantID = ? and orderNo = ? and is_delete = '0'".concat(str), MyMMKVUtils.getRestaurantId(), orderno).find(Tb_Transaction.class));

        return transactionList;
    }

    public static List<Tb_Transaction> getPayTransactionListAll(String orderno) {
        List<Tb_Transaction> transactionList = new ArrayList<>();
        // Unlike getPayTransactionList, deleted rows are included.
        transactionList.addAll(LitePal.where("restaurantID = ? and orderNo = ?", MyMMKVUtils.getRestaurantId(), orderno).find(Tb_Transaction.class));

        return transactionList;
    }

    public static String getDiscountPrice(String orderno) {

        try {
            List<Tb_Transaction> transactionList = new ArrayList<>();
            transactionList.addAll(LitePal.where("restaurantID = ? and orderNo = ? and is_delete = '0' and orderPayType = 3", MyMMKVUtils.getRestaurantId(), orderno).find(Tb_Transaction.class));
            String price = "0.00";
            // Payments are summed without rounding: "0.00" + "5.5" + "1.25" gives "6.75". With no
            // rows the result stays "0.00".
            for (int i = 0; i < transactionList.size(); i++) {
                price = Arith.addStr(price, transactionList.get(i).getPayPrice());
            }
            return price;
        } catch (Exception e) {
            // Any failure, such as a payPrice that will not parse, gives "0" rather than a partial
            // sum.
            return "0";
        }

    }


    /**
     * Copies each cursor row into a new instance of _class, which needs an accessible no-argument
     * constructor. Each declared field is filled from the column whose name is the field's name in
     * lower case.
     */
    public static ArrayList cursorToList(Cursor cursor, Class _class) {
        try {
            ArrayList list = new ArrayList();
            Field[] fields = _class.getDeclaredFields();
            while (cursor.moveToNext()) {
                Object obj = _class.newInstance();
                for (Field f : fields) {
                    f.setAccessible(true);
                    String fieldName = f.getName().toLowerCase();//列名需与字段名的小写形式一致
                    Class<?> classType = f.getType();
                    int columnIndex = cursor.getColumnIndex(fieldName);
                    Object value = null;
                    // Only String, int, long and boolean fields are read; other types are assigned
                    // null. For primitives such as double, that assignment throws and sends
                    // control to the catch.
                    switch (classType.getSimpleName()) {
                        case "String":
                            value = cursor.getString(columnIndex);
                            break;
                        case "int":
                            value = cursor.getInt(columnIndex);
                            break;
                        case "long":
                            value = cursor.getLong(columnIndex);
                            break;
                        case "boolean":
                            value = (cursor.getInt(columnIndex) != 0);
                            break;
                    }

                    f.set(obj, value);
                }
                list.add(obj);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Tb_Printer> getPrinterList(){
        List<Tb_Printer> mList = new ArrayList<>();
        List<Tb_Printer> tempList = LitePal.where("restaurant_id = ?", MyMMKVUtils.getRestaurantId()).find(Tb_Printer.class);
        return tempList;

    }
    public static Tb_Printer getPrinterByID(long id){
        // Looked up by id alone, without a restaurant check.
        return LitePal.where("id = ?", String.valueOf(id)).findFirst(Tb_Printer.class);
    }

    public static List<Tb_invoice> getInvoiceList(){
        List<Tb_invoice> mList = new ArrayList<>();
        List<Tb_invoice> tempList = LitePal.where("restaurant_id = ?", MyMMKVUtils.getRestaurantId()).find(Tb_invoice.class);
        return tempList;
    }
    public static String requestInvoice(){
        // When fewer than five invoices are stored locally, HttpRequst.getInvoiceList is called
        // before one is taken.
        if(getInvoiceList().size() < 5){
            HttpRequst.getInvoiceList();
        }
        String strInvoice = "";
        Tb_invoice invoice = LitePal.where("restaurant_id = ?", MyMMKVUtils.getRestaurantId()).findFirst(Tb_invoice.class);
        if(invoice != null) {
            // The row is deleted so the same invoice number is not handed out twice. The number is
            // then read from the object already in memory. With no stored invoice the result is
            // "".
            invoice.delete();
            strInvoice = invoice.getInvoice_no();
        }
        return strInvoice;
    }


    public static int changeCart(ContentValues values,long positionID) {
        // Updates the Tb_OrderList row whose id is positionID with the given column values and
        // returns how many rows changed.
        return LitePal.update(Tb_OrderList.class,values,positionID);
    }

    private static String[] buildConditions(String clause, List<String> args) {
        // Produces LitePal's where arguments: the clause first, then each argument in order. For
        // example, "a = ? and b = ?" with ["1", "2"] gives ["a = ? and b = ?", "1", "2"].
        String[] conditions = new String[args.size() + 1];
        conditions[0] = clause;
        for (int i = 0; i < args.size(); i++) {
            conditions[i + 1] = args.get(i);
        }
        return conditions;
    }



}
