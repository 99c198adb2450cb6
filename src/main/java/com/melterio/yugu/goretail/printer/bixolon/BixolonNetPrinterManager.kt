/*
 * Sends queued bitmaps to a network printer at a fixed ip, one at a time and in order. putTask
 * enqueues a bitmap and starts the send loop only when isPolling flips from false to true, so only
 * one loop runs at a time. startPrint peeks at the head and either prints it or connects first.
 * The head leaves the queue only in onPrintedSuccess or after repeated connect failures, and both
 * paths call startPrint again on the IO scope.
 */
package com.melterio.yugu.goretail.printer.bixolon

import android.graphics.Bitmap
import android.util.Log
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BixolonNetPrinterManager(private val ip : String ,internal val adjustXPosition : Int = 0) : AbstractBixolonPrinter() {
    private var findPrinterCallBack: ((Array<String>) -> Unit)? = null
    private val task = LinkedBlockingQueue<Bitmap>()
    private val isPolling = AtomicBoolean(false)
    //重连次数
    private val retryTime = AtomicInteger(0)

    init {
        initPrinter()
    }

    suspend fun putTask(bitmap: Bitmap)
    {
       task.add(bitmap)
       Log.d(TAG,"加入待发送队列成功")
       if (isPolling.compareAndSet(false,true))//尚未启动时启动发送队列
       {
           Log.d(TAG,"发送打印数据队列启动成功")
           startPrint()
       }else {
           Log.d(TAG,"发送打印数据队列已处于启动状态")
       }
    }

    private suspend fun startPrint()
    {
        // Peek rather than poll: the bitmap must stay queued until printing succeeds or its
        // retries run out.
        val bitmap = task.peek()
        if (bitmap != null)
        {
            val ret = if (isPrinterConnected())
            {
                printBitMap(adjustXPosition,bitmap)
            }else {
                // The connect runs on the main dispatcher; its outcome arrives through the
                // listener, not through ret.
                CoroutineUtil.uiScope.launch {
                    withContext(Dispatchers.Main){
                        connectPrinter(object : OnConnectListener {
                            override fun onConnectSuccess() {
                                printBitMap(adjustXPosition,bitmap)
                            }

                            override fun onConnectFailure() {
                                // Starting from 0, the first head gets six connect attempts:
                                // values 0 to 4 increment the count and 5 drops the head. Later
                                // heads start from 1 after reSetParam and get five.
                                if (retryTime.get() == 5)
                                {
                                    task.remove()
                                    reSetParam()
                                }else{
                                    incRetryTimes()
                                }
                                // Rescheduled either way, so a dropped head gives way to the next
                                // bitmap and a kept one is retried.
                                startNewPrintThread()
                            }

                        })
                    }
                }
            }
            // The launch branch always yields a Job, so this is reached only when the connected
            // print call returns null. That clears the flag so a later putTask can restart the
            // loop.
            if (ret == null)
            {
                markPollingStop()
            }
        }else {
            // The flag is cleared before the recheck so that either this recheck or a concurrent
            // putTask wins the compareAndSet, never both.
            markPollingStop()
            // A bitmap enqueued while the flag was still set is picked up here.
            if (task.isNotEmpty() && isPolling.compareAndSet(false,true))
            {
                startNewPrintThread()
            }
        }
    }

    private fun startNewPrintThread() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                startPrint()
            }
        }
    }

    private fun reSetParam(){
        retryTime.set(1)
    }

    private fun incRetryTimes(){
        retryTime.incrementAndGet()
    }

    private fun markPollingStop(){
        isPolling.set(false)
    }

    fun connectPrinter(listener: OnConnectListener)
    {
        if (isPrinterConnected())
        {
            listener.onConnectSuccess()
        }else{
            setOnConnectListener(listener)
            connectAppointPrinter()
        }
    }

    override fun onPrintedSuccess() {
        super.onPrintedSuccess()
        if (task.isNotEmpty())
        {
            task.remove()
        }
        reSetParam()
        startNewPrintThread()
    }

    override fun startConnectPrinter()
    {
       if(!isPrinterConnected()) connectAppointPrinter()
    }


    private fun connectAppointPrinter()
    {
        printer.connect(ip, DEFAULT_PORT, DEFAULT_OUT_TIME)
    }

    /**
     * 扫描打印机,扫描结果通过 setOnFindPrinterCallBack() 设置的回调返回
     */
    fun scanNetPrinter()
    {
        printer.findNetworkPrinters(DEFAULT_FIND_OUT_TIME)
    }

    override fun findNetPrinterCallBack(netPrinterData: Array<String>) {
        super.findNetPrinterCallBack(netPrinterData)
        findPrinterCallBack?.invoke(netPrinterData)
    }

    fun setOnFindPrinterCallBack(callBack : (Array<String>) -> Unit)
    {
        findPrinterCallBack = callBack
    }

    companion object{
        const val TAG = "AutoPrint"
        const val DEFAULT_PORT = 9100
        const val DEFAULT_FIND_OUT_TIME = 3
        const val DEFAULT_OUT_TIME = 5 * 1000
        const val INVALID_IP = "192.168.100.173"
    }

}
