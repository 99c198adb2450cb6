/*
 * Disabled/enabled flag as ints 0 and 1 under a source-only annotation.
 */
package com.melterio.yugu.goretail.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface State {
    int disable = 0;
    int enable = 1;
}
