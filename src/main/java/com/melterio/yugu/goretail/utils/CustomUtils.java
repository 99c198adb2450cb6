/*
 * Builds ids from "a", current milliseconds and NoUtils.getRandomNum(6).
 */
package com.melterio.yugu.goretail.utils;

public class CustomUtils {

    /**
     * 生成一个carId
     */
    public static String generateCarId() {
        return "a" + MyTimeUtils.getNowMills() + NoUtils.getRandomNum(6);
    }

}
