/*
 * Reads printer settings and changes them one column at a time through PrinterDao. Apart from the
 * two readers and the generic updatePrinterValuesByID, each method builds a fresh one-entry
 * ContentValues keyed by a column name and hands it with the id to updatePrinterDataByID,
 * returning that call's result. No state is shared between calls.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.PrinterDao
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.service.BaseDBService

class PrinterDBService : BaseDBService() {
    private val dao: PrinterDao by lazy {
        PrinterDao()
    }
     fun getPrinterList()=dao.getPrinterList()
     fun getPrinterByID(id:String)=dao.getPrinterByID(id)
     fun updatePrinterValuesByID(id:String,values:ContentValues)=dao.updatePrinterDataByID(id,values)
     /**
      * Copies arrive as a String and are stored as given, with no numeric check.
      */
     fun updateReceiptCopiesByID(id:String,copies:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("receipt_copies",copies)
     })

     /**
      * Order-docket copies use the key copies while receipt copies use receipt_copies; the keys
      * must match the stored column names exactly.
      */
     fun updateOrderDocketCopiesByID(id:String,copies:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("copies",copies)
     })

     fun updateOrderDocketFontSizeByID(id:String,size:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("font_size", size)
     })
     /**
      * Receipt font size uses the camel-case key fontSizeReceipt, unlike the snake-case font_size
      * used for dockets.
      */
     fun updateReceiptFontSizeByID(id:String,size:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("fontSizeReceipt", size)
     })
     fun updateOrderDocketOrderNumAtByID(id:String,at:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("order_number_top",at)
     })

     fun updateOrderDocketOrderTypeAtByID(id:String,at:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("order_type_top",at)
     })
     fun updatePrintModeByID(id:String,mode:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("print_mode",mode)
     })
     /**
      * Puts a Boolean value, so the column receives a boolean rather than a string.
      */
     fun updateIndividuallyByID(id:String,value:Boolean)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("isSeparately",value)
     })
     /**
      * Unlike most setters here, this one and updateHeaderPaddingByID pass an Int value.
      */
     fun updateDocketItemCountByID(id:String,value:Int)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("orderDocketItemCount",value)
     })
     fun updateResolutionByID(id:String,value:String)= dao.updatePrinterDataByID(id,ContentValues().apply {
          put("print_resolution",value)
     })
     fun updateRatioByID(id:String,value:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("print_ratio",value)
     })
     fun updateOnceLengthByID(id:String,value:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("onceLength",value)
     })
     fun updateCriticalHeightByID(id:String,value:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("criticalHeight",value)
     })
     fun updateGraphicQualityByID(id:String,value:String)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("graphicQuality",value)
     })
     fun updateHeaderPaddingByID(id:String,value:Int)=dao.updatePrinterDataByID(id,ContentValues().apply {
          put("headerPadding",value)
     })
}
