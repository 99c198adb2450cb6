/*
 * Runs the cashier login screen. Cashiers appear in a three-column grid, and a cashier logs in
 * either by tapping a card, which may open a per-cashier password dialog, or by typing a short
 * password on the keypad panel. initData starts the view model loads, and the observers registered
 * in initViewModelObserve react to their results: they open the home screen on login, go back to
 * restaurant selection on logout and set the password length from the restaurant's password type.
 * mPasswordLength is shared between that observer and the per-cashier dialog. Each onStart also
 * checks overlay permission for a second display and binds the display service once the permission
 * is granted.
 */
package com.melterio.yugu.goretail.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityCashierLoginBinding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordSetDialog
import com.melterio.yugu.goretail.ui.staff.library.StaffLibraryAdapter
import com.melterio.yugu.goretail.ui.viewmodel.CashierLoginViewModel
import com.melterio.yugu.goretail.utils.ActivityUtils
import com.melterio.yugu.goretail.utils.DeviceUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.widget.ShortPassWordTextView

class CashierLoginActivity :
    BaseAbstractMVActivity<CashierLoginViewModel, ActivityCashierLoginBinding>() {

    /**
     * Number of password digits. The restaurant observer sets it to 4 when staff_password_type is
     * "4" and to 6 otherwise, and it is passed to PassWordSetDialog so both password inputs expect
     * the same length.
     */
    private var mPasswordLength = 6
    /**
     * Makes the overlay settings screen open at most once per activity instance.
     * checkSubScreenPermissions runs on every onStart, including the return from that settings
     * screen, so without this flag a refusal would reopen it in a loop.
     */
    private var mOverlayPermissionRequested = false
    /**
     * Built lazily on first use in initView. Tapping a card goes to showPassWordDialog with its
     * position, and the master-state callback passes its value on to the view model.
     */
    val contentAdapter: StaffLibraryAdapter by lazy {
        StaffLibraryAdapter().apply {
            this.setOnItemClickListener { _, _, position ->
                showPassWordDialog(position)
            }
            setMasterStateListener {
                dataViewModel.getMasterValue(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Links the on-screen number keypad to the password field so key presses fill it.
        viewBinding.dnkbView.bindPassWordView(viewBinding.passWordView)


        viewBinding.recyclerView.layoutManager = GridLayoutManager(viewBinding.recyclerView.context, 3)
        viewBinding.recyclerView.adapter = contentAdapter
        // The cashier grid is the starting tab, and the password panel stays hidden until its tab
        // is tapped.
        notifyPage(true)
    }

    override fun initData() {
        super.initData()
        GlobalValueManager.notifyData()
//        启动服务
        SyncRestaurantDataUtil.initService()
        // These calls only start the loads; their results arrive through the observers registered
        // in initViewModelObserve.
        dataViewModel.getRestaurantInfo()
        dataViewModel.getCashierList()
        dataViewModel.getDeviceCode()
        // Filled at once from local storage instead of waiting for getRestaurantInfo.
        viewBinding.tvRestaurantName.text = MyMMKVUtils.getRestaurantName()
    }

    override fun onStart() {
        super.onStart()
        LogByDBUtil.recordByDebug("CashierLoginActivity onStart")
        // Runs on every start, so coming back from the overlay settings screen checks the
        // permission again.
        checkSubScreenPermissions()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
//登录
        dataViewModel.logIn.observe(this, {
            // finish removes this screen, so Back from the home screen does not return to cashier
            // login.
            ArouterUtils.jumpToStr("/ui/HomeActivity")
            finish()
        })
//退出
        dataViewModel.logOut.observe(this, {
            dismissLoadingDialog()
            // The stored log is cleared before going back to restaurant selection.
            MyMMKVUtils.cleanLog()
            ArouterUtils.jumpToStr("/ui/ChooseRestaurant2")
            finish()
        })


        dataViewModel.accountException.observe(this) {
            dismissLoadingDialog()
            // Only true opens the expired dialog; false just hides the loading dialog.
            if (it) {
                showExpiredDialog()
            }
        }
//密码错误
        dataViewModel.passWordErrorLiveData.observe(this, {
            ToastUtils.show(getString(R.string.error_password))
            // Clearing the field lets the user retype a full-length password, which fires
            // passwordFull again.
            viewBinding.passWordView.clearPassword()
        })

        // Any result message only closes the loading dialog; its text is not shown here.
        dataViewModel.resultMessage.observe(this) {
            //        关闭对话框
            dismissLoadingDialog()
        }

        dataViewModel.deviceCodeLiveData.observe(this) {
            // For a device code "X1" this shows version 1.0.10 followed by "Android_X1", each
            // placed by its format string; the version is fixed here, not read from the package.
            viewBinding.tvVersionDeviceMsg.text = getString(R.string.version_x, "1.0.10") +
                " " + getString(R.string.device_x, "Android_$it")
        }

        dataViewModel.restaurantLiveData.observe(this) {
            // Any other value, including empty, gives six digits.
            if (it.staff_password_type == "4") {
                mPasswordLength = 4
                viewBinding.passWordView.setPasswordNumber(4)
            } else {
                mPasswordLength = 6
                viewBinding.passWordView.setPasswordNumber(6)

            }
        }

        dataViewModel.cashierListLiveData.observe(this) {
            contentAdapter.setList(it)
        }
    }

    override fun initEven() {
        viewBinding.apply {
            llClock.setOnClickListener {
                ArouterUtils.jumpToStr("/ui/ClockActivity")
            }

            imLogOut.setOnClickListener {
                showLoadingDialog()
                // Logs out with the stored shop account and password; the logOut, accountException
                // and resultMessage observers each close the loading dialog.
                dataViewModel.go2LogOut(MyMMKVUtils.getShopAccount(), MyMMKVUtils.getShopPassword())
            }

            tvCashier.setOnClickListener {
                notifyPage(true)
            }

            tvPassword.setOnClickListener {
                notifyPage(false)

            }

            tvClearCache.setOnClickListener {
                showClearDialog()
            }
            passWordView.setOnPasswordFullListener(object :
                ShortPassWordTextView.PasswordFullListener {
                override fun passwordChanged(password: String) {

                }

                // Fires once the field holds as many digits as setPasswordNumber set; the full
                // password goes to getFirstCashier.
                override fun passwordFull(password: String) {
                    dataViewModel.getFirstCashier(password)

                }

            })


        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    private fun notifyPage(isCashier: Boolean) {
        if (isCashier) {
            viewBinding.tvCashier.setBackgroundResource(R.drawable.shape_4_radius_white)
            viewBinding.tvCashier.setTextColor(getColor(R.color.black))

            viewBinding.tvPassword.setBackgroundResource(R.drawable.shape_4_radius_gray)
            viewBinding.tvPassword.setTextColor(getColor(R.color.gray))

            viewBinding.clPassWord.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE
        } else {
            viewBinding.tvCashier.setBackgroundResource(R.drawable.shape_4_radius_gray)
            viewBinding.tvCashier.setTextColor(getColor(R.color.gray))

            viewBinding.tvPassword.setBackgroundResource(R.drawable.shape_4_radius_white)
            viewBinding.tvPassword.setTextColor(getColor(R.color.black))

            viewBinding.clPassWord.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
        }
    }

    private fun showClearDialog() {
        val dialog = ConfirmSecondaryDialog().apply {
            // showNow adds the dialog immediately, before the tips and the confirm callback are
            // set on it.
            showNow(supportFragmentManager, null)
            setTips(R.string.clear_cache_com)
        }

        dialog.setOnConfirmCallBack {
            showLoadingDialog()
            dataViewModel.clearCacheDBData()
        }
    }

    private fun showExpiredDialog() {
        val dialog = ConfirmSecondaryDialog().apply {
            showNow(supportFragmentManager, null)
            setOnlyConfirm()
            setTips(R.string.the_account_password_has_expired_please_log_in_again)
        }

        dialog.setOnConfirmCallBack {
            // Clears the whole task, so Back cannot return to any screen that was open before the
            // credentials expired.
            ActivityUtils.clearActivityTaskAndStartActivity(this,ShopLoginActivity::class.java)
            finish()
        }
    }

    private fun showPassWordDialog(position: Int) {
        val item = contentAdapter.getItem(position)
        // "0" means this cashier has no password and logs in directly; any other value opens the
        // password dialog.
        if (item.open_password == "0") {
            dataViewModel.getLoginByCashier(item)
        } else {
            PassWordSetDialog().apply {
                setPasswordLength(mPasswordLength)
                setOnFinishCallBack {
                    // The input matches if it equals either passcode or password. A mismatch only
                    // shows a toast.
                    if (it == item.passcode || it == item.password) {
//                        获取登录的用户信息
                        this@CashierLoginActivity.dataViewModel.getLoginByCashier(item)
                    } else {
                        ToastUtils.show(this@CashierLoginActivity.getString(R.string.password_error))
                    }
                }
            }.show(supportFragmentManager, null)
        }
    }

    override fun createViewBinding(): ActivityCashierLoginBinding {
        return ActivityCashierLoginBinding.inflate(layoutInflater).apply {
            // Assigns the base class's viewBinding inside inflate, so it is set before the binding
            // is returned.
            viewBinding = this
        }
    }

    override fun getActivityDataViewModelClass(): Class<CashierLoginViewModel> {
        return CashierLoginViewModel::class.java
    }


    private fun checkSubScreenPermissions() {
        // Recorded on every start whatever happens next, so display problems can be traced by
        // device model, limit flag and display presence.
        PushLogToBackgroundUtils.putLog(
            "DisplayError",
            "SubScreenDialog",
            "message = model = ${DeviceUtils.getDeviceModel()}, isLimit = ${DeviceUtils.isLimitDevice()}, hasOtherDisplay = ${DisplayUtils.hasOtherDisplay()}"
        )

        if (!Settings.canDrawOverlays(this)) {

            // Asks only when a second display exists, the device is not a limited one and no
            // request was made yet.
            if (DisplayUtils.hasOtherDisplay() && !DeviceUtils.isLimitDevice() && !mOverlayPermissionRequested) {
                mOverlayPermissionRequested = true
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    ), REQUEST_CODE_OVERLAY_PERMISSION
                )
            }

        } else if (!DeviceUtils.isLimitDevice()) {
            // Permission is already granted, so the display service is bound straight away unless
            // the device is limited.
            DisplayUtils.bindDisplayService()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The overlay request is handled whatever the result code, because the permission is
        // checked directly with canDrawOverlays.
        if (resultCode == Activity.RESULT_OK || requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            when (requestCode) {
                REQUEST_CODE_OVERLAY_PERMISSION -> {
                    if (Settings.canDrawOverlays(this)) {
                        // 权限已授予
                        DisplayUtils.bindDisplayService()
                    } else {
                        // 权限被拒绝，显示提示信息
                        showToast(
                            msg = getString(R.string.secondary_screen_permission_denied)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code that matches the overlay settings result in onActivityResult.
         */
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 0xa3

    }
}
