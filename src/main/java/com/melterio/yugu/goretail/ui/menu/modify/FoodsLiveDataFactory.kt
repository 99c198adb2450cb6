/*
 * Each invocation returns a new, empty MutableLiveData holding a list of Tb_Foods.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

val FoodsLiveDataFactory: () -> MutableLiveData<List<Tb_Foods>> = {
    MutableLiveData()
}
