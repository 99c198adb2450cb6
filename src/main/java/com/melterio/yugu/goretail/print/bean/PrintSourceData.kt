/*
 * A print-job record that LitePal can store, one per print attempt. printType holds one of the
 * string codes in the companion object. sourceJson carries the payload to print. printID is the
 * unique key of the job. printResult and printMsg record the outcome, with printResult defaulting
 * to 0 and no failure message.
 */
package com.melterio.yugu.goretail.print.bean

import org.litepal.crud.LitePalSupport

/**
 * Being a data class, equality and copy cover every constructor field, including the mutable
 * cardReceipt, localPayNo and restaurantID.
 */
data class PrintSourceData(
    val printType:String,//打印类型
    val sourceJson: String? = null, //数据体
    val orderNo:String?=null,
    var cardReceipt:String?=null,
    var localPayNo:String?=null,
    var restaurantID:String?=null,
    val printID:String,//唯一标识
    val printResult:Int=0,//打印结果
    val printMsg:String?=null,  //失败提示
    val printTime:String,//打印日期
    val showPrintTime:String,
    val printerID:String = "",//打印机ID
    val areaID : String= ""//打印区域
) : LitePalSupport() {
    /**
     * These are the values stored in printType. The _refund and Refund variants mark reprints
     * after a bill is reopened, and the OnLine variants mark online orders.
     */
    companion object {
        //厨房打印
        const val KITCHEN = "Kitchen"
        //配菜单打印
        const val KITCHEN_LABEL = "Kitchen_label"
        //配菜单线上打印
        const val KITCHEN_LABEL_ON_LINE = "KitchenLabelOnLine"
        //厨房打印（反结账）
        const val KITCHEN_REFUND = "Kitchen_refund"

        //小票打印
        const val RECEIPT = "Receipt"
        //小票线上打印
        const val RECEIPT_ON_LINE = "ReceiptOnLine"
        //小票打印（反结账）
        const val RECEIPT_REFUND = "Receipt_refund"

        //交易打印
        const val TRANSACTION = "Transaction"
        //交易打印(反结账)
        const val TRANSACTION_REFUND = "TransactionRefund"

        //标签管理
        const val LABEL_MANAGER = "LabelManager"
        //银行卡打印
        const val EFTPOS = "Eftpos";

        //总结
        const val DAILY_SUMMARY = "Daily_summary"

        //充值小票
        const val TOP_UP_RECEIPT = "TopUpReceipt"


        //Cash Out 打印
        const val CASH_OUT = "CashOut"
        //厨房打印deliverfly订单
        const val KITCHEN_ON_LINE = "KitchenOnLine"

        /**
         * QR variants of the receipt and kitchen codes, kept separate from RECEIPT and KITCHEN.
         */
        const val RECEIPT_QR = "ReceiptQR"
        const val KITCHEN_QR = "KitchenQR"
        // CashReport
        const val CASH_REPORT = "CashReport"

    }
}
