/*
 * A dialog anchored to the bottom of the screen that lists ItemEnum values in a RecyclerView under
 * a header, which shows a title and a close button, and reports the tapped item to a listener the
 * caller sets. Callers pass the data, title and listener through bindData, setTitle and
 * setOnItemClickListener. The list is read only when the lazy adapter is first built in
 * initAdapter, and the title only in initData, so later calls do not refresh what is already
 * shown.
 */
package com.melterio.yugu.goretail.widget.list

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.databinding.DialogItemListBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.xuexiang.xui.utils.DensityUtils

class ListItemDialog : BaseViewBindingDialogFragment<DialogItemListBinding>() {
    private var onItemClickCallBack: OnItemClickListener? = null
    private var contentData: List<ItemEnum> = emptyList()
    private var title: String = ""

    /**
     * Created on first access, which happens in initAdapter, and takes a snapshot of contentData
     * at that moment.
     */
    private val contentAdapter by lazy { createAdapter() }

    interface OnItemClickListener {
        fun onItemClick(item: ItemEnum)
    }


    override fun initViewBinding(): DialogItemListBinding {
        return DialogItemListBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Sizes the window to 460 by 300 dp and anchors it to the bottom; the edited attributes are
     * assigned back so the window applies them.
     */
    override fun initWindow() {
        //设置布局
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(460f)
            height = DensityUtils.dp2px(300f)
            gravity = Gravity.BOTTOM
        }?.let {
            dialog?.window?.attributes = it
        }
    }

    override fun initData() {
        super.initData()
        initAdapter()

        viewBinding.cttbHeader.setTitle(title)
    }



    private fun initAdapter() {
        viewBinding.rvContent.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = contentAdapter
        }
    }








    override fun initEven() {
        super.initEven()

        viewBinding.cttbHeader.setOnCloseListener { dismiss() }
    }



    private fun createAdapter(): ListItemAdapter {
        return ListItemAdapter().apply {
            setList(contentData)
            // The position is looked up in the adapter's own list, so the callback gets the tapped
            // ItemEnum; with no listener set, a tap does nothing.
            setOnItemClickListener { _, _, position ->
                onItemClickCallBack?.onItemClick(getItem(position))
            }
            // Adds 80 dp of empty space after the last item.
            addFooterView(
                Space(mContext).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dp2px(80f)
                        )
                }
            )
        }
    }


    /**
     * Only replaces the stored list; an adapter that is already built keeps the list it was given.
     */
    fun bindData(contentData: List<ItemEnum>) {
        this.contentData = contentData
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickCallBack = listener
    }

    fun setTitle(title: String) {
        this.title = title
    }




}
