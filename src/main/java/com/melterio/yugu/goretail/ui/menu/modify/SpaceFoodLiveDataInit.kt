/*
 * Factory giving a new, empty MutableLiveData that holds a String value.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

internal val SpaceFoodLiveDataInit: () -> MutableLiveData<String> = { MutableLiveData() }
