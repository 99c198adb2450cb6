/*
 * Handles the confirm dialog for saving staff edits: confirming shows a loading dialog first and
 * then asks the view model to submit.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import com.hjq.base.BaseDialog
import com.melterio.yugu.goretail.ui.dialog.MessageDialog

class ConfirmSubmitListener(private val activity: ModifyStaffActivity) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog?) {
        activity.showLoadingDialog()
        activity.dataViewModel.submitData()
    }

    /**
     * Cancelling does nothing, so the edited values stay in the view model unsent.
     */
    override fun onCancel(dialog: BaseDialog?) {

    }
}
