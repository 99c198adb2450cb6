/*
 * Queues image print jobs and sends them one at a time to an Epson ePOS2 printer. putTask adds a
 * job to a deque and starts a two-second timer, and each tick with pending jobs calls
 * startPollTask. That method connects on the thread pool, or prints at once if already connected.
 * startPrint sends the head job, and the printer's receive listener then calls printSuccess or
 * printFailure. Those either move on to the next job or retry the same one. When the queue
 * empties, printFinish clears bePolling and disconnects; bePolling and beConnect keep timer ticks
 * from starting overlapping cycles.
 */
package com.melterio.yugu.goretail.print.epson

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.epson.epos2.Epos2Exception
import com.epson.epos2.printer.Printer
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Timer
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.fixedRateTimer

/**
 * key is appended to an interface prefix chosen by type (see the constants in the companion
 * object) to form the connect target.
 */
class NetEpsonPrinter(
    private val key: String = "192.168.100.214",
    private val type: Int = 0
) : EpsonOperateInterface {

    private val printResultDataService: PrintResultDataService by lazy { PrintResultDataService() }
    private val task = LinkedBlockingDeque<EscPrinterDataBean>()
    private val logMsgList by lazy { mutableListOf<String>() }
    private var timer: Timer? = null
    private val threadManager by lazy { ThreadPool() }
    /**
     * Set while a connection attempt is running on the pool.
     */
    private var beConnect = false
    /**
     * Stays true from the start of a poll cycle until the queue drains or a connect or print error
     * clears it.
     */
    private var bePolling = false
    private val printer by lazy {
        Printer(
            10,
            0,
            MyApplication.context
        ).apply {
            // Fires once per sent transaction; the code picks whether the head job is dropped or
            // retried.
            setReceiveEventListener { _, code, _, _ ->
                // 0 表示打印成功
                if (code == 0) {
                    LogByDBUtil.record("打印成功")
                    printSuccess()
                } else {
                    LogByDBUtil.record("打印失败")
                    printFailure()
                }
            }
        }
    }
    private var failureTimes = 0
    /**
     * The timer's first tick runs with no delay, so a newly queued job is handled right away.
     */
    override fun putTask(bean: EscPrinterDataBean) {
        task.add(bean)
        startTimer()
    }

    private fun startConnect() {
        threadManager.addTask {
            try {
                val interfaceStr = when (type) {
                    USB -> "USB:"
                    BT -> "BT:"
                    else -> "TCP:"
                }
                printer.connect(interfaceStr + key, Printer.PARAM_DEFAULT)
                LogByDBUtil.record("连接成功")
                // Cleared after a successful connect so that later ticks do not treat the
                // connection as still pending.
                beConnect = false
                startPrint()
            } catch (e: Epos2Exception) {
                // Clearing both flags lets the next tick with queued jobs try to connect again.
                beConnect = false
                bePolling = false
                LogByDBUtil.record("链接异常 - ${e.errorStatus}")
            }
        }
    }

    private fun disconnect() {
        printer.clearCommandBuffer()
        // USB connections are left open; only the command buffer is cleared for them.
        if (type == NET || type == BT) {
            beConnect = false
            try {
                printer.disconnect()
            } catch (e: Epos2Exception) {
                LogByDBUtil.record("disconnect trow exception ${e.errorStatus} - ${e.message}")
            }
        }
    }

    fun onDestroy() {
        printer.setReceiveEventListener(null)
    }

    private fun isConnect() = printer.status.connection == Printer.TRUE

    private fun startPollTask() {
        // Keeps a two-second tick from starting a second print while the previous one is still
        // waiting for its result.
        if (bePolling)
            return
        bePolling = true
        if (!beConnect) {
            if (!isConnect()) {
                beConnect = true
                startConnect()
            } else
                startPrint()
        } else {
            saveLog(resultMsg = "正在去连接")
        }
    }

    private fun printSuccess() {
        failureTimes = 0
        if (task.isEmpty()) {
            saveLog(resultMsg = "队列已空")
            printFinish()
        } else {
            // The head is removed only after success, so a failed job stays at the head and peek
            // in startPrint resends it.
            task.remove()
            if (!task.isEmpty()) {
                saveLog(resultMsg = "队列不为空")
                startPrint()
            } else {
                saveLog(resultMsg = "队列已空")
                printFinish()
            }
        }
    }

    private fun printFailure() {
        failureTimes++
        if (failureTimes == 5) {
            failureTimes = 0
            printSuccess()
        } else {
            LogByDBUtil.record("printFailure")
            startPrint()
        }
    }

    private fun printFinish() {
        saveLog(resultMsg = "即将断开打印机", now = true)
        bePolling = false
        disconnect()
    }

    private fun startTimer() {
        if (timer != null)
            return
        // Non-daemon timer with a 0 ms delay and a 2000 ms period; a tick does nothing while the
        // queue is empty.
        timer = fixedRateTimer("", false, 0, 2000) {
            if (!task.isEmpty()) {
                startPollTask()
            }
        }
    }

    override fun stopTimer() {
        // Disconnects before cancelling, so an open NET or BT connection is closed even with jobs
        // left in the queue.
        disconnect()
        timer?.cancel()
        timer = null
        threadManager.stopThreadPool()
    }

    /**
     * 开始打印
     */
    private fun startPrint() {
        threadManager.addTask {
            // peek leaves the job in the deque; only printSuccess removes it.
            task.peek()?.let { bean ->
                val temp: Bitmap = BitmapFactory.decodeByteArray(bean.bitmap, 0, bean.bitmap?.size ?: 0)
                val image = compressImage(temp)
                if (image != null) {
                    // All copies go in one transaction, so the printer reports one result per job.
                    // Clearing the command buffer keeps the next job from sending these commands again.
                    try {
                        printer.beginTransaction()
                        // Each copy is an image followed by a cut; for example, printTimes 2 sends
                        // image, cut, image, cut.
                        for (i in 0 until bean.printTimes) {
                            printer.addImage(
                                image, 0, 0, image.width,
                                image.height,
                                Printer.PARAM_DEFAULT,
                                Printer.PARAM_DEFAULT,
                                Printer.PARAM_DEFAULT,
                                1.0,
                                Printer.PARAM_DEFAULT
                            )
                            printer.addCut(Printer.PARAM_DEFAULT)
                        }
                        printer.sendData(Printer.PARAM_DEFAULT)
                        printer.endTransaction()
                        printer.clearCommandBuffer()
                    } catch (e: Epos2Exception) {
                        LogByDBUtil.record("print exception ${e.errorStatus}")
                        // endTransaction errors are ignored here. Clearing bePolling lets the next
                        // tick restart the cycle with the same head job.
                        try {
                            printer.endTransaction()
                        } catch (_: Epos2Exception) {
                        }
                        printer.clearCommandBuffer()
                        bePolling = false
                    }
                }
                image?.recycle()
                temp.recycle()
            }
        }

    }

    /**
     * Re-encodes as JPEG until the output is at most 30 KB by integer division. The quality
     * sequence is 100, then 100 again on the first loop pass, then 90, 80 and so on. The result is
     * decoded back into a new Bitmap.
     */
    private fun compressImage(bitmap: Bitmap): Bitmap? {
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        //循环判断如果压缩后图片是否大于30kb,大于继续压缩
        var options = 100
        // Integer division means 31,743 bytes gives 30 and ends the loop, while 31,744 gives 31
        // and keeps compressing.
        while (bos.toByteArray().size / 1024 > 30) {
            //重置bos即清空
            bos.reset()
            //这里压缩options%,把壓縮后的数据存放于bos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos)
            //每次都减少10
            options -= 10
        }
        //把压缩后的数据bos存放于ByteArrayInputStream3中
        val stream3 = ByteArrayInputStream(bos.toByteArray())
        //把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(stream3, null, null)
    }


    /**
     * No permission step exists for this printer, so this does nothing.
     */
    override fun markRequestingPermissionFinish() {}

    /**
     * 缓存日志, 超过15条或需要立即保存时保存打印结果
     */
    private fun saveLog(printID: String = "", resultMsg: String, now: Boolean = false) {
        // Messages build up until there are more than 15 (the 16th triggers the save) or now is
        // true. They are then stored as one comma-joined PrintResult tagged with key and the
        // current time.
        logMsgList.add(resultMsg)
        Log.i("EpsonPrinter", resultMsg)
        if (logMsgList.size > 15 || now) {
            val saveMsg = logMsgList.joinToString(",")
            val timestamp = MyTimeUtils.getNowMillstoString()
            printResultDataService.savePrintResult(
                PrintResult(
                    printID,
                    saveMsg,
                    key,
                    null,
                    timestamp,
                    MyTimeUtils.millis2Date(timestamp, "dd/MM/yyyy HH:mm:ss")
                )
            )
            logMsgList.clear()
        }
    }


    companion object {
        /**
         * NET also matches the else branch in startConnect, which uses the TCP prefix.
         */
        const val NET = 0
        const val USB = 1
        const val BT = 2
    }

}
