/*
 * Extends the stored food record with what a cart line needs: a state code, promotion data kept as
 * strings, tax fields, variant info and order and void times. The mark methods set the state code,
 * and getItemType hands it back, so an adapter built on MultiItemEntity can choose a row layout
 * for each state. itemTypeInCart, parentCarIDBySplit and isFromDB carry @Column(ignore = true) and
 * exist only in memory, while the other fields declared here are LitePal columns. Static helpers
 * fill in a miscellaneous item and turn TaxRate objects into TaxRateItem rows. The clean methods
 * reset groups of fields to empty strings.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate;
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.calculate.BizCalculate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;

/**
 * 购物车单个产品数据
 */
public class Bt_OrderFoods extends Tb_Foods implements MultiItemEntity, Serializable {

    /**
     * 产品在购物车中的类型，取值见 FoodTypeInCart
     */
    @Column(ignore = true)
    private int itemTypeInCart;

    /**
     * NEW_ADD is 0, the int default, so a new instance already counts as newly added before any
     * mark method runs; notNewAddFood depends on that.
     */
    public void markNewAddFood() {
        this.itemTypeInCart = FoodTypeInCart.NEW_ADD;
    }

    public void markPrepaidFood() {
        this.itemTypeInCart = FoodTypeInCart.PREPAID;
    }

    public void markPrintedFood() {
        this.itemTypeInCart = FoodTypeInCart.PRINTED;
    }

    public void markVoidedFood() {
        this.itemTypeInCart = FoodTypeInCart.VOIDED;
    }

    public void markRefundedFood() {
        this.itemTypeInCart = FoodTypeInCart.REFUNDED;
    }

    public void markTransferredFood() {
        this.itemTypeInCart = FoodTypeInCart.TRANSFERRED;
    }

    public void markDetailFood() {
        this.itemTypeInCart = FoodTypeInCart.DETAIL;
    }


    /**
     * Codes stored in itemTypeInCart. The values are not contiguous (there is no 6), and PREPAID
     * is 1 although it is listed after PRINTED, so compare against the names rather than by order
     * or range.
     */
    public interface FoodTypeInCart {
        int NEW_ADD = 0;
        int PRINTED = 2;
        int PREPAID = 1;
        int VOIDED = 3;
        int REFUNDED = 4;
        int TRANSFERRED = 5;
        int DETAIL = 7;
    }

    /**
     * These promotion strings start as "" both in the object and as the column default, so their
     * getters return "" rather than null for a fresh item.
     */
    @Column(defaultValue = "")
    private String promo_total_price = "";

    @Column(defaultValue = "")
    private String promotion_json = "";

    @Column(defaultValue = "")
    private String promotion_ids = "";

    @Column(defaultValue = "")
    private String selectOptionNum = "";

    @Column(defaultValue = "")
    private String promotion_open_ids = "";

    @Column(defaultValue = "")
    private String promotion_off_ids = "";

    /**
     * cleanPromotionData resets this field along with promotion_ids, promotion_json and
     * promo_total_price. It leaves promotion_open_ids, promotion_off_ids and selectOptionNum
     * unchanged.
     */
    @Column(defaultValue = "")
    private String autoPromotionID = "";

    /**
     * 产品分单自身或者子分单的父级菜单CardID
     */
    @Column(ignore = true)
    private String parentCarIDBySplit = "";

    /**
     * 是否从DB读出数据
     */
    @Column(ignore = true)
    private boolean isFromDB = false;

    /**
     * 该单个产品是否参与会员折扣计算
     * true-参与   false-不参与
     */
    private boolean applyMemberDiscount = true;

    /**
     * Shows only the name, quantity and cart id, all read from inherited getters.
     */
    @Override
    public String toString() {
        return "name = " + getFood_name() + " / num = " + getNum() + " / carId = " + getCarID();
    }

    /**
     * Stored as a plain string with no format checked here; it stays null until set.
     */
    private String orderTime;

    private String voidTime;

    /**
     * food_rate and tax_json are the pair that cleanTaxRateData sets to "".
     */
    private String food_rate;

    private String tax_json;

    /**
     * Unlike the four fields above, variant and variant_price start as "" rather than null.
     */
    private String variant = "";

    private String variant_price = "";

