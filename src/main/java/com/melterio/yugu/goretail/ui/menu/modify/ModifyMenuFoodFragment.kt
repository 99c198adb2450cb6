/*
 * Edits a menu's pages and sections. A six-column grid of page categories sits above a container
 * that shows one of two child fragments at a time: one for sections, one for foods. Every change
 * goes through the activity-scoped MenuModifyViewModel, and its LiveData drives this fragment
 * back. A new content list selects its first page, a chosen page shows the section fragment, a
 * chosen section shows the food fragment, and the preview flag swaps the edit and add/delete
 * buttons. Popup lists and a name-and-color dialog create pages, sections and foods, while picked
 * product IDs come back through an activity result and a shared weak data holder.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import base.fragment.BaseVMVBFragment

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentModifyMenuFoodBinding
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.ListPopupDialog
import com.melterio.yugu.goretail.ui.dialog.MyXuiSimapleAdapter
import com.melterio.yugu.goretail.ui.home.food.menu.HomeMenuCategoriesAdapter
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity
import com.melterio.yugu.goretail.ui.menu.modify.section.MenuModifySectionFragment
import com.melterio.yugu.goretail.utils.ColorUtil
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder
import com.xuexiang.xui.utils.ColorUtils
import com.xuexiang.xui.utils.DensityUtils

/**
 * 修改菜单的食物
 */
class ModifyMenuFoodFragment: BaseVMVBFragment<FragmentModifyMenuFoodBinding>() {

    /**
     * Registered in initData; go2SelectFood launches product picking through it, so it must be set
     * before any add-item or add-section choice is handled.
     */
    private lateinit var productLauncher: ActivityResultLauncher<Intent>

    /**
     * Injected at activity scope, so the same view model instance is reached by anything else in
     * the host activity that injects it.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(MenuModifyViewModel::class.java)
    }

    /**
     * Built once and reused; initView adds it hidden, and later transactions only toggle its
     * visibility.
     */
    private val sectionFragment by lazy {
        MenuModifySectionFragment()
    }

    /**
     * Built once and reused like sectionFragment, sharing the same frSection container.
     */
    private val foodFragment by lazy {
        MenuModifyFoodFragment()
    }

    /**
     * A click on the page that is already selected does nothing. Otherwise the page is fetched
     * again from the view model by page_id, because the adapter's item may be stale. It is then
     * selected at index i with notify=true, and the view model is put back into preview state.
     */
    private val categoryAdapter by lazy {
        HomeMenuCategoriesAdapter().apply {
            setOnItemClickListener { _,_,i->
                val selectPage = getItem(i)
                if(getSelectID() == selectPage.page_id){
                    return@setOnItemClickListener
                }
                //找到最新的信息
                val newPageData = activityViewModel.getPageItemByID(selectPage.page_id) ?: return@setOnItemClickListener
                chosePage(newPageData,i,true)
                activityViewModel.posPreviewState(true,false)
            }
            // Dragging starts enabled; the previewStateLiveData observer later ties it to the
            // preview flag.
            draggableModule.isDragEnabled = true
        }
    }

    private val addItemDialog by lazy {
        createAddItemDialog()
    }

    private val addSectionDialog by lazy {
        createAddSectionDialog()
    }

    /**
     * Rows come from a string array; createAddItemDialog treats position 0 as picking products and
     * any other row as adding a space food.
     */
    private val addItemAdapter by lazy {
        MyXuiSimapleAdapter.create(mContext, mContext.resources.getStringArray(R.array.item_add_item))
    }

    /**
     * Rows come from a string array; createAddSectionDialog treats position 0 as a named section
     * and any other row as a hidden-title section filled from products.
     */
    private val addSectionAdapter by lazy {
        MyXuiSimapleAdapter.create(mContext, mContext.resources.getStringArray(R.array.item_add_section))
    }

    override fun initView() {
        super.initView()

        with(viewBinding){
            rvCategories.adapter = categoryAdapter
            // Six page categories per grid row.
            rvCategories.layoutManager = GridLayoutManager(mContext, 6)
        }


        // Both children go into the same frSection container and start hidden, so
        // showSectionFragment and showFoodFragment only swap visibility and each child keeps its
        // state. parentFragmentManager is used, so they sit beside this fragment rather than under
        // it.
        val beginTransaction = parentFragmentManager.beginTransaction()
        beginTransaction.add(R.id.frSection, foodFragment)
        beginTransaction.add(R.id.frSection, sectionFragment)
        beginTransaction.hide(foodFragment)
        beginTransaction.hide(sectionFragment)
        beginTransaction.commit()

    }

