/*
 * Runs one screen that creates a product category, or edits or deletes an existing one, together
 * with its tax rates and its product list. initData reads the mode from the "data" extra and then
 * either loads an existing category or asks the view model to create one. Observers on the view
 * model's LiveData fill the name field, the color swatch, the tax rate list and the product list.
 * Save and delete first set afterAction and then call the view model. The resultMessage observer
 * returns that value with RESULT_OK and closes the screen. Tax rates and products are picked in
 * other activities, with data passed through weakDataHolder and results read back in
 * onActivityResult.
 */
package com.melterio.yugu.goretail.ui.manage.category.modify

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityListBinding
import com.melterio.yugu.goretail.databinding.FooterDeleteActionItemBinding
import com.melterio.yugu.goretail.databinding.HeaderEditCategroyBinding
import com.melterio.yugu.goretail.databinding.HeaderModifyCategoryFloatBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.chosecolor.ColorChoseDialog
import com.melterio.yugu.goretail.ui.manage.category.detail.ProductAdapter
import com.melterio.yugu.goretail.ui.tax.manager.TaxRatesManagerActivity
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils

/**
 * 菜单分类详情
 */
class ModifyCategoryActivity :
    BaseListActivity<CategoryModifyViewModel, Tb_Foods, ProductAdapter>() {


    //修改分类名称的视图
    private val modifyNameView by lazy {
        // The header is inflated without a parent, so its layout params are set here. Because it
        // is lazy, margin is already initialized when this first runs in initView. The horizontal
        // margins match the ones applied to the product list.
        HeaderEditCategroyBinding.inflate(layoutInflater, null, false).apply {
            root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .also {
                    it.setMargins(margin, 0, margin, 0)
                }
        }
    }

    /**
     * This header holds the tax rate list. It is only added to the screen when haveAllFunction is
     * true, but initEven still inflates it to attach the click listener.
     */
    private val headerView by lazy {
        HeaderModifyCategoryFloatBinding.inflate(layoutInflater)
    }

    private val footerView by lazy {
        FooterDeleteActionItemBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Holds the color that will be saved. It is seeded from the loaded category and replaced by
     * the color dialog. In create mode it stays null until the user picks a color.
     */
    private var color_2: String? = null

    //标题视图
    private val activityHeader by lazy {
        // The top bar's action button triggers saveModifyData; its back button goes through
        // onBack.
        ComActionTopBar(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setTitle(R.string.edit_category)
            setAfterActionVisibility(View.VISIBLE)
            setActionTitle(R.string.string_save)
        }
    }

    //税率列表adapter
    private val taxRateAdapter by lazy {
        TaxRateItemAdapter()
    }

    //边间距
    private val margin = DensityUtils.dp2px(120.0F)

    /**
     * The default is plain create, which applies when the launching intent has no "data" extra.
     */
    private var modifyType = ACTION_TYPE_BY_CREATE

    //操作后跳转目标
    private var afterAction = AFTER_ACTION_MODIFY

    override fun initView() {
        super.initView()
        (viewBinding as ActivityListBinding).rvContent.apply {
            // The cast requires the list to sit directly inside a SmartRefreshLayout; any other
            // parent makes this cast throw.
            val layoutParams = this.layoutParams as SmartRefreshLayout.LayoutParams
            layoutParams.setMargins(margin, 0, margin, 0)
            this.layoutParams = layoutParams
        }
        addHeaderView(activityHeader)
        addRegularHeader(modifyNameView.root)
        if (GlobalValueManager.haveAllFunction()) {
            headerView.rvTaxRate.apply {
                layoutManager = LinearLayoutManager(this@ModifyCategoryActivity)
                adapter = taxRateAdapter
            }
            addFloatHeaderView(headerView.root)
        }
    }

    override fun initData() {
        // Mode values are the ACTION_TYPE_ constants. initByActionType below relies on this value
        // being read first.
        modifyType = intent.getIntExtra("data", ACTION_TYPE_BY_CREATE)
        super.initData()
        initByActionType()
    }

    /**
     * 根据传入动作类型初始化
     */
    private fun initByActionType() {
        when (modifyType) {
            ACTION_TYPE_BY_MODIFY -> {
                // A missing "data1" leaves the view model's categoryID unchanged before the load.
                // Only the modify mode gets the delete footer.
                intent.getStringExtra("data1")?.let { categoryID ->
                    dataViewModel.categoryID = categoryID
                }
                fetchData()
                initFooterView()
            }
            // Create-by-name uses the name passed under "data1"; plain create starts with no name.
            ACTION_TYPE_BY_CREATE_BY_NAME -> {
                // If "data1" is absent, getStringExtra returns null, which behaves the same as
                // plain create.
                dataViewModel.createCategory(intent.getStringExtra("data1"))
            }
            else -> {
                dataViewModel.createCategory(null)
            }
        }
    }


    /**
     * 修改类型初始化底部菜单
     * 只有修改菜单需要初始化底部视图
     */
    private fun initFooterView() {
        footerView.tvDelete.setText(R.string.delete_category)
        addFloatFooterView(footerView.root)
        footerView.tvDelete.setOnClickListener {
            showDeleteTipsDialog()
        }
    }

    override fun fetchData() {
        super.fetchData()
        // This loads the category, its tax rates and page 1 of its products. In this flow it is
        // only called in modify mode.
        dataViewModel.getCategoryData()
        dataViewModel.getTaxRateData()
        requestContentData(1)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.run {
            categoryLiveData.observe(this@ModifyCategoryActivity, { categories ->//菜单信息
                color_2 = categories.bg_color
                setCategoryName(StringUtils.getNotNullValueWithEmpty(categories.type_name))
                notifyColor(categories.bg_color)
            })
            //设置税率列表
            taxRateLiveData.observe(this@ModifyCategoryActivity, { list ->
                taxRateAdapter.setList(list)
            })
            //设置菜单下的产品
            productListLiveData.observe(this@ModifyCategoryActivity, { list ->
                this@ModifyCategoryActivity.requestContentDataSuccess(
                    list.toMutableList(),
                    pageIndex
                )
            })
            //保存结果，删除结果
            resultMessage.observe(this@ModifyCategoryActivity, { pair ->
                dismissLoadingDialog()
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_CATEGORIES)
                val intent = Intent().apply {
                    putExtra("resultData", afterAction)
                    putExtra("resultData1", pair.second)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
        }
    }

    override fun initEven() {
        super.initEven()
        activityHeader.setOnBackListener(View.OnClickListener {
            onBack()
        })
        activityHeader.setOnActionListener(View.OnClickListener {
            saveModifyData()
        })
        modifyNameView.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The clear icon is visible only while the name field has text.
                modifyNameView.imClear.visibility =
                    if (StringUtils.isNullOrEmpty(s.toString())) View.GONE else View.VISIBLE
            }
        })

        modifyNameView.imClear.setOnClickListener {
            modifyNameView.etName.setText("")
        }

        modifyNameView.tvChangeColor.setOnClickListener {
            showChoseColorDialog()
        }
        headerView.coiTaxRate.setOnClickListener {
            // The ids currently in the tax list are built from each item's tax_id. They are handed
            // to the tax rate screen under "data1", and its result comes back in onActivityResult.
            val list = List2MapUtils.convertAttribute(taxRateAdapter.data) {
                it.tax_id
            }
            weakDataHolder.saveData("data1", list)
            val intent = Intent(this, TaxRatesManagerActivity::class.java)
            intent.putExtra("data", true)
            startActivityForResult(intent, REQUEST_CODE_ASSIGN_TAX_RATE)
        }
    }

    /**
     * 更新菜单名称
     */
    private fun setCategoryName(name: String) {
        modifyNameView.etName.setText(name)
        // This puts the cursor after the loaded name.
        modifyNameView.etName.setSelection(name.length)
    }

    /**
     * 用选择的颜色设置背景颜色
     */
    private fun notifyColor(color: String?) {
        // An unparsable or null color string falls back to gray_f1, as handled by the getColor
        // extension below.
        modifyNameView.tvChangeColor.shapeDrawableBuilder.setSolidColor(
            color.getColor(R.color.gray_f1)
        ).intoBackground()
    }

    /**
     * 返回操作
     */
    private fun onBack() {
        // The confirmation dialog appears if contrastData reports a difference for the typed name,
        // or if any product has been unchecked. Otherwise the screen closes directly.
        if (dataViewModel.contrastData(modifyNameView.etName.text.toString()) ||
            dataViewModel.uncheckIdList.isNotEmpty()
        ) {
            showBackPressedDialog()
        } else {
            onBackPressed()
        }
    }

    /**
     * 保存数据
     */
    private fun saveModifyData() {
        showLoadingDialog()
        // Setting afterAction here overrides any earlier delete value, so the result reports a
        // modify.
        afterAction = AFTER_ACTION_MODIFY
        dataViewModel.updateCategoryData(
            modifyNameView.etName.text.toString(),
            color_2,
            taxRateAdapter.data
        )
    }

    /**
     * 返回按钮按下后，显示提示弹窗
     */
    private fun showBackPressedDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(R.string.discard_all_changes)
        dialog.setCancelText(R.string.back)
        dialog.setConfirmText(R.string.Discard)
        dialog.setOnConfirmCallBack {
            onBackPressed()
        }
    }

    /**
     * 显示删除菜单的提示弹窗
     */
    private fun showDeleteTipsDialog() {
        // The wording depends on whether the loaded product list is empty. The category name is
        // null until categoryLiveData's source has been loaded.
        val tips = if (contentAdapter.data.isEmpty())
            getString(R.string.delete_x_category, dataViewModel.category?.type_name) else getString(
            R.string.delete_category_have_product,
            dataViewModel.category?.type_name
        )
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(tips)
        dialog.setConfirmText(R.string.confirm)
        dialog.setCancelText(R.string.cancel)
        dialog.setOnConfirmCallBack {
            showLoadingDialog()
            // This is set before submitDelete so the result observer reports a delete.
            afterAction = AFTER_ACTION_DELETE
            dataViewModel.submitDelete()
        }
    }

    /**
     * 跳转到产品分配页面
     */
    private fun go2ChoseItems() {
        weakDataHolder.saveData("data", dataViewModel.getNewAssignProductIDs())
        val intent = Intent(this@ModifyCategoryActivity, AssignProductActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_ASSIGN_ITEM)
    }

    /**
     * 显示改变颜色的dialog
     */
    private fun showChoseColorDialog() {
        val dialog = ColorChoseDialog()
        dialog.showNow(supportFragmentManager, null)
        // The choice only updates color_2 and the preview; nothing is stored until save.
        dialog.setOnConfirmCallBack {
            color_2 = it
            notifyColor(it)
        }

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * The check callback asks the view model for each product's state. A row click toggles its id
     * through markCheckID and redraws just that row so its check state refreshes.
     */
    override fun createContentAdapter(): ProductAdapter = ProductAdapter(true).apply {
        setChoseCallBack {
            dataViewModel.getCheckResult(it)
        }
        setOnItemClickListener { _, _, position ->
            contentAdapter.getItem(position).food_id?.let { foodID ->
                dataViewModel.markCheckID(foodID)
            }
            contentAdapter.notifyItemChanged(position)
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // The page size is 20. Load-more and refresh are disabled, so only the page that fetchData
        // requests is shown.
        dataViewModel.getProductByCategoryID(newPageIndex, 20)
    }

    /**
     * 页面跳转回调，返回税率或产品的选择结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Both pickers return their data under "resultData" in
        // weakDataHolder, so the request code decides how the data is cast. A null value is
        // skipped.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_ASSIGN_TAX_RATE -> {
                    val taxRateData =
                        weakDataHolder.getData("resultData") as List<String>?
                    taxRateData?.let {
                        dataViewModel.cacheTaxID(it)
                    }
                }
                REQUEST_CODE_ASSIGN_ITEM -> {
                    val productData =
                        weakDataHolder.getData("resultData") as List<Tb_Foods>?
                    productData?.let {
                        dataViewModel.setNewAssignProduct(it)
                    }
                }
            }
        }
    }

    override fun getActivityDataViewModelClass(): Class<CategoryModifyViewModel> =
        CategoryModifyViewModel::class.java

    override fun enableRefresh(): Boolean = false

    override fun enableEmptyView(): Boolean = false//产品列表无数据显示

    override fun enableLoadMore(): Boolean = false

    //颜色获取
    private fun String?.getColor(value: Int): Int {
        // Colors are accepted with or without a leading '#', so "FF0000" is parsed as "#FF0000".
        // Null or invalid text returns the given color resource instead.
        return this?.let {
            try {
                if (it.startsWith("#"))
                    Color.parseColor(it)
                else
                    Color.parseColor("#$it")
            } catch (e: Exception) {
                ContextCompat.getColor(this@ModifyCategoryActivity, value)
            }
        } ?: ContextCompat.getColor(this@ModifyCategoryActivity, value)
    }

    companion object {
        /**
         * These request codes tell onActivityResult which picker returned.
         */
        private const val REQUEST_CODE_ASSIGN_ITEM = 161
        private const val REQUEST_CODE_ASSIGN_TAX_RATE = 162

        /**
         * These values are passed by callers in the "data" extra to choose the mode.
         */
        const val ACTION_TYPE_BY_CREATE = 1 //创建分类
        const val ACTION_TYPE_BY_CREATE_BY_NAME = 2 //创建分类
        const val ACTION_TYPE_BY_MODIFY = 3  //修改分类


        /**
         * These values are returned to the caller as "resultData".
         */
        const val AFTER_ACTION_DELETE = 1//删除完成跳转
        const val AFTER_ACTION_MODIFY = 2 //修改完成跳转
    }

}
