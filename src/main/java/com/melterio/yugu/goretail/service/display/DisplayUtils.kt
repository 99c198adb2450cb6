/*
 * A process-wide entry point that binds DisplayService only when MediaRouter reports a
 * presentation display, then forwards order, weight, welcome and pay-result updates to the
 * service's binder. isStart records whether a connection is live and gates every forwarding call,
 * so updates sent before onServiceConnected or after unbinding are dropped rather than queued.
 * canUnBind lets callers veto unbinding through markCantUnBind and markCanUnBind. The service owns
 * the dialog, and this object only holds the binder and the connection.
 */
package com.melterio.yugu.goretail.service.display

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaRouter
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.DataEntity5
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.home.cart.OrderSummaryItem
import java.util.concurrent.atomic.AtomicBoolean

object DisplayUtils {
    /**
     * This is set in onServiceConnected and cleared in unBindDisplayService. The cast holds
     * because the service runs in this process and returns its own Binder subclass.
     */
    private var displayServiceBinder: DisplayService.DisplayServiceBinder? = null
    private val isStart: AtomicBoolean by lazy { AtomicBoolean(false) }
    private val canUnBind: AtomicBoolean by lazy { AtomicBoolean(true) }
    private var payResultIsShowing: Boolean = false
    /**
     * One lazily created connection is reused so that unbindService receives the same instance
     * bindService registered.
     */
    private val displayConnection: ServiceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                displayServiceBinder = service as DisplayService.DisplayServiceBinder
                LogUtils.dTag("DisplayUtils", "connect")
                isStart.set(true)
            }

            /**
             * Only isStart is reset here. The binder reference stays until the next unbind or
             * connect.
             */
            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.dTag("DisplayUtils", "disConnect")
                isStart.set(false)
            }
        }
    }

    /**
     * 外接了显示器才绑定副屏服务
     */
    @JvmStatic
    fun bindDisplayService() {
        // isStart is not set here but later and asynchronously in onServiceConnected, so it only
        // turns true once the connection arrives.
        if (hasOtherDisplay() && !isStart.get()) {
            LogUtils.dTag("DisplayUtils", "bindDisplayService")
            MyApplication.context.bindService(
                Intent(MyApplication.context, DisplayService::class.java),
                displayConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    @JvmStatic
    fun unBindDisplayService() {
        // This needs a display still present, no veto and a live connection. isStart is cleared
        // before unbindService so forwarding calls stop at once.
        if (hasOtherDisplay() && canUnBind.get() && isStart.get()) {
            isStart.set(false)
            LogUtils.dTag("DisplayUtils", "unBindDisplayService")
            MyApplication.context.unbindService(displayConnection)
            displayServiceBinder = null
        }
    }

    @JvmStatic
    fun hasOtherDisplay(): Boolean {
        val mediaRouter =
            MyApplication.context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        // A secondary screen is recognised only when the selected live-video route has a
        // presentation display. A null route or a null display means there is none.
        val route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO)
        return route != null && route.presentationDisplay != null
    }

    @JvmStatic
    fun updateCreateOrderDisplayInfo(dataEntity5: DataEntity5<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, OrderSummaryItem, Boolean>) {
        // This is the same gate the methods below use. It is false before connection and after
        // unbind, and in either case the update is dropped.
        if (isStart.get()) {
            displayServiceBinder?.updateData(dataEntity5)
        }
    }

    @JvmStatic
    fun updateWeightDataDisplay(weight: String, unit: String) {
        if (isStart.get()) {
            displayServiceBinder?.updateWeight(weight, unit)
        }
    }

    @JvmStatic
    fun hideWeightDataDisplay() {
        if (isStart.get()) {
            displayServiceBinder?.hideWeight()
        }
    }

    @JvmStatic
    fun showWelcomeDisplay() {
        if (isStart.get()) {
            displayServiceBinder?.showWelcomeView()
        }
    }

    @JvmStatic
    fun updateDisplayWelcomeInfo() {
        if (isStart.get()) {
            displayServiceBinder?.updateWelcomeInfo()
        }
    }

    @JvmStatic
    fun showPaySuccessResult(paySuccessEvent: PaySuccessEvent) {
        if (isStart.get()) {
            // The local mark is recorded before forwarding. The service keeps its own
            // payResultShowing flag, and that flag is what blocks the welcome view.
            markShowingPayResult()
            displayServiceBinder?.showPaySuccessResult(paySuccessEvent)
        }
    }

    @JvmStatic
    fun hidePayResult() {
        if (isStart.get()) {
            markDismissPayResult()
            displayServiceBinder?.hidePayResult()
        }
    }

    @JvmStatic
    fun updateDisplayOrderTypeState() {
        if (isStart.get()) {
            displayServiceBinder?.updateOrderTypeEnableState()
        }
    }

    @JvmStatic
    fun markCantUnBind() {
        // While this is false, unBindDisplayService does nothing, which keeps the secondary screen
        // bound until markCanUnBind is called.
        canUnBind.set(false)
    }

    @JvmStatic
    fun markCanUnBind() {
        canUnBind.set(true)
    }

    private fun markShowingPayResult() {
        payResultIsShowing = true
    }

    private fun markDismissPayResult() {
        payResultIsShowing = false
    }


}
