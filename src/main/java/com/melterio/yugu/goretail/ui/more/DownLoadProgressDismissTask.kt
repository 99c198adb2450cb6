/*
 * Timer task that, when it fires, dismisses the progress dialog and then sets
 * SyncRestaurantDataUtil's sync callback to null.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.ui.dialog.ProgressDialog

import java.util.TimerTask

class DownLoadProgressDismissTask(private val syncProgressDialog: ProgressDialog) :
    TimerTask() {
    override fun run() {
        syncProgressDialog.dismiss()
        SyncRestaurantDataUtil.setOnSyncCallBack(null)
    }

}
