/*
 * Shows a product library as two six-column grids, one of categories and one of products, with
 * swipe refresh and load-more on the products. Category taps, the category picker's result,
 * refresh, load-more and bus events all call selfViewModel.getFoodDataByTypeID with a page number.
 * The foodsLiveData observer hands the returned (page, list) pair to requestContentDataSuccess,
 * which replaces or appends rows and stores pageIndex. The selected category ID kept in
 * categoriesAdapter is the shared state that every reload reads. Tapping a product that is not
 * sold out sends a one-unit order item to the activity's HomeViewModel, and a long press asks the
 * view model to update its sold-out status.
 */
package com.melterio.yugu.goretail.ui.home.food.library

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.FragmentDefaultFoodListBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.categories.CategoriesSelectActivity
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.ui.home.food.HomeFoodListAdapter
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 描述: 默认产品库软件界面
 */
class HomeDefaultFoodLibraryFragment : BaseVMVBFragment<FragmentDefaultFoodListBinding>() {

    /**
     * Assigned in initData, so go2ChoseCategoriesActivity must not run before initData or the
     * lateinit access throws.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    private val selfViewModel: FoodLibraryDefaultViewModel by lazy {
        injectSelfViewModel(FoodLibraryDefaultViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so food clicks reach whatever else shares that HomeViewModel.
     */
    private val activityViewModel: HomeViewModel by lazy {
        injectActivityViewModel(HomeViewModel::class.java)
    }

    // 当前页数
    private var pageIndex = PAGE_FIRST

    /**
     * An entry with type_id "-1" is not a loadable category: tapping it opens the category picker.
     * Any other entry becomes the selection and reloads its foods from page 1.
     */
    private val categoriesAdapter: FoodLibraryDefaultCategoriesAdapter by lazy {
        val adapter = FoodLibraryDefaultCategoriesAdapter()
        adapter.setOnItemClickListener { _, _, pos ->
            adapter.getItem(pos).let { tbFoodCategorys ->
                if (tbFoodCategorys.type_id != "-1") {
                    adapter.setSelectID(tbFoodCategorys.type_id, true)
                    selfViewModel.getFoodDataByTypeID(tbFoodCategorys.type_id, PAGE_FIRST)
                } else {
                    //打开分类选择界面
                    go2ChoseCategoriesActivity()
                }
            }
        }

        adapter
    }


    private val foodsAdapter: HomeFoodListAdapter by lazy {
        HomeFoodListAdapter().apply {
            // Sold-out products are ignored. Others are copied into a new Bt_OrderFoods by a Gson
            // round trip, so only fields whose JSON names match carry over, and the quantity is
            // then forced to "1".
            setOnItemClickListener { _, _, pos ->
                val foods = getItem(pos)
                if(foods.isSoldOut){
                    // 如果已经估清，则不进行下单操作
                    return@setOnItemClickListener
                }
                // 将当前食物数据进行转换
                MyApplication.gson.toJson(foods).let { json ->
                    MyApplication.gson.fromJson(json, Bt_OrderFoods::class.java)
                        .apply {
                            num = "1"
                            // 发送食物点击事件
                            activityViewModel.onFoodClick(this)
                        }
                }
            }

            // The loading dialog shown here is closed by the errorMessage or resultMessage
            // observer. Returning true marks the long press as handled.
            setOnItemLongClickListener { _, _, pos ->
                val foods = getItem(pos)
                showLoadingDialog()
                selfViewModel.updateSoldOutStatus(foods)
                true
            }
        }
    }

    override fun createViewBinding(): FragmentDefaultFoodListBinding {
        viewBinding = FragmentDefaultFoodListBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView() {
        super.initView()
        viewBinding.rvFoodCategory.apply {
            layoutManager = GridLayoutManager(mContext, 6)
            adapter = categoriesAdapter
        }

        viewBinding.rvFood.apply {
            layoutManager = GridLayoutManager(mContext, 6)
            adapter = foodsAdapter
        }
    }

    override fun initData() {
        super.initData()
        // 初始化数据
        selfViewModel.initData()
        // An empty or missing RESULT_DATA leaves the current selection untouched. A returned ID
        // becomes the selection and its foods load from page 1.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
           it?.data?.apply {
               StringUtils.getNotNullValueWithEmpty(getStringExtra(RESULT_DATA)).let {selectCategoryID ->
                   if(!StringUtils.isNullOrEmpty(selectCategoryID)){
                       // 主动选择之前的ID
                       categoriesAdapter.setSelectID(selectCategoryID, true)
                       selfViewModel.getFoodDataByTypeID(selectCategoryID, PAGE_FIRST)
                   }
               }
           }
        }
    }

