/*
 * Collects a new numeric password and hands back only its salted MD5 hash, never the typed digits.
 * initData links the on-screen keypad to the password view, and initView sets how many digits it
 * takes. When the view reports every digit entered, the listener hashes the digits, invokes the
 * finish callback and dismisses. setPasswordLength only has an effect if it is called before
 * initView reads mPasswordLength.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity

import com.melterio.yugu.goretail.databinding.DialogPassWordVerifyBinding
import com.melterio.yugu.goretail.widget.ShortPassWordTextView
import com.xuexiang.xaop.util.MD5Utils
import com.xuexiang.xui.utils.DensityUtils

class PassWordSetDialog : BaseViewBindingDialogFragment<DialogPassWordVerifyBinding>() {
    private var onFinishCallBack: ((String) -> Unit)? = null
    /**
     * The digit count defaults to 6 unless setPasswordLength is called first.
     */
    private var mPasswordLength: Int = 6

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
    }


    override fun initView() {
        super.initView()
        viewBinding.passWordView.setPasswordNumber(mPasswordLength)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.ctbHeader.setOnCloseListener {
            dismiss()
        }
        viewBinding.passWordView.setOnPasswordFullListener(object : ShortPassWordTextView.PasswordFullListener {
            override fun passwordFull(password: String) {
                // The digits are salted exactly as PassWordVerifyDialog salts them, so a stored
                // hash later matches. For example, "123456" is hashed as "123456" followed by the
                // salt.
                val passWord = MD5Utils.encode(password + "YOUR_PASSWORD_SALT")
                // With no callback set, the hash is discarded, but the dialog still closes.
                onFinishCallBack?.invoke(passWord)
                dismiss()
            }

            override fun passwordChanged(password: String) {

            }
        })

    }

    override fun initViewBinding(): DialogPassWordVerifyBinding {
        return DialogPassWordVerifyBinding.inflate(layoutInflater, null, false)
    }


    fun setOnFinishCallBack(m: ((String) -> Unit)) {
        this.onFinishCallBack = m
    }

    fun setPasswordLength(length: Int) {
        this.mPasswordLength = length
    }
}
