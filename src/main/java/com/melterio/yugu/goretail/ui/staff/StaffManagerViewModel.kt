/*
 * An empty view model for the staff screen that adds nothing to BaseViewModel.
 */
package com.melterio.yugu.goretail.ui.staff

import base.viewmodel.BaseViewModel

class StaffManagerViewModel : BaseViewModel() {
}
