/*
 * Holds the app's code tables as constants in a companion object: units, refund and wastage
 * reasons, function items, order states, barcode, scale and print settings. It also holds a lazily
 * created singleton whose methods turn those codes into display text. Most codes are strings
 * compared by exact equality, so callers must pass the same strings these constants use. Lists
 * labelled through LanguageUtil resolve their text differently: FUNCTION_ITEM_LAYOUT_LIST looks it
 * up on every read, while the other lists resolve it once, when the companion is first
 * initialized. The instance methods are reached through getInstance(), since the constructor is
 * private.
 */
package com.melterio.yugu.goretail.constans

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import java.util.regex.Pattern

/**
 * The constructor is private, so getInstance() is the only way to get an instance; the mapping
 * methods below read no instance state, so any instance would give the same results.
 */
@Suppress("KotlinConstantConditions")
class Constants private constructor() {
    companion object {
        //异常类型
        const val EXCEPTION_NOT_UPLOAD_ORDER = 1
        const val EXCEPTION_NOT_UPLOAD_OPERATION = 2
        const val EXCEPTION_RESET_ORDER_UPLOAD_FAILURE_NUM = 3
        const val EXCEPTION_GET_ORDER_DATA = 5
        const val EXCEPTION_GET_SWIPE_LOG = 6
        const val EXCEPTION_GET_PRINT_DATA = 7
        const val EXCEPTION_GET_DEVICE_CODE = 8
        const val EXCEPTION_GET_PRINT_SOURCE = 9
        const val EXCEPTION_GET_GLOBAL_LOG = 10

        //退款原因
        const val REFUND_MISTAKE = "0"
        const val REFUND_CHANGE = "1"
        const val REFUND_SOLD_OUT = "2"
        const val REFUND_OTHERS = "3"

        //退款原因
        const val REASON_MISTAKE = "0"
        const val REASON_CHANGE = "1"
        const val REASON_SOLD_OUT = "2"
        const val REASON_OTHERS = "3"

        //单位
        const val UNIT = "0"
        /**
         * Unit codes run by piece "0", g "1", kg "2", ml "3", L "4"; KG is declared before G but
         * carries the higher code.
         */
        const val KG = "2"
        const val G = "1"
        const val ML = "3"
        const val L = "4"

        // en 缩写
        const val STRING_KG = "KG"
        /**
         * Upper-case abbreviations; UNIT_ENUM_NOT_UNIT uses these, not the numeric unit codes, as
         * its item keys.
         */
        const val STRING_G = "G"
        const val STRING_L = "L"
        const val STRING_ML = "ML"

        //单位
        const val BY_UNIT = "By unit"
        /**
         * Fixed English labels, not localized, paired with the unit codes in UNIT_ENUM.
         */
        const val BY_KG = "By kg"
        const val BY_G = "By g"
        const val BY_L = "By L"
        const val BY_ML = "By ml"

        const val TYPE_ALL_SELECT = "type_all_select"

        //Privacy URL
        const val PRIVACY_URL = "https://app.vendor.example/privacy.html"
        const val TERMS_OF_SERVICE_URL = "https://app.vendor.example/agreement.html"

        //正则
        const val REX_EMAIL = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z]{2,5}$"
        /**
         * Written with the same escape as REX_EMAIL and REX_IP; isIntNum compiles its own
         * pattern instead of using this one.
         */
        const val REX_INT = "\\d+"
        const val REX_IP = "^((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))$"


        //商品类型
        const val TYPE_VARIANT_NORMAL = "1"
        const val TYPE_VARIANT_SOLD_OUT = "2"
        const val TYPE_VARIANT_OFFLINE = "3"

