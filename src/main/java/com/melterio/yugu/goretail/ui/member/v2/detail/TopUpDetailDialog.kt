/*
 * A centred 260 by 300 dp dialog that hosts a TopUpDetailFragment in its content frame. The
 * fragment is built lazily from the transaction and print data passed in. initView sets the header
 * title and a close action, initData attaches the child fragment, and initEven sets the same close
 * action again.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import android.view.Gravity
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogFragmentContentBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.member.bean.MemberTopUpPrintData
import com.xuexiang.xui.utils.DensityUtils

class TopUpDetailDialog(
    private val transaction: Tb_Transaction,
    private val topUpPrintData: MemberTopUpPrintData
) : BaseViewBindingDialogFragment<DialogFragmentContentBinding>() {

    private val fragment by lazy {
        TopUpDetailFragment(transaction, topUpPrintData)
    }

    override fun initView() {
        super.initView()
        viewBinding.ctbHeader.apply {
            setTitle(R.string.top_up_detail)
            setOnCloseListener {
                // 关闭对话框
                dismiss()
            }
        }
    }

    override fun initData() {
        super.initData()
        childFragmentManager.beginTransaction().run {
            // Added through childFragmentManager, so the fragment lives inside the dialog. The
            // lazy delegate creates the fragment on this first access.
            add(viewBinding.flContent.id, fragment)
            commit()
        }
    }

    override fun initEven() {
        super.initEven()
        // Replaces the listener set in initView with the same dismiss behaviour.
        viewBinding.ctbHeader.setOnCloseListener {
            // 关闭对话框
            dismiss()
        }
    }

    override fun initViewBinding(): DialogFragmentContentBinding {
        viewBinding = DialogFragmentContentBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val windowParams = dialog?.window?.attributes
        // dp2px converts to pixels for the screen density. If the dialog or its window is null,
        // the safe calls skip every assignment and the size is left unchanged.
        windowParams?.width = DensityUtils.dp2px(260f)
        windowParams?.height = DensityUtils.dp2px(300f)
        windowParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = windowParams//需要设置这个 dialog 才能改变大小
    }
}
