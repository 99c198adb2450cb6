/*
 * Drives one USB receipt printer through the gprinter library, working through a queue of print
 * jobs. putTask adds a job and starts a one-second timer, and each tick calls startPollTask while
 * jobs wait and no permission request is open. startPollTask opens a UsbPort on the thread pool;
 * the port's callbacks onConnecting, onFailure and onDisconnect set the beConnect and bePolling
 * flags and start printing. startPrint handles only the head job, removes it on success or
 * failure, and schedules itself again while jobs remain. Log lines are buffered and written to the
 * print-result store in batches.
 */
package com.melterio.yugu.goretail.print.esc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.gprinter.bean.PrinterDevices
import com.gprinter.command.EscCommand
import com.gprinter.io.PortManager
import com.gprinter.io.UsbPort
import com.gprinter.utils.CallbackListener
import com.gprinter.utils.Command
import com.gprinter.utils.ConnMethod
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.PrintSourceDataDBService
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Timer
import java.util.Vector
import java.util.concurrent.LinkedBlockingDeque

import kotlin.concurrent.fixedRateTimer

/**
 * name is read by getUSBPrinter as vendorId-productId-serialNumber. The instance passes itself as
 * the CallbackListener in createPrinterDevice, so the port's connection events come back to the
 * overrides below.
 */
class EscUsbPrinter(private val name: String) : EscOperateInterface, CallbackListener {

    /**
     * Stays null until a connect runnable assigns it, and is set back to null by onDisconnect and
     * stopTimer; while it is null, sendComm, printBitmap and getConnectState all return false.
     */
    private var portManager: PortManager? = null

    /**
     * Set when a connection attempt starts, and cleared by onConnecting, onFailure, onDisconnect
     * and stopTimer; while it is set, startPollTask does not open a second connection.
     */
    private var beConnect = false

    /**
     * Set only by onConnecting and cleared on failure, disconnect or stop; it selects which half
     * of startPollTask runs.
     */
    private var bePolling = false

    /**
     * Makes the first startPrint after onConnecting sleep five seconds before sending, then resets
     * itself.
     */
    private var firstConnect = false
    private val printResultDataService: PrintResultDataService by lazy { PrintResultDataService() }
    private val printSourceDataDBService: PrintSourceDataDBService by lazy { PrintSourceDataDBService() }
    /**
     * The head job stays in the deque while it prints (peekFirst) and is removed only by
     * printedBitmapSuccess or printedFailure.
     */
    private val task = LinkedBlockingDeque<EscPrinterDataBean>()
    private val usbManager: UsbManager by lazy {
        MyApplication.context.getSystemService(Context.USB_SERVICE) as UsbManager
    }
    private val logMsgList: MutableList<String> by lazy { ArrayList<String>() }
    private val threadManager: ThreadPool by lazy { ThreadPool() }

    /**
     * Jobs can be added from any thread; startTimer does nothing if the timer is already running.
     */
    override fun putTask(itemTask: EscPrinterDataBean) {
        task.add(itemTask)
        startTimer()
    }

    private var timer: Timer? = null

    /**
     * While true, timer ticks skip polling entirely; markRequestingPermission sets it, and
     * markRequestingPermissionFinish or stopTimer clears it.
     */
    private var requestingPermission = false
    /**
     * Runs on the timer thread once per tick. If no connection is in progress and the port is not
     * connected, it looks up the device and connects. If the port is connected, it schedules
     * startPrint. When polling and connecting are both already set, it simply schedules startPrint
     * again.
     */
    private fun startPollTask() {

        if (!bePolling) {
            saveLog(resultMsg = "打印机${name}未开始执行队列")
            if (!beConnect) {
                beConnect = true
                if (!getConnectState()) {
                    saveLog(resultMsg = "打印机${name}开始连接")
                    // getUSBPrinter returns null when the name is malformed, the device is absent
                    // or permission is missing; onDisconnect then clears the flags so a later tick
                    // can try again.
                    getUSBPrinter()?.let {
                        this.connect(createPrinterDevice(it))
                    } ?: onDisconnect()
                } else {
                    this.startPrint()
                    saveLog(resultMsg = "打印机${name}正在去连接")
                }
            } else {
                saveLog(resultMsg = "打印机${name}正在去连接")
            }
        } else {
            if (!beConnect) {
                beConnect = true
                if (!getConnectState()) {
                    saveLog(resultMsg = "打印机${name}开始连接")
                    getUSBPrinter()?.let {
                        this.connect(createPrinterDevice(it))
                    } ?: onDisconnect()

                } else {
                    this.startPrint()
                    saveLog(resultMsg = "打印机${name}已执行连接状态")
                }
            } else {
                this.startPrint()
                saveLog(resultMsg = "打印机${name}队列已在执行，且已连接")
            }
        }
    }

