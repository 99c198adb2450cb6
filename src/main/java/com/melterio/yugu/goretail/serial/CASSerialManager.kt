/*
 * Parses weight and barcode frames from a USB serial scale and forwards them to one registered
 * listener. Incoming chunks are stripped of line breaks and spaces and collected in a shared
 * buffer until a frame is complete; GlobalValueManager.getScaleBrand() picks the parser on every
 * chunk and also the command sent after the port opens. Each handled or rejected frame ends with
 * clear(), which also pushes an empty buffer to the listener. Driver choice, permission and error
 * events from UsbSerialManager are passed on, and a receive error tears the connection down and
 * re-runs onInit with the same IDs after 500 ms.
 */
package com.melterio.yugu.goretail.serial

import com.blankj.utilcode.util.ToastUtils
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *Desc: cas 串口管理器

 */
class CASSerialManager : UsbSerialManager() {
    /**
     * True between a completed onInit and the next onDestroy; isInitialized() reports it.
     */
    private var isInit: Boolean = false

    /**
     * STATUS_OK is the status the non-"1" brand parser reports for every frame it handles, and
     * STATUS_INVALID matches the "-1" the brand "1" parser reports when no status is read; the S08
     * prefixes mark barcode frames that are reported with unit "scale_barcode".
     */
    companion object {
        const val TAG = "CASSerialManager"
        const val S14 = "S14"
        const val LB = "LB"
        const val KG = "KG"
        const val STATUS_OK = "00"
        const val STATUS_UNDER_CAPACITY = "01"
        const val STATUS_OVER_CAPACITY = "02"
        const val STATUS_MOTION = "10"
        const val STATUS_SCALE_AT_ZERO = "20"
        const val STATUS_INVALID = "-1"
        const val S08A = "S08A"
        const val S08FF = "S08FF"
        const val S08F = "S08F"
        const val S08B3 = "S08B3"
        const val S08E = "S08E"
    }

    /**
     * Holds partial frames across onDataReceive calls, because serial chunks can split a frame; it
     * is reset after a frame is handled, a status toast is shown, or the content cannot be parsed.
     */
    private var receiveResult: StringBuilder = StringBuilder()

    /**
     * Feeds one frame split into three chunks; with a brand other than "1" the buffer becomes
     * "S14400445" and the listener gets "00.445", "KG", "00".
     */
    fun test() {
        //S141420.20
        //S14313500
        //S14400445
        val approachingSignals = arrayOf("S14", "4", "00445 ")
        for (i in 0..2) onDataReceive(approachingSignals[i])
    }

    /**
     * The chunks join into "S08A123456789012", 16 characters, so the S08A branch reports
     * "123456789012" as a barcode.
     */
    fun testScannerByDataLogic() {
        val approachingSignals = arrayOf("S08", "A", "123456789012 ")
        for (i in 0..2) onDataReceive(approachingSignals[i])
    }

