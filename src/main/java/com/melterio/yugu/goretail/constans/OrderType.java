/*
 * Order-type codes 1 to 4, kept as plain ints under a source-only annotation rather than an enum.
 */
package com.melterio.yugu.goretail.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderType {
    //           1.堂食(Dine in),2.外卖(Take away),3.配送(Delivery),4.自取(pick up)
    int dineIn = 1;
    int takeAway = 2;
    int delivery = 3;
    int pickUp = 4;
}
