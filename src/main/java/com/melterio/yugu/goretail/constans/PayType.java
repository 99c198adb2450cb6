/*
 * Payment-type codes as plain ints. Refunds are negative (card -11, cash -10) and CARD_RECORD is
 * -2, while the other types fill 1 to 11, each value used once.
 */
package com.melterio.yugu.goretail.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayType {
    int CARD_1 = 2;
    int CASH = 1;

    int CARD_RFD = -11;
    int CASH_RFD = -10;

    int CARD_RECORD = -2;

    int DISCOUNT = 3;
    int WECHAT = 4;
    int A_LI = 5;
    int CUSTOMER_CREDIT = 6;
    int OTHER = 7;
    int SURCHARGE = 8;
    int ONLINE = 9;
    int CUSTOMER_POINTS = 10;
    int CASH_OUT = 11;//减少

}
