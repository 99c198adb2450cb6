/*
 * Pairing screen for a card-payment terminal. It builds a help text with a tappable link, sends
 * the pairing code through the activity's SwipeSettingViewModel and switches between a pairing
 * form and a connected view based on the view model's current terminal record. The connect and
 * disconnect handlers open a loading dialog, and the view model's errorMessage and resultMessage
 * observers close it. The sandbox button flips a flag in the view model and relabels itself, and
 * its label is refreshed again whenever the fragment is shown or hidden.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentSmartPaySetBinding
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils

class SmartPaySetFragment : BaseVMVBFragment<FragmentSmartPaySetBinding>() {

    /**
     * Fetched lazily on first use, so it is created only when a lifecycle callback or click
     * handler first reads it.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(SwipeSettingViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        //修饰textView文本
        val textview = viewBinding.tvContactSmartPay
        val contactSmartPay =
            getString(
                R.string.x_eftpos_terminal_if_you_dont_have_smart_connect_on_your_smartpay_eftpos_terminal_please_contact_smartpay,
                getString(R.string.tap_here_to_find_out_how_to_get_the_pairing_code_from_your_smart_pay)
            )
        val spannableString = SpannableString(contactSmartPay)
        // The link text is located by searching for it inside the formatted message. If it starts
        // at index 40 and is 30 characters long, both spans cover indices 40 to 70.
        val startIndex = contactSmartPay.indexOf(getString(R.string.tap_here_to_find_out_how_to_get_the_pairing_code_from_your_smart_pay))
        val endIndex = startIndex + getString(R.string.tap_here_to_find_out_how_to_get_the_pairing_code_from_your_smart_pay).length
        //文字字体点击事件
        val urlSpan =
            URLSpan("https://www.smartpay.co.nz/wp-content/uploads/MAR-620-0421-GSG-SmartConnect-PTS-190.pdf");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link and colour
        // spans.
        spannableString.setSpan(urlSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_light)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textview.text = spannableString
        // The tips are appended after the spannable is set, so they start on a new line with no
        // link styling.
        textview.append("\n")
        textview.append(getString(R.string.printer_set_tips))

    }


    override fun initData() {
        super.initData()
        // Shows the layout for the current terminal record before any request result arrives.
        notifyConnectStateView()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            tvConnect.setOnClickListener {
                val pairingCode = cetPairingCodeID.text.toString()
                // An empty code returns here, before any loading dialog is opened, so nothing is
                // left to dismiss.
                if (StringUtils.isNullOrEmpty(pairingCode)) {
                    showToast(message = getString(R.string.pairing_code_error))
                    return@setOnClickListener
                }
                showLoadingDialog()
                // is_test is sent as the string "1" or "0" according to the sandbox flag at the
                // moment of the click.
                activityViewModel.addSwipe("2", mutableMapOf<String, String>().apply {
                    this["pos_company"] = "smartpay"
                    this["pos_name"] = MyMMKVUtils.getEquipmentNo()
                    this["register_code"] = pairingCode
                    this["restaurant_id"] = MyMMKVUtils.getRestaurantId()
                    if (activityViewModel.getSandBoxState()) {
                        this["is_test"] = "1"
                    } else {
                        this["is_test"] = "0"
                    }
                })
            }
            tvDisConnect.setOnClickListener {
                showLoadingDialog()
                // The dialog opened here is closed by one of the observers below.
                activityViewModel.unBindSwipe()
            }

            tvSandBox.setOnClickListener {
                // The state is toggled before the label is refreshed, so the label reflects the
                // new mode.
                activityViewModel.changeSandBoxState()
                notifySandBoxView()
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.apply {
            errorMessage.observe(this@SmartPaySetFragment) {
                dismissLoadingDialog()
                // it.second carries the message. The dialog is always closed, but the toast
                // appears only for a non-empty message.
                if (!StringUtils.isNullOrEmpty(it.second)) {
                    showToast(message = it.second)
                }
            }
            resultMessage.observe(this@SmartPaySetFragment) {
                dismissLoadingDialog()
                // A result redraws the connection layout from the view model's updated terminal
                // record.
                notifyConnectStateView()
            }
        }
    }

    //刷新当前连接状态
    private fun notifyConnectStateView() {
        val swipe = activityViewModel.getThisSwipe()
        // A record counts as connected only when is_choose is "1" or "true". A null record or an
        // is_choose of "0" shows the pairing form, with any saved code prefilled.
        if (swipe == null || (swipe.is_choose != "1" && swipe.is_choose != "true")) {
            viewBinding.tvSandBox.visibility = View.VISIBLE
            viewBinding.tvConnect.visibility = View.VISIBLE
            viewBinding.tvDisConnect.visibility = View.GONE
            viewBinding.tvPairingCodeHint.visibility = View.VISIBLE
            viewBinding.cetPairingCodeID.visibility = View.VISIBLE
            viewBinding.coiSwipeName.visibility = View.GONE
            viewBinding.cetPairingCodeID.setText(StringUtils.getNotNullValueWithEmpty(swipe?.code))
        } else {
            viewBinding.tvSandBox.visibility = View.GONE
            viewBinding.tvDisConnect.visibility = View.VISIBLE
            viewBinding.tvConnect.visibility = View.GONE
            viewBinding.tvPairingCodeHint.visibility = View.GONE
            viewBinding.cetPairingCodeID.visibility = View.GONE
            viewBinding.coiSwipeName.visibility = View.VISIBLE
            // swipe is smart-cast to non-null here because the null case took the first branch.
            viewBinding.coiSwipeName.setTitle(StringUtils.getNotNullValueWithEmpty(swipe.code))
        }
    }

    //更新沙盒模式按钮
    private fun notifySandBoxView() {
        viewBinding.tvSandBox.text = if (activityViewModel.getSandBoxState()) getString(R.string.close_the_sandbox) else getString(R.string.open_the_sandbox)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        notifySandBoxView()
    }

    override fun createViewBinding(): FragmentSmartPaySetBinding {
        return FragmentSmartPaySetBinding.inflate(layoutInflater).also {
            // The binding is registered with the base class before viewBinding is used in the init
            // methods.
            setViewBinding(it)
        }
    }
}
