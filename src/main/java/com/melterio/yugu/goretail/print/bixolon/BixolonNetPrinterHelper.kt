/*
 * Queues label images for a network Bixolon label printer and prints them one at a time. putTask
 * decodes each image, cuts images taller than the label into slices, enqueues them and starts a
 * repeating timer. Each tick with pending jobs either starts a connection or submits the head job
 * to a thread pool. The connect-success callback starts printing, and each printed callback
 * removes the head job, then prints the next one or disconnects once the queue is empty. The flags
 * beConnect and bePolling are read and written by the timer thread, the pool thread and the
 * listener callbacks.
 */
package com.melterio.yugu.goretail.print.bixolon

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.bixolon.labelprinter.BixolonLabelPrinter
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.bean.BixolonPrintDataBean
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPool
import java.util.Timer
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.fixedRateTimer

/**
 * ratio is split by RatioUtils.divideRatioNotUnit, and its second part sets the slice height used
 * in putTask.
 */
class BixolonNetPrinterHelper(
    private val ip: String,
    private val adjustXPosition: Int,
    private val ratio : String = "40x30"
) : BixolonManager() {
    private val printResultDataService: PrintResultDataService by lazy { PrintResultDataService() }
    // Also set while a connection attempt is in progress
    private var beConnect = false
    /**
     * Set when a print job is submitted and cleared in printFinish; in startPollTask it only
     * changes which message is logged.
     */
    private var bePolling = false
    /**
     * The head is the job being printed; it stays queued until a printed callback removes it.
     */
    private val task = LinkedBlockingDeque<BixolonPrintDataBean>()
    private val logMsgList: MutableList<String> by lazy { mutableListOf<String>() }
    init {
        setPrinter(BixolonLabelPrinter(context, handler, Looper.getMainLooper()))
        setOnConnectListener(object : OnConnectListener {
            override fun onConnectSuccess() {
                LogByDBUtil.record("必胜龙标签打印机${ip}连接成功")
                // beConnect was already set before connectPrinter was called, so this mainly kicks
                // off printing the head job.
                startPrintThread()
                beConnect = true
            }

            override fun onConnectFail() {
                // Clearing the flag lets a later timer tick try to connect again.
                beConnect = false
                LogByDBUtil.record("必胜龙标签打印机${ip}连接失败")
            }
        })

        setOnPrintedListener(object : OnPrintedListener {
            override fun onPrintedSuccess() {
                printedBitmapSuccess()
            }

            override fun onPrintedFailure() {
                printedFailure()
            }
        })
    }


    fun putTask(itemTask: BixolonPrintDataBean) {
        val original = BitmapFactory.decodeByteArray(itemTask.bitmap, 0, itemTask.bitmap?.size ?: 0)
        val originalHeight = original.height
        val originalWidth = original.width
        // With the default "40x30", the second part 30 gives 30*10-10 = 290, so images taller than
        // 290 pixels are cut into slices.
        val limitedHigh = RatioUtils.divideRatioNotUnit(ratio).second!!.toInt() * 10 - 10
        LogByDBUtil.recordByDebug("图片高度为$originalHeight 图片宽度为$originalWidth  设置比例：$ratio  limitedHigh = $limitedHigh")
        if (originalHeight > limitedHigh) {
            val cutList = DrawBitmapUtil.cutBitmap(limitedHigh, original)
            for (b in cutList) {
                LogByDBUtil.record("切割后 图片高度为${b.height}")
                // Slices 30 pixels tall or less, such as a thin trailing remainder, are not
                // queued.
                if (b.height > LIMIT_MINIMIZE_HEIGHT) {
                    // The JSON round trip gives each slice its own copy of the bean with the same
                    // fields; only the bitmap is then replaced.
                    val item = GsonUtils.fromJson(
                        GsonUtils.toJson(itemTask),
                        BixolonPrintDataBean::class.java
                    )
                    item.bitmap = DrawBitmapUtil.compressBitmapToByteArray(b)
                    task.add(item)
                    b.recycle()
                }
            }
        } else {
            task.add(itemTask)
        }
        LogByDBUtil.record("putTask size = ${task.size}")
        original.recycle()
        // Only the first call creates the timer; later calls just log that it is running.
        startTimer()
    }

    private var timer: Timer? = null

    /**
     * Both branches act the same way: if no connection is flagged, connect when the printer is not
     * connected, otherwise print directly. When beConnect is already true nothing is done, because
     * the connect and printed callbacks drive the queue.
     */
    private fun startPollTask() {
        if (!bePolling) {
            saveLog("", "未开始执行队列")
            if (!beConnect) {
                if (!isPrinterConnected()) {
                    // Set before connecting so the next tick does not start a second attempt while
                    // this one is pending.
                    beConnect = true
                    connectPrinter()
                } else {
                    LogByDBUtil.record("startPollTask 1")
                    startPrint()
                    saveLog("", "已是连接状态，准备打印")
                }
            } else {
                saveLog("", "正在去连接")
            }
        } else {
            if (!beConnect) {
                if (!isPrinterConnected()) {
                    beConnect = true
                    connectPrinter()
                } else {
                    LogByDBUtil.record("startPollTask 2")
                    startPrint()
                    saveLog("", "已执行连接状态")
                }
            } else {
                saveLog("", "队列已在执行，且已连接")
            }
        }
    }

    private val threadManager by lazy { ThreadPool() }
    private fun startPrintThread() {
        LogByDBUtil.record("startPrintThread 3")
        startPrint()
    }

    private fun startPrint() {
        LogByDBUtil.record("startPrint")
        threadManager.addTask {
            bePolling = true
            LogByDBUtil.record("startPrint size() =  ${task.size}")
            // peek leaves the job queued; with an empty queue the task prints nothing and no
            // printed callback follows.
            task.peek()?.let { printData ->
                LogByDBUtil.record("开始打印 ${printData.printID}")
                val bitmap = BitmapFactory.decodeByteArray(
                    printData.bitmap,
                    0,
                    printData.bitmap?.size ?: 0
                )
                val compressed =
                    DrawBitmapUtil.compressBitmap(bitmap, printData.graphicQuality)
                printBitMap(compressed)
                bitmap.recycle()
                compressed.recycle()
            }
        }
    }

    private fun connectPrinter() {
        // The outcome is reported through the OnConnectListener set in init.
        mPrinter.connect(ip, 9100, 5000)
    }

    /**
     * Clearing both flags lets the next timer tick reconnect when new jobs arrive.
     */
    private fun printFinish() {
        LogByDBUtil.record("必胜龙标签打印机${ip}即将断开")
        beConnect = false
        bePolling = false
        disconnect()
    }

    private fun printBitMap(bitmap: Bitmap) {
        mPrinter.beginTransactionPrint()
        LogByDBUtil.recordByDebug("Bixolon bitmap.width = ${bitmap.width - 80} adjustXPosition = $adjustXPosition")
        // The width argument is the bitmap width less 80, e.g. 400 becomes 320, and the image
        // starts at x = adjustXPosition, y = 0.
        mPrinter.drawBitmap(
            bitmap, adjustXPosition, 0, bitmap.width-80,
            15, true
        )
        mPrinter.print(1, 1)
        mPrinter.endTransactionPrint()
    }

    /**
     * A failed job is dropped, not retried: the head is removed, then the next job prints or the
     * printer disconnects.
     */
    private fun printedFailure() {
        if (task.isEmpty()) {
            printFinish()
        } else {
            task.remove()
            if (task.isEmpty()) {
                printFinish()
            } else {
                startPrintThread()
            }
        }
    }

    /**
     * Queue handling matches printedFailure, so success and failure both advance to the next job.
     */
    private fun printedBitmapSuccess() {
        LogByDBUtil.record("必胜龙标签打印机${ip}打印成功")
        if (task.isEmpty()) {
            printFinish()
        } else {
            task.remove()
            if (task.isNotEmpty()) {
                startPrintThread()
            } else {
                printFinish()
            }
        }
    }

    // Buffers messages and stores them as one print result once more than 15 are collected or when forced
    private fun saveLog(printID: String = "", resultMsg: String, now: Boolean = false) {
        LogByDBUtil.record(resultMsg)
        logMsgList.add(resultMsg)
        // The 16th buffered message triggers a save of all of them joined by commas; now = true
        // saves at once.
        if (logMsgList.size > 15 || now) {
            val joinToString = logMsgList.joinToString(",") { it }
            val nowMillstoString = MyTimeUtils.getNowMillstoString()
            printResultDataService.savePrintResult(
                PrintResult(
                    printID = printID,
                    resultMsg = joinToString,
                    printerKey = ip,
                    printTimes = nowMillstoString,
                    showPrintTime = MyTimeUtils.millis2Date(nowMillstoString, "dd/MM/yyyy HH:mm:ss")
                )
            )
            logMsgList.clear()
        }
    }

    private fun startTimer() {
        if (timer != null) {
            LogByDBUtil.record("timer is running")
            return
        } else {
            LogByDBUtil.record("timer is not running")
        }
        // The timer runs on a non-daemon thread, ticks immediately and then every 2000 ms.
        timer = fixedRateTimer("", false, 0L, UPDATE_TIMER_DELAY) {
            if (!task.isEmpty())
                startPollTask()
        }
    }

    override fun stopTimer() {
        // Clearing the reference lets the next putTask create a new timer.
        timer?.cancel()
        timer = null
    }

    private companion object {
        const val UPDATE_TIMER_DELAY = 2000L
        const val LIMIT_MINIMIZE_HEIGHT = 30
        const val TAG = "AutoPrint"
    }
}
