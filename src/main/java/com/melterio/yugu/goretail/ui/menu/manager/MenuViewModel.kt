/*
 * Reads all menus from MenuDBService off the main thread and publishes them through menuLiveData,
 * which MenuManagerActivity observes.
 */
package com.melterio.yugu.goretail.ui.menu.manager

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood
import com.melterio.yugu.goretail.litepal.service.MenuDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuViewModel : BaseViewModel() {

    private val menuDBService: MenuDBService by lazy { MenuDBService() }

    val menuLiveData: MutableLiveData<List<MenuFood>> by lazy { MutableLiveData<List<MenuFood>>() }

    fun requestMenuList() {
        CoroutineUtil.ioScope.launch {
            val data = withContext(Dispatchers.IO) {
                menuDBService.getMenuData()
            }
            // postValue is used because this runs on a background coroutine. If several loads post
            // before the main thread handles them, observers get only the last list.
            menuLiveData.postValue(data)
        }
    }

}
