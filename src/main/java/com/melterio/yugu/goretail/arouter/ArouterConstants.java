/*
 * Holds the string paths handed to ARouter to open screens, as ArouterUtils does with build(path).
 * A path resolves only if it equals, character for character, the path a target declares. ARouter
 * takes the first segment as the route group, so most paths here fall in group "ui" and the rest
 * in "demo". The comments group constants by module, but the group segment ignores those modules:
 * login, menu, store-management and service screens all share "/ui/". Only the string values
 * matter at runtime, so a constant's name can differ from the screen named in its path.
 */
package com.melterio.yugu.goretail.arouter;

public class ArouterConstants {
    //goretail模块
    public static final String AC_HOME = "/ui/HomeActivity";
    /**
     * The last segment is lower-case, and route lookup is by exact string, so the target must
     * declare "/ui/splash" in the same case.
     */
    public static final String AC_SPLASH = "/ui/splash";
    //login模块
    public static final String AC_SHOPLOGIN = "/ui/ShopLogin";
    public static final String AC_SEND_CODE = "/ui/SendCodeActivity";
    public static final String AC_FORGOT_PASSWORD_ACTIVITY = "/ui/ForgotPasswordActivity";
    public static final String AC_YANZHENG = "/ui/YanzhengActivity";

    /**
     * From here to AC_TEST the first segment is "demo", so these routes form a separate ARouter
     * group, loaded on the first navigation into it rather than with the "ui" routes.
     */
    public static final String AC_WEB = "/demo/easyweb";
    public static final String AC_BAIDUMAP = "/demo/baiduMap";
    public static final String AC_SCAN = "/demo/scan";
    public static final String AC_NET = "/demo/NetAc";

    public static final String AC_SELECT = "/demo/select";
    public static final String AC_SHANGPIN = "/demo/shangpin";

    /**
     * Three segments, yet the group is still "demo", the first one; the inner "ui" is just part of
     * the path.
     */
    public static final String AC_PRINTDEMO = "/demo/ui/PrintDemo";
    public static final String AC_TUPIANSELECT = "/demo/ui/tupianSelect";
    public static final String AC_TESTOBJECTBOX = "/demo/ui/testObjectBox";
    public static final String AC_TEST = "/demo/test";
    // service模块 app设置页面
    public static final String AC_SETTING = "/ui/SettingActivity";
    //系统设置页面
    public static final String AC_PREFERENCES = "/ui/PreferencesActivity";

