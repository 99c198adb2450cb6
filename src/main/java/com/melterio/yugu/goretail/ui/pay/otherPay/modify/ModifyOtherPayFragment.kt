/*
 * Lets the user edit a list of other-payment-method names that is kept in a view model shared with
 * the activity. The list is loaded once from that view model into the adapter. The floating header
 * input adds names at the top of the list, tapping a row's name opens a rename dialog, and its
 * delete icon removes the row. Any name already in the list is rejected with a confirm-only
 * dialog. The activity signals back presses and saves through live data. The fragment answers by
 * joining the adapter's names with commas, then either passes that string to saveOtherPayData or
 * compares it with originalDataStr.
 */
package com.melterio.yugu.goretail.ui.pay.otherPay.modify

import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderModifyOtherPayFloatBinding
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils

class ModifyOtherPayFragment : BaseListFragment<String, ModifyOtherPayAdapter>() {

    private val headerView by lazy { HeaderModifyOtherPayFloatBinding.inflate(layoutInflater) }

    private val activityViewModel by lazy {
        // Scoped to the activity, so back-press and save events raised there reach this fragment's
        // observers.
        injectActivityViewModel(ModifyOtherPayViewModel::class.java) as ModifyOtherPayViewModel
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun initView() {
        super.initView()
        viewBinding.root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        addFloatHeaderView(headerView.root)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.run {
            backPressedLiveData.observe(this@ModifyOtherPayFragment) {
                // Unsubmitted text in the input always counts as a change. Otherwise the list
                // counts as unchanged only when its joined form matches exactly, e.g.
                // ["Cash","Card"] gives "Cash,Card".
                if (StringUtils.isNullOrEmpty(headerView.cetNewName.text.toString())) {
                    val thisStr = contentAdapter.data.joinToString(",") { it }
                    backPressedResultLiveData.postValue(thisStr == originalDataStr)
                } else {
                    backPressedResultLiveData.postValue(false)
                }
            }

            saveLiveData.observe(this@ModifyOtherPayFragment) {
                val inputData = headerView.cetNewName.text.toString()
                if (!StringUtils.isNullOrEmpty(inputData)) {
                    // This is an exact, case-sensitive match. On a duplicate the whole save is
                    // abandoned, so nothing is passed to saveOtherPayData.
                    if (contentAdapter.data.contains(inputData)) {
                        showBeDefinedDialog()
                        return@observe
                    } else {
                        // Pending input is committed to the top of the list before joining, so the
                        // saved string includes it.
                        contentAdapter.addData(0, inputData)
                        headerView.cetNewName.setText("")
                    }
                }
                val data = contentAdapter.data.joinToString(",") { it }
                activityViewModel.saveOtherPayData(data)
            }
        }
    }

    override fun initEven() {
        super.initEven()
        headerView.run {
            cetNewName.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val inputData = cetNewName.text.toString()
                    if (!StringUtils.isNullOrEmpty(inputData)) {
                        if (contentAdapter.data.contains(inputData)) {
                            showBeDefinedDialog()
                        } else {
                            contentAdapter.addData(0, inputData)
                            cetNewName.setText("")
                        }
                    }
                    cetNewName.clearFocus()
                    SoftKeyBoardUtils.hideSoftKeyBoardWithActivity(
                            requireActivity(),
                            cetNewName
                    )
                    return@setOnEditorActionListener true
                }
                // Returning false for any action other than Done leaves that action to the
                // editor's default handling.
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * 名称已存在提示
     */
    private fun showBeDefinedDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(this@ModifyOtherPayFragment.parentFragmentManager, null)
            setTips(R.string.the_payment_method_already_exists)
            setConfirmText(R.string.ok)
            setOnlyConfirm()
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // The whole list arrives as page 1 in a single call; refresh, load-more and the empty view
        // are all disabled. toMutableList gives the adapter a new list, so edits do not change the
        // view model's list until it is saved.
        requestContentDataSuccess(activityViewModel.getOtherPayData().toMutableList(), 1)
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableEmptyView(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun createContentAdapter(): ModifyOtherPayAdapter {
        return ModifyOtherPayAdapter().apply {
            // Only the views registered here trigger the listener, so any click that is not on
            // imDelete is a click on tvName.
            addChildClickViewIds(R.id.tvName, R.id.imDelete)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.imDelete) {
                    // The row is removed at once, with no confirmation.
                    contentAdapter.removeAt(position)
                } else {
                    showModifyOtherPayNameDialog(position)
                }
            }
        }
    }

    /**
     * 展示修改其他支付的对话框
     * @param position 修改支付的索引
     */
    private fun showModifyOtherPayNameDialog(position: Int) {
        EditConfirmDialog().apply {
            setTitle(this@ModifyOtherPayFragment.getString(R.string.other_pay_name))
            showNow(this@ModifyOtherPayFragment.parentFragmentManager, null)
            setOnConfirmCallBack { otherPayName ->
                if (contentAdapter.data.contains(otherPayName)) {
                    showBeDefinedDialog()
                } else {
                    contentAdapter.setData(position, otherPayName)
                }
                true
            }
        }
    }
}
