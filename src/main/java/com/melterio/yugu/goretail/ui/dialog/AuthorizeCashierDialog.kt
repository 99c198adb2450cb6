/*
 * Shows a dialog for picking and authorizing a cashier. The cashier is chosen either by tapping a
 * staff entry in a three-column grid or by typing a code on a built-in keypad, and is then handed
 * to the constructor callback f before the dialog closes. initData asks CashierLoginViewModel for
 * store info and the cashier list. The observers fill the adapter, set the code field to 4 or 6
 * digits, and react to a wrong code or a matched cashier. The length read from store info is kept
 * in mPasswordLength and reused for the per-cashier code dialog, while notifyPage switches between
 * the grid and keypad tabs.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogAuthorizeCashierBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.ui.staff.library.StaffLibraryAdapter
import com.melterio.yugu.goretail.ui.viewmodel.CashierLoginViewModel
import com.melterio.yugu.goretail.widget.ShortPassWordTextView
import com.xuexiang.xui.utils.DensityUtils

/**
 * 员工登录Dialog
 */
class AuthorizeCashierDialog(var f: (Tb_Cashier) -> Unit) :
    BaseViewModelDialogFragment<CashierLoginViewModel, DialogAuthorizeCashierBinding>() {

    /** 密码通道 密码长度 */
    private var mPasswordLength = 6

    /**员工列表展示适配器**/
    val contentAdapter by lazy {
        //员工适配器
        val adapter = StaffLibraryAdapter()
        //绑定点击事件
        adapter.setOnItemClickListener { _, _, position ->
            showPassWordDialog(position)
        }
        // 绑定manager状态值的查询
        adapter.setMasterStateListener {
            // The adapter delegates each lookup of an item's master state to the view model's
            // getMasterValue, passing along whatever argument it supplies.
            dataViewModel.getMasterValue(it)
        }
        adapter
    }

    override fun initViewBinding(): DialogAuthorizeCashierBinding {
        viewBinding = DialogAuthorizeCashierBinding.inflate(layoutInflater)

        return viewBinding
    }

    override fun initWindow() {
        val window = dialog?.window
        // If there is no dialog or window yet, sizing is skipped entirely.
        val attributes: WindowManager.LayoutParams = window?.attributes ?: return
        attributes.width = DensityUtils.dp2px(500F) // 设置Dialog宽度
        attributes.height = DensityUtils.dp2px(300F) // 设置Dialog高度
        attributes.gravity = Gravity.CENTER // 设置Dialog位置
        // The modified width, height and gravity take effect only once they are assigned back to
        // the window.
        dialog?.window?.attributes = attributes // 赋值操作
    }

    override fun initView() {
        super.initView()
        viewBinding.apply {

            //绑定密码通道
            dnkbView.bindPassWordView(passWordView)
            //初始化列表
            recyclerView.apply {
                // The grid shows three cashiers per row.
                layoutManager = GridLayoutManager(context, 3)
                adapter = contentAdapter
            }
            //初始化页面显示
            notifyPage(true)

        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            //隐藏弹窗
            ivBack.setOnClickListener {
                dismiss()
            }
            tvCashier.setOnClickListener {
                notifyPage(true)
            }
            tvPassword.setOnClickListener {
                notifyPage(false)
            }
            //根据密码进行登录
            passWordView.setOnPasswordFullListener(object :
                ShortPassWordTextView.PasswordFullListener {
                override fun passwordFull(password: String) {
                    // Once the field is full, the whole code is sent for a cashier lookup. The
                    // outcome comes back through cashierLiveData or passWordErrorLiveData, which
                    // are observed below.
                    dataViewModel.getFirstCashierByDialog(password)
                }

                override fun passwordChanged(password: String) {

                }
            })
        }
    }

    override fun getActivityDataViewModelClass() = CashierLoginViewModel::class.java

    override fun initData() {
        super.initData()

        //获取门店信息
        dataViewModel.getRestaurantInfo()
        //获取员工列表
        dataViewModel.getCashierList()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.apply {
            //密码错误
            passWordErrorLiveData.observe(this@AuthorizeCashierDialog) {
                ToastUtils.show(getString(R.string.error_password))
                // The field is emptied so the next attempt starts fresh.
                viewBinding.passWordView.clearPassword()

            }
            //密码位数
            restaurantLiveData.observe(this@AuthorizeCashierDialog) {
                // A store setting of "4" selects a four-digit code. Any other value, including an
                // unexpected one, falls back to six digits.
                if (it.staff_password_type == "4") {
                    mPasswordLength = 4
                    viewBinding.passWordView.setPasswordNumber(4)
                } else {
                    mPasswordLength = 6
                    viewBinding.passWordView.setPasswordNumber(6)
                }
            }

            //设置列表
            cashierListLiveData.observe(this@AuthorizeCashierDialog) {
                contentAdapter.setList(it)
            }

            //confirm
            cashierLiveData.observe(this@AuthorizeCashierDialog) {
                // A cashier matched by the keypad code is passed to the caller, and this dialog
                // closes.
                f(it)
                dismiss()
            }

        }

    }

    /**
     * 如果密码为0则不需要密码，直接进行登录，否则弹出密码弹窗
     */
    private fun showPassWordDialog(position: Int) {
        val tbCashier = contentAdapter.getItem(position)
        // An open_password of "0" skips the code check: tapping the entry logs that cashier in at
        // once and closes the dialog.
        if ("0" == tbCashier.open_password) {
            f(tbCashier)
            dismiss()
            return
        }
        //如果是有密码的则需要弹窗来确认
        val passwordSetDialog = PassWordSetDialog()
        // The length is whatever store info last set. If store info has not arrived yet, it is
        // still the default 6.
        passwordSetDialog.setPasswordLength(mPasswordLength)
        passwordSetDialog.setOnFinishCallBack {
            // The entry is accepted if it equals either the passcode or the password. A wrong
            // entry only shows a toast, and this dialog stays open.
            if (it == tbCashier.passcode || it == tbCashier.password) {
                f(tbCashier)
                dismiss()
            } else {
                ToastUtils.show(getString(R.string.password_error))
            }
        }
        passwordSetDialog.show(parentFragmentManager, null)

    }

    /**
     * 页面显示
     */
    private fun notifyPage(isCashier: Boolean) {
        // Passing true shows the cashier grid and highlights the cashier tab. Passing false hides
        // the grid, shows the keypad and highlights the password tab.
        if (isCashier) {
            viewBinding.apply {
                tvCashier.setBackgroundResource(R.drawable.shape_4_radius_white)
                tvCashier.setTextColor(mContext.getColor(R.color.black))
                tvPassword.setBackgroundResource(R.drawable.shape_4_radius_gray)
                tvPassword.setTextColor(mContext.getColor(R.color.gray))
                clPassWord.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        } else {
            viewBinding.apply {
                tvCashier.setBackgroundResource(R.drawable.shape_4_radius_gray)
                tvCashier.setTextColor(mContext.getColor(R.color.gray))
                tvPassword.setBackgroundResource(R.drawable.shape_4_radius_white)
                tvPassword.setTextColor(mContext.getColor(R.color.black))
                clPassWord.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        }

    }
}
