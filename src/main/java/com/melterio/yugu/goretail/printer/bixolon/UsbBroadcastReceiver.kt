/*
 * Each received broadcast is matched on its action and relayed to whichever listener was set last.
 * Broadcasts that arrive while no listener is set are dropped. Registration stays in place until
 * onDestroy, independent of the caller's lifecycle.
 */
package com.melterio.yugu.goretail.printer.bixolon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build

/**
 * Listens for USB devices being attached or detached and for the answer to a USB permission
 * request ("com.melterio.yugu.USB_PERMISSION", the action the app's permission PendingIntents
 * carry). It registers itself when created; onDestroy unregisters it.
 */
class UsbBroadcastReceiver(context: Context) : BroadcastReceiver() {

    interface OnUsbReceiveListener {
        fun onUsbAttached(intent: Intent)
        fun onUsbDetached(intent: Intent)
        /** The intent carries UsbManager.EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED. */
        fun onUsbPermission(intent: Intent)
    }

    /**
     * Using the application context keeps registration from holding on to the passed context. The
     * fallback covers an applicationContext that is null.
     */
    private val appContext: Context = context.applicationContext ?: context
    private var listener: OnUsbReceiveListener? = null
    private var registered = false

    init {
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            addAction(ACTION_USB_PERMISSION)
        }
        // From Android 13 a runtime receiver must declare whether it is exported. Not exported
        // keeps other apps from sending the custom permission action, while the system's USB
        // broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(this, filter)
        }
        registered = true
    }

    fun setOnUsbReceiveListener(listener: OnUsbReceiveListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> listener?.onUsbAttached(intent)
            UsbManager.ACTION_USB_DEVICE_DETACHED -> listener?.onUsbDetached(intent)
            ACTION_USB_PERMISSION -> listener?.onUsbPermission(intent)
        }
    }

    fun onDestroy() {
        listener = null
        // The flag makes a repeated onDestroy do nothing. The catch absorbs an unregister that
        // fails because the receiver is no longer registered.
        if (registered) {
            registered = false
            try {
                appContext.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                // already unregistered
            }
        }
    }

    private companion object {
        const val ACTION_USB_PERMISSION = "com.melterio.yugu.USB_PERMISSION"
    }
}
