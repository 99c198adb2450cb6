/*
 * Collects a username, password and pair code, then sends them to the shared SwipeSettingViewModel
 * through addSwipe, together with a fixed device type, the equipment and restaurant ids and an
 * is_test flag. The screen switches between an entry form and a connected view. On load, initData
 * draws that state from the stored swipe record. Afterwards the resultMessage and errorMessage
 * observers redraw it and dismiss the loading dialog that each connect or disconnect click opens.
 * The sandbox button flips a view-model flag that the connect request reads at click time.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import android.view.View
import base.fragment.BaseVMVBFragment
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentLinklySetBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils

class LinklySetFragment : BaseVMVBFragment<FragmentLinklySetBinding>() {

    private val activityViewModel: SwipeSettingViewModel by lazy {
        injectActivityViewModel(SwipeSettingViewModel::class.java)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvConnect.setOnClickListener {
            val userName = viewBinding.cetUserName.text.toString()
            // Checks run in the order username, password, pair code. The first empty field shows
            // its toast and returns, so no dialog opens and no request is sent.
            if (StringUtils.isNullOrEmpty(userName)) {
                showToast(msg = getString(R.string.str_username_error))
                return@setOnClickListener
            }
            val password = viewBinding.cetPassword.text.toString()
            if (StringUtils.isNullOrEmpty(password)) {
                showToast(msg = getString(R.string.str_password_error))
                return@setOnClickListener
            }
            val paireCode = viewBinding.cetPairCode.text.toString()
            if (StringUtils.isNullOrEmpty(paireCode)) {
                showToast(msg = getString(R.string.str_pair_code_error))
                return@setOnClickListener
            }
            // Both observers in initViewModelObserve dismiss this dialog: resultMessage only when
            // its first value is 1, and errorMessage on every emission.
            showLoadingDialog()
            activityViewModel.addSwipe(
                "7", mutableMapOf(
                    "pos_company" to "Ingenico",
                    "pos_name" to MyMMKVUtils.getEquipmentNo(),
                    "restaurant_id" to MyMMKVUtils.getRestaurantId(),
                    "pos_username" to userName,
                    "pos_password" to password,
                    "register_code" to paireCode)
                    .apply {
                        // The flag is read when the button is pressed, so toggling the sandbox
                        // between attempts changes is_test on the next try: "1" when on, "0" when
                        // off.
                        if (activityViewModel.getSandBoxState()) {
                            put("is_test", "1")
                        } else {
                            put("is_test", "0")
                        }
                    }
            )
        }
        viewBinding.tvDisConnect.setOnClickListener {
            showLoadingDialog()
            activityViewModel.unBindSwipe()
        }
        viewBinding.tvSandBox.setOnClickListener {
            activityViewModel.changeSandBoxState()
            notifySandBoxView()
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.run {
            resultMessage.observe(this@LinklySetFragment) { result ->
                if (result.first == 1) {
                    this@LinklySetFragment.dismissLoadingDialog()
                    LogByDBUtil.recordByDebug("绑定成功", this@LinklySetFragment.TAG)
                    viewBinding.run {
                        // A second value of "disconnect" restores the entry form. Any other
                        // successful result shows the connected view, labelled with the username
                        // still in the field rather than the stored code that
                        // notifyConnectStateView uses.
                        if ("disconnect" == result.second) {
                            detailLayout.visibility = View.VISIBLE
                            tvConnect.visibility = View.VISIBLE
                            tvSandBox.visibility = View.VISIBLE
                            tvShowConfig.text = cetUserName.text.toString()
                            tvShowConfig.visibility = View.GONE
                            tvDisConnect.visibility = View.GONE
                        } else {
                            detailLayout.visibility = View.GONE
                            tvConnect.visibility = View.GONE
                            tvSandBox.visibility = View.GONE
                            tvShowConfig.text = cetUserName.text.toString()
                            tvShowConfig.visibility = View.VISIBLE
                            tvDisConnect.visibility = View.VISIBLE
                        }
                    }
                }
            }
            errorMessage.observe(this@LinklySetFragment) { result ->
                this@LinklySetFragment.dismissLoadingDialog()
                // The dialog is dismissed even when the message is null or empty; only the toast
                // is skipped.
                if (!StringUtils.isNullOrEmpty(result.second)) {
                    showToast(msg = result.second)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        notifyConnectStateView()
    }

    private fun notifyConnectStateView() {
        val swipe: Tb_Swipe? = activityViewModel.getThisSwipe()
        LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(swipe), TAG)
        // A record counts as connected only when it exists and is_choose is "1" or "true". A null
        // record or any other value, such as "0", shows the entry form with an empty label.
        if (swipe != null && ("1" == swipe.is_choose || "true" == swipe.is_choose)) {
            viewBinding.run {
                detailLayout.visibility = View.GONE
                tvConnect.visibility = View.GONE
                tvSandBox.visibility = View.GONE
                tvShowConfig.text = swipe.code
                tvShowConfig.visibility = View.VISIBLE
                tvDisConnect.visibility = View.VISIBLE
            }
        } else {
            viewBinding.run {
                detailLayout.visibility = View.VISIBLE
                tvConnect.visibility = View.VISIBLE
                tvSandBox.visibility = View.VISIBLE
                tvShowConfig.text = ""
                tvShowConfig.visibility = View.GONE
                tvDisConnect.visibility = View.GONE
            }
        }
    }

    private fun notifySandBoxView() {
        // The label names the action the next click performs: with the sandbox on it offers
        // closing it, and with it off it offers opening it.
        viewBinding.tvSandBox.text =
            if (activityViewModel.getSandBoxState()) getString(R.string.close_the_sandbox)
            else getString(R.string.open_the_sandbox)
    }

    override fun createViewBinding(): FragmentLinklySetBinding {
        // Stores the binding in the inherited viewBinding field before returning it, so later
        // viewBinding accesses use this inflated view.
        viewBinding = FragmentLinklySetBinding.inflate(layoutInflater)
        return this.viewBinding
    }

    private val TAG = "LinklySetFragment"
}
