/*
 * Hands out a new MutableLiveData for a list of ItemEnum, holding no value until set.
 */
package com.melterio.yugu.goretail.ui.more

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.widget.list.ItemEnum

/**
 * check列表选项
 */
internal object MoreMineViewModelCheckListOptionList :
    () -> MutableLiveData<List<ItemEnum>> {
    override fun invoke() =
        MutableLiveData<List<ItemEnum>>()
}