        //功能项
        const val FUNCTION_ITEM_CLEAR_OR_CLOSE = "0"
        const val FUNCTION_ITEM_MISC = "1"
        const val FUNCTION_ITEM_HOLD = "2"
        const val FUNCTION_ITEM_TRANSFER = "3"
        const val FUNCTION_ITEM_LAST_RECEIPT = "4"
        const val FUNCTION_ITEM_PROMOTION = "5"
        const val FUNCTION_ITEM_CASH_OUT = "6"
        const val FUNCTION_ITEM_PRICE_LEVEL = "7"
        const val FUNCTION_ITEM_NOTE = "8"
        const val FUNCTION_ITEM_DISCOUNT = "9"
        const val FUNCTION_ITEM_LOOKUP = "10"
        const val FUNCTION_ITEM_WEIGHT = "11"
        const val FUNCTION_ITEM_SORT = "12"
        const val FUNCTION_ITEM_WASTAGE = "13"
        /**
         * The only function item id that FUNCTION_ITEM_LAYOUT_LIST never adds, and the only
         * negative one.
         */
        const val FUNCTION_ITEM_DEBUG_FUNCTION = "-1"

        //在线点餐状态
        const val ON_LINE_ALL = 0
        /**
         * Online order states are Ints, unlike most codes here, so they cannot be compared with
         * the string codes without conversion.
         */
        const val ON_LINE_PENDING = 1
        const val ON_LINE_ACCEPTED = 2
        const val ON_LINE_COMPLETE = 3
        const val ON_LINE_REJECTED = 4

        //分辨率
        const val RESOLUTION_188 = "1"

        //打印字体大小
        const val PRINT_FONT_SIZE_SMALL = "0"
        /**
         * Font sizes rise with their code, from "0" smallest to "3" largest, all held as strings.
         */
        const val PRINT_FONT_SIZE_MEDIUM = "1"
        const val PRINT_FONT_SIZE_LARGE = "2"
        const val PRINT_FONT_SIZE_EXTRA_LARGE = "3"

        //打印位置
        const val PRINT_TOP_AT = "1"

        //打印内容
        const val PRINT_TEXT = "1"

        //条形码长度
        const val EAN_CODE_LENGTH = 13
        const val UPC_CODE_LENGTH = 12

        //条形码类型
        const val EAN = 1
        const val UPC = 2
        const val ORD = 3
        const val OTHER = 0

        //EAN INT 类型
        const val EAN_20 = "20"
        const val EAN_02 = "02"

        //UPC INT 类型
        const val UPC_2 = "2"
        const val RO = "RO"

        //损耗原因
        const val REASON_DAMAGED = "damaged"
        /**
         * Lower-case wastage codes that getWastageTypeName matches exactly.
         */
        const val REASON_LOST = "lost"
        const val REASON_EXPIRED = "expired"
        const val REASON_NOT_SUITABLE_FOR_SALE = "notsale"
        const val REASON_OTHER = "other"

        //扫码枪与电子秤
        const val SCAN_RO = "ro"
        const val SCALE_CAS_PD_II = "1"
        const val SCALE_DATA_LOGIC_MAGELLAN = "2"
        const val SCALE_BARCODE = "scale_barcode"


        /**
         * Lower-case day names returned by convertDayOfWeek for inputs 1 (Sunday) through 7
         * (Saturday).
         */
        const val SUNDAY = "sunday"
        const val MONDAY = "monday"
        const val TUESDAY = "tuesday"
        const val WEDNESDAY = "wednesday"
        const val THURSDAY = "thursday"
        const val FRIDAY = "friday"
        const val SATURDAY = "saturday"

        @Volatile
        private var instance: Constants? = null

        //单例
        @JvmStatic
        fun getInstance(): Constants {
            // 双重判断
            if (instance == null) {
                // Locks on the companion object; the second null check inside stops two threads
                // that both passed the first check from each creating an instance.
                synchronized(this) {
                    if (instance == null) {
                        //new对象
                        instance = Constants()
                    }
                }
            }
            // This cannot throw: instance is non-null after the block above and is never reset.
            return instance!!
        }

