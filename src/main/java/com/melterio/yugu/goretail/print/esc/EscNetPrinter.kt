/*
 * Keeps a queue of ESC print jobs for one network printer and works through it. putTask appends a
 * job and starts a one-second timer. Each tick with pending jobs calls startPollTask, which either
 * opens the port, with printing then started from the onConnecting callback, or prints at once
 * when already connected. startPrint sends the head job on the thread pool and passes the outcome
 * to printedBitmapSuccess or printedFailure, which remove the head, retry it or finish. The flags
 * bePolling and beConnect are shared by the timer, the pool and the port callbacks, and they keep
 * a tick from starting a second run while one is active.
 */
package com.melterio.yugu.goretail.print.esc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.gprinter.bean.PrinterDevices
import com.gprinter.command.EscCommand
import com.gprinter.io.EthernetPort
import com.gprinter.io.PortManager
import com.gprinter.utils.CallbackListener
import com.gprinter.utils.Command
import com.gprinter.utils.ConnMethod
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Timer
import java.util.Vector
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.fixedRateTimer

/**
 * One instance serves the printer at ip; the queue, flags, port and log buffer all belong to that
 * printer.
 */
class EscNetPrinter(private val ip: String) : EscOperateInterface {

    private var timer: Timer? = null
    private val printResultDataService: PrintResultDataService by lazy {
        PrintResultDataService()
    }

    private var portManager: PortManager? = null
    /**
     * Jobs stay at the head until printed or given up on: startPrint only peeks, and only the
     * result handlers remove entries.
     */
    private val task = LinkedBlockingDeque<EscPrinterDataBean>()
    /**
     * Set while a connect or the first print of a run is being started; cleared once startPrint
     * runs or the port reports failure or disconnect.
     */
    private var beConnect = false
    /**
     * True from startPollTask until printFinish, a disconnect or a failed reconnect clears it, so
     * ticks in between do nothing.
     */
    private var bePolling = false
    /**
     * Consecutive failed attempts on the head job while connected; the fifth one drops the job.
     */
    private var failureTimes = 0
    private val logMsgList = mutableListOf<String>()
    private val printerDevices: PrinterDevices by lazy { createPrinterDevice() }
    private val threadManager: ThreadPool by lazy { ThreadPool() }

    override fun putTask(itemTask: EscPrinterDataBean) {
        task.addLast(itemTask)
        saveLog(itemTask.printID, "加入${ip}队列",)
        startTimer()
    }


    /**
     * Runs on the timer thread. Connecting is asynchronous, so after connect the first print
     * starts in onConnecting rather than here.
     */
    private fun startPollTask() {
        if (!bePolling) {
            bePolling = true
            saveLog(resultMsg = "未开始执行队列")
            if (!beConnect) {
                beConnect = true
                if (!this.getConnectState()) {
                    connect(printerDevices)
                } else {
                    startPrint()
                    saveLog(resultMsg = "已是连接状态，准备打印")
                }
            } else {
                saveLog(resultMsg = "正在去连接")
            }
        }
    }

