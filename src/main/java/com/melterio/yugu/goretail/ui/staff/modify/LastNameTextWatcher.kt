/*
 * Copies the last-name field into the view model after every edit, passing the whole current text.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.text.Editable

import com.melterio.yugu.goretail.utils.SimpleTextWatcher

class LastNameTextWatcher(private val activity: ModifyStaffActivity) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        activity.dataViewModel.setLastName(s.toString())
    }
}
