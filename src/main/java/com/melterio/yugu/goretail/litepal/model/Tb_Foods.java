/*
 * Food record used as an order line, stored through LitePal: LitePalSupport supplies save and
 * query, while fields marked @Column(ignore = true) stay in memory only. Most flags and quantities
 * are held as strings, and the boolean helpers compare them with fixed codes such as "1". The
 * helpers use "1".equals(...), so a null field reads as false instead of throwing. equals and
 * hashCode look only at food_id, so two rows of the same food with different orderNo or num are
 * equal and collapse to one entry in a HashSet. The nested beans are plain Serializable holders
 * and do not extend LitePalSupport.
 */
package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Tb_Foods extends LitePalSupport implements Serializable {

    @Column(defaultValue = "")
    private String cashier_name="";
    /**
     * isWeightFood treats only "1" as weighed; "0" and any other value count as not weighed.
     */
    private String count_model="0";
    /**
     * isApplyPriceLevel reads "1" as true and anything else, including null, as false.
     */
    @Column(defaultValue = "0")
    private String apply_price_level="0";
    /**
     * Starts at 1 for each new object. It has no annotation, so LitePal stores it as an ordinary
     * column.
     */
    private double unit=1;
    private String food_id="";
    @Column(defaultValue = "")
    private String food_name="";
    private String image="";
    @Column(defaultValue = "")
    private String food_type="";
    /**
     * The initializer is "0" but the schema default is "". Both read as false in hasSide, which
     * accepts only "1", "2" or "3".
     */
    @Column(defaultValue = "")
    private String has_side="0";
    @Column(defaultValue = "")
    private String kitchen_name="";
    /**
     * A new object starts with "1", while a column filled from the schema default holds "", so the
     * two paths give different language values.
     */
    @Column(defaultValue = "")
    private String lang_id="1";
    @Column(defaultValue = "")
    private String package_food="";
    /**
     * Indexed, like orderNo, so queries that filter on it can use the index.
     */
    @Column(defaultValue = "", index = true)
    private String restaurant_id="";
    @Column(defaultValue = "")
    private String shortcut_code="";
    private String bar_code="";
    @Column(defaultValue = "")
    private String side_cate_id="";
    @Column(defaultValue = "")
    private String type_id="";
    /**
     * Stored as text, so callers must parse it before doing arithmetic.
     */
    @Column(defaultValue = "")
    private String price="0";
    @Column(defaultValue = "")
    private String food_cost="0";


    /**
     * Status flags kept as strings with "0" meaning off. No helper in this class reads them, so
     * callers compare the strings themselves.
     */
    @Column(defaultValue = "0")
    private String is_whetherPay="0";
    @Column(defaultValue = "0")
    private String is_delete="0";
    @Column(defaultValue = "0")
    private String is_Print="0";
    @Column(defaultValue = "0")
    private String is_void="0";
    @Column(defaultValue = "0")
    private String is_refund="0";
    @Column(defaultValue = "0")
    private String is_move="0";
    @Column(defaultValue = "0")
    private String is_wastage="0";
    @Column(defaultValue = "0")
    private String side_price="0";

    /**
     * The quantity is text and starts at "1" for a new object, although the schema default is "".
     */
    @Column(defaultValue = "")
    private String num="1";



    @Column(defaultValue = "")
    private String remark="";
    @Column(defaultValue = "")
    private String selectOptionID="";
    @Column(defaultValue = "")
    private String selectOptionText="";
    @Column(defaultValue = "")
    private String selectOptionKitchenText="";

    /**
     * Not saved: it is lost when the row is read back from the database.
     */
    @Column(ignore = true)
    private String type="";


    @Column(defaultValue = "")
    private String carID="";
    @Column(defaultValue = "")
    private String food_bg_color="";
    /**
     * isSoldOut treats only "1" as sold out.
     */
    @Column(defaultValue = "0")
    private String sold_out="0";
    @Column(defaultValue = "", index = true)
    private String orderNo="";
    @Column(defaultValue = "")
    private String moveTableNo="";
    @Column(defaultValue = "")
    private String refundReason="";
    @Column(defaultValue = "")
    private int sort_num;

    /**
     * Not saved, so it exists only on objects built or set in memory.
     */
    @Column(ignore = true)
    private String food_mark_id="";
    /**
     * Meant to be read together with is_modify_price; isCustomPrice reports whether this override
     * applies.
     */
    @Column(defaultValue = "")
    private double modify_price=0;
    /**
     * isCustomPrice is true only when this is exactly 1.
     */
    private int is_modify_price=0;
    /**
     * No annotation, so LitePal persists it as a column. Its default is 0.
     */
    private int addNum;
    /**
     * getFoodUnitType and gOrMl read this code. Example: "3" maps to "ml" and gOrMl is true, while
     * "2" maps to "kg" and gOrMl is false.
     */
    @Column(defaultValue = "0")
    private String unit_type="0";
    @Column(defaultValue = "")
    private String transaction_no="";
    @Column(defaultValue = "")
    private String custom_no="";
    @Column(defaultValue = "")
    private String retail_price="";
    @Column(defaultValue = "")
    private String option_total_price="";
    /**
     * Not saved, so food_side is empty again after a reload.
     */
    @Column(ignore = true)
    private String food_side = "";

    private String sku_code = "";
    private String variant_content = "";
    private String variant_tag_content = "";

    @Column(defaultValue = "")
    private String price_label = "";
    /**
     * isAgeRestriction is true only for "1".
     */
    @Column(defaultValue = "0")
    private String eighteen_prohibitions="0";
    @Column(defaultValue = "")
    private String eighteen_prohibitions_content="";
    @Column(defaultValue = "")
    private String barcode_list = "";

    @Column(defaultValue = "")
    private String receiptArrJson = "";
    /**
     * Row id read and written through getId and setId.
     */
    private long id;
    /**
     * A selection flag kept in memory only. It starts false and is not written to the table.
     */
    @Column(ignore = true)
    private boolean is_select;
    /**
     * isHasVariant is true only when this equals 1.
     */
    private int has_variant;



    /**
     * Identity is food_id alone. Example: two rows with food_id "12" but different orderNo are
     * equal. This object's food_id must be non-null; if the other object's food_id is null, the
     * result is false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj ==null)
            return false;

        if (obj ==this)
            return true;

        if (  !( obj instanceof Tb_Foods) )
            return false;
        Tb_Foods temp = (Tb_Foods)obj;
        return (this.food_id.equals(temp.food_id));
    }

    /**
     * Hashes food_id only, matching equals.
     */
    @Override
    public int hashCode()
    {
        // A null food_id hashes to 0, so hashing never throws.
        return food_id == null ? 0 : food_id.hashCode();
    }
    /**
     * Passing the getter result to "1".equals keeps a null apply_price_level from throwing.
     */
    public boolean isApplyPriceLevel() {
        return "1".equals(getApply_price_level());
    }

    /**
     * Switches on the string. Example: "2" returns "kg", while "0", "" or "5" fall to default and
     * return "unit". A null argument throws NullPointerException, because a Java switch on a null
     * String throws.
     */
    public static String getFoodUnitType(String unitType) {
        switch (unitType) {
            case "1": {
                return "g";
            }
            case "2": {
                return "kg";
            }
            case "3": {
                return "ml";
            }
            case "4": {
                return "L";
            }
            default:{
                return "unit";
            }

        }
    }

    /**
     * True only for 1. Example: 0 or 2 give false, so modify_price is treated as not in force.
     */
    public boolean isCustomPrice() {
        return getIs_modify_price() == 1;
    }

    /**
     * Calls equals on unit_type itself, so unit_type must not be null. It starts as "0", which
     * gives false.
     */
    public boolean gOrMl() {
        return unit_type.equals("1") || unit_type.equals("3");
    }

    /**
     * Three codes count as having sides. The default "0", an empty string and null all give false.
     */
    public boolean hasSide() {
        return "1".equals(getHas_side()) || "2".equals(getHas_side()) || "3".equals(getHas_side());
    }

    /**
     * Example: count_model "1" gives true, and the default "0" gives false.
     */
    public boolean isWeightFood() {
        return "1".equals(getCount_model());
    }

    public boolean isAgeRestriction() {
        return "1".equals(getEighteen_prohibitions());
    }

    /**
     * Null-tolerant like the other flag helpers: null sold_out gives false.
     */
    public boolean isSoldOut(){
        return "1".equals(getSold_out());
    }

    public int getAddNum() {
        return addNum;
    }

    public String getApply_price_level() {
        return apply_price_level;
    }

    public String getBar_code() {
        return bar_code;
    }

    public String getBarcode_list() {
        return barcode_list;
    }

    public String getCarID() {
        return carID;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public String getCount_model() {
        return count_model;
    }

    public String getCustom_no() {
        return custom_no;
    }

    public String getEighteen_prohibitions() {
        return eighteen_prohibitions;
    }

    public String getEighteen_prohibitions_content() {
        return eighteen_prohibitions_content;
    }

    public String getFood_bg_color() {
        return food_bg_color;
    }

    public String getFood_cost() {
        return food_cost;
    }

    public String getFood_id() {
        return food_id;
    }

    public String getFood_mark_id() {
        return food_mark_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getFood_side() {
        return food_side;
    }

    public String getFood_type() {
        return food_type;
    }

    public String getHas_side() {
        return has_side;
    }

    public int getHas_variant() {
        return has_variant;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_Print() {
        return is_Print;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public int getIs_modify_price() {
        return is_modify_price;
    }

    public String getIs_move() {
        return is_move;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public String getIs_void() {
        return is_void;
    }

    public String getIs_wastage() {
        return is_wastage;
    }

    public String getIs_whetherPay() {
        return is_whetherPay;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public String getLang_id() {
        return lang_id;
    }

    public double getModify_price() {
        return modify_price;
    }

    public String getMoveTableNo() {
        return moveTableNo;
    }

    public String getNum() {
        return num;
    }

    public String getOption_total_price() {
        return option_total_price;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPackage_food() {
        return package_food;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_label() {
        return price_label;
    }

    public String getReceiptArrJson() {
        return receiptArrJson;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    /**
     * The getter name differs from the field retail_price. LitePal maps fields, not getters, so
     * the column keeps the field name.
     */
    public String getRetailPrice() {
        return retail_price;
    }

    public String getSelectOptionID() {
        return selectOptionID;
    }

    public String getSelectOptionKitchenText() {
        return selectOptionKitchenText;
    }

    public String getSelectOptionText() {
        return selectOptionText;
    }

    public String getShortcut_code() {
        return shortcut_code;
    }

    public String getSide_cate_id() {
        return side_cate_id;
    }

    public String getSide_price() {
        return side_price;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getSold_out() {
        return sold_out;
    }

    public int getSort_num() {
        return sort_num;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public double getUnit() {
        return unit;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public String getVariant_content() {
        return variant_content;
    }

    public String getVariant_tag_content() {
        return variant_tag_content;
    }

    /**
     * Exact match on 1. Any other int, including 0 and negative values, gives false.
     */
    public boolean isHasVariant() {
        return has_variant == 1;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public void setApply_price_level(String apply_price_level) {
        this.apply_price_level = apply_price_level;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setBarcode_list(String barcode_list) {
        this.barcode_list = barcode_list;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public void setCount_model(String count_model) {
        this.count_model = count_model;
    }

    public void setCustom_no(String custom_no) {
        this.custom_no = custom_no;
    }

    public void setEighteen_prohibitions(String eighteen_prohibitions) {
        this.eighteen_prohibitions = eighteen_prohibitions;
    }

    public void setEighteen_prohibitions_content(String eighteen_prohibitions_content) {
        this.eighteen_prohibitions_content = eighteen_prohibitions_content;
    }

    public void setFood_bg_color(String food_bg_color) {
        this.food_bg_color = food_bg_color;
    }

    public void setFood_cost(String food_cost) {
        this.food_cost = food_cost;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public void setFood_mark_id(String food_mark_id) {
        this.food_mark_id = food_mark_id;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setFood_side(String food_side) {
        this.food_side = food_side;
    }

    public void setFood_type(String food_type) {
        this.food_type = food_type;
    }

    public void setHas_side(String has_side) {
        this.has_side = has_side;
    }

    public void setHas_variant(int has_variant) {
        this.has_variant = has_variant;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_Print(String is_Print) {
        this.is_Print = is_Print;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_modify_price(int is_modify_price) {
        this.is_modify_price = is_modify_price;
    }

    public void setIs_move(String is_move) {
        this.is_move = is_move;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public void setIs_void(String is_void) {
        this.is_void = is_void;
    }

    public void setIs_wastage(String is_wastage) {
        this.is_wastage = is_wastage;
    }

    public void setIs_whetherPay(String is_whetherPay) {
        this.is_whetherPay = is_whetherPay;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public void setModify_price(double modify_price) {
        this.modify_price = modify_price;
    }

    public void setMoveTableNo(String moveTableNo) {
        this.moveTableNo = moveTableNo;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOption_total_price(String option_total_price) {
        this.option_total_price = option_total_price;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackage_food(String package_food) {
        this.package_food = package_food;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
    }

    public void setReceiptArrJson(String receiptArrJson) {
        this.receiptArrJson = receiptArrJson;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    /**
     * Writes the retail_price field even though the setter name is camel case.
     */
    public void setRetailPrice(String retail_price) {
        this.retail_price = retail_price;
    }

    public void setSelectOptionID(String selectOptionID) {
        this.selectOptionID = selectOptionID;
    }

    public void setSelectOptionKitchenText(String selectOptionKitchenText) {
        this.selectOptionKitchenText = selectOptionKitchenText;
    }

    public void setSelectOptionText(String selectOptionText) {
        this.selectOptionText = selectOptionText;
    }

    public void setShortcut_code(String shortcut_code) {
        this.shortcut_code = shortcut_code;
    }

    public void setSide_cate_id(String side_cate_id) {
        this.side_cate_id = side_cate_id;
    }

    public void setSide_price(String side_price) {
        this.side_price = side_price;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public void setSold_out(String sold_out) {
        this.sold_out = sold_out;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public void setVariant_content(String variant_content) {
        this.variant_content = variant_content;
    }

    public void setVariant_tag_content(String variant_tag_content) {
        this.variant_tag_content = variant_tag_content;
    }



    /**
     * Not a LitePalSupport subclass, so LitePal makes no table for it. Implementing Serializable
     * lets it be serialized alongside Tb_Foods. The boxed Integer fields stay null until set, so
     * unboxing them before they are set throws.
     */
    public static class PackageFoodBean implements Serializable{

        private Integer pf_id;
        private String name;
        private String forced_select;
        private String forced_select_num;
        private Integer sort_num;
        private Integer choose_num;
        /**
         * List of FlBean items. It is null until setFl is called.
         */
        private List<FlBean> fl;


        public Integer getPf_id() {
            return pf_id;
        }

        public String getName() {
            return name;
        }

        public String getForced_select() {
            return forced_select;
        }

        public String getForced_select_num() {
            return forced_select_num;
        }

        public Integer getSort_num() {
            return sort_num;
        }

        public Integer getChoose_num() {
            return choose_num;
        }

        public List<FlBean> getFl() {
            return fl;
        }

        public void setPf_id(Integer pf_id) {
            this.pf_id = pf_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setForced_select(String forced_select) {
            this.forced_select = forced_select;
        }

        public void setForced_select_num(String forced_select_num) {
            this.forced_select_num = forced_select_num;
        }

        public void setSort_num(Integer sort_num) {
            this.sort_num = sort_num;
        }

        public void setChoose_num(Integer choose_num) {
            this.choose_num = choose_num;
        }

        public void setFl(List<FlBean> fl) {
            this.fl = fl;
        }

        /**
         * Serializable holder with four values. f_s is a boxed Integer, so it can be null.
         */
        public static class FlBean implements Serializable{

            private String f_id;
            private String f_n;
            private String f_p;
            private Integer f_s;

            public String getF_id() {
                return f_id;
            }

            public String getF_n() {
                return f_n;
            }

            public String getF_p() {
                return f_p;
            }

            public Integer getF_s() {
                return f_s;
            }

            public void setF_id(String f_id) {
                this.f_id = f_id;
            }

            public void setF_n(String f_n) {
                this.f_n = f_n;
            }

            public void setF_p(String f_p) {
                this.f_p = f_p;
            }

            public void setF_s(Integer f_s) {
                this.f_s = f_s;
            }
        }
    }
}
