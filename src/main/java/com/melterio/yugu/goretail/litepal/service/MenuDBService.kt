/*
 * Manages two menu tables, menu foods and normal menus, each through its own DAO. Both notify
 * methods do a full replace: delete the restaurant's existing rows if any, then save the new list,
 * reporting success only when both steps succeed. The other methods forward single reads, saves
 * and deletes.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.MenuFoodDao
import com.melterio.yugu.goretail.litepal.dao.NormalMenuDao
import com.melterio.yugu.goretail.litepal.model.NormalMenu
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood
import com.melterio.yugu.goretail.service.BaseDBService

class MenuDBService : BaseDBService() {

    private val dao: MenuFoodDao by lazy { MenuFoodDao() }
    private val normalMenuDao: NormalMenuDao by lazy { NormalMenuDao() }

    fun notifyMenuByRestaurantID(data: List<MenuFood>): Boolean {
        var deleteResult = true
        if (dao.isExistData()) {
            deleteResult = dao.deleteByRestaurantID()
        }
        // Unlike the member group version, the save runs even for an empty list, so its result
        // also decides the return value.
        val saveResult = saveMenu(data)
        return deleteResult && saveResult
    }

    /**
     * Private overload for the bulk save; the public saveMenu takes a single item.
     */
    private fun saveMenu(data: List<MenuFood>): Boolean {
        return dao.save(data)
    }

    fun getMenuData(): List<MenuFood> {
        return dao.getMenuData()
    }


    fun getEnablePosMenuData(): List<MenuFood> {
        return dao.getEnablePosMenuData()
    }

    fun getMenuByID(menuID: String): MenuFood? {
        return dao.getMenuByID(menuID)
    }

    fun saveMenu(item: MenuFood): Boolean {
        return dao.save(item)
    }

    fun deleteMenu(menuID: String): Boolean {
        return dao.deleteByID(menuID)
    }

    fun notifyNormalMenuByRestaurantID(data: List<NormalMenu>): Boolean {
        var deleteResult = true
        if (normalMenuDao.isExistData()) {
            deleteResult = normalMenuDao.deleteByRestaurantID()
        }
        val saveResult = saveNormalMenu(data)
        return deleteResult && saveResult
    }

    fun saveNormalMenu(data: List<NormalMenu>): Boolean {
        return normalMenuDao.save(data)
    }

    fun getNormalMenuData(): List<NormalMenu> {
        return normalMenuDao.getMenuData()
    }

}
