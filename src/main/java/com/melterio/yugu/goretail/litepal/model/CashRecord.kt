/*
 * Stores one cash movement tied to a report and pay ID through LitePal, classified by the Type
 * codes held in payType.
 */
package com.melterio.yugu.goretail.litepal.model

import org.litepal.crud.LitePalSupport

data class CashRecord(
        var restaurantID: String, var reportID: String, var payID: String, var recordTime: String, var payCash: String,
        var payType: Int, var payDescription: String, var cashierId: String, var cashierName: String
) : LitePalSupport() {
    interface Type {
        companion object {
            const val PAY_IN = 0
            const val PAY_OUT = 1
            const val END_SHIFT = 2
        }
    }

    /**
     * True only for codes 0 and 1; END_SHIFT (2) or any other code gives false.
     */
    fun recordInOut(): Boolean {
        return payType == Type.PAY_IN || payType == Type.PAY_OUT
    }
}
