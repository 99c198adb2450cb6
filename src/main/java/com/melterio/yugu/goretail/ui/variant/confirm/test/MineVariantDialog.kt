/*
 * Shows all variants stored for one foodID in a centered 320dp square dialog and lets the user
 * flip each one between the two status values. Data comes from VariantDBService in one synchronous
 * read. Tapping a row's tvAction writes the new status, updates the in-memory item and redraws
 * that row. Any successful write sets change, and closing through the top bar then runs the
 * data-change callback once before dismissing.
 */
package com.melterio.yugu.goretail.ui.variant.confirm.test

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Variant
import com.melterio.yugu.goretail.litepal.service.VariantDBService
import com.melterio.yugu.goretail.ui.dialog.BaseListDialog
import com.melterio.yugu.goretail.widget.topbar.ComTopBar
import com.xuexiang.xui.utils.DensityUtils

class MineVariantDialog(private val foodID: String) :
    BaseListDialog<Variant, MineVariantAdapter>() {

    /**
     * Set after the first successful status write and never cleared, so the callback fires on
     * close if at least one write succeeded.
     */
    private var change = false
    private var dataChangeCallBack: (() -> Unit)? = null

    private val variantDBService: VariantDBService by lazy {
        VariantDBService()
    }

    override fun initView() {
        super.initView()
        viewBinding.clRoot.shapeDrawableBuilder.run {
            setSolidColor(ContextCompat.getColor(mContext, R.color.white))
            setRadius(DensityUtils.dp2px(4f).toFloat())
            intoBackground()
        }
        val topBar = ComTopBar(mContext)
        topBar.setOnCloseListener(v = View.OnClickListener {
            if (change) {
                dataChangeCallBack?.invoke()
            }
            dismiss()
        })
        topBar.setUpTitleView("VariantList", 1)
        addRegularHeaderView(topBar)
    }

    override fun createContentAdapter(): MineVariantAdapter {
        return MineVariantAdapter().also { adapter ->
            adapter.addChildClickViewIds(R.id.tvAction)
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tvAction -> {
                        val item = adapter.getItem(position)
                        // Inverts the current state: an enabled variant is sent "0" and a disabled
                        // one is sent "1".
                        val status = if (item.isEnable) {
                            "0"
                        } else {
                            "1"
                        }
                        // Only a true result from the write updates the item and the row, so a
                        // failed write leaves the list as it was.
                        if (variantDBService.setDebugData(
                                status,
                                item.variant_id
                            )
                        ) {
                            change = true
                            item.apply {
                                variant_status = status
                            }
                            // Rebinds the row so MineVariantAdapter reads the item again.
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    /**
     * Loads the full list at once, so newPageIndex is only passed through; refresh and load-more
     * are turned off below.
     */
    override fun requestContentData(newPageIndex: Int) {
        val allVariantsByFoodID = variantDBService.getAllVariantsByFoodID(
            foodID
        )
        requestContentDataSuccess(
            allVariantsByFoodID.toMutableList(),
            newPageIndex
        )
    }

    override fun initWindow() {
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = DensityUtils.dp2px(320f)
        layoutParams?.height = DensityUtils.dp2px(320f)
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    override fun enableRefresh() = false
    override fun enableLoadMore() = false

    fun setOnDataChangeCallBack(f: () -> Unit) {
        dataChangeCallBack = f
    }
}
