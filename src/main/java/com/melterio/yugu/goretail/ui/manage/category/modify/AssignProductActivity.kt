/*
 * Lets the user choose products and hands the choice back to the caller. IDs the caller left in
 * weakDataHolder under "data" are preselected in the adapter, and the list is loaded through
 * getFoodsByEmptyTypeID. Taps pass food IDs to the adapter. The header's confirm action shows a
 * tip when nothing is chosen, or otherwise asks the view model for the chosen items.
 * choseItemLiveData then saves them under "resultData", sets RESULT_OK and finishes.
 */
package com.melterio.yugu.goretail.ui.manage.category.modify

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar

class AssignProductActivity :
    BaseListActivity<AssignProductViewModel, Tb_Foods, AssignProductAdapter>() {

    /**
     * Built lazily, so the bar is created on first use in initView, once the activity can serve as
     * its context.
     */
    private val activityHeader by lazy {
        ComActionTopBar(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setActionTitle(R.string.confirm)
            setTitle(R.string.assign_item)
            setOnBackListener { onBackPressed() }
            setOnActionListener { onConfirmAction() }
        }
    }

    override fun initView() {
        super.initView()
        addHeaderView(activityHeader)
    }

    override fun initData() {
        super.initData()
        (weakDataHolder.getData("data") as? List<String>)?.let {
            // Only a List stored under "data" presets choices; a missing value or one of another
            // type leaves nothing chosen.
            contentAdapter.setDefaultChoseIDs(it)
        }
        fetchData()
    }

    override fun fetchData() {
        super.fetchData()
        requestContentData(1)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.productListLiveData.observe(this) {
            requestContentDataSuccess(it.toMutableList(), 1)
        }
        dataViewModel.choseItemLiveData.observe(this) {
            // A null emission still sets RESULT_OK and finishes, only without saving "resultData".
            // The caller must therefore allow for that key being absent.
            if (it != null) {
                weakDataHolder.saveData("resultData", it)
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun onConfirmAction() {
        val choseIDData = contentAdapter.choseIDData
        // An empty selection never reaches the view model; the user gets a tip and stays on the
        // screen.
        if (choseIDData.isEmpty()) {
            showNoChooseTipDialog()
        } else {
            dataViewModel.getChoseItemsByIds(choseIDData)
        }
    }

    private fun showNoChooseTipDialog() {
        val dialog = ConfirmSecondaryDialog()
        // showNow adds the dialog at once, and only after that are its confirm-only mode and tip
        // text applied.
        dialog.showNow(supportFragmentManager, null)
        dialog.setOnlyConfirm()
        dialog.setTips(R.string.please_select_a_item_first)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun createContentAdapter(): AssignProductAdapter {
        return AssignProductAdapter().apply {
            // Rows whose food_id is null cannot be marked.
            setOnItemClickListener { _, _, position ->
                contentAdapter.getItem(position).food_id?.let {
                    contentAdapter.markChoseID(it, position)
                }
            }
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // newPageIndex is ignored, and the whole list is fetched in one call.
        dataViewModel.getFoodsByEmptyTypeID()
    }

    override fun getActivityDataViewModelClass(): Class<AssignProductViewModel> {
        return AssignProductViewModel::class.java
    }
}
