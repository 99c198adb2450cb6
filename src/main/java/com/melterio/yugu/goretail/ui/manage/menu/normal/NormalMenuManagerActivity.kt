/*
 * Edits a menu made of a category strip and a grid of food slots for the selected category, and
 * saves the result. The category strip is laid out either as a 7-column top grid or as a side
 * list. The food grid has 5 or 4 columns. In each case one adapter instance backs both
 * RecyclerViews, and only the visible container changes. Loading goes from the menu list, to its
 * first entry, to that entry's foods. Edits change the adapters and are also reported to the view
 * model, and each edit sets the dirty flag. Saving sends the category adapter's data, and the save
 * result closes the screen.
 */
package com.melterio.yugu.goretail.ui.manage.menu.normal

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityNormalMenuManagerBinding
import com.melterio.yugu.goretail.databinding.FooterModifyActionPairBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.NormalMenu
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditPageSetUpDialog
import com.melterio.yugu.goretail.ui.dialog.ListPopupDialog
import com.melterio.yugu.goretail.ui.dialog.MyXuiSimapleAdapter
import com.melterio.yugu.goretail.ui.dialog.chosecolor.ColorChoseDialog
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder
import com.xuexiang.xui.adapter.simple.AdapterItem
import com.xuexiang.xui.utils.DensityUtils

class NormalMenuManagerActivity : BaseAbstractMVActivity<NormalMenuManagerViewModel, ActivityNormalMenuManagerBinding>() {
    companion object {
        /**
         * The remove-row footer button is shown only while the food list holds more than this many
         * slots: 25 slots shows it, 20 hides it.
         */
        const val MIN_COUNT = 20

        /**
         * These codes tell the launched screens apart when their results come back in
         * onActivityResult.
         */
        const val REQUEST_CODE_CHOSE_PRODUCT = 161
        const val REQUEST_CODE_MODIFY_PRODUCT = 162
    }

    /**
     * Dirty flag set by markModify after any edit. While it is true, the back action asks before
     * discarding.
     */
    private var beModify: Boolean = false

    /**
     * Inflated once and shared. menuFoodAdapter attaches it as its footer, initView sets its texts
     * and initEven wires its two buttons.
     */
    private val footerView: FooterModifyActionPairBinding by lazy {
        FooterModifyActionPairBinding.inflate(layoutInflater, null, false)
    }
    /**
     * The order of these entries is the contract with createMenuTypeActionDialog: positions 0 to 4
     * mean move earlier, move later, rename, change colour and delete. Layout mode 1 only changes
     * the first two labels to left/right.
     */
    private val actionAdapter: MyXuiSimapleAdapter by lazy {
        MyXuiSimapleAdapter(this, ArrayList<AdapterItem>().apply {
            if (GlobalValueManager.getCategoryLayout() == 1) {
                add(AdapterItem(getString(R.string.move_left), R.drawable.move_left))
                add(AdapterItem(getString(R.string.move_right), R.drawable.move_right))
            } else {
                add(AdapterItem(getString(R.string.str_move_top), R.drawable.shangyi))
                add(AdapterItem(getString(R.string.str_move_down), R.drawable.xiayi))
            }
            add(AdapterItem(getString(R.string.rename), R.drawable.edit_v1))
            add(AdapterItem(getString(R.string.change_color), R.drawable.change_color))
            add(AdapterItem(getString(R.string.delete), R.drawable.delete_v1))
        })
    }

    private val menuTypeModifyDialog: ListPopupDialog by lazy {
        createMenuTypeActionDialog()
    }

    /**
     * -1 means no pending target. replaceFoodPosition is stored before the product chooser opens
     * and is read when its result returns. replaceTypePosition is stored when the action popup
     * opens and is cleared on dismiss.
     */
    private var replaceFoodPosition: Int = -1
    private var replaceTypePosition: Int = -1

