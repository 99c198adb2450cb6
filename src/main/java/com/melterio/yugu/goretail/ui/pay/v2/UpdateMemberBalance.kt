/*
 * Charges payAmo to the member's balance for the current order, then refreshes the payment screen
 * on success or shows the service's error.
 */
package com.melterio.yugu.goretail.ui.pay.v2

suspend fun PaymentViewModel.updateMemberBalanceInIo(payAmo: String) {
    val data = customerApiDataService.updateCustomerBalance(
        member.members_id,
        orderNo,
        payAmo,
    )

    if (data.success()) {
        showUseCustomerBalanceDialog(false)
        getMemberAccountData()
        calculateChangeAmo(payAmo, payAmo)
        generateTransactionItemByMemberPay(6)
    } else {
        posApiErrorMsg(data.errorMsg)
    }
}
