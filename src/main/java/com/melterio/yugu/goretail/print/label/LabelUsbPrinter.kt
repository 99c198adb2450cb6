/*
 * Queues label print jobs for one USB label printer and runs a connect-then-print loop for it.
 * putTask splits images that are too tall into strips, queues the jobs and starts a two-second
 * timer. While jobs are queued and no permission request is pending, each timer tick calls
 * startPollTask. That either opens a UsbPort for the device matched from name or starts printing
 * on a port that is already open. The port library reports back through the CallbackListener
 * methods, and onConnecting starts printing. printNext prints the head job on the thread pool,
 * then removes it and schedules the next one, while printRunning stops a second chain from
 * starting; log lines are buffered and saved in batches as print result records.
 */
package com.melterio.yugu.goretail.print.label

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.gprinter.bean.PrinterDevices
import com.gprinter.command.LabelCommand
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
import com.melterio.yugu.goretail.print.bean.LabelPrinterDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.Vector
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean

/**
 * name must hold vendor id, product id and serial separated by "-" for getUSBPrinter to find the
 * device. adjustXPosition is the x offset of each drawn image, and ratio sets the strip height
 * limit in putTask.
 */
class LabelUsbPrinter(private val name: String, private val adjustXPosition: Int = 0, private val ratio: String = "40x30") : LabelOperateInterface, CallbackListener {

    private val printResultDataService by lazy { PrintResultDataService() }

    private val printSourceDataDBService by lazy { PrintSourceDataDBService() }
    /**
     * Pending jobs in FIFO order. printNext only peeks at the head, and the job is removed after
     * its result is handled, so it stays queued while it prints.
     */
    private val task = LinkedBlockingDeque<LabelPrinterDataBean>()
    /**
     * Null until connect's pool task creates a UsbPort; onDisconnect and stopTimer set it back to
     * null.
     */
    private var portManager: PortManager? = null
    private val usbManager: UsbManager by lazy { MyApplication.context.getSystemService(Context.USB_SERVICE) as UsbManager }

    /**
     * Messages buffered by saveLog until a flush; only touched inside the synchronized saveLog.
     */
    private val logMsgList by lazy { arrayListOf<String>() }
    private val threadManager by lazy { ThreadPool() }


    /**
     * Decodes the image only to measure its height; the queued jobs keep their bitmaps as byte
     * arrays.
     */
    override fun putTask(itemTask: LabelPrinterDataBean) {
        val byteArray = itemTask.bitmap
        val imgBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray?.size ?: 0)

        val bitmapHigh: Int = imgBitmap.height
        // Height limit derived from the second part of ratio. For example, if that part is 30, the
        // limit is 30 * 10 - 10 = 290.
        val maximize: Int = RatioUtils.divideRatioNotUnit(ratio).second.toInt() * 10 - 10