    private val menuTypeAdapter: NormalMenuManagerAdapter by lazy {
        NormalMenuManagerAdapter().apply {
            setOnItemClickListener { _, view, position ->
                val item = getItem(position)
                // A tap on the already-selected category opens the action popup. A tap on another
                // data entry selects it and loads its foods. A tap on a non-data entry creates a
                // new category.
                if (getSelectID() == item.menu_id) {
                    //For modify Pop
                    replaceTypePosition = position
                    menuTypeModifyDialog.show(view)
                } else {
                    if (item.isData()) {
                        setSelectID(item.menu_id, true)
                        dataViewModel.getFoodDataByIDs(item.menu_id)
                    } else {
                        // The same generated number fills two constructor arguments. The last
                        // argument is the current entry count as text.
                        val id = NoUtils.generateNumber()
                        val menuData = NormalMenu("", id, id, data.size.toString())
                        // Inserts just before the current last entry: with 4 entries the new
                        // category lands at index 3, ahead of the former last item.
                        addData(data.size - 1, menuData)
                        dataViewModel.addNormalMenuData(menuData)
                        markModify()
                    }
                }
            }

            // Only the selected category reacts to a long press. Returning false leaves the event
            // unconsumed.
            setOnItemLongClickListener { _, view, position ->
                val item = getItem(position)
                if (getSelectID() == item.menu_id) {
                    //For modify Pop
                    replaceTypePosition = position
                    menuTypeModifyDialog.show(view)
                    true
                } else {
                    false
                }
            }
        }
    }

