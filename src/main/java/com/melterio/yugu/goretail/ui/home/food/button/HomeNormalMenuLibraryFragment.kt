/*
 * Shows the home screen's menu buttons and the food grid of the selected menu, in either a button
 * layout or a sidebar layout. The same two adapters are attached to both layouts, and
 * notifyCategoryLayout only switches which container is visible. Data runs one way:
 * getNormalMenuData fills normalMenuListLiveData, the observer selects the first menu and calls
 * getFoodDataByIDs with its content, and normalMenuFoodLiveData then fills the food adapter. Bus
 * events re-enter this chain at the menu-loading or food-loading step.
 */
package com.melterio.yugu.goretail.ui.home.food.button

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentHomeNormalMenuLibraryBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.utils.AnimatorUtils
import com.melterio.yugu.goretail.utils.StringUtils

class HomeNormalMenuLibraryFragment :
    BaseVMVBFragment<FragmentHomeNormalMenuLibraryBinding>() {

    private val activityViewModel: HomeViewModel by lazy { injectActivityViewModel(HomeViewModel::class.java) }
    private val selfViewModel: HomeNormalMenuViewModel by lazy {
        injectSelfViewModel(HomeNormalMenuViewModel::class.java)
    }

    private val menuFoodAdapter by lazy {
        HomeNormalMenuFoodAdapter()
            .apply {
                // A click adds a food to the order. Sold-out cells and empty slots are ignored.
                // The food is serialized with Gson and parsed back as Bt_OrderFoods so matching
                // fields carry over, then given a quantity of "1" before it goes to the activity's
                // HomeViewModel.
                setOnItemClickListener { adapter, view, position ->
                    AnimatorUtils.startClickAnimator(view)
                    getItem(position).apply {
                        if (isSoldOut || "0" == food_id || StringUtils.isNullOrEmpty(food_id)) {
                            return@apply
                        }
                        val parseOrderFoods =
                            MyApplication.gson.fromJson(
                                MyApplication.gson.toJson(this), Bt_OrderFoods::class.java
                            )
                        parseOrderFoods.num = "1"
                        activityViewModel.onFoodClick(parseOrderFoods)
                    }
                }
                // A long press sends the food to updateSoldOutStatus behind a loading dialog,
                // which resultMessage closes. Empty slots are skipped, and returning true marks
                // the press as consumed.
                setOnItemLongClickListener { adapter, view, position ->
                    getItem(position).apply {
                        if ("0" == food_id || StringUtils.isNullOrEmpty(food_id)) {
                            return@apply
                        }
                        //更新数据
                        showLoadingDialog()
                        selfViewModel.updateSoldOutStatus(this)
                    }
                    true
                }
            }
    }

    private val menuTypeAdapter by lazy {
        HomeNormalMenuAdapter().apply {
            // The menu ID is stored in the view model before the highlight moves and that menu's
            // content is loaded. Both food grids scroll to the top because they share one adapter.
            setOnItemClickListener { adapter, view, position ->
                getItem(position).apply {
                    selfViewModel.setMenuId(menu_id)
                    setSelectID(menu_id, true)
                    selfViewModel.getFoodDataByIDs(content)
                }
                viewBinding.rvFood.smoothScrollToPosition(0)
                viewBinding.rvFoodSide.smoothScrollToPosition(0)
            }

        }
    }


    override fun initView() {
        super.initView()
        viewBinding.run {
            rvMenu.apply {
                // The button layout uses 7 menu columns and 5 food columns; the sidebar layout
                // lists menus vertically with 4 food columns.
                layoutManager = GridLayoutManager(mContext, 7)
                adapter = menuTypeAdapter
            }
            rvFood.apply {
                layoutManager = GridLayoutManager(mContext, 5)
                adapter = menuFoodAdapter
            }

            // Attaching the same adapter instances to both layouts keeps selection and items in
            // sync whichever layout is shown.
            rvFoodCategorySide.apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = menuTypeAdapter
            }
            rvFoodSide.apply {
                layoutManager = GridLayoutManager(mContext, 4)
                adapter = menuFoodAdapter
            }
        }
    }

    override fun initData() {
        super.initData()
        notifyCategoryLayout(GlobalValueManager.getCategoryLayout())
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.run {
            resultMessage.observe(this@HomeNormalMenuLibraryFragment) {
                dismissLoadingDialog()
            }
            // An empty menu list switches to the placeholder view that links to setup. Otherwise
            // the first menu is selected and its foods are requested, so the grid is never left
            // without a chosen menu after a reload.
            normalMenuListLiveData.observe(this@HomeNormalMenuLibraryFragment) {
                if (it.isEmpty()) {
                    showNothingDataView()
                } else {
                    showHaveMenuView()
                    menuTypeAdapter.setList(it)

                    //默认展示第一个菜单的数据
                    val firstOrNull = it.firstOrNull()
                    if (firstOrNull != null) {
                        //获取选中的菜单，得到菜单的名称及网格中的商品信息在展示出来
                        selfViewModel.setMenuId(firstOrNull.menu_id)
                        // Passes false here, unlike the click and event paths, because setList on
                        // the line above has just refreshed the adapter.
                        menuTypeAdapter.setSelectID(firstOrNull.menu_id, false)
                        selfViewModel.getFoodDataByIDs(firstOrNull.content)
                    }
                }
            }
            normalMenuFoodLiveData.observe(this@HomeNormalMenuLibraryFragment) {
                menuFoodAdapter.setList(it)
            }
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvGo2SetUp.setOnClickListener {
            ArouterUtils.jumpToStr("/ui/NormalMenuManagerActivity")
        }
    }


    private fun notifyCategoryLayout(state: Int) {
        // 1 shows the button layout and 2 shows the sidebar. Any other value leaves visibility as
        // it was but still reloads the menus.
        when (state) {
            1 -> { //default
                viewBinding.clButton.visibility = View.VISIBLE
                viewBinding.clSidebar.visibility = View.GONE
            }

            2 -> {//side bar
                viewBinding.run {
                    clButton.visibility = View.GONE
                    clSidebar.visibility = View.VISIBLE
                }
            }
        }
        //通知刷新
        selfViewModel.getNormalMenuData()
    }

    private fun showHaveMenuView() {
        viewBinding.run {
            clContent.visibility = View.VISIBLE
            llNothingData.visibility = View.GONE
        }
    }

    private fun showNothingDataView() {
        viewBinding.run {
            clContent.visibility = View.GONE
            llNothingData.visibility = View.VISIBLE
        }
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        when (event.code) {
            EvenDataUtil.REFRESH_HOME_FOOD_DATA -> {
                selfViewModel.getNormalMenuData()
            }

            EvenDataUtil.REFRESH_SELF_MENU -> {
                //需要刷新左侧栏数据
                selfViewModel.getNormalMenuData()
            }

            EvenDataUtil.REFRESH_PREFERENCES -> {
                //多选or单选
                if (event.data is Int && (event.data == EvenDataUtil.REFRESH_HOME_FOOD_IMAGE_BUTTON)) {
                    menuFoodAdapter.notifyDataSetChanged()
                }
            }

            EvenDataUtil.REFRESH_MENU_FOOD -> {
                //刷新菜品数据，同时立即选择该菜品
                if (event.data is String) {
                    // Selects the given menu and loads foods for each loaded menu with that ID. If
                    // none match, the highlight moves but no food request is made.
                    val menuId = (event.data as String)
                    menuTypeAdapter.setSelectID(menuId, true)
                    menuTypeAdapter.data.filter {
                        it.menu_id == menuId
                    }.forEach {
                        selfViewModel.getFoodDataByIDs(it.content)
                    }
                }
            }

            EvenDataUtil.REFRESH_HOME_CATEGORY_LAYOUT -> {
                // The event data is only type-checked; the layout value itself is read again from
                // GlobalValueManager.
                if (event.data is Int) {
                    LogByDBUtil.recordByDebug("收到了刷新 Category layout event = ${GlobalValueManager.getCategoryLayout()}")
                    notifyCategoryLayout(GlobalValueManager.getCategoryLayout())
                }
            }
        }
    }

    override fun createViewBinding(): FragmentHomeNormalMenuLibraryBinding {
        // Registers the inflated binding with the base class via setViewBinding before returning
        // it, so viewBinding refers to this instance.
        return FragmentHomeNormalMenuLibraryBinding.inflate(layoutInflater).apply {
            setViewBinding(this)
        }
    }

    override fun evenBusEnable(): Boolean {
        return true
    }
}
