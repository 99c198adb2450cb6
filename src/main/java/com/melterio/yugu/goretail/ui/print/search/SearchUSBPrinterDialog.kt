/*
 * Lists attached USB printers. fetchData empties printerDeviceList and walks every USB device. It
 * adds each printer-class interface whose device already has permission, and requests permission
 * for the others. Each grant comes back through UsbBroadcastReceiver, and the listener appends
 * that device to both printerDeviceList and the adapter. Attach and detach events rerun the full
 * scan. The receiver's onDestroy runs after the fragment's own.
 */
package com.melterio.yugu.goretail.ui.print.search

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.printer.bixolon.UsbBroadcastReceiver

class SearchUSBPrinterDialog : BaseSearchPrinterDialog() {

    private val usbManager: UsbManager by lazy {
        mContext.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    private val usbBroadcastReceiver: UsbBroadcastReceiver by lazy {
       UsbBroadcastReceiver(mContext)
    }

    /**
     * Filled both by scans and by permission grants; each fetchData starts it over from empty.
     */
    private val printerDeviceList: MutableList<Tb_Printer> by lazy {
        mutableListOf()
    }


    /**
     * Clearing first keeps repeated scans, such as those triggered by attach or detach events,
     * from adding the same devices again.
     */
    override fun fetchData() {
        printerDeviceList.clear()
        val usbPrinterList = getUSBPrinterList()
        contentAdapter.setList(usbPrinterList)
    }

    private fun getUSBPrinterList() : MutableList<Tb_Printer>{
        val deviceList = usbManager.deviceList

        deviceList.forEach { entry ->
            val usbDevice = entry.value

            // Entries are added per matching interface, so a device with two printer-class
            // interfaces appears twice, and a device without permission gets two requests.
            for (i in 0 until usbDevice.interfaceCount) {
                val usbInterface = usbDevice.getInterface(i)

                if (usbInterface.interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
                    // Only devices the app may already open are listed now; the others show up
                    // only after onUsbPermission reports a grant.
                    if (usbManager.hasPermission(usbDevice)) {
                        printerDeviceList.add(Tb_Printer().apply {
                            name = usbDevice.productName
                            usbPath = usbDevice.deviceName
                            vendorId = usbDevice.vendorId
                            productId = usbDevice.productId
                            usbSerialNumber = usbDevice.serialNumber
                        })
                    } else {
                        // The grant result comes back as a broadcast with this action. From
                        // Android 12 a mutability flag must be given, so FLAG_MUTABLE is used
                        // there, letting the system add the device and result extras.
                        val permissionIntent = PendingIntent.getBroadcast(
                            mContext, 0, Intent("com.melterio.yugu.USB_PERMISSION").setPackage(mContext.packageName),
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.FLAG_MUTABLE
                            } else {
                                PendingIntent.FLAG_UPDATE_CURRENT
                            }
                        )
                        // Nothing is added here; the answer arrives as a broadcast with the action
                        // above and is handled in onUsbPermission.
                        usbManager.requestPermission(usbDevice, permissionIntent)
                    }
                }
            }
        }
        return printerDeviceList
    }

    override fun initEven() {
        super.initEven()
        usbBroadcastReceiver.setOnUsbReceiveListener(object : UsbBroadcastReceiver.OnUsbReceiveListener{
            override fun onUsbAttached(intent: Intent) {
                // Attach and detach both trigger a full rescan, which replaces the list contents.
                fetchData()
            }

            override fun onUsbDetached(intent: Intent) {
                fetchData()
            }

            override fun onUsbPermission(intent: Intent) {
                // If the device extra is missing, nothing is added, even when permission was
                // granted.
                val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    device?.apply {
                        Log.d("SearchUsbPrinterDialog", "${deviceName}已获取USB权限，即将打开")
                        val printer = Tb_Printer()
                        printer.name = device.productName
                        printer.usbPath = device.deviceName
                        printer.vendorId = device.vendorId
                        printer.productId = device.productId
                        printer.usbSerialNumber = device.serialNumber
                        // Adding to both printerDeviceList and the adapter keeps them in step
                        // until the next fetchData clears the list.
                        printerDeviceList.add(printer)
                        contentAdapter.addData(printer)
                    }
                } else {
                    Log.d("SearchUsbPrinterDialog", "USB权限已被拒绝，Permission denied for device" + device?.deviceName)

                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the USB receiver after the fragment's own teardown.
        usbBroadcastReceiver.onDestroy()
    }
}
