/*
 * Shows the promotions currently applied and lets the user remove one. The caller sets a map from
 * promotion ID to a count and price text, plus a removal callback. requestContentData loads
 * Promotion rows for the map's keys from the database, and the adapter's callbacks read each row's
 * count and price back from the same map. Paging and refresh are off, so a single load fills the
 * list.
 */
package com.melterio.yugu.goretail.ui.promotion.apply

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.service.PromotionDBService
import com.melterio.yugu.goretail.ui.dialog.BaseListDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar
import com.xuexiang.xui.utils.DensityUtils

class PromotionForApplyDialog:
    BaseListDialog<Promotion, PromotionForApplyAdapter>(){

    private val promotionDBService by lazy { PromotionDBService() }

    // 应用推广活动数据
    private var applyMap: Map<String, Pair<Int, String>> = mapOf() // 0-PromotionID, 1-Count, 2-PriceValue 

    // 移除当前应用的推广时回调
    private var offPromotionCallBack: ((String) -> Boolean)? = null

    override fun initView() {
        super.initView()
        // Adds a top bar whose close button dismisses the dialog.
        viewBinding.clHeader.addView(ComStartTopBar(mContext).apply {

            setOnCloseListener { dismiss() }

            setTitle(R.string.promotion)

        })

        // Gives the root a white background with 4dp rounded corners.
        viewBinding.clRoot.shapeDrawableBuilder.apply {
            setSolidColor(ContextCompat.getColor(mContext, R.color.white))
            setRadius(DensityUtils.dp2px(4F).toFloat())
        }.intoBackground()
    }

    override fun createContentAdapter(): PromotionForApplyAdapter {
        return PromotionForApplyAdapter().apply {

            // The delete icon must be registered here, or the child-click listener below never
            // fires for it.
            addChildClickViewIds(R.id.imDelete)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.imDelete) {
                    // With no removal callback set, tapping delete does nothing.
                    offPromotionCallBack?.let { callBack ->
                        showLoadingDialog()
                        // The callback runs synchronously between showing and hiding the loading
                        // dialog, and its Boolean decides whether the row goes.
                        if (callBack.invoke(getItem(position).promo_id)){
                            dismissLoadingDialog()
                            // When the last row is removed, the dialog closes instead of showing
                            // an empty list.
                            if (data.size == 1){
                                dismiss()
                            }else{
                                removeAt(position)
                            }
                        }else{
                            // On false, the row stays and only the loading dialog is hidden.
                            dismissLoadingDialog()
                            return@setOnItemChildClickListener
                        }
                    }
                }
            }

            // For example, with the map {"P1" to (3, "12.50")}, row P1 gets "12.50" here and 3
            // from the count callback.
            setApplyTotalPriceCallBack { promotionId ->
                StringUtils.getNotNullValue(applyMap[promotionId]?.second, "0")
            }

            setApplyCountCallBack { promotionId ->
                StringUtils.getNotNullValue(applyMap[promotionId]?.first.toString(), "0")
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * Each apply returns the same attributes object, which is assigned back to the window so the
     * 360x280dp centered size takes effect.
     */
    override fun initWindow() {
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(360F)
        }?.apply {
            height = DensityUtils.dp2px(280F)
        }?.apply {
            gravity = Gravity.CENTER
        }?.let {
            dialog?.window?.attributes = it
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // Quotes and comma-joins the IDs, so keys P1 and P2 become "'P1','P2'".
        val content = promotionDBService.getPromotionDataByIDs(applyMap.keys.joinToString(separator = ",")
        { "'$it'" })
        requestContentDataSuccess(
            content,
            newPageIndex
        )
    }

    /**
     * Loading is off because the whole list comes from one database query.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    /**
     * requestContentData and the adapter callbacks read whichever map is set when they run.
     */
    fun setApplyMapData(dataMap: Map<String, Pair<Int, String>>){
        applyMap = dataMap
    }

    fun setOnOffPromotionCallBack(callBack: ((String) -> Boolean)){
        offPromotionCallBack = callBack
    }
}
