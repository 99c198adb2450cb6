/*
 * Looks up, binds and unbinds swipe devices through a lazily built SwipeDao.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.SwipeDao
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe
import com.melterio.yugu.goretail.service.BaseDBService

class SwipeDBService : BaseDBService() {
    private val dao by lazy {
        SwipeDao()
    }

    fun getChoseSwipe(): Tb_Swipe? {
        return dao.getChoseSwipe()
    }

    fun unBindSwipe(posID: String): Boolean {
        return dao.unBindSwipeByPosID(posID)
    }

    /**
     * Marks the item as chosen by setting is_choose to "1" before passing it to updateSwipe; the
     * DAO's result is not returned.
     */
    fun bindSwipe(item: Tb_Swipe) {
        item.apply {
            is_choose = "1"
        }
        dao.updateSwipe(item)
    }
}
