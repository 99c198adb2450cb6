/*
 * Static facade over the default MMKV store, holding key constants plus typed getters and setters
 * for app settings, session data and printer choices. The shared kv instance is created when the
 * class loads, so MMKV must already be initialized before any member is touched. Getters differ on
 * a missing key: some return "" or a fixed default, while the decodeString(key) calls with no
 * default return null. Callers can also write any key through the generic encode methods or
 * getKv().
 */
package com.melterio.yugu.goretail.utils;

import android.content.SharedPreferences;

import com.melterio.yugu.goretail.litepal.model.Tb_Cashier;
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant;
import com.tencent.mmkv.MMKV;

public class MyMMKVUtils {

    public static final String USE_SANBOX = "use_sanbox";
    public static final String IS_OPEN_SANDBOX = "is_open_sandbox";
    public static final String LANGUAGE = "language";
    public static final String TOKEN = "token";
    public static final String MAC_ADDRESS = "mac";
    public static final String SHOP_ID = "shop_id";
    public static final String CASHIER_NAME = "cashier_name";
    public static final String CASHIER_ID = "cashier_id";
    public static final String RESTAURANT_ID = "restaurant_id";
    public static final String RESTAURANT_NAME = "restaurant_name";
    public static final String LOYALTY_VALUE = "loyalty_value";
    public static final String TAKE_NUMBER_MARK = "take_number_mark";
    public static final String TAKE_START_NUM = "take_start_num";
    public static final String TAKE_OLD_NUM = "take_old_num";
    public static final String TAKE_DATE = "take_date";
    public static final String EQUIPMENT_NO = "equipment_no";

    public static final String LOG_UPLOAD_TIME = "log_upload_time";
    public static final String LOG_UPLOAD_FILE_NAME = "log_upload_file_name";

    //收据打印机配置
    public static final String PRINT_SHOUJU = "print_shouju";
    //菜品打印机配置
    public static final String PRINT_KITCHEN = "print_kitchen";
    //发单打印机配置
    public static final String SENT_PRINT_KITCHEN = "sent_print_kitchen";
    //通知打印机配置
    public static final String TONGZHI_KITCHEN = "tongzhi_kitchen";
    //复制url
    public static final String SHOP_URL = "shop_url";
    //店铺信息。
    public static final String SHOP_INFO = "shop_info";
    //员工信息。
    public static final String CASHIER_LIST = "cashier_list";
    //餐厅信息。
    public static final String RESTAURANT_INFO = "restaurant_info";
    public static final String SHOP_NAME = "shop_name";
    //复制账号
    public static final String SHOP_ACCOUNT = "shop_account";
    //复制密码
    public static final String SHOP_PASSWORD = "shop_password";

    //选择是否创建餐厅
    public static final String CREATE_RESTAURANT = "create_restaurant";
    //选择登陆的餐厅
    public static final String SELECT_RESTAURANT_ID = "select_restaurant_id";

    //用于记录设备当前是否已经配置
    public static final String SHOP_PEIZHI_STATUS = "peizhi";

    //餐厅启动更新标签标识
    public static final String UPDATE_FOOD_STATUS = "update_food_status";

    //画布版本
    public static final String CANVAS_VERSION = "canvas_version";

    //电子秤品牌型号
    public static final String SCALE_BRAND = "scale_brand";

    /**
     * Created in the static initializer, and the one instance every method here reads and writes.
     */
    public static MMKV kv = MMKV.defaultMMKV();

    //从原来的SP导入到MMKV
    public static void importOldData(SharedPreferences oldPrefs) {
        // Copies every entry from the old preferences into MMKV under the same keys.
        kv.importFromSharedPreferences(oldPrefs);
        // Clearing the old file afterwards means a later call has nothing to import and cannot
        // overwrite newer MMKV values. apply() writes asynchronously.
        oldPrefs.edit().clear().apply();
    }

    public static void setScaleBrand(String brand) {
        kv.encode(SCALE_BRAND, brand);
    }

    public static String getScaleBrand() {
        // Returns "1" when no brand was ever stored.
        return kv.decodeString(SCALE_BRAND, "1");
    }

