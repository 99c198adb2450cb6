/*
 * Queues print jobs for one network printer at a fixed IP and sends them one at a time over a
 * connection opened on demand. putTask appends a job and starts a timer that runs at once and then
 * every second; a tick with a non-empty queue calls startPollTask. That method either connects
 * through ipConnect, whose listener then calls startPrint, or calls startPrint directly. Each
 * startPrint runs on the thread pool and hands off to a success or failure handler, which chains
 * the next startPrint or ends the run with printFinish. The flags beConnect and bePolling, shared
 * by the timer, pool and listener, keep a second run from starting while one is active.
 */
package com.melterio.yugu.goretail.print.xprint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.usb.UsbDevice
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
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

class XPrinterNetPrinter(
        private val ip: String
) : XPrinterOperateInterface {
    private var timer: Timer? = null
    private val printResultDataService: PrintResultDataService by lazy { PrintResultDataService() }
    private var beConnect = false
    /**
     * True from the start of a run until printFinish, a failed connect or a disconnect event
     * clears it; while true, timer ticks do nothing.
     */
    private var bePolling = false
    private var curConnect: IDeviceConnection? = null
    /**
     * Counts failed sends of the job at the head of the queue; success, a new connect, close and
     * stopTimer reset it.
     */
    private var failureTimes = 0
    /**
     * A job stays at the head while it prints and is removed only after a success or its fifth
     * failure.
     */
    private val task: LinkedBlockingDeque<EscPrinterDataBean> = LinkedBlockingDeque()
    /**
     * Buffered log lines, written to the database as one record by saveLog.
     */
    private val logMsgList: MutableList<String> by lazy { mutableListOf() }
    private val threadManager:ThreadPool by lazy { ThreadPool() }

    private fun startTimer() {
        if(timer!=null){
            LogByDBUtil.recordByDebug("timer is running", TAG)
            return
        }
        // Initial delay 0 and period UPDATE_TIMER_DELAY, on a non-daemon thread; ticks keep firing
        // on an empty queue until stopTimer cancels them.
        timer = timer("", false, 0, UPDATE_TIMER_DELAY){
            if(task.isNotEmpty()) {
                startPollTask()
            }
        }
    }

    /**
     * Runs only when no run is active; a job queued mid-run is picked up by the success chain
     * rather than by a new poll.
     */
    private fun startPollTask() {
        if (!bePolling) {
            saveLog(resultMsg = "未开始执行队列 beConnect = $beConnect")
            if (!beConnect) {
                beConnect = true
                bePolling = true
                saveLog(resultMsg = "getConnectState = ${getConnectState()}")
                if (!getConnectState()){
                    ipConnect(ip)
                }else{
                    startPrint()
                    saveLog(resultMsg = "已是连接状态，准备打印")
                }
            }else{
                saveLog(resultMsg = "正在去连接")
            }
        }
    }

    /**
     * Peeks instead of polling so a failed job stays at the head for a retry. Only strategy 0
     * sends data; a job with any other strategy throws nothing, so it counts as a success and is
     * removed.
     */
    private fun startPrint(){
        threadManager.addTask {
            task.peekFirst()?.let { item ->
                beConnect = false
                val orderNo: String = item.orderNo
                val posPrinter = POSPrinter(curConnect)
                var isSuccess = true
                try {
                    saveLog(orderNo,"正在打印${item.printID} , strategy = ${item.strategy}")
                    if (item.strategy == 0) {
                        val bytes = item.bitmap
                        val dataBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0)
                        val compressBitmap = compressImage(dataBitmap)
                        if (compressBitmap != null) {
                            LogByDBUtil.recordByDebug("图片压缩 end")
                            // A printTimes of 0 sends nothing, yet the job is still reported as
                            // sent.
                            for (index in 0 until item.printTimes) {
                                val height = compressBitmap.height
                                saveLog(resultMsg = "图片高度 = $height")
                                // Images taller than 1500 px are cut into slices, and only the
                                // last slice gets the line feed and half cut, so each copy comes
                                // out as one ticket.
                                if (height > 1500) {
                                    val bitmaps = DrawBitmapUtil
                                            .cutBitmap(1500, compressBitmap)
                                    bitmaps.forEachIndexed { index, bitmap ->
                                        if (index != bitmaps.size - 1) {
                                            posPrinter.initializePrinter()
                                                    .printBitmap(
                                                            bitmap,
                                                            1,
                                                            576
                                                    )
                                        } else {
                                            posPrinter.initializePrinter()
                                                    .printBitmap(
                                                            bitmap,
                                                            1,
                                                            576
                                                    ).feedLine().cutHalfAndFeed(1)
                                        }
                                        // Each slice is freed right after sending; compressBitmap
                                        // is reused for every copy and freed only after the loop.
                                        bitmap.recycle()
                                    }
                                } else {
                                    posPrinter.initializePrinter()
                                            .printBitmap(
                                                    compressBitmap,
                                                    1,
                                                    576
                                            )
                                            .feedLine()
                                            .cutHalfAndFeed(1)
                                }
                            }
                        }
                        compressBitmap?.recycle()
                        dataBitmap.recycle()
                    }
                } catch (e: Exception) {
                    isSuccess = false
                    saveLog(orderNo,"通道异常，${e.message}")
                } finally {
                    // Any exception while decoding, compressing or sending ends up here as a
                    // failure, and this choice drives the retry logic.
                    if (isSuccess) {
                        saveLog(orderNo,"发送数据成功")
                        printedBitmapSuccess(item.printID)
                    } else {
                        saveLog(orderNo,"发送数据失败")
                        printedFailure()
                    }
                }
            }
        }
    }

    /**
     * Re-encodes as JPEG until the data is at most 30 KB by integer division, that is, under 31744
     * bytes. The first pass in the loop repeats quality 100, then 90, 80 and so on; the pass at
     * quality 10 drops options to 0 and breaks, so 10 is the lowest quality used. A null decode
     * result skips printing for the job, and the job is still reported as sent.
     */
    private fun compressImage(bitmap: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options = 100
        while (baos.toByteArray().size / 1024 > 30) { //循环判断如果压缩后图片是否大于30kb,大于继续压缩
            LogByDBUtil.recordByDebug("图片压缩 ing")
            baos.reset() //重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos) //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10 //每次都减少10
            if (options <= 0) break
        }
        val isBm = ByteArrayInputStream(baos.toByteArray()) //把压缩后的数据baos存放到ByteArrayInputStream中
        val newBitmap = BitmapFactory.decodeStream(isBm, null, null) //把ByteArrayInputStream数据生成图片
        return newBitmap
    }

    /**
     * Removes the job that just printed and chains to the next one on the same connection. It ends
     * the run when the queue is empty.
     */
    private fun printedBitmapSuccess(printID:String){
        failureTimes = 0
        if (task.isEmpty()) {
            saveLog(resultMsg = "队列已空")
            printFinish()
        } else {
            task.removeFirst()
            if(task.isNotEmpty()) {
                saveLog(resultMsg = "队列不为空")
                startPrint()
            }else{
                saveLog(resultMsg = "队列已空")
                printFinish()
            }
        }
    }

    /**
     * Flushes the log buffer at once and clears both flags so the next timer tick can start a new
     * run, then drops the connection.
     */
    private fun printFinish() {
        saveLog("", "即将断开打印机",true)
        beConnect = false
        bePolling = false
        close()
    }

    /**
     * While a connection object exists, the head job is retried at once. For example, failures 1
     * to 4 retry it, and the fifth drops it and resets the count. Without a connection, the job
     * stays at the head and the flags are cleared, so the next tick reconnects.
     */
    private fun printedFailure() {
        failureTimes++
        if (task.isEmpty()) {
            printFinish()
        } else {
            if (getConnectState()) {
                if (failureTimes == 5) {
                    failureTimes = 0
                    task.removeFirst()
                }
                if (task.isEmpty()) {
                    printFinish()
                } else {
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
     * Synchronized because the timer, the pool and the connect listener all log. A record is
     * written when the 16th line arrives or when now is true, and it is tagged with the orderNo of
     * that call only.
     */
    @Synchronized
    private fun saveLog(orderNo:String = "",resultMsg: String, now:Boolean = false) {
        logMsgList.add(resultMsg)
        logInToBack("ip = $ip | resultMsg = $resultMsg")
        LogByDBUtil.recordByDebug("ip = $ip | resultMsg = $resultMsg", TAG)
        if (logMsgList.size>15 || now){
            val time = MyTimeUtils.getNowMillstoString()
            printResultDataService.savePrintResult(
                PrintResult(
                    orderNo,
                    GsonUtils.toJson(logMsgList),
                    ip,
                    null,
                    time,
                    MyTimeUtils.millis2Date(time, MyTimeUtils.DMYHMS)
                )
            )
            logMsgList.clear()
        }
    }

    private fun logInToBack(content:String){
        PushLogToBackgroundUtils.putLog("Print", "XPrinterNetPrinter", content)
    }

    /**
     * Cancels only the timer and leaves the connection and flags as they are.
     */
    private fun stopBySelf(){
        timer?.cancel()
        timer = null
    }

    /**
     * Code 1 starts printing on the new connection. Code 2 clears curConnect and both flags so the
     * next tick reconnects. Code 6 clears the flags but keeps curConnect. Codes 3 to 5 only log
     * and show a toast.
     */
    private val connectListener = IConnectListener { code, connInfo, msg ->
        when (code) {
            1 -> {
                saveLog(resultMsg = "打印机连接成功")
                ToastUtils.showShort("Connect success")
                startPrint()
                beConnect = false
            }
            2 -> {
                saveLog(resultMsg = "打印机onFailure" )
                ToastUtils.showShort("Connect failed")
                curConnect = null
                beConnect = false
                bePolling = false
            }
            3 -> {
                saveLog(resultMsg = "SEND_FAIL")
                ToastUtils.showShort("Send Failed")
            }
            4 -> {
                saveLog(resultMsg = "CONNECT_INTERRUPT")
                ToastUtils.showShort("connection has disconnected")
            }
            5 -> {
                saveLog(resultMsg = "USB_ATTACHED")
                ToastUtils.showShort("USB ATTACHED")
            }
            6 -> {
                saveLog(resultMsg = "onDisconnect")
                ToastUtils.showShort("USB DETACHED")
                beConnect = false
                bePolling = false
            }
        }
    }

    override fun connect(device: UsbDevice) {

    }

    /**
     * The parameter shadows the ip field, so the argument is the address that gets connected. The
     * work runs on the pool thread, and any exception is only logged.
     */
    override fun ipConnect(ip: String) {
        failureTimes = 0
        threadManager.addTask {
            try {
                saveLog(resultMsg = "开始连接")
                if (curConnect != null){
                    saveLog(resultMsg = "关闭之前的")
                    curConnect?.closeSync()
                }
                saveLog(resultMsg = "创建新的")
                val connection = POSConnect.createDevice(3)
                // Assigned before connectSync; a failed attempt clears it again in the listener,
                // so getConnectState reports false afterwards.
                curConnect = connection
                // If createDevice returns null, this throws, and the catch below logs it.
                connection!!.connectSync(ip, connectListener)
                saveLog(resultMsg = "curConnect = ${curConnect?.hashCode() ?: 0}")
                curConnect?.setSendCallback {
                    saveLog(resultMsg = "setSendCallback = $it")
                }
            }catch (e:Exception){
                saveLog(resultMsg = "连接报错了 = ${e.message}")
            }
        }
    }

    /**
     * The running timer picks the job up within one second; startTimer ignores repeat calls.
     */
    override fun putTask(itemTask: EscPrinterDataBean) {
        task.addLast(itemTask)
        saveLog(itemTask.printID,"加入${ip}队列")
        startTimer()
    }

    /**
     * Reports only whether a connection object is held, not whether the printer answers.
     */
    override fun getConnectState(): Boolean {
        return curConnect != null
    }

    /**
     * Leaves the timer and both flags untouched; printFinish clears the flags itself before
     * calling this.
     */
    override fun close() {
        failureTimes = 0
        curConnect?.closeSync()
        curConnect = null
    }

    override fun markRequestingPermissionFinish() {

    }

    /**
     * Full shutdown: stops polling, drops the connection, clears the flags and stops the thread
     * pool. Jobs still queued stay in the deque.
     */
    override fun stopTimer() {
        saveLog(resultMsg = "打印机${ip}stopTimer")
        failureTimes = 0
        timer?.cancel()
        timer = null
        beConnect = false
        bePolling = false
        curConnect?.close()
        curConnect = null
        threadManager.stopThreadPool()
    }

    companion object{
        private const val TAG = "XPrinterNetPrinter"
        /**
         * Polling period of the timer, in milliseconds.
         */
        const val UPDATE_TIMER_DELAY = 1000L
    }
}