    public static final String AC_PERSONALISE_SET_ACTIVITY = "/ui/PersonaliseSetActivity";
    //  点击员工-切换用户页面
    public static final String AC_CHOOSE_RESTAURANT = "/ui/ChooseRestaurant";
    /**
     * This is a second, distinct path beside AC_CHOOSE_RESTAURANT, so the two are not
     * interchangeable; each opens whatever target declares its own string.
     */
    public static final String AC_CHOOSE_RESTAURANT_2 = "/ui/ChooseRestaurant2";
    /**
     * The path ends in SwipeSettingActivity though the name says SET; match targets by the string,
     * not the constant name.
     */
    public static final String AC_SWIPE_SET = "/ui/SwipeSettingActivity";
    public static final String AC_SWIPE_ACTIVITY = "/ui/SwipeActivity";
    public static final String AC_END_SHIFT = "/ui/EndShiftActivity";
    public static final String AC_SOLD_NOTE = "/ui/SoldNoteActivity";
    public static final String AC_FEEDBACK = "/ui/FeedbackActivity";
    public static final String AC_MAP_ACTIVITY = "/ui/MapActivity";
    // 打卡模块
    public static final String AC_CLOCK = "/ui/ClockActivity";
    public static final String AC_DRAWER_HISTORY = "/ui/DrawerHistoryActivity";
    /**
     * The name says CASH_RECORD, but the path names CashInOutActivity.
     */
    public static final String AC_CASH_RECORD = "/ui/CashInOutActivity";
    public static final String AC_CASH_MANAGEMENT = "/ui/CashManagementActivity";
    //menu模块
    //  menu菜单模块
    public static final String AC_MENU_MANAGER = "/ui/MenuManagerActivity";
    public static final String AC_NORMAL_MENU_MANAGER = "/ui/NormalMenuManagerActivity";
    //  assignCategory界面
    public static final String AC_SIDE_LIST_ACTIVITY = "/ui/SideListActivity";
    //    菜单页面
    public static final String AC_PRODUCT_MULTI_CHOSE_ACTIVITY = "/ui/ProductMultiChoseActivity";
    //   菜品 variant界面
    public static final String AC_VARIANT_CONFIRM = "/ui/VariantConfirmActivity";
    /**
     * The path carries a Side prefix that the constant name lacks.
     */
    public static final String AC_CATEGORIES_SELECT_ACTIVITY = "/ui/SideCategoriesSelectActivity";
    //梯地类别 TabsManager
    public static final String AC_TABS_MANAGER = "/ui/TabsManagerActivity";
    public static final String AC_GUADANLIST = "/ui/GuadanListActivity";
    /**
     * The _2 suffix is part of the path, so the target's declared path must carry it too; the same
     * holds for the next two constants.
     */
    public static final String AC_ONLINE_ORDER_2 = "/ui/OnlineOrderActivity_2";
    public static final String AC_TABLE_CREATE_ORDER_2 = "/ui/TableCreateOrderActivity_2";
    public static final String AC_PAY_2 = "/ui/PayActivity_2";
    //相关module: service
    public static final String AC_NEW_MORE_ACTIVITY = "/ui/MoreActivity";
    //storemanage模块
    // storemanage 点击店铺-管理员工界面
    public static final String AC_STAFF_MANAGER = "/ui/StaffManagerActivity";
    //    管理员工-详情相关
    public static final String AC_CREATE_ACCOUNT_ACTIVITY = "/ui/CreateAccountActivity";
    // storemanage 点击店铺-管理商品界面
    public static final String AC_MANAGER_PRODUCT_ACTIVITY = "/ui/ProductManagerActivity";
    // storemanage 新建商品界面
    public static final String AC_MODIFY_PRODUCT_ACTIVITY = "/ui/ModifyProductActivity";
    // store-manage 新建或修改variant界面
    public static final String AC_MANAGER_VARIANT_ACTIVITY = "/ui/VariantManagerActivity";
    // store-manage 新建category界面
    public static final String AC_MANAGER_CREATE_CATEGORIES_ACTIVITY = "/ui/CategoriesManagerActivity";
    //storemanage模块
    //    点击首页-更多页面
    public static final String AC_ORDER_MANAGER_ACTIVITY = "/ui/OrderManagerActivity";
    //    托盘相关
    public static final String AC_PAY_RESULT = "/ui/PayResultActivity";
    public static final String AC_TABLES_AREA_LIBRARY = "/ui/TablesAreaLibraryActivity";
    public static final String AC_AREA_MANAGER = "/ui/AreaManagerActivity";
    public static final String AC_LOCAL_ORDER_MANAGER = "/ui/LocalOrderManagerActivity";
    public static final String AC_CUSTOMER_MANAGER = "/ui/CustomerManagerActivity";
    //    新建或更改label界面
    public static final String AC_LABEL_MANAGER = "/ui/LabelManagerActivity";
    public static final String AC_LABEL_MANAGER_PRINT = "/ui/LabelManagerPrintActivity";
    public static final String AC_SCALE_SET = "/ui/ScaleSettingActivity";
    //  秤类型选择页
    public static final String AC_SCALE_SET_ECR = "/ui/ScaleSettingECRTypeActivity";
    //  秤配置信息准备页面
    public static final String AC_SCALE_SET_PREPARATION = "/ui/ScaleSettingPreparationActivity";
    /**
     * There are three step paths, then a result path; nothing here fixes the order in which these
     * screens are shown.
     */
    public static final String AC_SCALE_SET_STEP_ONE = "/ui/ScaleSettingStepOneActivity";
    public static final String AC_SCALE_SET_STEP_TWO = "/ui/ScaleSettingStepTwoActivity";
    public static final String AC_SCALE_SET_STEP_THREE = "/ui/ScaleSettingStepThreeActivity";
    public static final String AC_SCALE_SET_RESULT = "/ui/ScaleSettingResultActivity";
    //相关module: service or wyfpos
    public static final String AC_CUSTOMER_DETAIL = "/ui/CustomerDetailActivity";
    //    点击本地订单-区域库
    public static final String AC_AREA_LIBRARY = "/ui/AreaLibraryActivity";
    /**
     * The path puts Modify after Area, the reverse of the constant's name.
     */
    public static final String AC_MODIFY_AREA = "/ui/AreaModifyActivity";
    public static final String AC_TAX_RATES_LIBRARY = "/ui/TaxRatesLibraryActivity";
    //service模块
    public static final String AC_PRINTER_ACTIVITY = "/ui/Printer_Activity";
    /**
     * The path reads ModifySubScreenActivity, reversing the name's word order; AC_OTHER_PAY_MODIFY
     * below does the same.
     */
    public static final String AC_SUB_SCREEN_MODIFY = "/ui/ModifySubScreenActivity";//附属屏
    public static final String AC_TABLE_MODIFY = "/ui/TableModifyActivity";
    public static final String AC_MENU_MODIFY = "/ui/MenuModifyActivity";
    public static final String AC_OTHER_PAY_MODIFY = "/ui/ModifyOtherPayActivity";
    public static final String AC_MODIFY_CATEGORY = "/ui/ModifyCategoryActivity";
    public static final String AC_MODIFY_STORE = "/ui/ModifyStoreActivity";
    public static final String AC_CREATE_STORE_ACTIVITY = "/ui/CreateStoreActivity";
    public static final String AC_PREVIEW_SUB_SCREEN = "/ui/PreviewSubScreenActivity";//附属屏

    public static final String AC_SERVICE_PRIVACY = "/ui/ServicePrivacyActivity";
    /**
     * AC_PRINTER_ACTIVITY's path, "/ui/Printer_Activity", has an underscore, while this printer
     * path has none.
     */
    public static final String AC_PRINTER_ADVANCE = "/ui/PrinterAdvanceActivity";
}
