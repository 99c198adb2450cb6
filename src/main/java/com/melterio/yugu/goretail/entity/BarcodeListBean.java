/*
 * Plain holder for one barcode entry with its id, name and the item id it points to; every field
 * is a String that starts null and changes only through its setter, with no checks on the value.
 */
package com.melterio.yugu.goretail.entity;

public class BarcodeListBean {

    private String barcode;       //条码
    private String barcode_id;           //条码id
    private String barcode_name;        //所属barcode名称
    /**
     * Links the barcode to an item by id, held as text; nothing here checks that such an item
     * exists.
     */
    private String item_id;     //菜品的Food_Id

    public String getBarcode() {
        return barcode;
    }

    public String getBarcode_id() {
        return barcode_id;
    }

    public String getBarcode_name() {
        return barcode_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBarcode_id(String barcode_id) {
        this.barcode_id = barcode_id;
    }

    public void setBarcode_name(String barcode_name) {
        this.barcode_name = barcode_name;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
