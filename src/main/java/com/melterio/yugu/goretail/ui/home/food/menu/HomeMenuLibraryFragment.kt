/*
 * Shows a menu library screen with a six-column grid of categories above a content area. The
 * content area switches between a section-list child fragment and a food-list child fragment.
 * MenuFoodLibraryViewModel loads the menu data, and its live data drives the empty-state toggle,
 * the menu name and hours, and the category grid. Tapping a category or a section sends that data
 * to the matching child fragment and shows it while hiding the other. Data reloads on init, on the
 * activity view model's changeMenuSectionLibrary, and on the REFRESH_SELF_MENU event. The
 * switch-menu picker passes the chosen menu to handleMenuData.
 */
package com.melterio.yugu.goretail.ui.home.food.menu

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentFoodMenuLibraryBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.ui.home.food.menu.section.HomeMenuSectionFragment
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder

class HomeMenuLibraryFragment :
    BaseVMVBFragment<FragmentFoodMenuLibraryBinding>() {

    /**
     * Created lazily on first use. Its back action returns to the section list, so the two child
     * fragments hand control back and forth.
     */
    private val foodListFragment by lazy {
        HomeMenuSectionFoodFragment().apply {
            setOnBackClickListener {
                showSectionView()
            }
        }
    }
    private val sectionListFragment by lazy {
        HomeMenuSectionFragment().apply {
            // Tapping a section opens the food list titled with that section, or with an empty
            // title when the name is null. Because singleSection is false, the list knows it came
            // from a section.
            setOnSectionClickCallBack { sectionName, foodList ->
                showFoodListView()
                notifyMenuFoodData(false, sectionName ?: "", foodList)
            }
        }
    }

    private val selfViewModel: MenuFoodLibraryViewModel by lazy {
        injectSelfViewModel(MenuFoodLibraryViewModel::class.java)
    }

    private val activityViewModel: HomeViewModel by lazy {
        injectActivityViewModel(HomeViewModel::class.java)
    }

    private val categoriesAdapter: HomeMenuCategoriesAdapter by lazy {
        HomeMenuCategoriesAdapter().apply {
            // A click passes true to setSelectID, while the page observer passes false. A category
            // whose isUselessSection holds skips the section list and goes straight to its first
            // section's foods. If it has no sections, only the selection changes.
            setOnItemClickListener { _, _, index ->
                getItem(index).let {
                    setSelectID(it.page_id, true)
                    if (it.isUselessSection()) {
                        it.section.firstOrNull()?.let { section ->
                            showFoodListView()
                            notifyMenuFoodData(true, foodList = section.food_list)
                        }
                    } else {
                        showSectionView()
                        notifyMenuSectionData(it.section)
                    }
                }
            }
        }
    }


    override fun createViewBinding(): FragmentFoodMenuLibraryBinding {
        setViewBinding(FragmentFoodMenuLibraryBinding.inflate(layoutInflater))
        return viewBinding
    }

    override fun initView() {
        super.initView()
        viewBinding.rvMenuCategories.apply {
            layoutManager = GridLayoutManager(mContext, 6)
            adapter = categoriesAdapter
        }
    }

    override fun initData() {
        super.initData()
        // The child fragments are added to flMenuContent before menu data is requested, so the
        // observers' show and hide transactions act on fragments that are already added.
        initMenuContentView()
        selfViewModel.getMenuData()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.llSwitchMenu.setOnClickListener {
            showSwitchMenuDialog(
                if (selfViewModel.getThisMenu() == null) {
                    0
                } else {
                    selfViewModel.menuDataList.indexOf(selfViewModel.getThisMenu())
                },
                selfViewModel.menuDataList
            )
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.apply {
            getEmptyMenuLiveData().observe(this@HomeMenuLibraryFragment) { empty ->
                if (empty) {
                    viewBinding.groupMenuContent.visibility = View.GONE
                    viewBinding.tvNoMenuTips.visibility = View.VISIBLE
                } else {
                    viewBinding.groupMenuContent.visibility = View.VISIBLE
                    viewBinding.tvNoMenuTips.visibility = View.GONE
                }
            }
            //设置菜单信息
            getThisMenuLiveData().observe(this@HomeMenuLibraryFragment) { menuFood ->
                notifyMenuName(StringUtils.getNotNullValueWithEmpty(menuFood?.menu_name))
                // Missing start and end times show as 00:00 and 23:59.
                notifyMenuTime(
                    StringUtils.getNotNullValue(menuFood?.starttime, "00:00"),
                    StringUtils.getNotNullValue(menuFood?.endtime, "23:59")
                )
            }
            //菜单分类改变
            getThisMenuPageLiveData().observe(this@HomeMenuLibraryFragment) { sectionList ->
                sectionList.firstOrNull()?.let { section ->
                    categoriesAdapter.setSelectID(section.page_id, false)
                    if (section.isUselessSection()) {
                        showFoodListView()
                        notifyMenuFoodData(true,
                            foodList = section.section.firstOrNull()?.food_list ?: emptyList())
                    } else {
                        showSectionView()
                        notifyMenuSectionData(section.section)
                    }
                }
                // The adapter receives a new mutable list built from the emitted one.
                categoriesAdapter.setNewInstance(sectionList.toMutableList())
            }
        }
        //监听页面刷新
        activityViewModel.changeMenuSectionLibrary.observe(this) {
            selfViewModel.getMenuData()
        }
    }

    private fun notifyMenuName(name: String) {
        viewBinding.tvMenuName.text = name
    }

    private fun notifyMenuTime(start: String, end: String) {
        // Both times are formatted into R.string.xs_xs.
        viewBinding.tvTime.text = getString(R.string.xs_xs, start, end)
    }

    /**
     * Only hands the section mode, title and food ID list to the food fragment and does not change
     * which child is visible. Every caller here calls showFoodListView right before it.
     */
    fun notifyMenuFoodData(
        singleSection: Boolean,
        sectionTitle: String = "",
        foodList: List<String>,
    ) {
        foodListFragment.setSectionStatus(singleSection)
        foodListFragment.setSectionTitle(sectionTitle)
        foodListFragment.setFoodIDList(foodList)
    }

    private fun notifyMenuSectionData(sectionList: List<MenuSection>) {
        sectionListFragment.notifySectionData(sectionList)
    }

    /**
     * Both children share flMenuContent. In this class, visibility is switched only by hiding and
     * showing them in the two methods below, never by removing or replacing either one.
     */
    private fun initMenuContentView() {
        childFragmentManager.beginTransaction()
            .add(R.id.flMenuContent, sectionListFragment)
            .add(R.id.flMenuContent, foodListFragment)
            .commit()
    }

    fun showFoodListView() {
        childFragmentManager.beginTransaction()
            .hide(sectionListFragment)
            .show(foodListFragment)
            .commit()
    }

    fun showSectionView() {
        childFragmentManager.beginTransaction()
            .hide(foodListFragment)
            .show(sectionListFragment)
            .commit()
    }

    /**
     * Confirming a row passes that MenuFood to handleMenuData. selectedOptions1 sets the row
     * highlighted when the picker opens.
     */
    private fun showSwitchMenuDialog(selectedOptions1: Int, data: List<MenuFood>) {
        val pvOptions =
            OptionsPickerBuilder(requireActivity()) { _: View?, options1: Int, _: Int, _: Int ->
                val menuFood = data[options1]
                selfViewModel.handleMenuData(menuFood)
                false
            }
                .setSubCalSize(DensityUtils.dp2px(4F))
                .setTitleSize(DensityUtils.dp2px(4F))
                .setContentTextSize(DensityUtils.dp2px(4F))
                .setTitleText(getString(R.string.menu_food))
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_tv_333))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_tv_333))
                .setSelectOptions(selectedOptions1)
                .build<String>()
        // one option per menu, so the selected index maps straight onto data
        val list: List<String> = data.map { it.menu_name }
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        // Only REFRESH_SELF_MENU is acted on, and it reloads menu data the same way
        // changeMenuSectionLibrary does.
        when (event.code) {
            EvenDataUtil.REFRESH_SELF_MENU -> {
                selfViewModel.getMenuData()
            }
        }
    }

    override fun evenBusEnable(): Boolean {
        return true
    }

}
