/*
 * Dialog for choosing a member to attach to an order. Typing in the input field asks the library
 * view model for matching members, and the observed list fills the recycler. Tapping a row's
 * content area posts REFRESH_MEMBER_TO_ORDER with that member and closes the dialog. The add
 * button opens ModifyCustomerDialog, and a non-null result is posted the same way. A second view
 * model, scoped to this fragment, loads member groups so the adapter can show group names.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogAddMemberBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.CustomerLibraryAdapter
import com.melterio.yugu.goretail.ui.member.v2.CustomerLibraryViewModel
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerViewModel
import com.melterio.yugu.goretail.ui.member.v2.modify.ModifyCustomerDialog
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class AddMemberDialog : BaseViewModelDialogFragment<CustomerLibraryViewModel, DialogAddMemberBinding>() {

    /**
     * Scoped to this dialog fragment through ViewModelProvider(this), separate from dataViewModel.
     */
    internal val customerGroupViewModel: CustomerManagerViewModel by lazy {
        ViewModelProvider(this).get(CustomerManagerViewModel::class.java)
    }

    private val adapter: CustomerLibraryAdapter by lazy {
        CustomerLibraryAdapter(true).apply {
            // Only clContent is registered for child clicks, so selection happens in the
            // child-click listener while plain item clicks do nothing.
            addChildClickViewIds(R.id.clContent)
            setOnItemClickListener { _, _, _ ->
                // 条目点击不做处理
            }
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.clContent) {
                    val item = getItem(position)
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_MEMBER_TO_ORDER, item)
                    dismiss()
                }
            }
            // The adapter resolves a group ID to a name through customerGroupViewModel, whose
            // group data is requested in initData.
            setGetMemberGroupNameCallBack {
                customerGroupViewModel.getMemberGroupNameByGroupID(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        with(getViewBinding()) {
            recycler.layoutManager = LinearLayoutManager(mContext)
            recycler.adapter = adapter
        }
    }

    override fun initData() {
        super.initData()
        customerGroupViewModel.getMemberGroupData()
        // The keyboard is shown 500 ms later on the main thread rather than immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            showKeyboard(getViewBinding().tvInput)
        }, 500)
    }

    override fun initEven() {
        super.initEven()

        with(getViewBinding()) {
            ctbHeader.setOnCloseListener {
                dismiss()
            }
            addMember.setOnClickListener {
                showModifyCustomerDialog()
            }
            tvInput.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Empty text sends no query, so clearing the field leaves the previous results
                    // on screen.
                    if (!StringUtils.isNullOrEmpty(tvInput.text.toString())) {
                        dataViewModel.getMemberList(1, tvInput.text.toString(), "")
                    }
                }
            })
            tvInput.requestFocus()
        }
    }


    /**
     * 显示新建会员页
     */
    private fun showModifyCustomerDialog() {

        // Opens the editor with a blank Member for creating a new one.
        val dia = ModifyCustomerDialog(Member(), 0)
        dia.setOnModifyResultCallBack {
            // The result is logged before the null check, so a null result is logged too.
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "创建回来的新会员")
            if (it != null) {
                dismiss()
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_MEMBER_TO_ORDER, it)
            }
        }

        // showNow on the parent's fragment manager shows the editor synchronously, and it outlives
        // this dialog when this one is dismissed.
        dia.showNow(parentFragmentManager, null)
    }


    override fun initViewModelObserve() {
        super.initViewModelObserve()

        // Only the list in the pair's first element is used here; the loading dialog is dismissed
        // on every update.
        dataViewModel.memberListLiveData.observe(this) {
            dismissLoadingDialog()
            if (it.first.isEmpty()) {
                // The clTab header is hidden when a search returns no members.
                getViewBinding().clTab.visibility = View.GONE
            } else {
                getViewBinding().clTab.visibility = View.VISIBLE
            }
            // setList replaces the whole list rather than appending to it.
            adapter.setList(it.first)
        }
    }

    override fun initViewBinding(): DialogAddMemberBinding {
        viewBinding = DialogAddMemberBinding.inflate(layoutInflater)
        return getViewBinding()
    }

    override fun initWindow() {
        // Sizes the window to 440 by 240 dp converted to pixels and centres it; if the dialog or
        // window is null, nothing is applied.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = DensityUtils.dp2px(440f)
        layoutParams?.height = DensityUtils.dp2px(240F)
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    /**
     * Tells the base class which view model class to supply as dataViewModel.
     */
    override fun getActivityDataViewModelClass(): Class<CustomerLibraryViewModel> {
        return CustomerLibraryViewModel::class.java
    }
}