    override fun onDataReceive(data: String) {
        //S14#410.31{60}
        //scaleBrand 为 "1" 时按 重量+单位+状态 解析
        if (GlobalValueManager.getScaleBrand() == "1") {
            // Brand "1" parser: weight, two-letter unit and two-digit status, found by locating
            // the unit text.
            val format = data.replace('\n', ' ').replace('\r', ' ').replace(" ", "")
            receiveResult.append(format.trim())
            casSerialListener?.onNotChangeDataCallBack(receiveResult.toString())

            // The frame is handled as soon as the buffer holds 10 characters, and the buffer is
            // cleared afterwards whether or not a unit was found.
            if (receiveResult.length >= 10) {
                saveLog(
                    TAG,
                    "brand = ${GlobalValueManager.getScaleBrand()} | receiveResult = $receiveResult"
                )
                var unitType = KG
                var unitTypeIndex: Int = -1
                if (receiveResult.contains("KG", true)) {
                    unitTypeIndex = receiveResult.indexOf(KG, ignoreCase = true)
                }
                // When both units appear, the LB position wins because it is checked last.
                if (receiveResult.contains("LB", true)) {
                    unitTypeIndex = receiveResult.indexOf(LB, ignoreCase = true)
                    unitType = LB
                }
                var result: String = "-1"
                var weightValue: String = "0"
                //数据是否解析出来
                if (unitTypeIndex >= 6) {
                    // The weight is the six characters before the unit; for "010.31KG00" the unit
                    // index is 6, giving "010.31", unit "KG", and since length - 1 = 9 lies in
                    // 9..10, status "00".
                    weightValue =
                        receiveResult.substring(unitTypeIndex - 6, unitTypeIndex)
                    unitType = receiveResult.substring(unitTypeIndex, unitTypeIndex + 2)
                    //只有单位后已收到完整的两位status才能拿到status
                    if (receiveResult.length - 1 in (unitTypeIndex + 3)..(unitTypeIndex + 2 + 2)) {
                        result = receiveResult.substring(
                            unitTypeIndex + 2,
                            (unitTypeIndex + 2 + 2)
                        )
                    }
                }
                // With no unit at index 6 or later this sends "0", "KG", "-1".
                casSerialListener?.onDataReceiveListener(weightValue, unitType, result)
                clear()
            }
        } else {
            // Other brands: frames are recognised by their header prefix and each header has its
            // own minimum length.
            val format = data.replace('\n', ' ').replace('\r', ' ').replace(" ", "")
            val scaleBrand = GlobalValueManager.getScaleBrand()
            receiveResult.append(format.trim())
            casSerialListener?.onNotChangeDataCallBack(receiveResult.toString())
            //处理新的电子秤
            if (receiveResult.toString().startsWith(S14)) {
                //S14004.29CxK
                //S14200445Gx
                //S14400445Gx
                //S14313500G
                if (receiveResult.length >= 4) {
                    // The character after "S14" is the status digit. Digits other than 1 to 5
                    // clear the buffer.
                    val statusStr = receiveResult.substring(3, 4)
                    // Status "4" waits for more chunks until nine characters are buffered; all
                    // other status digits clear at once.
                    when (statusStr) {
                        "3" -> { //稳定值--零点
                            ToastUtils.showShort("Stable Zero Weight")
                            clear()
                        }

                        "4" -> {
                            //点重有值
                            if (receiveResult.length >= 9) {
                                // This local name refers to the same builder as the field, so the
                                // log shows the whole buffered frame.
                                val receiveResult = receiveResult
                                val currentTime = MyTimeUtils.getNowTimeString()
                                saveLog(
                                    TAG,
                                    "brand = $scaleBrand | receiveResult = $receiveResult | time = $currentTime"
                                )
                                val unitValue = "KG"
                                // Characters 4-5 and 6-8 are joined with a dot: "S14400445" gives
                                // "00.445".
                                val leading =
                                    "${this.receiveResult.substring(4, 6)}.${
                                        this.receiveResult.substring(
                                            6,
                                            9
                                        )
                                    }"
                                //Status OK
                                val statusKey = STATUS_OK
                                casSerialListener?.onDataReceiveListener(
                                    leading,
                                    unitValue, statusKey
                                )
                                clear()
                            }
                        }

                        "1" -> {
                            //Scale Not Ready
                            ToastUtils.showShort("Scale Not Ready")
                            clear()
                        }

                        "2" -> {
                            //Scale Unstable
                            ToastUtils.showShort("Scale Unstable")
                            clear()
                        }

                        "5" -> {
                            //Scale Under Zero
                            ToastUtils.showShort("Scale Under Zero")
                            clear()
                        }

                        else -> clear()
                    }
                }
            } else if (receiveResult.toString().startsWith(S08A) && receiveResult.length >= 16) {
                // S08A frames are reported once 16 characters are buffered; everything after the
                // four-character header becomes the barcode, so longer buffers pass through whole.
                val receiveResult = receiveResult
                val currentTime = MyTimeUtils.getNowTimeString()
                saveLog(
                    TAG,
                    "brand = $scaleBrand | receiveResult = $receiveResult | time = $currentTime"
                )
                val serialNo = this.receiveResult.substring(4, this.receiveResult.length)
                val unitValue = "scale_barcode"
                //Status OK
                val statusKey = STATUS_OK
                casSerialListener?.onDataReceiveListener(
                    serialNo,
                    unitValue, statusKey
                )
                clear()
            } else if (receiveResult.toString().startsWith(S08F) && !receiveResult.toString().startsWith(S08FF) && receiveResult.length >= 17) {
                val receiveResult = receiveResult
                val currentTime = MyTimeUtils.getNowTimeString()
                saveLog(
                    TAG,
                    "brand = $scaleBrand | receiveResult = $receiveResult | time = $currentTime"
                )
                val serialNo = this.receiveResult.substring(4, this.receiveResult.length)
                val unitValue = "scale_barcode"
                //Status OK
                val statusKey = STATUS_OK
                casSerialListener?.onDataReceiveListener(
                    serialNo,
                    unitValue, statusKey
                )
                clear()
            } else if (receiveResult.toString().startsWith(S08E) && receiveResult.length >= 10) {
                val receiveResult = receiveResult
                val currentTime = MyTimeUtils.getNowTimeString()
                saveLog(
                    TAG,
                    "brand = $scaleBrand | receiveResult = $receiveResult | time = $currentTime"
                )
                val serialNo = this.receiveResult.substring(4, this.receiveResult.length)
                val unitValue = "scale_barcode"
                //Status OK
                val statusKey = STATUS_OK
                casSerialListener?.onDataReceiveListener(
                    serialNo,
                    unitValue, statusKey
                )
                clear()
            } else if (receiveResult.toString().startsWith(S08FF) && receiveResult.length >= 12) {
                val receiveResult = receiveResult
                val currentTime = MyTimeUtils.getNowTimeString()
                saveLog(
                    TAG,
                    "brand = $scaleBrand | receiveResult = $receiveResult | time = $currentTime"
                )
                val serialNo = this.receiveResult.substring(5, this.receiveResult.length)
                val unitValue = "scale_barcode"
                //Status OK
                val statusKey = STATUS_OK
                casSerialListener?.onDataReceiveListener(
                    serialNo,
                    unitValue, statusKey
                )
                clear()
            } else if (listOf(S14, S08A, S08F, S08E).none {
                    receiveResult.toString().startsWith(it) || it.startsWith(receiveResult.toString())
                }) {
                clear()
            }
        }
    }

    /**
     * Replaces the builder instead of emptying it and then sends the empty text, so the listener's
     * view of the buffer is reset too.
     */
    fun clear() {
        this.receiveResult = StringBuilder()
        casSerialListener?.onNotChangeDataCallBack(receiveResult.toString())
    }

    /**
     * onNotChangeDataCallBack receives the whole buffer after every chunk and an empty string
     * after every clear; onDataReceiveListener gets either a weight with its unit and status or a
     * barcode in the weight argument with unit "scale_barcode".
     */
    interface CASSerialListener {
        fun onDriverToManyCallBack(driverList: List<UsbSerialDriver>)
        fun onNeedPermissionCallBack(need: Boolean, vID: Int, pID: Int)
        fun onErrorReceiveCallBack(code: String)
        fun onNotChangeDataCallBack(data: String?)
        fun onDataReceiveListener(weight: String, unit: String, status: String)
    }

    /**
     * Single listener; every callback is skipped while it is null.
     */
    private var casSerialListener: CASSerialListener? = null

    /**
     * 多个驱动时按已保存的 VID/PID 过滤，找不到则交给监听者选择
     */
    override fun driverIsToMany(driverList: List<UsbSerialDriver>) {
        saveLog(TAG, "driverList = ${driverList.size}")
        // With one driver or none, the superclass decides.
        if (driverList.size > 1) {
            LogByDBUtil.record("driverList.size > 1", "UsbSerialManager")
            // -1 in either saved ID means no stored device, so the listener is asked to choose.
            if (VID != -1 && PID != -1) {
                // The first driver whose vendor and product IDs both match the saved pair is
                // opened; without a match the listener chooses from the full list.
                val filter = driverList.firstOrNull {
                    val device = it.device
                    saveLog(
                        TAG,
                        "driverIsToMany device.vid =  ${device.vendorId} | device.pID = ${device.productId} | vID = $VID | pID = $PID"
                    )
                    device.vendorId == VID && device.productId == PID
                }
                if (filter != null) {
                    saveLog(TAG, "filter = $filter")
                } else {
                    saveLog(TAG, "filter is null")
                }
                if (filter != null) {
                    setDriver(filter)
                } else {
                    casSerialListener?.onDriverToManyCallBack(driverList)
                }
            } else {
                casSerialListener?.onDriverToManyCallBack(driverList)
            }
        } else {
            LogByDBUtil.record("CASSerialManager.driverIsToMany", "UsbSerialManager")
            super.driverIsToMany(driverList)
        }
    }

    override fun onNeedPermission(need: Boolean, vID: Int, pID: Int) {
        casSerialListener?.onNeedPermissionCallBack(need, vID, pID)
    }

    /**
     * The error text is logged and sent to the listener before the connection is torn down.
     */
    override fun onErrorReceive(e: Exception?) {
        super.onErrorReceive(e)
        val message = StringUtils.getNotNullValueWithWhippletree(e?.message)
        LogByDBUtil.record("error Receive：${message}", TAG)
        casSerialListener?.onErrorReceiveCallBack(message)
        // onDestroy clears the buffer and marks the manager uninitialised; the coroutine below
        // re-runs onInit on the main thread after a 500 ms pause with the same VID and PID, which
        // sets the flag again.
        onDestroy()
        thisScope.launch {
            withContext(Dispatchers.IO) {
                delay(500)
                withContext(Dispatchers.Main) {
                    onInit(VID, PID)
                }
            }
        }
    }

    /**
     * IO-dispatched scope used only for the reconnect delay after a receive error.
     */
    private val thisScope = CoroutineScope(Dispatchers.IO)

    /**
     * The flag is set only after the superclass initialisation returns.
     */
    override fun onInit(vID: Int, pID: Int) {
        super.onInit(vID, pID)
        markInit()
    }

    /**
     * Uses the same brand test as onDataReceive: brand "1" is sent "W\r", every other brand
     * "S14\r".
     */
    override fun autoSendDataAfterOpen() {
        super.autoSendDataAfterOpen()
        if (GlobalValueManager.getScaleBrand() == "1") {
            saveLog(
                TAG, "autoSendDataAfterOpen W\r ScaleBrand = ${GlobalValueManager.getScaleBrand()}"
            )
            sendData("W\r")
        } else {
            saveLog(
                TAG, "autoSendDataAfterOpen S14\r ScaleBrand = ${GlobalValueManager.getScaleBrand()}"
            )
            sendData("S14\r")
        }
    }

    /**
     * The buffer is cleared before the superclass shuts down, so a later onInit starts with an
     * empty frame.
     */
    override fun onDestroy() {
        clear()
        super.onDestroy()
        markDestroy()
    }

    /**
     * Returns the current VID and PID held by the superclass.
     */
    fun getIDPair(): Pair<Int, Int> {
        return Pair(VID, PID)
    }

    private fun markDestroy() {
        isInit = false
    }

    private fun markInit() {
        isInit = true
    }

    fun isInitialized(): Boolean {
        return isInit
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setOnCasSerialListener(listener: CASSerialListener?) {
        this.casSerialListener = listener
    }
}