        LogByDBUtil.record("图片高度为${bitmapHigh}  设置比例：${ratio}  limitedHigh = ${maximize}")
        if (bitmapHigh > maximize) {
            //如果固定高度 也就是大于设定的高度
            val cutBitmap = DrawBitmapUtil.cutBitmap(maximize, imgBitmap)       //切割图片
            cutBitmap.map {
                LogByDBUtil.record("切割后 图片高度为${it.height}")

                // Strips of height 30 or less are dropped and never printed.
                if (it.height > LIMIT_MINIMIZE_HEIGHT) {
                    // Round-tripping through JSON makes a separate job object, so each strip
                    // carries its own bitmap bytes but the same printID, printTimes and other
                    // fields.
                    val item: LabelPrinterDataBean = GsonUtils.fromJson(GsonUtils.toJson(itemTask), LabelPrinterDataBean::class.java)
                    val bitmapCompress = DrawBitmapUtil.compressBitmapToByteArray(it)
                    item.bitmap = bitmapCompress
                    task.add(item)
                    it.recycle()
                }
            }

        } else {
                task.add(itemTask)
        }
        // The decoded source image is recycled in both branches; only byte arrays stay in the
        // queue.
        imgBitmap.recycle()
        startTimer()
    }


    /**
     * bePolling becomes true on onConnecting; beConnect is true while a connect attempt is
     * pending; firstConnect makes the next print task pause once.
     */
    private var bePolling = false
    private var beConnect = false
    private var firstConnect = false
    private val printRunning = AtomicBoolean(false)

    //轮询任务
    private fun startPollTask() {
        // In both branches, when no connect attempt is pending, one is marked pending. It then
        // either connects (port not connected) or starts printing (port connected). With an
        // attempt already pending, it only logs when not polling, and calls startPrint when
        // polling.
        if (!bePolling) {
            saveLog(resultMsg = "打印机$name" + "未开始执行队列")
            if (!beConnect) {
                beConnect = true
                if (!getConnectState()) {
                    saveLog(resultMsg = "打印机$name" + "开始连接")
                    // If no permitted matching device is found, onDisconnect clears the flags so a
                    // later tick tries again.
                    getUSBPrinter()?.let { connect(createPrinterDevice(it)) } ?: onDisconnect()
                } else {
                    startPrint()
                    saveLog(resultMsg = "打印机$name" + "正在去连接")
                }
            } else {
                saveLog(resultMsg = "打印机$name" + "正在去连接")
            }
        } else {
            if (!beConnect) {
                beConnect = true
                if (!getConnectState()) {
                    saveLog(resultMsg = "打印机$name" + "开始连接")
                    getUSBPrinter()?.let { connect(createPrinterDevice(it)) } ?: onDisconnect()
                } else {
                    startPrint()
                    saveLog(resultMsg = "打印机$name" + "已执行连接状态")
                }
            } else {
                startPrint()
                saveLog(resultMsg = "打印机$name" + "队列已在执行，且已连接")
            }
        }
    }

    private fun startPrint() {
        // Only the caller that flips printRunning from false to true starts the chain; the others
        // return while it is running.
        if (!printRunning.compareAndSet(false, true)) return
        printNext()
    }

    private fun printNext() {
        // Each job runs as its own pool task; the next one is queued from printedBitmapSuccess or
        // printedFailure.
        threadManager.addTask {
            // After a fresh connection, the first job waits five seconds before sending.
            if (firstConnect) {
                Thread.sleep(5000)
                Log.d(TAG, "$name 首次连接后需要休眠")
                firstConnect = false
            }
            val itemTask: LabelPrinterDataBean? = task.peek()
            if (itemTask != null) {
                var printedSuccessTimes = 0
                var printResult = true
                try {
                    saveLog(resultMsg = "总共需要打印${itemTask.printTimes}次")
                    // Strategy 0 renders the stored bitmap into TSC label commands; any other
                    // value sends itemTask.command as it is, printTimes times.
                    if (itemTask.strategy == 0) {
                        val byteArray = itemTask.bitmap
                        val imgBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray?.size ?: 0)

                        val compressBitmap = DrawBitmapUtil.compressBitmap(imgBitmap, itemTask.graphicQuality)

                        for (index in 0 until itemTask.printTimes) {

                            // A new command is built per copy, and addPrint(1, 1) prints one label
                            // per send.
                            val labelCommand = LabelCommand()
                            labelCommand.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL) //设置打印的方向
                            labelCommand.addDensity(LabelCommand.DENSITY.DNESITY0) //设置打印的密度
                            labelCommand.addCls()
                            // Image is placed at x = adjustXPosition, y = 4, with the job's width.
                            labelCommand.drawXmlImage(adjustXPosition, 4, itemTask.width, compressBitmap)
                            labelCommand.addPrint(1, 1) //打印标签
                            val data: Vector<Byte> = labelCommand.command
                            // A false send lowers the success count. An exception, or no successful
                            // send, sends the task to printedFailure.
                            if (sendComm(data)) {
                                printedSuccessTimes++
                            }
                        }
                        imgBitmap.recycle()
                        compressBitmap.recycle()
                    } else {
                        for (item in 0 until itemTask.printTimes) {
                            // itemTask.command goes through SerializationUtils.cloneObject for
                            // each send instead of being sent directly.
                            val data = SerializationUtils.cloneObject(itemTask.command) as Vector<Byte>
                            if (sendComm(data)) {
                                printedSuccessTimes++
                            }
                        }
                    }
                } catch (e: Exception) {
                    printResult = false
                    saveLog(resultMsg = "打印机${name}通道异常")
                } finally {
                    saveLog(itemTask.printID, "成功${printedSuccessTimes}次，失败${itemTask.printTimes - printedSuccessTimes}次")
                    // A job counts as printed if at least one copy was sent without an exception.
                    // For example, printTimes 3 with 1 success is a success, with 0 successes a
                    // failure; printTimes 0 counts as success with nothing sent.
                    if (printResult && (printedSuccessTimes > 0 || itemTask.printTimes == 0)) {
                        printedBitmapSuccess(itemTask.printID)
                    } else {
                        printedFailure()
                    }
                }
            } else {
                // An empty queue ends the chain, so a later startPrint can begin a new one.
                printRunning.set(false)
            }
        }
    }

    /**
     * Removes the failed job from the queue, keeping its stored print source, then continues with
     * the next job or finishes.
     */
    private fun printedFailure() {
        if (task.isEmpty()) {
            printFinish()
        } else {
            task.remove()
            if (task.isEmpty()) {
                printFinish()
            } else {
                printNext()
            }
        }
    }

    /**
     * Same queue handling as printedFailure, but also deletes the stored print source for printID
     * once the next job is scheduled.
     */
    private fun printedBitmapSuccess(printID: String) {
        Log.e(TAG, "打印机" + name + "打印成功")

        if (task.isEmpty()) {
            printFinish()
        } else {
            task.remove()
            if (task.isEmpty()) {
                printFinish()
            } else {
                printNext()
            }
        }

        printSourceDataDBService.deletePrintSourceByPrintID(printID)
    }

    /**
     * Clearing the flag lets startPrint begin a new chain on the next timer tick.
     */
    private fun printFinish() {
        printRunning.set(false)
    }

    /**
     * 日志先缓存，超过15条或now为true时才写入一次打印结果记录
     */
    @Synchronized
    private fun saveLog(printID: String = "", resultMsg: String, now: Boolean = false) {
        // A flush happens on the 16th buffered message (size over 15) or when now is true. The
        // printID saved is only the one passed with the message that triggers the flush.
        logMsgList.add(resultMsg)

        Log.e(TAG, resultMsg)
        if (logMsgList.size > 15 || now) {
            val json = GsonUtils.toJson(logMsgList)
            val currentTimeMills = MyTimeUtils.getNowMillstoString()
            // The timestamp is stored both as raw millis and formatted as dd/MM/yyyy HH:mm:ss.
            printResultDataService.savePrintResult(PrintResult(printID, json, name, null, currentTimeMills, MyTimeUtils.millis2Date(currentTimeMills, "dd/MM/yyyy HH:mm:ss")))
            logMsgList.clear()
        }
    }

    override fun close() {

    }

    /**
     * Writes straight to the port, outside the queue; returns false when there is no port.
     */
    override fun printBitmap(bitmap: Bitmap, width: Int): Boolean {
        var writeBitmapToTsc = portManager?.writeBitmapToTsc(bitmap, width, false, false, true, 100)
        return writeBitmapToTsc ?: false
    }

    /**
     * Reports false while no port exists.
     */
    override fun getConnectState(): Boolean {
        return portManager?.connectStatus ?: false
    }

    /**
     * Closes any previous port and waits one second before opening a new UsbPort. It runs on the
     * pool, and the outcome arrives through the callbacks registered in createPrinterDevice.
     */
    override fun connect(device: PrinterDevices) {
        threadManager.addTask { //先断开连接后重连
            if (portManager != null) {
                portManager?.closePort()
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    Log.d(TAG, "先关闭上次的链接")
                }
            }
            portManager = UsbPort(device)
            portManager?.openPort()
        }
    }

    override fun onCheckCommand() {

    }

    /**
     * Marks the printer as polling and requests the post-connect pause before printing starts,
     * then clears the pending-connect flag.
     */
    override fun onConnecting() {
        Log.e(TAG, "$name" + "打印机连接成功")
        bePolling = true
        firstConnect = true
        startPrint()
        beConnect = false
    }

    /**
     * Retries at once if jobs are waiting; getUSBPrinter may request permission instead of
     * returning a device.
     */
    override fun onFailure() {
        Log.e(TAG, "$name" + "打印机连接失败")
        beConnect = false
        bePolling = false
        if (!task.isEmpty()) {
            getUSBPrinter()?.let {
                connect(createPrinterDevice(it))
            }
        }
    }

    /**
     * Drops the port reference and resets the flags so the next timer tick reconnects.
     */
    override fun onDisconnect() {
        beConnect = false
        bePolling = false
        Log.d(TAG, "$name" + "打印机已断开")
        portManager = null
    }

    override fun onReceive(data: ByteArray?) {
    }

    override fun onSuccess(printerDevices: PrinterDevices?) {
    }

    /**
     * timer轮询-定时极限方案
     */
    private var timer: Timer? = null

    /**
     * Starts one non-daemon timer that fires immediately and then every 2000 ms. Ticks do nothing
     * while a permission request is pending or the queue is empty.
     */
    private fun startTimer() {
        if (timer != null) {
            return
        }
        timer = Timer("", false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (!requestingPermission && !task.isEmpty()) {
                        startPollTask()
                    }
                }
            }, 0, UPDATE_TIMER_DELAY)
        }
    }

    /**
     * 销毁 timer
     */
    override fun stopTimer() {
        // Called when the manager drops this printer: the timer, the pool and the port all stop.
        requestingPermission = false
        timer?.cancel()
        timer = null
        threadManager.stopThreadPool()
        beConnect = false
        bePolling = false
        // The port is closed after the pool is stopped, then the reference is cleared.
        portManager?.closePort()
        portManager = null
    }

    /**
     * Set while the user is asked for USB permission; it blocks timer polling until
     * markRequestingPermissionFinish.
     */
    private var requestingPermission = false

    /**
     * Lets polling resume; the status event is posted only when
     * GlobalValueManager.haveAllFunction() is true.
     */
    override fun markRequestingPermissionFinish() {
        requestingPermission = false
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_MSG, "权限回调")
        }
    }


    /**
     * 发送请求权限请求用户给打印机授权
     */
    private fun markRequestingPermission(usbDevice: UsbDevice) {
        // The permission event carrying the UsbDevice is always posted; the status message only
        // when haveAllFunction is true.
        requestingPermission = true
        if (GlobalValueManager.haveAllFunction()) {
            EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_MSG, "请求权限")
        }
        EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION, usbDevice)
    }


    /**
     * Builds a USB device description using TSC commands, with this printer as the callback
     * listener for connection results.
     */
    private fun createPrinterDevice(it: UsbDevice): PrinterDevices {
        return PrinterDevices.Build()

            .setContext(MyApplication.context)

            .setConnMethod(ConnMethod.USB)
            .setUsbDevice(it)

            .setCommand(Command.TSC)
            .setCallbackListener(this)
            .build()
    }

    /**
     * 获取usb信息
     */
    private fun getUSBPrinter(): UsbDevice? {
        // This local manager shadows the lazy field; the permission check below uses the field
        // through this.usbManager.
        val usbManager = MyApplication.context.getSystemService(Context.USB_SERVICE) as UsbManager
        //获取USB连接列表
        val deviceList = usbManager.deviceList
        val name = name
        // For example, "1234-5678-ABC" gives vendor "1234", product "5678", serial "ABC". Fewer
        // than three parts returns null, and parts after the third are ignored.
        val split = name.split("-")
        if (split.size < 3) {
            return null
        } else {
            val venderID = split[0]
            val productID = split[1]
            val usbSn = split[2]
            for ((_, device1) in deviceList.entries) {
                //根据USB设备的厂商ID和产品ID连接指定的Printer
                if (venderID == device1.vendorId.toString() && productID == device1.productId.toString()) {
                    //判断如果包含指定USB设备则连接USB设备
                    if (this.usbManager.hasPermission(device1)) {
                        // A permitted device with a different serial is skipped and the search
                        // goes on.
                        if (device1.serialNumber == usbSn) {
                            saveLog(resultMsg = "$name 有打印机权限")
                            return device1
                        }
                    } else {
                        saveLog(resultMsg = "$name 申请权限")
                        markRequestingPermission(device1)
                        return null
                    }
                }
            }
        }
        // Reached when no device matched both IDs and the serial.
        saveLog(resultMsg = "没找到打印机")
        return null
    }


    private companion object {
        const val TAG = "LabelUsbPrinter"
        const val LIMIT_MINIMIZE_HEIGHT = 30
        /**
         * Timer period in milliseconds.
         */
        const val UPDATE_TIMER_DELAY: Long = 2000
    }

    /**
     * Returns false when there is no port; otherwise it returns the result of
     * writeDataImmediately.
     */
    @Throws(IOException::class)
    private fun sendComm(data: Vector<Byte>): Boolean {
        return portManager?.writeDataImmediately(data) ?: false
    }


}
