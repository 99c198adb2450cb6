/*
 * Holds a price level row whose weekday and date restrictions are stored as JSON strings in
 * week_set and date_set, each switched on by its own "1"/"0" status flag. initLimitContent parses
 * those strings with the application's Gson into week_set_obj and date_set_obj. Those objects, and
 * the is_select flag, are marked ignored, so LitePal does not persist them. After a row is loaded,
 * initLimitContent must run before limitStartDate, limitEndDate or enableWeek are called, or those
 * methods see only the default empty list and DateRange.
 */
package com.melterio.yugu.goretail.litepal.model

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.promotion.DateRange
import com.melterio.yugu.goretail.litepal.model.promotion.PromotionWeekDate
import com.melterio.yugu.goretail.utils.StringUtils

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class Tb_PriceLevel(
    var restaurant_id: String = "",
    var price_level_id: String = "",
    var name: String = "",
    var discount: String = "",
    var price: String = "",
    //        是否存在限制 星期,1表示存在限制，0表示不限制
    var week_open_status: String = "",
    //        限制的星期,JSON 格式
    var week_set: String = "",
    @Column(ignore = true)
    var week_set_obj: List<PromotionWeekDate> = arrayListOf(),
    //    是否存在限制 日期,1表示存在限制，0表示不限制
    var date_open_status: String = "",
    //    限制的日期范围,JSON 格式(date_start,date_end)
    var date_set: String = "",
    @Column(ignore = true)
    var date_set_obj: DateRange = DateRange(),
    @Column(ignore = true)
    var is_select: Boolean = false,
    var is_delete: String = "",
    var type: String = ""
) : LitePalSupport() {

    /**
     * A null or empty string leaves the matching object as it was, so the defaults remain;
     * malformed JSON makes Gson throw instead.
     */
    fun initLimitContent() {
        if (!StringUtils.isNullOrEmpty(week_set)) {
            // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson
            // builds PromotionWeekDate elements instead of generic maps.
            val weekType = object : TypeToken<List<PromotionWeekDate?>?>() {}.type
            week_set_obj = MyApplication.gson.fromJson<List<PromotionWeekDate>>(week_set, weekType)
        }
        if (!StringUtils.isNullOrEmpty(date_set)) {
            date_set_obj = MyApplication.gson.fromJson(date_set, DateRange::class.java)
        }
    }

    //     是否限制 日期
    fun limitDate(): Boolean {
        // Only the exact string "1" switches the limit on; the default "", "0" or any other value
        // means no date limit.
        return "1" == date_open_status
    }

    //    是否限制 星期
    fun limitWeek(): Boolean {
        return "1" == week_open_status
    }

    //    获取限制日期范围 开始
    fun limitStartDate(): String {
        // Reads from the parsed date_set_obj, not from date_set, so it returns the DateRange
        // default until initLimitContent has parsed a non-empty date_set.
        return date_set_obj.date_start
    }

    //    获取限制日期范围 结束
    fun limitEndDate(): String {
        return date_set_obj.date_end
    }


    /**
     * Returns the first parsed entry whose week_key equals dayOfWeek, or null. For example, with
     * entries keyed "a" and "b", "b" returns the second entry, while "c", an empty day or an empty
     * list returns null.
     */
    fun enableWeek(dayOfWeek: String): PromotionWeekDate? {
        return if (week_set_obj.isEmpty() || StringUtils.isNullOrEmpty(
                dayOfWeek
            )
        ) {
            null
        } else {
            week_set_obj.find { it.week_key == dayOfWeek }
        }
    }

    /**
     * Also compares the parsed objects and is_select, so two copies of the same row are unequal if
     * only one was selected or only one was initialised.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tb_PriceLevel) return false

        if (restaurant_id != other.restaurant_id) return false
        if (price_level_id != other.price_level_id) return false
        if (name != other.name) return false
        if (discount != other.discount) return false
        if (price != other.price) return false
        if (week_open_status != other.week_open_status) return false
        if (week_set != other.week_set) return false
        if (week_set_obj != other.week_set_obj) return false
        if (date_open_status != other.date_open_status) return false
        if (date_set != other.date_set) return false
        if (date_set_obj != other.date_set_obj) return false
        if (is_select != other.is_select) return false
        if (is_delete != other.is_delete) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = restaurant_id.hashCode()
        result = 31 * result + price_level_id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + week_open_status.hashCode()
        result = 31 * result + week_set.hashCode()
        result = 31 * result + week_set_obj.hashCode()
        result = 31 * result + date_open_status.hashCode()
        result = 31 * result + date_set.hashCode()
        result = 31 * result + date_set_obj.hashCode()
        // Folds the Boolean in as 1 or 0 so the result stays consistent with equals.
        result = 31 * result + (if (is_select) 1 else 0)
        result = 31 * result + is_delete.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

}
