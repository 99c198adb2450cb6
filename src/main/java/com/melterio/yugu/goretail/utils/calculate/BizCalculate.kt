/*
 * Parses numeric strings to BigDecimal and offers comparisons and arithmetic that return plain
 * strings, so callers can keep money amounts as text. Every string helper goes through
 * convertBigDecimal, which turns null or empty text into zero. Most arithmetic then rounds half-up
 * to two decimal places and renders with toPlainString. Comparisons use compareTo, so differences
 * of scale are ignored. The helpers sit in the companion and keep no state; getInstance only hands
 * out a lazily built instance.
 */
package com.melterio.yugu.goretail.utils.calculate

import android.text.TextUtils

import com.melterio.yugu.goretail.utils.StringUtils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 业务计算
 */
open class BizCalculate private constructor() {
    companion object {
        @Volatile
        private var instance: BizCalculate? = null
        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: BizCalculate().also { instance = it }
        }

        @JvmStatic
        fun convertBigDecimal(valueStr: String?): BigDecimal {
            // Null and "" become zero. Any other non-numeric text, including blanks or stray
            // spaces, makes the BigDecimal constructor throw NumberFormatException, and every
            // helper below passes that on.
            return if (!TextUtils.isEmpty(valueStr)) BigDecimal(valueStr) else BigDecimal.ZERO
        }

        @JvmStatic
        fun greaterOrEqualZero(valueStr: String?): Boolean {
            return convertBigDecimal(valueStr) >= BigDecimal.ZERO
        }

        //valueStr1 >= valueStr2
        @JvmStatic
        fun greaterOrEqual(valueStr1: String?, valueStr2: String?): Boolean {
            return convertBigDecimal(valueStr1) >= convertBigDecimal(valueStr2)
        }

        @JvmStatic
        fun greaterZero(valueStr: String?): Boolean {
            return convertBigDecimal(valueStr) > BigDecimal.ZERO
        }

        @JvmStatic
        fun greaterOne(valueStr: String?): Boolean {
            return convertBigDecimal(valueStr) > BigDecimal.ONE
        }

        @JvmStatic
        fun unequalZero(valueStr: String?): Boolean {
            // compareTo is used rather than equals, so "0.00" counts as zero even though its scale
            // differs from BigDecimal.ZERO.
            return convertBigDecimal(valueStr).compareTo(BigDecimal.ZERO) != 0
        }

        @JvmStatic
        fun greaterZero(valueBD: BigDecimal): Boolean {
            return valueBD > BigDecimal.ZERO
        }

        @JvmStatic
        fun equationZero(valueStr: String?): Boolean {
            return convertBigDecimal(valueStr).compareTo(BigDecimal.ZERO) == 0
        }

