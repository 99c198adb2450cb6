/*
 * Two string tags used as result types; since they are Strings, compare them with equals.
 */
package com.melterio.yugu.goretail.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResultType {
    String MODIFY_ORDER = "modify_order";
    String HIDE_CREATE_ITEM_SAVE_MORE = "hide_create_item_save_more";
}
