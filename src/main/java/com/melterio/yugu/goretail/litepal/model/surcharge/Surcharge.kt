/*
 * Holds one surcharge record, which LitePal can persist through LitePalSupport, and tests its type
 * string against the two companion constants.
 */
package com.melterio.yugu.goretail.litepal.model.surcharge

import org.litepal.crud.LitePalSupport

data class Surcharge(
    var surcharge_id: String = "",
    var surcharge_name: String = "",
    var surcharge_type: String = "", //AMO 值,元 PTC 值 百分比
    var surcharge_amount: String = "",
    var surcharge_amount_int: String = "",
    var surcharge_set_content: SurchargeSetContent = SurchargeSetContent(),
    var setContentJson: String = "",
    var restaurant_id: String = "",
    var surcharge_price: String = "",
) : LitePalSupport() {

    /**
     * Both checks are case-sensitive equality, so an empty or unrecognized type makes both isPTC
     * and isAMO false.
     */
    fun isPTC() = surcharge_type == PTC

    fun isAMO() = surcharge_type == AMO

    companion object {
        const val AMO = "amount"
        const val PTC = "ptc"
    }
}
