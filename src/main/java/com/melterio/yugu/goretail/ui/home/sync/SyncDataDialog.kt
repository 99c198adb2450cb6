/*
 * Shows a small centered dialog of sync actions that pull restaurant data through
 * SyncRestaurantDataUtil: a full zip sync, two item syncs, store settings and the floor-plan
 * canvas. The zip and item syncs first call initSyncUtilData. That call opens a ProgressDialog,
 * arms a watchdog timer and registers one progress listener on SyncRestaurantDataUtil, replacing
 * any listener set before. Store settings and canvas use the base loading dialog instead; canvas
 * results go through the shared updateCanvasCallBack and follow-up confirm dialogs. When a sync
 * completes, the owner hears of it only through the lambda given to setOnSyncCallBack, so that
 * lambda must be set before completion to be called.
 */
package com.melterio.yugu.goretail.ui.home.sync

import android.view.Gravity
import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogSyncDataBinding
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.print.provide.DailySummaryDrawDataProvide
import com.melterio.yugu.goretail.service.sync.SimpleDownLoadCallBack
import com.melterio.yugu.goretail.service.sync.SyncRestaurantApiDataService
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.ProgressDialog
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.calculate.TaxRateHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xui.utils.DensityUtils
import com.zhouyou.http.exception.ApiException
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncDataDialog : BaseViewBindingDialogFragment<DialogSyncDataBinding>() {
    override fun initView() {
        super.initView()
        // The canvas button appears only when floor plans are enabled, and its label carries the
        // stored canvas version with a "v" prefix, so version 12 is shown as "v12".
        if (GlobalValueManager.isFloorPlanEnable()) {
            viewBinding.tvSyncCanvas.visibility = View.VISIBLE
            viewBinding.tvSyncCanvas.text =
                getString(R.string.update_floor_plan_x, "v" + MyMMKVUtils.getCanvasVersion().toString())
        } else {
            viewBinding.tvSyncCanvas.visibility = View.GONE
        }
    }

    private fun onDebugSyncClick(view: View) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val debugData =
                    SyncRestaurantApiDataService().getCashierSettingDeBug(GlobalValueManager.restaurantID)

            }
        }

    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvSyncAll.setOnClickListener {
            startSyncData()
        }
        viewBinding.tvSyncItem.setOnClickListener {
            startSyncItems()
        }
        viewBinding.tvSyncStoreData.setOnClickListener {
            startSyncStoreInfo()
        }
        viewBinding.ctbHeader.setOnCloseListener {
            dismiss()
        }
        viewBinding.tvSyncCanvas.setOnClickListener {
            startSyncCanvas()
        }
        viewBinding.tvSyncFoodQuick.setOnClickListener {
            startSyncItemsQuickly()
        }
    }

    /**
     * Downloads the whole restaurant data set as a zip. Progress, errors and completion arrive
     * only through the listener that initSyncUtilData registers, so that call has to come first.
     */
    private fun startSyncData() {
        initSyncUtilData()
        SyncRestaurantDataUtil.getRestaurantDataByZip(GlobalValueManager.restaurantID)

    }

    /**
     * Uses the same progress listener as the full sync. The lambda handed to syncItems posts
     * refresh events for the self menu, menu sections and categories, so open screens reload the
     * items.
     */
    private fun startSyncItems() {
        initSyncUtilData()
        SyncRestaurantDataUtil.syncItems(GlobalValueManager.restaurantID) {
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SELF_MENU)
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_MENU_SECTION)
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_CATEGORIES)
        }
    }

    /**
     * Follows the same flow as startSyncItems but goes through syncItemsQuickly, and posts the
     * same three refresh events.
     */
    private fun startSyncItemsQuickly() {
        initSyncUtilData()
        SyncRestaurantDataUtil.syncItemsQuickly(GlobalValueManager.restaurantID) {
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SELF_MENU)
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_MENU_SECTION)
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_CATEGORIES)
        }
    }

    /**
     * Uses the loading dialog instead of the progress listener. The lambda refreshes
     * GlobalValueManager and the tax rate helper, then hides the loading dialog and closes this
     * dialog.
     */
    private fun startSyncStoreInfo() {
        showLoadingDialog()
        SyncRestaurantDataUtil.getCashierSetting(GlobalValueManager.restaurantID, {
            GlobalValueManager.notifyData()
            TaxRateHelper.getInstance().notifyTaxRateData()

            dismissLoadingDialog()
            this.dismiss()
        })
    }

    /**
     * Created lazily and reused, so the settings request in startSyncCanvas and the later canvas
     * download both report to this one object. Either outcome hides the loading dialog and closes
     * this dialog, with the view work posted to the UI thread.
     */
    private val updateCanvasCallBack by lazy {
        object : OnServiceResponseCallBack<String>() {
            override fun onSuccess(response: String?) {
                requireActivity().runOnUiThread {
                    dismissLoadingDialog()
                    this@SyncDataDialog.dismiss()
                }
            }

            /**
             * On failure, this dialog is dismissed first and the numeric error code and message
             * are then shown in a toast.
             */
            override fun onErrorResponse(e: NetErrorException) {
                super.onErrorResponse(e)
                requireActivity().runOnUiThread {
                    dismissLoadingDialog()
                    this@SyncDataDialog.dismiss()
                    showToast(e.code.toString(), e.message)
                }
            }
        }
    }


    /**
     * Fetches cashier settings first and refreshes globals and tax rates, as startSyncStoreInfo
     * does. It passes updateCanvasCallBack along, and the trailing lambda receives the canvas
     * version check.
     */
    private fun startSyncCanvas() {
        showLoadingDialog()
        SyncRestaurantDataUtil.getCashierSetting(
            GlobalValueManager.restaurantID,
            {
                GlobalValueManager.notifyData()
                TaxRateHelper.getInstance().notifyTaxRateData()
            },
            updateCanvasCallBack,
        ) {
            // data1 decides whether a new canvas is offered. data2 and data3 are repacked into a
            // DataEntity2 whose first field is shown as the version. The loading dialog stays
            // visible behind the confirm dialogs.
            requireActivity().runOnUiThread {
                if (it.data1) {
                    showUpdateCanvasDialogTipsDialog(
                        DataEntity2(it.data2, it.data3)
                    )
                } else {
                    showNotUpdateCanvasDialog()

                }
            }
        }

    }


    /**
     * Confirming downloads the canvas zip with both values of the offered version and reports
     * through updateCanvasCallBack, which hides the loading dialog and closes this dialog.
     */
    private fun showUpdateCanvasDialogTipsDialog(data: DataEntity2<String, String>) {
        ConfirmSecondaryDialog().apply {
            this.showNow(this@SyncDataDialog.parentFragmentManager, null)
            this.setConfirmText(R.string.update)
            this.setTips(
                this@SyncDataDialog.getString(
                    R.string.new_version_x_there_is_a_new_version_of_the_canvas_is_it_updated,
                    data.data1
                )
            )
            this.setCancelText(R.string.no)
            this.setOnConfirmCallBack {
                SyncRestaurantDataUtil.getCanvasDataByZip(
                    data.data1,
                    data.data2,
                    updateCanvasCallBack
                )
            }

        }
    }

    /**
     * Offers only a confirm button. Tapping it hides the loading dialog left open by
     * startSyncCanvas and closes this dialog.
     */
    private fun showNotUpdateCanvasDialog() {
        ConfirmSecondaryDialog().apply {
            this.showNow(this@SyncDataDialog.parentFragmentManager, null)
            this.setConfirmText(R.string.ok)
            this.setOnlyConfirm()
            this.setOnConfirmCallBack {
                this@SyncDataDialog.dismissLoadingDialog()
                this@SyncDataDialog.dismiss()
            }
            this.setTips(R.string.tables_version_is_already_update_to_date)
        }
    }

    /**
     * 初始化同步回调
     */
    private fun initSyncUtilData() {
        // The timer is a watchdog. After 1200000 ms, which is 20 minutes, it closes the progress
        // dialog and this dialog and clears the shared listener, even if the sync is still
        // running. onError, onComplete and onDownLoadComplete cancel it.
        val timer = Timer()
        val syncProgressDialog = ProgressDialog()
        syncProgressDialog.showNow(parentFragmentManager, null)
        timer.schedule(object : TimerTask() {
            override fun run() {
                // activity?. makes a late watchdog run do nothing once the fragment is detached,
                // whereas the listener methods below use requireActivity.
                activity?.runOnUiThread {
                    syncProgressDialog.dismissAllowingStateLoss()
                    SyncRestaurantDataUtil.setOnSyncCallBack(null)
                    this@SyncDataDialog.dismissAllowingStateLoss()
                }
            }
        }, 1200000)

        // SyncRestaurantDataUtil holds a single listener, so each call replaces the previous one.
        // Completion and the watchdog clear it.
        SyncRestaurantDataUtil.setOnSyncCallBack(object : SimpleDownLoadCallBack<String>() {
            override fun onStart() {
                super.onStart()
                requireActivity().runOnUiThread {
                    syncProgressDialog.setTipsContent(getString(R.string.request_download))
                }
            }

            // An error stops the watchdog, refreshes global values and the daily summary data, and
            // closes this dialog. The listener itself stays registered until the next call
            // replaces it.
            override fun onError(e: ApiException?) {
                super.onError(e)
                requireActivity().runOnUiThread {
                    timer.cancel()
                    syncProgressDialog.dismiss()
                    GlobalValueManager.notifyData()
                    DailySummaryDrawDataProvide.getInstance().notifyDataService()
                    this@SyncDataDialog.dismiss()
                }
            }

            // Byte counts are shown as megabytes of 10^6 bytes with two decimals. For example,
            // 1234567 bytes gives 1.234567; times 100 that is 123.4567, which rounds to 123, and
            // dividing by 100 gives 1.23.
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                super.update(bytesRead, contentLength, done)
                requireActivity().runOnUiThread {
                    syncProgressDialog.setTipsContent(
                        getString(
                            R.string.downloading_x,
                            (((bytesRead / 1000000f) * 100).roundToLong() / 100f).toString(),
                            (((contentLength / 1000000f) * 100).roundToInt() / 100f).toString()
                        )
                    )
                }
            }

            // Completion stops the watchdog, closes the progress dialog, unregisters the listener,
            // and refreshes globals and the daily summary data before calling the owner's
            // callback. This dialog itself is left open.
            override fun onComplete(path: String?) {
                super.onComplete(path)
                requireActivity().runOnUiThread {
                    timer.cancel()
                    syncProgressDialog.dismiss()
                    SyncRestaurantDataUtil.setOnSyncCallBack(null)
                    GlobalValueManager.notifyData()
                    DailySummaryDrawDataProvide.getInstance().notifyDataService()
                    syncDataCallBack?.invoke()
                }
            }

            // Only the watchdog is cancelled here, without a UI-thread hop, because Timer.cancel
            // touches no views. The progress dialog stays open until onComplete.
            override fun onDownLoadComplete() {
                super.onDownLoadComplete()
                timer.cancel()
            }

            // Shows extraction progress as an index of a total; for example, 3 and 10 are filled
            // into the extracting text.
            override fun onNotifyDataToDB(index: Int, total: Int) {
                super.onNotifyDataToDB(index, total)
                requireActivity().runOnUiThread {
                    syncProgressDialog.setTipsContent(
                        getString(
                            R.string.extracting_file_x,
                            index.toString(),
                            total.toString()
                        )
                    )
                }
            }
        })
    }

    /**
     * Set by setOnSyncCallBack and run only from the listener's onComplete. When it is null,
     * nobody is notified.
     */
    private var syncDataCallBack: (() -> Unit)? = null


    override fun initViewBinding(): DialogSyncDataBinding {
        viewBinding = DialogSyncDataBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Sizes the window to 320 by 220 dp and centers it. Assigning the attributes back is what
     * makes the window apply them, and a null window keeps its defaults.
     */
    override fun initWindow() {
        val attr = dialog?.window?.attributes
        attr?.width = DensityUtils.dp2px(320f)
        attr?.height = DensityUtils.dp2px(220f)
        attr?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attr
    }

    /**
     * Replaces any earlier callback. It must be set before a sync completes to be called.
     */
    fun setOnSyncCallBack(f: () -> Unit) {
        this.syncDataCallBack = f
    }
}
