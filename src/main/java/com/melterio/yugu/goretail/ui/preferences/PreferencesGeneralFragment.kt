/*
 * Binds a general settings screen to an activity-level PreferencesViewModel in two directions.
 * Each emission of preferencesData repaints every switch and text row, with false as the second
 * argument to setIosSwitchStatus everywhere. Each user action calls the matching update method,
 * and several also repaint their own row at once. The list and edit dialogs take their default
 * from the view model's getters, then write the chosen value back and repaint. Every helper reads
 * the viewBinding field, which createViewBinding fills.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.view.View
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentPreferencesGeneralBinding
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

/**
 * General preferences screen. It reads its state from activityViewModel.preferencesData and
 * sends each user change back through the matching update call.
 */
class PreferencesGeneralFragment :
    BaseVMVBFragment<FragmentPreferencesGeneralBinding>(){


    /**
     * Resolved lazily on first access, and every later access returns the same instance.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(PreferencesViewModel::class.java)
    }

    override fun createViewBinding(): FragmentPreferencesGeneralBinding {
        // Inflated without a parent. The binding is kept in viewBinding so the observer, listeners
        // and helpers can reach the views.
        return FragmentPreferencesGeneralBinding.inflate(layoutInflater, null, false).also {
            this.viewBinding = it
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.coiBarCodes.setValueTextColor(R.color.blue_light)
        // The close-table row starts hidden and nothing here shows it again, yet the observer and
        // its listener still keep its switch in step with the stored value.
        viewBinding.csoiCloseTable.visibility = View.GONE

    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Uses the fragment as lifecycle owner. Each emission rewrites all rows, so any value the
        // view model re-emits replaces what the screen showed.
        activityViewModel.preferencesData.observe(this){ data ->
            notifyOrderTypeStatus(data.isOrderTypeEnable())
            notifyTabsEnable(data.isTabsEnable())
            notifyOnlineOrderEnable(data.isOnlineOrderEnable())
            notifyAccumulateItemQualityEnable(data.isAccumulateItemQualityEnable())
            notifyDefaultOrderTypeValue(data.defaultOrderType)
            notifyMultipleRegistersStatus(data.isMenuOperationEnable())
            // A missing starting number is shown as "101", so both the number text and the tip
            // read 101.
            notifyStartOrderNum(StringUtils.getNotNullValue(data.startingNum, "101"))
            // Passes a non-null String to notifyDeviceName, whose colour then depends on whether
            // the text is empty.
            notifyDeviceName(StringUtils.getNotNullValueWithEmpty(data.deviceName))
            notifySideStatus(data.isSideEnable())
            notifyPayBellStatus(data.isPayBellEnable())
            notifyBarcodesStatus(data.isBarcodesEnable())
            notifyBarCodesTypeName(data.barCodesType)
            notifyCashManagementState(data.isCashManagementEnable())
            viewBinding.csoiReverseFood.setIosSwitchStatus(data.isReverseFoodEnable(),false)
            viewBinding.csoiCloseTable.setIosSwitchStatus(data.autoCLoseTableEnable(),false)
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            // Storing the flag and toggling the default-order-type row happen together, so the row
            // hides as soon as the switch turns off.
            csoiOrderType.setOnSwitchListener { isChecked ->
                activityViewModel.updateOrderTypeEnable(isChecked)
                setOrderTypeValueVisibility(isChecked)

            }

            coiOrderType.setOnClickListener { showChoseOrderTypeDialog() }

            csoiTabs.setOnSwitchListener { isChecked ->
                activityViewModel.updateTabsEnable(isChecked)
            }

            csoiOnlineOrder.setOnSwitchListener { isChecked ->
                activityViewModel.updateOnlineOrderEnable(isChecked)
            }

            csoiAccumulateItemQuality.setOnSwitchListener { isChecked ->
                activityViewModel.updateAccumulateItemQualityEnable(isChecked)
            }

            clDeviceName.setOnClickListener {
                showModifyDeviceNameDialog()
            }

            clStartOrderNum.setOnClickListener { showStartOrderDialog() }

            // The switch is set again after storing, with the same second argument the observer
            // uses.
            csoiSide.setOnSwitchListener { isChecked ->
                activityViewModel.updateSideEnable(isChecked)
                notifySideStatus(isChecked)
            }

            csoiPayBell.setOnSwitchListener { isChecked ->
                activityViewModel.updatePayBellEnable(isChecked)
                notifyPayBellStatus(isChecked)
            }

            // As with the order type, the barcode type row follows this switch at once.
            csoiBarcodes.setOnSwitchListener { isChecked ->
                activityViewModel.updateBarcodesEnable(isChecked)
                setBarcodeStateVisibility(isChecked)
            }

            coiBarCodes.setOnClickListener { showChoseBarCodesTypeDialog() }

            csoiReverseFood.setOnSwitchListener { isChecked ->
                activityViewModel.updateReverseFoodState(isChecked)
            }

            // Cash management can't be switched off while a shift is running
            csoiCashManagement.setOnSwitchListener { isChecked ->
                if (!isChecked && GlobalValueManager.haveStartShiftReport()) {
                    // Reached only when turning the switch off while haveStartShiftReport() is
                    // true.
                    showErrorDialog()
                    // The switch is forced back on and updateCashManagementEnable is never called,
                    // so the stored value stays enabled.
                    csoiCashManagement.setIosSwitchStatus(true, false)
                } else {
                    activityViewModel.updateCashManagementEnable(isChecked)
                }
            }

            // `it` is the new switch state.
            csoiCloseTable.setOnSwitchListener {
                activityViewModel.updateCloseTableEnable(it)
            }
        }
    }

    /**
     * The switch's line and the value row below it are shown or hidden together, so the divider
     * only appears when the row does.
     */
    private fun setOrderTypeValueVisibility(show: Boolean) {
        viewBinding.csoiOrderType.setLineVisibility(show)
        viewBinding.coiOrderType.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun notifyOrderTypeStatus(enable:Boolean){
        viewBinding.csoiOrderType.setIosSwitchStatus(enable,false)
        setOrderTypeValueVisibility(enable)
    }

    private fun notifyTabsEnable(enable:Boolean){
        viewBinding.csoiTabs.setIosSwitchStatus(enable,false)
    }

    private fun notifyOnlineOrderEnable(enable:Boolean){
        viewBinding.csoiOnlineOrder.setIosSwitchStatus(enable,false)
    }

    private fun notifyAccumulateItemQualityEnable(enable:Boolean){
        viewBinding.csoiAccumulateItemQuality.setIosSwitchStatus(enable,false)
    }

    private fun notifyDefaultOrderTypeValue(orderType:Int){
        viewBinding.coiOrderType.setValue(getOrderTypeName(orderType))
    }


    private fun notifyDeviceName(deviceName:String){
        viewBinding.tvDeviceName.text = deviceName
        viewBinding.tvDeviceName.setTextColor(getTextColor(deviceName))
    }

    private fun notifyStartOrderNum(startOrderNum:String){
        viewBinding.tvStartOrderNum.text = startOrderNum
        // For a start number of "101", the tip string is formatted with "101" in its placeholder.
        viewBinding.tvStartOrderNumTips.text = this.getString(R.string.order_number_for_this_pad_x,startOrderNum)
        viewBinding.tvStartOrderNum.setTextColor(getTextColor(startOrderNum))
    }

    private fun notifyMultipleRegistersStatus(enable:Boolean){
        viewBinding.csoiMenuOperation.setIosSwitchStatus(enable,false)
    }

    private fun notifySideStatus(enable:Boolean){
        viewBinding.csoiSide.setIosSwitchStatus(enable,false)
    }

    private fun notifyPayBellStatus(enable:Boolean){
        viewBinding.csoiPayBell.setIosSwitchStatus(enable,false)
    }

    private fun setBarcodeStateVisibility(show: Boolean) {
        viewBinding.csoiBarcodes.setLineVisibility(show)
        viewBinding.coiBarCodes.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun notifyBarcodesStatus(enable:Boolean){
        viewBinding.csoiBarcodes.setIosSwitchStatus(enable,false)
        setBarcodeStateVisibility(enable)
    }

    private fun notifyCashManagementState(enable:Boolean){
        viewBinding.csoiCashManagement.setIosSwitchStatus(enable,false)
    }

    // "1" = weight embedded in barcode, otherwise price embedded
    private fun notifyBarCodesTypeName(type:String){

        // Any value other than "1", including "0" or an empty string, shows the price-embedded
        // label.
        viewBinding.coiBarCodes.setValue(if(type == "1") getString(R.string.weight_embedded) else getString(R.string.price_embedded ))
    }

    private fun showChoseBarCodesTypeDialog(){
        val mCommonListDialog = IosItemListDialog()
        mCommonListDialog.setTitle(this.getString(R.string.please_select_an_option))
        // The default id comes straight from the view model, so it must use the same "0"/"1" ids
        // as the items below to mark one as selected.
        mCommonListDialog.setDefaultSelectID(activityViewModel.getBarcodesType())
        mCommonListDialog.bindData(
            mutableListOf<ItemEnum>().apply {
                add(ItemEnum("0",getString(R.string.price_embedded)))
                add(ItemEnum("1",getString(R.string.weight_embedded)))
            }
        )

        // `it.id` is the chosen item's id string. It is stored and the row label is refreshed
        // right away.
        mCommonListDialog.setOnItemClickListener {
            activityViewModel.updateBarcodesType(it.id)
            notifyBarCodesTypeName(it.id)
        }

        // showNow adds the dialog synchronously instead of queuing the transaction.
        mCommonListDialog.showNow(parentFragmentManager, null)

    }

    private fun showChoseOrderTypeDialog(){
        val mCommonListDialog = IosItemListDialog()
        mCommonListDialog.setTitle(this.getString(R.string.selete_default_order_type))
        // The stored Int is turned into a String to compare with the ids "1" to "4". A stored
        // value outside that range matches none of them.
        mCommonListDialog.setDefaultSelectID(activityViewModel.getDefaultOrderType().toString())
        mCommonListDialog.bindData(
            mutableListOf<ItemEnum>().apply {
                add(ItemEnum("1",getOrderTypeName(1)))
                add(ItemEnum("2",getOrderTypeName(2)))
                add(ItemEnum("3",getOrderTypeName(3)))
                add(ItemEnum("4",getOrderTypeName(4)))
            }
        )

        mCommonListDialog.setOnItemClickListener {
            // Every item id here is "1" to "4", so toInt cannot fail for a picked item.
            val orderType = it.id.toInt()
            activityViewModel.updateDefaultOrderType(orderType)
            notifyDefaultOrderTypeValue(orderType)
        }

        mCommonListDialog.showNow(parentFragmentManager, null)

    }

    private fun showStartOrderDialog(){
        val startOrderNum = activityViewModel.getStartOrderNum()
        EditIntNumberDialog(startOrderNum,getString(R.string.starting_order_number)).apply {
            // The lambda parameter shadows the outer startOrderNum, so the confirmed value, not
            // the one the dialog opened with, is stored and shown.
            setOnConfirmCallBack { startOrderNum ->
                activityViewModel.updateStartOrderNum(startOrderNum)
                notifyStartOrderNum(startOrderNum)
            }
        }.show(parentFragmentManager, null)
    }


    private fun showErrorDialog() {

        ConfirmSecondaryDialog().apply {
            // The dialog is shown first and configured afterwards. The button text, confirm-only
            // mode and tip are set on an instance that is already added.
            showNow(this@PreferencesGeneralFragment.parentFragmentManager, null)
            setConfirmText(R.string.ok)
            setOnlyConfirm()
            // The message is a fixed literal, not a string resource.
            setTips("Cash Shift 进行中，不能关闭此功能")
        }
    }


    private fun showModifyDeviceNameDialog(){
        EditConfirmDialog().apply {
            setTitle(this@PreferencesGeneralFragment.getString(R.string.device_name))
            showNow(
                this@PreferencesGeneralFragment.parentFragmentManager,
                null
            )
            // Filled with the current device name after the dialog is shown, in the same
            // show-then-configure order as the error dialog.
            setDefaultContent(activityViewModel.getDeviceName())
            setOnConfirmCallBack {
                // The typed name is stored and the row repainted in the same step. That includes
                // an empty name, which then turns the row grey.
                activityViewModel.updateDeviceName(it)
                notifyDeviceName(it)
                // The callback returns true for every entered name, with no check of its content.
                return@setOnConfirmCallBack true
            }
        }
    }


    // 1 dine in, 2 take away, 3 delivery, 4 pick up; anything else falls back to dine in
    private fun getOrderTypeName(type:Int):String{
        return when (type) {
            1 -> {
                getString(R.string.dine_in)
            }
            2 -> {
                getString(R.string.take_away)
            }
            3 -> {
                getString(R.string.delivery)
            }
            4 -> {
                getString(R.string.pick_up)
            }
            else -> {
                getString(R.string.dine_in)
            }
        }
    }

    /**
     * An empty or null-like string such as "" gives grey_999999, and "101" gives blue_light.
     * mContext comes from the base fragment.
     */
    private fun getTextColor(content:String) = if(StringUtils.isNullOrEmpty(content)) ContextCompat.getColor(
        mContext,
        R.color.grey_999999
    ) else ContextCompat.getColor(
        mContext,
        R.color.blue_light
    )

}
