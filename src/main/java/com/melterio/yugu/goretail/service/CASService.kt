/*
 * An Android Service that watches app-defined USB attach and detach broadcasts. For each device
 * that a usb-serial driver recognises, it asks for permission and then opens the driver's first
 * port at 9600 baud, 7 data bits, 1 stop bit, no parity. Received bytes are decoded as UTF-8 and
 * recorded in the debug log. Bound clients write strings to the port through CASServiceBinder. The
 * driver, port, connection and I/O manager are shared by the receivers and the binder, and only
 * one port is held at a time.
 */
package com.melterio.yugu.goretail.service

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets

class CASService : Service() {


    //usb串口通信管理类
    private var mSerialIoManager: SerialInputOutputManager? = null
    /**
     * closeSerialPort closes these objects but keeps the references, and initSerialPort overwrites
     * them on the next open.
     */
    private var mUsbDriver: UsbSerialDriver? = null
    private var mUsbPort: UsbSerialPort? = null
    private var musbDeviceConnection: UsbDeviceConnection? = null
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()


    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(USB_SERIALPORT_ATTCHED)
        filter.addAction(USB_SERIALPORT_DETACHED)
        // This receiver only gets broadcasts sent with these two custom action strings.
        registerReceiver(usbActionProc,filter)

        val permissionFilter= IntentFilter()
        permissionFilter.addAction(ACTION_USB_PERMISSION)
        registerReceiver(usbPermissionProc,permissionFilter)
        // The scan here picks up devices that were already plugged in before the service started.
        checkUsbDevice()
    }

    override fun onDestroy() {
        unregisterReceiver(usbActionProc)
        unregisterReceiver(usbPermissionProc)
        closeSerialPort()
        super.onDestroy()
    }

    /**
     * Each bind returns a new binder, but all binders write through this service's single port.
     */
    override fun onBind(intent: Intent): IBinder {

        return CASServiceBinder()
    }


    private val usbPermissionProc: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_USB_PERMISSION -> {
                    val usbManager = this@CASService.baseContext.getSystemService(USB_SERVICE) as UsbManager
                    // Every permitted device is opened in turn, and each open closes the one
                    // before it, so the last permitted device in the map is the one left open.
                    for (usbDevice in usbManager.deviceList.values) {
                        if (usbManager.hasPermission(usbDevice)) {
                            initSerialPort(usbManager, usbDevice)
                        }
                    }
                }
            }
        }
    }

    private val usbActionProc: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                USB_SERIALPORT_ATTCHED -> {
                    Log.d(TAG, "onReceive: USB 插入处理")
                    checkUsbDevice()
                }
                USB_SERIALPORT_DETACHED -> {
                    Log.d(TAG, "onReceive: USB 拔出处理")
                    // The port is closed whichever device was detached.
                    closeSerialPort()
                }
            }
        }

    }

    private fun closeSerialPort() {
        try {
            mUsbPort?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This still runs when port.close threw, because that IOException is caught above.
        musbDeviceConnection?.close()
        mSerialIoManager?.stop()
    }


    /**
     * 初始化串口
     */
    private fun initSerialPort(usbManager: UsbManager, device: UsbDevice) {
        Log.d(TAG, "CheckPermission: VID =" + device.vendorId + "  PID =" + device.productId)
        // The port held before is closed first, as only one is kept.
        closeSerialPort()
        mUsbDriver = UsbSerialProber.getDefaultProber().probeDevice(device)
        // Only the first port of the driver is used. With no driver the port stays null, and
        // neither the connection nor the port is opened.
        mUsbPort = if (mUsbDriver != null) mUsbDriver!!.ports[0] else null
        musbDeviceConnection = if (mUsbPort != null) usbManager.openDevice(device) else null
        try {
            mUsbPort?.open(musbDeviceConnection)
            // These values must match the connected device's serial settings, or the bytes read
            // will be garbled.
            mUsbPort?.setParameters(9600, UsbSerialPort.DATABITS_7, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
            // The write timeout is 2000 ms and applies to data queued through writeAsync.
            mSerialIoManager = SerialInputOutputManager(mUsbPort, mSerialPortEventListener)
                .also { it.setWriteTimeout(2000) }
            // start launches the background loop that delivers reads to mSerialPortEventListener
            // and flushes queued writes.
            mSerialIoManager?.start()
        } catch (e: IOException) {
            e.printStackTrace()
            closeSerialPort()
        }
    }

    /**
     * 检测插入设备
     *
     */
    private fun checkUsbDevice() {
        val usbManager = baseContext.getSystemService(USB_SERVICE) as UsbManager
        // Android 12 及以上创建 PendingIntent 需要指定可变性标志
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 with the same Intent means every scan reuses one PendingIntent, and the
        // user's answer comes back to usbPermissionProc.
        val pendingIntent = PendingIntent.getBroadcast(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) baseContext else MyApplication.context,
            0,
            Intent(ACTION_USB_PERMISSION),
            flags
        )
        val usbDeviceList: HashMap<String, UsbDevice> = usbManager.deviceList
        for (usbDevice in usbDeviceList.values) {
            Log.d(
                TAG,
                "CheckUsbDevice: VID =" + usbDevice.vendorId + "  PID =" + usbDevice.productId
            )
            // A device with no matching driver is passed over, and the scan goes on to the next.
            mUsbDriver = UsbSerialProber.getDefaultProber().probeDevice(usbDevice)
            if (mUsbDriver == null) {
                Log.d(TAG, "CheckUsbDevice:非法设备")
                continue
            }
            if (!usbManager.hasPermission(usbDevice)) {
                // The port is opened later, when the permission broadcast arrives.
                usbManager.requestPermission(usbDevice, pendingIntent)
            } else {
                initSerialPort(usbManager, usbDevice)
            }
        }
    }


    /**
     * 串口监听事件
     */
    private val mSerialPortEventListener: SerialInputOutputManager.Listener =  object: SerialInputOutputManager.Listener {
        override fun onRunError(e: Exception) {

        }

        // Called on the I/O manager's thread for each chunk read, and the text is only logged, not
        // passed on.
        override fun onNewData(data: ByteArray) {
            val content = String(
                data,
                Charsets.UTF_8
            ) //回调中返回byte[]格式数据 ，需要转成String ，当然也可进行其他格式数据类型的转换
            LogByDBUtil.recordByDebug(content)
        }
    }

    companion object {
        private const val TAG = "USB 插拔信息"

        /**
         * 广播意图：USB状态监测
         */
        private const val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"
        /**
         * These are app-defined actions, not the system USB attach and detach actions.
         */
        private const val USB_SERIALPORT_ATTCHED = "HR_USB_SERIALPORT_ATTCHED"
        private const val USB_SERIALPORT_DETACHED = "HR_USB_SERIALPORT_DETACHED"
    }


    /***
     * 供绑定方调用的Binder
     */
    inner class CASServiceBinder : Binder() {

        /***
         * 发送数据
         */
        fun sendData(data: String) {
            sendDataByStr(data)
        }

        fun onDataCallBack(data: String) {

        }


    }


    private fun sendDataByStr(data: String) {
        // Queues the string's UTF-8 bytes for the background loop, and does nothing when no I/O
        // manager has been created.
        mSerialIoManager?.writeAsync(data.toByteArray())
    }

}