    /**
     * On each category update, a still-present earlier selection is reloaded. Otherwise the first
     * category whose ID is not "-1" is selected.
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        
        // 观察分类数据
        selfViewModel.categoriesLiveData.observe(this) { categories ->
            // 首先查看之前是否已经选择了分类数据
            categories.find { tbFoodCategorys ->
                categoriesAdapter.getSelectID() == tbFoodCategorys.type_id
            }?.let { tbFoodCategorys ->
                // 获取之前选择的分类数据的
                selfViewModel.getFoodDataByTypeID(categoriesAdapter.getSelectID(), PAGE_FIRST)
            } ?: run {
                // 第一个默认为选中状态
                var defaultSelectCategory: Tb_FoodCategorys? = null
                // takeWhile is used only for its side effect and stops at the first real category.
                // For ["-1", "A", "B"] it selects "A". If the list is empty or holds only "-1",
                // nothing is selected and no foods are requested.
                categories.takeWhile { tbFoodCategorys ->
                    if(tbFoodCategorys.type_id == "-1"){
                        // 忽略这个ID
                    }else{
                        // 获取默认选择的选项
                        defaultSelectCategory = tbFoodCategorys
                        return@takeWhile false
                    }
                    return@takeWhile true
                }

                defaultSelectCategory?.type_id?.let { categoryID ->
                    categoriesAdapter.setSelectID(categoryID, false)
                    selfViewModel.getFoodDataByTypeID(categoryID, PAGE_FIRST)
                }
            }
            // 修改分类列表
            categoriesAdapter.setNewInstance(categories.toMutableList())
        }

        // 观察食物数据
        selfViewModel.foodsLiveData.observe(this) { foods ->
            requestContentDataSuccess(
                foods.second.toMutableList(),
                foods.first
            )
        }

        // 观察错误信息
        selfViewModel.errorMessage.observe(this) { error ->
            dismissLoadingDialog()
            // An empty message still closes the loading dialog but shows no toast.
            if(!StringUtils.isNullOrEmpty(error.second)) {
                showToast(msg = error.second)
            }
        }
        selfViewModel.resultMessage.observe(this){
            dismissLoadingDialog()
        }
    }

    override fun initEven() {
        super.initEven()

        viewBinding.emptyViewCreateTv.setOnClickListener {
            ArouterUtils.jumpToStr("/ui/ModifyProductActivity")
        }

        viewBinding.srlContent.apply {
            setOnLoadMoreListener {
                // Requests one page past pageIndex. pageIndex only advances when data arrives, so
                // a failed load retries the same page.
                selfViewModel.getFoodDataByTypeID(categoriesAdapter.getSelectID(), pageIndex + 1)
            }

            setOnRefreshListener {
                selfViewModel.getFoodDataByTypeID(categoriesAdapter.getSelectID(), PAGE_FIRST)
            }
        }
    }

    private fun go2ChoseCategoriesActivity(){
        // 执行跳转操作
        var intent = Intent(mContext, CategoriesSelectActivity::class.java)
        // The current selection ID is sent to the picker under DATA.
        intent.putExtra(DATA, categoriesAdapter.getSelectID())
        launcher.launch(intent)
    }

    /**
     * 请求内容数据成功的处理逻辑
     * @param data 产品数据
     * @param newPageIndex 新的页码
     */
    private fun requestContentDataSuccess(data: MutableList<Tb_Foods>, newPageIndex: Int) {
        // Both indicators are stopped whichever action started the request.
        viewBinding.srlContent.apply {
            finishLoadMore()
            finishRefresh()
        }
        // The empty view appears only when page 1 comes back empty. An empty later page keeps the
        // rows already shown.
        if (data.isNotEmpty() || newPageIndex != PAGE_FIRST) {
            viewBinding.emptyView.visibility = View.GONE
        } else {
            viewBinding.emptyView.visibility = View.VISIBLE
        }
        
        // Page 1 replaces the list, which is how refresh and category switches clear old rows.
        // Later pages append.
        if (newPageIndex == PAGE_FIRST) {
            foodsAdapter.setList(data)
        } else {
            foodsAdapter.addData(data)
        }
        // A page shorter than pageSize is taken as the last one. With pageSize 20, a page of 12
        // rows turns load-more off.
        if (data.size < selfViewModel.pageSize) {
            viewBinding.srlContent.setEnableLoadMore(false)
        } else {
            viewBinding.srlContent.setEnableLoadMore(true)
        }
        pageIndex = newPageIndex
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        when (event.code) {
            EvenDataUtil.REFRESH_HOME_FOOD_DATA -> {
                // 有选中的分类时只刷新该分类的产品，否则重新加载
                if (!StringUtils.isNullOrEmpty(categoriesAdapter.getSelectID())) {
                    selfViewModel.getFoodDataByTypeID(categoriesAdapter.getSelectID(), PAGE_FIRST)
                } else {
                    selfViewModel.initData()
                }
            }

            EvenDataUtil.REFRESH_PREFERENCES -> {
                // 检查是否需要更新信息
                var data = event.data
                // Only the REFRESH_HOME_FOOD_IMAGE_BUTTON payload redraws the product rows, which
                // keep their data.
                if(data != null && data is Int && data == EvenDataUtil.REFRESH_HOME_FOOD_IMAGE_BUTTON){
                    foodsAdapter.notifyDataSetChanged()
                }
            }

            EvenDataUtil.REFRESH_CATEGORIES -> {
                // Reloads categories. The observer then keeps the current selection if it still
                // exists.
                selfViewModel.initData()
            }
        }
    }

    /**
     * Returning true makes the base fragment deliver bus events to onEvenMsgCome.
     */
    override fun evenBusEnable(): Boolean {
        return true
    }

    private companion object {
        /**
         * Page numbering starts at 1, and every comparison against this value decides between
         * replacing and appending.
         */
        const val PAGE_FIRST = 1 // 显示页面第一个
    }
}
