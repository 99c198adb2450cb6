/*
 * Holds one tax entry's id, name, price and tax_ptc, all as strings.
 */
package com.melterio.yugu.goretail.litepal.model.raxrate

data class TaxRateItem(
    var tax_id: String = "",
    var tax_price: String = "",
    var tax_ptc: String = "",
    var tax_name: String = "",
)
