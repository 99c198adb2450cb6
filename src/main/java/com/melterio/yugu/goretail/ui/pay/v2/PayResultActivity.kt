/*
 * Shows the result of a payment. initData reads the transaction, order number, paid, change and
 * cash-out amounts and the completion flag from weakDataHolder, and fills the labels. initEven
 * wires up the buttons. The print button picks one of three receipt builders from the pay type and
 * the flag. The email button looks up the first member in the order JSON, or asks the user for an
 * address. Sending an email renders the receipt to image bytes on a pool thread, saves them as a
 * JPEG and uploads them, and the screen closes on success. Key downs other than back, delete and
 * volume feed the scanner parser. Its callback is registered in initEven and removed in onDestroy.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.welnero.drawing.draw.BitmapOption
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.ActivityPayResultBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.print.provide.v2.ReceiptDrawDataProvideV2
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.scangun.ScanKeyEventHelper
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.utils.ActivityUtils
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.ThreadPoolManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class PayResultActivity :
    BaseAbstractMVActivity<BaseViewModel, ActivityPayResultBinding>() {

    /**
     * Stays null when "data" holds nothing. Printing then only closes the screen, and the email
     * button does nothing.
     */
    private var transaction: Tb_Transaction? = null

    /**
     * Read from "data4", defaulting to true. It chooses the print branch and travels with any
     * scanned barcode.
     */
    private var complete = false

    /**
     * The scan is posted as event 169 with the complete flag that initData read from "data4",
     * and PaymentActivity and this screen are closed.
     */
    private val scanKeyEvenCallBack: (String) -> Unit = {
        EvenDataUtil.postEven(EvenDataUtil.SCAN_BARCODE_FROM_PAY_RESULT, Pair(complete, it))
        val activityList: MutableList<Class<*>> = ArrayList()
        activityList.add(PaymentActivity::class.java)
        ActivityUtils.removeSomeActivity(activityList)
        finish()
    }

    /**
     * Created on first use, which is the first email upload.
     */
    private val baseApiDataService by lazy {
        BaseApiDataService()
    }

    override fun initData() {
        super.initData()
        // The nullable cast lets a missing entry pass as null. An entry of another type would
        // throw here.
        val transactionData = weakDataHolder.getData("data") as Tb_Transaction?
        if (transactionData != null) {
            transaction = transactionData
        }
        orderNo = weakDataHolder.getData("data1", "")

        // Amounts arrive as strings and default to "0". A missing amount therefore fails the
        // greaterZero checks below and its label is hidden.
        val paidAmount = weakDataHolder.getData("data2","0")
        val changeAmount = weakDataHolder.getData("data3","0")
        complete = weakDataHolder.getData("data4",true)

        //更新UI
        viewBinding.apply {
            if (BizCalculate.greaterZero(paidAmount)) {
                tvPaidAmo.visibility = View.VISIBLE
                tvPaidAmo.text = getString(
                    R.string.amount_paid_x,
                    StringFormat.formatPriceToText(paidAmount)
                )
            } else {
                // INVISIBLE keeps the label's space in the layout. The rounding label below uses
                // GONE instead.
                tvPaidAmo.visibility = View.INVISIBLE
            }
            if (BizCalculate.greaterZero(changeAmount)) {
                val fullText = getString(
                    R.string.change_x,
                    StringFormat.formatPriceToText(changeAmount)
                )
                val spanString = SpannableString(fullText)

                // Colors only the amount inside the localized sentence. The span starts at the
                // first "$" and runs for the formatted amount's length. If the sentence is "Change
                // $3.00" and the formatted amount is "$3.00", it covers indexes 7 to 12.
                val startIndex = fullText.indexOf("$")
                val endIndex = startIndex + StringFormat.formatPriceToText(changeAmount).length
                spanString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@PayResultActivity,
                            R.color.red
                        )
                    ),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Uses the same range, so the amount is both red and bold.
                spanString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                tvChangeAmo.text = spanString
            } else {
                tvChangeAmo.text = getString(R.string.no_change)
            }
            if (BizCalculate.unequalZero(transaction?.rounding)) {
                try {
                    tvPaidRounding.visibility = View.VISIBLE
                    // Rounding is divided by 100 before display. A rounding of -2 shows as
                    // "$-0.02", and 5 shows as "$0.05".
                    tvPaidRounding.text =
                        LanguageUtil.getString(R.string.rounding) + ": $" + transaction!!.rounding!!.toDouble() / 100
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                tvPaidRounding.visibility = View.GONE
            }
            // A null "data5" becomes "0". The label is only made visible for a positive amount;
            // otherwise it keeps its layout visibility.
            val cashOutAmount = StringUtils.getNotNullValue(weakDataHolder.getData("data5") as String?,"0")
            if (BizCalculate.greaterZero(cashOutAmount)) {
                tvCashOut.text = getString(
                    R.string.cash_out_com_x,
                    StringFormat.formatPriceToText(cashOutAmount)
                )
                tvCashOut.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Filled from "data1" in initData. It is passed to the receipt printers and to the email
     * upload.
     */
    private var orderNo = ""

    override fun initEven() {
        viewBinding.apply {
            tvNoReceipt.setOnClickListener {
                finish()
            }
            llPrint.setOnClickListener {
                transaction?.run {
                    // orderPayType 2 marks eftpos and 11 marks cashOut. These flags and complete
                    // decide the branch below.
                    val eftpos = 2 == orderPayType
                    val cashOut = 11 == orderPayType
                    LogByDBUtil.recordByDebug("complete = $complete cashOut = $cashOut cardReceipt = $cardReceipt")


                    // Branches are checked in order, and an empty cardReceipt always falls through
                    // to the full transaction print. For example, complete = false, orderPayType =
                    // 2 and a non-empty cardReceipt prints only the card slip. The same values
                    // with complete = true print the transaction.
                    if (complete && cashOut && !StringUtils.isNullOrEmpty(cardReceipt)) {
                        CreatePrintListHelper.startCreateReceipt(
                            cardReceipt,
                            GsonUtils.toJson(transaction),
                            orderNo,
                            "CashOut"
                        )
                    } else if (!complete && (eftpos || cashOut) && !StringUtils.isNullOrEmpty(cardReceipt)) {
                        CreatePrintListHelper.startCreateEFtposReceipt(cardReceipt, orderNo)
                    } else {
                        CreatePrintListHelper.startCreateTransaction(GsonUtils.toJson(transaction))
                    }

                }
                // Runs even when transaction is null, so this button always closes the screen.
                finish()
            }
            llEmail.setOnClickListener {
                transaction?.run {
                    // Without order JSON, tapping email has no effect.
                    if (!StringUtils.isNullOrEmpty(orderModelStr)) {
                        val orderList = GsonUtils.fromJson<Tb_OrderList>(
                            orderModelStr,
                            Tb_OrderList::class.java
                        ) as Tb_OrderList
                        // members_json holds a JSON list of members. Only the first member's
                        // address is used.
                        val customerInfo = orderList.members_json
                        if (!StringUtils.isNullOrEmpty(customerInfo)) {
                            val customerList: List<Member>? = MyApplication.gson.fromJson(
                                customerInfo,
                                object : TypeToken<List<Member>>() {}.type
                            )
                            val customer = customerList?.firstOrNull()
                            if (customer != null) {
                                // A stored address that fails the pattern is shown in the dialog
                                // so it can be corrected.
                                if (emailPass(customer.members_email)) {
                                    //发送电子小票
                                    startSendEmailReceipt(customer.members_email)
                                } else {
                                    //弹出修改邮箱并发送电子小票界面
                                    showToast(msg = getString(R.string.email_error))
                                    showModifyEmailDialog(customer.members_email)
                                }
                            } else {
                                // With no member, or no member JSON, the dialog opens empty.
                                showModifyEmailDialog()
                            }
                        } else {
                            showModifyEmailDialog()
                        }
                    }
                }
            }
        }
        // Registered here and removed in onDestroy. Without the removal, the helper would keep
        // calling a destroyed screen.
        ScanKeyEventHelper.addOnScannerCallBack(scanKeyEvenCallBack)
    }

    /**
     * 修改邮箱并发送电子小票
     */
    private fun showModifyEmailDialog(defaultContent: String? = null) {
        val dialog = EditConfirmDialog()
        if (defaultContent != null) {
            dialog.setDefaultContent(defaultContent)
        }
        dialog.setTitle(getString(R.string.send_invoice_to_customer_email))
        // showNow commits the fragment synchronously, so the dialog's views exist before focus is
        // requested on the next line.
        dialog.showNow(supportFragmentManager, null)
        dialog.setFocusOnContent()
        // The lambda returns true after starting a send, or false after showing the error toast.
        dialog.setOnConfirmCallBack {
            if (emailPass(it)) {
                startSendEmailReceipt(it)
                true
            } else {
                showToast(msg = getString(R.string.email_error))
                false
            }
        }
    }

    /**
     * 开始发送电子小票
     */
    private fun startSendEmailReceipt(email: String) {
        // The loading dialog is shown on the UI thread before the work moves to the pool. It is
        // dismissed in the upload callbacks or when no file was written.
        showLoadingDialog()
        ThreadPoolManager.getInstance().addTask {
            transaction?.run {
                if (!StringUtils.isNullOrEmpty(orderModelStr)) {
                    val orderList = GsonUtils.fromJson<Tb_OrderList>(
                        orderModelStr,
                        Tb_OrderList::class.java
                    ) as Tb_OrderList
                    // The receipt is drawn and encoded off the main thread, using the order JSON,
                    // its food list and the card receipt text.
                    val receiptDrawDataProvide = ReceiptDrawDataProvideV2(BitmapOption())

                    val receipt = StringUtils.getNotNullValueWithEmpty(cardReceipt)

                    val orderFoods = orderList.bt_orderFoods

                    // start returns encoded image bytes, which decodeByteArray turns back into a
                    // bitmap for saving as a JPEG.
                    val receiptBytes =
                        receiptDrawDataProvide.start(
                            "Receipt",
                            receipt,
                            orderList,
                            orderFoods
                        )
                    val bitmap = BitmapFactory.decodeByteArray(receiptBytes, 0, receiptBytes.size)
                    val file = saveBitmapFile(bitmap)
                    // The file exists only if the write succeeded. Otherwise only the loading
                    // dialog is closed.
                    if (file.exists()) {
                        sendReceiptToEmail(email, file)
                    } else {
                        runOnUiThread { dismissLoadingDialog() }
                    }
                }
            }
        }
    }

    /**
     * 验证邮箱是否合法
     */
    private fun emailPass(email: String): Boolean {
        if (StringUtils.isNullOrEmpty(email)) return false
        val patterna =
            "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z]{2,5}$"
        val p = Pattern.compile(patterna)
        val m: Matcher = p.matcher(email)
        return m.matches()
    }

    /**
     * 保存图片
     */
    private fun saveBitmapFile(bitmap: Bitmap): File {
        val file = File(FilePathUtil.getReceiptImagePath())
        try {
            // Writes at JPEG quality 100. use closes both streams even when the write throws.
            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
            }
        } catch (e: IOException) {
            // On a write failure the file is deleted, so it is not sent.
            e.printStackTrace()
            file.delete()
        }
        return file
    }

    /**
     * 发送小票到指定邮箱
     */
    private fun sendReceiptToEmail(email: String, file: File) {
        // The order number is sent with the image. Callback UI work is wrapped in runOnUiThread,
        // since the callbacks are not tied to the main thread here.
        baseApiDataService.sendBillToEmail(
            email,
            file,
            orderNo,
            object : OnServiceResponseCallBack<String>() {
                // A successful send closes the result screen.
                override fun onSuccess(t: String) {
                    runOnUiThread {
                        dismissLoadingDialog()
                        finish()
                    }
                }

                // On failure the screen stays open with the server's message, so email can be
                // tried again.
                override fun onErrorResponse(error: OnServiceResponseCallBack.NetErrorException) {
                    super.onErrorResponse(error)
                    runOnUiThread {
                        dismissLoadingDialog()
                        showToast(msg = error.message)
                    }

                }

            }
        )
    }

    override fun createViewBinding(): ActivityPayResultBinding {
        viewBinding = ActivityPayResultBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Key downs other than back, delete and volume go only to the scanner parser and are consumed
     * by returning true. This keeps scanner keystrokes away from the views. Key ups and those four
     * keys take the normal dispatch path.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK ||
                event.keyCode == KeyEvent.KEYCODE_DEL ||
                event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                event.keyCode == KeyEvent.KEYCODE_VOLUME_UP
            ) {
                return super.dispatchKeyEvent(event)
            }
            ScanKeyEventHelper.analysisKeyEvent(event)
        } else {
            return super.dispatchKeyEvent(event)
        }
        return true
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> =
        BaseViewModel::class.java

    /**
     * The scanner callback is removed before the base teardown so no later scan reaches this
     * finished screen.
     */
    override fun onDestroy() {
        ScanKeyEventHelper.removeOnScannerCallBack(scanKeyEvenCallBack)
        DisplayUtils.hidePayResult()
        super.onDestroy()
    }

    override fun evenBusEnable(): Boolean = true
}
