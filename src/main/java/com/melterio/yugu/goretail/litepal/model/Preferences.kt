/*
 * Stores the settings of one shop and device as a LitePal row, with switches kept as Int or
 * "0"/"1" String flags and limits kept as numeric strings. The fields are mutable, so settings can
 * be changed and saved through the LitePalSupport base, while the methods below turn each raw flag
 * into a Boolean or return the raw value. Style and type fields take their values from the
 * companion constants, which also supply several constructor defaults.
 */
package com.melterio.yugu.goretail.litepal.model

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 *
 *@function preferences for device and shop
 *
 */
data class Preferences(
    val restaurantID : String, //商店号
    var categoriesStyle: Int = BUTTON_CATEGORIES, //食品内商品选择样式
    var foodStyle: Int = IMAGE_FOOD_STYLE, //商品按钮样式：图文展示，只有商品名
    var orderTypeEnable: Int = 1, //选择开台类型enable
    var defaultOrderType: Int = 1, //默认开台类型
    var deviceName: String? = null, //设备名
    var menuOperationEnable: Int = 1, //菜单编辑设置，弹出密码或者不用弹出
    @Column(defaultValue = "101")
    var startingNum: String = "101", //开单号
    var payBellEnable: Int = 1, //结算完成自动开启钱柜
    var clearTableEnable: Int = 1, //一键清台功能
    var sideEnable: Int = 1, //是否使用加料功能
    var ingredientsEnable: Int = 0, // 配料选项
    @Deprecated("请使用 Tb_RestaurantSetting.setting_content")
    var otherPayText : String = "",
    var verifoneConnecting: Int = 0, //是否连接VERIFONE
    var verifoneIP : String = "", //VERIFONE IP
    var defaultPosDevice: String = "0", //默认POS设备
    var tabsEnable: Int = 1, //是否使用Tabs功能
    var onlineOrderEnable: Int = 1, //是否启用在线点单功能
    var accumulateItemQualityEnable: Int = 1, //是否启用“+”符号给item数量增长功能
    @Column(defaultValue = "101")
    var nextOrderNum: String = "101", //下次开单号
    var orderNumDate: String = "",//跨天日期记录
    var scaleEnable: Int = 0, //是否启用称重功能
    var scaleVID: Int = -1, //称重VID
    var scalePID: Int = -1, //称重PID
    @Column(defaultValue = "1")
    var homeDefaultPage: Int = 1, //default Page of HomePage
    @Column(defaultValue = "1")
    var orderConfirmEnable: Int = 1, //order confirm
    var barcodesEnable: Int = 0, //Barcodes
    @Column(defaultValue = "0")
    var barCodesType: String = PRICE_BARCODES, //Barcodes type
    @Column(defaultValue = "1")
    var optionDialog: Int = 0, //option value select view
    var cashManagementEnable: Int = 0, //Float Mode
    var floorPlanEnable: Int = 0,  //Floor Plan
    var defaultFloorPlan: Int = FLOOR_PLAN, //Floor Plan
    @Column(defaultValue = "1")
    var autoCloseTable: Int = 1, //auto close table
    var reverseFood: Int = 0, //reverseFood data
    var functionItemLayout: String = "",//Function Item Layout
    var ipad_num: String = "2000", //最多授权设备数
    var staff: String = "10000", //最多员工数
    var product_num: String = "1000000", //菜品数
    var sales_num: String = "100000", //        单据数
    var gomenu_app: String = "0", // gomenu app 1:开启   0：关闭
    var eftpos: String = "0", // eftpos 1:开启   0：关闭
    var vip_system: String = "0", // vip_system  1:开启   0：关闭
    var printer_num: String = "100000" // 最多打印机数量
): LitePalSupport(){
    // Text flags count as on only for the exact string "1"; "0", an empty string or any other text
    // reads as off.
    fun isOnlineOrder(): Boolean = "1" == gomenu_app
    fun isEftPos(): Boolean = "1" == eftpos
    fun isVipSystem(): Boolean = "1" == vip_system
    // True for the default "0"; WEIGHT_BARCODES or any other string gives false.
    fun isPriceBarcodes(): Boolean = barCodesType == PRICE_BARCODES
    // Int switches compared with 1, here and below, are on only at exactly 1, so 0, 2 or -1 all
    // read as off.
    fun autoCLoseTableEnable(): Boolean = autoCloseTable == 1
    fun getDefaultPosDeviceType() = defaultPosDevice
    fun getOtherPayData() = otherPayText
    fun getVerifoneIPValue() = verifoneIP
    fun isAccumulateItemQualityEnable() = accumulateItemQualityEnable == 1
    fun isBarcodesEnable() = barcodesEnable == 1
    fun isCashManagementEnable() = cashManagementEnable == 1
    // With the default BUTTON_CATEGORIES (1) this gives false, and SIDEBAR_CATEGORIES (2) gives
    // false too.
    fun isCategoriesSwipe() = categoriesStyle == SWIPE_CATEGORIES
    fun isFloorPlanEnable() = floorPlanEnable == 1
    // True for the default IMAGE_FOOD_STYLE (0); NOT_IMAGE_FOOD_STYLE gives false.
    fun isImageButton() = foodStyle == IMAGE_FOOD_STYLE
    // Inverted test: true only when the stored flag is 0, so the default of 1 yields false.
    fun isMenuOperationEnable() = menuOperationEnable == 0
    fun isOnlineOrderEnable() = onlineOrderEnable == 1
    fun isOrderConfirmEnable() = orderConfirmEnable == 1
    fun isOrderTypeEnable() = orderTypeEnable == 1
    fun isPayBellEnable() = payBellEnable == 1
    fun isReverseFoodEnable() = reverseFood == 1
    fun isScaleEnable() = scaleEnable == 1
    fun isSideEnable() = sideEnable == 1
    fun isTabsEnable() = tabsEnable == 1
    fun isVerifoneConnect() = verifoneConnecting == 1
    // Also inverted: true when optionDialog is 0, which is the constructor default.
    fun optionIsDialog() = optionDialog == 0

    // Values for categoriesStyle, foodStyle, defaultFloorPlan and barCodesType; the barcode types
    // are strings because barCodesType is a String column.
    companion object {
        const val SWIPE_CATEGORIES = 0
        const val BUTTON_CATEGORIES = 1
        const val SIDEBAR_CATEGORIES = 2
        const val IMAGE_FOOD_STYLE = 0
        const val NOT_IMAGE_FOOD_STYLE = 1
        const val PAGE_MENU = 0
        const val PAGE_ITEMS = 1
        const val PAGE_CUSTOM = 2
        const val TABS = 1 //food item type
        const val FLOOR_PLAN = 0 //floor plan
        const val PRICE_BARCODES = "0"
        const val WEIGHT_BARCODES = "1"
    }
}
