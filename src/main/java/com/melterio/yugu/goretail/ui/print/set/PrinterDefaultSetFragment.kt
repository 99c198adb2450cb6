/*
 * Shows and edits the default print settings held by the activity-scoped
 * SettingPrinterActivityViewModel. There are five rows with three choices each (yes, no, prompt)
 * and seven on/off switches. initData fills every row from a single getPrintSetUp snapshot. Each
 * option row opens a list dialog, saves the picked id to the view model, then reads the stored
 * value back to refresh the row's text. Each switch writes its new state straight through to the
 * view model. Row titles come from string resources parsed as HTML.
 */
package com.melterio.yugu.goretail.ui.print.set

import android.text.Html

import base.fragment.BaseVMVBFragment

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmntPrintDefaultSetBinding
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

class PrinterDefaultSetFragment : BaseVMVBFragment<FragmntPrintDefaultSetBinding>() {
    /**
     * Resolved from the host activity on first access. This same instance supplies the dialog's
     * option list and receives every change made here.
     */
    val activityViewModel: SettingPrinterActivityViewModel by lazy {
        injectActivityViewModel(SettingPrinterActivityViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        // The titles are parsed with getHtmlString, so any markup inside these resources is shown
        // styled rather than as raw tags.
        viewBinding.coiAutoReceipt.setTitle(getHtmlString(R.string.payment_after_auto_receipt_tips))
        viewBinding.coiAutoSmallTicket.setTitle(getHtmlString(R.string.payment_after_auto_ticket_tips))
        viewBinding.coiAutoConfirmTicket.setTitle(getHtmlString(R.string.payment_after_auto_confirm_tips))
        viewBinding.csoiConfirmBill.setTitle(getHtmlString(R.string.payment_after_auto_confirm_bill_tips))
        viewBinding.csoiPaymentBill.setTitle(getHtmlString(R.string.payment_after_auto_confirm_pay_tips))
        viewBinding.csoiPaymentTicket.setTitle(getHtmlString(R.string.payment_after_auto_pay_ticket_tips))
    }

    override fun initData() {
        super.initData()
        // The five Int fields are raw option codes that getAskAboutOptionName turns into text. The
        // remaining rows take booleans from the snapshot's own helper methods.
        activityViewModel.getPrintSetUp().apply {
            notifyAutoPrintReceipt(auto_printReceipt)
            notifyAutoPrintKitchen(auto_printKitchen)
            notifySendAutoKitchen(sent_auto_printKitchen)
            notifyMovePrintKitchen(move_print_kitchen)
            notifyVoidPrintKitchen(void_print_kitchen)

            // Each switch is set with a second argument of false through the notify helpers. The
            // same helpers are used for every switch row.
            notifyTabConfirmReceipt(tabConfirmReceiptIsOpen())
            notifyTabPaymentReceipt(tabPaymentReceiptIsOpen())
            notifyTabPaymentPrintKitchen(tabPaymentKitchenIsOpen())
            notifyPrintCardReceipt(printCardReceiptIsOpen())

            notifyPrintReceiptLog(printReceiptLogoIsOpen())
            notifyPrintReceiptOrderNo(printReceiptOrderNoIsOpen())
            notifyPrintQROrder(printReceiptQROrderIsOpen())
        }
    }

    override fun initEven() {
        super.initEven()

        initOptionEven()

        initSwitchEven()
    }

    /**
     * Each switch writes its new state straight to the view model.
     */
    private fun initSwitchEven() {
        viewBinding.apply {
            csoiConfirmBill.setOnSwitchListener { activityViewModel.setTabConfirmReceiptStatus(it) }
            csoiPaymentBill.setOnSwitchListener { activityViewModel.setTabPaymentReceiptStatus(it) }
            csoiPaymentTicket.setOnSwitchListener { activityViewModel.setTabPaymentKitchenStatus(it) }

            csoiPayCard.setOnSwitchListener { activityViewModel.setPrintCarReceiptStatus(it) }
            csoiTicketTag.setOnSwitchListener { activityViewModel.setPrintReceiptLogoStatus(it) }
            csoiTicketOrderNo.setOnSwitchListener { activityViewModel.setPrintReceiptOrderNoStatus(it) }
            csoiOtherOrder.setOnSwitchListener { activityViewModel.setPrintQROrderStatus(it) }
        }
    }

    private fun initOptionEven() {
        viewBinding.apply {
            coiAutoReceipt.setOnClickListener {
                // The current Int status is passed as a String so the dialog can match it against
                // the option ids. After saving, the row is refreshed from the getter rather than
                // from it.id. This way the label reflects what the view model actually stored.
                showAskAboutOptionDialog(activityViewModel.getAutoPrintReceiptStatus().toString()) {
                    activityViewModel.setAutoPrintReceiptStatus(it.id)
                    notifyAutoPrintReceipt(activityViewModel.getAutoPrintReceiptStatus())
                }
            }

            coiAutoSmallTicket.setOnClickListener {
                showAskAboutOptionDialog(activityViewModel.getAutoPrintKitchenStatus().toString()) {
                    activityViewModel.setAutoPrintKitchenStatus(it.id)
                    notifyAutoPrintKitchen(activityViewModel.getAutoPrintKitchenStatus())
                }
            }

            coiAutoConfirmTicket.setOnClickListener {
                showAskAboutOptionDialog(activityViewModel.getSendAutoPrintKitchenStatus().toString()) {
                    activityViewModel.setSendAutoPrintKitchenStatus(it.id)
                    notifySendAutoKitchen(activityViewModel.getSendAutoPrintKitchenStatus())
                }
            }

            coiAutoOrderTransferNotice.setOnClickListener {
                showAskAboutOptionDialog(activityViewModel.getMovePrintKitchenStatus().toString()) {
                    activityViewModel.setMovePrintKitchenStatus(it.id)
                    notifyMovePrintKitchen(activityViewModel.getMovePrintKitchenStatus())
                }
            }

            // Passing haveYes = false removes the option with id "0" from the list. For the cancel
            // notice, only the other choices can be picked.
            coiAutoOrderCancelNotice.setOnClickListener {
                showAskAboutOptionDialog(
                    activityViewModel.getVoidPrintKitchenStatus().toString(), false
                ) {
                    activityViewModel.setVoidPrintKitchenStatus(it.id)
                    notifyVoidPrintKitchen(activityViewModel.getVoidPrintKitchenStatus())
                }
            }
        }
    }

    /**
     * Builds a fresh IosItemListDialog on each click and shows it with showNow on the parent
     * fragment manager. The listener receives the picked ItemEnum, and callers pass its id on to a
     * view model setter. defaultSelectID selects the entry whose id matches the current status.
     */
    private fun showAskAboutOptionDialog(
        defaultSelectID: String,
        haveYes: Boolean = true, listener: (ItemEnum) -> Unit
    ) {
        IosItemListDialog().apply {
            setTitle(getString(R.string.please_select_an_option))
            setDefaultSelectID(defaultSelectID)

            // Without the "yes" choice, the option with id "0" is left out
            bindData(activityViewModel.getAskAboutOptions().filter { haveYes || it.id != "0" })

            setOnItemClickListener(listener)
            showNow(this@PrinterDefaultSetFragment.parentFragmentManager, null)
        }
    }

    override fun createViewBinding(): FragmntPrintDefaultSetBinding {
        return FragmntPrintDefaultSetBinding.inflate(layoutInflater)
    }

    /**
     * Maps an option code to its label: 0 gives yes, 1 gives no, 2 gives prompt. Any other value,
     * such as 3 or -1, yields an empty string, so the row's value shows blank.
     */
    private fun getAskAboutOptionName(value: Int) = when (value) {
        0 -> getString(R.string.yes)
        1 -> getString(R.string.no)
        2 -> getString(R.string.prompt_to)
        else -> ""
    }

    /**
     * These five option-row refreshers are public and only update the displayed text. They do not
     * write anything to the view model.
     */
    fun notifyAutoPrintReceipt(value: Int) {
        viewBinding.coiAutoReceipt.setValue(getAskAboutOptionName(value))
    }

    fun notifyAutoPrintKitchen(value: Int) {
        viewBinding.coiAutoSmallTicket.setValue(getAskAboutOptionName(value))
    }

    fun notifySendAutoKitchen(value: Int) {
        viewBinding.coiAutoConfirmTicket.setValue(getAskAboutOptionName(value))
    }

    fun notifyMovePrintKitchen(value: Int) {
        viewBinding.coiAutoOrderTransferNotice.setValue(getAskAboutOptionName(value))
    }

    fun notifyVoidPrintKitchen(value: Int) {
        viewBinding.coiAutoOrderCancelNotice.setValue(getAskAboutOptionName(value))
    }

    /**
     * The switch refreshers only set the visual state. The view model is updated solely by the
     * listeners in initSwitchEven.
     */
    private fun notifyTabConfirmReceipt(isOn: Boolean) {
        viewBinding.csoiConfirmBill.setIosSwitchStatus(isOn, false)
    }

    private fun notifyTabPaymentReceipt(isOn: Boolean) {
        viewBinding.csoiPaymentBill.setIosSwitchStatus(isOn, false)
    }

    private fun notifyTabPaymentPrintKitchen(isOn: Boolean) {
        viewBinding.csoiPaymentTicket.setIosSwitchStatus(isOn, false)
    }

    private fun notifyPrintCardReceipt(isOn: Boolean) {
        viewBinding.csoiPayCard.setIosSwitchStatus(isOn, false)
    }

    private fun notifyPrintReceiptLog(isOn: Boolean) {
        viewBinding.csoiTicketTag.setIosSwitchStatus(isOn, false)
    }

    private fun notifyPrintReceiptOrderNo(isOn: Boolean) {
        viewBinding.csoiTicketOrderNo.setIosSwitchStatus(isOn, false)
    }

    private fun notifyPrintQROrder(isOn: Boolean) {
        viewBinding.csoiOtherOrder.setIosSwitchStatus(isOn, false)
    }

    /**
     * Loads the string resource and converts it with Html.fromHtml into a styled CharSequence for
     * the row titles.
     */
    private fun getHtmlString(resID: Int): CharSequence {
        return Html.fromHtml(getString(resID))
    }

}
