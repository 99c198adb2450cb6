/*
 * Each invocation yields a new, empty LiveData holding ItemEnum lists.
 */
package com.melterio.yugu.goretail.ui.more

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.widget.list.ItemEnum

internal val settingOptionListFactory: () -> MutableLiveData<List<ItemEnum>> = {
    MutableLiveData()
}