    /**
     * Sends the bitmap through the port's writeBitmapToTsc at the given width and returns false
     * when no port exists.
     */
    override fun printBitmap(bitmap: Bitmap, width: Int): Boolean {
        return portManager?.writeBitmapToTsc(
            bitmap, width,
            false,
            false,
            true,
            100
        ) ?: false
    }

    override fun getConnectState(): Boolean {
        return portManager?.connectStatus ?: false
    }

    /**
     * Runs on the pool thread. It closes any previous port, waits one second, then builds a
     * UsbPort and calls openPort before the field is assigned. Success or failure is reported only
     * through the callbacks on this listener.
     */
    override fun connect(device: PrinterDevices) {
        threadManager.addTask(Runnable {
            this.portManager?.let {
                //先关闭上次的链接
                it.closePort()
                //等待一秒
                try {
                    Thread.sleep(1 * 1000L)
                } catch (e: InterruptedException) {
                    Log.e(TAG, "先关闭上次的链接")
                }
            }

            this.portManager = UsbPort(device)
                .also {
                    it.openPort()
                }
        })

    }

    override fun onSuccess(printerDevices: PrinterDevices) {

    }

    /**
     * Treated as the connected event: it enables polling, arms the five-second first-print delay,
     * schedules the head job and ends the connecting state.
     */
    override fun onConnecting() {
        Log.e(TAG, name + "打印机连接成功")
        this.bePolling = true
        this.firstConnect = true
        this.startPrint()
        //连接成功
        this.beConnect = false
    }

    override fun onCheckCommand() {
    }

    /**
     * Reconnects at once only while jobs remain. An empty queue is left alone because the timer
     * skips ticks when there is nothing to print.
     */
    override fun onFailure() {
        Log.e(TAG, name + "打印机连接失败")
        //需要重连
        this.beConnect = false
        this.bePolling = false
        if (!task.isEmpty()) {
            getUSBPrinter()?.let {
                this.connect(createPrinterDevice(it))
            }
        }
    }

    override fun onReceive(data: ByteArray?) {
    }

    /**
     * Also called directly by startPollTask when no usable device is found. The log buffer is
     * flushed immediately.
     */
    override fun onDisconnect() {
        //需要重连状态
        this.beConnect = false
        //停止执行队列
        this.bePolling = false
        saveLog(resultMsg = "${name}打印机已断开", now = true)
        this.portManager = null
    }

