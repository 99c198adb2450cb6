/*
 * Shows a read-only preview of a menu. A five-column grid of page tabs sits above a content area
 * that holds two child fragments, a section list and a food list, and only one of them is visible
 * at a time. Picking a page opens its sections, or opens the first section's foods directly when
 * isUselessSection() is true. Picking a section switches to its foods, and the food list's back
 * action returns to the sections. Both fragments are built at construction, added hidden in
 * initMenuContentView, and then swapped only with hide/show transactions.
 */
package com.melterio.yugu.goretail.ui.menu.modify.preview

import android.os.Handler
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogMenuPreviewBinding
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.home.food.menu.HomeMenuCategoriesAdapter
import com.melterio.yugu.goretail.ui.home.food.menu.HomeMenuSectionFoodFragment
import com.melterio.yugu.goretail.ui.home.food.menu.section.HomeMenuSectionFragment
import com.xuexiang.xui.utils.DensityUtils

/**
 * 菜单预览
 * @property menuContentList List<MenuFoodContent>; empty when Android rebuilds the dialog (rotation,
 * process restore), which then shows no page and can still be closed.
 */
class MenuPreviewDialog(private val menuContentList: List<MenuFoodContent> = emptyList()) : BaseViewBindingDialogFragment<DialogMenuPreviewBinding>() {
    /**
     * Created once per dialog instance, so the callbacks wired in init stay attached for the
     * dialog's whole life.
     */
    private val sectionListFragment: HomeMenuSectionFragment
    private val foodListFragment: HomeMenuSectionFoodFragment

    init {
        foodListFragment = HomeMenuSectionFoodFragment().apply {
            setOnBackClickListener {
                // Back from the food list always returns to the section list, even for a page that
                // opened its foods directly.
                showSectionView()
            }
        }
        sectionListFragment = HomeMenuSectionFragment().apply {
            setOnSectionClickCallBack { sectionTitle, foodList ->
                showFoodListView()
                // A null section title becomes "", and false is passed here, where the direct
                // page-to-foods path passes true.
                notifyMenuFoodData(false, sectionTitle.orEmpty(), foodList)
            }
        }
    }

    override fun initView() {
        super.initView()
        initMenuContentView()
        // Five page tabs per row.
        viewBinding.rvPage.layoutManager = GridLayoutManager(mContext, 5)
        viewBinding.rvPage.adapter = pageAdapter
    }

    override fun initData() {
        super.initData()
        // With an empty list no tab is selected and both child fragments stay hidden, leaving only
        // the close button useful.
        menuContentList.firstOrNull()?.let { it ->
            Handler().postDelayed({
                // The isAdded check skips loading if the dialog was detached during the 300 ms
                // delay.
                if (isAdded) handelChosePage(it)
            }, 300)
            // Selection is marked right away, while the content loads only after the delay.
            pageAdapter.setSelectID(it.page_id, false)
        }
        pageAdapter.setList(menuContentList)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.cstbHeader.setOnCloseListener {
            dismiss()
        }
    }

    private fun initMenuContentView() {
        // Both fragments are added to the same container and hidden in one transaction, so nothing
        // shows until a page is chosen.
        childFragmentManager.beginTransaction()
            .add(R.id.flContent, sectionListFragment)
            .add(R.id.flContent, foodListFragment)
            .hide(foodListFragment)
            .hide(sectionListFragment)
            .commit()
    }

    private fun handelChosePage(page: MenuFoodContent) {
        // Only the first section's food_list is used here, and a page with no first section shows
        // an empty list.
        if (page.isUselessSection()) {
            //菜品模式
            showFoodListView()
            notifyMenuFoodData(true, page.title, page.firstSection?.food_list ?: emptyList())
        } else {
            showSectionView()
            notifyMenuSectionData(page.section)
        }
    }

    /**
     * PgaeAdapter
     */
    private val pageAdapter: HomeMenuCategoriesAdapter by lazy {
        HomeMenuCategoriesAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val data = getItem(position)
                // Tapping the already selected tab returns early and reloads nothing.
                if (getSelectID() == data.page_id) return@setOnItemClickListener
                setSelectID(data.page_id, true)
                //加载页面
                handelChosePage(data)
            }
            // Page tabs can be dragged to reorder them.
            draggableModule.isDragEnabled = true
        }
    }

    /**
     * 刷新Sectioni数据
     * @param sectionList List<MenuSection>
     */
    private fun notifyMenuSectionData(sectionList: List<MenuSection>) {
        sectionListFragment.notifySectionData(sectionList)
    }

    private fun notifyMenuFoodData(sectionStatus: Boolean, title: String = "", foodList: List<String>) {
        foodListFragment.setSectionStatus(sectionStatus)
        foodListFragment.setSectionTitle(title)
        foodListFragment.setFoodIDList(foodList)
    }

    private fun showSectionView() {
        childFragmentManager
            .beginTransaction()
            .hide(foodListFragment)
            .show(sectionListFragment)
            .commit()
    }

    private fun showFoodListView() {
        childFragmentManager
            .beginTransaction()
            .hide(sectionListFragment)
            .show(foodListFragment)
            .commit()
    }

    override fun initViewBinding(): DialogMenuPreviewBinding {
        // The viewBinding field is assigned here before it is returned.
        viewBinding = DialogMenuPreviewBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val lp = dialog?.window?.attributes
        // Fixed 360 by 280 dp window, centred on screen.
        lp?.width = DensityUtils.dp2px(360F)
        lp?.height = DensityUtils.dp2px(280F)
        lp?.gravity = Gravity.CENTER
        dialog?.window?.attributes = lp
    }
}
