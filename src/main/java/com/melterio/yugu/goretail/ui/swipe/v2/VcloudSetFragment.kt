/*
 * Binds a payment terminal to the shop by serial number and shows, on one screen, either the form
 * to connect or the bound terminal with a disconnect button. Connect sends the entered serial and
 * sandbox flag to addSwipe. When vcloudLiveData then delivers a bean and map, they are stored and
 * VcloudSetActivity opens with the bean's pay_url. A RESULT_OK from that activity calls
 * showVcloudDialog, and when vcloudDialogLiveData fires, a confirmation dialog sends the stored
 * pair to vcloudAddSwipe. Each resultMessage re-reads the current terminal to redraw the screen.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentVcloudSetBinding
import com.melterio.yugu.goretail.ui.activity.VcloudSetActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.swipe.bean.SwipeAddBean
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils

class VcloudSetFragment : BaseVMVBFragment<FragmentVcloudSetBinding>() {
    private val activityViewModel: SwipeSettingViewModel by lazy {
        injectActivityViewModel(
            SwipeSettingViewModel::class.java
        )
    }
    /**
     * Registered in initData, so goVerifyActivity may only run after initData.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Set together with map only in the vcloudLiveData observer; the confirm button of
     * showTipDialog reads both, so confirming before that observer has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addSwipeBean: SwipeAddBean
    private lateinit var map: Map<String, String>
    override fun initView() {
        super.initView()
        viewBinding.apply {
            // The second string is formatted with the first as its argument, so the lead-in can be
            // located inside it and styled dark and bold.
            val vx820Duet = getString(R.string.for_vx820_duet_)
            val vx820DuetTip = getString(R.string.x_when_integrating_with_a_vx820_duet_the_pin_pad_sn_should_be_used_for_pairing, vx820Duet)
            val vx820DuetSpannable = SpannableString(vx820DuetTip)
            // The formatted text must contain vx820Duet verbatim. indexOf gives -1 otherwise, and
            // setSpan rejects a negative start.
            val vx820DuetStart = vx820DuetTip.indexOf(vx820Duet)
            // Worked case: if vx820Duet has length 12 and sits at index 0, both spans cover
            // characters 0 to 11, and the end bound is exclusive.
            val vx820DuetEnd = vx820DuetStart + vx820Duet.length
            vx820DuetSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_tv_333)), vx820DuetStart, vx820DuetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            vx820DuetSpannable.setSpan(StyleSpan(Typeface.BOLD), vx820DuetStart, vx820DuetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val dhcp = getString(R.string.dhcp_)
            val dhcpTip = getString(R.string.x_when_possible_we_recommend_setting_up_your_terminals_using_dhcp_addressing_when_integrating_through_vcloud,dhcp)
            val dhcpSpannable = SpannableString(dhcpTip)
            // Same lookup as for vx820Duet: the formatted DHCP tip must contain dhcp verbatim.
            val dhcpStart = dhcpTip.indexOf(dhcp)
            val dhcpEnd = dhcpStart + dhcp.length
            dhcpSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_tv_333)), dhcpStart, dhcpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dhcpSpannable.setSpan(StyleSpan(Typeface.BOLD), dhcpStart, dhcpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The tip text is four paragraphs joined by newlines; appending the SpannableString
            // objects rather than plain strings keeps their color and bold spans.
            tvContactSmartPay.run {
                text = getString(R.string.most_verifone_terminals_are_compatible_with_vcloud_however_you_may_still_need_to_ask_your_eftpos_provider_to_set_up_vcloud_on_your_terminal_for_you)
                append("\n")
                append(vx820DuetSpannable)
                append("\n")
                append(dhcpSpannable)
                append("\n")
                append(getString(R.string.printer_set_tips))
            }
        }
    }

    override fun initData() {
        super.initData()
        // The callback reacts only to RESULT_OK; a cancelled verification leaves the screen as it
        // was.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                activityViewModel.showVcloudDialog()
            }
        }
        // Sets the initial form from the view model's current terminal.
        notifyConnectStateView()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.run {
            tvConnect.setOnClickListener {
                // An empty serial shows a toast and returns before any loading dialog is shown.
                val sid = cetSerialNumber.text.toString()
                if (
                    StringUtils.isNullOrEmpty(sid)
                ) {
                    showToast(
                        msg = getString(R.string.terminal_number_error)
                    )
                    return@setOnClickListener
                }
                showLoadingDialog()
                activityViewModel.addSwipe(
                    "3", mutableMapOf<String, String>().apply {
                        this["pos_company"] = "Vcloud"
                        this["pos_name"] = MyMMKVUtils.getEquipmentNo()
                        this["register_code"] = sid
                        this["restaurant_id"] = MyMMKVUtils.getRestaurantId()
                        if (activityViewModel.getSandBoxState()) {
                            this["is_test"] = "1"
                        } else {
                            this["is_test"] = "0"
                        }
                    }
                )
            }
            // No input is needed; the errorMessage or resultMessage observer dismisses the loading
            // dialog.
            tvDisConnect.setOnClickListener {
                showLoadingDialog()
                activityViewModel.unBindSwipe()
            }
            // Toggles the flag first, so the label redraw reads the new state.
            tvSandBox.setOnClickListener {
                activityViewModel.changeSandBoxState()
                notifySandBoxView()
            }
        }
    }

    private fun showTipDialog() {
        val dialog = ConfirmSecondaryDialog()
        // showNow adds the dialog at once, before the tip text and confirm callback are set on it.
        dialog.showNow(parentFragmentManager, null)
        dialog.setTips(
            getString(R.string.tip_disconnect_pos_3)
        )

        dialog.setOnConfirmCallBack {
            showLoadingDialog()
            // Sends the bean and map stored by the vcloudLiveData observer.
            activityViewModel.vcloudAddSwipe(addSwipeBean, map)
        }
    }

    private fun notifySandBoxView() {
        viewBinding.run {
            tvSandBox.setText(
                if (activityViewModel.getSandBoxState())
                    R.string.close_the_sandbox
                else
                    R.string.open_the_sandbox
            )
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.apply {
            // The loading dialog is always dismissed; a toast appears only when the pair's second
            // element is non-empty.
            errorMessage.observe(this@VcloudSetFragment) {
                dismissLoadingDialog()
                if (!StringUtils.isNullOrEmpty(it.second))
                    showToast(
                        msg = it.second
                    )
            }

            // Any result, connect or unbind, redraws the form from the current terminal.
            resultMessage.observe(this@VcloudSetFragment) {
                dismissLoadingDialog()
                notifyConnectStateView()
            }

            vcloudLiveData.observe(this@VcloudSetFragment) {
                dismissLoadingDialog()
                addSwipeBean = it.first
                map = it.second
                // Stores the pair for the later confirmation, then opens verification with the
                // pay_url.
                goVerifyActivity(it.first.pos_info.pay_url)
            }

            vcloudDialogLiveData.observe(this@VcloudSetFragment) {
                showTipDialog()
            }
        }
    }

    /**
     * The url travels in the "data" extra; the outcome comes back through the launcher callback
     * set in initData.
     */
    private fun goVerifyActivity(url:String){
        val intent = Intent(mContext, VcloudSetActivity::class.java)
        intent.putExtra("data", url)
        launcher.launch(intent)
    }

    private fun notifyConnectStateView() {
        val thisSwipe = activityViewModel.getThisSwipe()
        // is_choose counts as bound only when it is "1" or "true"; a null terminal or any other
        // value shows the connect form.
        if (thisSwipe != null && (thisSwipe.is_choose == "1" || thisSwipe.is_choose == "true")) {
            viewBinding.run {
                tvConnect.visibility = View.GONE
                tvDisConnect.visibility = View.VISIBLE
                // Sandbox switching is hidden while bound, so is_test can only change before
                // connecting.
                tvSandBox.visibility = View.GONE
                cetSerialNumber.visibility = View.GONE
                tvSerialNumber.visibility = View.VISIBLE
                tvSerialNumber.text = StringUtils.getNotNullValueWithWhippletree(thisSwipe.code)
            }

        } else {
            viewBinding.run {
                tvConnect.visibility = View.VISIBLE
                tvDisConnect.visibility = View.GONE
                tvSandBox.visibility = View.VISIBLE
                cetSerialNumber.visibility = View.VISIBLE
                tvSerialNumber.visibility = View.GONE

                // Returning to the unbound form re-enables and clears the serial field, so an old
                // serial is not resent.
                cetSerialNumber.isEnabled = true
                cetSerialNumber.setText("")
            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the sandbox label each time the fragment is hidden or shown.
        notifySandBoxView()
    }

    override fun createViewBinding(): FragmentVcloudSetBinding {
        // Assigns the inflated binding to viewBinding as well as returning it.
        return FragmentVcloudSetBinding.inflate(layoutInflater).also { viewBinding = it }
    }

}
