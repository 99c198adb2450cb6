/*
 * Central list of server addresses and endpoint paths, all kept as string constants. Three full
 * base addresses sit at the top. HttpRequst.initConfig registers BASE_URL as the EasyHttp base,
 * and the path constants are passed to EasyHttp calls such as post, which resolve them against
 * that base. A few entries are full addresses instead of paths, and some paths appear under two
 * names.
 */
package com.melterio.yugu.goretail.http;

public class API {

    /**
     * 测试环境使用
     */
    public static final String BASE_TEST_URL = "http://api.testhost.example/";
    /**
     * 备用服务器
     */
    public static final String BASE_RESERVE_URL = "http://api.reservehost.example/";
    /**
     * This address ends in a slash and has no path of its own, so a relative path resolves to the
     * same address under it whether or not it starts with a slash.
     */
    public static final String BASE_URL = "https://api.posapp.example/"; // 可以设置公共基地址

    /****移动支付 start*****/
    public static final String DEBUG_URL = "http://manage.posapp.example/";//外网debug
    /**
     * Unlike the other full addresses, this one carries an explicit port and has no trailing
     * slash.
     */
    public static final String DEBUG_URL_2 = "http://h.debughost.example:28001"; //外网debug
    /**
     * This path has no leading slash, like URL_SHOP_RESTAURANTLIST, URL_MEMBER_VOUCHER and
     * URL_DELETE_ORDER; under BASE_URL that makes no difference.
     */
    public static final String URL_POS_INGENICO_KEY = "Posingenico/sendkey";//更新key
    /**
     * This field is not final, so code can replace the full address at run time, and every reader
     * then sees the new value because it is a single static field.
     */
    public static String URL_SITE = "http://manage.posapp.example/api/cashier/index";
    /**
     * Same path as URL_BIND_POS below, so both names reach one endpoint.
     */
    public static final String URL_BANGDINGPOS = "/Cashierpos/bangdingPos";//绑定POS
    public static final String URL_REGISTERPOS = "/Cashierpos/registerPos";//注册POS账号
    /**
     * Same path as URL_REGISTERPOS, so adding a POS account and registering one hit the same
     * endpoint.
     */
    public static final String URL_ADD_POS = "/Cashierpos/registerPos";//添加POS账号
    public static final String URL_DELETE_POS = "/Cashierpos/deletePos";//删除POS账号
    /*收银相关URL*/
    public static final String URL_BIND_POS = "/Cashierpos/bangdingPos";//POS绑定
    public static final String URL_POSCANCEL = "/Cashierpos/posCancel";//POST退卡
    /**
     * This path sits under Status rather than Cashierpos, unlike the other card payment paths
     * around it.
     */
    public static final String URL_CHECKPOSTRANSTATUS = "/Status/checkPosTranStatus";//检测银行卡支付状态
    public static final String URL_REFUNDORDER = "/Cashierpos/refundOrder";//退款
    public static final String URL_PAYORDER = "/Cashierpos/payOrder";//Pos支付结果
    public static final String URL_UN_BIND_POS = "/Cashierpos/unbundingPos";//解绑POS
    /****移动支付 end*****/


