/*
 * Shows the staff list in a three-column grid, with a floating add button, and opens
 * ModifyStaffActivity to create or edit a staff member. requestContentData calls
 * StaffLibraryViewModel.getAllCashierData, and the observer of cashierListLiveData passes the
 * whole list to requestContentDataSuccess as page 1. When GlobalValueManager.modifyStaff() is
 * false, both create and edit first go through a password-check dialog. The launcher registered in
 * initData reloads the list when the editor returns RESULT_OK, and adding is blocked with an
 * upgrade dialog once the staff count reaches the allowed number.
 */
package com.melterio.yugu.goretail.ui.staff.library

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FooterAddBlueItemBinding
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.dialog.UpgradePlanDialog
import com.melterio.yugu.goretail.ui.staff.modify.ModifyStaffActivity
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

class StaffLibraryFragment:BaseListFragment<Tb_Cashier, StaffLibraryAdapter>() {

    /**
     * Inflated lazily with no parent; initView sets its layout params before adding it as the
     * floating bottom view.
     */
    private val addItem: FooterAddBlueItemBinding by lazy {  FooterAddBlueItemBinding.inflate(layoutInflater,null,false) }
    private val selfDataViewModel:StaffLibraryViewModel by lazy {
        injectSelfViewModel(StaffLibraryViewModel::class.java)
    }
    private lateinit var modifyStaffLauncher: ActivityResultLauncher<Intent>
    override fun initView() {
        super.initView()
        // 160dp in pixels, used as both the left and right margin, so the full-width add button is
        // inset evenly on each side.
        val hMargin = DensityUtils.dp2px(160f)
        val layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(hMargin, 0, hMargin, 0)
        addItem.root.layoutParams = layoutParams
        addFloatBottomView(addItem.root)
    }
    override fun initData() {
        super.initData()
        // Create and edit both use this one launcher; on RESULT_OK the list is reloaded.
        modifyStaffLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK){
                    requestContentData(1)
                }
            }

    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfDataViewModel.cashierListLiveData.observe(this){
            // Each emission replaces the whole list as page 1, since paging is off and
            // requestContentData ignores the page index.
            requestContentDataSuccess(it.toMutableList(), 1)
        }

    }

    override fun initEven() {
        super.initEven()
        addItem.tvAdd.setOnClickListener{
                //超过最大员工数量
                if (BizCalculate.greaterOrEqual(selfDataViewModel.cashierList.size.toString(),GlobalValueManager.getAllowStaffNum())){
                    // Confirming the upgrade dialog opens the subscription screen.
                    showTipsDialog { goToAuthorization() }
                }else{
                    go2CreateCashierActivity()
                }
        }

    }
    /**
     * 显示tips dialog
     */
    private fun showTipsDialog(f: () -> Unit) {
        UpgradePlanDialog().apply {
            setOnConfirmCallBack {
                f()
            }
        }.showNow(parentFragmentManager,null)
    }
    /**
     * 跳转授权页
     */
    internal fun goToAuthorization(){
        val intent = Intent(mContext, SubscriptionActivity::class.java)
        // The restaurant id from MyMMKVUtils goes to SubscriptionActivity under DATA.
        intent.putExtra(DATA,MyMMKVUtils.getRestaurantId())
        startActivity(intent)
    }

    /**
     * m runs only after a successful check, and conditions decides whether the verified permission
     * allows the action; a failed check does nothing.
     */
    private fun showPassWordVerifyDialog(m:()->Unit,conditions:(CashierPermission)->Boolean){
        PassWordVerifyDialog().apply {
            setOnVerifyCallBack(object :PassWordVerifyDialog.OnVerifyCallBack{
                override fun onVerifyConditions(permission: CashierPermission): Boolean {
                    return conditions(permission)
                }

                override fun onVerifySuccess() {
                    m()
                }

                override fun onVerifyFailure() {

                }

            })
        }.showNow(parentFragmentManager,null)
    }
    private fun goModifyCashierActivity(cashierID:String){
       // Without the modify-staff right, the editor opens only after a password check whose
       // permission passes modifyStaff(); otherwise it opens directly.
       if(!GlobalValueManager.modifyStaff()){
           showPassWordVerifyDialog(m = {
               modifyStaffLauncher.launch(Intent(mContext, ModifyStaffActivity::class.java).apply {
                   // DATA is 1 on this path, with the cashier id under DATA_1; the create path
                   // sends 0 and no id. DATA_2 carries the number of staff shown in the adapter.
                   putExtra(DATA,1)
                   putExtra(DATA_1,cashierID)
                   putExtra(DATA_2,contentAdapter.data.size)
               })
           }){ it.modifyStaff() }
       }else{
           modifyStaffLauncher.launch(Intent(mContext, ModifyStaffActivity::class.java).apply {
               putExtra(DATA,1)
               putExtra(DATA_1,cashierID)
               putExtra(DATA_2,contentAdapter.data.size)
           })
       }
    }

    private fun go2CreateCashierActivity(){
       if(!GlobalValueManager.modifyStaff()){
           showPassWordVerifyDialog( m={
               modifyStaffLauncher.launch(Intent(mContext, ModifyStaffActivity::class.java).apply {
                   // DATA 0 with no cashier id, unlike the edit path.
                   putExtra(DATA,0)
                   putExtra(DATA_2,contentAdapter.data.size)
               })
           }){ it.modifyStaff() }

       }else{
           modifyStaffLauncher.launch(Intent(mContext, ModifyStaffActivity::class.java).apply {
               putExtra(DATA,0)
               putExtra(DATA_2,contentAdapter.data.size)
           })
       }

    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        // Reads the cashier id of the tapped item from the adapter's data.
        val cashierID = contentAdapter.getItem(position).cashier_id
        goModifyCashierActivity(cashierID)
    }

    override fun createContentAdapter(): StaffLibraryAdapter {
       return StaffLibraryAdapter().apply {
            setOnItemClickListener { _, view, position ->
                 onItemClickListener(position,view)
            }
           // The adapter reports master-state changes, and the view model handles them through
           // getMasterValue.
           setMasterStateListener {
               selfDataViewModel.getMasterValue(it)
           }
       }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context,3)
    }

    /**
     * The page index is ignored, and every call loads all cashiers.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfDataViewModel.getAllCashierData()
    }

    /**
     * The empty view, pull-to-refresh and load-more are all turned off, so the list reloads only
     * through requestContentData.
     */
    override fun enableEmptyView(): Boolean {
        return false
    }


    override fun enableRefresh(): Boolean {
       return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }
}
