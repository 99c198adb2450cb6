/*
 * Each invocation returns a new, empty MutableLiveData for one MenuFood.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood

val MenuLiveDataFactory: () -> MutableLiveData<MenuFood> = { MutableLiveData() }
