/*
 * Holds one promotion's rule settings as strings and 0/1 flags, and answers yes/no and ID-list
 * questions about them. Week and date limits arrive as JSON text in weekSetStr and dateSetStr.
 * They must be parsed with initWeekSetContent and initDateSetContent before enableWeek,
 * limitStartDate or limitEndDate see them; until then those fields keep their empty defaults. The
 * boolean helpers compare the stored codes against the companion constants.
 */
package com.melterio.yugu.goretail.litepal.model.promotion

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.utils.StringUtils

data class PromotionLimitContent(var promo_choose_food: String = "",//  应用的产品 ID（逗号隔开）
                                 var customer_buy_food: String = "",//  用户购买的产品 ID（逗号隔开）
                                 var customer_get_food: String = "",//  用户获得的产品 ID（逗号隔开）
                                 var promo_apply_type: String = "",//  促销类型（food：产品， order：账单）
                                 var open_only_order: Int = 0,//  开启单笔账单循环（是，否）（0,1）


                                 var open_buy_max: Int = 0,//  开启最大优惠次数 （是，否）（0,1）
                                 var buy_max_number: Int = 0,//  最大优惠次数


                                 var customer_quantity: String = "",// 数量/金额
                                 var customer_get_quantity: String = "",//  买一送几 get后面的值
                                 var customer_discount_type: String = "",//  free，ptc

                                 var customer_discount_value: String = "",//  折扣百分比
                                 var combine_member_discount: Int = 0,//  使用会员打折（1,0）（折上折）


                                 var apply_to_option: Int = 0,// 是否应用于可选项（1,0）
                                 var week_open_status: String = "",//  是否开启星期限制（0,1）
                                 var fixed_price_quantity: String = "",//  起价点
                                 var week_set: List<PromotionWeekDate> = ArrayList(),
                                 var weekSetStr: String = "",

                                 //日期限制
                                 var date_open_status: String = "",//  是否开启日期限制（0,1）
                                 var date_set: DateRange = DateRange(),//  开始日期、结束日期
                                 var dateSetStr: String = "",
                                 var bulk_discount_type: String = "",//  bulk 类型： unit：按件数,set：按套数
                                 var bulk_value_type: String = ""//  bulk 值类型： price：优惠折扣值为一口价, ptc：折扣百分比
) {
    // Leaves week_set unchanged when weekSetStr is null or empty. Otherwise it replaces week_set
    // with the list parsed by the shared Gson instance.
    fun initWeekSetContent() {
        if (!StringUtils.isNullOrEmpty(weekSetStr)) {
            week_set = MyApplication.gson.fromJson(weekSetStr, object : TypeToken<List<PromotionWeekDate>>() {}.type)
        }
    }

    // Same pattern as initWeekSetContent, but it parses a single DateRange object into date_set.
    fun initDateSetContent() {
        if (!StringUtils.isNullOrEmpty(dateSetStr)) {
            date_set = MyApplication.gson.fromJson(dateSetStr, DateRange::class.java)
        }
    }

    // Only the exact string "1" turns the date limit on. "0", an empty string or any other value
    // means no limit.
    fun limitDate(): Boolean {
        return date_open_status == "1"
    }

    // Returns the first entry whose week_key equals dayOfWeek exactly, or null when the list or
    // the key is empty or nothing matches. week_open_status is not checked here, so limitWeek
    // decides whether the result matters.
    fun enableWeek(dayOfWeek: String): PromotionWeekDate? {
        if (week_set.isEmpty()) {
            return null
        }

        if (StringUtils.isNullOrEmpty(dayOfWeek)) {
            return null
        }
        for (week in week_set) {
            if (week.week_key == dayOfWeek) {
                return week
            }
        }
        return null
    }


    fun limitWeek(): Boolean {
        return week_open_status == "1"
    }

    // Reads from date_set, which stays the default DateRange until initDateSetContent has parsed
    // dateSetStr.
    fun limitStartDate() = date_set.date_start

    fun limitEndDate() = date_set.date_end

    // applyOrder and applyItems both return false for any promo_apply_type other than "order" and
    // "food".
    fun applyOrder(): Boolean {
        return promo_apply_type == ORDER
    }

    fun applyItems(): Boolean {
        return promo_apply_type == FOOD
    }


    // split keeps empty pieces and does not trim spaces: "" gives [""], and "a,,b" gives ["a", "",
    // "b"].
    val applyFoodIDsByList: List<String>
        get() {
            return promo_choose_food.split(",")
        }


    val applyFoodIDsByStr: String
        get() {
            return promo_choose_food
        }

    // Uses the same splitting rules as applyFoodIDsByList.
    fun getBGApplyBuyFoodIDsByList(): List<String> {
        return customer_buy_food.split(",")
    }

    fun getBGApplyBuyFoodIDsByStr(): String {
        return customer_buy_food
    }

    fun getBGApplyGetFoodIDsByList(): List<String> {
        return customer_get_food.split(",")
    }

    fun getBGApplyGetFoodIDsByStr(): String {
        return customer_get_food
    }

    // "ptc" (BUY_DISCOUNTS_PART) and any unknown type both count as not free.
    fun isFreeBG(): Boolean {
        return customer_discount_type == BUY_DISCOUNTS_FREE
    }

    val fixedQuaByPrice: String
        get() {
            return fixed_price_quantity
        }

    fun isBulkOfUnit(): Boolean {
        return BULK_TYPE_UNIT == bulk_discount_type
    }

    fun isBulkOfSet(): Boolean {
        return BULK_TYPE_SET == bulk_discount_type
    }

    // BULK_TYPE_PTC shares the value "ptc" with BUY_DISCOUNTS_PART, but each constant is compared
    // against a different field.
    fun valueIsBulkPrice(): Boolean {
        return BULK_TYPE_PRICE == bulk_value_type
    }

    fun valueIsBulkPtc(): Boolean {
        return BULK_TYPE_PTC == bulk_value_type
    }

    // Only the value 1 enables stacking with the member discount; 0 or any other value disables
    // it.
    fun applyMemberDiscount(): Boolean {
        return combine_member_discount == 1
    }

    companion object {
        const val FOOD = "food"
        const val ORDER = "order"
        const val BUY_DISCOUNTS_FREE = "free"
        const val BUY_DISCOUNTS_PART = "ptc"
        const val BULK_TYPE_UNIT = "unit"
        const val BULK_TYPE_SET = "set"
        const val BULK_TYPE_PRICE = "price"
        const val BULK_TYPE_PTC = "ptc"
    }
}