    /*商户相关URL*/
    public static final String URL_REGISTERSHOP = "/Gomenushopregister/registerShop";//注册商家
    public static final String URL_CHECK_EMAIL = "/Gomenushopregister/checkEmail";//检测邮箱
    public static final String URL_SHOPLOGIN = "/Cashierlogin/shopLogin";//商家登录
    public static final String URL_CREATE_RESTAURANT = "/Gomenurestaurant/createRestaurant";//创建商户
    public static final String URL_SHOP_RESTAURANTLIST = "Cashiershop/getShopRestaurantList";//获取店铺列表
    public static final String URL_BASIC_VERIFY = "/basic/verify";
    public static final String URL_GET_FOODANDCATEGORY = "/Cashierfood/getFoodAndCategory";//获取全部菜单与分类
    public static final String URL_GET_FOODSIDEANDSIDETYPE = "/Cashierfood/getFoodSideAndSideType";//获取配菜
    public static final String URL_GET_SOME_SKU_CODE = "/Cashiersetting/getSomeSkuCode";//获取可用的商品条码
    public static final String URL_GET_SOME_INVOICE_NUM = "/Cashiersetting/getSomeInvoiceNum";//获取可用的收集券编号
    public static final String URL_GET_STATISTICAL_DATA = "/Statistics/getStatisticaldata";//获取营业数据
    public static final String URL_CHANGE_PROMOTION_STATE = "/Promoaction/changePromotionStatus";//修改活动的状态为已打印
    public static final String URL_PROMOTION_LIST = "/Promoaction/promoactionList";//获取活动列表
    /**
     * The online order steps share the Cashieronlineorder prefix with URL_LISTEN_ONLINE_STATUS and
     * URL_ONLINE_ORDER, while URL_ONLINE_ORDER_DETAILS uses a separate Order prefix.
     */
    public static final String URL_ACCEPT_ONLINE_ORDER = "/Cashieronlineorder/confirmOrder";//确认接单
    public static final String URL_DELIVERY_ORDER = "/Cashieronlineorder/pushMessagePickUp";//推送取餐消息
    public static final String URL_COMPLETE_ORDER = "/Cashieronlineorder/finishedOrder";//完成订单
    public static final String URL_GET_NEW_PRICE_LEVEL_LIST = "/pricelevel/getStorePriceLevelList";
    /**
     * This is the only path with a version segment, v1, in front of its name.
     */
    public static final String URL_GET_MENUCONTENT = "/v1/getMenuContent";// 获取菜单内容
    public static final String URL_UP_LOAD_IMAGE = "/Cashierimage/uploadImage";
    public static final String URL_SYNC_CASHIER_SETTING = "/Cashiersetting/syncCashierSetting";// 同步后台设置
    public static final String URL_GET_SYNC_SERVE_CONTENT_LIST = "/Syncservecontent/getSyncServeContentList";//更新重连服务器列表
    public static final String URL_GET_SELFSCAN_ORDERINFO = "/Cashierselfscanorder/getSelfScanOrderInfo"; // 获取在线自助点餐订单详情

    //会员相关URL
    public static final String URL_MEMBER_VOUCHER = "Gomenumember/memberVoucher";// 消费会员储值
    public static final String URL_USE_MEMBER_POINTSPAY = "/Gomenumember/useMemberPointsPay";// 会员积分抵扣
    public static final String URL_USE_MEMBER_VOUCHERPAY = "/Gomenumember/useMemberVoucherPay";// 使用会员余额支付
    public static final String URL_ADJUST_MEMBER_VOUCHER_AMOUNT = "/Gomenumember/adjustMemberVoucherAmount";// 调整会员余额
    public static final String URL_GET_MEMBER_BALANCE = "/Gomenumember/memberBalance";// 获取会员余额
    public static final String URL_GET_MEMBER_RECHARGE_LOG = "/Gomenumember/memberBalanceChangeLog";// 获取会员充值记录

    //订单同步 URL
    public static final String URL_PUSH_CASHIER_ORDER = "/Pushorder/pushCashierOrder";
    /**
     * Order upload paths: this one and URL_PUSH_CASHIER_ORDER above use the Pushorder prefix, and
     * URL_DELETE_ORDER further down uses it without a leading slash.
     */
    public static final String URL_PUSH_REFUNDAMOUNT_ORDER = "/Pushorder/pushRefundAmountOrder"; // 余额退款订单上传

    /**
     * This path uses a lowercase pushorder segment, unlike the Pushorder paths around it; paths
     * are sent exactly as written.
     */
    public static final String URL_UPDATE_WASTAGE_ORDER = "/pushorder/pushWastageOrder";

