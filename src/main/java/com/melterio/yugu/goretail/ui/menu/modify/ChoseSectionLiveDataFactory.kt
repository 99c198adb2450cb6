/*
 * Each invocation returns a new MutableLiveData for a single MenuSection, with no initial value.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection

val ChoseSectionLiveDataFactory: () -> MutableLiveData<MenuSection> = {
    MutableLiveData()
}
