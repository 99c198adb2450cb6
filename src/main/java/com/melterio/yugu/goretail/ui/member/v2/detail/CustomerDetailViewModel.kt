/*
 * Handles one customer's detail screen: deleting the customer, topping up their balance and
 * refreshing it from the server. initMemberBasicData must run first, because every other path
 * reads the lateinit member. The top-up methods share the topUpAmount and giftAmount fields, and
 * resetAmoValue clears them after a successful run. generateTransactionItem saves a local
 * transaction with an order number and transaction ID already supplied.
 * generateTransactionItemByCash saves first, then calls the recharge API, revokes the row if the
 * call fails, and otherwise writes the server's order number and transaction ID back into it.
 * Outcomes go to the view through postResult codes: 1 for a finished top-up, 2 for a deletion and
 * 3 for a balance refresh.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.bean.MemberRecharge
import com.melterio.yugu.goretail.ui.member.bean.MemberTopUpPrintData
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MacAddressUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class CustomerDetailViewModel : BaseViewModel() {

    companion object {
        /**
         * Posted after notifyMemberBalance refreshes the member; codes 1 and 2 are passed as bare
         * literals elsewhere.
         */
        const val RESULT_CODE_UPDATE_BALANCE = 3
    }

    /**
     * Reading this before initMemberBasicData throws UninitializedPropertyAccessException, and
     * almost every method here reads it.
     */
    internal lateinit var member: Member
    internal val customerApiDataService by lazy { CustomerApiDataService() }
    internal val transactionDBService by lazy { TransactionDBService() }
    private val orderDBService by lazy { OrderDBService() }

    /**
     * Built once on first access, so a later change to the stored other-pay setting is not
     * reflected in this list.
     */
    val otherPayList by lazy { initOtherPayDataList() }

    /**
     * Both amounts stay decimal strings and are summed through BizCalculate; resetAmoValue puts
     * them back to "0" after a successful top-up.
     */
    var topUpAmount: String = "0"
    var giftAmount: String = "0"

    fun initMemberBasicData(member: Member) {
        this.member = member
    }

    fun getCustomer(): Member {
        return member
    }

    /**
     * Total credited to the member, top-up plus gift, e.g. 100 and 20 give 120.
     */
    fun getThisTopUpAmount():String{
        return BizCalculate.add(topUpAmount, giftAmount)
    }

    /**
     * Deletion is a soft delete sent through the update API with is_delete set to "1". The passed
     * object is changed before the call, so it stays marked even if the request fails.
     */
    fun deleteCustomer(customer: Member) {
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                customer.is_delete = "1"
                val listCustomer = mutableListOf<Member>()
                listCustomer.add(customer)
                val result = customerApiDataService.updateCustomerData(listCustomer)
                // Loading is dismissed before either branch, so the dialog closes on success and
                // on error alike.
                postDismissLoading()
                if (result.success()) {
                    postResult(2)
                } else {
                    posApiErrorMsg(result.errorMsg)
                }
            }
        }
    }


    /**
     * Maps the pay code to a label: 2 gives "Card.Purchase", 7 with name "Voucher" gives
     * "other.Voucher", -2 gives "Ip.Purchase" and any other code gives "cash".
     * rechargeCustomerData repeats this mapping, so the two must be kept in step.
     */
    fun generateRechargeData(rechargeType: Int, otherPayName: String = ""): MemberRecharge {
        return MemberRecharge(
            memberID = member.members_id,
            rechargeAmo = topUpAmount, giftAmo = giftAmount,
            totalRechargeAmo = getThisTopUpAmount(),
            rechargeType = when (rechargeType) {
                2 -> "Card.Purchase"
                7 -> "other.$otherPayName"
                -2 -> "Ip.Purchase"
                else -> {
                    "cash"
                }
            }
        )
    }

    /**
     * Copies balance, points and quota from the server into member. Code 3 is posted whenever the
     * call succeeds, even if it returned no data.
     */
    internal suspend fun notifyMemberBalance(memberID: String) {
        val checkCurrentUserResult = customerApiDataService.getCustomerBalance(memberID)
        if (checkCurrentUserResult.success()) {
            checkCurrentUserResult.data?.let {
                member.balance = it.balance
                member.member_points = it.member_points
                member.member_quota = it.member_quota
            }
            postResult(RESULT_CODE_UPDATE_BALANCE)
        } else {
            posApiErrorMsg()
        }
    }

    /**
     * The first entry uses id "-2" and each configured other-pay name gets id "7", matching the
     * codes that generateRechargeData and rechargeCustomerData map to labels.
     */
    private fun initOtherPayDataList(): List<ItemEnum>{
        val result = mutableListOf<ItemEnum>()
        result.add(
            ItemEnum(
                "-2",
                LanguageUtil.getString(R.string.record_as_card),
                -1
            )
        )
        GlobalValueManager.getOtherPayDataByStr().run {
            if (!StringUtils.isNullOrEmpty(this)) {
                // trailing empty entries are dropped
                val other = this.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only trailing blanks are removed, so a setting such as "A,,B" still yields an
                // entry with an empty name.
                other.forEach {
                    result.add(
                        ItemEnum(
                            "7",
                            it,
                            -1
                        )
                    )
                }
            }
        }

        return result
    }

    //存入数据后  顺便打印小票
    fun generateTransactionItem(
        orderPayType: Int,
        orderPayName: String = "",
        cardReceipt: String = "",
        orderNo: String = "",
        tranID: String = ""
    ) {
        // Used when the order number and transaction ID are already known. The row is saved once
        // with its print snapshot, and no recharge API call follows.
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val tbTransaction = Tb_Transaction(
                    orderNo,//order_no
                    StringUtils.getNotNullValueWithWhippletree(member.members_code),//tbOrder.customer_account
                    "",//tbOrder.transactionStatus
                    tranID,//tbOrder.tranId
                    "3",//tbOrder.orderType
                    "1",//tbOrder.transactionType
                    orderPayType,//tbOrder.orderPayType
                ).apply {
                    // Pay and total price hold only topUpAmount; the gift is recorded in the print
                    // snapshot, not in these price fields.
                    this.changePrice = "0"
                    this.otherPayName =  orderPayName
                    this.payPrice = topUpAmount
                    this.totalPrice = topUpAmount
                    this.balancePrice = "0"
                    //reset cardReceipt
                    this.cardReceipt =
                        if (isLocalPay(orderPayType)) {
                            ""
                        } else {
                            cardReceipt
                        }
                    // Records the device's Wi-Fi MAC address on the row.
                    this.sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
                }
                //saveData
                tbTransaction.orderModelStr =
                    MyApplication.gson.toJson(
                        MemberTopUpPrintData(
                            orderNo,
                            tranID,
                            member.members_id,
                            StringUtils.getNotNullValue(
                                member.members_first_name,
                                member.members_id
                            ),
                            StringUtils.getNotNullValueWithWhippletree(member.members_phone),
                            time = tbTransaction.payTime,
                            topup_price = topUpAmount,
                            gitf_price = giftAmount,
                            balance = StringUtils.getNotNullValue(member.balance, "0.00"),
                            receipt = StringUtils.getNotNullValueWithEmpty(tbTransaction.cardReceipt)
                        )
                    )

                // The snapshot in orderModelStr must be set before this save, because it is stored
                // with the row.
                val insertSuccess = transactionDBService.saveTransaction(tbTransaction)
                postDismissLoading()
                // resetAmoValue must stay after printing and the balance refresh, since the
                // snapshot and the row were built from the current amounts. The snapshot's balance
                // is the member's value from before the refresh.
                if (!insertSuccess) {
                    posDBErrorMsg()
                } else {
                    printTopUpReceipt(tbTransaction)
                    postResult(1)
                    notifyMemberBalance(member.members_id)
                    resetAmoValue()
                }
            }
        }

    }

    /**
     * Saves a row with empty order number and transaction ID, which rechargeCustomerData later
     * fills from the server's reply. Receipts are also blanked for the types matched by
     * isCustomerPay.
     */
    fun generateTransactionItemByCash(
        orderPayType: Int,
        orderPayName: String = "",
        cardReceipt: String = ""
    ) {
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val tbTransaction = Tb_Transaction(
                    "",//order_no
                    StringUtils.getNotNullValueWithWhippletree(member.members_code),//tbOrder.customer_account
                    "",//tbOrder.transactionStatus
                    "",//tbOrder.tranId
                    "3",//tbOrder.orderType
                    "1",//tbOrder.transactionType
                    orderPayType,//tbOrder.orderPayType
                ).apply {
                    this.changePrice = "0"
                    this.otherPayName = orderPayName
                    this.payPrice = topUpAmount
                    this.totalPrice = topUpAmount
                    this.balancePrice = "0"
                    //reset cardReceipt
                    this.cardReceipt =
                        if (isLocalPay(orderPayType) || isCustomerPay(orderPayType)) {
                            ""
                        } else {
                            cardReceipt
                        }
                    this.sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
                }
                //saveData
                val insertSuccess = transactionDBService.saveTransaction(tbTransaction)
                if (insertSuccess) {
                    // Runs in the same coroutine, so loading stays visible until the recharge call
                    // and the row update have finished.
                    rechargeCustomerData(member.members_id, orderPayType, orderPayName, tbTransaction)
                } else {
                    posDBErrorMsg()
                }
                postDismissLoading()
            }
        }

    }



    /**
     * Credits the member on the server for a transaction row already saved. If the call fails, the
     * row is revoked by payNo so no local record is left without a server recharge.
     */
    internal suspend fun rechargeCustomerData(
        memberID: String,
        type: Int,
        otherPayName: String = "",
        tbTransaction: Tb_Transaction
    ) {
        val checkCurrentUserResult = customerApiDataService.rechargeCustomerData(
            memberID,
            topUpAmount,//充值金额
            giftAmount,//赠送金额
            getThisTopUpAmount(),
            when (type) {
                2 -> "Card.Purchase"
                7 -> "other.$otherPayName"
                -2 -> "Ip.Purchase"
                else -> {
                    "cash"
                }
            }
        )
        if (!checkCurrentUserResult.success()) {
            transactionDBService.revocationTransactionByPayNo(tbTransaction.payNo)
            posApiErrorMsg()
        } else {
            // Prints and posts code 1 only when the returned order number and transaction ID were
            // written into the stored row.
            checkCurrentUserResult.data?.let {
                val updateSuccess = updateTransaction(it, tbTransaction)
                if (updateSuccess) {
                    printTopUpReceipt(tbTransaction)
                    postResult(1)
                } else {
                    posDBErrorMsg()
                }
            } ?: kotlin.run {
                posApiErrorMsg()
            }
            // Runs on any successful response, even when data was null or the row update failed,
            // so the amounts are cleared in those cases too.
            notifyMemberBalance(memberID)
            resetAmoValue()
        }
    }

    /**
     * Builds the print snapshot with the server's order number and transaction ID and updates the
     * row found by payNo. It returns whether the database update succeeded.
     */
    private fun updateTransaction(
        memberRecharge: MemberRecharge,
        transaction: Tb_Transaction
    ): Boolean {
        val orderNo: String = memberRecharge.order_no
        val transactionNo: String = memberRecharge.tran_id
        val tbOrderModelStr: String =
            MyApplication.gson.toJson(
                MemberTopUpPrintData(
                    orderNo,
                    transactionNo,
                    member.members_id,
                    StringUtils.getNotNullValue(
                        member.members_first_name,
                        member.members_id
                    ),
                    StringUtils.getNotNullValueWithWhippletree(member.members_phone),
                    time = transaction.payTime,
                    topup_price = topUpAmount,
                    gitf_price = giftAmount,
                    balance = StringUtils.getNotNullValue(member.balance, "0.00"),
                    receipt = StringUtils.getNotNullValueWithEmpty(transaction.cardReceipt)
                )
            )
        val updateCustomerRechargeResult =
            transactionDBService.updateCustomerRechargeResult(
                transactionNo,
                orderNo,
                transaction.payNo,
                tbOrderModelStr
            )
        // The in-memory transaction is changed only after the database accepts the update, so the
        // printed receipt matches what is stored.
        if (updateCustomerRechargeResult) {
            //更新变量
            transaction.orderNo = orderNo
            transaction.transactionNo = transactionNo
            transaction.orderModelStr = tbOrderModelStr
        }
        return updateCustomerRechargeResult
    }

    /**
     * Callers run this only after the row is saved, so the receipt reflects stored values.
     */
    internal fun printTopUpReceipt(tbTransaction: Tb_Transaction) {
        CreatePrintListHelper.startCreateTopUpReceipt(tbTransaction)

    }

    /**
     * 最后一次的消费时间
     */
    suspend fun getLastVisitsTime():String{
        // The database query runs on the caller's thread inside this block. It resumes at once
        // with the last order's time, or with an empty string when the member has no orders.
        return suspendCancellableCoroutine { continuation ->
            val lastOrder = orderDBService.getLastOrderByMemberID(member.members_id)
            continuation.resume(StringUtils.getNotNullValueWithEmpty(lastOrder?.orderTime))
        }
    }

    /**
     * In generateTransactionItemByCash, these types get an empty card receipt.
     */
    internal fun isCustomerPay(orderPayType: Int): Boolean {
        return orderPayType == 10 || orderPayType == 6
    }

    /**
     * Both top-up paths store an empty card receipt for these types.
     */
    internal fun isLocalPay(orderPayType: Int): Boolean {
        return orderPayType == 1 || orderPayType == 7
    }

    /**
     * Called only after a successful top-up, so the next entry starts from "0".
     */
    internal fun resetAmoValue() {
        giftAmount = "0"
        topUpAmount = "0"
    }

}
