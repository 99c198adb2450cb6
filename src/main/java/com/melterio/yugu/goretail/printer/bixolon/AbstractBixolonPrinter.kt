/*
 * Wraps a BixolonLabelPrinter so that subclasses only have to open a connection, while this base
 * class turns the library's handler messages into connection state and callbacks. initPrinter must
 * run before any print, status or disconnect call, because those calls use the lateinit printer
 * directly. Connection-state messages (105) update isConnected and fire the overridable hooks and
 * then the external OnConnectListener. Status messages (100) are logged, and arg1 3 fires the
 * print callback. Network-discovery messages (103) are parsed and handed to findNetPrinterCallBack
 * for subclasses.
 */
package com.melterio.yugu.goretail.printer.bixolon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bixolon.labelprinter.BixolonLabelPrinter
import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.utils.BixolonDataAnalysisUtils
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * Bixolon 标签打印机基类
 */
abstract class AbstractBixolonPrinter{

    /**
     * Reading this before initPrinter has run throws UninitializedPropertyAccessException.
     */
    protected lateinit var printer : BixolonLabelPrinter

    /**
     * Mirrors the last 0 or 2 state message; isPrinterConnected does not read this field and asks
     * the library instead.
     */
    protected var isConnected = false

    private var connectListener: OnConnectListener? = null

    private var printCallBack: OnPrintCallBack?=null

    /**
     * The constructor without a looper binds to the looper of the thread that builds the object,
     * so every message below is handled on that thread; the lambda returns true so the message
     * counts as handled.
     */
    @SuppressLint("HandlerLeak")
    private val handler =
        Handler { msg ->
            when (msg.what) {
                // 打印机状态消息
                100 -> dispatchMessage(msg)
                // 101 and 102 only log whether a device object came with the message; no state
                // changes.
                101 -> if (msg.obj == null) {
                    LogUtils.dTag(TAG, "no bluetooth device set")
                } else {
                    LogUtils.dTag(TAG, "bluetooth device set")
                }
                102 ->  if (msg.obj == null) {
                    LogUtils.dTag(TAG, "no usb device set")
                } else {
                    LogUtils.dTag(TAG, "usb device set")
                }
                // 查找到的网络打印机
                103 ->{
                    // A null obj becomes "", which the empty check skips, so only non-empty text
                    // reaches the parser.
                    val str = msg.obj as String? ?: ""
                    if (!StringUtils.isNullOrEmpty(str)) {
                        // When the parser returns null, findNetPrinterCallBack is not called, but
                        // the raw text is still logged below.
                        val netPrinterData :Array<String>?=BixolonDataAnalysisUtils.handleFindNetData(str)
                        netPrinterData?.let {
                            findNetPrinterCallBack(it)
                        }
                    }
                    LogUtils.dTag(TAG, "netWork device set：$str")
                }
                107 -> LogUtils.dTag(
                    TAG,
                    "message device toast"
                )
                108 -> LogUtils.dTag(
                    TAG,
                    "device message log"
                )
                106 -> LogUtils.dTag(
                    TAG,
                    "device name - " + msg.data.getString("device_name")
                )
                // 连接状态变化：0 未连接，1 连接中，2 已连接
                105->{
                    // arg1 values other than 0, 1 and 2 are ignored; 1 only logs and does not
                    // touch isConnected.
                    when (msg.arg1) {
                        1 -> {LogUtils.dTag(TAG, "connect state...")}
                        2         -> {
                            // The flag is set before the hooks run, so overrides and listeners
                            // already see the new state.
                            isConnected = true
                            LogUtils.dTag(TAG, "connect state true")
                            onConnectSuccess()
                            connectListener?.onConnectSuccess()
                        }
                        0 ->{
                            isConnected = false
                            LogUtils.dTag(TAG, "connect state false")
                            onConnectFailure()
                            connectListener?.onConnectFailure()

                        }
                    }
                }
            }
            true
        }

