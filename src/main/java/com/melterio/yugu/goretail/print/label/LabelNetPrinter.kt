/*
 * Queues label print jobs for one network label printer and sends them as TSC commands over an
 * Ethernet port. putTask splits tall images into slices and queues each one, then starts a
 * repeating timer. The timer calls startPollTask, which opens a connection on the thread pool. The
 * printer's onConnecting callback then starts startPrint. startPrint prints the job at the head of
 * the queue, removes it, and moves on to the next one; when the queue is empty it closes the port.
 * beConnect and bePolling are shared with the callbacks and stop the code from opening a second
 * connection while one is being opened or a print run is active.
 */
package com.melterio.yugu.goretail.print.label

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.GsonUtils
import com.gprinter.bean.PrinterDevices
import com.gprinter.command.LabelCommand
import com.gprinter.io.EthernetPort
import com.gprinter.io.PortManager
import com.gprinter.utils.CallbackListener
import com.gprinter.utils.Command
import com.gprinter.utils.ConnMethod
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.bean.LabelPrinterDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool
import java.io.IOException
import java.io.Serializable
import java.util.Timer
import java.util.Vector
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.timer

class LabelNetPrinter(
    private val ip: String,
    private val adjustXPosition: Int = 0,
    private val ratio:String = "40x30"
) : LabelOperateInterface, CallbackListener {

    companion object {
        const val UPDATE_TIMER_DELAY = 2000L
        const val LIMIT_MINIMIZE_HEIGHT = 30
        private const val TAG = "LabelNetPrinter"
    }

    /**
     * Only one timer exists at a time; startTimer returns early while this is set, and stopTimer
     * clears it.
     */
    private var timer: Timer? = null
    private var portManager: PortManager? = null
    private val printResultDataService: PrintResultDataService by lazy { PrintResultDataService() }
    /**
     * True from the moment a connection attempt starts until onConnecting, onFailure or
     * onDisconnect resets it.
     */
    private var beConnect = false
    /**
     * The head of the queue is the job being printed; startPrint only peeks at it, and the success
     * or failure handler removes it afterwards.
     */
    private val task = LinkedBlockingDeque<LabelPrinterDataBean>()
    private val logMsgList: MutableList<String> by lazy { arrayListOf() }
    /**
     * True from onConnecting until printFinish, onFailure or onDisconnect, meaning a print run is
     * working through the queue.
     */
    private var bePolling = false
    private val printerDevices: PrinterDevices by lazy { createPrinterDevice() }
    private val threadManager: ThreadPool by lazy {
        ThreadPool()
    }


    override fun putTask(itemTask: LabelPrinterDataBean) {
        // A job with no bitmap bytes decodes from a zero-length range.
        val originBitmap = BitmapFactory.decodeByteArray(itemTask.bitmap, 0, itemTask.bitmap?.size ?: 0)

        val originBitmap2Height = originBitmap.height
        val originBitmap2Width = originBitmap.width

        // The height limit is ten times the second value that RatioUtils.divideRatioNotUnit gives
        // for ratio, minus 10; if that value is 30, images up to 290 pixels tall are queued whole.
        val limitedHigh = (RatioUtils.divideRatioNotUnit(ratio).second.toInt() * 10 - 10)

        LogByDBUtil.recordByDebug("图片高度为$originBitmap2Height 图片宽度为$originBitmap2Width  设置比例：$ratio" + "  limitedHigh = $limitedHigh")
        if (originBitmap2Height <= limitedHigh) {
            task.add(itemTask)
        } else {
            //将图片进行切割 分成多个图片
            val listBitmap = DrawBitmapUtil.cutBitmap(limitedHigh, originBitmap)
            listBitmap.forEach {
                LogByDBUtil.recordByDebug("切割后 图片高度为${it.height}")
                // Slices no taller than LIMIT_MINIMIZE_HEIGHT (30) are dropped and never printed.
                if (it.height > LIMIT_MINIMIZE_HEIGHT) {
                    // A JSON round trip gives each slice its own copy of the job, so replacing
                    // bitmap does not change the other slices.
                    val dataInfo = GsonUtils.fromJson(GsonUtils.toJson(itemTask), LabelPrinterDataBean::class.java)
                    dataInfo.bitmap = DrawBitmapUtil.compressBitmapToByteArray(it)
                    task.add(dataInfo)
                    it.recycle()
                }
            }
        }
        originBitmap.recycle()
        startTimer()
    }

    private fun startPollTask() {
        if (bePolling) {
            // If a run is active but the port has dropped, it reconnects; onConnecting will then
            // restart printing.
            if (!beConnect && !getConnectState()) {
                beConnect = true
                connect(printerDevices)
            } else {
                saveLog(resultMsg = "队列已在执行，且已连接")
            }
        } else {
            saveLog(resultMsg = "未开始执行队列")
            if (!beConnect) {
                beConnect = true
                // If the port is still open from earlier, it prints at once, because no
                // onConnecting callback will arrive to start it.
                if (!getConnectState()) {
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

    /**
     * 打印bitmap
     */
    override fun printBitmap(bitmap: Bitmap, width: Int): Boolean {
        return portManager?.writeBitmapToTsc(bitmap, width, false, false, true, 100) ?: false
    }

    override fun getConnectState() = portManager?.connectStatus ?: false

    override fun connect(device: PrinterDevices) {

        // The work runs on the thread pool: it closes any earlier port, waits 200 ms, then opens a
        // new EthernetPort. The result comes back later through the CallbackListener methods.
        threadManager.addTask {
            if (portManager != null) {
                portManager?.closePort()
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    LogByDBUtil.recordByDebug("先关闭上次的链接", TAG)
                }
            }
            portManager = EthernetPort(device)
            portManager?.openPort()
        }
    }

    override fun close() {
        portManager?.closePort()
    }

    override fun markRequestingPermissionFinish() {

    }

    /**
     * Built lazily, so it is created once and reused for every reconnect. It uses port 9100 with
     * TSC commands and sends callbacks to this object.
     */
    private fun createPrinterDevice(): PrinterDevices {
        val builder = PrinterDevices
            .Build()
            .setContext(MyApplication.context)
            .setConnMethod(ConnMethod.WIFI)
            .setIp(ip)
            .setPort(9100)
            .setCommand(Command.TSC)
            .setCallbackListener(this)
        return builder.build()
    }

    override fun onConnecting() {
        LogByDBUtil.recordByDebug("$ip" + "打印机连接成功", TAG)
        bePolling = true
        startPrint()
        // beConnect is cleared only after startPrint has been queued.
        beConnect = false
    }

    private fun startPrint() {
        // Each call handles one job, and the success or failure handler queues the next call. So
        // jobs are printed one after another, never side by side.
        threadManager.addTask {
            val firstTask = task.peek()
            firstTask?.let {
                var printSuccessTimes = 0
                var resultSuccess = true
                try {
                    saveLog(resultMsg = "总共需要打印" + it.printTimes + "次")
                    // With strategy 0 the job's bitmap is drawn into a new TSC label for each
                    // copy, at x = adjustXPosition, y = 4 and width = width − 80. Any other
                    // strategy resends a serialized clone of the job's stored command for each
                    // copy.
                    if (it.strategy == 0) {
                        val commandBitmapByte = it.bitmap
                        val bitmap = BitmapFactory.decodeByteArray(commandBitmapByte, 0, commandBitmapByte?.size ?: 0)
                        for (index in 0 until it.printTimes) {
                            val labelCommand = LabelCommand()
                            labelCommand.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL)
                            labelCommand.addDensity(LabelCommand.DENSITY.DNESITY0)
                            labelCommand.addCls()
                            LogByDBUtil.recordByDebug("printerBean.width = ${it.width - 80} adjustXPosition = $adjustXPosition")
                            labelCommand.drawXmlImage(adjustXPosition, 4, it.width - 80, bitmap)
                            labelCommand.addPrint(1, 1)
                            val command = labelCommand.command
                            // A false result from sendComm only lowers printSuccessTimes; the job
                            // still takes the success path. Only an exception leads to
                            // printedFailure.
                            if (sendComm(command)) {
                                printSuccessTimes++
                            }
                        }
                        bitmap.recycle()
                    } else {
                        for (index in 0 until it.printTimes) {
                            val cloneDataCommand = SerializationUtils.cloneObject(it.command as Serializable) as Vector<Byte>
                            if (sendComm(cloneDataCommand)) {
                                printSuccessTimes++
                            }
                        }
                    }
                } catch (e: Exception) {
                    resultSuccess = false
                    saveLog(resultMsg = "打印机" + ip + "通道异常")
                } finally {
                    saveLog(it.printID, "成功" + printSuccessTimes + "次，失败" + (it.printTimes - printSuccessTimes) + "次")
                    if (resultSuccess) {
                        printedBitmapSuccess(it.printID)
                    } else {
                        printedFailure()
                    }
                }
            }
        }
    }


    /**
     * Synchronized because it is called from the timer thread and from pool threads. Messages are
     * collected and written as one PrintResult when the list reaches 16 entries or now is true,
     * using the printID of the call that triggers the write.
     */
    @Synchronized
    private fun saveLog(printID: String = "", resultMsg: String, now: Boolean = false) {
        logMsgList.add(resultMsg)
        LogByDBUtil.recordByDebug(resultMsg, TAG)
        if (logMsgList.size > 15 || now) {
            val gsonString = GsonUtils.toJson(logMsgList)
            val createTime = MyTimeUtils.getNowMillstoString()
            printResultDataService.savePrintResult(PrintResult(printID, gsonString, ip, printTimes = createTime, showPrintTime = MyTimeUtils.millis2Date(createTime, "dd/MM/yyyy HH:mm:ss")))
            logMsgList.clear()
        }
    }

    @Throws(IOException::class)
    private fun sendComm(printCommand: Vector<Byte>): Boolean {
        return portManager?.writeDataImmediately(printCommand) ?: false
    }

    /**
     * Drops the failed job, so it is not retried, and continues with the rest of the queue.
     */
    private fun printedFailure() {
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
     * Removes the job that was just printed, then prints the next one or finishes if the queue is
     * empty.
     */
    private fun printedBitmapSuccess(printID: String) {
        saveLog(resultMsg = "打印成功")
        if (task.isEmpty()) {
            saveLog( resultMsg = "队列已空")
            printFinish()
        } else {
            task.remove()
            if (!task.isEmpty()) {
                saveLog( resultMsg = "队列不为空")
                startPrint()
            } else {
                saveLog(resultMsg = "队列已空")
                printFinish()
            }
        }
    }

    /**
     * Closes the port. The next putTask, or the next timer tick with work queued, makes
     * startPollTask connect again.
     */
    private fun printFinish() {
        saveLog(resultMsg = "打印机" + ip + "即将断开")
        bePolling = false
        close()
    }

    override fun onFailure() {
        saveLog(resultMsg = "$ip" + "打印机连接失败")
        beConnect = false
        bePolling = false
        // Retries only while jobs are still waiting.
        if (!task.isEmpty()) {
            connect(printerDevices)
        }
    }

    override fun onDisconnect() {
        beConnect = false
        bePolling = false
        saveLog(resultMsg = "$ip" + "打印机已断开")
        // Setting portManager to null makes getConnectState return false, so the next poll opens a
        // fresh port.
        portManager = null
    }

    override fun onReceive(data: ByteArray?) {

    }

    override fun onCheckCommand() {

    }

    override fun onSuccess(printerDevices: PrinterDevices) {

    }

    private fun startTimer() {
        if (timer != null) {
            saveLog(resultMsg = "timer is running")
            return
        }
        // A non-daemon timer that fires at once and then every 2000 ms. Each tick polls only when
        // the queue has jobs.
        timer = timer("", false, 0L, UPDATE_TIMER_DELAY) {
            if (!task.isEmpty()) {
                startPollTask()
            }
        }
    }


    /**
     * Stops polling and shuts down the thread pool. Jobs still in the queue are kept but not sent.
     */
    override fun stopTimer() {
        timer?.cancel()
        timer = null
        threadManager.stopThreadPool()
    }
}
