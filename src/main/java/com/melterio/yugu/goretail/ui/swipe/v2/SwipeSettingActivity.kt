/*
 * Hosts the settings screen for card payment terminals and shows the settings panel that matches
 * the stored default device code. All six panels are created once, placed in the same container
 * and hidden. Only the panel for the current code is then shown, and that device's brand name is
 * written into the card-type row. Each time the view model's refresh event fires, the same
 * selection runs again, so a device picked in the chooser dialog is redrawn. Tapping the row opens
 * either the device chooser or a notice to disconnect the terminal first.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.constans.SwipeDeviceEnum
import com.melterio.yugu.goretail.databinding.ActivitySwipeSetBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.widget.list.IosItemListDialog

class SwipeSettingActivity : BaseAbstractMVActivity<SwipeSettingViewModel, ActivitySwipeSetBinding>() {
    /**
     * Each panel is built lazily on first use in initFragmentView, and the same instance is then
     * reused by every show and hide call, so a panel keeps its state while hidden.
     */
    private val windCaveSetFragment by lazy { WindCaveSetFragment() }
    private val smartPaySetFragment by lazy { SmartPaySetFragment() }
    private val vcloudSetFragment by lazy { VcloudSetFragment() }
    private val vxLinkSetFragment by lazy { VxLinkSetFragment() }
    private val posMateSetFragment by lazy { PosMateSetFragment() }
    private val linklyFragment by lazy { LinklySetFragment() }

    override fun initView() {
        super.initView()
        initFragmentView()

    }

    override fun initEven() {
        viewBinding.ctbHeader.setOnCloseListener { onBackPressed() }
        viewBinding.coiPayCardType.setOnClickListener {
            // With code "0" the chooser opens straight away, and getThisSwipe is not consulted.
            if (GlobalValueManager.getDefaultPosDevice() == "0") {
                showChoseSwipeDeviceDialog()
                return@setOnClickListener
            }

            val thisSwipe = dataViewModel.getThisSwipe()
            // VxLink: switching is only allowed while no Verifone terminal is connected
            if (GlobalValueManager.getDefaultPosDevice() == "4") {
                if (!GlobalValueManager.isConnectingVerifone()) {
                    showChoseSwipeDeviceDialog()
                } else {
                    showNeedDisconnectTerminalDialog()
                }
                return@setOnClickListener
            }

            // Both "1" and "true" count as chosen. A null swipe or any other value opens the
            // chooser.
            if (thisSwipe != null && (thisSwipe.is_choose == "1" || thisSwipe.is_choose == "true")) {
                showNeedDisconnectTerminalDialog()
            } else {
                showChoseSwipeDeviceDialog()
            }

        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Observed with the activity as lifecycle owner, so a refresh only reaches notifySwipeData
        // while the activity is active.
        dataViewModel.refreshFragmentViewLiveData.observe(this) {
            notifySwipeData()
        }
    }

    private fun initFragmentView() {
        // One transaction adds all six panels and hides them, so none is visible until
        // notifySwipeData shows one. The commit is asynchronous. The show transaction that
        // notifySwipeData issues next is queued behind it, so the adds run first.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.flContent, windCaveSetFragment)
            add(R.id.flContent, smartPaySetFragment)
            add(R.id.flContent, vcloudSetFragment)
            add(R.id.flContent, vxLinkSetFragment)
            add(R.id.flContent, posMateSetFragment)
            add(R.id.flContent, linklyFragment)

            hide(windCaveSetFragment)
            hide(vxLinkSetFragment)
            hide(vcloudSetFragment)
            hide(smartPaySetFragment)
            hide(posMateSetFragment)
            hide(linklyFragment)
        }.commit()
        notifySwipeData()
    }

    private fun notifySwipeData() {
        // Maps the device code to a panel and a brand name. For example, "5" shows the PosMate
        // panel and puts the PosMate brand name in the row. Any unmatched code, such as "6",
        // leaves every panel hidden and the row's value unchanged.
        when (GlobalValueManager.getDefaultPosDevice()) {
            "1" -> {
                showWindCaveView()
                notifySwipeDeviceName(SwipeDeviceEnum.WindCave.brandName)
            }

            "2" -> {
                showSmartPayView()
                notifySwipeDeviceName(SwipeDeviceEnum.SmartPay.brandName)
            }

            "3" -> {
                showVcloudView()
                notifySwipeDeviceName(SwipeDeviceEnum.Vcloud.brandName)
            }

            "4" -> {
                showVxLinkView()
                notifySwipeDeviceName(SwipeDeviceEnum.VxLink.brandName)
            }
            "5" -> {
                showPosMateView()
                notifySwipeDeviceName(SwipeDeviceEnum.PosMate.brandName)
            }
            "7" -> {
                showLinklyView()
                notifySwipeDeviceName(SwipeDeviceEnum.Linkly.brandName)
            }

        }
    }

    private fun notifySwipeDeviceName(name: String) {
        viewBinding.coiPayCardType.setValue(name)
        viewBinding.coiPayCardType.setValueTextColor(R.color.blue_light)
    }

    private fun showNeedDisconnectTerminalDialog() {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        // The dialog is attached with showNow, which works synchronously, before its text and
        // single-button mode are set.
        confirmSecondaryDialog.showNow(supportFragmentManager, null)
        confirmSecondaryDialog.let { dialog ->
            dialog.setConfirmText(R.string.ok)
            dialog.setTips(R.string.tip_disconnect_pos)
            dialog.setOnlyConfirm()
        }
    }

    private fun showChoseSwipeDeviceDialog() {
        val iosItemListDialog = IosItemListDialog()
        iosItemListDialog.setTitle(getString(R.string.string_choose_pos))
        iosItemListDialog.bindData(dataViewModel.swipeDeviceList)
        // Preselects the entry for the device type the view model currently reports.
        iosItemListDialog.setDefaultSelectID(dataViewModel.getDeviceType())

        // A pick only passes the chosen id to the view model and marks the sandbox closed. The
        // screen is not redrawn here but when refreshFragmentViewLiveData emits.
        iosItemListDialog.setOnItemClickListener { posId ->
            dataViewModel.updateSwipeDeviceTypeEnable(posId.id)
            dataViewModel.markSandBoxClose()

        }
        iosItemListDialog.showNow(supportFragmentManager, null)
    }

    private fun showWindCaveView() {
        // Each show method commits its own transaction that shows one panel and hides the other
        // five. Adding a new panel means updating initFragmentView, notifySwipeData and every one
        // of these methods.
        supportFragmentManager.beginTransaction().run {
            show(windCaveSetFragment)
            hide(smartPaySetFragment)
            hide(vcloudSetFragment)
            hide(vxLinkSetFragment)
            hide(posMateSetFragment)
            hide(linklyFragment)
            commit()
        }
    }


    private fun showSmartPayView() {
        supportFragmentManager.beginTransaction().run {
            show(smartPaySetFragment)
            hide(windCaveSetFragment)
            hide(vxLinkSetFragment)
            hide(vcloudSetFragment)
            hide(posMateSetFragment)
            hide(linklyFragment)
            commit()
        }
    }

    private fun showVcloudView() {
        supportFragmentManager.beginTransaction().run {
            show(vcloudSetFragment)
            hide(windCaveSetFragment)
            hide(smartPaySetFragment)
            hide(vxLinkSetFragment)
            hide(posMateSetFragment)
            hide(linklyFragment)
            commit()
        }
    }


    private fun showVxLinkView() {
        supportFragmentManager.beginTransaction().run {
            show(vxLinkSetFragment)
            hide(windCaveSetFragment)
            hide(smartPaySetFragment)
            hide(vcloudSetFragment)
            hide(posMateSetFragment)
            hide(linklyFragment)
            commit()
        }
    }
    private fun showPosMateView() {
        supportFragmentManager.beginTransaction().run {
            show(posMateSetFragment)
            hide(windCaveSetFragment)
            hide(smartPaySetFragment)
            hide(vcloudSetFragment)
            hide(vxLinkSetFragment)
            hide(linklyFragment)
            commit()
        }
    }

    private fun showLinklyView() {
        supportFragmentManager.beginTransaction().run {
            show(linklyFragment)
            hide(windCaveSetFragment)
            hide(smartPaySetFragment)
            hide(vcloudSetFragment)
            hide(vxLinkSetFragment)
            hide(posMateSetFragment)
            commit()
        }
    }

    override fun createViewBinding(): ActivitySwipeSetBinding {
        // Stores the binding in the inherited viewBinding field as well as returning it, so the
        // rest of the class reads it from that field.
        viewBinding = ActivitySwipeSetBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<SwipeSettingViewModel> {
        return SwipeSettingViewModel::class.java
    }

}
