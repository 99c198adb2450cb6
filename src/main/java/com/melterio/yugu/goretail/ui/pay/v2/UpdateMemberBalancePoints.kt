/*
 * Pays payAmo from member points for the current order; success refreshes the screen and records
 * the payment, and failure shows the error.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.utils.calculate.BizCalculate

suspend fun PaymentViewModel.updateMemberBalancePointsOnIo(payAmo: String) {
    // Points are sent as 100 times the amount, so 12.5 becomes 1250.
    val tempPayAmo = BizCalculate.multiply(payAmo, "100")
    val data =
        customerApiDataService.updateCustomerBalancePoints(
            member.members_id,
            orderNo,
            tempPayAmo,
        )

    if (data.success()) {
        getMemberAccountData()
        showUseCustomerBalanceDialog(false)
        calculateChangeAmo(payAmo, payAmo)
        generateTransactionItemByMemberPay(10)
    } else {
        posApiErrorMsg(data.errorMsg)
    }
}
