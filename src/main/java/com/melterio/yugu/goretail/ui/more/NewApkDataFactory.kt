/*
 * Creates an empty LiveData for ApkUpdateBean values on every call.
 */
package com.melterio.yugu.goretail.ui.more

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.entity.ApkUpdateBean

internal val newApkDataFactory: () -> MutableLiveData<ApkUpdateBean> = {
    MutableLiveData<ApkUpdateBean>()
}
