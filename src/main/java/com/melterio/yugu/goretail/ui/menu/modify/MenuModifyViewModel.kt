/*
 * Holds one menu under edit in memory: tempMenu carries the menu-level settings, pageMap maps page
 * ids to pages, sectionMap maps section ids to sections, and sectionGroupByPage lists each page's
 * sections. The UI records its current selection with markChooseItemData, and getSection, getPage,
 * notHaveSection and the food edits all resolve against that selection, so it must be marked
 * before they run. Loading, saving, deleting, food replacement and sorting are launched on
 * CoroutineUtil.ioScope and report back through the LiveData fields with postValue.
 * updateToService packs the menu as JSON into a signed parameter map for the sync call.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.litepal.service.MenuDBService
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuModifyViewModel : BaseViewModel() {

    private val baseApiDBService by lazy { BaseApiDataService() }
    internal val productDBService by lazy { ProductDBService() }
    internal val menuDBService by lazy { MenuDBService() }

    /**
     * Unset until markChooseItemData runs, so getChooseItem throws
     * UninitializedPropertyAccessException before that; data1 is the selection type (0 means a
     * page), data2 the page or section id, data3 the header type.
     */
    private lateinit var chooseItemData: DataEntity3<Int, String, Int>
    /**
     * Must be assigned before any menu getter or setter below runs, or they throw because it is
     * lateinit.
     */
    internal lateinit var tempMenu: MenuFood

    val menuLiveData by lazy { MutableLiveData<MenuFood>() }
    val menuContentLiveData by lazy { MutableLiveData<List<MenuFoodContent>>() }
    val foodsLiveData by lazy { MutableLiveData<List<Tb_Foods>>() }
    val choseSectionLiveData by lazy { MutableLiveData<MenuSection>() }
    val previewStateLiveData by lazy { MutableLiveData<DataEntity2<Boolean, Boolean>>() }
    val deleteFoodLiveData by lazy { MutableLiveData<Boolean>() }
    val choosePageLiveData by lazy { MutableLiveData<List<MenuSection>>() }
    val spaceFoodLiveData by lazy { MutableLiveData<String>() }

    /**
     * Created by mutableMapOf, so iteration follows insertion order, which getPreviewData relies
     * on for page order.
     */
    internal val pageMap by lazy { mutableMapOf<String, MenuFoodContent>() }
    internal val sectionMap by lazy { mutableMapOf<String, MenuSection>() }
    /**
     * The lists here may be the same objects as a page's section field after modifySection, so
     * changing one list changes both.
     */
    internal val sectionGroupByPage by lazy { mutableMapOf<String, MutableList<MenuSection>>() }

    fun getChooseItem(): DataEntity3<Int, String, Int> {
        return chooseItemData
    }

    fun markChooseItemData(type: Int, id: String, headerType: Int) {
        this.chooseItemData = DataEntity3(type, id, headerType)
    }

    /**
     * 获取菜单数据
     */
    internal fun getMenu(menuID: String, menuName: String): MenuFood {
        // A stored menu is returned as is; otherwise a new one is built with all three channels
        // open ("1"), a whole-day window from 00:00 to 23:59 and status "1", and it is not written
        // to the database here.
        val localMenu = menuDBService.getMenuByID(menuID)
        return if (localMenu == null) {
            val menu = MenuFood()
            menu.restaurant_id = GlobalValueManager.getRestaurantID()
            menu.mark_id = NoUtils.generateOperationId()
            menu.menu_name = menuName
            menu.open_pos = "1"
            menu.open_app = "1"
            menu.open_kiosk = "1"
            menu.starttime = "00:00"
            menu.endtime = "23:59"
            menu.status = "1"
            menu
        } else {
            localMenu
        }
    }

    /**
     * 加载初始化数据
     */
    fun requestMenuDetail(menuID: String, menuName: String) {
        CoroutineUtil.ioScope.launch {
            // The launch already runs on ioScope; withContext makes sure loadMenuDetail runs on
            // the IO dispatcher.
            withContext(Dispatchers.IO) {
                loadMenuDetail(menuID, menuName)
            }
        }
    }

    /**
     * 请求菜品数据
     */
    fun requestMenuFoodDetail(foodIDList: MutableList<String>) {
        CoroutineUtil.ioScope.launch {
            val foods = withContext(Dispatchers.IO) {
                loadFoodsInOrder(foodIDList)
            }
            // postValue rather than setValue, because this coroutine is off the main thread.
            foodsLiveData.postValue(foods)
        }
    }

    fun startSave() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                saveMenuToService()
            }
        }
    }

    /**
     * 删除菜单
     */
    fun deleteMenu() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                deleteMenuAndSync()
            }
        }
    }

    /**
     * Sends a timestamp, a signature built from the application context, the restaurant id,
     * sync_type "food_menu" and the whole menu serialized with customizeGson as sync_content.
     */
    internal suspend fun updateToService(menu: MenuFood): SuspendResumeData<String> {
        val paramMap = mutableMapOf<String, String>()
        paramMap["timestamp"] = SignUtils.getTamp()
        paramMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)
        paramMap["restaurant_id"] = GlobalValueManager.getRestaurantID()
        paramMap["sync_type"] = "food_menu"
        paramMap["sync_content"] = MyLitepalGson.customizeGson().toJson(menu)
        return baseApiDBService.updateDataToService(paramMap)
    }

    /**
     * A null or unknown id posts nothing, so observers keep the previously chosen section.
     */
    fun notifyChoseSection(sectionID: String?) {
        getSectionBySectionID(sectionID)?.let {
            choseSectionLiveData.postValue(it)
        }
    }

    fun getChoseSectionID(): String {
        // Returns an empty string while no section has been chosen.
        return StringUtils.getNotNullValueWithEmpty(choseSectionLiveData.value?.section_id)
    }

    fun isPreview(): Boolean {
        // Treated as preview until a state is posted; because postValue is delivered later, a call
        // right after posPreviewState can still see the old value.
        return previewStateLiveData.value?.data1 ?: true
    }

    fun posPreviewState(preview: Boolean, notify: Boolean) {
        previewStateLiveData.postValue(DataEntity2(preview, notify))
    }

    fun postDeleteFood() {
        deleteFoodLiveData.postValue(true)
    }

    /**
     * Edits the selected section's list in place; adding keeps duplicates, removing drops every
     * occurrence of each id, and nothing happens when no section resolves.
     */
    fun notifyFoodIDBySectionID(idList: List<String>, add: Boolean) {
        getSection()?.let {
            if (add) {
                it.food_list.addAll(idList)
            } else {
                it.food_list.removeAll(idList)
            }
        }
    }

    fun notifyChosePage(pageID: String) {
        // Type 0 marks the id as a page; a page with no sections posts an empty list.
        markChooseItemData(0, pageID, 0)
        val list = sectionGroupByPage.get(pageID) ?: mutableListOf()
        choosePageLiveData.postValue(list)
    }

    fun getMenuName(): String {
        return StringUtils.getNotNullValueWithEmpty(tempMenu.menu_name)
    }

    fun getPosEnableState(): Boolean {
        return tempMenu.isEnablePos()
    }

    fun getAppEnableState(): Boolean {
        return tempMenu.isEnableApp()
    }

    fun getKioskEnableState(): Boolean {
        return tempMenu.isEnableKiosk()
    }

    fun getPageItemByID(pageID: String): MenuFoodContent? {
        return pageMap.get(pageID)
    }

    fun getSectionBySectionID(sectionID: String?): MenuSection? {
        return sectionID?.let { sectionMap.get(it) }
    }

    fun getStartTime(): String {
        return tempMenu.starttime
    }

    fun getEndTime(): String {
        return tempMenu.endtime
    }

    /**
     * Food ids starting with "NI" become empty strings in place, so each slot keeps its position.
     * The blanking writes into copies of the sections, so the sections in sectionMap keep their ids.
     */
    fun getPreviewData(): MutableList<MenuFoodContent> {
        val pageItems = mutableListOf<MenuFoodContent>()
        // For example, a section with food_list ["A", "NI5", "B"] comes out as ["A", "", "B"];
        // pageItem.section is replaced with the copied list, so the page in pageMap keeps its own
        // list.
        pageMap.forEach { item ->
            val pageItem = item.value.copy()
            (sectionGroupByPage.get(item.value.page_id) ?: mutableListOf()).map { it.copy(food_list = it.food_list.toMutableList()) }.toMutableList().apply {
                forEach { section ->
                    section.food_list.forEachIndexed { index, foodId ->
                        if (foodId.startsWith("NI")) {
                            section.food_list[index] = ""
                        }
                    }
                }
            }.run {
                pageItem.section = this
                pageItems.add(pageItem)
            }
        }

        return pageItems
    }

    fun setMenuName(name: String) {
        tempMenu.menu_name = name
    }

    fun setPosEnableState() {
        // Toggles: an enabled channel is written as "0", a disabled one as "1"; the app and kiosk
        // setters below follow the same rule.
        tempMenu.open_pos = if (tempMenu.isEnablePos()) "0" else "1"
    }

    fun setAppEnableState() {
        tempMenu.open_app = if (tempMenu.isEnableApp()) "0" else "1"
    }

    fun setKioskEnableState() {
        tempMenu.open_kiosk = if (tempMenu.isEnableKiosk()) "0" else "1"
    }

    fun setStartTime(newTime: String) {
        tempMenu.starttime = newTime
    }

    fun setEndTime(endTime: String) {
        tempMenu.endtime = endTime
    }

    //page
    fun notHaveSection(): Boolean {
        // The chosen id is looked up as a page id whatever the selection type is.
        return getSectionByPage(getChooseItem().data2).isEmpty()
    }

    fun getSectionByPage(pageID: String): List<MenuSection> {
        return sectionGroupByPage.get(pageID).orEmpty()
    }

    /**
     * The new object replaces the sectionMap entry, but an existing entry in the page list only
     * receives the title and background colour, so that list keeps the old object.
     */
    fun modifySection(section: MenuSection, choosePage: Boolean = true) {
        sectionMap.put(section.section_id, section)

        // The page is taken from the current selection, so a page must be selected before a
        // section is added or edited.
        val pageID = getChooseItem().data2

        val list = sectionGroupByPage.get(pageID) ?: mutableListOf()

        val oldSection = list.firstOrNull {
            it.section_id == section.section_id
        }
        //section更新之后完成更新groupByPage
        if (oldSection != null) {
            oldSection.section_title = section.section_title
            oldSection.bg_color = section.bg_color
        } else {
            //新增section
            list.add(section)
        }

        sectionGroupByPage.put(pageID, list)
        //更新pageMap
        pageMap.get(pageID)?.section = list

        //判断是否选中page
        if (choosePage) {
            // Re-posting the page's sections lets observers redraw; pass false to update silently.
            notifyChosePage(pageID)
        }

    }

    fun modifyPageItem(pageItem: MenuFoodContent) {
        pageMap.put(pageItem.page_id, pageItem)
    }

    internal fun getSection(): MenuSection? {
        val chooseItem = getChooseItem()
        // For a selected page the first section of that page is used, looked up through sectionMap
        // by id; otherwise data2 is taken as a section id.
        return if (chooseItem.data1 == 0) {
            getPageItemByID(chooseItem.data2)?.section?.firstOrNull()?.section_id?.let {
                sectionMap.get(it)
            }
        } else {
            sectionMap.get(chooseItem.data2)
        }
    }

    fun getPage(): MenuFoodContent? {
        val chooseItem = getChooseItem()
        return if (chooseItem.data1 == 0) {
            getPageItemByID(chooseItem.data2)
        } else {
            null
        }
    }

    //菜品
    fun getFoodIDList(): Set<String> {
        // Converting to a set drops duplicate ids while keeping first-seen order; an unresolved
        // section gives an empty set.
        return getSection()?.food_list?.toSet().orEmpty()
    }

    fun replaceFoodList(foodIDList: MutableSet<String>) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                replaceFoodListInSection(foodIDList)
            }
        }
    }

    fun addSpaceFood() {
        getSection()?.run {
            // A generated number is appended as a placeholder slot and posted so the UI can show
            // it; nothing happens when no section resolves.
            val value = NoUtils.generatNewFoodNumber()
            food_list.add(value)
            spaceFoodLiveData.postValue(value)
        }
    }

    fun sortFood(sortResult: List<Tb_Foods>) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                applySortedFoods(sortResult)
            }
        }

    }

    fun deletePage(pageID: String) {
        pageMap.remove(pageID)
        sectionGroupByPage.remove(pageID)
    }

    fun deleteSection(pageID: String) {
        // The section removed is the one resolved from the current selection, while pageID only
        // names the list it is removed from.
        getSection()?.run {
            sectionMap.remove(section_id)
            sectionGroupByPage.get(pageID)?.let {
                for (item in it) {
                    if (item.section_id == section_id) {
                        it.remove(item)
                        // Stopping after the first match also keeps the loop from reading the list
                        // after it changed, which would throw ConcurrentModificationException.
                        break
                    }
                }
            }
        }
    }

}
