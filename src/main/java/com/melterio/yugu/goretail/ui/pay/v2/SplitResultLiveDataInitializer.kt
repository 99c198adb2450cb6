/*
 * Creates a LiveData holding a Boolean together with a mutable ItemEnum list as one kotlin.Pair;
 * each invoke yields a new unset holder.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlin.Pair

internal object SplitResultLiveDataInitializer :
    () -> MutableLiveData<Pair<Boolean, MutableList<ItemEnum>>> {
    override fun invoke(): MutableLiveData<Pair<Boolean, MutableList<ItemEnum>>> {
        return MutableLiveData()
    }
}
