/*
 * Stores the sub screen record through a lazily built SubScreenDao and makes sure a caller always
 * gets one back.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.SubScreenDao
import com.melterio.yugu.goretail.litepal.model.SubScreen
import com.melterio.yugu.goretail.service.BaseDBService

class SubScreenDBService : BaseDBService() {
    private val dao by lazy {
        SubScreenDao()
    }

    fun saveSubScreen(item: SubScreen): Boolean {
        return dao.saveSubScreen(item)
    }

    /**
     * When the DAO returns null, a new SubScreen built from the inherited restaurantID is saved
     * and returned; the save result is not checked.
     */
    fun getSubScreen(): SubScreen {
        return dao.getSubScreen() ?: SubScreen(restaurantID).also {
            saveSubScreen(it)
        }
    }

    fun updateSubScreenData(values: ContentValues): Boolean {
        return dao.updateSubScreenData(values)
    }
}