    override fun initData() {
        super.initData()

        // On RESULT_OK, the picked IDs are read from the weak data holder, defaulting to an empty
        // set, and a copy of them replaces the view model's food list.
        productLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == RESULT_OK){
                val set: MutableSet<String> = weakDataHolder.getData(RESULT_DATA, mutableSetOf())
                activityViewModel.replaceFoodList(set.toMutableSet())
            }
        }

        // The screen starts in preview mode, showing the Edit label and the Add item button.
        notifyPreviewStateView(true)

    }

    /**
     * 初始化ViewModel监听唯一监听
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()

        activityViewModel.run {
            // A new content list selects its first page, or clears the selection with position -1
            // when the list is empty. The adapter only receives the list after that.
            menuContentLiveData.observe(this@ModifyMenuFoodFragment){
                chosePage(it.firstOrNull())
                categoryAdapter.setNewInstance(it.toMutableList())
            }

            // data1 is the preview flag; it sets the button labels and allows page dragging only
            // while previewing.
            previewStateLiveData.observe(this@ModifyMenuFoodFragment){
                notifyPreviewStateView(it.data1)
                categoryAdapter.draggableModule.isDragEnabled = it.data1
            }

            // A chosen section refreshes the header and shows the food fragment.
            choseSectionLiveData.observe(this@ModifyMenuFoodFragment){
                notifyFoodHeaderView()
                showFoodFragment()
            }

            // A chosen page refreshes the header and shows the section fragment.
            choosePageLiveData.observe(this@ModifyMenuFoodFragment){
                notifyFoodHeaderView()
                showSectionFragment()
            }
        }
    }

    override fun initEven() {
        super.initEven()

        with(viewBinding){

            tvAddCategory.setOnClickListener{
                // A single generated operation ID serves as both mark_id and page_id of the new
                // page.
                val addData = MenuFoodContent().apply {
                    val noId = NoUtils.generateOperationId()
                    mark_id = noId
                    page_id = noId
                }
                // Type 0 opens a page dialog. On confirm, the page is appended and selected as the
                // last cell (with three pages, it gets selectPosition 3), then saved and chosen in
                // the view model.
                showModifyContentDialog(modify = false, type = 0, confirm =  { pageName, pageBgColor ->
                    addData.title = pageName
                    addData.bg_color = pageBgColor
                    categoryAdapter.addData(addData)
                    categoryAdapter.setSelectID(addData.page_id, true)
                    categoryAdapter.selectPosition = categoryAdapter.data.size - 1
                    activityViewModel.modifyPageItem(addData)
                    activityViewModel.notifyChosePage(addData.page_id)
                })
            }
            tvEdit.setOnClickListener{
                // Toggles between preview and edit mode.
                activityViewModel.posPreviewState(!activityViewModel.isPreview(),true)
            }
            // In preview, the button opens the add-item popup; in edit mode, it deletes the
            // selected foods after a confirmation.
            tvAddItem.setOnClickListener{ view->
                if(activityViewModel.isPreview()){
                    addItemDialog.show(view)
                }else{
                    showDeleteItems()
                }

            }

            // Acts only when data3 of the chosen item is 0. It edits the page's title and color,
            // then redraws the selected grid cell and the header.
            clPageName.setOnClickListener{
                val chooseItem = activityViewModel.getChooseItem()
                if(chooseItem.data3 == 0){
                    activityViewModel.getPageItemByID(chooseItem.data2)?.let {
                        showModifyContentDialog(
                            defaultName = StringUtils.getNotNullValueWithEmpty(it.title),
                            defaultColor = StringUtils.getNotNullValueWithEmpty(it.bg_color),
                            modify = true,
                            type = 0,
                            confirm =  { pageName, pageBgColor ->

                                activityViewModel.modifyPageItem(it.apply {
                                    title = pageName
                                    bg_color = pageBgColor
                                })
                                notifyPageDataView()
                            }
                        )
                    }
                }

            }

            // When data1 is 1, the chosen item is a section, edited through a type 1 dialog.
            // Otherwise the header shows a page, which is edited as in clPageName.
            clSectionName.setOnClickListener{
                val chooseItem = activityViewModel.getChooseItem()
                if(1 == chooseItem.data1){
                    activityViewModel.getSectionBySectionID(chooseItem.data2)?.let{
                        showModifyContentDialog(
                            defaultName = StringUtils.getNotNullValueWithEmpty(it.section_title),
                            defaultColor = StringUtils.getNotNullValueWithEmpty(it.bg_color),
                            modify = true,
                            type = 1,
                            confirm =  { sectionName, sectionBgColor ->
                                activityViewModel.modifySection(
                                    it.apply {
                                        section_title = sectionName
                                        bg_color = sectionBgColor
                                    }
                                )
                                notifyPageDataView()
                            }
                        )
                    }
                }else{
                    activityViewModel.getPageItemByID(chooseItem.data2)?.let {
                        showModifyContentDialog(
                            defaultName = StringUtils.getNotNullValueWithEmpty(it.title),
                            defaultColor = StringUtils.getNotNullValueWithEmpty(it.bg_color),
                            modify = true,
                            type = 0,
                            confirm =  { sectionName, sectionBgColor ->
                                activityViewModel.modifyPageItem(it.apply {
                                    title = sectionName
                                    bg_color = sectionBgColor
                                })
                                notifyPageDataView()
                            }
                        )
                    }
                }

            }

            // Returns from a section to the page currently selected in the grid.
            imBack.setOnClickListener{
                activityViewModel.notifyChosePage(categoryAdapter.getSelectID())
            }

            // If the page has no sections, a popup offers two ways to start. Otherwise a new
            // section gets a fresh ID and is saved once it is named in a type 1 dialog.
            tvAddSection.setOnClickListener{ view->
                if(activityViewModel.notHaveSection()){
                    addSectionDialog.show(view)
                }else{
                    val modifySection = MenuSection().apply {
                        val operationID = NoUtils.generateOperationId()
                        section_id = operationID
                    }
                    showModifyContentDialog(
                        modify = false,
                        type = 1,
                        confirm =  { sectionName, sectionColor ->
                            activityViewModel.modifySection(modifySection.apply {
                                section_title = sectionName
                                bg_color = sectionColor
                            })
                        }
                    )
                }

            }

        }

    }



    /**
     * 刷新页面数据
     */
    private fun notifyPageDataView(){
        // Redraws only the selected grid cell, then the header.
        categoryAdapter.notifyItemChanged(categoryAdapter.selectPosition)
        notifyFoodHeaderView()
    }

    /**
     * 选择页面id
     */
    private fun chosePage(pageItem:MenuFoodContent?,index:Int = 0,notify:Boolean = false){
        // Null clears both the adapter's selected ID and its position (-1); notify is passed on to
        // setSelectID.
        if(pageItem == null){
            categoryAdapter.setSelectID("",notify)
            categoryAdapter.selectPosition = -1
        }else{
            categoryAdapter.setSelectID(pageItem.page_id,notify)
            categoryAdapter.selectPosition = index
            notifyChosePageDetail(pageItem)
        }
    }

    private fun notifyChosePageDetail(pageItem: MenuFoodContent){
        // A page whose isUselessSection() is false is chosen directly as a page. Otherwise its
        // first section is chosen, after markChooseItemData(0, page_id, 1) records the page. A
        // page with no sections falls back to being chosen directly.
        if(!pageItem.isUselessSection()){
            activityViewModel.notifyChosePage(pageItem.page_id)
        }else{
            val sectionList = activityViewModel.getSectionByPage(pageItem.page_id)
            if(sectionList.isEmpty()){
                activityViewModel.notifyChosePage(pageItem.page_id)
            }else{
                sectionList.firstOrNull()?.also {
                    activityViewModel.markChooseItemData(0, pageItem.page_id, 1)
                    activityViewModel.notifyChoseSection(it.section_id)
                }
            }
        }
    }

    /**
     * 详情页面按钮状态
     */
    private fun notifyFoodHeaderView(){
        // data1 picks the header: 0 means a page, any other value a section whose ID is in data2.
        activityViewModel.getChooseItem().also { chooseItem ->
            if (0 == chooseItem.data1) {
                viewBinding.let {
                    //选中的是Page
                    var toastColor: Int = ContextCompat.getColor(mContext, R.color.white)
                    it.clSectionHeader.shapeDrawableBuilder.apply {
                        setSolidColor(toastColor)
                    }.intoBackground()
                    it.imBack.visibility = View.GONE
                    // When data3 is 0, the page header shows the page title. Otherwise the
                    // section-style header shows that page title in black.
                    if(0 == chooseItem.data3){
                        it.clPageHeader.visibility = View.VISIBLE
                        it.clSectionHeader.visibility = View.GONE
                        it.tvPageName.text = StringUtils.getNotNullValueWithEmpty(
                            activityViewModel.getPageItemByID(chooseItem.data2)?.title)

                    }else{
                        it.clSectionHeader.visibility = View.VISIBLE
                        it.clPageHeader.visibility = View.GONE
                        it.tvSectionName.text = StringUtils.getNotNullValueWithEmpty(
                            activityViewModel.getPageItemByID(chooseItem.data2)?.title)
                        it.tvSectionName.setTextColor(ContextCompat.getColor(mContext,R.color.black))
                    }


                }

            } else {
               viewBinding.let {
                   it.imBack.visibility = View.VISIBLE
                   val sectionContent = activityViewModel.getSectionBySectionID(chooseItem.data2)
                   // The section's bg_color is converted with white as the fallback colour
                   // resource.
                   var solidColor: Int = ColorUtil.getInstance()
                       .convert(sectionContent?.bg_color, R.color.white)
                   //选中的是Section
                   it.clSectionHeader.shapeDrawableBuilder.apply {
                       setSolidColor(solidColor)
                   }.intoBackground()
                   // White text on dark backgrounds and black on light ones keeps the section
                   // title readable.
                   val sectionTextColor = if (ColorUtils.isColorDark(solidColor)) {
                       ContextCompat.getColor(mContext, R.color.white)
                   } else {
                       ContextCompat.getColor(mContext, R.color.black)
                   }
                   it.tvSectionName.setTextColor(sectionTextColor)
                   it.tvSectionName.text =
                       StringUtils.getNotNullValueWithEmpty(sectionContent?.section_title)
                   it.clSectionHeader.visibility = View.VISIBLE
                   it.clPageHeader.visibility = View.GONE
               }
            }
        }
    }

    private fun showSectionFragment(){
        // Hide and show happen in one transaction, so both fragments are never visible together.
        val beginTransaction = parentFragmentManager.beginTransaction()
        beginTransaction.hide(foodFragment)
        beginTransaction.show(sectionFragment)
        beginTransaction.commit()
    }

    private fun showFoodFragment(){
        // Mirror of showSectionFragment: the section fragment is hidden and the food fragment
        // shown in one commit.
        val beginTransaction = parentFragmentManager.beginTransaction()
        beginTransaction.hide(sectionFragment)
        beginTransaction.show(foodFragment)
        beginTransaction.commit()
    }

    /**
     * 弹出编辑页面内容
     */
    private fun showModifyContentDialog(
        defaultName:String = "",defaultColor:String="",modify:Boolean,type:Int = 0,confirm:(String,String)->Unit){
        // A new dialog is built on each call; type 0 edits pages and any other value edits
        // sections. Confirm passes the entered name and color string on to the caller.
        val modifyPageDialog =
            ModifyPageOrSectionDialog(defaultName, defaultColor,modify, type)
        modifyPageDialog.setOnConfirmCallBack { pageName, pageBgColor ->
            confirm.invoke(pageName,pageBgColor)
        }
        // The grid's selected ID is passed to the matching delete call, and for pages the selected
        // cell is also removed. Afterwards the first remaining page, or none, is chosen with
        // notify.
        modifyPageDialog.setOnDeleteCallBack {
            val selectID = categoryAdapter.getSelectID()
            if(type == 0){
                activityViewModel.deletePage(selectID)
                categoryAdapter.removeAt(categoryAdapter.selectPosition)
            }else{
                activityViewModel.deleteSection(selectID)
            }
            val firstOrNull = categoryAdapter.data.firstOrNull()
            chosePage(firstOrNull,0,true)
        }
        // showNow adds the dialog synchronously rather than queueing the transaction.
        modifyPageDialog.showNow(parentFragmentManager,null)
    }

    private fun showDeleteItems(){
        val confirmDialog = ConfirmSecondaryDialog()
        // Shown immediately, then given its tip text, button labels and a confirm action that
        // deletes the selected foods.
        confirmDialog.showNow(parentFragmentManager,null)
        confirmDialog.setTips(getString(R.string.delete_select_items))
        confirmDialog.setConfirmText(R.string.delete)
        confirmDialog.setCancelText(R.string.cancel)
        confirmDialog.setOnConfirmCallBack{
            activityViewModel.postDeleteFood()
        }
    }

    /**
     * 添加Item的对话框
     */
    private fun createAddItemDialog(): ListPopupDialog {
        // The popup is created with 60dp and 150dp dimensions. Row 0 opens the product picker, any
        // other row adds a space food, and the popup closes after any choice.
        return ListPopupDialog(mContext, addItemAdapter).apply {
            create(
                DensityUtils.dp2px(60f),
                DensityUtils.dp2px(150f)
            ){_,_,position,_->
                if(position == 0){
                    go2SelectFood()
                }else{
                    activityViewModel.addSpaceFood()
                }
                dismiss()
            }
            setHasDivider(true)
            setAnimStyle(3)
            setPreferredDirection(1)
        }
    }

    /**
     * 增加Section的对话框
     */
    private fun createAddSectionDialog(): ListPopupDialog {

        return ListPopupDialog(mContext, addSectionAdapter).apply {
            create(
                DensityUtils.dp2px(60f),
                DensityUtils.dp2px(150f)
            ) {_,_,position,_ ->
                when (position) {
                    // A named section: on confirm, the current page gets category_style "1" and is
                    // saved before the new section is saved.
                    0 -> {
                        val modifySection = MenuSection().apply {
                            val operationID = NoUtils.generateOperationId()
                            section_id = operationID
                        }
                        showModifyContentDialog(type = 1, modify = false, confirm = { sectionName, sectionColor ->
                            activityViewModel.getPage()?.also {
                                it.category_style = "1"
                                activityViewModel.modifyPageItem(it)
                            }
                            activityViewModel.modifySection(modifySection.apply {
                                section_title = sectionName
                                bg_color = sectionColor
                            })
                        })
                    }
                    else -> {
                        // An untitled section with hidden_title "1" is saved right away (second
                        // argument false), and the product picker opens. The page then gets
                        // category_style "2" and is re-run through notifyChosePageDetail, which
                        // selects its first section.
                        val modifySection = MenuSection().apply {
                            val operationID = NoUtils.generateOperationId()
                            section_id = operationID
                            hidden_title = "1"
                        }
                        activityViewModel.modifySection(modifySection, false)
                        go2SelectFood()
                        activityViewModel.getPage()?.also {
                            it.category_style = "2"
                            activityViewModel.modifyPageItem(it)
                            notifyChosePageDetail(it)
                        }
                    }
                }
                dismiss()
            }
            setHasDivider(true)
            setAnimStyle(3)
            setPreferredDirection(1)
        }
    }


    private fun go2SelectFood(){
        // Current food IDs are stored under DATA in the weak holder for the picker. The intent
        // also carries DATA_1 as false and a title string under DATA.
        WeakDataHolder.getInstance().saveData(DATA,activityViewModel.getFoodIDList())
        val intent = Intent(mContext, ProductMultiChoseActivity::class.java)
        intent.putExtra(DATA_1, false)
        intent.putExtra(DATA, getString(R.string.add_by_product_category))
        productLauncher.launch(intent)
    }

    /**
     * 刷新预览状态
     */
    private fun notifyPreviewStateView(preview:Boolean){
        // Edit mode (preview false) shows Done and a red Delete button. Preview shows Edit and a
        // light Add item button.
        with(viewBinding){
            if(!preview){
                tvEdit.text = getString(R.string.done)

                tvAddItem.text = getString(R.string.delete)
                tvAddItem.setTextColor(ContextCompat.getColor(mContext,R.color.white))
                tvAddItem.shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(mContext,R.color.red))
                }.intoBackground()
            }else{
                tvEdit.text = getString(R.string.edit)

                tvAddItem.text = getString(R.string.add_item)
                tvAddItem.setTextColor(ContextCompat.getColor(mContext,R.color.blue_light))
                tvAddItem.shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(mContext,R.color.gray_white))
                }.intoBackground()
            }
        }
    }

    override fun createViewBinding(): FragmentModifyMenuFoodBinding {
        // The inflated binding is stored in viewBinding as well as returned.
        viewBinding = FragmentModifyMenuFoodBinding.inflate(layoutInflater)
        return viewBinding
    }

}
