/*
 * Each invocation returns a new, empty MutableLiveData holding a list of MenuFoodContent.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent

val MenuContentLiveDataFactory: () -> MutableLiveData<List<MenuFoodContent>> = {
    MutableLiveData()
}