    private fun startPrint() {
        threadManager.addTask {
            task.peekFirst()?.let {
                var successTimes = 0
                beConnect = false
                val printId = it.orderNo
                // 非 Exception 的异常仍按发送成功处理，随后再抛出
                var isSuccess = true
                try {
                    saveLog(printId, "正在打印${it.printID}${" , strategy = ${it.strategy}"}")
                    if (it.strategy == 0) {
                        // Strategy 0 jobs carry image bytes that are decoded, recompressed and
                        // sent as raster images; any other strategy sends the stored command
                        // vector.
                        val bitmapInputStream = BitmapFactory.decodeByteArray(it.bitmap, 0, it.bitmap?.size ?: 0)
                        val newBitmap = compressImage(bitmapInputStream)
                        newBitmap?.let { bitmap ->
                            for (i in 0 until it.printTimes) {
                                val bitmapHeight = bitmap.height
                                LogByDBUtil.recordByDebug(
                                    "图片压缩 end - 图片高度 = $bitmapHeight"
                                )
                                // Images taller than 1500 pixels are sent as the pieces returned
                                // by DrawBitmapUtil.cutBitmap, each with its own init command, and
                                // the feed and cut follow only if every piece went out.
                                if (bitmapHeight > 1500) {
                                    val cutBitmap = DrawBitmapUtil.cutBitmap(1500, bitmap)
                                    var breakThis = true
                                    for (tempBitmap in cutBitmap) {
                                        sendInitCommand();
                                        //发送一次bitmap
                                        val escCommand = EscCommand().apply {
                                            drawImage(tempBitmap)
                                        }
                                        // sendComm is evaluated first, so later pieces are still
                                        // sent after one fails; breakThis then stays false and
                                        // that copy is not counted.
                                        breakThis = sendComm(escCommand.command as Vector<Byte>) && breakThis
                                        tempBitmap.recycle()
                                    }
                                    if (breakThis) {
                                        sendInitCommand();
                                        val escCommand = EscCommand().apply {
                                            addPrintAndFeedLines(4)
                                            addCutPaper()
                                        }
                                        val sendSuccess = sendComm(escCommand.command as Vector<Byte>)
                                        if (sendSuccess) {
                                            successTimes++
                                        }
                                    }
                                } else {
                                    sendInitCommand();
                                    val escCommand = EscCommand().apply {
                                        drawImage(bitmap)
                                        addPrintAndFeedLines(4)
                                        addCutPaper()
                                    }
                                    val sendSuccess = sendComm(escCommand.command as Vector<Byte>)
                                    if (sendSuccess) {
                                        successTimes++
                                    }
                                }
                            }
                        }
                        newBitmap?.recycle()
                        bitmapInputStream.recycle()
                    } else {
                        for (i in 0 until it.printTimes) {
                            // Each copy sends its own clone, so the job's stored vector is never
                            // the one passed to the port.
                            val cloneVector = SerializationUtils.cloneObject(it.command as Vector<Byte>)
                            sendInitCommand();
                            val sendSuccess = sendComm(cloneVector)
                            if (sendSuccess) {
                                successTimes++
                            }
                        }
                    }
                    // Example: printTimes 3 with 2 successful sends marks the whole job failed;
                    // printTimes 0 counts as success.
                    isSuccess = successTimes == it.printTimes
                } catch (e: Exception) {
                    isSuccess = false
                    saveLog(printId, "通道异常，${e.message}")
                } finally {
                    saveLog(
                        printId,
                        "成功${successTimes}次，失败${it.printTimes - successTimes}次"
                    )
                    if (isSuccess) {
                        saveLog(printId, "发送数据成功")
                        printedBitmapSuccess(it.printID)
                    } else {
                        saveLog(printId, "发送数据失败")
                        printedFailure()
                    }
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(image: Bitmap): Bitmap? {
        // Re-encodes as JPEG until the data is under 31,744 bytes, because of the integer division
        // by 1024, or quality runs out. The pixel size does not change.
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos) //质量压缩的方法
        //循环判断如果压缩后图片是否大于30kb,大于继续压缩
        var options = 100
        // Qualities tried are 100, then 100 again on the first pass, then 90 down to 10. After 10,
        // options becomes 0 and the last data is decoded. A failed decode returns null, and
        // nothing is sent for that job.
        while (baos.toByteArray().size / 1024 > 30 && options > 0) {
            //如果过大继续进行压缩，重置baos即清空baos
            LogByDBUtil.recordByDebug("图片压缩 ing")
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, options, baos) //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10 //每次减小10%
        }
        val isba = ByteArrayInputStream(baos.toByteArray())
        return BitmapFactory.decodeStream(isba, null, null)
    }

    /**
     * Sent before every image, piece and command copy to reset the printer; its result is ignored.
     */
    private fun sendInitCommand() {
        var escCommand = EscCommand().apply {
            addInitializePrinter()
        }
        escCommand.command.let {
            sendComm(it)
        }
    }

    /**
     * Synchronized because the timer, the pool and the port callbacks all call it. Each message
     * goes to the debug log at once and into a buffer. The buffer is stored as one JSON
     * PrintResult when it reaches 16 entries or when now is true, under the printID of the call
     * that flushed it.
     */
    @Synchronized
    private fun saveLog(
        printID: String = "",
        resultMsg: String,
        now: Boolean = false
    ) {
        resultMsg.apply {
            logMsgList.add(resultMsg)
        }

        LogByDBUtil.recordByDebug(resultMsg, TAG)
        if (logMsgList.size > 15 || now) {
            val logs = GsonUtils.toJson(logMsgList)
            val millis = MyTimeUtils.getNowMillstoString()
            printResultDataService.savePrintResult(
                PrintResult(
                    printID,
                    logs,
                    ip,
                    printTimes = millis,
                    showPrintTime = MyTimeUtils.millis2Date(millis, "dd/MM/yyyy HH:mm:ss")
                )
            )
            logMsgList.clear()
        }
    }

    /**
     * Separate from the queue: writes straight to the current port and returns false when none has
     * been opened yet.
     */
    override fun printBitmap(bitmap: Bitmap, width: Int): Boolean {
        return portManager?.writeBitmapToTsc(bitmap, width, false, false, true, 100) ?: false
    }


    /**
     * Retries the head job while the printer stays connected and removes it on the fifth
     * consecutive failure. If the port is down, the flags reset and nothing is removed, so a later
     * tick reconnects and retries.
     */
    private fun printedFailure() {
        failureTimes++
        if (task.isEmpty()) {
            printFinish()
        } else {
            val connectState = getConnectState()
            if (connectState) {
                if (failureTimes == 5) {
                    failureTimes = 0
                    task.removeFirst()
                }
                if (task.isEmpty()){
                    printFinish()
                }else{
                    startPrint()
                }
            } else {
                failureTimes = 0
                bePolling = false
                beConnect = false
            }
        }
    }

    /**
     * The head is the job just printed, since only these handlers remove entries.
     */
    private fun printedBitmapSuccess(printID: String) {
        failureTimes = 0
        if (task.isEmpty()) {
            saveLog(resultMsg = "队列已空")
            printFinish()
        } else {
            //移除打印完成的item
            task.removeFirst()
            if (task.isEmpty()) {
                saveLog(resultMsg = "队列已空")
                printFinish()
            } else {
                saveLog(resultMsg = "队列不为空")
                startPrint()
            }
        }
    }

    /**
     * Flushes the log buffer and closes the port. The timer keeps running, so a later putTask
     * reconnects on the next tick.
     */
    private fun printFinish() {
        saveLog("", "即将断开打印机", true)
        bePolling = false
        close()
    }

    override fun getConnectState(): Boolean {
        // False before the first connect.
        return portManager?.connectStatus ?: false
    }

    /**
     * Has no effect for a network printer.
     */
    override fun markRequestingPermissionFinish() {
    }

    override fun connect(device: PrinterDevices) {
        failureTimes = 0
        // On the pool, any existing port is closed and given a second before a new EthernetPort
        // opens. Results arrive through the callbacks in createPrinterDevice, and exceptions are
        // only logged.
        threadManager.addTask {
            saveLog(resultMsg = "开始连接")
            try {
                portManager?.run {
                    closePort()
                    Thread.sleep(1000)
                }
                portManager = EthernetPort(device)
                portManager?.openPort()
            } catch (e: Exception) {
                saveLog(resultMsg = StringUtils.getNotNullValueWithEmpty(e.message))
            }
        }
    }

    private fun createPrinterDevice(): PrinterDevices {
        val printerDevices = PrinterDevices.Build()
            .setContext(MyApplication.context)
            .setConnMethod(ConnMethod.WIFI)
            .setIp(ip)
            .setPort(9100)
            .setCommand(Command.ESC)
            .setCallbackListener(object : CallbackListener {
                override fun onSuccess(printerDev: PrinterDevices?) {
                }

                // Clearing both flags lets the next tick start over with a new connect.
                override fun onFailure() {
                    Log.e(TAG, "${ip}打印机onFailure")
                    beConnect = false
                    bePolling = false
                }
                // Treated as the connected signal: the queued head job starts printing here.
                override fun onConnecting() {
                    saveLog(resultMsg = "已连接")
                    startPrint()
                    beConnect = false
                }
                override fun onDisconnect() {
                    beConnect = false
                    bePolling = false
                    saveLog(resultMsg = "onDisconnect")
                }
                override fun onCheckCommand() {

                }
                override fun onReceive(data: ByteArray?) {
                }
            }).build()
        return printerDevices
    }

    /**
     * Keeps the port object, so getConnectState reports its closed status afterwards.
     */
    override fun close() {
        failureTimes = 0
        portManager?.closePort()
    }

    private fun sendComm(data: Vector<Byte>): Boolean {
        // False when no port exists yet.
        return portManager?.writeDataImmediately(data) ?: false
    }

    companion object {
        private const val TAG = "EscNetPrinter"
        const val UPDATE_TIMER_DELAY = 1000L
    }

    /**
     * One timer per instance. It fires every UPDATE_TIMER_DELAY ms on a non-daemon thread until
     * stopTimer.
     */
    private fun startTimer() {
        if (timer != null) {
            Log.e(TAG, "timer is running")
            return
        }
        timer = fixedRateTimer(name = "", daemon = false, period = UPDATE_TIMER_DELAY, action = {
            if (task.isNotEmpty()) {
                startPollTask()
            }
        })
    }

    private fun stopBySelf() {
        timer?.cancel()
        timer = null
    }

    /**
     * Also stops the pool; a later putTask creates a new timer because timer is set back to null.
     */
    override fun stopTimer() {
        stopBySelf()
        threadManager.stopThreadPool()
    }
}
