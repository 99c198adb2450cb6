/*
 * Backs a printer settings screen with two records: one selected printer held in LiveData and the
 * single shared print setup record. Every setter puts only the changed columns into a
 * ContentValues, writes it to the database by row id, and copies the value onto the in-memory
 * object only if the write succeeded. Print setup getters and setters need getPrintSetUp() to run
 * first, and printer setters need a selected printer with an id. The dialog option lists are built
 * lazily, and their string ids are the keys the setters accept.
 */
package com.melterio.yugu.goretail.ui.print.set

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_PrintSetup
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.litepal.service.PrinterDBService
import com.melterio.yugu.goretail.print.esc.EscPrinterManager
import com.melterio.yugu.goretail.print.xprint.XPrinterManager
import com.melterio.yugu.goretail.printer.CreatePrintListFactory
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.constans.PrinterEnum
import com.melterio.yugu.goretail.widget.list.ItemEnum
import org.litepal.LitePal

class SettingPrinterActivityViewModel : BaseViewModel() {


    /**
     * Late-initialised by getPrintSetUp(). Any get*Status or set*Status call on the setup before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var printSetup: Tb_PrintSetup

    companion object {
        /**
         * keyChangeValue returns this for an unknown key, and each ask-about setter then skips the
         * database write completely.
         */
        const val INVALID = -1

