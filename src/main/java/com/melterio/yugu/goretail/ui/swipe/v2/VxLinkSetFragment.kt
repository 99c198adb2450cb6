/*
 * Shows the setup screen for linking a Verifone terminal over the network: setup instructions with
 * bold highlighted phrases, the stored terminal IP, and action buttons whose visibility follows
 * the connection state. On start it reads the connection flag from GlobalValueManager and the IP
 * from the activity's SwipeSettingViewModel. Editing the IP writes it through the view model and
 * then reads it back. Connect, log on, settlement/cutover and menu each open
 * VxLinkTestPaymentDialog with tags 0 to 3, and a successful invoke switches the screen to
 * connected. Disconnect asks for confirmation, unbinds on an IO coroutine and updates the UI on
 * the main thread.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentVxLinkSetBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.print.EditIpDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VxLinkSetFragment : BaseVMVBFragment<FragmentVxLinkSetBinding>() {

    /**
     * Created on first use through injectActivityViewModel, so every IP read and write here goes
     * through the activity's SwipeSettingViewModel rather than state kept in this fragment.
     */
    private val activityViewModel: SwipeSettingViewModel by lazy {
        injectActivityViewModel(
            SwipeSettingViewModel::class.java
        )
    }

    override fun initData() {
        super.initData()
        // Button state comes from the global connection flag, so reopening the screen while linked
        // shows the connected set of buttons and a locked IP field.
        notifyConnectState(GlobalValueManager.isConnectingVerifone())
        notifyIP()
    }

    override fun initView() {
        super.initView()
        val port = getString(R.string.port_40001)
        val string = getString(
            R.string.please_ask_your_eftpos_service_provider_to_set_an_ip_interface_listening_on_x,
            port
        )
        val spannableString = SpannableString(string)
        //添加样式
        val indexOf1 = string.indexOf(port)
        val toIndex1 = indexOf1 + port.length
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_tv_333)),
            indexOf1,
            toIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            indexOf1,
            toIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val same_local_network = getString(R.string.same_local_network)
        val static_ip_address = getString(R.string.static_ip_address)
        val format = getString(
            R.string.please_make_sure_your_verifone_terminal_has_connected_to_the_x_as_your_pad_we_recommend_setting_up_your_verifone_terminal_with_a_x_if_you_dont_know_how_to_set_it_up_please_connect_your_eftpos_service_provider,
            same_local_network,
            static_ip_address
        )
        val spannableString1 = SpannableString(format)

        // Both inserted phrases are located by their first occurrence. If either phrase also
        // appears earlier in the template, that earlier text is the one styled.
        val indexOf = format.indexOf(same_local_network)
        val toIndex = indexOf + same_local_network.length

        spannableString1.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_tv_333)),
            indexOf,
            toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString1.setSpan(
            StyleSpan(Typeface.BOLD),
            indexOf,
            toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val indexOf2 = format.indexOf(static_ip_address)
        val toIndex2 = indexOf2 + static_ip_address.length
        spannableString1.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_tv_333)),
            indexOf2,
            toIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString1.setSpan(
            StyleSpan(Typeface.BOLD),
            indexOf2,
            toIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The first styled paragraph becomes the text, and the second paragraph and the printer
        // tips are appended after it, each on its own line.
        viewBinding.tvContactVxLink.apply {
            text = spannableString
            //创建换行符
            append("\n")
            append(spannableString1)
            append("\n")
            append(getString(R.string.printer_set_tips))
        }


    }

    override fun initEven() {
        super.initEven()
        // The IP row only reacts while disconnected, because notifyConnectState disables it and
        // greys it out when connected.
        viewBinding.coiVxLinkIP.setOnClickListener {
            showModifyIPAddressDialog()
        }

        viewBinding.tvConnect.setOnClickListener {
            startConnect(0)
        }

        viewBinding.tvLogOn.setOnClickListener {
            startConnect(1)
        }

        viewBinding.tvSettlementCutover.setOnClickListener {
            startConnect(2)
        }

        viewBinding.tvMenu.setOnClickListener {
            startConnect(3)
        }

        viewBinding.tvDisconnect.setOnClickListener {
            showInvokingTipsDialog()
        }

    }

    /**
     * Connected shows log on, settlement/cutover, menu and disconnect, and locks the IP row.
     * Disconnected shows only connect and unlocks the IP row.
     */
    private fun notifyConnectState(isConnect: Boolean) {
        if (isConnect) {
            viewBinding.tvConnect.visibility = View.GONE
            viewBinding.tvLogOn.visibility = View.VISIBLE
            viewBinding.tvSettlementCutover.visibility = View.VISIBLE
            viewBinding.tvMenu.visibility = View.VISIBLE
            viewBinding.tvDisconnect.visibility = View.VISIBLE
            viewBinding.coiVxLinkIP.isEnabled = false
            viewBinding.coiVxLinkIP.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.gray_light
                )
            )
        } else {
            viewBinding.tvConnect.visibility = View.VISIBLE
            viewBinding.tvLogOn.visibility = View.GONE
            viewBinding.tvSettlementCutover.visibility = View.GONE
            viewBinding.tvMenu.visibility = View.GONE
            viewBinding.tvDisconnect.visibility = View.GONE
            viewBinding.coiVxLinkIP.isEnabled = true
            viewBinding.coiVxLinkIP.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.white
                )
            )
        }

    }

    private fun notifyIP() {
        viewBinding.coiVxLinkIP.setValue(activityViewModel.getVxLinkIP())
    }

    /**
     * The tag tells the dialog which action was pressed: 0 connect, 1 log on, 2
     * settlement/cutover, 3 menu. If no IP is stored, the click does nothing.
     */
    private fun startConnect(tag: Int) {
        if (!StringUtils.isNullOrEmpty(activityViewModel.getVxLinkIP())) {
            VxLinkTestPaymentDialog(activityViewModel.getVxLinkIP(), tag).apply {
                setOnInvokeCallBack {
                    // On a successful invoke, swipe device type "4" is marked enabled, the buttons
                    // switch to connected, and other listeners are told through
                    // REFRESH_VXLINK_SUCCESS with "Connect".
                    activityViewModel.updateSwipeDeviceTypeEnable(
                        "4",
                        true
                    )
                    notifyConnectState(true)
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_VXLINK_SUCCESS, "Connect")
                }
            }.showNow(parentFragmentManager, null)
        }
    }

    private fun showModifyIPAddressDialog() {

        EditIpDialog(
            activityViewModel.getVxLinkIP(),
            getString(R.string.terminal_ip_address)
        ).apply {
            // The callback receives the entered IP. notifyIP then rereads the value from the view
            // model, so the row shows what was actually stored.
            setOnConfirmCallBack {
                activityViewModel.notifyVerifoneIP(it)
                notifyIP()
            }
        }.show(parentFragmentManager, null)

    }


    private fun showInvokingTipsDialog() {

        ConfirmSecondaryDialog().apply {
            // showNow commits the dialog synchronously, so it is already added when the tips text
            // and the confirm callback are set.
            showNow(this@VxLinkSetFragment.parentFragmentManager, null)
            setTips(R.string.tip_disconnect_pos_2)
            setOnConfirmCallBack {

                // ioScope is not tied to this fragment's lifecycle, so the fragment's view may be
                // gone when the result arrives. That is why each UI step below checks view first.
                CoroutineUtil.ioScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        activityViewModel.unBindVLink()
                    }

                    withContext(Dispatchers.Main) {
                        if (result.success()) {
                            EvenDataUtil.postEven(
                                EvenDataUtil.REFRESH_VXLINK_SUCCESS, "DisConnect"
                            )
                            // The disconnect event is posted whether or not the view still exists.
                            // Only the button update depends on the view.
                            if (this@VxLinkSetFragment.view != null) notifyConnectState(false);
                        } else if (this@VxLinkSetFragment.view != null) {
                            this@VxLinkSetFragment.showToast(
                                msg = this@VxLinkSetFragment.getString(R.string.failed_to_update_local_database)
                            )
                        }

                    }

                }

            }
        }
    }

    override fun createViewBinding(): FragmentVxLinkSetBinding {
        // Inflated without a parent. The base class field is assigned before it is returned.
        viewBinding = FragmentVxLinkSetBinding.inflate(layoutInflater)
        return viewBinding
    }
}
