/*
 * An Android bound service that drives a customer-facing secondary screen. On creation it logs
 * every display the DisplayManager reports and, when more than one exists, shows a SubScreenDialog
 * on the last one. Callers reach it through DisplayServiceBinder, whose methods forward to private
 * helpers that act only while the dialog is showing. The payResultShowing flag is set and cleared
 * by the pay-result pair and stops the welcome view from replacing a pay result. Unbinding,
 * stopping or destroying the service dismisses and drops the dialog.
 */
package com.melterio.yugu.goretail.service.display

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Binder
import android.os.IBinder
import android.view.Display
import com.melterio.yugu.goretail.entity.DataEntity5
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.display.v2.apply.SubScreenDialog
import com.melterio.yugu.goretail.ui.home.cart.OrderSummaryItem
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils

class DisplayService : Service() {

    /**
     * This is null until onCreate finds a second display and again after unBindDisplay. Every
     * helper checks isShowing through a safe call, so a missing dialog turns each update into a
     * no-op.
     */
    private var subScreenDialog: SubScreenDialog? = null
    private var payResultShowing : Boolean = false

    override fun onBind(intent: Intent?): IBinder {
        // A fresh binder is returned for each bind. Because it is an inner class, it calls
        // straight into this service instance.
        return DisplayServiceBinder()
    }

    override fun stopService(name: Intent?): Boolean {
        unBindDisplay()
        return super.stopService(name)
    }

    override fun onDestroy() {
        unBindDisplay()
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        unBindDisplay()
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.run {
            val allDisplays: Array<Display> = this.displays
            allDisplays.forEachIndexed { i, it ->
                PushLogToBackgroundUtils.putLog("SubScreen", "DisplayService", "displays($i)信息 name = ${it.name} - id = ${it.displayId} - flags = ${it.flags} - state = ${it.state} - mode = ${it.mode}")
            }
            if (allDisplays.size > 1) {
                PushLogToBackgroundUtils.putLog("DisplayError", "SubScreenDialog", "mDisplayManager.displays 大于1 有副屏")
                // With displays [0, 3], index size - 1 = 1 selects display 3, and a single display
                // leaves the field null. this@DisplayService is needed because inside run the
                // receiver is the DisplayManager.
                subScreenDialog = SubScreenDialog(this@DisplayService, allDisplays[allDisplays.size - 1]).apply {
                    show()
                }
            }
        }
    }


    private fun unBindDisplay() {
        // After the first call the field is null, so later calls from the other lifecycle paths
        // skip the dismiss.
        subScreenDialog?.dismiss()
        subScreenDialog = null
    }

    private fun showWelcomeDisplay() {
        // This is skipped while a pay result is on screen, so the result stays until
        // hidePaySuccessInfo clears the flag.
        if (subScreenDialog?.isShowing == true && !payResultShowing) {
            subScreenDialog?.hideWeightDataView()
            subScreenDialog?.showWelcomeView()
        }
    }

    private fun updateInfo(dataEntity5: DataEntity5<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, OrderSummaryItem, Boolean>) {
        if (subScreenDialog?.isShowing == true) {
            // When data5 is false, the weight panel is hidden before the order view refreshes.
            // When it is true, any weight view that is showing is left as it is.
            if (!dataEntity5.data5) {
                subScreenDialog?.hideWeightDataView()
            }
            subScreenDialog?.notifyOrderDataView(dataEntity5)
        }
    }

    private fun updateWeightInfo(weight: String, unit: String) {
        if (subScreenDialog?.isShowing == true) {
            subScreenDialog?.notifyWeightDataView(weight, unit)
        }
    }

    private fun hideWeightInfo() {
        if (subScreenDialog?.isShowing == true) {
            subScreenDialog?.hideWeightDataView()
        }
    }


    private fun updateWelcomeData() {
        if (subScreenDialog?.isShowing == true) {
            subScreenDialog?.notifyScreenSetData()
        }
    }

    private fun updateOrderTypeVisibility() {
        if (subScreenDialog?.isShowing == true) {
            subScreenDialog?.notifyOrderTypeVisibility()
        }
    }

    private fun showPaySuccessInfo(paySuccessEvent: PaySuccessEvent) {
        if (subScreenDialog?.isShowing == true) {
            // The flag is set only while the dialog is showing, so a pay event with no dialog
            // leaves showWelcomeDisplay unblocked.
            payResultShowing = true
            subScreenDialog?.notifyPaySuccessDataView(paySuccessEvent)
        }
    }

    private fun hidePaySuccessInfo() {
        if (subScreenDialog?.isShowing == true) {
            // The flag is cleared only here and only while the dialog is showing.
            payResultShowing = false
            subScreenDialog?.hidePayResultView()
        }
    }

    /**
     * Each method is a plain pass-through. The showing and pay-result guards live in the private
     * helpers, not here.
     */
    inner class DisplayServiceBinder : Binder() {
        fun updateData(dataEntity5: DataEntity5<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, OrderSummaryItem, Boolean>) {
            updateInfo(dataEntity5)
        }

        fun updateWelcomeInfo() {
            updateWelcomeData()
        }

        fun showPaySuccessResult(paySuccessEvent: PaySuccessEvent) {
            showPaySuccessInfo(paySuccessEvent)
        }

        fun hidePayResult() {
            hidePaySuccessInfo()
        }

        fun updateOrderTypeEnableState() {
            updateOrderTypeVisibility()
        }

        fun showWelcomeView() {
            showWelcomeDisplay()
        }

        fun updateWeight(weight : String, unit : String) {
            updateWeightInfo(weight, unit)
        }

        fun hideWeight() {
            hideWeightInfo()
        }
    }


}
