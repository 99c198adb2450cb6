/*
 * Turns each print request (receipts, Eftpos slips, top-ups, kitchen tickets, labels, summaries,
 * online orders) into a PrintSourceData record, saves it through one shared
 * PrintSourceDataDBService, and only after a successful save hands the generated printID to a
 * polling print queue. Every create method runs the same steps in order: generate a print ID, read
 * the current time string, format that same instant for display, build the record, save it, then
 * enqueue it. Most methods enqueue only with AutoPrintManager. createLabelKitchen enqueues with
 * both AutoPrintBixolonManager and AutoPrintManager, and startPrintLabel picks one of them. The
 * test-page methods skip storage and call a manager directly.
 */
package com.melterio.yugu.goretail.printer

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.print.PrintSourceDataDBService
import com.melterio.yugu.goretail.print.auto.AutoPrintBixolonManager
import com.melterio.yugu.goretail.print.auto.AutoPrintManager
import com.melterio.yugu.goretail.print.bean.PrintSourceData
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils

/**
 * 注册一个点单成功等等内容，后续使用loop轮循进行后续的数据操作
 */
class CreatePrintListFactory private constructor() {
    companion object {
        /**
         * Volatile is needed by the double-checked locking in getInstance, so a thread reading
         * instance outside the lock sees the object fully assigned by another thread.
         */
        @Volatile
        private var instance: CreatePrintListFactory? = null
        /**
         * Every create method reads this field when it is called, so replacing it through
         * initDataService changes the store used by all later saves.
         */
        private var printSourceDataDBService = PrintSourceDataDBService()

        /**
         * Swaps in a fresh PrintSourceDataDBService. Saves already running keep the object they
         * read, and calls made afterwards use the new one.
         */
        @JvmStatic
        fun initDataService(){
            printSourceDataDBService = PrintSourceDataDBService()
        }
        /**
         * 双重锁概念的单例模式
         * @return 返回统一实例
         */
        @JvmStatic
        fun getInstance(): CreatePrintListFactory {
            // The fast path skips the lock entirely once the singleton exists.
            if (instance == null) {
                synchronized(this) {
                    // A second check inside the lock stops two threads that both saw null at the
                    // first check from each creating an instance.
                    if (instance == null) {
                        instance = CreatePrintListFactory()
                    }
                }
            }
            // The non-null assertion cannot throw, because instance is only ever assigned a newly
            // built object and is never set back to null here.
            return instance!!
        }

        /**
         * 开始创建一个打印的收据[strContent]
         * 此类传递所需要的信息均为String格式，不需要再行进行赋值操作
         * @param strContent 需要打印的数据内容
         */
        @JvmStatic
        fun startCreateTransaction(
            strContent: String,
            printType: String = "Transaction"
        ) {
            // The transaction record has no order, so both the stored orderNo and the queued
            // orderNo are empty strings.
            val createPrintID = NoUtils.generatePrintId()
            // createTime is the raw time string saved as printTime. createDateTime is the same
            // instant formatted with DMYHMS for showPrintTime, so the two fields always describe
            // one moment.
            val createTime = MyTimeUtils.getNowMillstoString()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            val action = PrintSourceData(
                printType = printType,
                orderNo = "",
                sourceJson = strContent,
                printTime = createTime,
                printID = createPrintID,
                showPrintTime = createDateTime
            )
            // save reports success as a Boolean. On false nothing is queued, so this call never
            // hands the record to the poller.
            val checkPrintID = printSourceDataDBService.save(action)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintManager.putPrintIDInTask(orderNo = "",
                    printType = printType, printID = createPrintID)
            }
        }

