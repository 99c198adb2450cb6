/*
 * Decimal helpers for prices held as strings. Each method parses its operands into BigDecimal, so
 * the arithmetic itself is exact, and several round to two places half-up before returning.
 * Results come back as doubles, as plain strings, or through StringFormat.formatPrice (via sub).
 * Every comparison helper goes through sub, so values are compared only after their difference is
 * rounded to cents. Text that BigDecimal cannot parse throws NumberFormatException.
 */
package com.melterio.yugu.goretail.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Arith {

    /**
     * Shared formatter that always writes two decimals; sixIntoFiveShekels uses it.
     */
    static DecimalFormat df = new DecimalFormat("0.00");


    /**
     * 提供精确的+
     */
    public static double add(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);

        BigDecimal b2 = new BigDecimal(str2);
        // Half-up to two places, then converted to a double, so "1.005" + "0" gives 1.01 and
        // trailing zeros are lost.
        return b1.add(b2).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 提供精确的+
     */
    public static String addStr(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // No rounding is applied and the scale of the wider operand is kept: "0.00" + "5.5" gives
        // "5.50".
        return String.valueOf(b1.add(b2).toPlainString());
    }


    /**
     * 提供精确的-
     */
    public static String sub(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // The difference is rounded to cents before formatting, so "1.004" minus "1" becomes 0.00.
        // The comparison helpers below inherit this rounding.
        double result = b1.subtract(b2).setScale(2, RoundingMode.HALF_UP).doubleValue();
        return StringFormat.formatPrice(result);
    }

    /**
     * 提供精确的乘法
     */
    public static double mul(String str1, String str2) {
        // Empty or null input short-circuits to 0 instead of reaching the BigDecimal parser.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // The exact product is not rounded; it only passes through a double.
        return Double.valueOf(b1.multiply(b2).toPlainString());
    }

    public static String mulPriceCent(String str1) {
        if (TextUtils.isEmpty(str1)) {
            return "0";
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal bigDecimal = new BigDecimal(100);
        // Converts a price into cents with trailing zeros stripped: "12.5" gives "1250", while
        // "0.005" gives "0.5", so the result can still be fractional.
        return b1.multiply(bigDecimal).stripTrailingZeros().toPlainString();
    }

    public static String mulStr(String str1, String str2) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return "0.00";
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // Half-up at two places: "1.005" times "1" gives "1.01".
        return String.valueOf(b1.multiply(b2).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param str1  被除数
     * @param str2  除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String div(String str1, String str2, int scale) {
        // A negative scale returns "0" without dividing. A zero divisor still throws
        // ArithmeticException from divide.
        if (scale < 0) {
            return "0";
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // The quotient goes through doubleValue, so trailing zeros are dropped: "10" divided by
        // "4" at scale 2 gives "2.5", not "2.50".
        return String.valueOf(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue());

    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字向远离零的方向进位。
     *
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divROUND_UP(String str1, String str2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // ROUND_UP moves any discarded digit away from zero: "1" divided by "3" at scale 2 gives
        // 0.34.
        return String.valueOf(b1.divide(b2, scale, BigDecimal.ROUND_UP).doubleValue());

    }

    /**
     * 保留两位小数 四舍五入
     */
    public static String saveOneBitTwoRound(String dbPrice) {
        BigDecimal b1 = new BigDecimal(dbPrice);
        // "2.345" becomes "2.35", and "2.3" stays "2.3" because the double's text keeps no
        // trailing zero.
        return String.valueOf(Double.valueOf(b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
    }

    /**
     * 6入5舍法则，返回原值与保留一位小数后的差值
     */
    public static String sixIntoFiveShekels(double dbPrice) {
        // BigDecimal.valueOf(double) uses the double's shortest decimal text. With half-down, 1.25 becomes 1.2,
        // giving "0.05", and 1.26 becomes 1.3, giving "-0.04".
        BigDecimal b1 = BigDecimal.valueOf(dbPrice);
        BigDecimal setScale = b1.setScale(1, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal bigDecimal = b1.subtract(setScale);
        return df.format(bigDecimal.doubleValue());
    }

    /**
     * 判断1>0
     */
    public static boolean isThanZero(String price) {
        return Double.valueOf(sub(price, "0")) > 0;
    }

    /**
     * 判断str1>str2
     */
    public static boolean isThan(String str1, String str2) {
        // True only when the difference, after rounding to cents, is positive.
        return Double.valueOf(sub(str1, str2)) > 0;
    }

    public static boolean isNotThan(String str1, String str2) {
        return Double.valueOf(sub(str1, str2)) <= 0;
    }

    /**
     * 判断str1<=str2
     */
    public static boolean isLessOrEqual(String str1, String str2) {
        return Double.valueOf(sub(str1, str2)) <= 0;
    }

    /**
     * 判断str1==str2
     */
    public static boolean isEqual(String str1, String str2) {
        // Exact double equality is reliable here only because sub has already rounded the
        // difference to cents.
        return Double.valueOf(sub(str1, str2)) == 0;
    }

    /**
     * 返回str1-str2
     */
    public static double oneSubtwo(String str1, String str2) {
        return Double.valueOf(sub(str1, str2));
    }

    public static String priceFormar(Object obj) {
        // DecimalFormat.format(Object) accepts only Number values and throws
        // IllegalArgumentException for anything else.
        String s = new DecimalFormat("######0.00").format(obj);
        String s1 = StringFormat.formatPrice(s);
        return s1;
    }


}
