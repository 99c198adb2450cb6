/*
 * A dialog fragment that lists customer groups, lets the user add, edit or delete them, and can
 * hand a tapped group back to a caller. initData asks the view model for the list, and initEven
 * observes the view model's LiveData streams. Each result then goes to the adapter as a full list,
 * one replaced or appended item, or a removal by position. Edits go through a child modify dialog
 * that reports the changed group with its row position, where -1 means a new group.
 */
package com.melterio.yugu.goretail.ui.member.v2.group

import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogCustomerGroupManagerBinding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.ui.member.v2.group.modify.CustomerGroupModifyDialog
import com.xuexiang.xui.utils.DensityUtils

/**
 * 客戶分組管理彈窗
 */
class CustomerGroupManagerDialog(private val modify: Boolean = true) :
    BaseViewBindingDialogFragment<DialogCustomerGroupManagerBinding>() {

    // region Variables
    private val contentAdapter: CustomerGroupManagerAdapter by lazy {
        // The adapter receives the modify flag and a lambda that resolves a price level ID to its
        // name through the view model.
        CustomerGroupManagerAdapter(modify) { priceLevelId: String ->
            dataViewModel.getPriceLevelName(priceLevelId)
        }.apply {
            // Only these two child views are registered for child clicks, so the when below needs
            // no other branch.
            addChildClickViewIds(R.id.imModify, R.id.imDelete)
            setOnItemChildClickListener { _, view, position ->
                val data = getItem(position)
                when (view.id) {
                    R.id.imDelete -> {
                        // Deletion runs only after confirmation. The loading dialog is later
                        // hidden by the delete, error or result observers.
                        showDeleteTipsDialog {
                            showLoadingDialog()
                            dataViewModel.deleteGroupToService(data, position)
                            dataChange = true
                        }
                    }

                    R.id.imModify -> {
                        // The row position travels with the edit so the updated group can be
                        // written back to the same row.
                        showModifyGroupDialog(data.group_id, position)
                    }
                }
            }

            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // The dialog closes only when the callback returns true. With no callback set, the
                // safe call yields null, so the dialog stays open.
                if (itemChoseCallBack?.invoke(item) == true) {
                    dismiss()
                }
            }
        }
    }

    private var dataChangeCallBack: ((Boolean) -> Unit)? = null
    private var itemChoseCallBack: ((MemberGroup) -> Boolean)? = null
    internal val dataViewModel: CustomerGroupManagerViewModel by lazy {
        ViewModelProvider(this).get(CustomerGroupManagerViewModel::class.java)
    }
    internal var dataChange = false
    // endregion

    override fun initData() {
        super.initData()
        dataViewModel.getCustomerGroupData(modify)
    }

    override fun initView() {
        super.initView()
        viewBinding.apply {
            rvContent.layoutManager = LinearLayoutManager(mContext)
            rvContent.adapter = contentAdapter
        }
    }

    override fun initEven() {
        super.initEven()
        // Closing always reports true to the data-change callback, whatever the dataChange flag
        // holds.
        viewBinding.ctbHeader.setOnCloseListener {
            //關閉時標記：數據發生了變化
            dataChangeCallBack?.invoke(true)
            dismiss()
        }

        viewBinding.tvAdd.setOnClickListener {
            // An empty ID with position -1 opens the modify dialog for a new group.
            showModifyGroupDialog("", -1)
        }

        dataViewModel.memberGroupListLiveData.observe(this) {
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "优惠Group")
            contentAdapter.setList(it)
        }

        dataViewModel.customerGroupNotifyLiveData.observe(this) {
            // The pair is (group, position): for example (g, 3) replaces row 3, while (g, -1)
            // appends g to the end.
            if (it.second != -1) {
                contentAdapter.setData(it.second, it.first)
            } else {
                contentAdapter.addData(it.first)
            }
        }

        dataViewModel.customerGroupDeleteLiveData.observe(this) {
            dismissLoadingDialog()
            // A position of -1 removes nothing, but the loading dialog is hidden either way.
            if (it != -1) {
                contentAdapter.removeAt(it)
            }
        }

        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
        }

        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
        }

    }

    // region Method
    /**
     * 顯示修改數據的彈窗
     */
    private fun showModifyGroupDialog(groupID: String, position: Int) {
        CustomerGroupModifyDialog(groupID).apply {
            setOnUpdateCallBack {
                this@CustomerGroupManagerDialog.dataViewModel.updateManagerListByPosition(it, position)
                this@CustomerGroupManagerDialog.dataChange = true
            }
            // The modify dialog is shown immediately on this dialog's child fragment manager, so
            // it is nested under this dialog.
            showNow(this@CustomerGroupManagerDialog.childFragmentManager, null)
        }
    }

    override fun initViewBinding(): DialogCustomerGroupManagerBinding {
        viewBinding = DialogCustomerGroupManagerBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val mWindow = dialog?.window
        val params = mWindow?.attributes
        // The window gets a fixed 360 by 280 dp size, converted to pixels, and is centered.
        params?.width = DensityUtils.dp2px(360f)
        params?.height = DensityUtils.dp2px(280f)
        params?.gravity = Gravity.CENTER
        mWindow?.attributes = params
    }

    private fun showDeleteTipsDialog(f: () -> Unit) {
        ConfirmSecondaryDialog().apply {
            // The confirm dialog is shown at once through the parent fragment manager, and only
            // then are its texts and confirm callback set.
            showNow(this@CustomerGroupManagerDialog.parentFragmentManager, null)
            setConfirmText(R.string.delete)
            setCancelText(R.string.no)
            setTips(R.string.delete_customer_group)
            setOnConfirmCallBack {
                f()
            }
        }
    }
    // endregion

    fun setOnDataChangeCallBack(f: (Boolean) -> Unit) {
        dataChangeCallBack = f
    }

    fun setOnItemChoseCallBack(c: (MemberGroup) -> Boolean) {
        itemChoseCallBack = c
    }

}