        /**
         * 只打印Eftpos小票
         * @param receiptContent 需要打印的数据内容
         */
        @JvmStatic
        fun createEftposReceipt(receiptContent: String, orderNo: String) {
            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            // The type is fixed to "Eftpos" and the caller's orderNo is kept, so the queue entry
            // can be tied back to the order.
            val printSourceData = PrintSourceData(
                printType = "Eftpos",
                orderNo = orderNo,
                sourceJson = receiptContent,
                printTime = createTime,
                printID = createPrintID,
                showPrintTime = createDateTime
            )
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintManager.putPrintIDInTask(orderNo = orderNo,
                    printType = "Eftpos", printID = createPrintID)
            }
        }

        /**
         * 开始创建一个打印的收据[strContent]
         * 此类传递所需要的信息均为String格式，不需要再行进行赋值操作
         * @param cardReceipt String 如果有卡的签名的信息内容
         * @param strContent 需要打印的数据内容
         */
        @JvmStatic
        fun createReceipt(
            cardReceipt: String = "",
            strContent: String,
            orderNo: String,
            printType: String = "Receipt",
            areaID: String = ""
        ) {
            // cardReceipt and areaID default to empty strings, so callers printing a plain receipt
            // can leave them out.
            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            // Only this builder fills cardReceipt and areaID. Every other method in the factory
            // leaves them unset.
            val printSourceData = PrintSourceData(
                printType = printType,
                orderNo = orderNo,
                sourceJson = strContent,
                printTime = createTime,
                printID = createPrintID,
                cardReceipt = cardReceipt,
                showPrintTime = createDateTime,
                areaID = areaID
            )
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintManager.putPrintIDInTask(orderNo = orderNo,
                    printType = printType, printID = createPrintID)
            }
        }

        /**
         * 开始创建一个充值收据
         * @param tbTransaction 对应的数据内容
         */
        @JvmStatic
        fun createTopUpReceipt(tbTransaction: Tb_Transaction) {
            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            // The transaction's orderNo serves as the orderNo of both the record and the
            // queue entry.
            val printerID = tbTransaction.orderNo
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            // sourceJson holds the whole Tb_Transaction serialized by the application's Gson
            // instance, rather than text prepared by the caller.
            val printSourceData = PrintSourceData(
                printType = "TopUpReceipt",
                orderNo = printerID,
                sourceJson = MyApplication.gson.toJson(tbTransaction),
                printTime = createTime,
                printID = createPrintID,
                showPrintTime = createDateTime
            )
            // The record is saved before anything is queued, so the poller only ever receives IDs
            // whose record already exists.
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintManager.putPrintIDInTask(orderNo = printerID,
                    printType = "TopUpReceipt", printID = createPrintID)
            }
        }

        /**
         * 创建厨房标签的打印，同时放入Bixolon与普通打印的轮循
         * @param strContent String 需要打印的内容
         * @param orderNo String 对应订单的号
         * @param printType String 对应打印的方式
         */
        @JvmStatic
        fun createLabelKitchen(strContent: String, orderNo: String,
                               printType: String = "Kitchen_label") {

            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            val printSourceData = PrintSourceData(
                printType = printType,
                orderNo = orderNo,
                sourceJson = strContent,
                printTime = createTime,
                printID = createPrintID,
                showPrintTime = createDateTime
            )

            // One saved record backs both queue entries, because both pollers receive the same
            // createPrintID.
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintBixolonManager.putPrintIDInTask(orderNo = orderNo,
                    printType = printType, printID = createPrintID)
                AutoPrintManager.putPrintIDInTask(orderNo = orderNo,
                    printType = printType, printID = createPrintID)

            }
        }

        /**
         * 建立一个简单的kitchen的打印
         */
        @JvmStatic
        fun startCreateKitchenDefault(
            strContent: String,
            orderNo: String,
            printType: String = "Kitchen") {

            // Same flow as createReceipt, but without cardReceipt or areaID. printType defaults to
            // "Kitchen" and can be overridden.
            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            val printSourceData = PrintSourceData(
                printType = printType,
                orderNo = orderNo,
                sourceJson = strContent,
                printTime = createTime,
                printID = createPrintID,
                showPrintTime = createDateTime
            )
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintManager.putPrintIDInTask(orderNo = orderNo,
                    printType = printType, printID = createPrintID)
            }
        }

        /**
         * 该模式仅提供给一般性的string模式
         */
        @JvmStatic
        fun startCreateByJson(
            sourceData: String, printType: String = "Daily_summary") {
            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            // orderNo is not passed here, so the record keeps PrintSourceData's default, while the
            // queue entry is given an empty string.
            val printSourceData = PrintSourceData(
                printType = printType,
                sourceJson = sourceData,
                printTime = createTime,
                printID = createPrintID,
                showPrintTime = createDateTime
            )
            // With the default printType the record is queued as "Daily_summary". Any other string
            // passed in goes to AutoPrintManager unchanged.
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintManager.putPrintIDInTask(orderNo = "",
                    printType = printType, printID = createPrintID)
            }
        }


        /**
         * 打印在线点单的内容
         * 该模式仅提供给一般性的string模式
         */
        @JvmStatic
        fun startPrintOnLineOrder(sourceData: String) {
            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            // The type is fixed to "ReceiptOnLine" and no order number is recorded, so the whole
            // online-order content travels in sourceJson.
            val printSourceData = PrintSourceData(
                printType = "ReceiptOnLine",
                sourceJson = sourceData,
                printTime = createTime,
                printID = createPrintID,
                showPrintTime = createDateTime
            )
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                //打印进入轮循
                AutoPrintManager.putPrintIDInTask(orderNo = "",
                    printType = "ReceiptOnLine", printID = createPrintID)
            }
        }

        /**
         * 开始根据标签打印所提供的信息
         * 根据打印策略判断放入Bixolon打印的轮循，否则放入普通打印的轮循
         */
        @JvmStatic
        fun startPrintLabel(printerID: String,printerTactics: Int, sourceData: String) {
            val createTime = MyTimeUtils.getNowMillstoString()
            val createPrintID = NoUtils.generatePrintId()
            val createDateTime = MyTimeUtils.millis2Date(createTime, MyTimeUtils.DMYHMS)
            // Of all the builders, only this one sets printerID, which tells the consumer which
            // printer the label is meant for.
            val printSourceData = PrintSourceData(
                printType = "LabelManager",
                sourceJson = sourceData,
                printTime = createTime,
                printID = createPrintID,
                printerID = printerID,
                showPrintTime = createDateTime
            )
            // If the save fails, neither branch runs and the label is not queued anywhere.
            val checkPrintID = printSourceDataDBService.save(printSourceData)
            if (checkPrintID) {
                // printerTactics alone decides which poller gets the label job, and exactly one of
                // them does. The target printerID is stored in the record, while the queue entry
                // always gets an empty orderNo.
                if(CreatePrintListHelper.labelBixolonPrinter(printerTactics)){
                    //打印进入轮循
                    LogByDBUtil.recordByDebug("标签1")
                    AutoPrintBixolonManager.putPrintIDInTask(printType = "LabelManager",
                        orderNo = "",
                        printID = createPrintID)
                } else {
                    // The two debug log entries differ only in their text, which records whether
                    // the Bixolon branch or the ordinary branch was taken.
                    LogByDBUtil.recordByDebug("标签2")
                    AutoPrintManager.putPrintIDInTask(printType = "LabelManager",
                        orderNo = "",
                        printID = createPrintID)
                }
            }
        }

        /**
         * 直接打印标签测试页，不经过数据库
         */
        @JvmStatic
        fun startPrintTestByLabel(printer: Tb_Printer){
            // No ID or time is generated here. The Tb_Printer is passed straight on, and the
            // result depends only on AutoPrintManager.
            AutoPrintManager.printTestByLabel(printer)
        }

        /**
         * isWifi is forwarded unchanged to AutoPrintManager.printTestByLogo together with the
         * printer.
         */
        @JvmStatic
        fun startPrintTestByLogo(printer: Tb_Printer, isWifi: Boolean){
            AutoPrintManager.printTestByLogo(printer, isWifi)
        }

        /**
         * The Bixolon test goes to AutoPrintBixolonManager, with isUSB passed through as given.
         */
        @JvmStatic
        fun startBixolonTest(printer: Tb_Printer, isUSB: Boolean){
            AutoPrintBixolonManager.printTest(printer, isUSB)
        }

        /**
         * The XPrinter test goes through AutoPrintManager rather than the Bixolon manager, with
         * isUSB forwarded.
         */
        @JvmStatic
        fun startXPrinterTest(printer: Tb_Printer, isUSB: Boolean){
            AutoPrintManager.printTestByXPrinter(printer, isUSB)
        }
    }
}
