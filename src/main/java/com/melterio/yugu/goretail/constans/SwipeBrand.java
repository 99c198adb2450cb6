/*
 * Swipe brand codes kept as the strings "0" to "7", where "0" means none; being Strings, they must
 * be compared with equals.
 */
package com.melterio.yugu.goretail.constans;

public @interface SwipeBrand {
    String NONE = "0";
    String WIND_CAVE = "1";
    String SMART_PAY = "2";
    String VCLOUD = "3";
    String VX_LINK = "4";
    String POS_MATE = "5";
    String INGENICO = "6";
    String LINKLY = "7";
}
