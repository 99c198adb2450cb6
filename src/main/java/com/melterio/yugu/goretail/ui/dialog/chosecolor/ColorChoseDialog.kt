/*
 * Shows a fixed palette of fifteen colors in a five-column grid, inside a centered dialog of fixed
 * dp size. Tapping a swatch passes that swatch's hex id to the callback given through
 * setOnConfirmCallBack, then dismisses. The close icon dismisses without calling back. The
 * callback lives only in this instance, so it must be set on the shown dialog before a tap for the
 * choice to reach the caller.
 */
package com.melterio.yugu.goretail.ui.dialog.chosecolor

import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.melterio.yugu.goretail.databinding.DialogColorChoseBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils

class ColorChoseDialog : BaseViewBindingDialogFragment<DialogColorChoseBinding>() {

    /**
     * Stays null until setOnConfirmCallBack runs; while null, a tap only closes the dialog.
     */
    private var confirmCallBack: ((String) -> Unit)? = null

    private val colorAdapter by lazy {
        ColorAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                // The id handed out is the bare hex string without "#", e.g. "4e58bc".
                confirmCallBack?.invoke(item.id)
                dismiss()
            }
        }
    }

    override fun initData() {
        super.initData()
        viewBinding.rvContent.apply {
            // Fifteen colors over five columns fill exactly three rows.
            layoutManager = GridLayoutManager(mContext, 5)
            adapter = colorAdapter
        }
        colorAdapter.setList(createColorListData())
    }

    override fun initEven() {
        super.initEven()
        viewBinding.imClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each entry uses the same hex string for both fields, in the form ColorAdapter parses.
     */
    private fun createColorListData(): MutableList<ItemEnum> {
        val list = mutableListOf<ItemEnum>()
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

    override fun initViewBinding(): DialogColorChoseBinding {
        viewBinding = DialogColorChoseBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        // The edited attributes must be assigned back to the window for the size and gravity to
        // apply. If there is no dialog or window, nothing changes.
        dialog?.window?.attributes = dialog?.window?.attributes.apply {
            this?.apply {
                width = DensityUtils.dp2px(320f)
                height = DensityUtils.dp2px(220f)
                gravity = Gravity.CENTER
            }
        }
    }

    fun setOnConfirmCallBack(f: (String) -> Unit) {
        this.confirmCallBack = f
    }
}
