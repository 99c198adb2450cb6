/*
 * Function object that returns each promotion number unchanged as a CharSequence.
 */
package com.melterio.yugu.goretail.ui.home.cart

private object OffPromotionById : Function1<String, CharSequence> {
        override fun invoke(promotionNo: String): CharSequence = promotionNo
    }
