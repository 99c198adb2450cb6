/*
 * Asks for a short password and checks whether any stored cashier with that password has the
 * permissions the caller requires. initData loads every cashier and the restaurant record. It sets
 * the entry length to 4 when staff_password_type is "4" and to 6 otherwise. Once the view is full,
 * verifyPassWord hashes the input, compares it with each cashier, and lets the caller's
 * OnVerifyCallBack judge the parsed permissions. verifyPassWord depends on initData having filled
 * cashierList first.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.DialogPassWordVerifyBinding
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.ShortPassWordTextView
import com.xuexiang.xaop.util.MD5Utils
import com.xuexiang.xui.utils.DensityUtils

class PassWordVerifyDialog : BaseViewBindingDialogFragment<DialogPassWordVerifyBinding>() {
    private var onVerifyCallBack: OnVerifyCallBack? = null
    /**
     * This is assigned only in initData, so reading it earlier throws.
     */
    private lateinit var cashierList: List<Tb_Cashier>

    private val restaurantDBService: RestaurantDBService by lazy {
        RestaurantDBService()
    }
    private var restaurantInfo: Tb_Restaurant? = null

    override fun initWindow() {
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(300f)
            height = DensityUtils.dp2px(290f)
            gravity = Gravity.CENTER
            dialog?.window?.attributes = this
        }
    }

    override fun initData() {
        super.initData()
        viewBinding.dnkbView.bindPassWordView(viewBinding.passWordView)
        cashierList = Tb_Cashier.getCashierList()
        restaurantInfo = restaurantDBService.getRestaurantData()
        //设置密码长度
        restaurantInfo?.let {
            if (it.staff_password_type == "4"){
                viewBinding.passWordView.setPasswordNumber(4)
            }else{
                viewBinding.passWordView.setPasswordNumber(6)

            }
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.ctbHeader.setOnCloseListener {
            dismiss()
        }

        viewBinding.passWordView.setOnPasswordFullListener(object : ShortPassWordTextView.PasswordFullListener {
            override fun passwordFull(password: String) {
                verifyPassWord(password)
            }

            override fun passwordChanged(password: String) {

            }
        })
    }

    override fun initViewBinding(): DialogPassWordVerifyBinding {
        return DialogPassWordVerifyBinding.inflate(layoutInflater, null, false)
    }


    private fun verifyPassWord(pwd: String) {
        //如果没有要验证的收银员，直接成功
        if (cashierList.isEmpty()) {
            onVerifyCallBack?.onVerifySuccess()
            dismiss()
            return
        }

        // The same salted MD5 used by PassWordSetDialog, so hashes created there match here.
        val passWord = MD5Utils.encode(pwd + "YOUR_PASSWORD_SALT")
        // A cashier whose hash matches but whose permissions fail does not end the search. The
        // first matching cashier the caller accepts wins.
        for (cashier in cashierList) {
            if (cashier.passcode == passWord || cashier.password == passWord) {
                // A null or empty permission string gives a default CashierPermission. Malformed
                // JSON makes Gson throw instead.
                val powerModel: CashierPermission = if (!StringUtils.isNullOrEmpty(cashier.permission)) {
                    MyApplication.gson.fromJson(cashier.permission, CashierPermission::class.java)
                } else {
                    CashierPermission()
                }
                // Comparing with true treats a missing callback as a refusal.
                if (onVerifyCallBack?.onVerifyConditions(powerModel) == true) {
                    onVerifyCallBack?.onVerifySuccess()
                    dismiss()
                    return
                }
            }
        }
        // Both a wrong password and a right one without permission end here with the same message.
        // The input is cleared and the dialog stays open for another try.
        showToast(msg = getString(R.string.you_dont_have_permission_to_access))
        viewBinding.passWordView.clearPassword()
        onVerifyCallBack?.onVerifyFailure()

    }


    interface OnVerifyCallBack {
        fun onVerifyConditions(permission: CashierPermission): Boolean
        fun onVerifySuccess()
        fun onVerifyFailure()
    }

    fun setOnVerifyCallBack(callBack: OnVerifyCallBack) {
        this.onVerifyCallBack = callBack
    }

}
