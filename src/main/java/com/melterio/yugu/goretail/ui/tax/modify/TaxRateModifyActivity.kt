/*
 * Lets the user create or edit a tax rate by giving its name, its percentage value and the food
 * categories it applies to. initData reads the rate ID from the "data" extra, sets the title and
 * the remove action, and then loads the category list. When the view model posts a tax-rate
 * package, the header and the list selection are filled in. The isAll flag is kept in step with
 * the adapter's chosen IDs. Saving and deleting both end in the resultMessage observer, which
 * closes the screen.
 */
package com.melterio.yugu.goretail.ui.tax.modify

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderTaxRateModifyBinding
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils

class TaxRateModifyActivity :
    BaseListActivity<TaxRateModifyViewModel, Tb_FoodCategorys, FoodCategoriesTaxRateAdapter>() {
    /**
     * True when every category is chosen. It is set from the loaded rate, flipped by the clAll row
     * and recomputed after each item click. When it is true, saving adds "0" to the front of the
     * ID list.
     */
    private var isAll = false
    private val activityHeader: ComActionTopBar by lazy {
        val header = ComActionTopBar(this)
        header.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        header.setOnBackListener { onBackPressed() }
        header.setSubAfterActionColor(R.color.red)
        header.setAfterActionVisibility(View.VISIBLE)
        header.setSubAfterActionVisibility(View.VISIBLE)
        header.setActionTitle(R.string.string_save)
        header.setSubActionTitle(R.string.remove)
        // Saving needs a non-empty name; with no name, only a toast is shown and nothing is sent.
        header.setOnActionListener {
            val taxRateName = headerView.cetName.text.toString()
            if (StringUtils.isNullOrEmpty(taxRateName)) {
                showToast(message = getString(R.string.please_enter_name))
                return@setOnActionListener
            }

            showLoadingDialog()
            // The list is copied so that inserting "0" does not change the adapter's own
            // selection.
            val choseIDData: MutableList<String> = ArrayList(contentAdapter.choseIDData)
            if (isAll) {
                // For example, chosen IDs ["3","5"] with isAll set are sent as ["0","3","5"].
                choseIDData.add(0, "0")
            }
            dataViewModel.updateTaxRate(taxRateName, choseIDData)
        }
        header.setOnSubActionListener { showDeleteTipsDialog() }
        return@lazy header
    }

    private val headerView: HeaderTaxRateModifyBinding by lazy {
        HeaderTaxRateModifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        addHeaderView(activityHeader)
        addFloatHeaderView(headerView.root)

        // The same 180dp margin on both sides narrows the category list to the middle of the
        // screen.
        val DP180 = DensityUtils.dp2px(180F)
        val layoutParams: SmartRefreshLayout.LayoutParams =
            viewBinding.rvContent.layoutParams as SmartRefreshLayout.LayoutParams
        layoutParams.setMargins(DP180, 0, DP180, 0)
        viewBinding.rvContent.layoutParams = layoutParams
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string. isModify() then decides the title and whether
        // remove is shown.
        dataViewModel.markTaxRateID(StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data")))
        if (dataViewModel.isModify()) {
            // The remove action is shown only when isModify() is true.
            activityHeader.setSubAfterActionVisibility(View.VISIBLE)
            activityHeader.setTitle(R.string.edit_tax_rate)
        } else {
            activityHeader.setTitle(R.string.create_tax_rate)
            activityHeader.setSubAfterActionVisibility(View.GONE)
        }

        fetchData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        // Any message, from either save or delete, closes the loading dialog, returns RESULT_OK
        // and finishes.
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            setResult(Activity.RESULT_OK)
            finish()
        }

        dataViewModel.taxRateLiveData.observe(this) { taxRatePackage ->
            val taxRate = taxRatePackage.data1
            //重命名
            notifyTaxRateName(
                StringUtils.getNotNullValueWithEmpty(taxRate.rate_name)
            )
            //修改税率
            notifyTaxRateValue(StringUtils.getNotNullValue(taxRate.rate_val, "0"))
            //是否选中全部菜品
            if (!StringUtils.isNullOrEmpty(taxRate.cate_id)) {
                // This branch runs only when cate_id is non-empty; otherwise isAll and the
                // adapter's defaults keep their earlier values.
                val taxRateIds = taxRate.getCateIDByArr()
                //加入配置到列表
                isAll = taxRate.isAllCategories()
                contentAdapter.setDefaultChoseIDs(taxRateIds)
            }
            // The checkbox icon is redrawn even when no category IDs came back.
            notifyChoseAllCategories()
            //从取出全部菜品，首次加载标记高亮
            requestContentDataSuccess(taxRatePackage.data2.toMutableList(), 1)
        }
    }

    override fun initEven() {
        super.initEven()
        headerView.apply {
            tvValue.setOnClickListener { showModifyTaxRateValueDialog() }

            clAll.setOnClickListener {
                // Toggling replaces the adapter's default selection with every category ID or with
                // none, and notifyDataSetChanged redraws all rows.
                isAll = !isAll
                notifyChoseAllCategories()
                val defaultChoseIDs = if (isAll) dataViewModel.getAllCategoriesID() else emptyList()
                contentAdapter.setDefaultChoseIDs(defaultChoseIDs)
                contentAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun fetchData() {
        super.fetchData()
        requestContentData(1)
    }

    private fun notifyChoseAllCategories() {
        val imageDrawableID = if (isAll) R.drawable.check_square else R.drawable.un_check_square
        headerView.imAll.setImageDrawable(ContextCompat.getDrawable(this, imageDrawableID))
    }

    private fun notifyTaxRateName(name: String) {
        headerView.cetName.setText(name)
        headerView.cetName.setSelection(name.length)
    }

    private fun notifyTaxRateValue(value: String) {
        // A value of "8" is shown as "8%".
        headerView.tvValue.text = "${value}%"
    }

    private fun showModifyTaxRateValueDialog() {
        val title = getString(R.string.tax_rate)
        val dialog = EditNumberDialog(title = title).apply {
            setOnConfirmCallBack { result ->
                notifyTaxRateValue(result)
                // The value is passed to the view model, because the save handler sends only the
                // name and the category IDs.
                dataViewModel.setTaxRateValue(result)
            }
        }
        dialog.showNow(supportFragmentManager, null)
    }

    private fun showDeleteTipsDialog() {
        // The dialog is shown first and configured afterwards. Confirming starts the loading
        // dialog and the deletion.
        val dialog = ConfirmSecondaryDialog().also {
            it.showNow(supportFragmentManager, null)
            it.setConfirmText(R.string.delete)
            it.setCancelText(R.string.no)
            it.setTips(R.string.delete_tax_rate)

            it.setOnConfirmCallBack {
                showLoadingDialog()
                dataViewModel.deleteTaxRate()
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun createContentAdapter(): FoodCategoriesTaxRateAdapter {
        return FoodCategoriesTaxRateAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                contentAdapter.markChoseID(item.type_id, position)
                // The flag is derived by comparing counts: choosing 4 of 4 categories sets it to
                // true, and 3 of 4 clears it.
                isAll = contentAdapter.choseIDData.size == dataViewModel.getAllCategoriesID().size
                notifyChoseAllCategories()
            }
        }
    }

    /**
     * Refresh, load-more and the empty view are all off, so the list is filled once from the whole
     * category set.
     */
    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableEmptyView(): Boolean {
        return false
    }

    /**
     * The page index is ignored, and every call requests all categories.
     */
    override fun requestContentData(newPageIndex: Int) {
        dataViewModel.requestAllCategories()
    }

    override fun getActivityDataViewModelClass(): Class<TaxRateModifyViewModel> {
        return TaxRateModifyViewModel::class.java
    }
}
