/*
 * Deprecated holder of four fixed string tags that name update kinds; any code that uses the class
 * gets a deprecation warning.
 */
package com.melterio.yugu.goretail.event;

@Deprecated
public class EventConstants {

    public static final String UPDATE_PRESET_TABLE = "update_preset_table";
    public static final String UPDATE_ORDER = "order";
    public static final String UPDATE_FOODLIST = "update_food";
    public static final String PRINTER_UPDATE = "print_update";

}