    /**
     * Handles what 100 messages by their arg1 subtype.
     */
    private fun dispatchMessage(msg : Message){
        when (msg.arg1) {
            //Output String to Log
            2, 4, 5 -> {
                // Subtypes 2, 4 and 5 carry raw bytes, which are decoded as UTF-8 only to be
                // logged.
                LogUtils.d(TAG, String(msg.obj as ByteArray, Charsets.UTF_8))
            }
            //Interpret the response from the printer.
            1 -> {
                val buffer = msg.obj as ByteArray
                val sb = StringBuffer()
                // The first status byte is tested bit by bit, and each set bit adds its own line;
                // 0x00 gives only "Normal.".
                if (buffer[0].toInt() == 0x00) {
                    sb.append("Normal.\n")
                }
                // The byte is sign-extended by toInt, so masking with 0x7f.inv() (-128) yields
                // -128 exactly when the high bit is set; for example 0xC0 produces both "Paper
                // Empty." and "Cover open.".
                if (buffer[0].toInt() and 0x7f.inv() == -128) {
                    sb.append("Paper Empty.\n")
                }
                if (buffer[0].toInt() and 0x40 == 0x40) {
                    sb.append("Cover open.\n")
                }
                if (buffer[0].toInt() and 0x20 == 0x20) {
                    sb.append("Cutter jammed.\n")
                }
                if (buffer[0].toInt() and 0x10 == 0x10) {
                    sb.append("TPH(thermal head) overheat.\n")
                }
                if (buffer[0].toInt() and 0x08 == 0x08) {
                    sb.append("Gap detection error. (Auto-sensing failure)\n")
                }
                if (buffer[0].toInt() and 0x04 == 0x04) {
                    sb.append("Ribbon end error.\n")
                }
                // The second byte is examined only when the response is exactly two bytes long.
                if (buffer.size == 2) {
                    if (buffer[1].toInt() and 0x7f.inv() == -128) {
                        sb.append("On building label to be printed in image buffer.\n")
                    }
                    if (buffer[1].toInt() and 0x40 == 0x40) {
                        sb.append("On printing label in image buffer.\n")
                    }
                    if (buffer[1].toInt() and 0x20 == 0x20) {
                        sb.append("Issued label is paused in peeler unit.\n")
                    }
                }
                // Empty only when the first byte is non-zero but none of the tested bits is set,
                // for example 0x02, which is logged as "No error".
                if (sb.isEmpty()) {
                    sb.append("No error")
                }
                LogUtils.d(TAG, sb)
            }
            // 输出完成
            3                 -> {
                // The external callback runs before the subclass hook.
                LogUtils.d(TAG, "Output Complete")
                printCallBack?.onPrintSuccess()
                onPrintedSuccess()
            }
        }
    }

    /**
     * No-op by default; subclasses override it to receive parsed discovery results.
     */
    protected open fun findNetPrinterCallBack(netPrinterData :Array<String>){

    }

    abstract fun startConnectPrinter()

    protected fun initPrinter(){
        // Passes the shared handler and the caller's looper; Looper.myLooper() is null on a thread
        // that has no looper.
        printer =  BixolonLabelPrinter(context, getHandler(), Looper.myLooper())
    }

    /**
     * 获取handler
     */
    protected fun getHandler():Handler =handler

    /**
     * 打印成功
     */
    open  fun onPrintedSuccess(){}

    /**
     * 打印失败
     */
    open  fun onPrintedFailure(){}

    /**
     * 连接成功
     */
    open  fun onConnectSuccess(){}
    /**
     * 连接失败
     */
    open fun onConnectFailure(){}

    /**
     * 获取连接状态
     */
    fun isPrinterConnected(): Boolean {
        // Asks the library for its state rather than returning the isConnected field.
        return printer.isConnected
    }

    /**
     * 打印测试页
     */
    fun printTest(){

        // Each print wraps its drawing in a begin/end transaction pair around print.
        printer.beginTransactionPrint()

        printer.drawText("Test Print Success", 50, 80, 50, 1, 1, 0, 0,
            false, true, 67)
        printer.print(1, 1)
        printer.endTransactionPrint()
    }

    fun printBitMapByPath(path : String){
        printer.beginTransactionPrint()
        // Draws from a file path at a fixed x of 50, whereas printBitMap lets the caller choose x.
        printer.drawBitmap(path, 50, 0, 350, 10, true)
        printer.print(1, 1)
        printer.endTransactionPrint()
    }

    /**
     * 传入Bitmap
     */
    fun printBitMap(startPosition : Int,bitmap :Bitmap){
        printer.beginTransactionPrint()
        printer.drawBitmap(bitmap, startPosition, 0, 350, 10, true)
        printer.print(1, 1)
        printer.endTransactionPrint()
    }

    /**
     * Uses the application context, so the printer does not hold on to an activity.
     */
    protected val context: Context
        get() = MyApplication.context

    /**
     * 断开连接
     */
    fun disconnect(){
        printer.disconnect()
    }

    fun setOnConnectListener(connectListener: OnConnectListener?) {
        this.connectListener = connectListener
    }

    fun setOnPrintCallBack(printCallBack: OnPrintCallBack?){
        this.printCallBack =printCallBack
    }

    interface OnPrintCallBack{
        fun onPrintSuccess()
        fun onPrintFailure()
    }

    /**
     * 连接状态回调
     */
    interface OnConnectListener{
        /**
         * 连接成功
         */
        fun onConnectSuccess()

        /**
         * 连接失败
         */
        fun onConnectFailure()
    }


    companion object{

        private const val PRINT_SUCCESS = 0
        private const val PRINT_SUCCESS_3 = 3

        private const val INVALID = -1

        /**
         * Tag used by this class's handler logging.
         */
        const val TAG = "BaseBixolonPrinter"        //输出TAG

    }
}
