/*
 * Builds one dialog for adding or editing either a category or a section, with a name field and a
 * five-column grid of colour choices. A type of 0 selects the category icon, texts and titles, and
 * any other value selects the section ones. canDelete switches the title from add to edit and
 * shows the delete button. Done passes the typed name and the adapter's selected ID to the confirm
 * callback. Delete first opens a confirmation dialog, and only when that is confirmed does it run
 * the delete callback and close; both callbacks are optional.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogModifyMenuSectionBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.chosecolor.ColorAdapterV2
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils

class ModifyPageOrSectionDialog(
    private val defaultName: String = "",
    private val defaultColor: String = "",
    private val canDelete: Boolean = false,
    private val type: Int = 0,
) :
    BaseViewBindingDialogFragment<DialogModifyMenuSectionBinding>() {

    override fun initViewBinding() =
        DialogModifyMenuSectionBinding.inflate(layoutInflater).also { viewBinding = it }

    override fun initWindow() {
        dialog?.window?.apply {
            val wlp = attributes
            wlp.width = DensityUtils.dp2px(360f)
            wlp.height = DensityUtils.dp2px(280f)
            wlp.gravity = Gravity.CENTER
            attributes = wlp
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.apply {
            // With five columns, the fifteen entries from createColorListData fill three full
            // rows.
            rvColor.layoutManager = GridLayoutManager(mContext, 5)
            rvColor.adapter = colorAdapter
            tvDelete.isVisible = canDelete
            if (type == 0) {
                imNameIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.category
                    )
                )
                tvSectionNameHint.text = getString(R.string.category_name)
                cetSectionName.hint = getString(R.string.enter_category_name)
                // canDelete also acts as the edit/add switch, so only a dialog opened for editing
                // shows the delete button.
                if (canDelete) {
                    cstbHeader.setTitle(R.string.edit_category_v2)
                } else {
                    cstbHeader.setTitle(R.string.add_category)
                }
            } else {
                imNameIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.section
                    )
                )

                cetSectionName.hint = getString(R.string.enter_section_name)
                tvSectionNameHint.text = getString(R.string.section_name)
                if (canDelete) {
                    cstbHeader.setTitle(R.string.edit_section)
                } else {
                    cstbHeader.setTitle(R.string.add_section)
                }

            }
        }
    }


    /**
     * Lazy, so initView, which attaches the adapter, and initData, which fills it, share one
     * instance; tapping an item makes that item's id the selection.
     */
    private val colorAdapter by lazy {
        ColorAdapterV2().apply {
            setOnItemClickListener { _, _, position ->
                setSelectID(getItem(position).id, true)
            }
        }
    }

    /**
     * The name field is prefilled with defaultName, and defaultColor is passed as the selected ID
     * before the fifteen entries are set.
     */
    override fun initData() {
        super.initData()
        viewBinding.cetSectionName.setText(defaultName)
        colorAdapter.setSelectID(defaultColor, false)
        colorAdapter.setList(createColorListData())
    }

    private var confirmCallBack: ((String, String) -> Unit)? = null
    private var deleteCallBack: (() -> Unit)? = null

    fun setOnConfirmCallBack(f: (String, String) -> Unit) {
        confirmCallBack = f
    }

    fun setOnDeleteCallBack(f: () -> Unit) {
        deleteCallBack = f
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            cstbHeader.setOnCloseListener { dismiss() }
            // The name and selection are read when Done is tapped, so the callback receives the
            // edits made in the dialog; it runs before dismiss.
            tvDone.setOnClickListener {
                confirmCallBack?.invoke(getName(), colorAdapter.getSelectID())
                dismiss()
            }
            tvDelete.setOnClickListener {
                // Deleting takes two steps: this dialog stays open until the confirmation dialog's
                // confirm button fires.
                showTipsDialog {
                    deleteCallBack?.invoke()
                    dismiss()
                }
            }
        }
    }

    private fun getName(): String {
        return viewBinding.cetSectionName.text.toString()
    }

    private fun showTipsDialog(f: () -> Unit) {
        val dialog = ConfirmSecondaryDialog()
        // showNow adds the confirmation dialog to this fragment's child manager at once, and its
        // texts and callback are then set on that live instance.
        dialog.showNow(childFragmentManager, null)
        dialog.apply {
            setConfirmText(R.string.delete)
            setCancelText(R.string.cancel)
            // The tip uses the field's current text, not defaultName, so an entry renamed but not
            // yet saved appears under its new name.
            val str = if (type == 0) {
                getString(R.string.delete_x_category, getName())
            } else {
                getString(R.string.delete_x_section, getName())
            }
            setTips(str)
            setOnConfirmCallBack {
                f()
            }
        }
    }

    /**
     * Returns a new list of fifteen fixed entries on each call, each built with the same string in
     * both of its fields.
     */
    private fun createColorListData(): List<ItemEnum> {
        val list = arrayListOf<ItemEnum>()
        list.add(ItemEnum("F7F9FC", "F7F9FC"))
        list.add(ItemEnum("4e58bc", "4e58bc"))
        list.add(ItemEnum("fda99b", "fda99b"))
        list.add(ItemEnum("fffa7a", "fffa7a"))
        list.add(ItemEnum("9edff2", "9edff2"))
        list.add(ItemEnum("ffbf3d", "ffbf3d"))
        list.add(ItemEnum("883839", "883839"))
        list.add(ItemEnum("fec868", "fec868"))
        list.add(ItemEnum("8d56cc", "8d56cc"))
        list.add(ItemEnum("369fff", "369fff"))
        list.add(ItemEnum("6d9773", "6d9773"))
        list.add(ItemEnum("ff6969", "ff6969"))
        list.add(ItemEnum("b46617", "b46617"))
        list.add(ItemEnum("28e0ae", "28e0ae"))
        list.add(ItemEnum("aa7fff", "aa7fff"))
        return list
    }
}
