/*
 * Shows a small, left-docked pay or refund result dialog and can email the order's receipt image
 * to the customer. initData fills the amounts from the constructor values, and initEven wires the
 * email button and routes key presses to the scanner helper. The email path runs validation, then
 * a background job that loads the order, draws the receipt, saves it as a JPEG and uploads it,
 * with callbacks switching back to the UI thread. A scanned code, or a successful send, closes the
 * dialog, and dismiss unregisters the scanner callback and clears the customer display.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.welnero.drawing.draw.BitmapOption
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogPayResultBinding
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.print.provide.v2.ReceiptDrawDataProvideV2
import com.melterio.yugu.goretail.scangun.ScanKeyEventHelper
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.ThreadPoolManager
import com.xuexiang.xui.utils.DensityUtils
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

class PayResultDialog(
    private val orderTableNo: String,
    private val payTotalAmo: String,
    private val otherAmo: String,
    private val otherTitle: String,
    private val orderNo: String,
    private val email: String = "",
    private val type: Int = 0 // 0支付 1退款
) : BaseViewBindingDialogFragment<DialogPayResultBinding>() {

    private val orderDBService by lazy {
        OrderDBService()
    }

    private val orderFoodDBService by lazy {
        OrderFoodDBService()
    }

    private val baseApiDataService by lazy {
        BaseApiDataService()
    }

    private var scanCallBack: ((String) -> Unit)? = null

    override fun initData() {
        super.initData()
        viewBinding.apply {
            tvTableNo.text = orderTableNo
            tvPayTotalAmo.text = StringFormat.formatPriceToText(payTotalAmo)
            tvChangeHint.text = otherTitle
            tvChangeAmo.text = StringFormat.formatPriceToText(otherAmo)
            if (type == 1) {
                tvPayTitle.text = getString(R.string.refund)
            } else {
                tvPayTitle.text = getString(R.string.string_paid)
            }
            // The change row (line, hint and amount) is hidden when otherAmo is not above zero, so
            // a zero change amount leaves only the table number and total.
            if (!BizCalculate.greaterZero(otherAmo)) {
                line.visibility = View.GONE
                tvChangeHint.visibility = View.GONE
                tvChangeAmo.visibility = View.GONE
            }
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.llEmail.setOnClickListener {
            // With no preset email the user is asked for one; a preset email that fails emailPass
            // shows an error toast and then opens the same edit dialog.
            if (StringUtils.isNullOrEmpty(email)) {
                showModifyEmailDialog()
            } else {
                if (emailPass(email)) {
                    startSendEmail(email)
                } else {
                    showToast(message = getString(R.string.email_error))
                    showModifyEmailDialog()
                }
            }
        }

        // Registered here and removed in dismiss, so the helper stops calling a closed dialog.
        ScanKeyEventHelper.addOnScannerCallBack(scanKeyEvenCallBack)
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                // Only ACTION_DOWN is examined, so each key press is handled once and the matching
                // ACTION_UP falls through to default handling.
                if (event.action != KeyEvent.ACTION_DOWN) {
                    return false
                }

                if (event.keyCode == KeyEvent.KEYCODE_BACK ||
                    event.keyCode == KeyEvent.KEYCODE_DEL ||
                    event.keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                    event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                ) {
                    // Returning false leaves back, delete and volume keys to the system, so the
                    // dialog can still be closed and the volume changed.
                    return false
                } else {
                    //交给扫描枪分析,是否扫到条码
                    ScanKeyEventHelper.analysisKeyEvent(event)
                    // Consuming every other key keeps scanner keystrokes from reaching the views,
                    // while the helper assembles them into a code.
                    return true
                }
            }
        })
    }

    /**
     * 修改发票Email
     */
    private fun showModifyEmailDialog() {
        EditConfirmDialog().apply {
            setDefaultContent(email)
            setTitle(this@PayResultDialog.getString(R.string.send_invoice_to_customer_email))
        }.also { dialog ->
            dialog.showNow(parentFragmentManager, null)
            dialog.setFocusOnContent()
            // Returning true lets the edit dialog close after a valid address, while false keeps
            // it open so the user can correct the input.
            dialog.setOnConfirmCallBack { content ->

                if (emailPass(content)) {
                    startSendEmail(content)
                    true
                } else {
                    showToast(message = getString(R.string.email_error))
                    false
                }
            }
        }
    }

    /**
     * Forwards the scanned code to the listener set through setOnScanCallBack, if there is one,
     * and then closes this dialog.
     */
    private val scanKeyEvenCallBack: (String) -> Unit = {
        scanCallBack?.invoke(it)
        dismiss()
    }

    private fun showSubScreenPayResultView() {
        PaySuccessEvent().apply {
            setTableNo(orderTableNo)
            setTotal(payTotalAmo)
            setOtherTitle(this@PayResultDialog.otherTitle)
            setOtherPrice(otherAmo)
        }.also {
            DisplayUtils.showPaySuccessResult(it)
        }
    }

    /**
     * 开始发送Email
     */
    private fun startSendEmail(email: String) {
        // The loading dialog is dismissed on every branch below, including when the order is
        // missing or the file was not saved, so it never stays up.
        showLoadingDialog()
        // Database reads, receipt drawing and file writes run on the pool thread; UI updates go
        // back through runOnUiThread.
        ThreadPoolManager.getInstance().addTask {
            val orderModel = orderDBService.getOrderByOrderNo(orderNo)
            orderModel?.let {
                val orderFoodList = orderFoodDBService.getFoodListByOrderNoIsNormal(orderNo)
                val bytes = ReceiptDrawDataProvideV2(BitmapOption()).start(
                    "Receipt",
                    orderModel.receipt,
                    orderModel,
                    orderFoodList
                )
                // The receipt provider returns encoded image bytes, which are decoded here so they
                // can be written again as JPEG.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val file = saveBitmapFile(bitmap)
                // saveBitmapFile deletes the file when writing fails, so exists() is the success
                // signal here.
                if (file.exists()) {
                    sendReceiptToEmail(email, file)
                } else {
                    requireActivity().runOnUiThread {
                        dismissLoadingDialog()
                    }
                }
            } ?: requireActivity().runOnUiThread {
                dismissLoadingDialog()
            }
        }
    }

    private fun emailPass(content: String): Boolean {
        if (StringUtils.isNullOrEmpty(content)) return false
        val regex =
            "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z]{2,5}$"
        val p = Pattern.compile(regex)
        val m = p.matcher(content)
        return m.matches()
    }

    /**
     * 保存Bitmap文件
     */
    private fun saveBitmapFile(bitmap: Bitmap): File {
        // The receipt is always written to the same path from FilePathUtil, so each send
        // overwrites the previous image.
        val file = File(FilePathUtil.getReceiptImagePath())
        try {
            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Removing a partial file makes startSendEmail treat the save as failed.
            file.delete()
        }
        return file
    }

    /**
     * 发送Bill到Email
     */
    private fun sendReceiptToEmail(email: String, imgFile: File) {
        baseApiDataService.sendBillToEmail(
            email, imgFile, orderNo,
            object : SimpleCallBack<String>() {
                override fun onSuccess(t: String?) {
                    requireActivity().runOnUiThread {
                        dismissLoadingDialog()
                        // On success both the loading dialog and this result dialog close; on
                        // error only the loading dialog closes, so the user can retry.
                        dismiss()
                    }
                }

                override fun onError(e: ApiException) {
                    requireActivity().runOnUiThread {
                        dismissLoadingDialog()
                        showToast(message = e.message)
                    }
                }
            })

    }

    override fun initViewBinding(): DialogPayResultBinding {
        viewBinding = DialogPayResultBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        // The params@ label lets the inner window block assign these same edited attributes back
        // to the window.
        dialog?.window?.attributes?.apply params@{
            // A fixed 200 by 160 dp box, pinned to the start edge and centered vertically.
            width = DensityUtils.dp2px(200.0F)
            height = DensityUtils.dp2px(160.0F)
            horizontalMargin = 0.01f
            gravity = Gravity.START or Gravity.CENTER_VERTICAL

            dialog?.window?.apply {
                // No dimming, and NOT_TOUCH_MODAL passes touches outside the dialog to the screen
                // behind, so the main screen stays usable.
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                setFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )

                setBackgroundDrawableResource(android.R.color.transparent)
                setDimAmount(0f)
                // Reassigning the attributes applies the edited size, margin and gravity to the
                // window.
                attributes = this@params
            }
        }
    }

    override fun dismiss() {
        // The callback is removed before super.dismiss, so a scan that arrives during teardown
        // does not call dismiss again.
        ScanKeyEventHelper.removeOnScannerCallBack(scanKeyEvenCallBack)
        DisplayUtils.hidePayResult()
        super.dismiss()
    }

    override fun setCancelOutSide(): Boolean {
        return true
    }

    fun setOnScanCallBack(call: (String) -> Unit) {
        this.scanCallBack = call
    }
}
