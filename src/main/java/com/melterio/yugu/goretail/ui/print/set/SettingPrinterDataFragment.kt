/*
 * Edits the printer held in selectPrinter of the shared view model. Each setting appears as a
 * switch or value row, and every change the user makes is written back to that view model. An
 * observer on selectPrinter repaints every row when the selection changes. Listeners open dialogs
 * or launch child screens, then update both the view model and the affected row directly. Child
 * screens exchange data through weakDataHolder: values are saved under DATA keys before launch and
 * read back under RESULT_DATA keys when the result is RESULT_OK. The printerTactics value decides
 * which rows are visible, so it is re-applied after every interface or model change.
 */
package com.melterio.yugu.goretail.ui.print.set

import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentPrinterDataSetBinding
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.area.chose.AreaMultiChoseActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.print.EditIpDialog
import com.melterio.yugu.goretail.ui.print.categories.PrintClassOrderFormActivity
import com.melterio.yugu.goretail.ui.print.search.SearchNetPrinterDialog
import com.melterio.yugu.goretail.ui.print.search.SearchUSBPrinterDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog

/**
 * Fills its view through FragmentPrinterDataSetBinding. Holds no printer state of its own: every
 * read goes to activityViewModel.selectPrinter.
 */
class SettingPrinterDataFragment : BaseVMVBFragment<FragmentPrinterDataSetBinding>() {

