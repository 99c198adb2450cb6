/*
 * Queues label bitmaps for a USB label printer, found by vendor ID, and prints them one at a time.
 * putTask cuts images taller than the label into slices, appends them to a deque and starts a
 * two-second timer. Each tick, unless a permission request is pending, startPollTask reads the
 * connection and polling flags and either connects or starts a print. A print job peeks the deque
 * head on the thread pool, and that head is removed only in the printed-result callbacks, which
 * then start the next job or clear the polling flag. Log messages are buffered and stored in
 * batches through the print-result service.
 */
package com.melterio.yugu.goretail.print.bixolon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.util.Log
import com.bixolon.labelprinter.BixolonLabelPrinter
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.bean.BixolonPrintDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.LinkedBlockingDeque

/**
 * 必胜龙标签打印机封装
 * 只有USB连接方式
 */
class BixolonUSBPrinterHelper(
    private val vID: Int,
    private val adjustXPosition: Int,
    private val ratio: String = "40x30"
) :
    BixolonManager() {

    /**
     * Created on first use, which is only when saveLog flushes a batch.
     */
    private val printResultDataService: PrintResultDataService by lazy {
        PrintResultDataService()
    }

    /**
     * Jobs in print order. The head stays in the deque while it prints, because startPrint only
     * peeks it and the printed callbacks remove it; those two steps must stay paired or jobs are
     * skipped or printed twice.
     */
    private val task = LinkedBlockingDeque<BixolonPrintDataBean>()

    /**
     * Messages waiting for saveLog to write them as one comma-joined record.
     */
    private val logMsgList: MutableList<String> by lazy {
        mutableListOf()
    }

    private val usbManager: UsbManager by lazy {
        context.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    private var bixolonDevivce: UsbDevice? = null

    // 发起打印请求计时器
    private var timer: Timer? = null

    private val threadManager by lazy {
        ThreadPool()
    }


    // 当前是否正在打印
    private var bePolling: Boolean = false
    /**
     * Set to true before any connection attempt so later timer ticks do not start a second one. It
     * is cleared on connect failure, a missing device, a permission request or stopTimer, which
     * lets the next tick retry.
     */
    private var beConnect: Boolean = false

    /**
     * While true, timer ticks do nothing, so no connection attempt runs until
     * markRequestingPermissionFinish or stopTimer clears it.
     */
    private var requestingPermission = false

    private var firstConnect = false

    init {
        // The printer object goes to the base class, and its connect and print results arrive
        // through the two listeners below.
        setPrinter(BixolonLabelPrinter(context, handler, Looper.getMainLooper()))

        // 连接监听
        setOnConnectListener(object : OnConnectListener {
            override fun onConnectSuccess() {
                Log.d(TAG, "必胜龙标签打印机连接成功")
                // A successful connection immediately prints the current queue head.
                startPrintThread()
                beConnect = true
            }

            override fun onConnectFail() {
                beConnect = false
                Log.d(TAG, "必胜龙标签打印机连接失败")
            }
        })

        // 打印结果监听
        setOnPrintedListener(object : OnPrintedListener {
            override fun onPrintedSuccess() {
                Log.d(TAG, "必胜龙标签打印机打印成功")
                // Reaching here with an empty deque only clears the polling flag.
                if (task.isEmpty()) {
                    printFinish()
                } else {
                    // Drops the job that just printed; the next head, if any, is printed next.
                    task.remove()
                    if (task.isNotEmpty()) {
                        startPrintThread()
                    } else {
                        printFinish()
                    }
                }
            }

            override fun onPrintedFailure() {
                if (task.isEmpty()) {
                    printFinish()
                } else {
                    // A failed job is also dropped and is not retried.
                    task.remove()
                    if (task.isEmpty()) {
                        printFinish()
                    } else {
                        startPrintThread()
                    }
                }
            }
        })

    }


    /**
     * 发起打印
     */
    fun putTask(itemTask: BixolonPrintDataBean) {
        // With null bytes the length is 0.
        val bitmap = BitmapFactory.decodeByteArray(itemTask.bitmap, 0, itemTask.bitmap?.size ?: 0)
        val height = bitmap.height
        // 必胜龙标签打印机限制打印的高度
        val limitedHigh = RatioUtils.divideRatioNotUnit(ratio).second.toInt() * 10 - 10
        LogByDBUtil.record("图片高度为$height  设置比例：$ratio  limitedHigh = $limitedHigh")
        // limitedHigh is the second ratio value times ten, minus ten. For a value of 30 it is 290,
        // so a 700 px tall image is passed to cutBitmap, while a 250 px one is queued whole.
        if (height > limitedHigh) {
            val images = DrawBitmapUtil.cutBitmap(limitedHigh, bitmap)
            images.forEach {
                LogByDBUtil.record("切割后 图片高度为${it.height}")
                // Slices 30 px tall or less are left out of the deque.
                if (it.height > 30) {
                    // The JSON round trip gives each slice its own bean, so setting bitmap on one
                    // copy leaves the others and itemTask unchanged.
                    val cl = GsonUtils.fromJson(
                        GsonUtils.toJson(itemTask),
                        BixolonPrintDataBean::class.java
                    )
                    cl.bitmap = DrawBitmapUtil.compressBitmapToByteArray(it)
                    task.add(cl)
                    it.recycle()
                }
            }
        } else {
            task.add(itemTask)
        }

        // The decoded source is no longer needed, because the queued beans hold only byte arrays.
        bitmap.recycle()
        // Printing is driven only by the timer, so adding a task never prints directly.
        startTimer()
    }

    private fun startPrintThread() {
        startPrint()
    }

    private fun startPrint() {
        // bePolling is set inside the pooled task, so it turns true only once the job actually
        // runs.
        threadManager.addTask {
            bePolling = true
            // peek leaves the job queued until the printer reports a result; with an empty deque
            // nothing is printed.
            val take = task.peek()
            take?.let { itemTask ->
                val bitmap =
                    BitmapFactory.decodeByteArray(itemTask.bitmap, 0, itemTask.bitmap?.size ?: 0)
                // The graphicQuality stored in each bean is applied at print time, not when the
                // job is queued.
                val qualityBitmap = DrawBitmapUtil.compressBitmap(bitmap, itemTask.graphicQuality)

                printBitMap(qualityBitmap)
                qualityBitmap.recycle()
                bitmap.recycle()
            }

        }
    }

    /**
     * 开始连接打印机
     */
    private fun connectPrinter() {
        // Only the first device whose vendorId equals vID is used; the return stops the scan even
        // when permission is missing.
        val deviceList = usbManager.deviceList
        val values = deviceList.values
        if (values.isNotEmpty()) {
            values.forEach { itemUsb ->
                if (itemUsb.vendorId == vID) {
                    if (usbManager.hasPermission(itemUsb)) {
                        saveLog(resultMsg = "$vID 有打印机权限")
                        bixolonDevivce = itemUsb
                        // The result arrives later through the OnConnectListener set in init.
                        mPrinter.connect(itemUsb, itemUsb.deviceName)
                    } else {
                        saveLog(resultMsg = "$vID 申请权限")
                        beConnect = false
                        markRequestingPermission(itemUsb)
                    }
                    return
                }
            }
        }
        // No matching device: the flag is cleared so the next tick tries again.
        beConnect = false
    }


    /**
     * Pauses timer ticks, then posts the device so permission can be requested; the status message
     * is posted only when haveAllFunction is true.
     */
    private fun markRequestingPermission(device: UsbDevice) {
        requestingPermission = true
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(
                EvenDataUtil.REQUESTING_USB_PRINTER_MSG,
                "请求权限"
            )
        }
        EvenDataUtil.postEven(
            EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION, device
        )
    }

    /**
     * Clears the pause so the next tick runs startPollTask, which reconnects because beConnect was
     * cleared when permission was requested.
     */
    override fun markRequestingPermissionFinish() {
        requestingPermission = false
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(
                EvenDataUtil.REQUESTING_USB_PRINTER_MSG,
                "权限回调"
            )
        }
    }

    /**
     * 开始打印
     * 对应的图片是[bitmap]
     */
    private fun printBitMap(bitmap: Bitmap) {
        // Draw and print calls are wrapped in one begin/end transaction pair.
        mPrinter.beginTransactionPrint()
        mPrinter.drawBitmap(
            bitmap,
            adjustXPosition, // 位置点X坐标
            14, // 位置点Y坐标
            320,
            15,
            true
        )
        mPrinter.print(
            1,
            1
        )
        mPrinter.endTransactionPrint()
    }

    /**
     * 保存打印日志，超过15条或要求立即保存时保存一次
     */
    private fun saveLog(printID: String = "", resultMsg: String, now: Boolean = false) {
        logMsgList.add(resultMsg)
        // The buffer is written on the 16th message, or on any message with now set, then cleared.
        if (logMsgList.size > 15 || now) {
            val msg = logMsgList.joinToString(",") {
                it
            }
            val time = MyTimeUtils.getNowMillstoString()
            val createTime = MyTimeUtils.millis2Date(
                time,
                "dd/MM/yyyy HH:mm:ss"
            )
            Log.e(TAG, msg)
            printResultDataService.savePrintResult(
                PrintResult(
                    printID, msg, vID.toString(), null,
                    time,
                    createTime
                )
            )
            logMsgList.clear()
        }
    }


    /**
     * 轮询打印任务列表
     */
    private fun startPollTask() {
        // Both branches connect when beConnect is false. When beConnect is already true, only a
        // log entry is recorded.
        if (!bePolling) { // 之前没有执行打印轮询
            saveLog(resultMsg = "打印机${vID}未开始执行队列")
            if (!beConnect) { // 没有连接状态。去连接。再开启打印
                // Set before the connection check so that ticks running while a connect is pending
                // take the logging path.
                beConnect = true
                if (!isPrinterConnected()) {
                    saveLog(resultMsg = "打印机${vID}开始连接")
                    connectPrinter()
                } else {
                    startPrint()
                    saveLog(resultMsg = "打印机${vID}正在去连接")
                }
            } else { // 已在连接状态，不管
                saveLog(resultMsg = "打印机${vID}正在去连接")
            }

        } else {
            if (!beConnect) { // 没有连接状态。去连接。再开启打印
                beConnect = true
                if (!isPrinterConnected()) {
                    saveLog(resultMsg = "打印机${vID}开始连接")
                    connectPrinter()
                } else {
                    startPrint()
                    saveLog(resultMsg = "打印机${vID}已执行连接状态")
                }

            } else {
                saveLog(resultMsg = "打印机${vID}队列已在执行，且已连接")
            }
        }
    }

    /**
     * 有任务时每2秒轮询一次打印任务
     */
    private fun startTimer() {
        // Only one timer runs at a time; later putTask calls reuse it.
        if (timer != null) {
            return
        }
        // Delay 0 makes the first tick run at once, and later ticks follow every
        // UPDATE_TIMER_DELAY milliseconds.
        timer = Timer("", false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (!requestingPermission) {
                        if (!task.isEmpty()) {
                            startPollTask()
                        }
                    }
                }

            }, 0, UPDATE_TIMER_DELAY)
        }
    }

    /**
     * Resets all flags but keeps queued jobs, so the next putTask starts a new timer that resumes
     * them.
     */
    override fun stopTimer() {
        requestingPermission = false
        timer?.cancel()
        timer = null
        beConnect = false
        bePolling = false
    }

    /**
     * 打印结束
     */
    private fun printFinish() {
        // Lets the next tick treat the queue as idle.
        bePolling = false // 结束打印任务
    }

    private companion object {
        const val TAG = "AutoPrint"

        /**
         * Timer period in milliseconds.
         */
        const val UPDATE_TIMER_DELAY = 2000L

        const val LIMIT_MINIMIZE_HEIGHT = 30
    }

}
