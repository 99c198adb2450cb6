/*
 * Drives one USB receipt printer through the net.posprinter library. putTask appends jobs and
 * starts the timer. Each tick, unless a permission request is pending, startPollTask either prints
 * over the open link or looks up the device and connects, and the connect listener starts printing
 * once the link is up. startPrint sends the head job on a pool thread, and printedSuccess or
 * printedFailure then pop or retry it and chain straight to the next job. The beConnect flag keeps
 * a second connect or print round from starting while one is in flight, and saveLog batches
 * messages into stored PrintResult records.
 */
package com.melterio.yugu.goretail.print.xprint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Timer
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.timer
import net.posprinter.IConnectListener
import net.posprinter.IDeviceConnection
import net.posprinter.POSConnect
import net.posprinter.POSPrinter

/**
 * Xprinter USB printer, keyed "vendorId-productId-serialNumber" (Tb_Printer.showUsbSerialNumber).
 * Works like XPrinterNetPrinter: a FIFO queue polled by a 1 s timer, connecting when work is
 * waiting, printing head-first and disconnecting once the queue drains. The device is looked up by
 * its key; without USB permission a request is raised (event 2577) and polling waits until
 * markRequestingPermissionFinish.
 */
class XPrinterUsbPrinter(
        private val usb: String
) : XPrinterOperateInterface {
    /**
     * Null while stopped. startTimer creates it once, and stopTimer cancels it and sets it back to
     * null so that a later putTask can start it again.
     */
    private var timer: Timer? = null
    private val printResultDataService: PrintResultDataService by lazy { PrintResultDataService() }
    private val usbManager: UsbManager by lazy {
        MyApplication.context.getSystemService(Context.USB_SERVICE) as UsbManager
    }
    /**
     * Set by startPollTask before connecting or printing. It is cleared when a print round picks
     * up its head job, when no device is found, when a connect fails or is interrupted, and in
     * printFinish. While it is set, ticks only log and return.
     */
    private var beConnect = false
    /**
     * Set when a permission request is raised and cleared by markRequestingPermissionFinish or
     * stopTimer.
     */
    private var requestingPermission = false
    /**
     * Non-null counts as connected for getConnectState. It is cleared on a failed or interrupted
     * connect and on close.
     */
    private var curConnect: IDeviceConnection? = null
    /**
     * Consecutive failed sends. It is reset on success, on a new connect, on close and when the
     * link is lost.
     */
    private var failureTimes = 0
    /**
     * The head is always the job being printed. It is removed only after a success or after the
     * fifth failure in a row.
     */
    private val task: LinkedBlockingDeque<EscPrinterDataBean> = LinkedBlockingDeque()
    /**
     * Messages buffered until saveLog flushes them as one PrintResult.
     */
    private val logMsgList: MutableList<String> by lazy { mutableListOf() }
    private val threadManager: ThreadPool by lazy { ThreadPool() }

    private fun startTimer() {
        if (timer != null) {
            return
        }
        // The arguments are name "", non-daemon, initial delay 0 and a period of 1000 ms, so the
        // first tick runs at once.
        timer = timer("", false, 0, UPDATE_TIMER_DELAY) {
            // While a permission request is pending or the queue is empty, ticks do nothing.
            if (!requestingPermission && task.isNotEmpty()) {
                startPollTask()
            }
        }
    }

    private fun startPollTask() {
        // A connect or print round is already under way.
        if (beConnect) {
            saveLog(resultMsg = "正在去连接")
            return
        }
        // The flag is claimed before the lookup so that ticks arriving during the asynchronous
        // connect return early.
        beConnect = true
        // An open link prints directly without a new lookup.
        if (getConnectState()) {
            startPrint()
        } else {
            val device = getUSBPrinter()
            if (device != null) {
                connect(device)
            } else {
                // The claim is released so the next tick retries the lookup, for example after the
                // device is plugged in.
                beConnect = false
            }
        }
    }

    /**
     * 根据 vendorId-productId-serialNumber 找到USB打印机; null when it is absent or has no
     * permission yet (a request is then raised).
     */
    private fun getUSBPrinter(): UsbDevice? {
        // The key is split on every dash. For example, "1155-22304-AB-12" gives four parts.
        val split = usb.split("-")
        // Fewer than three parts means there is no serial part.
        if (split.size < 3) {
            saveLog(resultMsg = "USB key 无效")
            return null
        }
        // The parts from index 2 on are rejoined, so the example gives "AB-12" and a serial
        // containing dashes survives.
        val serial = split.subList(2, split.size).joinToString("-")
        for (usbDevice in usbManager.deviceList.values) {
            if (split[0] == usbDevice.vendorId.toString() && split[1] == usbDevice.productId.toString()) {
                // Android refuses to read serialNumber without permission, so permission is
                // checked first. The first vendor/product match that lacks permission raises the
                // request and ends the search, whatever its serial.
                if (!usbManager.hasPermission(usbDevice)) {
                    saveLog(resultMsg = "申请权限")
                    markRequestingPermission(usbDevice)
                    return null
                }
                // Only an exact serial match is returned. Other devices of the same model are
                // skipped.
                if (usbDevice.serialNumber == serial) {
                    return usbDevice
                }
            }
        }
        saveLog(resultMsg = "没找到打印机")
        return null
    }

    private fun startPrint() {
        // Sending runs on the pool thread so the timer thread is never blocked.
        threadManager.addTask {
            // The job is peeked, not polled, so a failed job stays at the head for a retry. If the
            // deque is empty, nothing runs.
            task.peekFirst()?.let { item ->
                beConnect = false
                val orderNo: String = item.orderNo
                // This turns false only on an exception. A job that the branch below skips still
                // counts as a success and is popped.
                var isSuccess = true
                try {
                    saveLog(orderNo, "正在打印${item.printID} , strategy = ${item.strategy}")
                    // Init jobs (initConnect 1) and jobs without an image only open the link.
                    val bytes = item.bitmap
                    if (item.initConnect != 1 && item.strategy == 0 && bytes != null) {
                        // Wraps the current link.
                        val posPrinter = POSPrinter(curConnect)
                        val dataBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        // Shrinks the JPEG to about 30 KB before sending; see compressImage.
                        val compressBitmap = compressImage(dataBitmap)
                        // A failed decode yields null. Nothing is printed, and the job still
                        // counts as a success.
                        if (compressBitmap != null) {
                            // Prints printTimes copies; a value of 0 or less prints none.
                            for (copy in 0 until item.printTimes) {
                                // Tall images go in 1500 px slices; only the last one feeds and cuts.
                                if (compressBitmap.height > 1500) {
                                    val bitmaps = DrawBitmapUtil.cutBitmap(1500, compressBitmap)
                                    bitmaps.forEachIndexed { index, bitmap ->
                                        val printer = posPrinter.initializePrinter().printBitmap(bitmap, 1, 576)
                                        // Only the last slice feeds and cuts, so all the slices
                                        // come out on one continuous receipt.
                                        if (index == bitmaps.size - 1) {
                                            printer.feedLine().cutHalfAndFeed(1)
                                        }
                                        // Each slice is recycled once it has been sent.
                                        bitmap.recycle()
                                    }
                                } else {
                                    posPrinter.initializePrinter()
                                            .printBitmap(compressBitmap, 1, 576)
                                            .feedLine()
                                            .cutHalfAndFeed(1)
                                }
                            }
                            // Both bitmaps are recycled only after every copy has been sent.
                            compressBitmap.recycle()
                        }
                        dataBitmap.recycle()
                    }
                } catch (e: Exception) {
                    // Any exception from the library routes the job to printedFailure.
                    isSuccess = false
                    saveLog(orderNo, "通道异常，${e.message}")
                } finally {
                    // Runs whether or not sending threw, so every round ends in exactly one of the
                    // two handlers.
                    if (isSuccess) {
                        saveLog(orderNo, "发送数据成功")
                        printedSuccess()
                    } else {
                        saveLog(orderNo, "发送数据失败")
                        printedFailure()
                    }
                }
            }
        }
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 until it is at most 30 KB (as XPrinterNetPrinter).
     */
    private fun compressImage(bitmap: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        // The first encode is at full quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options = 100
        // The division is integer, so 31,000 bytes gives 30 and the loop stops. The first pass
        // re-encodes at 100 again, and quality drops from 90 down to 10. After the pass at 10,
        // options reaches 0 and the loop ends whatever the size.
        while (baos.toByteArray().size / 1024 > 30) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
            if (options <= 0) break
        }
        // Decodes the JPEG bytes back to a Bitmap. It returns null if they cannot be decoded.
        return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, null)
    }

    private fun printedSuccess() {
        // The next job starts with a clean failure count.
        failureTimes = 0
        // Removes the job that was just printed.
        task.pollFirst()
        if (task.isNotEmpty()) {
            // Chains straight to the next job without waiting for a tick.
            startPrint()
        } else {
            saveLog(resultMsg = "队列已空")
            // The queue has drained, so the link is closed.
            printFinish()
        }
    }

    /**
     * While connected the head job is retried; the fifth failure in a row drops it. Without a
     * connection the job stays queued for the next tick to reconnect.
     */
    private fun printedFailure() {
        // Counts consecutive failures across jobs, since only a success or a drop resets it.
        failureTimes++
        if (getConnectState()) {
            // On the fifth failure in a row the head job is dropped and the next job starts from
            // zero.
            if (failureTimes >= 5) {
                failureTimes = 0
                task.pollFirst()
            }
            if (task.isEmpty()) {
                printFinish()
            } else {
                startPrint()
            }
        } else {
            // The link is gone. The job stays queued and beConnect is cleared so that the next
            // tick reconnects.
            failureTimes = 0
            beConnect = false
        }
    }

    private fun printFinish() {
        // Passing true forces the buffered log to be stored now.
        saveLog("", "即将断开打印机", true)
        beConnect = false
        close()
    }

    /**
     * Synchronized because the timer, the pool threads and the listener all call it.
     */
    @Synchronized
    private fun saveLog(orderNo: String = "", resultMsg: String, now: Boolean = false) {
        logMsgList.add(resultMsg)
        PushLogToBackgroundUtils.putLog("Print", TAG, "usb = $usb | resultMsg = $resultMsg")
        LogByDBUtil.recordByDebug("usb = $usb | resultMsg = $resultMsg", TAG)
        // Flushes at the sixteenth buffered message, or at once when now is true.
        if (logMsgList.size > 15 || now) {
            val time = MyTimeUtils.getNowMillstoString()
            // The stored record gets the orderNo of the call that flushes, the buffered list as
            // JSON, the printer key, and the time both as milliseconds and in the DMYHMS format.
            printResultDataService.savePrintResult(
                    PrintResult(
                            orderNo,
                            GsonUtils.toJson(logMsgList),
                            usb,
                            null,
                            time,
                            MyTimeUtils.millis2Date(time, MyTimeUtils.DMYHMS)
                    )
            )
            logMsgList.clear()
        }
    }

    private fun markRequestingPermission(usbDevice: UsbDevice) {
        // Stops the ticks from polling until markRequestingPermissionFinish runs.
        requestingPermission = true
        // The extra status message is posted only when haveAllFunction is true.
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_MSG, "请求权限")
        }
        // The activity on screen asks the user (BaseAbstractMVActivity handles 2577).
        EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION, usbDevice)
    }

    /**
     * Called by the library with the outcome of connectSync and of later link events.
     */
    private val connectListener = IConnectListener { code, _, _ ->
        when (code) {
            POSConnect.CONNECT_SUCCESS -> {
                saveLog(resultMsg = "打印机连接成功")
                // Starts printing on the new link, then frees beConnect.
                startPrint()
                beConnect = false
            }
            POSConnect.CONNECT_FAIL -> {
                saveLog(resultMsg = "打印机onFailure")
                // Clearing the link makes getConnectState false, so the next tick looks up the
                // device and connects again.
                curConnect = null
                beConnect = false
            }
            // A failed send is only logged here; the link is kept.
            POSConnect.SEND_FAIL -> saveLog(resultMsg = "SEND_FAIL")
            POSConnect.CONNECT_INTERRUPT -> {
                saveLog(resultMsg = "CONNECT_INTERRUPT")
                curConnect = null
                beConnect = false
            }
        }
    }

    /**
     * Opens the printer on a pool thread: the previous link is closed first, then a USB link is
     * made to the device's path (UsbDevice.getDeviceName).
     */
    override fun connect(device: UsbDevice) {
        // A new link starts with a clean failure count.
        failureTimes = 0
        threadManager.addTask {
            try {
                saveLog(resultMsg = "开始连接 ${device.deviceName}")
                // Closes any previous link so only one stays open.
                curConnect?.closeSync()
                val connection = POSConnect.createDevice(POSConnect.DEVICE_TYPE_USB)
                // Assigned before connecting. A CONNECT_FAIL callback during connectSync then
                // clears it again.
                curConnect = connection
                // The !! throws if no device object was created, and the catch below clears the
                // state.
                connection!!.connectSync(device.deviceName, connectListener)
                connection.setSendCallback {
                    saveLog(resultMsg = "setSendCallback = $it")
                }
            } catch (e: Exception) {
                // Clearing both fields lets the next tick retry from the lookup.
                saveLog(resultMsg = "连接报错了 = ${e.message}")
                curConnect = null
                beConnect = false
            }
        }
    }

    override fun putTask(itemTask: EscPrinterDataBean) {
        // Appended at the tail, so jobs print in the order they were queued.
        task.addLast(itemTask)
        saveLog(itemTask.printID, "加入${usb}队列")
        // Has no effect when the timer is already running.
        startTimer()
    }

    override fun getConnectState(): Boolean {
        // Reports only whether a link object exists, not whether the printer still answers.
        return curConnect != null
    }

    override fun close() {
        failureTimes = 0
        // Closes synchronously before the reference is dropped.
        curConnect?.closeSync()
        curConnect = null
    }

    override fun markRequestingPermissionFinish() {
        // Polling resumes on the next tick. If permission is still missing, getUSBPrinter raises
        // another request.
        requestingPermission = false
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_MSG, "权限回调")
        }
    }

    /**
     * Full shutdown (the device was detached or the app closes): timer, link and thread pool stop;
     * queued jobs stay in the deque.
     */
    override fun stopTimer() {
        saveLog(resultMsg = "打印机${usb}stopTimer")
        failureTimes = 0
        requestingPermission = false
        // Cancelling and clearing the timer lets a later putTask start a new one.
        timer?.cancel()
        timer = null
        beConnect = false
        curConnect?.close()
        curConnect = null
        // The pool is stopped last, after the link is closed.
        threadManager.stopThreadPool()
    }

    /** A USB printer has no IP; it connects through connect(UsbDevice). */
    override fun ipConnect(ip: String) {
    }

    private companion object {
        const val TAG = "XPrinterUsbPrinter"
        /**
         * The tick period in milliseconds.
         */
        const val UPDATE_TIMER_DELAY = 1000L
    }
}
