/*
 * Holds one printer record for a settings screen and lets that screen read and change the record's
 * advanced print options. Each update method writes to the database through PrinterDBService by
 * the printer's id, and changes the in-memory Tb_Printer only when that write reports success, so
 * the getters return what was last saved. initPrinter must run before any update or getter is
 * called. The init block builds a comma-separated list of category type ids in the background, and
 * updatePrinterSortByID saves that list when sorting is turned on. The ItemEnum lists supply code
 * and label pairs for pickers.
 */
package com.melterio.yugu.goretail.ui.print.set

import android.content.ContentValues
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.litepal.service.PrinterDBService
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrinterAdvanceViewModel : BaseViewModel() {
    /**
     * This is lateinit and set only by initPrinter, so any getter or update called before
     * initPrinter throws UninitializedPropertyAccessException.
     */
    private lateinit var printer : Tb_Printer
    private val printerDBService: PrinterDBService by lazy {
        PrinterDBService()
    }
    internal val categoriesDBService: CategoriesDBService by lazy {
        CategoriesDBService()
    }
    /**
     * Stays empty until the init coroutine finishes, so enabling printer sort before then saves an
     * empty printerSortClass.
     */
    var categoriesSortStr = ""
    /**
     * Code "1" means top and "0" means bottom, the same values stored in order_number_top and
     * order_type_top.
     */
    val atItemList: MutableList<ItemEnum> by lazy {
        val list: MutableList<ItemEnum> = ArrayList()
        list.add(ItemEnum("1", LanguageUtil.getString(R.string.top)))
        list.add(ItemEnum("0", LanguageUtil.getString(R.string.bottom)))
        list
    }
    /**
     * Code "0" means graphic mode and "1" means text mode, matching the print_mode codes
     * documented on updatePrintMode.
     */
    val modeList: MutableList<ItemEnum> by lazy {
        val list: MutableList<ItemEnum> = ArrayList()
        list.add(ItemEnum("0", LanguageUtil.getString(R.string.graphic)))
        list.add(ItemEnum("1", LanguageUtil.getString(R.string.text)))
        list
    }
    /**
     * The list runs from the largest size to the smallest, so codes go from "3" down to "0".
     */
    val fontSizeList: MutableList<ItemEnum> by lazy {
        val list: MutableList<ItemEnum> = ArrayList()
        list.add(ItemEnum("3", LanguageUtil.getString(R.string.extra_large)))
        list.add(ItemEnum("2", LanguageUtil.getString(R.string.large)))
        list.add(ItemEnum("1", LanguageUtil.getString(R.string.medium)))
        list.add(ItemEnum("0", LanguageUtil.getString(R.string.small)))
        list
    }
    /**
     * The code, not the dpi label, is what updateResolution stores.
     */
    val resolutionList: MutableList<ItemEnum> by lazy {
        val list: MutableList<ItemEnum> = ArrayList()
        list.add(ItemEnum("0", "203dpi"))
        list.add(ItemEnum("1", "188dpi"))
        list
    }

    init {
        // The category query runs on the IO dispatcher, so constructing the view model does not
        // block the caller.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val sorts = categoriesDBService.getCategories(false).toMutableList()
                // Appends a category with id "-2" after the real ones, so categories "5" and "7"
                // give "5,7,-2".
                sorts.add(Tb_FoodCategorys("-2",LanguageUtil.getString(R.string.misc_cate_name)))
                categoriesSortStr = sorts.joinToString(",") { it.type_id }
            }
        }
    }

    fun updateReceiptCopies(copies:String):Boolean{
        // The field is changed only after the database write returns true; on false the record
        // keeps its old value and the caller gets false.
        return if (printerDBService.updateReceiptCopiesByID(printer.id.toString(), copies)) {
            // copies must be a decimal integer string, such as "2", because toInt parses it here.
            this.printer.receipt_copies = copies.toInt()
            true
        } else {
            false
        }
    }

    fun updateOrderDocketCopies(copies: String):Boolean{
        return if (printerDBService.updateOrderDocketCopiesByID(printer.id.toString(), copies)) {
            this.printer.copies = copies.toInt()
            true
        } else {
            false
        }
    }

    fun updateOrderDocketFontSize(size: String) :Boolean{
        return if (printerDBService.updateOrderDocketFontSizeByID(
                printer.id.toString(),
                size
            )){
            // size is a code from fontSizeList, stored as a string without conversion.
            this.printer.font_size = size
            true
        }else false
    }
    fun updateReceiptFontSize(size: String) :Boolean{
        return if (printerDBService.updateReceiptFontSizeByID(
                printer.id.toString(),
                size
            )) {
            this.printer.fontSizeReceipt = size
            true
        } else {
            false
        }
    }

    fun updateOrderDocketOrderNumAt(at: String):Boolean{
        return if (printerDBService.updateOrderDocketOrderNumAtByID(
                printer.id.toString(),
                at
            )) {
            // at is expected to be a code from atItemList, either "1" or "0".
            this.printer.order_number_top = at
            true
        } else {
            false
        }
    }

    fun updateOrderDocketOrderTypeAt(at: String):Boolean{
        return if (printerDBService.updateOrderDocketOrderTypeAtByID(
                printer.id.toString(),
                at
            )) {
            this.printer.order_type_top = at
            true
        } else {
            false
        }
    }

    /**
     * @param mode 0：传统模式 1文本模式
     * print_mode
     * Tb_Printer
     */
    fun updatePrintMode(mode:String):Boolean{
        return if (printerDBService.updatePrintModeByID(
                printer.id.toString(),
                mode
            )) {
            // Follows the same save-then-mirror pattern, using the mode codes from modeList.
            printer.print_mode = mode
            true
        } else {
            false
        }
    }

    /**
     * separately
     * Tb_Printer
     */
    fun updateIndividually(value: Boolean):Boolean{
        return if (printerDBService.updateIndividuallyByID(
                printer.id.toString(),
                value
            )) {
            // The column and the field both hold the same Boolean that was passed in.
            printer.isSeparately = value
            true
        } else {
            false
        }
    }

    /**
     * 分辨率
     */
    fun updateResolution(value:String):Boolean{
        return if (printerDBService.updateResolutionByID(
                printer.id.toString(),
                value
            )) {
            printer.print_resolution = value
            true
        } else {
            false
        }
    }

    fun updateRatio(value: String):Boolean{
        return if (printerDBService.updateRatioByID(
                printer.id.toString(),
                value
            )) {
            printer.print_ratio = value
            true
        } else {
            false
        }
    }

    /**
     * Maps true to 1 and false to 0 for both the database and the field, and returns nothing, so
     * the caller is not told when the write fails.
     */
    fun updateDocketItemCountByID(value: Boolean) {
        if (printerDBService.updateDocketItemCountByID(
                printer.id.toString(),
                if (value) 1 else 0
            )
        ) {
            printer.orderDocketItemCount = if (value) 1 else 0
        }
    }

    /**
     * onceLength
     * Tb_Printer
     */
    fun updateOnceLengthByID(value:String):Boolean{
        return if (printerDBService.updateOnceLengthByID(
                printer.id.toString(),
                value
            )) {
            printer.onceLength = value
            true
        } else {
            false
        }
    }

    fun updateCriticalHeightByID(value: String) :Boolean{
        return if (printerDBService.updateCriticalHeightByID(
                printer.id.toString(),
                value
            )) {
            printer.criticalHeight = value
            true
        } else {
            false
        }
    }

    /**
     * graphicQuality
     * Tb_Printer
     */
    fun updateGraphicQualityByID(value: String):Boolean{
        return if (printerDBService.updateGraphicQualityByID(
                printer.id.toString(),
                value
            )) {
            // value must parse as an integer, because the field stores it as an Int while the
            // database call takes the string.
            printer.graphicQuality = value.toInt()
            true
        } else {
            false
        }
    }
    /**
     * headerPadding
     * Tb_Printer
     */
    fun updateHeaderPaddingByID(value: Int):Boolean{
        return if (printerDBService.updateHeaderPaddingByID(
                printer.id.toString(),
                value
            )) {
            printer.headerPadding = value
            true
        } else {
            false
        }
    }

    /**
     * printerSortClass
     * Tb_Printer
     */
    fun updatePrinterSortByID(value: Boolean):Boolean{
        // Both columns go into one ContentValues update, so the flag and the category list are
        // saved together.
        val values = ContentValues()
        values.put("is_printerSort", value)
        // Turning sorting on saves the current categoriesSortStr, for example "5,7,-2", and
        // turning it off clears the list to an empty string.
        values.put(
            "printerSortClass",
            if (value) categoriesSortStr else ""
        )

        return if (printerDBService.updatePrinterValuesByID(
                printer.id.toString(),
                values
            )) {
            printer.isIs_printerSort = value
            // Mirrors exactly the two values written above, so the record matches the saved row.
            printer.printerSortClass =
                if (value) categoriesSortStr else ""
            true
        } else {
            false
        }
    }

    /**
     * isPrintOrderSummary
     * Tb_Printer
     */
    fun updatePrintOrderSummary(value: Boolean) :Boolean{
        val values = ContentValues()
        // Uses the generic ContentValues update, writing only this one column.
        values.put("isPrintOrderSummary", value)

        return if (printerDBService.updatePrinterValuesByID(
                printer.id.toString(),
                values
            )) {
            printer.isPrintOrderSummary = value
            true
        } else {
            false
        }
    }

    fun getPrinterID():String{
        // Gives the id as a string, in the same form each update passes to PrinterDBService.
        return printer.id.toString()
    }

    fun getOrderNumAt():String{
        return printer.order_number_top
    }

    fun getOrderTypeAt():String{
        return printer.order_type_top
    }

    fun getModel():String{
        return printer.print_mode
    }

    fun getDocketFontSize():String{
        return printer.font_size
    }

    fun getReceiptFontSize():String{
        return printer.fontSizeReceipt
    }

    fun getResolution():String{
        return printer.print_resolution
    }

    fun getRatio():String{
        return printer.print_ratio
    }

    fun getOnceLength():String{
        return printer.onceLength
    }

    fun getPrintSortClass():String{
        // The field can be set to null by updatePrintSortClass, so it is read through the
        // StringUtils helper rather than returned directly.
        return StringUtils.getNotNullValueWithEmpty(printer.printerSortClass)
    }

    /**
     * content may be null and is written as given; there is no Boolean result, and on a failed
     * write the field keeps its old value.
     */
    fun updatePrintSortClass(content:String?){
        val values = ContentValues()
        values.put("printerSortClass", content)
        if (printerDBService.updatePrinterValuesByID(
                printer.id.toString(),
                values
            )) {
            printer.printerSortClass = content
        }
    }

    /**
     * Must be called before any other method, because every update and getter reads this record.
     */
    fun initPrinter(printer: Tb_Printer) {
        this.printer=printer
    }
}
