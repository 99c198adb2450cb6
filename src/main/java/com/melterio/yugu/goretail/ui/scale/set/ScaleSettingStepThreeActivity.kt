/*
 * Drives a USB serial weight test for the scale. initData registers a listener with
 * UsbSerialHelper and starts device setup if it has not finished. The Next button then asks for a
 * reading, either from the default device or from a driver the user picks when more than one was
 * reported. A received weight appears in a confirm dialog; confirming saves the scale data through
 * the view model and opens the result screen. The driver map and item list are filled by the
 * many-drivers callback and read by the chooser.
 */
package com.melterio.yugu.goretail.ui.scale.set

import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityScaleSetStepThreeBinding
import com.melterio.yugu.goretail.serial.CASSerialManager
import com.melterio.yugu.goretail.serial.UsbSerialHelper
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

/**
 *  description : 数字电子秤设置第三步，Usb串口测试，看重量能否正常读取
 */
class ScaleSettingStepThreeActivity : BaseAbstractMVActivity<ScaleSettingViewModel, ActivityScaleSetStepThreeBinding>() {

    /**
     * Keyed by device name and replaced on every many-drivers callback; the chooser looks up the
     * picked item's id here.
     */
    private var mutableMap: MutableMap<String, UsbSerialDriver> = mutableMapOf()
    /**
     * Only appended to, never cleared here. Its size decides what Next does: more than one entry
     * shows the chooser, otherwise the default device is read.
     */
    private val itemList = mutableListOf<ItemEnum>()
    private val TAG = "ScaleSettingStepThreeActivity"

    override fun initData() {
        super.initData()
        UsbSerialHelper.setCASSerialListener(object : CASSerialManager.CASSerialListener {

            // Data tagged "scale_barcode" is ignored. Any other data shows weight and unit joined,
            // e.g. "1.25" and "kg" give "1.25kg". The finishing check keeps dialogs off a closing
            // activity.
            override fun onDataReceiveListener(weight: String, unit: String, status: String) {
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    if (unit != "scale_barcode") {
                        showWeightDialog(weight + unit)
                    }

                }
            }

            // Unlike the other callbacks, this one runs without runOnUiThread and touches no
            // views.
            override fun onDriverToManyCallBack(driverList: List<UsbSerialDriver>) {
                saveLog(TAG, "收到onDriverToManyCallBack ${driverList.size}")
                mutableMap = List2MapUtils.convert2Map(driverList) {
                    it.device.deviceName
                }
                driverList.forEach { driver ->
                    driver.device?.let {
                        itemList.add(
                            ItemEnum(
                                it.deviceName,
                                StringUtils.getNotNullValueWithWhippletree(it.productName)
                            )
                        )
                    }
                }
            }

            override fun onErrorReceiveCallBack(code: String) {
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    showToast(message = getString(R.string.try_again))
                }
            }

            override fun onNotChangeDataCallBack(data: String?) {
            }

            // If need is true, the reading waits until the user confirms the permission dialog.
            // Otherwise it is requested at once with the same vendor and product IDs.
            override fun onNeedPermissionCallBack(need: Boolean, vID: Int, pID: Int) {
                if (need) {
                    runOnUiThread {
                        if (isFinishing || isDestroyed) return@runOnUiThread
                        showPermissionDialog {
                            UsbSerialHelper.getCASWeightData(vID, pID)
                        }
                    }
                } else {
                    UsbSerialHelper.getCASWeightData(vID, pID)
                }

            }
        })
        // Uses the same -1, -1 pair that Next passes for the default device.
        if (!UsbSerialHelper.isCASSerialDeviceInitialized()) {
            //没有初始化完成Usb串口数据
            UsbSerialHelper.onInitCASSerialDevice(-1,-1)
        }
    }

    override fun initEven() {
        getViewBinding().apply {
            tvReturn.setOnClickListener {
                this@ScaleSettingStepThreeActivity.finish()
            }
            tvNext.setOnClickListener {
                // Before setup has finished, Next does nothing.
                if (UsbSerialHelper.isCASSerialDeviceInitialized()) {
                    //以及初始化usb串口数据成功
                    if (itemList.size > 1) {
                        //数据超过1个，显示让用户选择的Dialog
                        showDeviceData()
                    }else{
                        //使用默认的设备
                        UsbSerialHelper.getCASWeightData(-1, -1)
                    }
                }
            }
        }
    }

    /**
     * 显示测试重量的dialog
     */
    private fun showWeightDialog(weight: String) {
        val confirmDialog = ConfirmSecondaryDialog()
        // showNow commits at once, so the dialog is attached before its tips and confirm callback
        // are set.
        confirmDialog.showNow(supportFragmentManager, null)
        confirmDialog.setTips(weight)
        confirmDialog.setOnConfirmCallBack {
            // The data is saved before leaving for the result screen.
            dataViewModel.saveScaleData()
            ArouterUtils.jumpToStr("/ui/ScaleSettingResultActivity")
        }
    }

    private fun showDeviceData() {
        showDriverChoseDialog(itemList) {
            // An id not found in the map is ignored. Otherwise the chosen driver is set before its
            // vendor and product IDs are used to request a reading.
            mutableMap[it.id]?.let { driver ->
                UsbSerialHelper.setDriver(driver)
                UsbSerialHelper.getCASWeightData(driver.device.vendorId, driver.device.productId)
            }
        }
    }

    /**
     * 显示授权的dialog
     */
    private fun showPermissionDialog(f: () -> Unit) {
        val confirmDialog = ConfirmSecondaryDialog()
        confirmDialog.showNow(supportFragmentManager, null)
        confirmDialog.setTips(R.string.after_authorization_please_click_the_button)
        confirmDialog.setOnConfirmCallBack {
            f()
        }
    }

    /**
     * 显示选择Device的Dialog
     */
    private fun showDriverChoseDialog(
        driverList: List<ItemEnum>,
        listener: ((data: @kotlin.ParameterName(name = "data") ItemEnum) -> Unit)
    ) {
        val dialog = IosItemListDialog()
        dialog.setDefaultSelectID("-1")
        dialog.bindData(driverList)
        dialog.setTitle("Chose your driver")
        // The listener receives the clicked ItemEnum, whose id is the device name.
        dialog.setOnItemClickListener(listener)
        dialog.showNow(supportFragmentManager, null)
    }

    private fun saveLog(remark: String, content: String) {
        // Every entry from this screen goes under the "NewWeight" group, with the caller's remark.
        PushLogToBackgroundUtils.putLog("NewWeight", remark, content)
    }

    override fun createViewBinding(): ActivityScaleSetStepThreeBinding {
        setViewBinding(ActivityScaleSetStepThreeBinding.inflate(layoutInflater))
        // Relies on setViewBinding having just stored the inflated binding.
        return getViewBinding()!!
    }

    override fun getActivityDataViewModelClass(): Class<ScaleSettingViewModel> {
        return ScaleSettingViewModel::class.java
    }
}
