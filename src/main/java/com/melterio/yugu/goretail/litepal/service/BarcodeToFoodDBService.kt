/*
 * Exposes the barcode-to-food DAO, forwarding saves of one or many mappings, lookups by barcode
 * and deletes by barcode, each returning the DAO's result as is.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.BarcodeToFoodDao
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.service.BaseDBService

class BarcodeToFoodDBService : BaseDBService(){

    private val dao: BarcodeToFoodDao by lazy { BarcodeToFoodDao() }

    fun saveBarcode(data:List<Tb_BarcodeToFood>):Boolean{
        return dao.save(data)
    }

    fun saveBarcode(data:Tb_BarcodeToFood):Boolean{
        return dao.save(data)
    }

    /**
     * This method and getBarcodeFoodList both take a barcode and return one nullable mapping; only
     * the DAO query they call differs.
     */
    fun getBarcodeFood(barCode:String):Tb_BarcodeToFood?{
        return dao.getBarcodeFood(barCode)
    }

    fun getBarcodeFoodList(barCode:String):Tb_BarcodeToFood?{
        return dao.getBarcodeFoodList(barCode)
    }

    fun deleteBarcode(barCode:String):Boolean{
        return dao.deleteBarcode(barCode)
    }

}
