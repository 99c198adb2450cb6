/*
 * Wraps a Bixolon label printer and turns the messages it posts to a main-thread Handler into log
 * lines and listener callbacks. setPrinter must run before isPrinterConnected or disconnect,
 * because mPrinter is lateinit and would throw if read unset. Connection-state messages (what 105)
 * reach the connect listener, and read messages (what 100) go to dispatchMessage, which decodes
 * status bytes and reports output completion to the print listener. Subclasses register these
 * listeners through the protected setters and override the empty timer and permission hooks.
 */
package com.melterio.yugu.goretail.print.bixolon

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bixolon.labelprinter.BixolonLabelPrinter
import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.utils.BixolonDataAnalysisUtils
import com.melterio.yugu.goretail.utils.StringUtils
import kotlin.text.Charsets

private const val TAG = "BaseBixolonPrinter"

open class BixolonManager {
    protected lateinit var mPrinter: BixolonLabelPrinter

    fun setPrinter(printer: BixolonLabelPrinter){
        mPrinter = printer
    }

    fun isPrinterConnected() = mPrinter.isConnected


    /**
     * Looked up from the application on every access, so it is never stale.
     */
    protected val context: Context get() = MyApplication.context


    fun disconnect(){
        mPrinter.disconnect()
        // stopTimer does nothing in this class; only a subclass override gives it effect.
        stopTimer()
    }

    /**
     * Bound to the main looper, so every branch and listener callback runs on the UI thread.
     * Unknown what values fall through without effect.
     */
    protected val handler = Handler(Looper.getMainLooper()){msg->
        when(msg.what){
            // read message
            100 -> {
                dispatchMessage(msg)
            }
            // bluetooth device set
            101 -> {
                if (msg.obj == null) LogUtils.dTag(TAG,"no bluetooth device set")
                else LogUtils.dTag(TAG,"bluetooth device set")
            }
            // usb device set
            102 -> {
                if (msg.obj == null) LogUtils.dTag(TAG,"no usb device set")
                else LogUtils.dTag(TAG,"usb device set")
            }
            // network device set
            103 -> {
                // A null obj becomes an empty string, so the network lookup is skipped and only
                // the log line runs.
                val address = msg.obj as String? ?: ""
                if(!StringUtils.isNullOrEmpty(address)){
                    BixolonDataAnalysisUtils.handleFindNetData(address)
                }
                LogUtils.dTag(TAG,"netWork device set：$address")
            }
            // connection state change
            105 -> {
                // arg1 0 reports failure, 1 (connecting) is only logged, and 2 reports success.
                // Any other value is ignored.
                when(msg.arg1){
                    0 -> {
                        LogUtils.dTag(TAG,"connect state false")
                        connectListener?.onConnectFail()
                    }
                    1 -> {
                        LogUtils.dTag(TAG,"connect state...")
                    }
                    2 -> {
                        LogUtils.dTag(TAG,"connect state true")
                        connectListener?.onConnectSuccess()
                    }
                }
            }
            // device name
            106 -> {
                LogUtils.dTag(TAG,"device name - ${msg.data.getString("device_name")}")
            }
            // toast
            107 -> {
                LogUtils.dTag(TAG,"message device toast")
            }
            // log
            108 -> {
                LogUtils.dTag(TAG,"device message log")
            }
        }
        // Returning true marks every message as handled, including ones no branch matched.
        true
    }

    private fun dispatchMessage(msg:Message){
        when (msg.arg1) {
            // printer status
            1 -> {
                val statusBuf = msg.obj as ByteArray
                val buffer = StringBuffer()

                // toInt sign-extends the byte, so a set top bit yields a negative Int.
                val status1 = statusBuf[0].toInt()

                if (status1 == 0x00) buffer.append("Normal.\n")
                // This tests bit 7 of the sign-extended value. For example, byte 0xC0 gives -64,
                // and -64 and -128 is -128, so both "Paper Empty" and "Cover open" are logged.
                // Byte 0x40 gives 64, and 64 and -128 is 0.
                if ((status1 and 0x7f.inv()) == -128) buffer.append("Paper Empty.\n")
                if ((status1 and 0x40) == 0x40) buffer.append("Cover open.\n")
                if ((status1 and 0x20) == 0x20) buffer.append("Cutter jammed.\n")
                if ((status1 and 0x10) == 0x10) buffer.append("TPH(thermal head) overheat.\n")
                if ((status1 and 0x08) == 0x08) buffer.append("Gap detection error. (Auto-sensing failure)\n")
                if ((status1 and 0x04) == 0x04) buffer.append("Ribbon end error.\n")

                // The second status byte is decoded only when the buffer has exactly two bytes.
                if (statusBuf.size == 2) {
                    val status2 = statusBuf[1].toInt()
                    if ((status2 and 0x7f.inv()) == -128) buffer.append("On building label to be printed in image buffer.\n")
                    if ((status2 and 0x40) == 0x40) buffer.append("On printing label in image buffer.\n")
                    if ((status2 and 0x20) == 0x20) buffer.append("Issued label is paused in peeler unit.\n")
                }

                // Reached only when status1 is nonzero but has only its low two bits set, and no
                // status2 bit matched. For example, a single byte 0x02 logs "No error" rather than
                // "Normal.".
                if (buffer.length == 0) buffer.append("No error")

                LogUtils.d(TAG, buffer)
            }

            // raw data read back from the printer
            2, 4, 5 -> {
                // For arg1 2, 4 and 5, the bytes are decoded as UTF-8 and only logged.
                val readBuf = msg.obj as ByteArray

                var readMessage: String? = null

                readMessage = String(readBuf, Charsets.UTF_8)

                LogUtils.d(TAG, readMessage)
            }

            // output complete
            3 -> {
                LogUtils.d(TAG, "Output Complete")
                // This is the only place printedListener is notified, and only with success.
                printedListener?.onPrintedSuccess()
            }
        }
    }

    open fun stopTimer(){}
    open fun markRequestingPermissionFinish(){}

    /**
     * Holds one listener at a time. A later set replaces the earlier one, and events arriving
     * before any set are dropped by the safe calls.
     */
    private var connectListener : OnConnectListener? = null
    protected fun setOnConnectListener(listener: OnConnectListener){connectListener = listener}
    interface OnConnectListener{
        fun onConnectSuccess()
        fun onConnectFail()
    }

    /**
     * Same single-slot rule as connectListener, unset until a subclass registers one.
     */
    private var printedListener : OnPrintedListener? = null
    protected fun setOnPrintedListener(listener: OnPrintedListener){printedListener = listener}
    interface OnPrintedListener{
        fun onPrintedSuccess()
        fun onPrintedFailure()
    }
}
