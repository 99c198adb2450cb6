/*
 * Each invocation returns a new, empty MutableLiveData holding a list of MenuSection.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection

val ChoosePageLiveDataFactory: () -> MutableLiveData<List<MenuSection>> = {
    MutableLiveData()
}