    private val menuFoodAdapter: NormalMenuFoodManagerAdapter by lazy {
        NormalMenuFoodManagerAdapter().apply {
            this.addFooterView(footerView.root)
            // The clear icon writes "0" into the slot's food id, which the item click below treats
            // as an empty slot.
            addChildClickViewIds(R.id.ivClearImg)

            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivClearImg) {
                    dataViewModel.setGoodByPosition(position, menuTypeAdapter.getSelectID(), "0")
                    markModify()
                }
            }

            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // A slot holding a real id, meaning neither "0" nor null/empty, opens that product
                // for editing. Otherwise the slot index is remembered and the multi-choose screen
                // is opened to fill it.
                if ("0" != item.getFood_id() && !StringUtils.isNullOrEmpty(item.getFood_id())) {
                    go2ModifyProductActivity(item.getFood_id())
                } else {
                    replaceFoodPosition = position
                    go2MultiChoseProductActivity()
                }
            }
        }
    }

    override fun getActivityDataViewModelClass(): Class<NormalMenuManagerViewModel> = NormalMenuManagerViewModel::class.java

    override fun initData() {
        super.initData()
        notifyCategoryLayout(GlobalValueManager.getCategoryLayout())
    }

    override fun initView() {
        super.initView()

        // All four lists are always bound. notifyCategoryLayout only decides which pair of
        // containers is visible.
        viewBinding.rvMenuHeader.apply {
            layoutManager = GridLayoutManager(this@NormalMenuManagerActivity, 7)
            adapter = menuTypeAdapter
        }
        viewBinding.rvFood.apply {
            layoutManager = GridLayoutManager(this@NormalMenuManagerActivity, 5)
            adapter = menuFoodAdapter
        }
        viewBinding.rvFoodCategorySide.apply {
            layoutManager = LinearLayoutManager(this@NormalMenuManagerActivity)
            adapter = menuTypeAdapter
        }
        viewBinding.rvFoodSide.apply {
            layoutManager = GridLayoutManager(this@NormalMenuManagerActivity, 4)
            adapter = menuFoodAdapter
        }
        footerView.tvDelete.text = getString(R.string.remove_a_row)
        footerView.tvSelectOption.text = getString(R.string.add_a_row)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Any emitted value ends the save: it hides the loader, posts the menu refresh event and
        // closes the screen.
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SELF_MENU)
            finish()
        }

        // The first category becomes the selection and its foods are requested, so the food grid
        // always follows the newly loaded category list.
        dataViewModel.normalMenuListLiveData.observe(this) {
            menuTypeAdapter.setSelectID(it.first().menu_id,false)
            menuTypeAdapter.setNewInstance(it.toMutableList())
            dataViewModel.getFoodDataByIDs(it.first().menu_id)
        }

        dataViewModel.normalMenuFoodLiveData.observe(this) {
            footerView.tvDelete.visibility = if (it.size > MIN_COUNT) View.VISIBLE else View.GONE
            menuFoodAdapter.setNewInstance(it.toMutableList())
        }

        // The pair carries the slot index as text and the new food. Once applied, the pending food
        // position is cleared.
        dataViewModel.replaceFoodLiveData.observe(this) {
            menuFoodAdapter.setData(it.first.toInt(), it.second)
            replaceFoodPosition = -1
        }

        dataViewModel.replaceMenuTypeLiveData.observe(this) {
            menuTypeAdapter.setData(it.first.toInt(), it.second)
            replaceTypePosition = -1
        }

        dataViewModel.notifyRowLiveData.observe(this){
            // One row equals five slots, matching the 5-column grid. True appends five empty
            // foods. False removes the last five, from the highest index down so the lower indices
            // stay valid. With 25 slots, indices 24 to 20 go, 20 remain and the remove button
            // hides.
            if (it) {
                menuFoodAdapter.addData(ArrayList<Tb_Foods>().apply {
                    add(Tb_Foods())
                    add(Tb_Foods())
                    add(Tb_Foods())
                    add(Tb_Foods())
                    add(Tb_Foods())
                })
            } else {
                val size = menuFoodAdapter.data.size
                menuFoodAdapter.removeAt(size - 1)
                menuFoodAdapter.removeAt(size - 2)
                menuFoodAdapter.removeAt(size - 3)
                menuFoodAdapter.removeAt(size - 4)
                menuFoodAdapter.removeAt(size - 5)
            }
            footerView.tvDelete.visibility = if (menuFoodAdapter.data.size > MIN_COUNT) View.VISIBLE else View.GONE

        }
    }

    /**
     * Back consults the dirty flag. The action button saves the category list exactly as currently
     * ordered in the adapter.
     */
    override fun initEven() {
        viewBinding.ctbHeader.apply {
            setOnBackListener {
                if (beModify) {
                    showBackPressedDialog()
                } else {
                    onBackPressed()
                }
            }
            setOnActionListener {
                showLoadingDialog()
                dataViewModel.saveData(menuTypeAdapter.data)
            }
        }
        footerView.apply {
            tvSelectOption.setOnClickListener {
                // Adding or removing a row goes through the view model for the selected category.
                // The grid changes only when notifyRowLiveData answers.
                dataViewModel.handleRow(true, menuTypeAdapter.getSelectID())
                markModify()
            }
            tvDelete.setOnClickListener {
                dataViewModel.handleRow(false, menuTypeAdapter.getSelectID())
                markModify()
            }
        }
    }

    /**
     * Mode 1 shows the top button strip and mode 2 the sidebar. Any other value leaves visibility
     * as inflated. Every mode then loads the menu data.
     */
    private fun notifyCategoryLayout(mode: Int) {
        when (mode) {
            1 -> {
                viewBinding.clButton.visibility = View.VISIBLE
                viewBinding.clSidebar.visibility = View.GONE
            }
            2 -> {
                viewBinding.clButton.visibility = View.GONE
                viewBinding.clSidebar.visibility = View.VISIBLE
            }
        }

        dataViewModel.getNormalMenuData()
    }

    private fun go2MultiChoseProductActivity() {
        // Gathers the ids already placed in this category's slots. They go to the chooser through
        // WeakDataHolder under "data" rather than through the intent.
        val selectData = menuFoodAdapter.data.filter {
            !("0" == it.getFood_id() || StringUtils.isNullOrEmpty(it.getFood_id()))
        }
        val idSet = List2MapUtils.convertAttribute(selectData) {
            it.getFood_id()
        }.toSet()
        WeakDataHolder.getInstance().saveData("data", idSet)
        val intent = Intent(this@NormalMenuManagerActivity, ProductMultiChoseActivity::class.java).apply {
            putExtra("data", getString(R.string.product_list))
            putExtra("data1", true)
            putExtra("data2", false)
        }
        startActivityForResult(intent, REQUEST_CODE_CHOSE_PRODUCT)
    }

    private fun go2ModifyProductActivity(foodID: String) {
        val intent = Intent(this@NormalMenuManagerActivity, ModifyProductActivity::class.java).apply {
            putExtra("data", 5)
            putExtra("data1", foodID)
        }
        startActivityForResult(intent, REQUEST_CODE_MODIFY_PRODUCT)
    }

    /**
     * showNow adds the dialog at once, so the setters after it act on a shown dialog. Confirming
     * calls onBackPressed without saving.
     */
    private fun showBackPressedDialog() {
        ConfirmSecondaryDialog().let {
            it.showNow(supportFragmentManager, null)
            it.setTips(R.string.discard_all_changes)
            it.setCancelText(R.string.back)
            it.setConfirmText(R.string.Discard)
            it.setOnConfirmCallBack {
                onBackPressed()
            }
        }
    }


    /**
     * The popup is 80dp by 150dp. The move actions only swap entries inside the adapter, and the
     * new order is persisted when saveData receives the adapter data.
     */
    private fun createMenuTypeActionDialog() = ListPopupDialog(this@NormalMenuManagerActivity, actionAdapter).apply {
        create(DensityUtils.dp2px(80f), DensityUtils.dp2px(150f)) { _, _, position, _ ->
            when (position) {
                0 -> {
                    // The first entry cannot move earlier, so index 0 just dismisses.
                    if (replaceTypePosition != 0) {
                        val replaceItem = menuTypeAdapter.getItem(replaceTypePosition - 1)
                        val currentItem = menuTypeAdapter.getItem(replaceTypePosition)
                        menuTypeAdapter.setData(replaceTypePosition - 1, currentItem)
                        menuTypeAdapter.setData(replaceTypePosition, replaceItem)
                        markModify()
                    }
                    dismiss()
                }
                1 -> {
                    // data.size - 2 is the last entry before the trailing one. With 4 entries,
                    // index 2 cannot move later.
                    if (replaceTypePosition != menuTypeAdapter.data.size - 2) {
                        val replaceItem = menuTypeAdapter.getItem(replaceTypePosition + 1)
                        val currentItem = menuTypeAdapter.getItem(replaceTypePosition)
                        menuTypeAdapter.setData(replaceTypePosition, replaceItem)
                        menuTypeAdapter.setData(replaceTypePosition + 1, currentItem)
                        markModify()
                    }
                    dismiss()
                }
                2 -> {
                    showModifyMenuTypeNameDialog()
                }
                3 -> {
                    showChangeColor {
                        // The colour is written into the adapter item in place and reported to the
                        // view model with both the position and the menu id.
                        val item = menuTypeAdapter.getItem(replaceTypePosition)
                        item.bg_color = it
                        dataViewModel.modifyMenuBgColor(replaceTypePosition, item.menu_id, it)
                        markModify()
                    }
                }
                4 -> {
                    showDeleteTipsDialog()
                }
                else -> {
                    replaceTypePosition = -1
                }
            }
        }
        // Clearing here keeps a stale position from reaching a later popup action.
        setOnDismissListener {
            replaceTypePosition = -1
        }
        setHasDivider(true)
        setAnimStyle(3)
        setPreferredDirection(1)
    }

    private fun showChangeColor(f: (String) -> Unit) {
        ColorChoseDialog().apply {
            showNow(this@NormalMenuManagerActivity.supportFragmentManager, null)
            setOnConfirmCallBack {
                f(it)
            }
        }
    }

    private fun showModifyMenuTypeNameDialog() {
        EditPageSetUpDialog().let {
            it.setTitle(LanguageUtil.getString(R.string.rename))
            it.showNow(supportFragmentManager, null)
            it.setOnConfirmCallBack {
                // The selected id is used because the popup opens only on the selected category.
                dataViewModel.modifyMenuName(replaceTypePosition, menuTypeAdapter.getSelectID(), it)
                markModify()
                return@setOnConfirmCallBack true
            }
        }
    }

    private fun showDeleteTipsDialog() {
        // The item is read before the dialog opens so its name can appear in the prompt.
        val item = menuTypeAdapter.getItem(replaceTypePosition)
        ConfirmSecondaryDialog().let {
            it.showNow(supportFragmentManager, null)
            it.setConfirmText(R.string.confirm)
            it.setCancelText(R.string.cancel)
            it.setTips(getString(R.string.delete_x, item.menu_name))
            it.setOnConfirmCallBack {
                val data = menuTypeAdapter.data
                // Two entries means this is the last real category plus the trailing entry. The
                // view model is told to drop the whole table, and the adapter row is left in
                // place.
                val isDeleteWholeTable = data.size == 2
                dataViewModel.deleteMenu(item.menu_id, isDeleteWholeTable)
                if (!isDeleteWholeTable) {
                    menuTypeAdapter.removeAt(replaceTypePosition)
                }
                // After deletion the first entry is selected and its foods are reloaded, so the
                // grid never shows the removed category.
                menuTypeAdapter.setSelectID(data.first().menu_id, true)
                dataViewModel.getFoodDataByIDs(data.first().menu_id)
                markModify()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful chooser results are handled. A non-empty resultData is written into the
        // slot remembered in replaceFoodPosition for the selected category.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CHOSE_PRODUCT -> {
                    data?.getStringExtra("resultData")?.let {
                        if (!StringUtils.isNullOrEmpty(it)) {
                            dataViewModel.setGoodByPosition(replaceFoodPosition, menuTypeAdapter.getSelectID(), it)
                            markModify()
                        }
                    }

                }
            }
        }
    }

    override fun createViewBinding(): ActivityNormalMenuManagerBinding {
        // Stores the binding in the inherited field before returning it, so viewBinding is usable
        // by initView and later hooks.
        viewBinding = ActivityNormalMenuManagerBinding.inflate(layoutInflater)
        return viewBinding
    }

    private fun markModify() {
        // Every edit path calls this, so the back action knows to confirm before discarding.
        beModify = true
    }
}
