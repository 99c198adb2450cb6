/*
 * Shows a fixed-size, centered settings dialog for online orders. On open, the accept-orders
 * switch reflects whether the stored restaurant info has open_order equal to "1". Flipping that
 * switch is passed to the host through the callback registered with setCallBack. The close icon
 * dismisses the dialog, and the history item opens OnlineOrderHistoryDialog on the same parent
 * fragment manager. The activity-level view model class it declares is OnLineDataViewModel.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogOnlineOrderSettingBinding
import com.melterio.yugu.goretail.ui.order.online.OnLineDataViewModel
import com.xuexiang.xui.utils.DensityUtils

class OnlineOrderSettingDialog :
    BaseViewModelDialogFragment<OnLineDataViewModel, DialogOnlineOrderSettingBinding>() {

    /**
     * Stays null until setCallBack runs, so switch changes made before then are silently dropped
     * by the safe calls.
     */
    private var callback: OnSettingCallback? = null
    override fun initView() {
        super.initView()
        // Null restaurant info or any open_order value other than "1" shows the switch as off.
        viewBinding.csoiAcceptOrders.setIosSwitchStatus(
            GlobalValueManager.getRestaurantInfo()?.open_order == "1",
            false
        )
    }

    override fun initEven() {
        super.initEven()
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.coiOrderHistory.setOnClickListener {
            // The history dialog goes on the parent manager, not this dialog's child manager, and
            // showNow adds it synchronously.
            OnlineOrderHistoryDialog().showNow(parentFragmentManager, null)
        }
        viewBinding.csoiAcceptOrders.setOnSwitchListener {
            callback?.changeAcceptOrders(it)
        }
        // Auto-accept switch currently has no effect
        viewBinding.csoiAutoAccept.setOnSwitchListener {
        }
        viewBinding.coiSyncMenu.setOnClickListener {
            showToast(msg = getString(R.string.coming_soon))
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
    }


    override fun initViewBinding(): DialogOnlineOrderSettingBinding {
        return DialogOnlineOrderSettingBinding.inflate(layoutInflater, null, false)
    }

    override fun initWindow() {
        // The edited attributes are assigned back to the window because changing the params object
        // alone does not apply the new size and gravity.
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(420f)
            height = DensityUtils.dp2px(270f)
            gravity = Gravity.CENTER
            dialog?.window?.attributes = this
        }
    }

    override fun getActivityDataViewModelClass(): Class<OnLineDataViewModel> {
        return OnLineDataViewModel::class.java
    }

    interface OnSettingCallback {

        fun changeAcceptOrders(isOpen: Boolean)
        fun changeAutoAcceptOrders(isOpen: Boolean)
    }

    fun setCallBack(callback: OnSettingCallback) {
        this.callback = callback
    }


}
