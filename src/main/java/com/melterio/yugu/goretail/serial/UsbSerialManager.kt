package com.melterio.yugu.goretail.serial

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Build
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import java.io.IOException

/**
 * USB 串口管理: owns one usb-serial driver's lifecycle. onInit probes the attached devices for
 * serial drivers; driverIsToMany picks one (subclasses choose among several); setDriver asks for
 * USB permission if needed, then opens the first port (9600 baud, 7 data bits, 1 stop bit, no
 * parity, as the scales use) and starts a SerialInputOutputManager whose bytes arrive in
 * onDataReceive. Attach, detach and permission broadcasts are followed until
 * destroyUsbBroadcastReceiver.
 */
open class UsbSerialManager {

    /** Vendor and product id of the wanted device; -1 means any. */
    protected var VID: Int = -1
    protected var PID: Int = -1

    private val usbManager: UsbManager by lazy {
        MyApplication.context.getSystemService(Context.USB_SERVICE) as UsbManager
    }
    private var driver: UsbSerialDriver? = null
    private var port: UsbSerialPort? = null
    private var connection: UsbDeviceConnection? = null
    private var ioManager: SerialInputOutputManager? = null
    private var receiverRegistered = false

    private val ioListener = object : SerialInputOutputManager.Listener {
        override fun onNewData(data: ByteArray) {
            onDataReceive(String(data, Charsets.US_ASCII))
        }

        override fun onRunError(e: Exception) {
            onErrorReceive(e)
        }
    }

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val device: UsbDevice? = intent?.getParcelableExtra(UsbManager.EXTRA_DEVICE)
            when (intent?.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    saveLog(TAG, "attached ${device?.vendorId}-${device?.productId}")
                    if (!isWorking()) onInit(VID, PID)
                }
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    saveLog(TAG, "detached ${device?.vendorId}-${device?.productId}")
                    if (device != null && device.deviceName == driver?.device?.deviceName) {
                        onDestroy()
                    }
                }
                ACTION_USB_SERIAL_PERMISSION -> {
                    // The grant extra may be missing, so the permission itself is checked.
                    val current = driver ?: return
                    val currentDevice = current.device
                    if (device == null || device.deviceName == currentDevice.deviceName) {
                        if (usbManager.hasPermission(currentDevice)) {
                            saveLog(TAG, "permission granted ${currentDevice.vendorId}-${currentDevice.productId}")
                            if (openPort(current)) {
                                onNeedPermission(false, currentDevice.vendorId, currentDevice.productId)
                            }
                        } else {
                            saveLog(TAG, "permission denied ${currentDevice.vendorId}-${currentDevice.productId}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks for the serial drivers of the attached devices and hands them to driverIsToMany.
     */
    open fun onInit(vID: Int, pID: Int) {
        VID = vID
        PID = pID
        registerUsbBroadcastReceiver()
        val prober = UsbSerialProber.getDefaultProber()
        val drivers = usbManager.deviceList.values.mapNotNull { prober.probeDevice(it) }
        saveLog(TAG, "onInit $vID-$pID drivers = ${drivers.size}")
        driverIsToMany(drivers)
    }

    /**
     * None: nothing to open. One: it is used. Several: the one with VID/PID, else the first.
     */
    open fun driverIsToMany(driverList: List<UsbSerialDriver>) {
        if (driverList.isEmpty()) {
            saveLog(TAG, "no usb serial driver")
            return
        }
        val chosen = driverList.firstOrNull {
            it.device.vendorId == VID && it.device.productId == PID
        } ?: driverList.first()
        setDriver(chosen)
    }

    /**
     * Uses this driver: opens it now if the app may use the device, else asks for permission
     * (onNeedPermission(true, …)) and opens it when the grant arrives (onNeedPermission(false, …)).
     */
    fun setDriver(driver: UsbSerialDriver) {
        this.driver = driver
        val device = driver.device
        VID = device.vendorId
        PID = device.productId
        if (usbManager.hasPermission(device)) {
            openPort(driver)
        } else {
            registerUsbBroadcastReceiver()
            val context = MyApplication.context
            val intent = Intent(ACTION_USB_SERIAL_PERMISSION).setPackage(context.packageName)
            // The system adds the device and the grant to this intent, so it must stay mutable.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, flags))
            saveLog(TAG, "request permission ${device.vendorId}-${device.productId}")
            onNeedPermission(true, device.vendorId, device.productId)
        }
    }

    private fun openPort(driver: UsbSerialDriver): Boolean {
        closePort()
        val device = driver.device
        val newConnection = usbManager.openDevice(device)
        if (newConnection == null) {
            saveLog(TAG, "openDevice failed ${device.vendorId}-${device.productId}")
            return false
        }
        val newPort = driver.ports.firstOrNull()
        if (newPort == null) {
            newConnection.close()
            saveLog(TAG, "no port ${device.vendorId}-${device.productId}")
            return false
        }
        return try {
            newPort.open(newConnection)
            newPort.setParameters(9600, UsbSerialPort.DATABITS_7, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
            connection = newConnection
            port = newPort
            ioManager = SerialInputOutputManager(newPort, ioListener).also {
                it.setWriteTimeout(2000)
                it.start()
            }
            saveLog(TAG, "port open ${device.vendorId}-${device.productId}")
            autoSendDataAfterOpen()
            true
        } catch (e: IOException) {
            saveLog(TAG, "open port failed ${e.message}")
            try {
                newPort.close()
            } catch (ignored: IOException) {
            }
            newConnection.close()
            false
        }
    }

    private fun closePort() {
        ioManager?.stop()
        ioManager = null
        try {
            port?.close()
        } catch (e: IOException) {
            saveLog(TAG, "close port failed ${e.message}")
        }
        port = null
        connection?.close()
        connection = null
    }

    /** Called after the port has opened, e.g. to ask the scale for its first reading. */
    open fun autoSendDataAfterOpen() {
    }

    /** Text the device sent (one read; a message may come in several pieces). */
    open fun onDataReceive(data: String) {
    }

    /** need: permission was requested (true) or has just been granted and the port is open (false). */
    open fun onNeedPermission(need: Boolean, vID: Int, pID: Int) {
    }

    /** The read/write loop failed; the port no longer works. */
    open fun onErrorReceive(e: Exception?) {
        saveLog(TAG, "onErrorReceive ${e?.message}")
    }

    /** Writes the text to the open port; false when no port is open. */
    fun sendData(data: String): Boolean {
        val manager = ioManager ?: return false
        if (port?.isOpen != true) return false
        manager.writeAsync(data.toByteArray(Charsets.US_ASCII))
        return true
    }

    /** True while a port is open and being read. */
    fun isWorking(): Boolean {
        return ioManager != null && port?.isOpen == true
    }

    /** True when a USB device of this vendor is attached. */
    fun isUsbDeviceConnected(vendorId: Int): Boolean {
        return usbManager.deviceList.values.any { it.vendorId == vendorId }
    }

    /** Closes the port; the chosen VID/PID stay for the next onInit. */
    open fun onDestroy() {
        closePort()
        driver = null
    }

    private fun registerUsbBroadcastReceiver() {
        if (receiverRegistered) return
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            addAction(ACTION_USB_SERIAL_PERMISSION)
        }
        val context = MyApplication.context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(usbReceiver, filter)
        }
        receiverRegistered = true
    }

    fun destroyUsbBroadcastReceiver() {
        if (!receiverRegistered) return
        receiverRegistered = false
        try {
            MyApplication.context.unregisterReceiver(usbReceiver)
        } catch (e: IllegalArgumentException) {
            // already unregistered
        }
    }

    protected fun saveLog(tag: String, content: String) {
        LogByDBUtil.recordByDebug(content, tag)
        PushLogToBackgroundUtils.putLog("NewWeight", tag, content)
    }

    private companion object {
        const val TAG = "UsbSerialManager"
        const val ACTION_USB_SERIAL_PERMISSION = "com.melterio.yugu.USB_SERIAL_PERMISSION"
    }
}