    /**
     * Each call queues one runnable that prints only the head job. A job with initConnect == 1
     * sends nothing and goes straight to the success path with an empty printID. Strategy 0
     * decodes and compresses the job's image bytes and prints printTimes copies. Any other
     * strategy sends the stored command vector printTimes times. The finally block then removes
     * the job and, if more remain, calls startPrint again.
     */
    private fun startPrint() {
        threadManager.addTask(Runnable {
            if (firstConnect) {
                // Sleeps on a pool thread, not on the timer thread, so ticks keep firing during
                // the wait.
                Thread.sleep(5000)
                Log.d(TAG, "${name} 首次连接后需要休眠")
                firstConnect = false
            }
            task.peekFirst()?.let {
                val orderNo = it.orderNo
                //执行打印任务
                if (1 == it.initConnect) {
                    //初始化只需要上传一次路径，所以不用判断是否发出成功
                    printedBitmapSuccess("")
                } else {
                    var sendActualCount = 0
                    var isBitmap = true
                    try {
                        saveLog(orderNo, resultMsg = "正在打印${it.printID} , strategy = ${it.strategy}")
                        if (it.strategy == 0) {
                            val bitmap =
                                BitmapFactory.decodeByteArray(it.bitmap, 0, it.bitmap?.size ?: 0)
                            //对图片进行压缩
                            val compressImage = compressImage(bitmap)
                            // If decoding or compression gives null, no copies are sent and the
                            // job ends on the failure path with a count of 0.
                            if (compressImage != null) {
                                // Every copy reuses the same compressed bitmap, so it is recycled
                                // only after the loop ends.
                                for (i in 0 until it.printTimes) {
                                    // The 1500-pixel threshold decides the branch: a height of
                                    // 1500 goes out as one command, while 1501 is cut by
                                    // DrawBitmapUtil.cutBitmap(1500, ...) and each piece is sent
                                    // after its own initialize command.
                                    val imageHeight = compressImage.height
                                    LogByDBUtil.recordByDebug("图片压缩 end - 图片高度 = $imageHeight")
                                    //分割图片
                                    //大于1500就分割发送
                                    if (imageHeight > 1500) {
                                        //分割图片，每张图片最大的高度为1500像素
                                        val subBitmaps =
                                            DrawBitmapUtil.cutBitmap(1500, compressImage)
                                        // Every slice must be written before the closing
                                        // feed-and-cut is sent and the copy counted.
                                        var success = true
                                        //循环发送图片
                                        for (subBitmap in subBitmaps) {
                                            this.sendInitCommand()
                                            val command = EscCommand()
                                            command.drawImage(subBitmap)
                                            val vector = command.getCommand()
                                            // sendComm is evaluated first, so every remaining
                                            // slice is still written after a failure, while
                                            // success stays false once any slice fails.
                                            success = this.sendComm(vector) && success
                                            // Each slice is recycled as soon as it is written; the
                                            // source bitmap stays alive for the next copy.
                                            subBitmap.recycle()
                                        }
                                        if (success) {
                                            this.sendInitCommand()
                                            //最后需要再进纸一次
                                            val command = EscCommand()
                                            command.addPrintAndFeedLines(4.toByte())
                                            command.addCutPaper()
                                            val vector = command.getCommand()
                                            // A sliced copy counts only when this closing 4-line
                                            // feed and cut is written successfully.
                                            if (this.sendComm(vector)) {
                                                sendActualCount++
                                            }
                                        }
                                    } else {
                                        saveLog(
                                            orderNo,
                                            resultMsg = "图片高度为${imageHeight},不需要分段发送"
                                        )
                                        //小于1500的图片生成一条命令下去
                                        this.sendInitCommand()
                                        // An image of at most 1500 pixels goes out as one vector
                                        // holding the image, a 4-line feed and a cut, so one
                                        // successful write counts as one copy.
                                        val command = EscCommand()
                                        //添加图片
                                        command.drawImage(compressImage)
                                        //进纸
                                        command.addPrintAndFeedLines(4.toByte())
                                        //切纸
                                        command.addCutPaper()
                                        val vector = command.getCommand()
                                        //发送
                                        if (this.sendComm(vector)) {
                                            sendActualCount++
                                        }
                                    }
                                }
                            }
                            saveLog(orderNo, resultMsg = "打印次数为$sendActualCount")
                            compressImage?.recycle()
                            bitmap.recycle()
                        } else {
                            for (index in 0 until it.printTimes) {
                                // The vector returned by
                                // SerializationUtils.cloneObject(it.command) is sent after an
                                // initialize command, and only a true result from the write
                                // increments the count.
                                val vector = SerializationUtils.cloneObject(it.command)
                                //发送指令
                                this.sendInitCommand()
                                if (this.sendComm(vector)) {
                                    sendActualCount++
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // isBitmap is the no-exception flag for both strategies; once it is false
                        // the job fails no matter how many copies were already sent.
                        isBitmap = false
                        saveLog(resultMsg = "打印机${name}通道异常")
                    } finally {
                        //完成一条任务
                        saveLog(
                            it.printID,
                            "成功${sendActualCount}次，失败${(it.printTimes - sendActualCount)}次"
                        )
                        // A run that throws nothing and sends at least one copy counts as done even
                        // if some copies failed to send; an exception or no copy sent goes to
                        // printedFailure. Either way the head job is dropped, with no retry.
                        if (isBitmap && (sendActualCount > 0 || it.printTimes <= 0)) {
                            // Passing printID here also deletes the job's stored source record.
                            printedBitmapSuccess(it.printID)
                        } else {
                            //发送数据失败
                            saveLog(resultMsg = "打印机$name" + "发送数据失败")
                            printedFailure()
                        }
                    }
                }
            }

        })

    }

    /**
     * 压缩
     */
    private fun compressImage(image: Bitmap): Bitmap? {
        // Tries JPEG qualities 100, 100 again, then 90 down to 10, stopping once the output is at
        // most 30 KB by integer division (under 31744 bytes). The options <= 0 check ends the loop
        // after quality 10. The return value is the decoded JPEG, which keeps the pixel size and
        // can be null.
        val baos = ByteArrayOutputStream()
        var options = 100
        image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        // 循环判断如果压缩后图片是否大于30kb,大于继续压缩
        while (baos.toByteArray().size / 1024 > 30) {
            if (options <= 0) {
                break
            }
            LogByDBUtil.recordByDebug("图片压缩 ing")
            baos.reset()// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10// 每次都减少10
        }
        val isBm = ByteArrayInputStream(baos.toByteArray()) // 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
    }



    /**
     * Builds an ESC-command USB device description with this object as its callback listener, so
     * openPort reports back to the overrides here.
     */
    private fun createPrinterDevice(usbDevice: UsbDevice): PrinterDevices {
        return PrinterDevices.Build()
            .setContext(MyApplication.context)
            .setConnMethod(ConnMethod.USB)
            .setUsbDevice(usbDevice)
            .setCommand(Command.ESC)
            .setCallbackListener(this)
            .build()
    }

    /**
     * 根据打印机名称拿到USB连接
     */
    private fun getUSBPrinter(): UsbDevice? {
        // vendorId and productId are compared as decimal strings and the third part as the serial
        // number; for example, "1234-5678-A1" needs vendorId 1234, productId 5678 and serial A1.
        // Only the first three hyphen-separated parts are used. Permission is checked before the
        // serial, so the first matching vendor and product without permission ends the search with
        // a permission request.
        val usbMgr = MyApplication.context
            .getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = usbMgr.deviceList

        // 名称格式为 vendorId-productId-serialNumber
        val split = this.name.split("-")
        // A name with fewer than three parts returns null without writing a log line.
        if (split.size < 3) {
            return null
        }
        val vendorId = split[0]
        val productId = split[1]
        val deviceName = split[2]
        for (usbDevice in deviceList.values) {

            if (vendorId == usbDevice.vendorId.toString()) {
                if (productId == usbDevice.productId.toString()) {
                    //判断是否有权限了，没权限就不打印了
                    if (usbManager.hasPermission(usbDevice)) {
                        if (usbDevice.serialNumber == deviceName) {
                            saveLog(resultMsg = "${name} 有打印机权限")
                            return usbDevice
                        }
                    } else {
                        saveLog(resultMsg = "${name} 申请权限")
                        // Returning null makes startPollTask call onDisconnect, and the set flag
                        // holds further ticks off until the permission callback arrives.
                        markRequestingPermission(usbDevice)
                        return null
                    }

                }
            }
        }
        saveLog(resultMsg = "没找到打印机")
        return null
    }

    /**
     * 发送初始化命令
     */
    private fun sendInitCommand() {
        // The result of the initialize write is ignored; only the write that follows it decides
        // whether a copy counts.
        EscCommand().run {
            addInitializePrinter()
            val executeData = this.command
            this@EscUsbPrinter.sendComm(executeData)
        }

    }

    /**
     * 发送命令方法
     */
    private fun sendComm(vector: Vector<Byte>): Boolean {
        return portManager?.writeDataImmediately(vector) ?: false
    }

    /**
     * 打印失败
     */
    private fun printedFailure() {
        // Removes the head job and either finishes or starts the next one; the job is not retried.
        if (task.isEmpty()) {
            printFinish()
        } else {
            task.remove()
            if (task.isEmpty()) {
                printFinish()
            } else {
                startPrint()
            }
        }
    }


    /**
     * 打印成功
     */
    private fun printedBitmapSuccess(printID: String) {
        // Also reached with an empty printID for initConnect jobs. The source-record delete runs
        // after the queue step.
        saveLog(resultMsg = "打印机${name}打印成功")
        if (task.isEmpty()) {
            printFinish()
        } else {
            task.remove()
            if (task.isEmpty()) {
                printFinish()
            } else {
                startPrint()
            }
        }
        printSourceDataDBService.deletePrintSourceByPrintID(printID)
    }

    /**
     * 打印完成
     */
    private fun printFinish() {
    }

    /**
     * 创建传输日志
     */
    @Synchronized
    private fun saveLog(printID: String = "", resultMsg: String, now: Boolean = false) {
        // Synchronized because it is called from the timer thread, pool threads and port
        // callbacks. Messages collect until a 16th arrives (size > 15) or now is true, and then
        // the whole batch is stored as one JSON record. printID and the timestamp come from the
        // call that triggers the flush.
        logMsgList.add(resultMsg)
        LogByDBUtil.recordByDebug(resultMsg, TAG)
        if (logMsgList.size > 15 || now) {
            val resultStr = GsonUtils.toJson(logMsgList)
            val printDataTime = MyTimeUtils.getNowMillstoString()
            printResultDataService.savePrintResult(
                PrintResult(
                    printID, resultStr, name, null, printDataTime,
                    MyTimeUtils.millis2Date(
                        printDataTime,
                        MyTimeUtils.DMYHMS
                    )
                )
            )
            logMsgList.clear()
        }
    }

    /**
     * Clearing the flag lets the next tick poll again. The message event is posted only when
     * GlobalValueManager.haveAllFunction() is true.
     */
    override fun markRequestingPermissionFinish() {
        requestingPermission = false
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_MSG, "权限回调")
        }
    }

    /**
     * The device itself is always posted in the permission event, while the message event depends
     * on haveAllFunction.
     */
    private fun markRequestingPermission(usbDevice: UsbDevice) {
        requestingPermission = true
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_MSG, "请求权限")
        }
        EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION, usbDevice)
    }

    /**
     * At most one timer per instance: it is non-daemon, starts at once and ticks every
     * UPDATE_TIMER_DELAY ms on its own thread.
     */
    private fun startTimer() {
        if (timer != null) {
            return
        }

        timer = fixedRateTimer("", false, 0L, UPDATE_TIMER_DELAY) {
            if (requestingPermission || task.isEmpty()) {
                return@fixedRateTimer
            }
            startPollTask()
        }
    }

    override fun stopTimer() {
        // Queued jobs stay in task; only the timer, the flags and the port are reset.
        requestingPermission = false
        timer?.cancel()
        timer = null
        this.beConnect = false
        //停止执行队列
        this.bePolling = false
        // Closes and drops the port and all flags, so the next putTask restarts the timer and
        // connects from scratch.
        this.portManager?.closePort()
        this.portManager = null
    }

    /**
     * Does nothing; stopTimer is what closes the port.
     */
    override fun close() {
    }

    private companion object {
        const val TAG = "EscUsbPrinter"
        /**
         * Period of the polling timer, in milliseconds.
         */
        const val UPDATE_TIMER_DELAY = 1000L//ms
    }
}
