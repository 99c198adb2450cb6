/*
 * A dialog that loads one order from the local database by its order number and lets the user
 * reprint the receipt or bill, chosen kitchen dockets and chosen payment records, email a rendered
 * receipt image, or start a refund. fetchData runs from initData. On an IO coroutine it fills
 * order, orderEmail and allDocket, then on the main thread it sets the receipt title and feeds the
 * food and transaction adapters. The print, email and refund handlers read that shared state, and
 * while order is still null the print and email buttons only close the dialog. A finished refund
 * calls fetchData again, so the lists reload in place.
 */
package com.melterio.yugu.goretail.ui.order.reprint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.welnero.drawing.draw.BitmapOption
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.DialogReprintBinding
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.PresetTableDBService
import com.melterio.yugu.goretail.print.provide.v2.ReceiptDrawDataProvideV2
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.refund.RefundOrderDialog
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * orderNo keys the database lookup, the refund dialog, the print jobs and the email upload;
 * showRefund only decides whether the refund button is shown.
 */
class ReprintDialog(
    private val orderNo: String,
    private val showRefund: Boolean = false
) : BaseViewBindingDialogFragment<DialogReprintBinding>() {

    /**
     * Whether every docket is ticked; flipped by the all-docket option and recomputed after each
     * single food tap.
     */
    private var choseAllDocket = false

    private val orderDBService: OrderDBService by lazy {
        OrderDBService()
    }
    private val baseApiDataService: BaseApiDataService by lazy {
        BaseApiDataService()
    }

    /**
     * Null until fetchData finds the order; print and email dismiss the dialog while it is null.
     */
    private var order: Tb_OrderList? = null
    /**
     * Whether the whole receipt or bill goes into the print run; toggled by the receipt option.
     */
    private var choseOrder = false
    /**
     * Email of the first member parsed from members_json; it stays empty when there are no
     * members, which fails emailPass and sends the user to the edit dialog.
     */
    private var orderEmail: String = ""

    /**
     * Ids run "0" to "3"; showRefundReasonDialog treats id "3" as a prompt for free text rather
     * than using its label.
     */
    private val refundReasonList: MutableList<ItemEnum> by lazy {
        val list = mutableListOf<ItemEnum>()
        list.add(ItemEnum("0", getString(R.string.refund_reason_1)))
        list.add(ItemEnum("1", getString(R.string.refund_reason_2)))
        list.add(ItemEnum("2", getString(R.string.refund_reason_3)))
        list.add(ItemEnum("3", getString(R.string.refund_reason_4)))
        list
    }

    private val foodAdapter: ReprintFoodAdapter by lazy {
        val adapter = ReprintFoodAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val carID = adapter.getItem(position).carID
            adapter.markChoseID(carID, position)
            // Only counts are compared: with three dockets loaded, ticking the third makes 3 equal
            // 3 and shows the all-docket mark, and unticking any one hides it again.
            choseAllDocket = adapter.choseIDData.size == allDocket.size
            notifyPrintAllDocketChoseState()
        }
        adapter
    }

    private val transactionAdapter: ReprintTransactionAdapter by lazy {
        val adapter = ReprintTransactionAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val payNo = adapter.getItem(position).payNo
            adapter.markChoseID(payNo, position)
        }
        adapter
    }

    /**
     * carIDs of every food line, rebuilt on each fetchData; used to tick all rows at once and to
     * judge choseAllDocket.
     */
    private val allDocket: MutableList<String> by lazy { mutableListOf() }

    override fun initView() {
        super.initView()

        // The green tick is the selected marker whose visibility the notify...ChoseState methods
        // switch.
        viewBinding.coiReceipt.replaceNextDrawable(R.drawable.ic_choose_green)
        viewBinding.coiAllDocket.replaceNextDrawable(R.drawable.ic_choose_green)

        viewBinding.rvFood.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = foodAdapter
        }

        viewBinding.rvReprintTransaction.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = transactionAdapter
        }

        if (showRefund) {
            viewBinding.refundSpace.visibility = View.VISIBLE
            viewBinding.tvRefund.visibility = View.VISIBLE
        }

    }

    override fun initData() {
        super.initData()
        fetchData()
    }

    private fun fetchData() {
        showLoadingDialog()
        CoroutineUtil.ioScope.launch {
            val orderDataEntity = withContext(Dispatchers.IO) {
                // apply runs only when an entity is found: data1 is the order, data2 the food
                // lines, data3 the payment records.
                orderDBService.getOrderDataEntityByOrderNo(orderNo)?.apply {
                    order = this.data1
                    val customerJson =
                        StringUtils.getNotNullValueWithEmpty(order?.members_json)

                    if (!StringUtils.isNullOrEmpty(customerJson)) {
                        val memberList = MyApplication.gson.fromJson<List<Member>>(
                            customerJson,
                            object : TypeToken<List<Member>>() {}.type
                        )
                        memberList.firstOrNull()?.let {
                            orderEmail = it.members_email
                        }
                    }

                    // Cleared before refilling so a reload after a refund does not add the same
                    // carIDs twice.
                    allDocket.clear()
                    allDocket.addAll(List2MapUtils.convertAttribute(data2) { foods -> foods.carID })
                }
            }

            // When no entity is found, only the loading dialog is closed and order keeps its
            // earlier value.
            orderDataEntity?.let {
                withContext(Dispatchers.Main) {
                    // A complete order is titled as a receipt; any other order is titled as a
                    // bill.
                    notifyPrintOrderChoseTitle(
                        if (order != null && order!!.isComplete()) {
                            R.string.print_receipt_v2
                        } else {
                            R.string.print_bill_v2
                        }
                    )
                    foodAdapter.setList(it.data2)
                    transactionAdapter.setList(it.data3)
                    dismissLoadingDialog()
                }
            } ?: dismissLoadingDialog()
        }
    }

    override fun initEven() {
        super.initEven()

        viewBinding.tvCancel.setOnClickListener { dismiss() }

        viewBinding.tvEmail.setOnClickListener {
            if (order == null) {
                dismiss()
                return@setOnClickListener
            }
            // A valid stored address is used at once; otherwise a toast shows and the edit dialog
            // opens prefilled with the stored value.
            if (emailPass(orderEmail)) {
                startSendEmailReceipt(orderEmail)
            } else {
                showToast(getString(R.string.email_error))
                showModifyEmailDialog(orderEmail)
            }
        }

        viewBinding.tvPrint.setOnClickListener {
            readyPrint()
        }

        viewBinding.tvRefund.setOnClickListener {
            showRefundReasonDialog { reason ->
                showRefundDialog(reason)
            }
        }

        viewBinding.coiReceipt.setOnClickListener {
            choseOrder = !choseOrder
            notifyPrintOrderChoseState()
        }

        // Selects every id in allDocket or clears all, then redraws the whole list because any row
        // may have changed.
        viewBinding.coiAllDocket.setOnClickListener {
            choseAllDocket = !choseAllDocket
            if (choseAllDocket) {
                foodAdapter.setDefaultChoseIDs(allDocket)
            } else {
                foodAdapter.cleanChoseData()
            }
            foodAdapter.notifyDataSetChanged()
            notifyPrintAllDocketChoseState()
        }
    }

    private fun notifyPrintOrderChoseState() {
        viewBinding.coiReceipt.setOptionNextVisibility(if (choseOrder) View.VISIBLE else View.GONE)
    }

    private fun notifyPrintOrderChoseTitle(strRID: Int) {
        viewBinding.coiReceipt.setTitle(getString(strRID))
    }

    private fun notifyPrintAllDocketChoseState() {
        viewBinding.coiAllDocket.setOptionNextVisibility(if (choseAllDocket) View.VISIBLE else View.GONE)
    }

    /**
     * The default id "-1" matches no entry, so nothing starts selected; the chosen reason text is
     * handed to f.
     */
    private fun showRefundReasonDialog(f: (String) -> Unit) {
        val iosItemListDialog = IosItemListDialog()
        iosItemListDialog.setTitle(getString(R.string.refund_reason))
        iosItemListDialog.bindData(refundReasonList)
        iosItemListDialog.setDefaultSelectID("-1")
        iosItemListDialog.setOnItemClickListener callBack@{
            if (it.id == "3") {
                showInputDataDialog(getString(R.string.please_enter_a_reason_for_refund)) { str ->
                    f(str)
                }
                return@callBack
            }
            f(it.name)
        }
        iosItemListDialog.showNow(parentFragmentManager, null)
    }

    private fun showInputDataDialog(title: String, f: (String) -> Unit) {
        val editConfirmDialog = EditConfirmDialog()
        // This callback answers true every time, whereas showModifyEmailDialog answers false for
        // an invalid address.
        editConfirmDialog.setOnConfirmCallBack {
            f(it)
            true
        }
        editConfirmDialog.setTitle(title)
        editConfirmDialog.showNow(parentFragmentManager, null)
    }

    private fun showRefundDialog(reason: String) {
        val refundOrderDialog = RefundOrderDialog(orderNo, reason)
        refundOrderDialog.showNow(parentFragmentManager, null)
        // The listener is attached after showNow; a result reloads the order so refunded payments
        // show up.
        refundOrderDialog.setOnResultCallBack {
            fetchData()
        }
    }

    private fun emailPass(email: String): Boolean {
        if (StringUtils.isNullOrEmpty(email)) {
            return false
        }
        val pattern =
            Pattern.compile("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z]{2,5}$")
        return pattern.matcher(email).matches()
    }

    /**
     * The typed address is checked on confirm; only a valid one triggers sending.
     */
    private fun showModifyEmailDialog(defaultContent: String? = null) {
        val editConfirmDialog = EditConfirmDialog()
        defaultContent?.let {
            editConfirmDialog.setDefaultContent(it)
        }
        editConfirmDialog.setTitle(getString(R.string.send_invoice_to_customer_email))
        editConfirmDialog.showNow(parentFragmentManager, null)
        editConfirmDialog.setFocusOnContent()
        editConfirmDialog.setOnConfirmCallBack { strEmail ->
            if (emailPass(strEmail)) {
                startSendEmailReceipt(strEmail)
                true
            } else {
                showToast(getString(R.string.email_error))
                false
            }
        }
    }

    /**
     * Renders the receipt bytes from the order's receipt text and the full food list, decodes them
     * to a bitmap, writes it to a JPEG file and uploads that file with orderNo. The dialog closes
     * on success; on failure it stays open and shows errorMsg.
     */
    private fun startSendEmailReceipt(email: String) {
        // Copied into a local val so the null check still holds inside the coroutine.
        val fullOrderDataBean = order
        if (fullOrderDataBean != null) {
            showLoadingDialog()
            CoroutineUtil.ioScope.launch {
                withContext(Dispatchers.IO) {
                    val drawDataProvide = ReceiptDrawDataProvideV2(BitmapOption())
                    val draw = drawDataProvide.start(
                        "Receipt",
                        StringUtils.getNotNullValueWithEmpty(order?.receipt),
                        fullOrderDataBean,
                        foodAdapter.data
                    )

                    val bitmap = BitmapFactory.decodeByteArray(draw, 0, draw.size)
                    val saveBitmapFile = saveBitmapFile(bitmap)
                    val upData = baseApiDataService.sendBillToEmail(
                        email,
                        saveBitmapFile,
                        orderNo
                    )

                    withContext(Dispatchers.Main) {
                        dismissLoadingDialog()
                        if (upData.success()) {
                            dismiss()
                        } else {
                            showToast(upData.errorMsg)
                        }
                    }
                }
            }
        } else {
            dismiss()
        }
    }

    /**
     * Gathers the chosen parts on the main thread, queues every print job on IO, then closes the
     * dialog.
     */
    private fun readyPrint() {

        if (order == null) {
            dismiss()
            return
        }

        // Only food lines and payments whose ids are ticked in their adapter are printed.
        val printFoodList = foodAdapter.data.filter {
            foodAdapter.isChoose(it.carID)
        }

        val printTransactionList = transactionAdapter.data.filter {
            transactionAdapter.isChoose(it.payNo)
        }

        // With nothing chosen there is nothing to queue, so the dialog just closes.
        if (!choseOrder && printFoodList.isEmpty() && printTransactionList.isEmpty()) {
            dismiss()
            return
        }
        LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(printTransactionList), "交易记录-打印")
        showLoadingDialog()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                if (choseOrder) {

                    // roomID is the area id of the preset table matching customTableNo, or empty
                    // when there is no table number or no match.
                    var roomID = ""
                    if (!StringUtils.isNullOrEmpty(order?.customTableNo)) {
                        val notNullValueWithEmpty = PresetTableDBService().getPresetTableByNumber(
                            StringUtils.getNotNullValueWithEmpty(
                                order?.customTableNo
                            )
                        )
                        roomID =
                            StringUtils.getNotNullValueWithEmpty(notNullValueWithEmpty?.area_id?.toString())
                    }
                    // The receipt carries every food line, not just the ticked ones.
                    val orderDetailsInfoBean = OrderDetailsInfoBean().apply {
                        tb_orderList = order
                        tb_foods = foodAdapter.data
                    }

                    // 自助点餐
                    if (order?.is_self == "1") {
                        // The self-order branch builds a QR receipt and is the only branch that
                        // passes roomID, with job type "ReceiptQR".
                        val notNullValueWithEmpty =
                            StringUtils.getNotNullValueWithEmpty(order?.receipt)
                        val json = MyLitepalGson.customizeGson().toJson(orderDetailsInfoBean)
                        CreatePrintListHelper.startCreateQRReceipt(
                            notNullValueWithEmpty, json, orderNo, roomID, "ReceiptQR"
                        )
                    } else {
                        val notNullValueWithEmpty =
                            StringUtils.getNotNullValueWithEmpty(order?.receipt)
                        val json = MyLitepalGson.customizeGson().toJson(orderDetailsInfoBean)

                        CreatePrintListHelper.startCreateReceipt(notNullValueWithEmpty, json, orderNo)
                    }
                }

                // Ticked foods go to both the kitchen docket and the kitchen label jobs, with the
                // same bean.
                if (printFoodList.isNotEmpty()) {
                    val orderDetailsInfoBean = OrderDetailsInfoBean().apply {
                        tb_orderList = order
                        tb_foods = printFoodList
                    }
                    CreatePrintListHelper.startCreateKitchen(orderDetailsInfoBean, orderNo)
                    CreatePrintListHelper.startCreateLabelKitchen(orderDetailsInfoBean, orderNo, true)
                }

                if (printTransactionList.isNotEmpty()) {
                    printTransactionList.forEach {
                        // 打印Cash Out 回执单
                        if (it.orderPayType == 11) {
                            // Pay type 11 prints a "CashOut" receipt from the record's
                            // cardReceipt, with the whole order as JSON and the record's own
                            // orderNo.
                            val notNullValueWithEmpty = it.cardReceipt
                            val json = GsonUtils.toJson(order)
                            CreatePrintListHelper.startCreateReceipt(notNullValueWithEmpty, json, it.orderNo, "CashOut")
                        } else {
                            // Other records print as "TransactionRefund" when refundInvoice is set
                            // and as "Transaction" otherwise.
                            val json = MyLitepalGson.customizeGson().toJson(it)
                            CreatePrintListHelper.startCreateTransaction(
                                json, if (StringUtils.isNullOrEmpty(it.refundInvoice)) {
                                    "Transaction"
                                } else {
                                    "TransactionRefund"
                                }
                            )
                        }
                    }
                }
            }

            // Runs after all jobs are queued, whatever was chosen, closing both the loading dialog
            // and this dialog.
            withContext(Dispatchers.Main) {
                dismissLoadingDialog()
                dismiss()
            }
        }
    }

    /**
     * Writes a full-quality JPEG to the single path from FilePathUtil, replacing any earlier file.
     * An IOException is only printed, and the File is returned either way.
     */
    private fun saveBitmapFile(bitmap: Bitmap): File {
        val file =
            File(FilePathUtil.getReceiptImagePath())
        try {
            val bos =
                BufferedOutputStream(FileOutputStream(file))
            bos.use {
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100, bos
                )
                bos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }


    /**
     * viewBinding is assigned before being returned, so the base class and this dialog share the
     * same binding.
     */
    override fun initViewBinding(): DialogReprintBinding {
        viewBinding = DialogReprintBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Fixes the window at 360 by 270 dp, centred; nothing changes if the dialog or its window is
     * null.
     */
    override fun initWindow() {
        val lp: WindowManager.LayoutParams? = dialog?.window?.attributes

        lp?.width = DensityUtils.dp2px(360f)
        lp?.height = DensityUtils.dp2px(270f)
        lp?.gravity = Gravity.CENTER

        dialog?.window?.attributes = lp
    }

}