    /**
     * 设置画布版本
     */
    public static void setCanvasVersion(String version) {
        kv.encode(CANVAS_VERSION, version);
    }

    /**
     * 获取画布版本
     */
    public static String getCanvasVersion() {
        // Returns null, not "", when no version was stored.
        return kv.decodeString(CANVAS_VERSION);
    }

    public static void encodeString(String key, String value) {
        kv.encode(key, value);
    }

    public static void encodeBool(String key, boolean value) {
        kv.encode(key, value);
    }

    public static void encodeInt(String key, int value) {
        kv.encode(key, value);
    }

    public static String getDecodeString(String key) {
        // Returns "" for a missing key, unlike the null from the getters that call decodeString
        // without a default.
        return kv.decodeString(key, "");
    }

    public static void cleanLog() {
        // Writes "" instead of removing the key, so getLogUploadFileName returns "" either way.
        kv.encode(LOG_UPLOAD_FILE_NAME, "");
    }

    public static void cleanRestaurant() {
        // The three keys are overwritten with "" and "0" rather than removed; "0" is stored as a
        // string.
        kv.encode(RESTAURANT_ID, "");
        kv.encode(RESTAURANT_NAME, "");
        kv.encode(SHOP_PEIZHI_STATUS, "0");
    }

    //en-1/zh-2
    public static String getLangID() {
        // getLanguage never returns null for a missing key because it defaults to "en". "en" maps
        // to "1", "zh" to "2", and every other code, such as "fr", to "1".
        String lang = getLanguage();
        switch (lang) {
            case LanguageUtil.ENGLISH:
                return "1";
            case LanguageUtil.SIMPLIFIED_CHINESE:
                return "2";
        }
        return "1";
    }

    public static String getLanguage() {
        return kv.decodeString(LANGUAGE, LanguageUtil.ENGLISH);
    }

    public static String getToken() {
        return kv.decodeString(TOKEN, "");
    }

    public static String getMacAddress() {
        return kv.decodeString(MAC_ADDRESS, "");
    }

    public static String getShopId() {
        // Returns null when no shop id was stored.
        return kv.decodeString(SHOP_ID);
    }

    public static String getUseSanbox() {
        return kv.decodeString(USE_SANBOX, "0");
    }

    public static String getIsOpenSandbox() {
        return kv.decodeString(IS_OPEN_SANDBOX, "0");
    }

    public static String getCashierName() {
        return kv.decodeString(CASHIER_NAME, "");
    }

    public static String getCashierId() {
        return kv.decodeString(CASHIER_ID);
    }

    public static void setMacAddress(String macAddress) {
        kv.encode(MAC_ADDRESS, macAddress);
    }

    public static void setRestaurant(Tb_Restaurant tbRestaurant) {
        // The id and name are stored as two separate writes from the given restaurant.
        kv.encode(RESTAURANT_ID, tbRestaurant.getRestaurant_id());
        kv.encode(RESTAURANT_NAME, tbRestaurant.getRestaurant_name());
    }

    public static void setCashier(Tb_Cashier tbCashier) {
        kv.encode(CASHIER_ID, tbCashier.getCashier_id());
        // The first and last names joined with no separator, such as "Ann" + "Lee" giving
        // "AnnLee", are passed to getNotNullValue as the alternative to the cashier name.
        kv.encode(CASHIER_NAME, StringUtils.getNotNullValue(tbCashier.getCashier_name(), (tbCashier.getFirst_name() + tbCashier.getLast_name())));
    }

    public static String getRestaurantId() {
        return kv.decodeString(RESTAURANT_ID, "");
    }

    /**
     * The account whose foods a barcode or SKU code must be unique in. Foods are stored per
     * restaurant_id, so this is the current restaurant id.
     */
    public static String getRestaurantAccount() {
        return getRestaurantId();
    }


    public static String getLogUploadTime() {
        return kv.decodeString(LOG_UPLOAD_TIME, "");
    }

    public static String getLogUploadFileName() {
        return kv.decodeString(LOG_UPLOAD_FILE_NAME, "");
    }

    public static String getLoyaltyValue() {
        return kv.decodeString(LOYALTY_VALUE, "0");
    }