    /**
     * The Cashiersync group holds a general sync update, an order sync and the pull of one order's
     * content.
     */
    public static final String URL_CASHIER_SYNC_UPDATE = "/Cashiersync/cashierSyncUpdate";
    public static final String URL_CASHIER_SYNC_ORDER = "/Cashiersync/cashierSyncOrder";
    public static final String URL_CASHIER_PULLORDER_INFO = "/Cashiersync/cashierPullOrderInfo";// 拉取订单内容

    //设备退出同步URL
    public static final String URL_EQUIPMENT_UPLOAD_LOG = "/Pushlog/equipmentUploadLog";

    //在线订单监听URL
    public static final String URL_LISTEN_ONLINE_STATUS = "/Cashieronlineorder/listenOnlineStatus";
    /**
     * The segment here is cashierFood, while the other food paths use Cashierfood.
     */
    public static final String URL_GET_NEWFOODAPPLYSIDE = "/cashierFood/getNewFoodApplySide";//获取某个菜品的配菜选择

    /**
     * The three Zipsync paths share one prefix: this one fetches a download link, the next fetches
     * the food data, and URL_ZIPPACKOUT asks the server to build a package.
     */
    public static final String URL_QUICK_UPDATE_FOOD = "/Zipsync/updateZipUrl";//获取压缩包下载链接  更新菜单接口
    public static final String URL_GET_FOODZIP_SYNC = "/Zipsync/getFoodZipSync";//获取菜品数据接口

    public static final String URL_ZIPPACKOUT = "/Zipsync/zipPackout";//后台打包zip包

    /**
     * Binds equipment to a shop, through a different endpoint from the POS binding paths near the
     * top.
     */
    public static final String URL_EQUIPMENTPUSH = "/Equipment/bangdingEquipmentToShop";  //云打印机绑定信息接口
    public static final String URL_PUSH_RUN_LOG = "/Pushlog/equipmentRunLog";//推送pos运行状况

    //获取新版本 URL
    public static final String URL_ANDROID_UPDATE = "/Gomenusetting/getGomenuAndroidUpdate"; //获取新的版本更新
    public static final String URL_RESTAURANT_SUBSCRIPTION = "/Iossubscription/getCurrentSubscription";//获取当前店铺的订阅内容

    public static final String URL_ONLINE_ORDER = "/Cashieronlineorder/confirmOrderList";//获取在线订单列表
    public static final String URL_ONLINE_ORDER_DETAILS = "/Order/getNewOrderInfo";//重新获取订单详情

    /*首页提示信息*/
    public static final String URL_AD_ADLIST = "/ad/getAdList";//获取首页滚动消息接口
    /*send bill*/
    public static final String URL_SEND_BILL = "/Sendbill/sendBillToUser";
    /*店铺登录*/
    public static final String URL_CHECK_USER_SHOP_LOGIN = "/shop/checkUserShopLogin";//检测用户的邮箱是否和店铺的绑定的邮箱一样
    /*忘记密码*/
    public static final String URL_FORGOT_PASSWORD = "/Cashiershop/forgotPassword";

    /*店铺注销*/
    public static final String URL_DELETE_SHOP_ACCOUNT = "/Destroyaccount/destroyShopAccount";

    /*收银员上班打卡*/
    public static final String URL_CASHIER_CLOCK_IN_OR_OUT_STATUS = "/gomenuclock/cashierClockInOrOutStatus";
    /**
     * Shares the gomenuclock prefix with the status path above; that one reads clock state, and
     * this one records a clock in or out.
     */
    public static final String URL_CASHIER_CLOCK_IN_OR_OUT_UPDATE = "/gomenuclock/cashierClockInOrOut";

    /*删除订单同步*/
    public static final String URL_DELETE_ORDER = "Pushorder/pushDeleteOrder";

    // 意见反馈
    public static final String URL_FEEDBACK = "/Gomenufeedback/feedback";
}
