/*
 * Shows a centered dialog listing the stored promotions whose date and week settings put them in
 * effect now, with enabled ones first, and lets the user switch each one's state. A switch from
 * the adapter goes to the API on an IO coroutine. On success, the new status is written to the
 * local database, PromotionHelper is notified, and the caller's callback runs on the main thread.
 * On failure, the loading dialog closes and any error message is shown as a toast.
 */
package com.melterio.yugu.goretail.ui.promotion.list

import android.content.ContentValues
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.service.PromotionDBService
import com.melterio.yugu.goretail.service.PromotionApiDataService
import com.melterio.yugu.goretail.ui.dialog.BaseListDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.PromotionHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionStateDialog : BaseListDialog<Promotion, PromotionStateAdapter>() {

    private val promotionDBService by lazy { PromotionDBService() }

    private val promotionApiDataService by lazy { PromotionApiDataService() }

    private val promotionHelper by lazy { PromotionHelper.getInstance() }

    private var promotionStateChangeCallBack: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        // run/apply yields the configured top bar, which the let block then adds to the header;
        // its close button dismisses the dialog.
        viewBinding.clHeader.run {
            ComStartTopBar(mContext).apply {
                setOnCloseListener {
                    dismiss()
                }
                setTitle(R.string.promotion)
            }
        }?.let {
            viewBinding.clHeader.addView(it)
        }
        viewBinding.clRoot.shapeDrawableBuilder.apply {
            setSolidColor(ContextCompat.getColor(mContext, R.color.white))
            setRadius(DensityUtils.dp2px(4f).toFloat())
            intoBackground()
        }
    }

    /**
     * The API call sends only the id, while isEnable is used only for the local record written
     * after a successful response.
     */
    private fun updatePromotionState(id: String, isEnable: Boolean) {
        showLoadingDialog()
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val data = promotionApiDataService.updatePromotionState(id)
                if (data.success()) {
                    // The local write finishes before the notification and the main-thread
                    // callback, so both run after the stored status has changed.
                    updatePromotionStateToDB(id, isEnable)
                    PromotionHelper.getInstance().notifyPromotionData()
                    withContext(Dispatchers.Main) {
                        promotionStateChangeCallBack?.invoke()
                        dismissLoadingDialog()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dismissLoadingDialog()
                    }
                    // The loading dialog is already closed here, and no toast appears when the
                    // message is null or empty.
                    data.errorMsg?.let {
                        if (!StringUtils.isNullOrEmpty(it)) {
                            withContext(Dispatchers.Main) {
                                showToast(msg = it)
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun updatePromotionStateToDB(id: String, isEnable: Boolean) {
        val values =ContentValues().apply {
            // Status is stored as 1 for enabled and 0 for disabled.
            put("promo_status", if (isEnable) 1 else 0)
        }
        promotionDBService.updatePromotionData(values, id)
    }

    override fun createContentAdapter(): PromotionStateAdapter {
        return PromotionStateAdapter().apply {
            setOnStateChangeCallBack { id, isEnable ->
                updatePromotionState(id, isEnable)
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun requestContentData(newPageIndex: Int) {
        CoroutineUtil.getUiScope().launch {
            val list = withContext(Dispatchers.IO) {
                // Only promotions valid at the current time, enabled ones first
                val resultList = promotionDBService.getPromotionData().filter {
                    // These init calls run before enableTime, so the limit, date and week settings
                    // it checks are prepared first.
                    it.initLimitContent()
                    it.promo_set_content.initDateSetContent()
                    it.promo_set_content.initWeekSetContent()
                    promotionHelper.enableTime(it.promo_set_content)
                }.toMutableList()
                // Lists of zero or one item are returned without sorting.
                if (resultList.size > 1) {
                    // Booleans sort false before true, so enabled promotions come first, and
                    // sortBy keeps the existing order within each group; for example, off A, on B,
                    // off C becomes B, A, C.
                    resultList.sortBy {
                        !it.isEnable()
                    }
                }
                resultList

            }
            requestContentDataSuccess(list.toMutableList(), newPageIndex)
        }
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun initWindow() {
        val params = dialog?.window?.attributes
        // Fixed 360 by 280 dp window, centered on screen.
        params?.width = DensityUtils.dp2px(360f)
        params?.height = DensityUtils.dp2px(280f)
        params?.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    /**
     * The callback runs on the main thread, only after the server accepts a change.
     */
    fun setOnPromotionStateChangeCallBack(f: () -> Unit){
        this.promotionStateChangeCallBack = f
    }
}
