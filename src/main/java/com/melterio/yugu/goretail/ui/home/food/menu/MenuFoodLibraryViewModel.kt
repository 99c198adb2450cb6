/*
 * Loads the enabled POS menus from MenuDBService on a background coroutine and keeps them in
 * menuData. It publishes the first menu as the current one along with its content pages, or flags
 * that no menu exists. Observers read the three LiveData fields, and handleMenuData can also be
 * called directly to switch the current menu.
 */
package com.melterio.yugu.goretail.ui.home.food.menu

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent
import com.melterio.yugu.goretail.litepal.service.MenuDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuFoodLibraryViewModel : BaseViewModel() {
    private val menuDBService: MenuDBService by lazy {
        MenuDBService()
    }

    // 当前团餐
    private val thisMenuLiveData = MutableLiveData<MenuFood?>()
    fun getThisMenuLiveData(): MutableLiveData<MenuFood?> {
        return thisMenuLiveData
    }

    // 团餐数据是否空
    private val emptyMenuLiveData = MutableLiveData<Boolean>()
    fun getEmptyMenuLiveData(): MutableLiveData<Boolean> {
        return emptyMenuLiveData
    }

    // 团餐当前页面
    private val thisMenuPageLiveData = MutableLiveData<List<MenuFoodContent>>()
    fun getThisMenuPageLiveData(): MutableLiveData<List<MenuFoodContent>> {
        return thisMenuPageLiveData
    }


    /**
     * 所有的款选择团套数据
     */
    private val menuData = mutableListOf<MenuFood>()
    /**
     * A read-only view of menuData, not a snapshot. Its contents change whenever getMenuData
     * clears and refills the list.
     */
    val menuDataList: List<MenuFood>
        get() = menuData

    fun getThisMenu(): MenuFood? {
        // Returns the last value applied to thisMenuLiveData. Because handleMenuData posts, this
        // can briefly lag behind a menu that was just passed in.
        return thisMenuLiveData.value
    }

    fun getMenuData() {
        CoroutineUtil.ioScope.launch {
            // The list is cleared before it is refilled, so repeated loads replace the menus
            // instead of adding duplicates. Results are sent with postValue because this block
            // runs off the main thread.
            withContext(Dispatchers.IO){
                menuData.clear()
                menuData.addAll(menuDBService.getEnablePosMenuData())
                if (menuData.isNotEmpty()) {
                    emptyMenuLiveData.postValue(false)
                    handleMenuData(menuData.first())
                } else {
                    emptyMenuLiveData.postValue(true)
                }
            }
        }
    }

    fun handleMenuData(menu:MenuFood){
        thisMenuLiveData.postValue(menu)
        thisMenuPageLiveData.postValue(menu.getContentData())
    }

}