    public static String getRestaurantName() {
        return kv.decodeString(RESTAURANT_NAME, "");
    }

    public static void setRestaurantName(String name) {
        kv.encode(RESTAURANT_NAME, name);
    }

    public static String getTakeNumberMark() {
        return kv.decodeString(TAKE_NUMBER_MARK);
    }

    public static int getTakeStartNum() {
        // decodeInt returns 0 for a missing key.
        return kv.decodeInt(TAKE_START_NUM);
    }


    public static int getTakeOldNum() {
        return kv.decodeInt(TAKE_OLD_NUM);
    }

    public static void setTakeOldNum(int num) {
        kv.encode(TAKE_OLD_NUM, num);
    }

    public static String getTakeDate() {
        return kv.decodeString(TAKE_DATE, "");
    }

    public static void setTakeDate() {
        // Stores today's date string from MyTimeUtils, which callers can compare with getTakeDate.
        kv.encode(TAKE_DATE, MyTimeUtils.getTodayString());
    }


    public static String getEquipmentNo() {
        // Returns null when no equipment number was stored.
        return kv.decodeString(EQUIPMENT_NO);
    }

    public static void setEquipmentNo(String equipmentNo) {
        kv.encode(EQUIPMENT_NO, equipmentNo);
    }



    /**
     * 收据打印机配置
     */
    public static void setPrintShouju(int printerId) {
        kv.encode(PRINT_SHOUJU, printerId);
    }

    /**
     * 收据打印机配置
     */
    public static int getPrintShouju() {
        // Returns 1 when no receipt printer was saved.
        return kv.decodeInt(PRINT_SHOUJU, 1);
    }

    /**
     * 厨房打印机配置
     */
    public static void setPrintKitchen(int pritnerId) {
        kv.encode(PRINT_KITCHEN, pritnerId);
    }

    /**
     * 厨房打印机配置
     */
    public static int getPrintKitchen() {
        // Returns 2 when no kitchen printer was saved.
        return kv.decodeInt(PRINT_KITCHEN, 2);
    }

    /**
     * 发单打印机配置
     */
    public static void setSentPrintKitchen(int PrintId) {
        kv.encode(SENT_PRINT_KITCHEN, PrintId);
    }

    /**
     * 发单打印机配置
     */
    public static int getSentPrintKitchen() {
        // Returns 0 when unset, unlike the other printer getters.
        return kv.decodeInt(SENT_PRINT_KITCHEN, 0);
    }

    /**
     * 关联的通知打印机配置
     */
    public static void setTongzhiKitchen(int PrintId) {
        kv.encode(TONGZHI_KITCHEN, PrintId);
    }

    /**
     * 关联的通知打印机配置
     */
    public static int getTongzhiKitchen() {
        // Returns 2 when unset, the same default as getPrintKitchen.
        return kv.decodeInt(TONGZHI_KITCHEN, 2);
    }

    /**
     * 获取url
     */
    public static String getShopUrl() {
        // Returns null when no url was stored.
        return kv.decodeString(SHOP_URL);
    }

    /**
     * 获取店铺账号
     */
    public static String getShopAccount() {
        return kv.decodeString(SHOP_ACCOUNT, "");
    }

    public static String getShopPassword() {
        return kv.decodeString(SHOP_PASSWORD, "");
    }

    public static boolean getCreateRestaurant() {
        // Returns false when the flag was never set.
        return kv.decodeBool(CREATE_RESTAURANT, false);
    }

    public static void setSelectRestaurantId(String restaurant_id) {
        kv.encode(SELECT_RESTAURANT_ID, restaurant_id);
    }

    public static String getSelectRestaurantId() {
        return kv.decodeString(SELECT_RESTAURANT_ID, "");
    }

    public static int getUpdateFoodStatus() {
        // getInt is the SharedPreferences-style call and reads the same value as decodeInt; it
        // returns 0 when the key is missing.
        return kv.getInt(UPDATE_FOOD_STATUS, 0);
    }

    public static MMKV getKv() {
        // Exposes the shared instance, so writes through it go to the same store the helpers above
        // read.
        return kv;
    }
}
