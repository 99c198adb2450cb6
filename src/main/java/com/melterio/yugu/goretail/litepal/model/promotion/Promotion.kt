/*
 * Holds one promotion as a LitePal-persisted row together with its parsed rule settings. Most
 * fields map to table columns, but LitePal ignores promo_set_content; its JSON is stored in
 * promo_set_content_str, and initLimitContent parses it with the application's Gson instance. Most
 * query methods simply delegate to promo_set_content, so they report default settings until that
 * parse has run. Integer switches use 1 for on, and promo_type is matched against the companion
 * constants.
 */
package com.melterio.yugu.goretail.litepal.model.promotion

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.utils.StringUtils
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 促销的模型类
 */
data class Promotion(
    var restaurant_id:String= "",
    val promo_id: String="",
    val promo_name: String="",
    val promo_type: String="",
    var promo_amount:String= "",
    var promo_amount_int: String="",
    var open_order_amount:Int= 0,
    var open_order_weight:Int= 0,
    var order_amount:String= "",
    var order_weight:String= "0",
    var order_amount_int:String= "",
    /**
     * 是否开启优惠上限 1开启 0不开启
     */
    var open_max_promo:Int= 0,
    /**
     * 上限值 百分比时是百分比，优惠金额时是金额
     */
    var max_promo_val:String= "",
    var promo_status:Int= 0,
    @Column(ignore = true)
    var promo_set_content:PromotionLimitContent= PromotionLimitContent(),
    var promo_set_content_str:String= "",
    var promo_total_price: String=""
):LitePalSupport(){
    /**
     * promo_type is compared against AMOUNT, PRICE, BULK and BUY by the type checks below, and
     * isApplyOption treats AMOUNT as always applying to options.
     */
    companion object{
        //促销类型
        const val AMOUNT = "amount"     //百分比
        const val PRICE = "price"       //现价
        const val BULK = "bulk"        //整单
       const  val BUY = "buy"           //买赠
        const val APPLY_TYPE_ORDER  = "order" //整单
        const  val APPLY_TYPE_FOOD = "food"    //商品
        const val PTC = "ptc"
    }
    override fun toString(): String {
        return "名称 = $promo_name / 类型 = $promo_type"
    }

    /**
     * Call this after a record is loaded and before any delegating accessor, because
     * promo_set_content is not read from the table and otherwise stays the default instance.
     */
    fun initLimitContent() {
        // Gson returns null for an empty string, so promo_set_content_str = "" yields a fresh
        // PromotionLimitContent, while malformed JSON throws instead of falling back.
        promo_set_content = MyApplication.gson.fromJson(promo_set_content_str,PromotionLimitContent::class.java) ?: PromotionLimitContent()
    }

    /**
     * 检查限制中是否包含整单参与限制
     */
    fun applyOrder():Boolean{
        return promo_set_content.applyOrder()
    }

    /**
     * 获取适用商品的id字符串
     */
    fun getApplyFoodsByStr():String{
        return promo_set_content.applyFoodIDsByStr
    }
    /**
     * Blank IDs are dropped, so a content list of ["", "12"] comes back as ["12"].
     */
    fun getApplyFoodsByList()= promo_set_content.applyFoodIDsByList.filter { !StringUtils.isNullOrEmpty(it) }

    /**
     * 是否仅可参与一次
     */
    fun isOnlyOnce() = promo_set_content.open_only_order == 1

    /**
     * 是否适用选项 百分比默认适用选项
     */
    fun isApplyOption() = ( promo_set_content.apply_to_option == 1 || promo_type == AMOUNT)

    /**
     * 是否不参与会员折扣
     */
    fun notApplyMemberDiscount() = !promo_set_content.applyMemberDiscount()

    /**
     * 买赠
     * 是否限制最大购买数量
     */
    fun isLimitMaxCountBG() = promo_set_content.open_buy_max == 1

    /**
     * 买赠
     * 获取最大购买数量
     */
    fun maxCountBG() = promo_set_content.buy_max_number
    /**
     * 促销买赠商品的数量
     */
    fun getBgLimitBuyQua() = promo_set_content.customer_quantity

    /**
     * 促销赠送商品的数量
     */
    fun getBgLimitGetQua() = promo_set_content.customer_get_quantity

    /**
     * 是否赠送免费商品
     */
    fun isFreeBg() =promo_set_content.isFreeBG()

    /**
     * 获取买赠的折扣
     */
    fun getBGPromoValue() =promo_set_content.customer_discount_value

    /**
     * The gift-side and buy-side list variants apply the same empty-string filter as
     * getApplyFoodsByList, while the ByStr variants return the content's string unfiltered.
     */
    fun getBGApplyGetFoodIDsByStr() = promo_set_content.getBGApplyGetFoodIDsByStr()
    fun getBGApplyGetFoodIDsByList() = promo_set_content.getBGApplyGetFoodIDsByList().filter { !StringUtils.isNullOrEmpty(it) }

    fun getBGApplyBuyFoodIDsByStr() = promo_set_content.getBGApplyBuyFoodIDsByStr()
    fun getBGApplyBuyFoodIDsByList() = promo_set_content.getBGApplyBuyFoodIDsByList().filter { !StringUtils.isNullOrEmpty(it) }

    /**
     * The type checks compare exact strings against the constants, so a differently cased value
     * such as "Bulk" matches none of them.
     */
    fun isBulkType() = BULK == promo_type

    fun getFixedQuaByPrice() = promo_set_content.fixedQuaByPrice

    fun getPromoApplyType() = promo_set_content.promo_apply_type

    fun isPriceType() = PRICE == promo_type

    fun isBGType() = BUY == promo_type

    fun isBulkOfUnit(): Boolean  = promo_set_content.isBulkOfUnit()
    fun isBulkOfSet(): Boolean  = promo_set_content.isBulkOfSet()

    fun bulkValueIsPrice() = promo_set_content.valueIsBulkPrice()

    fun bulkValueIsPtc() = promo_set_content.valueIsBulkPtc()

    /**
     * Compares all seventeen constructor properties, both the parsed promo_set_content and its raw
     * string, and leaves inherited LitePalSupport state out of the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Promotion) return false

        if (restaurant_id != other.restaurant_id) return false
        if (promo_id != other.promo_id) return false
        if (promo_name != other.promo_name) return false
        if (promo_type != other.promo_type) return false
        if (promo_amount != other.promo_amount) return false
        if (promo_amount_int != other.promo_amount_int) return false
        if (open_order_amount != other.open_order_amount) return false
        if (open_order_weight != other.open_order_weight) return false
        if (order_amount != other.order_amount) return false
        if (order_weight != other.order_weight) return false
        if (order_amount_int != other.order_amount_int) return false
        if (open_max_promo != other.open_max_promo) return false
        if (max_promo_val != other.max_promo_val) return false
        if (promo_status != other.promo_status) return false
        // This comparison uses PromotionLimitContent's own equals, so two promotions with the same
        // JSON can differ if only one of them has been parsed.
        if (promo_set_content != other.promo_set_content) return false
        if (promo_set_content_str != other.promo_set_content_str) return false
        if (promo_total_price != other.promo_total_price) return false

        return true
    }

    /**
     * Folds the same seventeen fields as equals with multiplier 31, which keeps the two
     * consistent. Because most fields are var, editing one or calling initLimitContent changes the
     * hash, so don't mutate a Promotion while it is a HashSet element or a map key.
     */
    override fun hashCode(): Int {
        var result = restaurant_id.hashCode()
        result = 31 * result + promo_id.hashCode()
        result = 31 * result + promo_name.hashCode()
        result = 31 * result + promo_type.hashCode()
        result = 31 * result + promo_amount.hashCode()
        result = 31 * result + promo_amount_int.hashCode()
        result = 31 * result + open_order_amount.hashCode()
        result = 31 * result + open_order_weight.hashCode()
        result = 31 * result + order_amount.hashCode()
        result = 31 * result + order_weight.hashCode()
        result = 31 * result + order_amount_int.hashCode()
        result = 31 * result + open_max_promo.hashCode()
        result = 31 * result + max_promo_val.hashCode()
        result = 31 * result + promo_status.hashCode()
        result = 31 * result + promo_set_content.hashCode()
        result = 31 * result + promo_set_content_str.hashCode()
        result = 31 * result + promo_total_price.hashCode()
        return result
    }

    /**
     * Only promo_status 1 counts as enabled, and 0 or any other value is treated as disabled.
     */
    fun isEnable() = promo_status == 1

    /**
     * Like the other switches, only 1 turns this on, and any other number reads as off.
     */
    fun isLimitMiniConsumption() =open_order_amount == 1

    fun isOpenOrderWeight() = open_order_weight == 1

}
