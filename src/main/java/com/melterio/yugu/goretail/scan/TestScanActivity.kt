/*
 * Test screen for a CAS scale over USB serial through UsbSerialHelper: initData sets up the
 * device, the buttons request a weight, clear the output and reopen driver selection, and one
 * listener writes readings, raw data and error codes into two text views. When the helper reports
 * several drivers, the listener rebuilds a name-keyed driver map and a dialog item list together.
 * It then shows a chooser whose selection is looked up in that map and passed to
 * UsbSerialHelper.setDriver.
 */
package com.melterio.yugu.goretail.scan

import base.viewmodel.BaseViewModel
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.melterio.yugu.goretail.databinding.ActivityTestScanBinding
import com.melterio.yugu.goretail.serial.CASSerialManager
import com.melterio.yugu.goretail.serial.UsbSerialHelper
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

class TestScanActivity : BaseAbstractMVActivity<BaseViewModel, ActivityTestScanBinding>() {

    /**
     * Replaced whole on each driver list and keyed by device name, so the chooser's lookup finds a
     * driver only when the item id holds that name.
     */
    private var mutableMap: Map<String, UsbSerialDriver> = mutableMapOf()

    /**
     * Shared by the driver callback and the verify-device button; before any driver list arrives,
     * the button opens an empty chooser.
     */
    private val itemList: MutableList<ItemEnum> = mutableListOf()

    override fun createViewBinding(): ActivityTestScanBinding {
        viewBinding = ActivityTestScanBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initData() {
        super.initData()
        UsbSerialHelper.onInitCASSerialDevice(-1, -1)
    }

    override fun initEven() {
        viewBinding.ctbHeader.setOnBackListener {
            finish()
        }
        viewBinding.tvSend.setOnClickListener {
            // The toast reflects only the boolean this call returns; readings reach the screen
            // separately through onDataReceiveListener.
            if (UsbSerialHelper.getCASWeightData(-1, -1)) {
                showToast(msg = "发送成功")
            } else {
                showToast(msg = "发送失败")
            }
        }
        viewBinding.tvClear.setOnClickListener {
            UsbSerialHelper.clearCacheData()
            viewBinding.tvResult.text = ""
            viewBinding.tvResultData.text = ""
        }
        viewBinding.coiVerifyDevice.setOnClickListener {
            showDeviceData()
        }
        // Every callback that touches a view posts through runOnUiThread, so view updates run on
        // the main thread whatever thread delivers them.
        UsbSerialHelper.setCASSerialListener(object : CASSerialManager.CASSerialListener {
            override fun onDataReceiveListener(weight: String, unit: String, status: String) {
                runOnUiThread {
                    // Readings are appended with no separator, so successive results run together
                    // in tvResult.
                    viewBinding.tvResult.append("重量：${weight}，单位：${unit}，状态：${status}")
                }
            }

            override fun onNeedPermissionCallBack(need: Boolean, vID: Int, pID: Int) {
            }

            override fun onNotChangeDataCallBack(data: String?) {
                runOnUiThread {
                    viewBinding.tvResultData.append("-${data}-")
                }
            }

            override fun onErrorReceiveCallBack(code: String) {
                runOnUiThread {
                    viewBinding.tvResult.append(code)
                }
            }

            override fun onDriverToManyCallBack(driverList: List<UsbSerialDriver>) {
                runOnUiThread {
                itemList.clear()
                mutableMap = List2MapUtils.convert2Map(driverList) {
                    it.device.deviceName
                }
                for (driver in driverList) {
                    val device = driver.device
                    // Drivers with a null device get no chooser entry, so the toasted size counts
                    // only the entries shown.
                    device?.let {
                        val deviceName = it.deviceName
                        val productName = StringUtils.getNotNullValueWithWhippletree(it.productName)
                        // Entries are appended to itemList, which is emptied for each new driver
                        // list.
                        itemList.add(ItemEnum(deviceName, productName))
                    }
                }
                showToast(msg = "driverList size = ${itemList.size}")
                showDeviceData()
                }
            }
        })
    }

    private fun showDeviceData() {
        showDriverChoseDialog(itemList) {
            // A selected id with no matching driver leaves the current driver unchanged.
            mutableMap[it.id]?.let { driver ->
                UsbSerialHelper.setDriver(driver)
            }
        }
    }

    private fun showDriverChoseDialog(driverList: List<ItemEnum>, listener: (ItemEnum) -> Unit) {
        val dataStatusChooseDialog = IosItemListDialog()
        dataStatusChooseDialog.apply {
            setDefaultSelectID("-1")
            setOnItemClickListener(listener)//绑定选择条目点击事件
            bindData(driverList)
            setTitle("Chose your driver")
        }.showNow(supportFragmentManager, null)
    }
}
