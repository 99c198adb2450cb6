/*
 * Yields a new Boolean LiveData with no value on every call.
 */
package com.melterio.yugu.goretail.ui.more

import androidx.lifecycle.MutableLiveData

internal val logOutFactory: () -> MutableLiveData<Boolean> = { MutableLiveData() }
