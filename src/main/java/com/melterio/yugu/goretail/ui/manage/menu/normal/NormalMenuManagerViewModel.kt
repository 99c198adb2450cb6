/*
 * Backs the screen that edits normal menus: menu types are loaded from the local database into an
 * in-memory cache, edited there, then sent to the server and written back locally. Each menu's
 * foods are kept as a positional list of food ids keyed by menu_id, with an empty string marking
 * an empty slot, so list indices match the position arguments used by the slot methods. Edit
 * methods change the caches directly and report changes through LiveData, while database and
 * network work runs in coroutines. getNormalMenuData has to run first to fill the caches, and
 * saveData reads them together with the deletions collected by deleteMenu.
 */
package com.melterio.yugu.goretail.ui.manage.menu.normal

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.NormalMenu
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.service.MenuDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NormalMenuManagerViewModel : BaseViewModel() {
    private val menuDBService: MenuDBService by lazy {
        MenuDBService()
    }
    private val productDBService: ProductDBService by lazy {
        ProductDBService()
    }
    private val normalMenuApiDataService: NormalMenuApiDataService by lazy {
        NormalMenuApiDataService()
    }
    /**
     * Receives the loaded menus plus one trailing non-data entry (menuType = 1), which is never
     * put into the cache.
     */
    val normalMenuListLiveData = MutableLiveData<List<NormalMenu>>()
    val normalMenuFoodLiveData = MutableLiveData<List<Tb_Foods>>()

    /**
     * Pairs a slot position with the food now shown there; a blank Tb_Foods means the slot is
     * empty.
     */
    val replaceFoodLiveData = MutableLiveData<Pair<Int, Tb_Foods>>()
    val replaceMenuTypeLiveData = MutableLiveData<Pair<Int, NormalMenu>>()

    /**
     * Carries true after five slots were appended and false after five were removed.
     */
    val notifyRowLiveData = MutableLiveData<Boolean>()

    /**
     * 临时记录要修改的菜单类型数据及菜单商品数据
     */
    private val cacheNormalMenuData = ArrayList<NormalMenu>()

    //将要删除的数据
    private var deleteNormalData = ArrayList<NormalMenu>()

    //key为菜单类型id ，value为菜单类型id所对应的菜单商品id值
    private val cacheNormalMenuFoodMapData = LinkedHashMap<String, List<String>>()

    /**
     * 拿到自己所要的类型及商品后，去请求接口，以此来更新服务器数据
     */
    fun saveData(menuTypeList: List<NormalMenu>) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Only entries reporting isData() are submitted, which drops the trailing non-data
                // entry added by getNormalMenuData.
                val normalMenuList = menuTypeList.filter { it.isData() }
                val list = handleResultData(normalMenuList)
                //更新操作
                val d=
                    normalMenuApiDataService.updateNormalMenu(
                    ArrayList<NormalMenu>().apply {
                        addAll(deleteNormalData)
                        addAll(list)
                    }
                )
                if(d.success()){
                    // Indexes the submitted menus by mark_id so that the server's reply can be
                    // matched back to them.
                    val itemMap= List2MapUtils.convert2Map(list) {
                        it.mark_id
                    }
                    d.data?.data?.forEach {
                        val mark_id=it.mark_id
                        if (StringUtils.isNullOrEmpty(mark_id)) {
                            return@forEach
                        }
                        val normalMenu=itemMap[mark_id]?:return@forEach
                        // The id the server returns replaces menu_id before the local write, so
                        // the stored rows carry it; reply items with an empty or unknown mark_id
                        // are skipped.
                        normalMenu.menu_id=it.sync_id
                    }
                    //更新完成后，将更新的数据存入本地数据库
                    if(menuDBService.notifyNormalMenuByRestaurantID(list)){
                        postResult(1)
                    }else{
                        posDBErrorMsg()
                    }
                }else{
                    posApiErrorMsg(d.errorMsg)
                }
            }
        }
    }

    /**
     * 将缓存的菜单数据按列表顺序整理为要提交的数据
     */
    private fun handleResultData(menuTypeList: List<NormalMenu>): List<NormalMenu> {
        // Starts with one blank NormalMenu per submitted entry so that cached menus can be written
        // into their list positions.
        val dataList= MutableList(menuTypeList.size){
            NormalMenu()
        }

        for (item in cacheNormalMenuData) {
            item.clearSavedState()
            item.restaurant_id=GlobalValueManager.getRestaurantID()
            // Food ids are joined back into content, for example ["12","","15"] becomes "12,,15";
            // a menu with no map entry gets "".
            item.content = cacheNormalMenuFoodMapData[item.menu_id]?.joinToString(",") ?: ""
            val index = menuTypeList.indexOf(item)
            // A cached menu found at index 2 gets sort_num "2" and fills slot 2; with 3 submitted
            // entries, a menu not among them gets sort_num "4" and is appended after them.
            if (index > -1) {
                item.sort_num = index.toString()
                dataList[index]=item
            } else {
                item.sort_num = (menuTypeList.size+1).toString()
                dataList.add(item)
            }
        }
        return dataList
    }


    fun getNormalMenuData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val list = menuDBService.getNormalMenuData().toMutableList()

                // When nothing is stored, one default menu with a freshly generated id is created
                // so the screen always has a menu to edit.
                if (list.isEmpty()) {
                    val menuId = NoUtils.generateNumber()
                    val restaurant_id = GlobalValueManager.getRestaurantID()
                    list.add(
                        NormalMenu(
                            restaurant_id,
                            menuId,
                            menuId,
                            "1"
                        )
                    )
                }
                cacheNormalMenuData.addAll(list)
                list.forEach {
                    //不会为0必初始化商品数据
                    val foodList = it.content.split(",")
                    cacheNormalMenuFoodMapData[it.menu_id] = foodList
                }
                //列表末尾追加一个非数据项
                list.add(NormalMenu(menuType = 1))
                normalMenuListLiveData.postValue(list)
            }
        }
    }

    fun getFoodDataByIDs(menuID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val foodIdList = cacheNormalMenuFoodMapData[menuID] ?: listOf()
                val dataList = ArrayList<Tb_Foods>()
                // Blank ids are left out of the query but kept in foodIdList, so the result stays
                // aligned with the slot positions.
                val foodIds=foodIdList.filter { !StringUtils.isNullOrEmpty(it) }
                if(foodIds.isNotEmpty()){
                    val foods= productDBService.getFoodsByIDs(foodIds.joinToString(","))
                    val foodMap=List2MapUtils.convert2Map(foods) {
                        it.food_id
                    }
                    // For example, ids ["7","","9"] with only food 7 found yield [food 7, blank,
                    // blank].
                    foodIdList.forEach {
                        var food:Tb_Foods?=null
                        if(!StringUtils.isNullOrEmpty(it)){
                            food=foodMap[it]?:Tb_Foods()
                        }else{
                            food=Tb_Foods()
                        }
                        dataList.add(food)
                    }
                }else{
                    // With no real ids, one blank food per slot keeps the slot count.
                    for (i in foodIdList.indices) {
                        dataList.add(Tb_Foods())
                    }
                }

                normalMenuFoodLiveData.postValue(dataList)
            }
        }
    }

    private fun getFoodDataByID(position: Int, foodID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // A food that is not found becomes a blank Tb_Foods, so its slot shows as empty.
                val foods = productDBService.getFoodsByID(foodID) ?: Tb_Foods()
                replaceFoodLiveData.postValue(Pair(position, foods))
            }
        }
    }

    fun addNormalMenuData(item: NormalMenu) {
        cacheNormalMenuData.add(item)
        //不会为0必初始化商品数据
        val foodList = item.content.split(",")
        cacheNormalMenuFoodMapData[item.menu_id] = foodList
    }

    /**
     * 修改临时存入集合中的菜单类型名称
     */
    fun modifyMenuName(position: Int, menuID: String, name: String) {
        // Edits the cached object in place, so saveData later sends the new name; nothing is
        // posted when no cached menu has this menu_id.
        cacheNormalMenuData.firstOrNull { normalMenu -> normalMenu.menu_id == menuID }?.also {
            it.menu_name=name
            replaceMenuTypeLiveData.postValue(Pair(position, it))
        }
    }

    /**
     * 修改临时存入集合中的菜单背景色
     */
    fun modifyMenuBgColor(position: Int, menuID: String, bgColor: String) {
        // Uses the same lookup as modifyMenuName, and saveData picks up the changed colour the
        // same way.
        cacheNormalMenuData.firstOrNull { normalMenu -> normalMenu.menu_id == menuID }?.also {
            it.bg_color=bgColor
            replaceMenuTypeLiveData.postValue(Pair(position, it))
        }
    }

    /**
     * 删除某个菜单
     */
    fun deleteMenu(menuID: String, onlyOne:Boolean) {
        // Only the first menu with this menu_id is moved from the cache to deleteNormalData, and
        // its food-id list is dropped with it.
        val iterator = cacheNormalMenuData.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (menuID == item.menu_id) {
                item.is_delete = "1"
                //添加到删除集合中
                deleteNormalData.add(item)
                //移除菜单集合所对应的商品集合
                cacheNormalMenuFoodMapData.remove(menuID)
                //移除菜单所在的集合数据
                iterator.remove()
                break
            }
        }
        //删除的是唯一的菜单时，直接添加一个新菜单重新显示到列表上
        if(onlyOne){
            val menuId = NoUtils.generateNumber()
            val restaurant_id = GlobalValueManager.getRestaurantID()
            val menu=NormalMenu(
                restaurant_id,
                menuId,
                menuId,
                "1"
            )
            addNormalMenuData(menu)
            replaceMenuTypeLiveData.postValue(Pair(0, menu))
            //连带一起初始化该菜单内对应的空数据
            getFoodDataByIDs(menuId)
        }
    }

    fun setGoodByPosition(position: Int, menuID: String, foodID: String) {
        // position must be an index inside the menu's current slot list; a menu without an entry
        // gets an empty list, so any position throws.
        val foodIdList = cacheNormalMenuFoodMapData[menuID]?.toMutableList() ?: mutableListOf()
        foodIdList[position] = foodID
        cacheNormalMenuFoodMapData[menuID] = foodIdList
        // "0" clears the slot: it is stored as the id, and a blank food is posted at once instead
        // of querying the database.
        if ("0" != foodID) {
            getFoodDataByID(position, foodID)
        } else {
            replaceFoodLiveData.postValue(Pair(position, Tb_Foods()))
        }

    }

    fun handleRow(inc:Boolean,menuID: String) {
        val foodIdList = cacheNormalMenuFoodMapData[menuID]?.toMutableList() ?: mutableListOf()
        // Works on a copy and stores it back; increasing adds five empty slots and decreasing
        // drops the last five.
        if(inc){
            foodIdList.add("")
            foodIdList.add("")
            foodIdList.add("")
            foodIdList.add("")
            foodIdList.add("")
            cacheNormalMenuFoodMapData[menuID] = foodIdList
        }else{
            // Needs at least five slots, otherwise subList gets a negative end index and throws.
            val subList=foodIdList.subList(0,foodIdList.size-5)
            cacheNormalMenuFoodMapData[menuID] = subList
        }
        notifyRowLiveData.postValue(inc)
    }
}
