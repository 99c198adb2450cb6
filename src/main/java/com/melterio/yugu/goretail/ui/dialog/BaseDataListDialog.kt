/*
 * Provides a base for list dialogs that show items of type B in a fixed 360 by 280 dp window with
 * a title, tips, a remove button, an action button and a close button. Subclasses supply the
 * adapter through initContentAdapter and load content in requestData, which initData calls.
 * initView is where the lazy adapter is first built and attached, together with the layout manager
 * from getLayoutManager. The close button checks the edited flag that subclasses set through
 * markEdited; once it is set, closing asks to discard changes instead of dismissing directly.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogDataListBinding
import com.xuexiang.xui.utils.DensityUtils

abstract class BaseDataListDialog<B> : BaseViewBindingDialogFragment<DialogDataListBinding>() {

    // 本内容编辑标记，用于标记内容是否有过变更。
    private var edited = false

    override fun initViewBinding(): DialogDataListBinding {
        viewBinding = DialogDataListBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val window = dialog?.window
        // If there is no dialog or window yet, sizing is skipped.
        val attributes: WindowManager.LayoutParams = window?.attributes ?: return
        attributes.width = DensityUtils.dp2px(360F) // 设置Dialog宽度
        attributes.height = DensityUtils.dp2px(280F) // 设置Dialog高度
        attributes.gravity = Gravity.CENTER // 设置Dialog位置
        dialog?.window?.attributes = attributes // 赋值操作
    }

    /**
     * 定义内容适配器
     */
    abstract fun initContentAdapter(): BaseQuickAdapter<B, BaseViewHolder>

    // 内容适配器，声明定义为懒加载模式
    protected val contentAdapter by lazy(::initContentAdapter)

    /**
     * 定义内容的列表布局样式
     */
    protected open fun getLayoutManager(): RecyclerView.LayoutManager {
        // By default the list is a single vertical column.
        return LinearLayoutManager(context)
    }

    override fun initView() {
        super.initView()
        viewBinding.rvContent.apply {
            layoutManager = getLayoutManager()
            // Reading contentAdapter here is what first calls initContentAdapter, so the subclass
            // must be able to build its adapter by the time initView runs.
            adapter = contentAdapter
        }
    }

    override fun initData() {
        super.initData()
        // 请求数据
        requestData()
    }

    /**
     * 请求数据，用于请求本页面所需内容数据
     */
    abstract fun requestData()

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            // 通用关闭按钮实现，当内容编辑过（由本页面子控制）则显示弹窗，控制用户是否直接关闭界面
            imClose.setOnClickListener {
                // Only markEdited changes edited, and only from false to true. After the first
                // edit, every press of close asks for confirmation.
                if (edited) {
                    // 弹窗，用于提示用户内容编辑过并说明是否退出保存整个页面
                    onBackPressedListener()
                } else {
                    // 直接关闭界面
                    dismiss()
                }
            }
            // 添加通用回调接口监听（控制列表、删除等操作按钮）
            tvRemove.setOnClickListener {
                // 删除点击事件
                onSubActionConfirmListener()
            }
            // Subclasses decide what confirming does by overriding onActionConfirmListener.
            tvAction.setOnClickListener {
                // 确认点击事件
                onActionConfirmListener()
            }
        }
    }

    /**
     * 标记本页面内容编辑了
     */
    fun markEdited() {
        // Nothing in this class clears the flag, so it stays set for the rest of this dialog
        // instance.
        edited = true
    }

    /**
     * 删除按钮的点击回调事件
     */
    protected open fun onSubActionConfirmListener() {

    }


    /**
     * 确定按钮的点击回调事件
     */
    protected open fun onActionConfirmListener() {

    }

    /**
     * 返回事件触发
     */
    protected open fun onBackPressedListener() {
        ConfirmSecondaryDialog().apply {
            // showNow commits the transaction immediately, before the tips, button texts and
            // confirm callback below are applied.
            showNow(this@BaseDataListDialog.parentFragmentManager, null)
            setTips(R.string.discard_all_changes)
            setCancelText(R.string.back)
            setConfirmText(R.string.Discard)
            // Only the confirm path closes this list dialog, and nothing is saved on that path.
            setOnConfirmCallBack {
                // 用户退出并取消编辑
                this@BaseDataListDialog.dismiss()
            }
        }
    }

    /**
     * 设置标题
     * @param title 标题内容
     */
    protected fun setTitle(title: String) {
        viewBinding.tvTitle.text = title
    }
    /**
     * 设置提示语
     * @param tips 提示语
     */
    protected fun setTips(tips: String) {
        viewBinding.tvTips.text = tips
    }

    /**
     * 设置确认按钮的文字标题
     * @param title 确认按钮内容
     */
    protected fun setActionTitle(title: String) {
        viewBinding.tvAction.text = title
    }

    /**
     * 设置删除按钮的可见性
     * @param visibility 可见性
     */
    protected fun setSunActionVisibility(visibility: Int) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        viewBinding.tvRemove.visibility = visibility
    }

}