        /**
         * These keys match the ids in askAboutOptionList, so a chosen item's id can be passed
         * straight to a set*Status method. keyChangeValue maps "0", "1" and "2" to the stored ints
         * 0, 1 and 2.
         */
        const val YES = "0"
        const val NO = "1"
        const val PROMPT_TO = "2"
    }

    private val printerDBService: PrinterDBService by lazy { PrinterDBService() }


    /**
     * 选择的打印机
     */
    val selectPrinter = MutableLiveData<Tb_Printer?>()
    /**
     * In-memory cache of printers. getPrinterListData fills it and createPrinter appends to it.
     * Its size sets the default name of the next new printer.
     */
    private val printerList = mutableListOf<Tb_Printer>()

    /**
     * 分类数量
     */
    val allCategoriesSize by lazy {
        // Computed once on first read and never recomputed by this class, so categories added
        // later are not counted here.
        Tb_FoodCategorys.getFoodTypeSize(true, false)
    }


    /**
     * 打印机删除
     */
    val deletePrinter = MutableLiveData<Boolean>()

    /**
     * 打印机名称修改
     */
    val changePrinterName = MutableLiveData<String>()

    /**
     * The ids must stay equal to YES, NO and PROMPT_TO, or keyChangeValue turns the selection into
     * INVALID and nothing is saved.
     */
    private val askAboutOptionList: List<ItemEnum> by lazy {
        ArrayList<ItemEnum>().apply {
            add(ItemEnum("0", LanguageUtil.getString(R.string.yes))) // 是
            add(ItemEnum("1", LanguageUtil.getString(R.string.no))) // 否
            add(ItemEnum("2", LanguageUtil.getString(R.string.prompt_to))) // 询问
        }
    }

    /**
     * The ids "0" and "1" are the interfaceType values that postSelectPrinter assigns and
     * getPrinterModels switches on. setPrinterInterface stores the id as given and converts it to
     * an Int.
     */
    private val printerInterfaceEnumList: List<ItemEnum> by lazy {
        mutableListOf<ItemEnum>().apply {
            add(ItemEnum("0", LanguageUtil.getString(R.string.ethernet_wifi)))
            add(ItemEnum("1", LanguageUtil.getString(R.string.usb)))
        }
    }

    /**
     * Each id is a printerBrandID turned into a string. getPrinterModels and setPrinterModel parse
     * it back with toInt(), so every id must stay numeric.
     */
    private val printerModelList: List<ItemEnum> by lazy {
        mutableListOf<ItemEnum>().apply {
            add(
                ItemEnum(
                    PrinterEnum.BixolonLabelUSB.printerBrandID.toString(),
                    PrinterEnum.BixolonLabelUSB.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.BixolonLabelWifi.printerBrandID.toString(),
                    PrinterEnum.BixolonLabelWifi.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.EpsonNetPrinter.printerBrandID.toString(),
                    PrinterEnum.EpsonNetPrinter.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.EpsonUSBPrinter.printerBrandID.toString(),
                    PrinterEnum.EpsonUSBPrinter.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.OtherWifi.printerBrandID.toString(),
                    PrinterEnum.OtherWifi.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.OtherLabelWifi.printerBrandID.toString(),
                    PrinterEnum.OtherLabelWifi.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.OtherUSB.printerBrandID.toString(),
                    PrinterEnum.OtherUSB.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.OtherLabelUSB.printerBrandID.toString(),
                    PrinterEnum.OtherLabelUSB.printerBrandName
                )
            )
            add(
                ItemEnum(
                    PrinterEnum.XprinterUSB.printerBrandID.toString(),
                    PrinterEnum.XprinterUSB.printerBrandName
                )
            )//对应的是xprinter，USB连接
            add(
                ItemEnum(
                    PrinterEnum.XprinterNet.printerBrandID.toString(),
                    PrinterEnum.XprinterNet.printerBrandName
                )
            )//对应的是xprinter，网口连接
        }
    }

    /**
     * Changes the passed printer in place to derive interfaceType from printerTactics. The USB
     * check runs first, so a tactic that counts as both USB and Wi-Fi gets 1. A tactic that is
     * neither leaves interfaceType as it was. postValue delivers the value later on the main
     * thread, so selectPrinter.value read right after this call may still be the old printer.
     */
    fun postSelectPrinter(printer: Tb_Printer?) {
        val changePrinter = printer?.apply {
            if (CreatePrintListHelper.isUSB(printerTactics)) {
                interfaceType = 1
            } else if (CreatePrintListHelper.isWifi(printerTactics)) {
                interfaceType = 0
            }
        }
        selectPrinter.postValue(changePrinter)
    }


    /**
     * Hits the database only when the cache is empty or refresh is true. It returns the cache
     * itself, so callers see later additions from createPrinter.
     */
    fun getPrinterListData(refresh: Boolean = false): List<Tb_Printer> {
        if (printerList.isEmpty() || refresh) {
            printerList.clear()
            printerList.addAll(printerDBService.getPrinterList())
        }
        return printerList
    }

    /**
     * 根据打印机ID去数据库更新 Tb_Printer 数据库信息
     */
    fun updateAdvanceData() {
        // Does nothing when no printer is selected or it has no id. If the lookup by id finds
        // nothing, the current selection stays, but the list is still reloaded.
        selectPrinter.value?.id?.also {
            val printerByID = printerDBService.getPrinterByID(it.toString())
            if (printerByID != null) {
                postSelectPrinter(printerByID)
            }
            getPrinterListData(true)
        }
    }

    /**
     * Loads the existing setup row or makes a default one. The save() call ensures the object has
     * a row id, which updatePrintSetUpDataToLocal uses to target its update.
     */
    fun getPrintSetUp(): Tb_PrintSetup {
        printSetup = Tb_PrintSetup.getTb_PrintSetup() ?: Tb_PrintSetup()
        printSetup.save()
        return printSetup
    }

    fun getAskAboutOptions(): List<ItemEnum> {
        return askAboutOptionList
    }

    fun getPrinterModels(): List<ItemEnum> {
        // Filters the model list by the selected printer's interface. Example: interfaceType 1
        // keeps only the ids for which isUSB holds, and interfaceType 0 keeps the Wi-Fi ones. With
        // no selection, or any other value, the list is empty, so the model list follows the
        // interface choice.
        return when (selectPrinter.value?.interfaceType) {
            1 -> {
                printerModelList.filter {
                    CreatePrintListHelper.isUSB(it.id.toInt())
                }
            }

            0 -> {
                printerModelList.filter {
                    CreatePrintListHelper.isWifi(it.id.toInt())
                }
            }

            else -> {
                emptyList()
            }
        }
    }

    fun getPrinterInterfaces(): List<ItemEnum> {
        return printerInterfaceEnumList
    }

    /**
     * [Tb_PrintSetup.auto_printReceipt]
     */
    fun getAutoPrintReceiptStatus(): Int {
        // Returns the cached field, which holds 0, 1 or 2 as produced by keyChangeValue. It
        // reflects only writes made through the matching setter after getPrintSetUp().
        return printSetup.auto_printReceipt
    }

    /**
     * [Tb_PrintSetup.auto_printKitchen]
     */
    fun getAutoPrintKitchenStatus(): Int {
        return printSetup.auto_printKitchen
    }

    /**
     * [Tb_PrintSetup.sent_auto_printKitchen]
     */
    fun getSendAutoPrintKitchenStatus(): Int {
        return printSetup.sent_auto_printKitchen
    }

    /**
     * [Tb_PrintSetup.move_print_kitchen]
     */
    fun getMovePrintKitchenStatus(): Int {
        return printSetup.move_print_kitchen
    }

    /**
     * [Tb_PrintSetup.void_print_kitchen]
     */
    fun getVoidPrintKitchenStatus(): Int {
        return printSetup.void_print_kitchen
    }

    /**
     * Shared pattern for the five ask-about settings: convert the key, write one column on the
     * setup row, then update the cached field only when at least one row changed. Example: key "2"
     * stores 2, and key "x" writes nothing.
     */
    fun setAutoPrintReceiptStatus(askAnswerKey: String) {
        val changeValue = keyChangeValue(askAnswerKey)
        if (changeValue != INVALID) {
            val tempUpdateData = createTempContentValues()
            tempUpdateData.put("auto_printReceipt", changeValue)
            if (updatePrintSetUpDataToLocal(tempUpdateData)) {
                printSetup.auto_printReceipt = changeValue
            }
        }
    }

    fun setAutoPrintKitchenStatus(askAnswerKey: String) {
        val changeValue = keyChangeValue(askAnswerKey)
        if (changeValue != INVALID) {
            val tempUpdateData = createTempContentValues()
            tempUpdateData.put("auto_printKitchen", changeValue)
            if (updatePrintSetUpDataToLocal(tempUpdateData)) {
                printSetup.auto_printKitchen = changeValue
            }
        }
    }

    fun setSendAutoPrintKitchenStatus(askAnswerKey: String) {
        val changeValue = keyChangeValue(askAnswerKey)
        if (changeValue != INVALID) {
            val tempUpdateData = createTempContentValues()
            tempUpdateData.put("sent_auto_printKitchen", changeValue)
            if (updatePrintSetUpDataToLocal(tempUpdateData)) {
                printSetup.sent_auto_printKitchen = changeValue
            }
        }
    }

    fun setMovePrintKitchenStatus(askAnswerKey: String) {
        val changeValue = keyChangeValue(askAnswerKey)
        if (changeValue != INVALID) {
            val tempUpdateData = createTempContentValues()
            tempUpdateData.put("move_print_kitchen", changeValue)
            if (updatePrintSetUpDataToLocal(tempUpdateData)) {
                printSetup.move_print_kitchen = changeValue
            }
        }
    }

    fun setVoidPrintKitchenStatus(askAnswerKey: String) {
        val changeValue = keyChangeValue(askAnswerKey)
        if (changeValue != INVALID) {
            val tempUpdateData = createTempContentValues()
            tempUpdateData.put("void_print_kitchen", changeValue)
            if (updatePrintSetUpDataToLocal(tempUpdateData)) {
                printSetup.void_print_kitchen = changeValue
            }
        }
    }

    /**
     * On/off settings are stored as 1 or 0 through onStatusChangeValue. The cached field changes
     * only after a successful update.
     */
    fun setTabConfirmReceiptStatus(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("tab_confirm_receipt", changeValue)
        if (updatePrintSetUpDataToLocal(tempUpdateData)) {
            printSetup.tab_confirm_receipt = changeValue
        }
    }

    fun setTabPaymentReceiptStatus(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("tab_payment_receipt", changeValue)
        if (updatePrintSetUpDataToLocal(tempUpdateData)) {
            printSetup.tab_payment_receipt = changeValue
        }
    }

    fun setTabPaymentKitchenStatus(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("tab_payment_kitchen", changeValue)
        if (updatePrintSetUpDataToLocal(tempUpdateData)) {
            printSetup.tab_payment_kitchen = changeValue
        }
    }

    fun setPrintCarReceiptStatus(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("print_card_receipt", changeValue)
        if (updatePrintSetUpDataToLocal(tempUpdateData)) {
            printSetup.print_card_receipt = changeValue
        }
    }

    fun setPrintReceiptLogoStatus(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("print_receipt_logo", changeValue)
        if (updatePrintSetUpDataToLocal(tempUpdateData)) {
            printSetup.print_receipt_logo = changeValue
        }
    }

    fun setPrintReceiptOrderNoStatus(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("print_receipt_orderno", changeValue)
        if (updatePrintSetUpDataToLocal(tempUpdateData)) {
            printSetup.print_receipt_orderno = changeValue
        }
    }

    /**
     * 已被 [setPrinterQRReceipt] 替代
     */
    @Deprecated(message = "已被 setPrinterQRReceipt 替代")
    fun setPrintQROrderStatus(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("print_receipt_qr_order", changeValue)
        if (updatePrintSetUpDataToLocal(tempUpdateData)) {
            printSetup.print_receipt_qr_order = changeValue
        }
    }

    /**
     * The printer row stores 1 or 0, but the in-memory isEnable is set to the Boolean itself.
     */
    fun setPrinterEnable(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("isEnable", changeValue)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.isEnable = isOn
        }
    }

    /**
     * A null name is written as null to the row. Observers of changePrinterName get "" in that
     * case so they never see null.
     */
    fun setPrinterName(name: String?) {
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("name", name)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.name = name
            changePrinterName.postValue(name ?: "")
        }
    }

    /**
     * Changing the interface also clears the model and every connection field (IP, USB path,
     * serial number, vendor and product ids, x offset) in the same update. This stops a previous
     * model's address from staying on the row. In memory the model becomes -1 and clearOldData()
     * resets the rest.
     */
    fun setPrinterInterface(itemEnum: ItemEnum) {
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("interfaceType", itemEnum.id)
        tempUpdateData.put("printerTactics", "")
        tempUpdateData.put("printerTacticsName", "")

        tempUpdateData.put("usbPath", "")
        tempUpdateData.put("printer_ip", "")// //需要清空才不会打印时一直断开连接
        tempUpdateData.put("adjustXPositon", "0")

        //清空USB对应的信息
        tempUpdateData.put("usbSerialNumber", "")
        tempUpdateData.put("vendorId", "0")
        tempUpdateData.put("productId", "0")
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.interfaceType = itemEnum.id.toInt()
            selectPrinter.value?.printerTactics = -1
            selectPrinter.value?.printerTacticsName = ""
            selectPrinter.value?.clearOldData()
        }
    }

    /**
     * Picking a model keeps the interface but clears the same connection fields as
     * setPrinterInterface. The id must parse as an Int for the in-memory printerTactics.
     */
    fun setPrinterModel(itemEnum: ItemEnum) {
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("printerTactics", itemEnum.id)
        tempUpdateData.put("printerTacticsName", itemEnum.name)

        tempUpdateData.put("usbPath", "")
        tempUpdateData.put("printer_ip", "")// //需要清空才不会打印时一直断开连接
        tempUpdateData.put("adjustXPositon", "0")

        //清空USB对应的信息
        tempUpdateData.put("usbSerialNumber", "")
        tempUpdateData.put("vendorId", "0")
        tempUpdateData.put("productId", "0")
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.printerTactics = itemEnum.id.toInt()
            selectPrinter.value?.printerTacticsName = itemEnum.name
            selectPrinter.value?.clearOldData()
        }
    }

    /**
     * Stores the address exactly as typed. A null ip is written as null and mirrored as null.
     */
    fun setPrinterIP(ip: String?) {
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("printer_ip", ip)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.printer_ip = ip
        }
    }

    fun setPrinterSetReceipt(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("isReceipt", changeValue)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.isReceipt = isOn
        }
    }

    /**
     * 网络小票打印二维码
     * @param isOn Boolean
     */
    fun setPrinterQRReceipt(isOn: Boolean): Boolean {
        // Unlike the 1/0 toggles, this stores the Boolean directly. It returns whether the row was
        // updated so the caller can react to a failed save.
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("qrReceipt", isOn)
        val updated = updatePrinterDataToLocal(tempUpdateData)
        if (updated) {
            selectPrinter.value?.isQrReceipt = isOn
        }
        return updated
    }

    /**
     * 厨房单打印二维码
     * @param isOn Boolean
     */
    fun setPrinterQRDocket(isOn: Boolean) {
        // Same as setPrinterQRReceipt but for the qrDocket column. It returns nothing, so a failed
        // write is silent apart from the unchanged in-memory flag.
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("qrDocket", isOn)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.isQrDocket = isOn
        }
    }

    fun setPrinterSetCategory(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("isCategory", changeValue)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.isCategory = isOn
        }
    }

    fun setSideSortEnable(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("isPrintSort", changeValue)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.isPrintSort = isOn
        }
    }

    fun setPrinterSetCashBox(isOn: Boolean) {
        val tempUpdateData = createTempContentValues()
        val changeValue = onStatusChangeValue(isOn)
        tempUpdateData.put("isCashBox", changeValue)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.isCashBox = isOn
        }
    }

    fun setPrinterClass(value: String?) {
        // The value is normalised by StringUtils before both the write and the in-memory copy, so
        // the database and selectPrinter hold the same string.
        val printClassCommaCleaned = StringUtils.getNotNullValueWithEmpty(value)
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("printer_class", printClassCommaCleaned)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.printer_class = printClassCommaCleaned
        }
    }

    fun setAdjustXValue(value: String) {
        val tempUpdateData = createTempContentValues()
        // The column gets the raw string, while the in-memory field gets its Int value. Input such
        // as "12" is expected.
        tempUpdateData.put("adjustXPositon", value)
        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.adjustXPositon = value.toInt()
        }
    }

    /**
     * Returns the write result so the caller can tell whether the area selection was saved.
     */
    fun setAreaIDs(idsStr: String): Boolean {
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("zone_area_ids", idsStr)
        val updateSuccess = updatePrinterDataToLocal(tempUpdateData)
        if (updateSuccess) {
            selectPrinter.value?.zone_area_ids = idsStr
        }
        return updateSuccess
    }

    /**
     * Part and all three class strings go into one update, so they are saved together or not at
     * all. The in-memory printer is updated only on success.
     */
    fun setOrderDocketFromData(
        part: Int, printClass: String, printPosClass: String,
        printOnlineClass: String
    ): Boolean {
        val tempUpdateData = createTempContentValues()
        tempUpdateData.put("printerPart", part)
        tempUpdateData.put("printer_class", printClass)
        tempUpdateData.put("printPosClass", printPosClass)
        tempUpdateData.put("printOnlineClass", printOnlineClass)
        val updateSuccess = updatePrinterDataToLocal(tempUpdateData)
        if (updateSuccess) {
            selectPrinter.value?.printerPart = part
            selectPrinter.value?.printer_class = printClass
            selectPrinter.value?.printPosClass = printPosClass
            selectPrinter.value?.printOnlineClass = printOnlineClass
        }
        return updateSuccess
    }

    fun setPrinterUsbData(tbPrinter: Tb_Printer) {
        // Falls back to 1 when no printer is selected, although no write can then succeed because
        // updatePrinterDataToLocal needs a selected id.
        val printerTactics = selectPrinter.value?.printerTactics
        val type = printerTactics ?: 1
        val tempUpdateData = createTempContentValues()
        // Copies the USB identity from the detected device. The serial number comes from
        // showUsbSerialNumber, and the same value is mirrored into usbSerialNumber.
        tempUpdateData.put("vendorId", tbPrinter.vendorId)
        tempUpdateData.put("productId", tbPrinter.productId)
        tempUpdateData.put("usbSerialNumber", tbPrinter.showUsbSerialNumber)

        // 只有型号 4 需要保存 USB 路径
        if (type == 4) {
            tempUpdateData.put("usbPath", tbPrinter.usbPath)
        }

        if (updatePrinterDataToLocal(tempUpdateData)) {
            selectPrinter.value?.apply {
                vendorId = tbPrinter.vendorId
                productId = tbPrinter.productId
                usbSerialNumber = tbPrinter.showUsbSerialNumber
                usbPath = tbPrinter.usbPath
            }
        }
    }


    fun deletePrinterToLocal() {
        // Deletes the selected printer's row. Only if a row was removed does it close connections
        // keyed by both its IP and its USB serial in both printer managers, then posts true on
        // deletePrinter. It does not clear selectPrinter or remove the printer from printerList.
        selectPrinter.value?.let {
            if (it.delete() > 0) {
                EscPrinterManager.discountPrinter(
                    StringUtils.getNotNullValueWithEmpty(
                        selectPrinter.value?.printer_ip
                    )
                )
                XPrinterManager.discountPrinter(
                    StringUtils.getNotNullValueWithEmpty(
                        selectPrinter.value?.printer_ip
                    )
                )

                EscPrinterManager.discountPrinter(
                    StringUtils.getNotNullValueWithEmpty(
                        selectPrinter.value?.usbSerialNumber
                    )
                )
                XPrinterManager.discountPrinter(
                    StringUtils.getNotNullValueWithEmpty(
                        selectPrinter.value?.usbSerialNumber
                    )
                )
                deletePrinter.postValue(true)
            }

        }
    }

    /**
     * Default name is based on the cache size. Example: with three cached printers the new one is
     * "Printer4". The printer is added to the cache and returned only if save() succeeds,
     * otherwise null.
     */
    fun createPrinter(): Tb_Printer? {
        val createPrinter = Tb_Printer().apply {
            name = "Printer" + (printerList.size + 1)
            isEnable = true
        }
        return if (createPrinter.save()) {
            printerList.add(createPrinter)
            createPrinter
        } else {
            null
        }
    }

    /**
     * 返回key值对应的value  0 1 2
     */
    private fun keyChangeValue(key: String): Int {
        // Only the three ask-about keys are accepted. Any other string, including an empty one,
        // gives INVALID.
        return when (key) {
            YES -> {
                0
            }
            NO -> {
                1
            }
            PROMPT_TO -> {
                2
            }
            else -> {
                INVALID
            }
        }
    }

    /**
     * A fresh ContentValues per call, so each update writes only the columns that setter adds.
     */
    private fun createTempContentValues(): ContentValues {
        return ContentValues()
    }

    private fun updatePrintSetUpDataToLocal(tempUpdateData: ContentValues): Boolean {
        // Updates the setup row whose id came from getPrintSetUp(). LitePal returns the number of
        // affected rows, so true means at least one row changed.
        return LitePal.update(
            Tb_PrintSetup::class.java,
            tempUpdateData,
            printSetup.id.toLong()
        ) > 0
    }

    private fun updatePrinterDataToLocal(tempUpdateData: ContentValues): Boolean {
        // Gives false without touching the database when no printer is selected or it has no id.
        // Otherwise it delegates to the service with the id as a string.
        return selectPrinter.value?.id?.let { printerId ->
            printerDBService.updatePrinterValuesByID(
                printerId.toString(),
                tempUpdateData
            )
        } ?: false
    }

    /**
     * The tactic is logged before dispatch, so a test that does nothing can be traced to an
     * unmatched value.
     */
    fun testPrint() {
        LogByDBUtil.recordByDebug("printerTactics = ${selectPrinter.value?.printerTactics}")
        // 按打印机型号(printerTactics)选择测试打印方式
        when (selectPrinter.value?.printerTactics) {
            7, 8 -> {
                selectPrinter.value
                    ?.also {
                        CreatePrintListFactory.startPrintTestByLabel(it)
                    }
            }
            3, 6, 9 -> {
                selectPrinter.value?.also {
                    CreatePrintListFactory.startPrintTestByLogo(it, true)
                }
            }
            1 -> {
                selectPrinter.value?.also {
                    CreatePrintListFactory.startBixolonTest(it, true)
                }
            }
            2 -> {
                selectPrinter.value?.also {
                    CreatePrintListFactory.startBixolonTest(it, false)
                }
            }
            4 -> {
                selectPrinter.value?.also {
                    CreatePrintListFactory.startPrintTestByLogo(it, false)
                }
            }
            12 -> {
                selectPrinter.value?.also {
                    CreatePrintListFactory.startXPrinterTest(it, true)
                }
            }
            13 -> {
                selectPrinter.value?.also {
                    CreatePrintListFactory.startXPrinterTest(it, false)
                }
            }
            else -> {

            }
        }
    }

    /**
     * On maps to 1 and off to 0. This is the encoding every toggle column in this class is written
     * with.
     */
    private fun onStatusChangeValue(isOn: Boolean): Int {
        return if (isOn) {
            1
        } else {
            0
        }
    }
}
