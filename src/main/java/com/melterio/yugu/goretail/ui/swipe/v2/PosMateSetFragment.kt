/*
 * Validates four credentials (client ID, secret, branch ID and config ID) and sends them to the
 * shared SwipeSettingViewModel through addSwipe, with a fixed device type, the equipment and
 * restaurant ids and an is_test flag. Disconnect calls unBindSwipe, and the sandbox button flips
 * the view model's flag and relabels itself. Results come back through resultMessage and
 * errorMessage, whose observers dismiss the loading dialog and switch between the entry form and a
 * connected view. No stored record is read when the screen opens, so the form starts as the layout
 * defines it.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import android.view.View
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentPosMateSetBinding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils

class PosMateSetFragment : BaseVMVBFragment<FragmentPosMateSetBinding>() {

    private val activityViewModel: SwipeSettingViewModel by lazy {
        injectActivityViewModel(SwipeSettingViewModel::class.java)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvConnect.setOnClickListener {
            val clientID = viewBinding.cetClientID.text.toString()
            // Fields are checked in the order client ID, secret, branch ID, config ID. The first
            // empty one shows its own toast and ends the click without a request.
            if (StringUtils.isNullOrEmpty(clientID)) {
                showToast(msg = getString(R.string.client_id_error))
                return@setOnClickListener
            }
            val secret = viewBinding.cetSecret.text.toString()
            if (StringUtils.isNullOrEmpty(secret)) {
                showToast(msg = getString(R.string.secret_error))
                return@setOnClickListener
            }
            val branchID = viewBinding.cetBranchID.text.toString()
            if (StringUtils.isNullOrEmpty(branchID)) {
                showToast(msg = getString(R.string.branch_id_error))
                return@setOnClickListener
            }
            val configID = viewBinding.cetConfigID.text.toString()
            if (StringUtils.isNullOrEmpty(configID)) {
                showToast(msg = getString(R.string.config_id_error))
                return@setOnClickListener
            }
            // The resultMessage observer below dismisses this dialog when the result's first value
            // is 1, and the errorMessage observer when the request fails.
            showLoadingDialog()
            activityViewModel.addSwipe(
                "5",
                mutableMapOf(
                    "pos_company" to "unposmate",
                    "pos_name" to MyMMKVUtils.getEquipmentNo(),
                    "restaurant_id" to MyMMKVUtils.getRestaurantId(),
                    "client_id" to clientID,
                    "secret" to secret,
                    "branch_id" to branchID,
                    "config_id" to configID,
                )
                    .apply {
                        // is_test follows the sandbox flag at the moment of the click: "1" when
                        // on, "0" when off.
                        if (activityViewModel.getSandBoxState()) {
                            put("is_test", "1")
                        } else {
                            put("is_test", "0")
                        }
                    }
            )
        }
        viewBinding.tvDisConnect.setOnClickListener {
            // The observers below also dismiss this dialog, so it closes once the unbind request
            // yields either a result with first value 1 or an error.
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
            resultMessage.observe(this@PosMateSetFragment) { result ->
                if (result.first == 1) {
                    this@PosMateSetFragment.dismissLoadingDialog()
                    LogByDBUtil.recordByDebug("绑定成功")
                    viewBinding.run {
                        // On "disconnect" the form returns. Otherwise the connected view is
                        // labelled with the config ID still typed in the field.
                        if ("disconnect" == result.second) {
                            detailLayout.visibility = View.VISIBLE
                            tvConnect.visibility = View.VISIBLE
                            tvSandBox.visibility = View.VISIBLE
                            tvShowConfig.text = cetConfigID.text.toString()
                            tvShowConfig.visibility = View.GONE
                            tvDisConnect.visibility = View.GONE
                        } else {
                            detailLayout.visibility = View.GONE
                            tvConnect.visibility = View.GONE
                            tvSandBox.visibility = View.GONE
                            tvShowConfig.text = cetConfigID.text.toString()
                            tvShowConfig.visibility = View.VISIBLE
                            tvDisConnect.visibility = View.VISIBLE
                        }
                    }
                }
            }
            errorMessage.observe(this@PosMateSetFragment) { result ->
                this@PosMateSetFragment.dismissLoadingDialog()
                // The toast is skipped for a null or empty message, but the dialog above is
                // dismissed either way.
                if (!StringUtils.isNullOrEmpty(result.second)) {
                    showToast(msg = result.second)
                }
            }
        }
    }

    private fun notifySandBoxView() {
        // The text names the next action: close while the sandbox is on, open while it is off.
        viewBinding.tvSandBox.text =
            if (activityViewModel.getSandBoxState()) getString(R.string.close_the_sandbox)
            else getString(R.string.open_the_sandbox)
    }

    override fun createViewBinding(): FragmentPosMateSetBinding {
        // Assigns the inherited viewBinding before returning it, so click handlers and observers
        // touch this inflated layout.
        viewBinding = FragmentPosMateSetBinding.inflate(layoutInflater)
        return this.viewBinding
    }
}
