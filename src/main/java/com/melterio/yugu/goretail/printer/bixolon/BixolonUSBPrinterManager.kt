/*
 * Connects to a USB printer chosen by vendor id from the system's attached devices. The matched
 * device is kept in bixolonDevivce only while an attempt is pending and is cleared on success or
 * failure.
 */
package com.melterio.yugu.goretail.printer.bixolon

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

class BixolonUSBPrinterManager(private val vID : Int = -1): AbstractBixolonPrinter()  {
   private var bixolonDevivce : UsbDevice? = null

    init {
        initPrinter()
    }

    private val usbManager by lazy {
        // Uses the context provided by the base class and is resolved on first use.
        context.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    override fun startConnectPrinter()
    {
       if(!isPrinterConnected()) connectAppointPrinter()
    }

    /**
     * 按 vendorId 查找并连接指定的 USB 打印机
     */
    private fun connectAppointPrinter()
    {
        val deviceList = usbManager.deviceList
        if (deviceList.isNotEmpty()) {
            // The first device whose vendorId equals vID is used; if no device is attached or none
            // matches, no connect is started.
            deviceList.values.find {
                it.vendorId == vID
            }?.let {
                bixolonDevivce = it
                printer.connect(it,it.deviceName)
            }
        }
    }

    override fun onConnectSuccess() {
        super.onConnectSuccess()
        bixolonDevivce = null
    }

    override fun onConnectFailure() {
        super.onConnectFailure()
        bixolonDevivce = null
    }

    companion object{
        private const val TAG = "BixolonLabelPrinterManager"
        private const val INVALID = -1
        const val DEFAULT_VID = 5380
    }

}
