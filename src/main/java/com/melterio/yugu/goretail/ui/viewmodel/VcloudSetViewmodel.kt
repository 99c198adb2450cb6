/*
 * Declares a view model with no members beyond BaseViewModel's own.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import base.viewmodel.BaseViewModel

class VcloudSetViewmodel : BaseViewModel() {
}
