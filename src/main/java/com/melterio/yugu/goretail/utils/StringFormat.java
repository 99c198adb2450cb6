package com.melterio.yugu.goretail.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text. Amounts are kept as decimal strings ("12.30"); the shown form adds the currency sign
 * ("$12.30", "-$12.30"). Cent amounts (member balances, quotas) are converted to dollars first.
 * Empty or unparsable input counts as 0.
 */
public class StringFormat {

    public static final String CURRENCY_SYMBOL = "$";

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(value.trim().replace(CURRENCY_SYMBOL, "").replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static String withSymbol(BigDecimal value, int scale) {
        BigDecimal scaled = value.setScale(scale, RoundingMode.HALF_UP);
        if (scaled.signum() < 0) {
            return "-" + CURRENCY_SYMBOL + scaled.negate().toPlainString();
        }
        return CURRENCY_SYMBOL + scaled.toPlainString();
    }

    /** "12.3" gives "12.30". */
    public static String formatPrice(String price) {
        return plain(toDecimal(price), 2);
    }

    public static String formatPrice(double price) {
        return plain(BigDecimal.valueOf(price), 2);
    }

    /** "12.3" gives "$12.30", "-5" gives "-$5.00". */
    public static String formatPriceToText(String price) {
        return withSymbol(toDecimal(price), 2);
    }

    public static String formatPriceToText(double price) {
        return withSymbol(BigDecimal.valueOf(price), 2);
    }

    /** Rounded to one decimal place: "12.34" gives "$12.3". */
    public static String formatPriceToTextKeepOneDigit(String price) {
        return withSymbol(toDecimal(price), 1);
    }

    /** Shown text back to an amount: "$1,234.50" gives "1234.50". */
    public static String unFormatPrice(String text) {
        return formatPrice(text);
    }

    /** A paid amount corrected to two decimal places. */
    public static String formatPriceJiaozheng(String price) {
        return formatPrice(price);
    }

    /** Dollars to whole cents: "12.30" gives "1230". */
    public static String formatPriceMultiply(String price) {
        return toDecimal(price).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** Cents to dollars with the sign: "1230" gives "$12.30". */
    public static String centConvertDollarWithSymbol(String cents) {
        return withSymbol(toDecimal(cents).divide(BigDecimal.valueOf(100)), 2);
    }

    /** Cents to dollars: "1230" gives "12.30". */
    public static String centConvertDollarWithOutSymbol(String cents) {
        return plain(toDecimal(cents).divide(BigDecimal.valueOf(100)), 2);
    }
}
