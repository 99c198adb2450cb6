/*
 * Exposes the stored pool of new SKU codes by passing each call straight to NewSkuCodeDao, which
 * is created lazily on first use, so building the service touches no storage.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.NewSkuCodeDao
import com.melterio.yugu.goretail.litepal.model.NewSkuCode
import com.melterio.yugu.goretail.service.BaseDBService

class NewSkuCodeDBService : BaseDBService() {
    private val dao by lazy { NewSkuCodeDao() }

    fun saveSomNewSkuCode(itemList: List<NewSkuCode>) = dao.saveSomNewSkuCode(itemList)
    fun getASkuCode() = dao.getASkuCode()
    fun deleteAUsedSkuCode(code: String) = dao.deleteAUsedSkuCode(code)
    fun checkNewSkuCodeCount() = dao.checkNewSkuCodeCount()

}