    /**
     * Obtained through injectActivityViewModel on first use. All reads and writes of the printer
     * being edited go through this one instance.
     */
    private val activityViewModel: SettingPrinterActivityViewModel by lazy {
        injectActivityViewModel(
            SettingPrinterActivityViewModel::class.java
        )
    }
    /**
     * The three launchers are lateinit and assigned in initData, so a click handler that calls
     * launch relies on initData having already run.
     */
    private lateinit var areaLauncher: ActivityResultLauncher<Intent>
    private lateinit var orderDocketFromLauncher: ActivityResultLauncher<Intent>
    private lateinit var advanceLauncher: ActivityResultLauncher<Intent>
    override fun initData() {

        // The advanced screen gets the printer through weakDataHolder under DATA. Only a RESULT_OK
        // return makes the view model reload the advanced data.
        advanceLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    activityViewModel.updateAdvanceData()
                }
            }
        areaLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    // Defaults to "" when nothing was stored. The area row is relabelled only when
                    // setAreaIDs returns true. For example, "3,7" is shown as x_area with a count
                    // of 2.
                    val areaIDStr = weakDataHolder.getData(RESULT_DATA, "")
                    if (activityViewModel.setAreaIDs(areaIDStr)) {
                        setAreaSize(areaIDStr)
                    }
                }
            }
        orderDocketFromLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    // A classCheckState of 1 is passed on as part mode; any other value, including
                    // the default 0, means plain category selection. The three class strings
                    // default to "".
                    val classCheckState = weakDataHolder.getData(RESULT_DATA, 0)
                    val menuClassValue = weakDataHolder.getData(RESULT_DATA_1, "")
                    val posClassValue = weakDataHolder.getData(RESULT_DATA_2, "")
                    val onlineClassValue = weakDataHolder.getData(RESULT_DATA_3, "")
                    if (activityViewModel.setOrderDocketFromData(
                            classCheckState,
                            menuClassValue,
                            posClassValue,
                            onlineClassValue
                        )
                    ) {
                        // Only the menu class string drives the row label. The POS and online
                        // strings go to the view model alone.
                        setPrintClassSize(classCheckState == 1, menuClassValue)
                    }
                }
            }
        // Runs only after all three launchers are assigned.
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Fires on each new selectPrinter value and pushes every field of that printer into its
        // row.
        activityViewModel.selectPrinter.observe(this@SettingPrinterDataFragment) {
            // Queued with post so the scroll to the top runs after the current pass, once the rows
            // below have been refreshed.
            viewBinding.svContent.post {
                viewBinding.svContent.fullScroll(View.FOCUS_UP)
            }
            // A null selection leaves every row as it was, apart from the scroll.
            it?.let {
                // A null name is shown as an empty value.
                StringUtils.getNotNullValueWithEmpty(it.name).also {
                    setPrinterName(it)
                }
                setEnable(it.isEnable)
                StringUtils.getNotNullValueWithEmpty(it.printer_ip).also {
                    setIp(it)
                }

                setCashBoxStatus(it.isCashBox)

                setPrintReceipt(it.isReceipt)

                setCategory(it.isCategory)

                notifySideSortStatus(it.isPrintSort)

                setPrinterModel(it.printerTacticsName)

                setProductName(it.usbSerialNumber)

                // setUiByPrinterTactics reads isQrReceipt from selectPrinter.value, which by now
                // is this same printer, so the area row matches it.
                setUiByPrinterTactics(it.printerTactics)

                setAdjustX(it.adjustXPositon.toString())

                // The printer_class string is turned into an "all" or "k of N" label by
                // setPrintClassSize.
                setPrintClassSize(
                    it.isPrintClassPart,
                    it.printer_class
                )

                setPrintQRReceipt(it.isQrReceipt)

                setPrintQRDocket(it.isQrDocket)

                // A null zone_area_ids becomes "", which setAreaSize shows as all_area.
                setAreaSize(StringUtils.getNotNullValueWithEmpty(it.zone_area_ids))

                // The interface label maps 0 to Ethernet/Wi-Fi and 1 to USB. For -1 it is inferred
                // from printerTactics through CreatePrintListHelper. Any other value gives an
                // empty label.
                it.interfaceType.apply {
                    notifyPrinterInterface(
                        when (this) {
                            0 -> {
                                getString(R.string.ethernet_wifi)
                            }

                            1 -> {
                                getString(R.string.usb)
                            }

                            -1 -> {
                                //兼容老数据
                                if (CreatePrintListHelper.isWifi(it.printerTactics)) {
                                    getString(R.string.ethernet_wifi)
                                } else if (CreatePrintListHelper.isUSB(it.printerTactics)) {
                                    getString(R.string.usb)
                                } else {
                                    ""
                                }
                            }

                            else -> {
                                ""
                            }
                        }
                    )
                }

            }
        }
    }

    override fun initEven() {
        super.initEven()

        with(viewBinding) {
            with(csoiEnable) {
                // The switch already shows the new state, so only the view model needs updating.
                setOnSwitchListener {
                    activityViewModel.setPrinterEnable(it)
                }
            }
            with(ceoiPrinterName) {
                setOnClickListener {
                    // Prefilled with the current name, or nothing when no printer is selected. On
                    // confirm, the view model and the row are updated together.
                    EditConfirmDialog().apply {
                        setDefaultContent(activityViewModel.selectPrinter.value?.name)
                        setTitle(this@SettingPrinterDataFragment.getString(R.string.string_printer_name))
                        setOnConfirmCallBack { value ->
                            activityViewModel.setPrinterName(value)
                            setPrinterName(value)
                            true
                        }
                    }.show(parentFragmentManager, null)
                }
            }

            with(ceoiPrinterIP) {
                setOnClickListener {

                    // The dialog is seeded with the current IP, which may be null. The confirmed
                    // value goes to the view model and the row.
                    EditIpDialog(activityViewModel.selectPrinter.value?.printer_ip).apply {
                        setOnConfirmCallBack {
                            activityViewModel.setPrinterIP(it)
                            setIp(it)
                        }
                    }.show(parentFragmentManager, null)
                }
            }

            with(csoiPrintReceiptStatus) {
                setOnSwitchListener {
                    activityViewModel.setPrinterSetReceipt(it)
                }
            }

            with(csoiPrintOrderDocket) {
                // Besides storing the flag, setCategory shows or hides the QR docket line and the
                // docket-source row.
                setOnSwitchListener {
                    activityViewModel.setPrinterSetCategory(it)
                    setCategory(it)
                }
            }

            with(csoiSideSort){
                setOnSwitchListener {
                    // Updates the view model, then sets the side-sort switch to the same state.
                    activityViewModel.setSideSortEnable(it)
                    notifySideSortStatus(it)
                }
            }

            with(csoiCashDrawerConnected) {
                setOnSwitchListener {
                    // Updates the view model, then sets the cash-drawer switch to the same state.
                    activityViewModel.setPrinterSetCashBox(it)
                    setCashBoxStatus(it)
                }
            }

            with(coiPrinterInterface) {
                setOnClickListener {
                    showPrinterInterfaceDialog()
                }
            }

            with(coiPrinterModel) {
                setOnClickListener {
                    // A missing printer or an interfaceType of -1 blocks the model list and shows
                    // a toast instead. The models offered depend on the chosen interface.
                    if ((activityViewModel.selectPrinter.value?.interfaceType ?: -1) == -1) {
                        showToast(null, getString(R.string.please_chose_interface))
                        return@setOnClickListener
                    }
                    showPrinterModelSelectDialog()
                }
            }

            with(coiPrinterSearch) {
                setOnClickListener {
                    showFindPrinterDialog()
                }
            }

            with(coiPrinterFrom) {
                setOnClickListener {
                    // The three class strings (null becomes "") are saved under DATA_1 to DATA_3,
                    // and printerPart is passed as an extra. The edited values come back in the
                    // orderDocketFromLauncher callback.
                    activityViewModel.selectPrinter.value?.let {
                        weakDataHolder.saveData(DATA_1, StringUtils.getNotNullValueWithEmpty(it.printer_class))
                        weakDataHolder.saveData(DATA_2, StringUtils.getNotNullValueWithEmpty(it.printPosClass))
                        weakDataHolder.saveData(DATA_3, StringUtils.getNotNullValueWithEmpty(it.printOnlineClass))

                        orderDocketFromLauncher.launch(
                            Intent(
                                mContext,
                                PrintClassOrderFormActivity::class.java
                            ).apply {
                                putExtra(DATA, it.printerPart)
                            }
                        )
                    }
                }
            }

            with(coiPrinterAdvance) {
                setOnClickListener {
                    activityViewModel.selectPrinter.value?.let {
                        // The whole printer object is handed over under DATA. The launch is
                        // skipped when no printer is selected.
                        weakDataHolder.saveData(DATA, it)
                        advanceLauncher.launch(
                            Intent(
                                mContext,
                                PrinterAdvanceActivity::class.java
                            )
                        )
                    }
                }
            }

            with(coiPrinterTest) {
                setOnClickListener {
                    // Only printerTactics 4 shows a loading dialog, which is dismissed after 4000
                    // ms whatever the test outcome. testPrint runs for every tactic.
                    if (activityViewModel.selectPrinter.value?.printerTactics == 4) {
                        showLoadingDialog()
                        Handler().postDelayed({
                            dismissLoadingDialog()
                        }, 4000)
                    }
                    activityViewModel.testPrint()
                }
            }

            with(tvDelete) {
                setOnClickListener {
                    showDeleteDialog()
                }
            }

            with(ceoiAdjustX) {
                setOnClickListener {
                    // The typed text is shown in the row as entered. The view model receives the
                    // number after toInt, which drops any fraction: for example, "2.7" is stored
                    // as "2".
                    EditNumberDialog(title = getString(R.string.adjust_x)).apply {
                        setOnConfirmCallBack { value ->
                            BizCalculate.convertBigDecimal(value).toInt().let {
                                activityViewModel.setAdjustXValue(it.toString())
                            }
                            setAdjustX(value)
                        }
                    }.show(parentFragmentManager, null)
                }
            }

            with(csoiPrintQRReceiptStatus){
                setOnSwitchListener {
                    // setPrinterQRReceipt can refuse the change. In that case the switch is set
                    // back to !it, its previous state. When accepted, the area row and line follow
                    // the new state.
                    if(activityViewModel.setPrinterQRReceipt(it)){
                        notifyAreaStateView(it)
                    }else{
                        viewBinding.csoiPrintQRReceiptStatus.setIosSwitchStatus(!it,false)
                    }
                }
            }

            with(coiArea){
                setOnClickListener {
                    // The current zone IDs are saved under DATA only when non-empty. The saving
                    // happens while the Intent is built, so it is done before launch.
                    areaLauncher.launch(Intent(mContext,AreaMultiChoseActivity::class.java).apply {
                        StringUtils.getNotNullValueWithEmpty(activityViewModel.selectPrinter.value?.zone_area_ids)
                            .takeIf {
                                !StringUtils.isNullOrEmpty(it)
                            }?.let {
                                    weakDataHolder.saveData(DATA,it)
                            }
                    })
                }
            }

            with(csoiPrintQROrderDocket){
                setOnSwitchListener {
                    // Only the view model is updated; no other row depends on this switch.
                    activityViewModel.setPrinterQRDocket(it)
                }
            }
        }

    }

    private fun showFindPrinterDialog() {
        // Does nothing when no printer is selected. Tactics 2, 9, 11 and 13 open the network
        // search, and 1, 5, 4, 8, 10 and 12 open the USB search. Any other value opens nothing.
        val printerTactics = activityViewModel.selectPrinter.value?.printerTactics ?: return
        when (printerTactics) {
            2,
            9,
            11,
            13,
            -> {
                showFindNetPrinterDialog(printerTactics)
            }

            1,
            5,
            4,
            8,
            10,
            12,
            -> {
                showFindUsbPrinterDialog()
            }
        }

    }

    /**
     * Clears the product and IP rows before storing the picked device, so no value from an earlier
     * connection stays on screen.
     */
    private fun showFindUsbPrinterDialog() {
        SearchUSBPrinterDialog().apply {
            setOnConfirmCallBack {

                reSetPrinterProductViewData()

                activityViewModel.setPrinterUsbData(it)
                // The row shows showUsbSerialNumber, while the whole device object goes to
                // setPrinterUsbData.
                setProductName(it.showUsbSerialNumber)
            }
        }.showNow(parentFragmentManager, null)
    }

    private fun showFindNetPrinterDialog(printerTacticsValue: Int) {
        // On confirm, the rows are cleared, then the found printer's IP is stored and shown. The
        // this@ label makes sure the fragment's setIp is the one called, not a member of the
        // dialog.
        SearchNetPrinterDialog(2).apply {
            setOnConfirmCallBack {
                reSetPrinterProductViewData()

                activityViewModel.setPrinterIP(it.printer_ip)
                this@SettingPrinterDataFragment.setIp(StringUtils.getNotNullValueWithEmpty(it.printer_ip))
            }
        }.showNow(parentFragmentManager, null)
    }

    private fun setEnable(isOn: Boolean) {
        viewBinding.csoiEnable.setIosSwitchStatus(isOn, false)
    }

    /**
     * Only sets the row text. The view model is updated by the caller.
     */
    fun setPrinterName(name: String) {
        viewBinding.ceoiPrinterName.setValue(name)
    }

    private fun setPrintReceipt(isOn: Boolean) {
        viewBinding.csoiPrintReceiptStatus.setIosSwitchStatus(isOn, false)
    }

    private fun setPrintQRReceipt(isOn: Boolean){
        viewBinding.csoiPrintQRReceiptStatus.setIosSwitchStatus(isOn,false)
        // The area row and QR line follow the QR receipt switch, so restoring the switch also
        // restores them.
        notifyAreaStateView(isOn)
    }

    private fun setPrintQRDocket(isOn: Boolean){
        viewBinding.csoiPrintQROrderDocket.setIosSwitchStatus(isOn,false)
    }

    /**
     * Only sets the row text. Callers store the IP in the view model separately.
     */
    fun setIp(ip: String) {
        viewBinding.ceoiPrinterIP.setValue(ip)
    }

    private fun setCashBoxStatus(isOn: Boolean) {
        viewBinding.csoiCashDrawerConnected.setIosSwitchStatus(isOn, false)
    }

    /**
     * Turning order dockets off also hides the QR docket line and the docket-source row, keeping
     * the dependent options out of view.
     */
    private fun setCategory(isOn: Boolean) {
        with(viewBinding) {
            csoiPrintOrderDocket.setIosSwitchStatus(isOn, false)
            csoiPrintQROrderDocket.setLineVisibility(isOn)
            coiPrinterFrom.setVisibility(if (isOn) VISIBLE else GONE)
        }
    }

    private fun notifySideSortStatus(enable: Boolean) {
        viewBinding.csoiSideSort.setIosSwitchStatus(enable, false)
    }

    private fun notifyPrinterInterface(name: String) {
        viewBinding.coiPrinterInterface.setValue(name)
    }

    /**
     * A null or "" name leaves the model row blank. This happens after an interface change until a
     * model is chosen.
     */
    private fun setPrinterModel(name: String?) {
        viewBinding.coiPrinterModel.setValue(name)
    }

    private fun setProductName(name: String?) {
        viewBinding.coiPrinterSearch.setValue(name)
    }

    /**
     * Empty shows all_area, and "-1" shows a blank value. Otherwise the label counts the
     * comma-separated IDs: for example, "3,7,9" gives x_area with 3.
     */
    private fun setAreaSize(areaIDStr:String){
        if(StringUtils.isNullOrEmpty(areaIDStr)){
            viewBinding.coiArea.setValue(getString(R.string.all_area))
            return
        }
        if(areaIDStr == "-1"){
            viewBinding.coiArea.setValue("")
        }else{
            viewBinding.coiArea.setValue(getString(R.string.x_area,areaIDStr.split(",").size))
        }
    }

    /**
     * Part mode shows differentiate_order_dockets regardless of classValue. Otherwise, with 10
     * categories: "" gives all, ten IDs give all, "-1" gives "0 of 10", and "4,8" gives "2 of 10".
     */
    private fun setPrintClassSize(partStateOn: Boolean, classValue: String?) {
        if (partStateOn) {
            viewBinding.coiPrinterFrom.setValue(getString(R.string.differentiate_order_dockets))
            return
        }
        val allCategoriesSize = activityViewModel.allCategoriesSize
        val classValueSize = if (StringUtils.isNullOrEmpty(classValue)) {
            0
        } else {
            // The !! relies on the isNullOrEmpty check above having returned false.
            classValue!!.split(',').size
        }

        if (classValueSize == 0 || classValueSize == allCategoriesSize) {
            viewBinding.coiPrinterFrom.setValue(getString(R.string.all))
        } else {
            if (classValueSize == 1 && classValue == "-1") {
                viewBinding.coiPrinterFrom.setValue(
                    getString(
                        R.string.x_of_x, 0.toString(),
                        allCategoriesSize.toString()
                    )
                )
            } else {
                viewBinding.coiPrinterFrom.setValue(
                    getString(
                        R.string.x_of_x, classValueSize.toString(),
                        allCategoriesSize.toString()
                    )
                )
            }

        }
    }

    /**
     * The default "0" resets the row after an interface or model change.
     */
    fun setAdjustX(value: String = "0") {
        viewBinding.ceoiAdjustX.setValue(value)
    }

    private fun showPrinterInterfaceDialog() {
        IosItemListDialog().apply {
            setTitle(
                this@SettingPrinterDataFragment.getString(
                    R.string.please_select_an_option
                )
            )

            // The selected row is keyed by interfaceType as a string, which becomes "null" when no
            // printer is selected.
            bindData(activityViewModel.getPrinterInterfaces())

            setDefaultSelectID(
                activityViewModel.selectPrinter.value?.interfaceType
                    .toString()
            )

            setOnItemClickListener {
                // Order matters here. Product and IP rows are cleared first, then the interface is
                // stored. printerTactics is then read back from the view model (-1 if no printer)
                // to set row visibility. Finally the adjust row is reset to "0" and the model row
                // is blanked, so a model must be picked again for the new interface.
                reSetPrinterProductViewData()
                activityViewModel.setPrinterInterface(it)

                val printerTactics =
                    activityViewModel.selectPrinter.value?.printerTactics ?: -1
                setUiByPrinterTactics(printerTactics)
                setAdjustX()
                notifyPrinterInterface(it.name)
                setPrinterModel("")
            }
        }.showNow(parentFragmentManager, null)
    }

    private fun showPrinterModelSelectDialog() {
        IosItemListDialog().apply {
            setTitle(this@SettingPrinterDataFragment.getString(R.string.please_select_an_option))
            bindData(activityViewModel.getPrinterModels())
            setDefaultSelectID(
                activityViewModel.selectPrinter.value?.printerTactics.toString()
            )
            // The chosen item's id is parsed as the new printerTactics and drives the visibility
            // directly. The IP and product rows are cleared, and the adjust row is reset to "0".
            setOnItemClickListener {
                reSetPrinterProductViewData()
                activityViewModel.setPrinterModel(it)
                setUiByPrinterTactics(it.id.toInt())
                setAdjustX()

                setPrinterModel(it.name)
            }
        }.showNow(parentFragmentManager, null)
    }

    /**
     * Receipt printers show the receipt block and the cash-drawer row, and hide side sort. Their
     * area row follows the stored isQrReceipt flag. Other printers hide receipt, drawer and area
     * rows and show side sort instead.
     */
    private fun setUiByPrinterTactics(printerTacticsValue: Int) {
        //1.是否隐藏回执设置
        if (CreatePrintListHelper.receiptPrinter(printerTacticsValue)) {
            with(viewBinding){
                llReceiptSet.visibility = VISIBLE
                csoiCashDrawerConnected.visibility = VISIBLE
                csoiSideSort.visibility = GONE
                val value = activityViewModel.selectPrinter.value
                if(value != null && value.isQrReceipt){
                    csoiPrintQRReceiptStatus.setLineVisibility(true)
                    coiArea.visibility = VISIBLE
                }else{
                    coiArea.visibility = GONE
                    csoiPrintQRReceiptStatus.setLineVisibility(false)
                }
            }
        }else{
            with(viewBinding){
                llReceiptSet.visibility = GONE
                csoiCashDrawerConnected.visibility = GONE
                coiArea.visibility = GONE
                csoiSideSort.visibility = VISIBLE
            }
        }

        // Wi-Fi tactics take a typed IP address, so the device search row is hidden. All other
        // tactics hide the IP row and show the search row.
        if (CreatePrintListHelper.isWifi(printerTacticsValue)) {
            viewBinding.ceoiPrinterIP.visibility = VISIBLE

            viewBinding.coiPrinterSearch.visibility = GONE
        } else {
            viewBinding.ceoiPrinterIP.visibility = GONE

            viewBinding.coiPrinterSearch.visibility = VISIBLE
        }
    }

    /**
     * Used both by the QR receipt switch and when a printer is loaded, so the area row and line
     * always match the switch.
     */
    private fun notifyAreaStateView(isOn:Boolean){
        viewBinding.coiArea.setVisibility(if(isOn) VISIBLE else GONE)
        viewBinding.csoiPrintQRReceiptStatus.setLineVisibility(isOn)
    }

    /**
     * Called before storing any new interface, model or found device, so no stale connection value
     * stays on screen.
     */
    private fun reSetPrinterProductViewData() {
        setProductName("")
        setIp("")
    }

    private fun showDeleteDialog(){
        // The dialog is shown with showNow before its confirm callback, tip and button text are
        // set. Confirming deletes the selected printer through the view model.
        ConfirmSecondaryDialog().apply {
            showNow(this@SettingPrinterDataFragment.parentFragmentManager, null)
            setOnConfirmCallBack {
                activityViewModel.deletePrinterToLocal()
            }

            setTips(R.string.delete_printer)
            setConfirmText(R.string.delete)
        }

    }

    /**
     * Inflated without a parent and without attaching.
     */
    override fun createViewBinding(): FragmentPrinterDataSetBinding {
        return FragmentPrinterDataSetBinding.inflate(layoutInflater,null,false)
    }
}
