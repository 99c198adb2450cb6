/*
 * Shows the customer library screen: a header whose close, search, group, create and loyalty
 * controls drive the shared CustomerManagerViewModel, above the CustomerLibraryFragment returned
 * by createFragment. Search text and the chosen group are stored in the view model, which then
 * posts a refresh. Group data is loaded in initData and reloaded when the group dialog reports a
 * change or a REFRESH_MEMBER_GROUP event arrives. The intent extra "data" sets whether customers
 * can be added to an order, and "data1" equal to INPUT_ADD_CUSTOMER puts the screen in
 * add-customer mode, where a newly created member is posted as an event and the screen closes.
 */
package com.melterio.yugu.goretail.ui.member.v2

import android.text.Editable
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderCustomerManagerBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.group.CustomerGroupManagerDialog
import com.melterio.yugu.goretail.ui.member.v2.modify.ModifyCustomerDialog
import com.melterio.yugu.goretail.utils.SimpleTextWatcher

class CustomerManagerActivity :
    BaseFragmentContainerMVActivity<CustomerLibraryFragment, CustomerManagerViewModel>() {
    override fun initEven() {}

    override fun evenBusEnable(): Boolean {
        return true
    }

    /**
     * Values compared with the "data1" intent extra; only INPUT_ADD_CUSTOMER is checked in this
     * class.
     */
    companion object {
        const val INPUT_NORMAL = "0"
        const val INPUT_ADD_CUSTOMER = "1"
    }

    /**
     * Inflated on first access, which initView triggers through addHeaderView, so every listener
     * is wired once at that point.
     */
    private val headerView by lazy {
        HeaderCustomerManagerBinding.inflate(layoutInflater).apply {
            imCLose.setOnClickListener {
                onBackPressed()
            }
            cscvFuzzyWord.setTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including clearing the field to empty text, stores the word and
                    // posts a refresh.
                    dataViewModel.notifyFuzzyContent(s.toString())
                }
            })
            llGroup.setOnClickListener {
                showMemberGroupDialog()
            }
            llCreate.setOnClickListener {
                showModifyCustomerDialog()
            }
            tvLoyaltySet.setOnClickListener {
                showLoyaltySettingDialog()
            }
        }
    }

    override fun initView() {
        super.initView()
        addHeaderView(headerView.root)

    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // In add-customer mode the create dialog opens each time loadingLiveData emits, whatever
        // value it carries.
        dataViewModel.loadingLiveData.observe(this){
            if (INPUT_ADD_CUSTOMER ==intent.getStringExtra("data1")){
                showModifyCustomerDialog()
            }
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra defaults to true, so adding to the order stays allowed unless the caller
        // passes false.
        dataViewModel.setCanAddToOrder(intent.getBooleanExtra("data",true))
        dataViewModel.getMemberGroupData()
    }

    override fun createFragment(): CustomerLibraryFragment {
        return CustomerLibraryFragment()
    }

    private fun showLoyaltySettingDialog() {
        val customerLoyaltyManagerDialog = CustomerLoyaltyManagerDialog()
        customerLoyaltyManagerDialog.showNow(supportFragmentManager, null)
    }

    private fun showMemberGroupDialog() {
        val customerGroupManagerDialog = CustomerGroupManagerDialog()
        customerGroupManagerDialog.setOnItemChoseCallBack { memberGroup ->
            dataViewModel.notifyGroupID(memberGroup.group_id)
            // An empty group_id means no group filter, so the header falls back to the generic
            // customer group label.
            headerView.tvFilterGroup.text = if ("" == memberGroup.group_id) {
                getString(R.string.customer_group)
            } else {
                memberGroup.group_name
            }
            return@setOnItemChoseCallBack true
        }
        customerGroupManagerDialog.setOnDataChangeCallBack {
            dataViewModel.getMemberGroupData()
        }
        customerGroupManagerDialog.showNow(supportFragmentManager, null)
    }

    private fun showModifyCustomerDialog() {
        // Always starts from a new, empty Member.
        val modifyCustomerDialog = ModifyCustomerDialog(Member(), 0)
        modifyCustomerDialog.setOnModifyResultCallBack { newMember ->
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(newMember),"创建回来的新会员")
            // In add-customer mode a non-null result is posted as REFRESH_MEMBER_TO_ORDER and the
            // activity finishes, while a null result leaves the screen open. Outside that mode the
            // list is refreshed instead.
            if (INPUT_ADD_CUSTOMER == intent.getStringExtra("data1")){
               if (newMember!=null){
                   EvenDataUtil.postEven(EvenDataUtil.REFRESH_MEMBER_TO_ORDER,newMember)
                   finish()
               }
            }else{
                dataViewModel.posRefreshData()
            }
        }
        modifyCustomerDialog.showNow(supportFragmentManager, null)
    }

    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        val eventName = event.code
        // Group changes announced elsewhere reload the cached groups here.
        if (eventName == EvenDataUtil.REFRESH_MEMBER_GROUP) {
            dataViewModel.getMemberGroupData()
        }
    }

    override fun getActivityDataViewModelClass(): Class<CustomerManagerViewModel> {
        return CustomerManagerViewModel::class.java
    }
}
