/*
 * Holds a shift's cash summary as LitePal-persisted, Serializable fields, with amounts and times
 * kept as strings that default to empty; the two checks read shift state from the time fields
 * alone.
 */
package com.melterio.yugu.goretail.litepal.model

import com.melterio.yugu.goretail.utils.StringUtils
import org.litepal.crud.LitePalSupport
import java.io.Serializable

data class CashReport(
        var restaurantID: String,
        var reportID: String,
        var startTime: String = "",
        var endTime: String = "",
        var cashierId: String = "",
        var cashierName: String = "",
        var endCashierId: String = "",
        var endCashierName: String = "",
        var deviceName: String = "",
        var startCash: String = "",
        var cashSale: String = "",
        var cashRedund: String = "",
        var payIn: String = "",
        var payOut: String = "",
        var cashExpect: String = "",
        var cashActual: String = ""
) : LitePalSupport(), Serializable {

    /**
     * New while startTime is still empty, as with the default value.
     */
    fun isNew() = StringUtils.isNullOrEmpty(startTime)
    /**
     * Ended once endTime holds any non-empty value, whatever startTime holds.
     */
    fun isEnd() = !StringUtils.isNullOrEmpty(endTime)
}
