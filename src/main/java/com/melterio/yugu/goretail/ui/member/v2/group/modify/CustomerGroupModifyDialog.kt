/*
 * Edits one customer group in a fixed-size, centred dialog. It asks the view model to load the
 * group by its ID, fills the name field, type tabs and value text from the loaded data, and pushes
 * each edit back into the view model. The value text is hidden for type "0", shown as a percentage
 * for type "1" and as a price level name for type "2". Tapping it opens the matching picker.
 * Saving needs a non-empty name and shows a loading dialog. The view model's result message then
 * passes the group ID to the update callback and dismisses, while an error only hides the spinner.
 */
package com.melterio.yugu.goretail.ui.member.v2.group.modify

import android.text.Editable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogCustomerGroupModifyBinding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.dialog.PriceLevelSelectDialog
import com.melterio.yugu.goretail.ui.member.v2.group.CustomerGroupManagerViewModel
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

class CustomerGroupModifyDialog(private val groupID: String) :
    BaseViewBindingDialogFragment<DialogCustomerGroupModifyBinding>() {

    /**
     * Scoped to this dialog, so one view model instance holds the state shared by every listener
     * and observer below.
     */
    private val dataViewModel by lazy { ViewModelProvider(this)[CustomerGroupManagerViewModel::class.java] }

    /**
     * Filled through setOnUpdateCallBack; if it was never set, a successful save only dismisses.
     */
    private var updateCallBack: ((groupID: String) -> Unit)? = null

    override fun initData() {
        super.initData()
        // Labels come from the string array and pair by position with the type values "0", "1" and
        // "2". The listener and setSelection work with these values, not with the labels.
        viewBinding.tcvGroupValue.setItems(
            resources.getStringArray(R.array.group_type_value),
            arrayOf("0", "1", "2")
        )
        // Starts the load; the group reaches the dialog through the customerGroupDataLiveData
        // observer.
        dataViewModel.getCustomerGroupDataByGroupID(groupID)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.imClose.setOnClickListener {
            dismiss()
        }

        viewBinding.cetGroupName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Runs on every change, including the text written by notifyGroupName, so the view
                // model always holds what the field shows.
                dataViewModel.setGroupName(s.toString()) }
        })

        viewBinding.tcvGroupValue.setOnTabSelectionChangedListener { _, newTabPosition ->
            notifyGroupValueVisibility(newTabPosition)
            dataViewModel.setGroupType(newTabPosition)
            // Type "0" matches no branch, so the value text keeps its old content while it is
            // hidden.
            when (newTabPosition) {
                "1" -> {
                    notifyGroupValue(dataViewModel.getGroupValue() + "%")
                }

                "2" -> {
                    notifyGroupValue(dataViewModel.getPriceLevelName(dataViewModel.getGroupValue()).toString())
                }

            }
        }

        viewBinding.tvValue.setOnClickListener {
            // Opens the editor for the view model's current type; type "0" opens nothing.
            when (dataViewModel.getGroupValueType()) {
                "1" -> {
                    showModifyDiscountValueDialog()
                }

                "2" -> {
                    showModifyPriceLevelValueDialog()
                }

            }
        }

        viewBinding.tvSave.setOnClickListener {
            // Only the name is checked here; the value may still be empty when saving.
            if (StringUtils.isNullOrEmpty(dataViewModel.getGroupName()))
                showToast(msg = getString(R.string.please_enter_a_group_name))
            else {
                showLoadingDialog()
                dataViewModel.saveDataToService()
            }
        }

        dataViewModel.customerGroupDataLiveData.observe(this) { customerGroup ->
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(customerGroup),"优惠类型")
            notifyGroupName(customerGroup.group_name)
            notifyGroupTypeChose(customerGroup.discount_type)
            notifyGroupValueVisibility(customerGroup.discount_type)
            // For type "2" the stored content is a price level ID and is shown by name. Otherwise
            // "%" is appended, so "15" shows "15%", and empty content stays blank.
            notifyGroupValue(when(customerGroup.discount_type){
                "2" -> dataViewModel.getPriceLevelName(customerGroup.discount_content)
                else ->{
                    if (StringUtils.isNullOrEmpty(customerGroup.discount_content)) ""
                    else "${customerGroup.discount_content}%"
                }
            })
        }

        // Any result message counts as success: the spinner closes, the callback gets the view
        // model's group ID, then the dialog closes.
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            updateCallBack?.invoke(dataViewModel.getGroupID())
            dismiss()
        }

        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // On an error the dialog stays open so the user can retry; an empty message only hides
            // the spinner.
            if (!StringUtils.isNullOrEmpty(it.second))
                showToast(msg = it.second)
        }
    }

    private fun notifyGroupName(name: String) {
        viewBinding.cetGroupName.setText(name)
        viewBinding.cetGroupName.setSelection(name.length)
    }

    private fun notifyGroupTypeChose(state: String) {
        viewBinding.tcvGroupValue.setSelection(state)
    }

    private fun notifyGroupValue(value: String) {
        viewBinding.tvValue.text = value
    }

    /**
     * Type "0" has no value to show.
     */
    private fun notifyGroupValueVisibility(value: String) {
        when (value) {
            "0" -> {
                viewBinding.tvValue.visibility = View.GONE
            }

            else -> {
                viewBinding.tvValue.visibility = View.VISIBLE
            }
        }
    }

    private fun showModifyPriceLevelValueDialog() {
        PriceLevelSelectDialog(2) {
            LogByDBUtil.recordByDebug("顾客分组-选择-应用price level = ${GsonUtils.toJson(it)}")
            // The level's name is shown, but its ID is what gets stored.
            notifyGroupValue(it.name)
            dataViewModel.setGroupValue(it.price_level_id)
        }.show(parentFragmentManager, null)
    }

    private fun showModifyDiscountValueDialog() {
        val editNumberDialog = EditIntNumberDialog(
            title = getString(R.string.string_member_discount)
        )
        editNumberDialog.setOnConfirmCallBack {
            var value = it
            // Values above 100 are clamped, so "120" becomes "100" before it is shown and stored.
            if (BizCalculate.greater(it, "100")) value = "100"
            notifyGroupValue("${value}%")
            dataViewModel.setGroupValue(value)
        }
        editNumberDialog.showNow(parentFragmentManager, null)
    }

    override fun initViewBinding(): DialogCustomerGroupModifyBinding {
        viewBinding = DialogCustomerGroupModifyBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        // The window is sized from dp to pixels, 360 by 280. Each step is null-safe, so nothing
        // happens if the window does not exist yet.
        val attributes = dialog?.window?.attributes
        attributes?.width = DensityUtils.dp2px(360f)
        attributes?.height = DensityUtils.dp2px(280f)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }

    fun setOnUpdateCallBack(onUpdate: ((groupID: String) -> Unit)) {
        updateCallBack = onUpdate
    }
}
