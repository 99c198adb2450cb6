/*
 * Shows and edits the display preferences. initData reads each stored setting from
 * GlobalValueManager and paints the matching selection marks, switches and labels. initEven wires
 * each row so that a tap or switch change first writes the new value through the activity's
 * PreferencesViewModel, then repaints only the affected views through the matching notify method.
 * Two option lists feed one shared picker dialog, which returns the chosen item; its id is parsed
 * to Int before it is stored. The notify methods paint with the drawables loaded in initData, so
 * they rely on it running first.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentPreferencesDisplayBinding
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.melterio.yugu.goretail.widget.listener.setOnSafeClickListener

class PreferencesDisplayFragment :
    BaseVMVBFragment<FragmentPreferencesDisplayBinding>() {

    /**
     * Mark for the selected row of each pair; stays null until initData loads it.
     */
    private var choseDrawable: Drawable? = null

    private var noChoseDrawable: Drawable? = null

    /**
     * Created on first access, which only happens inside the click handlers set up in initEven.
     */
    internal  val activityViewModel: PreferencesViewModel by lazy {
        injectActivityViewModel(PreferencesViewModel::class.java)
    }


    //页面列表
    private val pageItemsList: MutableList<ItemEnum> by lazy {
        // Ids are the page index as text, the same codes notifyDefaultPage reads. The menu page
        // "0" is only added when haveAllFunction is true, so the list holds two or three entries
        // while "1" and "2" keep their ids. Being lazy, the list is built once and later changes
        // to that flag are not picked up.
        val list: MutableList<ItemEnum> = mutableListOf()
        if (GlobalValueManager.haveAllFunction()) {
            list.add(ItemEnum("0", getString(R.string.menu_page)))
        }
        list.add(ItemEnum("1", getString(R.string.items_page)))
        list.add(ItemEnum("2", getString(R.string.button_grid)))
        list
    }

    //房管平面类型列表
    private val floorPlanItemsList: MutableList<ItemEnum> by lazy {
        // Ids "0" and "1" match notifyDefaultFloorPlan, where 0 means the floor plan and any other
        // value means tabs.
        val list: MutableList<ItemEnum> = ArrayList()
        list.add(ItemEnum("0", getString(R.string.floor_plan)))
        list.add(ItemEnum("1", getString(R.string.tabs)))
        list
    }

    override fun initData() {
        super.initData()
        // Loaded before the notify calls below, which set these drawables on the status images.
        choseDrawable = ContextCompat.getDrawable(mContext, R.drawable.chose_blue_right)
        noChoseDrawable = ContextCompat.getDrawable(mContext, R.drawable.un_choose_circle)
        notifyCategoryLayoutState(GlobalValueManager.getCategoryLayout())
        notifyStateView(GlobalValueManager.isProductImageEnable())
        notifyDefaultPage(GlobalValueManager.getHomeDefaultPageIndex())
        notifyOrderConfirmStateView(GlobalValueManager.isOrderConfirmEnable())
        notifyOptionSetStateView(GlobalValueManager.optionIsDialog())
        // The floor plan switch is set here directly, because notifyFloorPlanStateView only
        // handles the divider line and the type row.
        getViewBinding().csoiFloorPlan.setIosSwitchStatus(GlobalValueManager.isFloorPlanEnable(), false)
        notifyFloorPlanStateView(GlobalValueManager.isFloorPlanEnable())
        notifyDefaultFloorPlan(GlobalValueManager.defaultFloorPlan())
    }

    override fun initEven() {
        super.initEven()
        getViewBinding().run {
            llDefaultPage.setOnSafeClickListener {
                // The current page is passed as text to match an item id, e.g. 2 becomes "2". The
                // picked id "2" is parsed back to 2, then stored and shown.
                showChoseOptionDialog(R.string.select_default_page, pageItemsList, activityViewModel.getDefaultPage().toString()) {
                    activityViewModel.updateHomeDefaultPageIndex(it.id.toInt())
                    notifyDefaultPage(it.id.toInt())
                }
            }
            // Layout code 1 is the button layout and 2 the side bar, the same codes
            // notifyCategoryLayoutState checks.
            clButtonCategory.setOnClickListener {
                activityViewModel.updateCategoryLayout(1)
                notifyCategoryLayoutState(1)
            }
            clSideBarCategory.setOnClickListener {
                activityViewModel.updateCategoryLayout(2)
                notifyCategoryLayoutState(2)
            }
            clEnableImage.setOnSafeClickListener {
                activityViewModel.updateProductImageEnable(true)
                notifyStateView(true)
            }
            clDisableImage.setOnSafeClickListener {
                activityViewModel.updateProductImageEnable(false)
                notifyStateView(false)
            }

            csoiConfirmEnable.setOnSwitchListener {
                activityViewModel.updateOrderConfirmEnable(it)
                notifyOrderConfirmStateView(it)
            }

            // Style codes run opposite to the boolean: style 1 paints the non-dialog row and style
            // 0 the dialog row.
            clNotDialog.setOnSafeClickListener {
                activityViewModel.updateOptionStyle(1)
                notifyOptionSetStateView(false)
            }
            clDialog.setOnSafeClickListener {
                activityViewModel.updateOptionStyle(0)
                notifyOptionSetStateView(true)
            }


            //房管平面设置
            csoiFloorPlan.setOnSwitchListener {
                // Stores the new switch state, then shows or hides the type row to match.
                activityViewModel.updateFloorPlanState(it)
                notifyFloorPlanStateView(it)
            }
            coiFloorPlanType.setOnSafeClickListener {
                // Same flow as the default page: the current plan, e.g. 1, is matched as "1"
                // against floorPlanItemsList.
                showChoseOptionDialog(
                    R.string.default_display_table_types,
                    floorPlanItemsList,
                    activityViewModel.getDefaultFloorPlan().toString()
                ) {
                    activityViewModel.updateDefaultFloorPlan(it.id.toInt())
                    notifyDefaultFloorPlan(it.id.toInt())
                }

            }

        }

    }

    /**
     * Maps an index to its label: 0 is the menu page, 2 the button grid, and any other value, 1 or
     * an unknown one like 5, falls back to the items page.
     */
    internal fun notifyDefaultPage(pageIndex: Int) {
        //通知首页显示
        val pageName = when (pageIndex) {
            0 -> {
                getString(R.string.menu_page)
            }
            2 -> {
                getString(R.string.button_grid)
            }
            else -> {
                getString(R.string.items_page)
            }
        }
        getViewBinding().tvPage.text = pageName
    }

    /**
     * Exactly one of the two image rows gets the chosen mark.
     */
    private fun notifyStateView(enable: Boolean) {
        if (enable) {
            getViewBinding().imEnableStatus.setImageDrawable(choseDrawable)
            getViewBinding().imDisableStatus.setImageDrawable(noChoseDrawable)
        } else {
            getViewBinding().imEnableStatus.setImageDrawable(noChoseDrawable)
            getViewBinding().imDisableStatus.setImageDrawable(choseDrawable)
        }
    }

    /**
     * 刷新分类显示模式状态
     */
    private fun notifyCategoryLayoutState(state: Int) {
        // Only codes 1 and 2 are handled; any other stored value leaves both images as they were.
        when (state) {
            1 -> {
                getViewBinding().imButtonStatus.setImageDrawable(choseDrawable)
                getViewBinding().imSideBarStatus.setImageDrawable(noChoseDrawable)
            }
            2 -> {
                getViewBinding().imButtonStatus.setImageDrawable(noChoseDrawable)
                getViewBinding().imSideBarStatus.setImageDrawable(choseDrawable)
            }
        }
    }

    /**
     * isDialog true marks the dialog row, false the non-dialog row.
     */
    private fun notifyOptionSetStateView(isDialog: Boolean) {
        if (isDialog) {
            getViewBinding().imDialogEnableState.setImageDrawable(choseDrawable)
            getViewBinding().imDialogDisEnableStatus.setImageDrawable(noChoseDrawable)
        } else {
            getViewBinding().imDialogEnableState.setImageDrawable(noChoseDrawable)
            getViewBinding().imDialogDisEnableStatus.setImageDrawable(choseDrawable)
        }
    }

    /**
     * 刷新下单二次确认开关状态
     */
    private fun notifyOrderConfirmStateView(enable: Boolean) {
        getViewBinding().csoiConfirmEnable.setIosSwitchStatus(enable, false)
    }


    /**
     * When disabled, the type row is gone, so the default plan can only be changed while the floor
     * plan is on.
     */
    private fun notifyFloorPlanStateView(enable: Boolean) {
        getViewBinding().csoiFloorPlan.setLineVisibility(enable)
        if (enable) {
            getViewBinding().coiFloorPlanType.visibility = View.VISIBLE
        } else {
            getViewBinding().coiFloorPlanType.visibility = View.GONE
        }
    }

    /**
     * 通知默认桌台(房管平面/全部桌台)显示
     */
    internal fun notifyDefaultFloorPlan(plan: Int) {
        // Plan 0 shows the floor plan label and any other value shows tabs.
        getViewBinding().coiFloorPlanType.setValue(if (plan==0) getString(R.string.floor_plan) else getString(R.string.tabs))
    }



    /**
     * A new dialog is built on each call; title is a string resource id. The callback receives the
     * clicked ItemEnum. showNow shows it at once on parentFragmentManager with no tag.
     */
    private fun showChoseOptionDialog(title: Int, data: MutableList<ItemEnum>, defaultID: String, f: (item: ItemEnum) -> Unit) {
        val dialog = IosItemListDialog()
        dialog.setTitle(getString(title))
        dialog.bindData(data)
        dialog.setDefaultSelectID(defaultID)
        dialog.setOnItemClickListener { f(it) }
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * Inflated without a parent and stored, so every getViewBinding call in this class uses this
     * same binding.
     */
    override fun createViewBinding(): FragmentPreferencesDisplayBinding {
        this.setViewBinding(FragmentPreferencesDisplayBinding.inflate(layoutInflater))
        return getViewBinding()
    }


}