        @JvmStatic
        fun add(valueStr1: String?, valueStr2: String?): String {
            // The sum is rounded half-up to two places, e.g. "1.005" + "0" gives "1.01".
            // toPlainString keeps very large or tiny values out of exponent form.
            return convertBigDecimal(valueStr1).add(convertBigDecimal(valueStr2))
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun add(valueStr1: String?, valueStr2: String?, valueStr3: String?): String {
            val valueBD1 = convertBigDecimal(valueStr1)
            val valueBD2 = convertBigDecimal(valueStr2)
            val valueBD3 = convertBigDecimal(valueStr3)
            return valueBD1.add(valueBD2).add(valueBD3)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun add(valueStr1: String?, valueStr2: String?, valueStr3: String?, valueStr4: String?): String {
            val valueBD1 = convertBigDecimal(valueStr1)
            val valueBD2 = convertBigDecimal(valueStr2)
            val valueBD3 = convertBigDecimal(valueStr3)
            val valueBD4 = convertBigDecimal(valueStr4)
            return valueBD1.add(valueBD2).add(valueBD3).add(valueBD4)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun add(value1: BigDecimal, value2: BigDecimal): BigDecimal {
            return value1.add(value2).setScale(2, RoundingMode.HALF_UP)
        }

        @JvmStatic
        fun sub(valueStr1: String?, valueStr2: String?): String {
            return convertBigDecimal(valueStr1).subtract(convertBigDecimal(valueStr2))
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun subKeepOneDigit(valueStr1: String?, valueStr2: String?): String {
            // Rounds to one place instead of two: "1.25" - "0" gives "1.3".
            return convertBigDecimal(valueStr1).subtract(convertBigDecimal(valueStr2))
                .setScale(1, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun sub(valueStr1: String?, valueStr2: String?, valueStr3: String?): String {
            val valueBD1 = convertBigDecimal(valueStr1)
            val valueBD2 = convertBigDecimal(valueStr2)
            val valueBD3 = convertBigDecimal(valueStr3)
            return valueBD1.subtract(valueBD2).subtract(valueBD3)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun sub(value1: BigDecimal, value2: BigDecimal): BigDecimal {
            return value1.subtract(value2).setScale(2, RoundingMode.HALF_UP)
        }

        @JvmStatic
        fun multiply(valueStr1: String?, valueStr2: String?): String {
            // "2.5" × "1.01" = 2.525, which rounds to "2.53".
            return convertBigDecimal(valueStr1).multiply(convertBigDecimal(valueStr2))
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun multiplyNotDigital(valueStr1: String?, valueStr2: String?): String {
            // Rounds to a whole number: "2.5" × "1" gives "3".
            return convertBigDecimal(valueStr1).multiply(convertBigDecimal(valueStr2))
                .setScale(0, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun multiplyNotScale(valueStr1: String?, valueStr2: String?): String {
            // There is no rounding, so the result's scale is the sum of the operands' scales:
            // "1.10" × "2.0" gives "2.200".
            return convertBigDecimal(valueStr1).multiply(convertBigDecimal(valueStr2)).toPlainString()
        }

        @JvmStatic
        fun equation(valueStr1: String?, valueStr2: String?): Boolean {
            // "1.0" and "1.00" compare equal, and null and "" both equal "0".
            return convertBigDecimal(valueStr1).compareTo(convertBigDecimal(valueStr2)) == 0
        }

        @JvmStatic
        fun greater(valueStr1: String?, valueStr2: String?): Boolean {
            return convertBigDecimal(valueStr1) > convertBigDecimal(valueStr2)
        }

        @JvmStatic
        fun greaterAndEqual(valueStr1: String?, valueStr2: String?): Boolean {
            return convertBigDecimal(valueStr1) >= convertBigDecimal(valueStr2)
        }

        fun less(valueStr1: String?, valueStr2: String?): Boolean {
            return convertBigDecimal(valueStr1) < convertBigDecimal(valueStr2)
        }

        /**
         * 格式化值
         *
         */
        @JvmStatic
        fun formatValue(valueStr: String?, scale: Int = 2): String {
            var bigDecimal = convertBigDecimal(valueStr)
            // ROUND_DOWN truncates toward zero: "1.239" becomes 1.23 and "-1.239" becomes -1.23.
            bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_DOWN)
            // Passing through Double drops the fixed scale, so "5" gives "5.0" and "1.50" gives
            // "1.5". Values of ten million or more come out in exponent form, such as "1.0E7".
            return bigDecimal.toDouble().toString()
        }

        /**
         * setScale(scale, RoundingMode.HALF_UP)进行四舍五入
         *
         */
        @JvmStatic
        fun divide(valueStr1: String?, valueStr2: String?): String {
            return divide(
                valueStr1, valueStr2,
                2
            )
        }

        @JvmStatic
        fun divide(valueStr1: String?, valueStr2: String?, scale: Int): String {
            // "10" / "3" gives "3.33". A divisor that is zero, null or empty makes divide throw
            // ArithmeticException.
            return convertBigDecimal(valueStr1)
                .divide(convertBigDecimal(valueStr2), scale, RoundingMode.HALF_UP)
                .toPlainString()
        }

        @JvmStatic
        fun percent2Decimal(valueStr1: String?): String {
            // "15" gives "0.15", and "12.5" gives 0.125 rounded half-up to "0.13".
            return divide(valueStr1, "100")
        }

        /**
         * 获取绝对值
         *
         */
        @JvmStatic
        fun convertABSValue(value: String?): String {
            // The input's scale is kept: "-3.50" gives "3.50".
            return convertBigDecimal(value).abs().toPlainString()
        }

        /**
         * 获取大于0的值，如果是负数返回0
         *
         */
        @JvmStatic
        fun getGreaterZeroValue(value: String?): String {
            // A negative value gives "0". Zero, null, empty and positive input are handed to
            // StringUtils.getNotNullValue with fallback "0" and are not rescaled here.
            return if (greaterOrEqualZero(value)) StringUtils.getNotNullValue(value, "0") else "0"
        }

        @JvmStatic
        fun addMany(vararg values: String): String {
            // Rounding happens after each addition, not once at the end. "0.004", "0.004" gives
            // "0.00", though their exact sum 0.008 would round to "0.01". With no values the
            // result is "0", not "0.00".
            var total = "0"
            values.forEach {
                total = add(total, it)
            }
            return total
        }

        @JvmStatic
        fun getMax(valueStr1: String?, valueStr2: String?): String {
            // On a tie the first argument wins, and the chosen string is not rescaled here.
            val isGreateOrEqual = greaterOrEqual(valueStr1, valueStr2)
            return if (isGreateOrEqual) StringUtils.getNotNullValue(valueStr1, "0")
                else StringUtils.getNotNullValue(valueStr2, "0")
        }

        @JvmStatic
        fun getMin(valueStr1: String?, valueStr2: String?): String {
            val isGreateOrEqual = greaterOrEqual(valueStr1, valueStr2)
            // On a tie the second argument is returned.
            return if (isGreateOrEqual) StringUtils.getNotNullValue(valueStr2, "0")
            else StringUtils.getNotNullValue(valueStr1, "0")
        }

        @JvmStatic
        fun getAbsBigDecimal(value: String?): BigDecimal {
            return convertBigDecimal(value).abs()
        }

        /**
         * 平均数
         *
         */
        @JvmStatic
        fun average(valueStr: String?, count: String): List<String> {
            // Only a positive total is split; zero, negative, null or empty input yields an empty
            // list.
            if (greaterZero(valueStr)) {
                val priceList = mutableListOf<String>()
                val totalBD = convertBigDecimal(valueStr)
                val countBD = convertBigDecimal(count)
                // Each share is truncated to two places, and the leftover cents go to the last
                // share. "10" over "3" gives 3.33 with remainder 10 − 9.99 = 0.01, so the list is
                // "3.33", "3.33", "3.34". A zero count makes this throw ArithmeticException.
                val avgBD = totalBD.divide(countBD, 2, RoundingMode.DOWN)
                val remainderBD = totalBD.subtract(avgBD.multiply(countBD))
                val hasPlusOne = BizCalculate.greaterZero(remainderBD)
                // toInt drops any fraction, so the number of shares is the whole part of count,
                // while the division above uses the full count.
                val total = countBD.toInt()
                // When the whole part of count is below one, no shares are added.
                repeat((0 until total).count()) {
                    if (it == total - 1 && hasPlusOne) {
                        // 有余数时最后一份加上余数
                        val finalPartial = avgBD.add(remainderBD).toPlainString()
                        priceList.add(finalPartial)
                    } else {
                        val partial = avgBD.toPlainString()
                        priceList.add(partial)
                    }
                }
                return priceList
            } else {
                return listOf()
            }
        }
    }
}
