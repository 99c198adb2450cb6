/*
 * Shows the products of one category as a list under two header rows, and sends edits of the
 * category and its products to other screens. The category id comes from the "data" extra, is
 * handed to the view model, and starts the first page load. Product and category updates come back
 * through LiveData observers. Before a product screen opens, the view model's modifyItem and
 * modifyPosition are set, or cleared for a new product, and the product observer reads them to
 * choose between an in-place update and an insert.
 */
package com.melterio.yugu.goretail.ui.manage.category.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderPairActionBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.manage.category.modify.ModifyCategoryActivity
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar

class CategoryDetailActivity :
    BaseListActivity<CategoryDetailViewModel, Tb_Foods, ProductAdapter>() {
    /**
     * Top bar built on first use at full width; its after-action view is hidden in initView.
     */
    private val activityHeader: ComActionTopBar by lazy {
        ComActionTopBar(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    private val headerView: HeaderPairActionBinding by lazy {
        HeaderPairActionBinding.inflate(layoutInflater, null, false)
    }
    /**
     * Null when the launching intent has no "data" extra.
     */
    private val categoryID: String? by lazy {
        intent.getStringExtra("data")
    }

    /**
     * Set only after a category edit returns with resultData 2, so that back navigation reports
     * the change to the caller.
     */
    private var modify: Boolean = false

    companion object {
        /**
         * These codes tell onActivityResult which screen returned; create and modify product share
         * one branch.
         */
        private const val REQUEST_CODE_MODIFY_PRODUCT: Int = 161
        private const val REQUEST_CODE_CREATE_PRODUCT: Int = 162
        private const val REQUEST_CODE_MODIFY_CATEGORY: Int = 163
    }

    override fun initView() {
        super.initView()
        headerView.tvActionLeft.setText(R.string.edit_category)
        headerView.tvActionRight.setText(R.string.create_new_item)
        activityHeader.setAfterActionVisibility(View.GONE)
        // The top bar is added first, then the row with the edit-category and new-item actions.
        addHeaderView(activityHeader)
        addHeaderView(headerView.root)
    }

    override fun initData() {
        super.initData()
        // With a null or empty id nothing is requested, so the list stays empty.
        if (!StringUtils.isNullOrEmpty(categoryID)) {
            categoryID?.let { dataViewModel.categoryID = it }
            requestContentData(1)
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.apply {
            productListLiveData.observe(this@CategoryDetailActivity) {
                requestContentDataSuccess(it.toMutableList(), pageIndex)
            }
            // A null modifyItem means go2CreateProduct cleared it, so the product is inserted at
            // index 0. Otherwise only image, cashier_name, food_name and price are copied onto the
            // held item, and the row at modifyPosition is redrawn.
            modifyProductLiveData.observe(this@CategoryDetailActivity) { t ->
                if (null == modifyItem) {
                    contentAdapter.addData(0, t)
                } else {
                    modifyItem?.let { item ->
                        item.image = t.image
                        item.cashier_name = t.cashier_name
                        item.food_name = t.food_name
                        item.price = t.price
                    }
                    contentAdapter.notifyItemChanged(modifyPosition)
                }
            }
            notifyCategoryData.observe(this@CategoryDetailActivity) {
                // A null category value leaves the title unchanged.
                it?.run {
                    activityHeader.setTitle(type_name)
                }
            }
        }
    }

    override fun initEven() {
        super.initEven()
        activityHeader.setOnBackListener {
            onBackPressed()
        }

        headerView.tvActionLeft.setOnClickListener {
            go2ModifyCategory()
        }

        headerView.tvActionRight.setOnClickListener {
            go2CreateProduct()
        }
    }

    override fun onBackPressed() {
        // Returns the category id in "resultData" and 3 in "resultData1" in place of a plain back.
        if (modify) {
            Intent().also {
                it.putExtra(
                    "resultData",
                    categoryID
                )
                it.putExtra("resultData1", 3)
                setResult(RESULT_OK, it)
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun getActivityDataViewModelClass(): Class<CategoryDetailViewModel> =
        CategoryDetailViewModel::class.java

    override fun createContentAdapter(): ProductAdapter {
        return ProductAdapter().apply {
            // The item and its position are recorded even when food_id is null, although no screen
            // opens in that case.
            setOnItemClickListener { _, _, position ->
                val item = contentAdapter.getItem(position)
                dataViewModel.modifyItem = item
                dataViewModel.modifyPosition = position
                item.food_id?.let {
                    go2ModifyProduct(it)
                }
            }
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // Pages hold 20 products.
        dataViewModel.getProductByCategoryID(newPageIndex, 20)
    }

    private fun go2ModifyProduct(foodID: String) {
        Intent(this, ModifyProductActivity::class.java).also {
            // Mode 5 with a food id edits an existing product; go2CreateProduct sends mode 3 with
            // the category id.
            it.putExtra("data", 5)
            it.putExtra(
                "data1",
                foodID
            )
            startActivityForResult(it, REQUEST_CODE_MODIFY_PRODUCT)
        }
    }

    private fun go2ModifyCategory() {
        Intent(this, ModifyCategoryActivity::class.java).also {
            it.putExtra(
                "data",
                3
            )
            it.putExtra(
                "data1",
                categoryID
            )
            startActivityForResult(it, REQUEST_CODE_MODIFY_CATEGORY)
        }
    }

    private fun go2CreateProduct() {
        // Clearing these makes the product observer insert the returned product rather than
        // overwrite a row.
        dataViewModel.modifyItem = null
        dataViewModel.modifyPosition = -1
        Intent(this, ModifyProductActivity::class.java).also {
            it.putExtra("data", 3)
            it.putExtra(
                "data1",
                categoryID
            )
            startActivityForResult(it, REQUEST_CODE_CREATE_PRODUCT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other non-OK results are ignored.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_MODIFY_PRODUCT, REQUEST_CODE_CREATE_PRODUCT -> {
                    //处理从Product页面获取到的返回数据
                    data?.run {
                        val foodID: String? = getStringExtra("resultData")
                        // Only the changed product is fetched by id, not the whole list.
                        if (null != foodID && !StringUtils.isNullOrEmpty(foodID)) {
                            dataViewModel.getProductByFoodID(foodID)
                        }
                    }
                }

                REQUEST_CODE_MODIFY_CATEGORY -> {
                    //处理从修改Category页面返回的数据
                    data?.run {
                        // A missing "resultData" defaults to 2 and counts as a plain edit. For
                        // example, 2 sets modify, refreshes the title and reloads page 1. Any
                        // other value closes this screen with "resultData1" set to 1 and no
                        // category id.
                        if (2 != getIntExtra(
                                "resultData",
                                2
                            )
                        ) {
                            setResult(RESULT_OK, Intent().also {
                                it.putExtra(
                                    "resultData1",
                                    1
                                )
                            })
                            finish()
                        } else {
                            modify = true
                            dataViewModel.notifyCategoryData()
                            requestContentData(1)
                        }
                    }
                }
            }
        }
    }
}
