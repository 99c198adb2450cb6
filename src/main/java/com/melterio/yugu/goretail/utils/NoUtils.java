package com.melterio.yugu.goretail.utils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generators for the ids this device creates (orders, payments, prints, foods, sides, ...). Each
 * id is a type prefix, the local time to the millisecond and a running sequence, so two ids made in
 * the same millisecond still differ.
 */
public class NoUtils {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /** count random digits, e.g. getRandomNum(6) gives "042817". */
    public static String getRandomNum(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    private static String timeAndSequence() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        int sequence = SEQUENCE.getAndIncrement() % 100;
        return time + String.format(Locale.US, "%02d", sequence) + getRandomNum(2);
    }

    /** A plain unique number. */
    public static String generateNumber() {
        return timeAndSequence();
    }

    public static String generateOrderNumber() {
        return "RO" + timeAndSequence();
    }

    public static String generateRefundOrderNumber() {
        return "R" + timeAndSequence();
    }

    public static String generatePayNo() {
        return "P" + timeAndSequence();
    }

    public static String generatePrintId() {
        return "PR" + timeAndSequence();
    }

    public static String generateOperationId() {
        return "OP" + timeAndSequence();
    }

    /** A number for a record of today (cash shifts and their records). */
    public static String generateTodayNumber() {
        return "T" + timeAndSequence();
    }

    public static String generatNewFoodNumber() {
        return "NI" + timeAndSequence();
    }

    public static String generatNewSideNumber() {
        return "S" + timeAndSequence();
    }

    public static String generatePriceLevelID() {
        return "PL" + timeAndSequence();
    }

    public static String generateBarcodeNo() {
        return "B" + timeAndSequence();
    }
}