        /**
         * A custom getter, so a new list is built on every read, with current language strings and
         * current settings; a caller that keeps the returned list keeps the state from that
         * moment.
         */
        val FUNCTION_ITEM_LAYOUT_LIST: List<ItemEnum> get() = run {
            // Items are added in the order ids "0", "1", "4", "10", "9", "2", "8", "12", "5", "7",
            // "11", "13", not in id order.
            val items = arrayListOf<ItemEnum>()
            items.add(
                ItemEnum(
                    FUNCTION_ITEM_CLEAR_OR_CLOSE,
                    LanguageUtil.getString(R.string.str_clear),
                    R.drawable.car_clear
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_MISC,
                    LanguageUtil.getString(R.string.misc),
                    R.drawable.car_misc
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_LAST_RECEIPT,
                    LanguageUtil.getString(R.string.l_receipt),
                    R.drawable.print_v1
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_LOOKUP,
                    LanguageUtil.getString(R.string.string_lookup),
                    R.drawable.lookup
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_DISCOUNT,
                    LanguageUtil.getString(R.string.string_discount),
                    R.mipmap.discount
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_HOLD,
                    LanguageUtil.getString(R.string.hold),
                    R.drawable.car_hold
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_NOTE,
                    LanguageUtil.getString(R.string.string_note),
                    R.drawable.note_icon
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_SORT,
                    LanguageUtil.getString(R.string.string_more),
                    R.drawable.icon_function
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_PROMOTION,
                    LanguageUtil.getString(R.string.promotion),
                    R.drawable.surcharge
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_PRICE_LEVEL,
                    LanguageUtil.getString(R.string.price_level),
                    R.drawable.prive_level_icon
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_WEIGHT,
                    LanguageUtil.getString(R.string.string_weight),
                    R.drawable.icon_weight
                )
            )

            items.add(
                ItemEnum(
                    FUNCTION_ITEM_WASTAGE,
                    LanguageUtil.getString(R.string.str_wastage),
                    R.drawable.icon_wastage
                )
            )

            // Transfer and cash-out are appended last, and only while their setting is on.
            if (GlobalValueManager.isTabsEnable()) {
                items.add(
                    ItemEnum(
                        FUNCTION_ITEM_TRANSFER,
                        LanguageUtil.getString(R.string.move),
                        R.drawable.transfer_v1
                    )
                )
            }

            if (GlobalValueManager.isConnectingVerifone()) {
                items.add(
                    ItemEnum(
                        FUNCTION_ITEM_CASH_OUT,
                        LanguageUtil.getString(R.string.cash_out),
                        R.drawable.cash_out
                    )
                )
            }

            // Returns 12 items when both settings are off and 14 when both are on.
            items
        }

        /**
         * AGE Restriction
         */
        val AGE_RESTRICTION_LIST: List<ItemEnum> = run {
            // Unlike FUNCTION_ITEM_LAYOUT_LIST, this list is assigned once, so its two labels keep
            // the language that was active when the companion was first initialized.
            val list = arrayListOf<ItemEnum>()
            list.add(
                ItemEnum(
                    "0",
                    LanguageUtil.getString(R.string.age_unlimited),
                )
            )
            list.add(
                ItemEnum(
                    "1",
                    LanguageUtil.getString(R.string.age_limited),
                )
            )
            list
        }

        /**
         * Imin 目前兼容的型号
         */
        @JvmField
        val I_MIN_MODEL: List<String> = run {
            // Exact model-name strings; matching an entry by equality is case- and
            // space-sensitive, so "D1 pro" would not equal "D1 Pro".
            val list = arrayListOf<String>()
            list.add("Falcon 1")
            list.add("D1")
            list.add("D1 Pro")
            list.add("Swan 1")
            list.add("Swan 1 Pro")
            list.add("D2")
            list.add("D3")
            list.add("D4")
            list.add("D4 Pro")
            list.add("K1")
            list.add("Swan 1K")
            list.add("Swift 1")
            list.add("M2")
            list.add("M2 Max")
            list.add("S1")
            list.add("K2")
            list.add("D1w")
            list
        }


        /**
         * 单位全枚举
         */
        val UNIT_ENUM: List<ItemEnum> = run {
            // Keys follow the unit codes in ascending order, "0" through "4", each paired with its
            // fixed English label.
            val list = arrayListOf<ItemEnum>()
            list.add(ItemEnum(UNIT, BY_UNIT))
            list.add(ItemEnum(G, BY_G))
            list.add(ItemEnum(KG, BY_KG))
            list.add(ItemEnum(ML, BY_ML))
            list.add(ItemEnum(L, BY_L))
            list
        }