    /**
     * 将税率接口对象转换为 TaxRateItem 列表
     */
    public static List<TaxRateItem> transformTaxDate(List<TaxRate> list) {
        // Always returns a new list, which is empty when the input is null or empty, so callers
        // need no null check.
        List<TaxRateItem> listTax = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TaxRate rate : list) {
                TaxRateItem tax = new TaxRateItem();
                tax.setTax_name(rate.getRate_name());
                // Scales the rate value by 100 into a percentage, so a rate_val of 0.08 gives 8.
                tax.setTax_ptc(BizCalculate.multiplyNotDigital(rate.getRate_val(), "100"));
                // tax_price takes the rate's text field as it stands; no amount is computed here.
                tax.setTax_price(rate.getRate_txt());
                listTax.add(tax);
            }
        }
        return listTax;
    }

    /**
     * Overwrites the given object in place and returns that same instance, turning it into a
     * custom line with no side options.
     */
    public static Bt_OrderFoods setMISCToBt_orderFoods(Bt_OrderFoods bt_orderFoods, String name, String price, int count) {
        // The id is built from the name alone, so two misc items with the same name share one
        // food_id.
        bt_orderFoods.setFood_id("MISC_" + name);
        //是否为称重商品 是1 否0
        bt_orderFoods.setCount_model("0");
        // A sort_num of -1 and a type_id of MISC_TYPE_ID ("-2") give the item sentinel values
        // rather than a real category.
        bt_orderFoods.setSort_num(-1);
        bt_orderFoods.setFood_name(name);
        // The language and restaurant come from the current MMKV settings, so the item takes
        // whichever ones are active when this runs.
        bt_orderFoods.setLang_id(MyMMKVUtils.getLangID());
        bt_orderFoods.setPrice(price);
        //是否有属性组  0无 1有
        bt_orderFoods.setHas_side("0");
        bt_orderFoods.setSide_cate_id("");
        bt_orderFoods.setType_id(Tb_FoodCategorys.MISC_TYPE_ID);
        bt_orderFoods.setRestaurant_id(MyMMKVUtils.getRestaurantId());
        bt_orderFoods.setCashier_name(name);
        bt_orderFoods.setShortcut_code("");
        bt_orderFoods.setKitchen_name(name);
        bt_orderFoods.setFood_type("custom");
        bt_orderFoods.setPackage_food("");
        // The int count is stored as its decimal string, so 3 becomes "3".
        bt_orderFoods.setNum(String.valueOf(count));
        bt_orderFoods.setSide_cate_id("");
        return bt_orderFoods;
    }

    /**
     * Sets the value to "" rather than null, matching the field's initial value.
     */
    public void cleanParentCarIDBySplit(){
        setParentCarIDBySplit("");
    }

    public void cleanTaxRateData() {
        setTax_json("");
        setFood_rate("");
    }

    public void cleanPromotionData(){
        promotion_ids = "";
        promotion_json = "";
        promo_total_price = "";
        autoPromotionID = "";
    }

    public String getAutoPromotionID() {
        return autoPromotionID;
    }

    public String getFood_rate() {
        return food_rate;
    }

    /**
     * Returns the cart state code, which the adapter uses as the view type; with no mark call it
     * is NEW_ADD (0).
     */
    @Override
    public int getItemType() {
        return itemTypeInCart;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getParentCarIDBySplit() {
        return parentCarIDBySplit;
    }

    public String getPromo_total_price() {
        return promo_total_price;
    }

    public String getPromotion_ids() {
        return promotion_ids;
    }

    public String getPromotion_json() {
        return promotion_json;
    }

    public String getPromotion_off_ids() {
        return promotion_off_ids;
    }

    public String getPromotion_open_ids() {
        return promotion_open_ids;
    }

    public String getSelectOptionNum() {
        return selectOptionNum;
    }

    public String getTax_json() {
        return tax_json;
    }

    public String getVariant() {
        return variant;
    }

    public String getVariant_price() {
        return variant_price;
    }

    public String getVoidTime() {
        return voidTime;
    }

    /**
     * 是否从DB读出数据
     */
    public boolean isFromDB() {
        return isFromDB;
    }

    public boolean isApplyMemberDiscount() {
        return applyMemberDiscount;
    }

    /**
     * True for every state other than NEW_ADD, including DETAIL.
     */
    public boolean notNewAddFood() {
        return itemTypeInCart != FoodTypeInCart.NEW_ADD;
    }

    public void setApplyMemberDiscount(boolean applyMemberDiscount) {
        this.applyMemberDiscount = applyMemberDiscount;
    }

    public void setAutoPromotionID(String autoPromotionID) {
        this.autoPromotionID = autoPromotionID;
    }

    public void setFood_rate(String food_rate) {
        this.food_rate = food_rate;
    }

    public void setFromDB(boolean fromDB) {
        isFromDB = fromDB;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setParentCarIDBySplit(String parentCarIDBySplit) {
        this.parentCarIDBySplit = parentCarIDBySplit;
    }

    public void setPromo_total_price(String promo_total_price) {
        this.promo_total_price = promo_total_price;
    }

    public void setPromotion_ids(String promotion_ids) {
        this.promotion_ids = promotion_ids;
    }

    public void setPromotion_json(String promotion_json) {
        this.promotion_json = promotion_json;
    }

    public void setPromotion_off_ids(String promotion_off_ids) {
        this.promotion_off_ids = promotion_off_ids;
    }

    public void setPromotion_open_ids(String promotion_open_ids) {
        this.promotion_open_ids = promotion_open_ids;
    }

    public void setSelectOptionNum(String selectOptionNum) {
        this.selectOptionNum = selectOptionNum;
    }

    public void setTax_json(String tax_json) {
        this.tax_json = tax_json;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVariant_price(String variant_price) {
        this.variant_price = variant_price;
    }

    public void setVoidTime(String voidTime) {
        this.voidTime = voidTime;
    }
}
