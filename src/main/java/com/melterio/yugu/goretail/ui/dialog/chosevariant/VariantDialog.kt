/*
 * Edits one variant: a name plus a list of distinct string values, shown in a centered dialog of
 * fixed size. New values come from the value field when the keyboard's done action fires. Rows are
 * edited through an EditConfirmDialog and deleted one by one, and the adapter's list is the
 * working copy of the values. The header's confirm reports the name and that list to the listener.
 * When the dialog opens with existing data, a remove action reports the deletion and then closes.
 */
package com.melterio.yugu.goretail.ui.dialog.chosevariant

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogVariantBinding
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class VariantDialog() :
    BaseViewBindingDialogFragment<DialogVariantBinding>() {

    /**
     * The name and values are kept in arguments, so the dialog Android rebuilds (rotation, process
     * restore) shows the same variant. The listener is not kept: the rebuilt dialog's confirm does
     * nothing, and its remove and back only close it.
     */
    constructor(data: VariantContent?) : this() {
        arguments = Bundle().apply {
            // With null data the bundle stays empty. data then resolves to null, and the dialog
            // opens blank without the remove action.
            data?.let {
                putString(DATA, it.variant_name)
                putStringArrayList(DATA_1, ArrayList(it.variant_info))
            }
        }
    }

    val data by lazy {
        // Null unless a values list was stored; a missing name becomes an empty name.
        arguments?.getStringArrayList(DATA_1)?.let { VariantContent(arguments?.getString(DATA).orEmpty(), it) }
    }

    private var onVariantCallBack: OnVariantCallBack? = null

    private val windowWidth by lazy {
        DensityUtils.dp2px(360f)
    }

    private val windowHeight by lazy {
        DensityUtils.dp2px(280f)
    }

    /**
     * The child ids must be registered, or the child click listener never fires. Tapping the
     * content edits that value in place; tapping delete removes the row.
     */
    val adapter: VariantDialogAdapter by lazy {
        VariantDialogAdapter().apply {
            addChildClickViewIds(R.id.content, R.id.delete)
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.content -> {
                        showEditVariantNameDialog(
                            //编辑的字符数据
                            item, context.getString(R.string.edit_variant)
                        ) {
                            // The row's own value is part of the comparison, so saving it
                            // unchanged also shows the repeat toast.
                            if (checkRepeat(it)) {
                                showToast(msg = context.getString(R.string.same_variant))
                                return@showEditVariantNameDialog
                            }
                            setData(position, it)
                        }
                    }

                    R.id.delete -> {
                        if (adapter.data.size > 0) {
                            remove(item)
                        }
                    }
                }
            }
        }

    }

    override fun initViewBinding(): DialogVariantBinding {
        viewBinding = DialogVariantBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        dialog?.window?.attributes = dialog?.window?.attributes.apply {
            this?.apply {
                width = windowWidth
                height = windowHeight
                gravity = Gravity.CENTER
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.catbHeader.setActionTitle(R.string.confirm)
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = adapter
    }

    override fun initEven() {
        super.initEven()
        viewBinding.catbHeader.setOnBackListener {
            dismiss()
        }
        viewBinding.catbHeader.setOnActionListener {
            // The listener is called only when checkData passes. The dialog stays open either way,
            // so the listener decides when to close it.
            if (checkData()) {
                onVariantCallBack?.onAction(
                    VariantContent(
                        viewBinding.ettiName.getContent(),
                        adapter.data
                    )
                )
            }
        }
        viewBinding.variantValueName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                createNewVariant()
                true
            } else {
                false
            }
        }
    }

    override fun initData() {
        super.initData()
        // data is non-null only when the dialog was built with an existing variant. Only then are
        // the fields filled and the remove action shown.
        data?.let { data ->
            if (!StringUtils.isNullOrEmpty(data.variant_name)) {
                viewBinding.ettiName.setContent(data.variant_name)
            }
            if (data.variant_info.isNotEmpty()) {
                adapter.setList(data.variant_info)
            }

            viewBinding.catbHeader.apply {
                setSubAfterActionColor(R.color.red)
                setSubAfterActionVisibility(View.VISIBLE)
                setSubActionTitle(R.string.variant_remove)

                setOnSubActionListener {
                    onVariantCallBack?.onDelete()
                    dismiss()
                }
            }
        }
    }

    private fun createNewVariant() {
        val variantValueName = viewBinding.variantValueName.text.toString()
        // Blank input adds nothing and leaves the field as it is. A duplicate shows a toast and is
        // dropped, but the field is still cleared. Focus and the keyboard are released in every
        // case.
        if (!StringUtils.isNullOrEmpty(variantValueName)) {
            if (checkRepeat(variantValueName)) {
                showToast(msg = "已存在相同的变量")
            } else {
                adapter.addData(variantValueName)
            }
            viewBinding.variantValueName.setText("")
        }
        viewBinding.variantValueName.clearFocus()
        SoftKeyBoardUtils.hideSoftKeyBoardWithActivity(
            requireActivity(),
            viewBinding.variantValueName
        )
    }

    /**
     * Compares exactly, so case counts: "Red" and "red" are both kept. An empty list never holds a
     * repeat.
     */
    private fun checkRepeat(value: String): Boolean {
        var checkKey = false
        if (adapter.data.size > 0) {
            adapter.data.forEach {
                if (it == value) {
                    checkKey = true
                }
            }
        }
        return checkKey
    }

    private fun showEditVariantNameDialog(
        defaultName: String,
        title: String,
        callBack: (String) -> Unit
    ) {
        val dialog = EditConfirmDialog().apply {
            setDefaultContent(defaultName)
            setTitle(title)
            // Returns true after handing the text to callBack, even when callBack rejected it as a
            // repeat.
            setOnConfirmCallBack {
                callBack(it)
                return@setOnConfirmCallBack true
            }
        }
        dialog.show(parentFragmentManager, null)
    }

    private fun checkData(): Boolean {
        // Confirm needs a non-empty name and at least one value.
        return !StringUtils.isNullOrEmpty(viewBinding.ettiName.getContent())
                && adapter.data.size > 0
    }

    interface OnVariantCallBack {
        /**
         * 当点击了确认
         */
        fun onAction(data: VariantContent)

        /**
         * 当删除了当前的变量
         */
        fun onDelete()
    }

    /**
     * Without this, confirm does nothing and remove only closes the dialog.
     */
    fun setListener(listener: OnVariantCallBack) {
        this.onVariantCallBack = listener
    }

}