        /**
         * 单位枚举（不含按件）
         */
        val UNIT_ENUM_NOT_UNIT: List<ItemEnum> = run {
            // Keys here are abbreviations, so a key from this list ("KG") never equals a UNIT_ENUM
            // key ("2"); the two lists cannot be mixed.
            val list = arrayListOf<ItemEnum>()
            list.add(ItemEnum(STRING_G, STRING_G))
            list.add(ItemEnum(STRING_KG, STRING_KG))
            list.add(ItemEnum(STRING_ML, STRING_ML))
            list.add(ItemEnum(STRING_L, STRING_L))
            list
        }
    }

    /**
     * 损耗原因名称，未知原因原样返回
     */
    fun getWastageTypeName(str: String): String {
        // Matching is case-sensitive: "Damaged" is not REASON_DAMAGED, so it comes back unchanged.
        return when (str) {
            REASON_OTHER -> {
                LanguageUtil.getString(R.string.str_other)
            }

            REASON_DAMAGED -> {
                LanguageUtil.getString(R.string.str_damaged)
            }

            REASON_LOST -> {
                LanguageUtil.getString(R.string.str_lost)
            }

            REASON_EXPIRED -> {
                LanguageUtil.getString(R.string.str_expired)
            }

            REASON_NOT_SUITABLE_FOR_SALE -> {
                LanguageUtil.getString(R.string.str_not_suitable_for_sale)
            }

            else -> {
                str
            }
        }
    }

    /**
     * en
     */
    fun getOrderTypeNameByEn(id: String): String {
        // Fixed English names for ids "1" to "4", the same ids getOrderTypeName localizes; any
        // other id gives "".
        return when (id) {
            "1" -> "Dine in"
            "2" -> "Takeaway"
            "3" -> "Delivery"
            "4" -> "Pickup"
            else -> ""
        }
    }


    /**
     * Uses its own code set: "2" and "3" are named, and everything else, including "1", "4" and
     * "", falls to "Dine in". So "4" gives "Dine in" here but "Pickup" from getOrderTypeNameByEn.
     */
    fun getOrderTypeNameByOnLine(id: String): String {
        return when (id) {

            "2" -> {
                "Pick up"
            }

            "3" -> {
                "Delivery"
            }

            else -> {
                "Dine in"
            }
        }
    }

    /**
     * Localized names for the same ids as getOrderTypeNameByEn; an unknown id gives "".
     */
    fun getOrderTypeName(id: String): String {
        return when (id) {
            "1" -> LanguageUtil.getString(R.string.dine_in)
            "2" -> LanguageUtil.getString(R.string.take_away)
            "3" -> LanguageUtil.getString(R.string.delivery)
            "4" -> LanguageUtil.getString(R.string.pick_up)
            else -> ""
        }
    }

    /**
     * Any status other than "1" or "2", including TYPE_VARIANT_OFFLINE "3" and unknown values such
     * as "", shows the offline label.
     */
    fun getVariantStatus(status: String): String {
        return when (status) {
            TYPE_VARIANT_NORMAL -> LanguageUtil.getString(R.string.variant_goods_type_normal)
            TYPE_VARIANT_SOLD_OUT -> LanguageUtil.getString(R.string.variant_goods_type_sold_out)
            else -> LanguageUtil.getString(R.string.variant_goods_type_offline)
        }
    }

    fun isIntNum(num: String): Boolean {
        // A new pattern is compiled on every call, and matches() needs the whole string to be
        // digits. "123" is true, while "12a", "", "-5" and "1.0" are false. \d matches ASCII
        // digits only here.
        val pattern = Pattern.compile("\\d+")
        return pattern.matcher(num).matches()
    }

    /**
     * The numbering matches java.util.Calendar's DAY_OF_WEEK, where Sunday is 1; any value outside
     * 1 to 7, such as 0 or 8, gives "".
     */
    fun convertDayOfWeek(dayOfWeek: Int): String {
        var weekName = ""
        when (dayOfWeek) {
            1 -> weekName = SUNDAY
            2 -> weekName = MONDAY
            3 -> weekName = TUESDAY
            4 -> weekName = WEDNESDAY
            5 -> weekName = THURSDAY
            6 -> weekName = FRIDAY
            7 -> weekName = SATURDAY
        }
        return weekName
    }
}
