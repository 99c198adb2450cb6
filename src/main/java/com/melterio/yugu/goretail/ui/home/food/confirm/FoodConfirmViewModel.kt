/*
 * Backs the screen that confirms a single ordered food. It holds one Bt_OrderFoods and builds the
 * tree of side-category, remark and promotion nodes that the screen lists. It keeps the user's
 * side picks, quantity, remark and promotion toggles in step with that record. initOrderFood must
 * run first, because every other member reads the lateinit orderFood. Side selection lives in four
 * collections that the add, remove, replace and quantity methods update together, and each edit
 * ends by re-posting whether saving is allowed and the new price through LiveData.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.FoodConfirmTitleNode
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.ItemNode
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.litepal.service.PromotionDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.utils.calculate.PromotionHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FoodConfirmViewModel : BaseViewModel() {
    /**
     * Set only by initOrderFood; reading it earlier throws UninitializedPropertyAccessException,
     * so that call has to come before any loader, getter or side method.
     */
    lateinit var orderFood: Bt_OrderFoods
    /**
     * Not read by any method here; it is left for callers to set and check.
     */
    internal var modify = false

    /**
     * Created on first access only.
     */
    internal val productDBService by lazy { ProductDBService() }

    /**
     * 是否真实的拥有 配菜
     */
    internal var realHasSide = false

    fun initOrderFood(item: Bt_OrderFoods) {
        // Stores the caller's object itself, so remark, num and the other setters below write
        // straight into the record the caller passed in.
        orderFood = item
        // With no promotion_off_ids the not-apply set stays as it was, so an empty string adds
        // nothing.
        if (!StringUtils.isNullOrEmpty(item.promotion_off_ids)) {
            // Splits the comma list into a set, dropping duplicates. For example, "p1,p2,p1" adds
            // only p1 and p2.
            val promotionIDs = item.promotion_off_ids.split(",").toSet()
            notApplyPromotionIDSet.addAll(promotionIDs)
        }
    }

    /**
     * 是否不能编辑配菜数据
     */
    fun cantModifySideData(): Boolean {
        // The answer comes entirely from Bt_OrderFoods.notNewAddFood() on the current record.
        return orderFood.notNewAddFood()
    }

    /**
     * 根据 餐品ID 生成 界面需要的树 node list
     */
    fun getFoodDataByCreate(foodID: String){
        // Launches on the shared IO scope and returns at once. createFoodData gets this view model
        // and fills it in the background, so callers must not expect the node data to exist when
        // this returns.
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO){
                createFoodData(this@FoodConfirmViewModel, foodID)
            }
        }
    }

    /**
     * 根据 当前 orderFoods 生成 界面需要的树 node list
     */
    fun getFoodDataByModify() {
        // Same as the create path, but modifyFoodData rebuilds the nodes from the existing
        // orderFood instead of a food ID; it also returns before the work is done.
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO){
                modifyFoodData(this@FoodConfirmViewModel)
            }

        }
    }

    /**
     * 获取当前 餐品 对应的 配菜 数据
     * 并组装到 Level List 中
     */
    internal suspend fun getFoodSide(foodID: String, resultNodeList: MutableList<BaseNode>) {
        // Foods without sides get no side nodes and leave every side map empty, so later price and
        // save checks fall back to the base price and to always saveable.
        if (!orderFood.hasSide()) {
            return
        }
        // A resultCode of "200" means success; any other code goes to the error branch below and
        // adds no nodes.
        val result = sideDBService.getApplySideDataByFoodID(foodID)
        if (result.resultCode == "200") {
            val sideDataList = result.data
            if (sideDataList != null) {
                val sideCategories = sideDataList.data1
                // Each required category is put at the head of categorySortList, so among required
                // categories the last one read ends up first. Optional categories are appended in
                // the order they are read.
                for (sideCategory in sideDataList.data1) {
                    //加入到分类排序顺序
                    if (sideCategory.isRequired) {
                        categorySortList.add(0, sideCategory.cate_id)
                    } else {
                        categorySortList.add(sideCategory.cate_id)
                    }
                }
                // data3 holds the sides themselves; they are added to foodSideList and then
                // grouped by cate_id, so each category below can find its sides with one map
                // lookup.
                foodSideList.addAll(sideDataList.data3)
                val foodSideMap = mutableMapOf<String, MutableList<Tb_Sides>>()
                List2MapUtils.groupBy2Map(foodSideMap, foodSideList) { it.cate_id }
                // selectOptionNum is the JSON list of sides already chosen on this order line.
                // Each entry seeds sideQuaMap with a fresh bean holding only side_id and count,
                // and the loop below fills in the name, kitchen name and category.
                if (!StringUtils.isNullOrEmpty(orderFood.selectOptionNum)) {
                    val chosenOptions: List<ChoseOptionBean> = MyApplication.gson.fromJson(
                        orderFood.selectOptionNum,
                        object : TypeToken<List<ChoseOptionBean>>() {}.type
                    )
                    if (chosenOptions.isNotEmpty()) {
                        for (chosenOption in chosenOptions) {
                            sideQuaMap[chosenOption.side_id] =
                                ChoseOptionBean(chosenOption.side_id, chosenOption.count)
                        }
                    }
                }
                val allSideNode = mutableListOf<BaseNode>()
                for (sideCategory in sideCategories) {
                    val cateID = sideCategory.cate_id
                    val foodSideNodes = mutableListOf<BaseNode>()
                    val sideDataByCategory = foodSideMap[cateID]
                    // Sum, as a decimal string, of the counts of sides already chosen in this
                    // category. For example, two chosen sides with counts "1" and "2" give "3.00"
                    // before it is turned into an int.
                    var chosenSideNum = "0.00"
                    if (sideDataByCategory != null) {
                        //做一个口味的本地化处理 并把口味加入到 配菜价格 mapNode中
                        for (foodSide in sideDataByCategory) {
                            val sideID = foodSide.side_id
                            val sidePrice = foodSide.price
                            val notNullValue = StringUtils.getNotNullValue(
                                foodSide.kitchenName,
                                foodSide.side_name
                            )
                            // Only non-zero prices go into sidePriceMap; getPrice treats a missing
                            // entry as "0.00" and skips it, so free sides never change the total.
                            if (!BizCalculate.equationZero(sidePrice)) {
                                sidePriceMap[sideID] = sidePrice
                            }
                            // A side found in sideQuaMap was chosen earlier. It joins its
                            // category's chosen-ID set, and its count is added to the category's
                            // chosen total.
                            val sideCate = sideQuaMap[sideID]
                            if (sideCate != null) {
                                val choseIds = chosenFoodSideIDsGroup[cateID] ?: mutableSetOf()
                                choseIds.add(sideID)
                                sideCate.kitchenName = notNullValue
                                sideCate.sideName = foodSide.side_name // 记录配菜名字
                                sideCate.cateID = cateID // 分类 ID
                                chosenFoodSideIDsGroup[cateID] = choseIds
                                sideQuaMap[sideID] = sideCate
                                chosenSideNum = BizCalculate.add(chosenSideNum, sideCate.count)
                            }
                            // itemType 0 marks a side row. The price goes into subName, and
                            // canModifyQua lets the row change its quantity only when the category
                            // allows more than one choice.
                            val sideItemNode = ItemNode(
                                itemType = 0,
                                name = foodSide.side_name,
                                itemID = sideID,
                                kitchenName = notNullValue,
                                subName = sidePrice,
                                canModifyQua = sideCategory.isMultipleChoice
                            )
                            foodSideNodes.add(sideItemNode)
                        }
                    }
                    // Only required categories carry a minimum; optional ones get 0, so
                    // checkUpdateSaveStatus never blocks on them.
                    val totalNum = if (sideCategory.isRequired) {
                        BizCalculate.convertBigDecimal(sideCategory.forced_select_num).toInt()
                    } else {
                        0
                    }
                    val chooseNum = BizCalculate.convertBigDecimal(sideCategory.choose_num).toInt()
                    val chosenNum = BizCalculate.convertBigDecimal(chosenSideNum).toInt()
                    // Triple is (minimum to choose, maximum choose_num, chosen so far). For
                    // example, a required category with forced_select_num "2", choose_num "3" and
                    // one earlier pick stores (2, 3, 1); a second value of 0 is treated as no
                    // upper limit by the add methods.
                    sideRequiredQuaMap[cateID] = Triple(totalNum, chooseNum, chosenNum)
                    // 分类节点
                    val categoryNode = FoodConfirmTitleNode(
                        cateID,
                        sideCategory.cate_name,
                        StringUtils.getNotNullValueWithEmpty(sideCategory.choose_num),
                        StringUtils.getNotNullValueWithEmpty(sideCategory.forced_select),
                        StringUtils.getNotNullValueWithEmpty(sideCategory.forced_select_num),
                        0,
                        foodSideNodes
                    )
                    allSideNode.add(categoryNode)
                }
                // Categories are added to the caller's list only after the required-first
                // reordering.
                resultNodeList.addAll(sortBySideCategories(allSideNode))
            }
        } else {
            // No message is posted when the failed result has no errorMsg.
            result.errorMsg?.let { postErrorMsg(result.resultCode, it) }
        }
    }

    //根据分类 using required
    private fun sortBySideCategories(categorise: List<BaseNode>): List<BaseNode> {
        // Does a stable split: required categories first, optional ones after, each group keeping
        // its incoming order. Every node must be a FoodConfirmTitleNode, or the cast below throws.
        if (categorise.isEmpty()) return emptyList()
        val sortedList = mutableListOf<BaseNode>()
        val requiredList = mutableListOf<BaseNode>()
        val optionallyList = mutableListOf<BaseNode>()
        for (baseNode in categorise) {
            val category = baseNode as FoodConfirmTitleNode
            if (category.isRequired()) {
                requiredList.add(category)
            } else {
                optionallyList.add(category)
            }
        }
        sortedList.addAll(requiredList)
        sortedList.addAll(optionallyList)
        return sortedList
    }

    /**
     * 备注 节点
     */
    internal fun convertRemarkNode(resultNodeList: MutableList<BaseNode>) {
        val children = mutableListOf<BaseNode>()
        // itemType 1 marks the free-text notes row; the remark text itself is read and written
        // through the remark property.
        val userSelfRemark = ItemNode(itemType= 1,name= LanguageUtil.getString(R.string.notes_2))
        children.add(userSelfRemark)
        // An empty cateID marks this as a non-side section, and the promotion section uses the
        // same marker.
        val remarkNode = FoodConfirmTitleNode(
            cateID = "",
            name = LanguageUtil.getString(R.string.string_special_instructions),
            childData = children
        )
        resultNodeList.add(remarkNode)
    }

    private val promotionDBService: PromotionDBService by lazy {
        PromotionDBService()
    }

    private val promotionHelper: PromotionHelper by lazy {
        PromotionHelper.getInstance()
    }

    /**
     * 获取可用的优惠 节点，作为界面显示。
     */
    internal fun getPromotionNode(resultNodeList: MutableList<BaseNode>) {
        // With no enabled promotions the method returns before loading the open, off and auto IDs
        // into applyPromotionMap and notApplyPromotionIDSet.
        val promotionAllData = promotionDBService.getEnablePromotionData()
        if (promotionAllData.isEmpty()) {
            return
        }
        //手动点过的 就记录到 applyPromotion 中方便生成界面数据使用
        if (!StringUtils.isNullOrEmpty(orderFood.promotion_open_ids)) {
            val split = orderFood.promotion_open_ids.split(",")
            // The list is used only when its first entry is non-empty. For example, ",p1" is
            // ignored as a whole, while "p1,p2" marks both IDs as manually applied.
            if (split.isNotEmpty() && !StringUtils.isNullOrEmpty(split.firstOrNull())) {
                for (s in split) {
                    this.applyPromotionMap[s] = MANUAL_APPLY
                }
            }
        }
        if (!StringUtils.isNullOrEmpty(orderFood.promotion_off_ids)) {
            // These IDs may already be in the set from initOrderFood; the set ignores repeats.
            val split = orderFood.promotion_off_ids.split(",")
            if (split.isNotEmpty() && !StringUtils.isNullOrEmpty(split.firstOrNull())) {
                for (s in split) {
                    this.notApplyPromotionIDSet.add(s)
                }
            }
        }
        if(!StringUtils.isNullOrEmpty(orderFood.autoPromotionID)){
            val autoAPPlyFood = orderFood.autoPromotionID
            // This runs after the manual IDs, so if the same ID is in both lists it ends up marked
            // AUTO_APPLY.
            this.applyPromotionMap[autoAPPlyFood] = AUTO_APPLY
        }
        val promotionFoodNodeList = mutableListOf<BaseNode>()
        for (promotion in promotionAllData) {
            // The limit, date and week content must be set up before enableTime reads
            // promo_set_content; promotions outside their time window are skipped.
            promotion.initLimitContent()
            promotion.promo_set_content.initDateSetContent()
            promotion.promo_set_content.initWeekSetContent()
            //看看当前时间是否可用
            if (!promotionHelper.enableTime(promotion.promo_set_content)) {
                continue
            }
            val applyFoodsStringBuilder = StringBuilder()
            // For buy-get promotions, both the get-food and buy-food ID strings go into the match
            // string, so the food qualifies when it appears on either side.
            if (promotion.isBGType()) {
                //b get g 匹配 和 B get G 都支持
                applyFoodsStringBuilder.append(promotion.getBGApplyGetFoodIDsByStr())
                applyFoodsStringBuilder.append(promotion.getBGApplyBuyFoodIDsByStr())
            } else {
                applyFoodsStringBuilder.append(promotion.getApplyFoodsByStr())
            }
            if (promotionHelper.foodsParticipationIn(
                    promotion.promo_type,
                    promotion.applyOrder(),
                    orderFood.food_id,
                    applyFoodsStringBuilder.toString()
                )
            ) {
                // itemType 2 marks a promotion row, carrying the promotion ID, name and type for
                // the screen.
                val promotionNode = ItemNode(
                    2,
                    promotion.promo_id,
                    promotion.promo_name,
                    promotionType = promotion.promo_type
                )
                promotionFoodNodeList.add(promotionNode)
            }
        }
        // The promotion section is added only when at least one promotion matches this food.
        if (promotionFoodNodeList.isNotEmpty()) {
            val promotionTitleNode = FoodConfirmTitleNode(
                cateID = "",
                name = LanguageUtil.getString(R.string.promotion),
                childData = promotionFoodNodeList
            )
            resultNodeList.add(promotionTitleNode)
        }
    }

    /**
     * 备注
     */
    var remark: String
        get() = StringUtils.getNotNullValueWithEmpty(orderFood.remark)
        set(value) {
            // Writes into the shared orderFood record straight away, with no separate save step.
            orderFood.remark = value
        }

    /**
     * 设置 界面数据, num 数据
     */
    var num: String
        get() = orderFood.num
        set(value) {
            // The value goes through BigDecimal and toInt, which drops any fraction; for example
            // "2.7" is stored as "2".
            orderFood.num = BizCalculate.convertBigDecimal(value).toInt().toString()
        }

    fun decNum() {
        // The quantity goes down only while it is greater than 1, so it never drops below 1; for
        // example "1" stays "1" and "3" becomes "2".
        if (BizCalculate.greater(orderFood.num, ONE_STR)) {
            val newValue = BizCalculate.sub(orderFood.num, ONE_STR)
            orderFood.num = BizCalculate.convertBigDecimal(newValue).toInt().toString()
        }
    }

    fun incNum() {
        // No upper bound; the decimal sum from add is cut back to a whole-number string.
        val newValue = BizCalculate.add(orderFood.num, ONE_STR)
        orderFood.num = BizCalculate.convertBigDecimal(newValue).toInt().toString()
    }

    /**
     * 必须选择项 是否已经选择完毕 -> 如果必选的并且选择满了，然后允许保存
     */
    val saveActionStatusLiveData = MutableLiveData<Boolean>()

    /**
     * 检测已选数量于 必选数量 -> saveActionStatus
     */
    internal fun checkUpdateSaveStatus() {
        // The check applies only when the food both has sides and realHasSide is set; otherwise
        // saving is always allowed.
        if (orderFood.hasSide() && realHasSide) {
            var enableSave = true
            for ((_, requiredNum) in sideRequiredQuaMap) {
                val chooseNum = requiredNum.first // 必选的数量
                val userChosenNums = requiredNum.third // 用户选的数量
                // Compares the chosen count (third) with the minimum (first). For example, (2, 3,
                // 1) disables saving, while optional categories with a minimum of 0 always pass.
                if (userChosenNums < chooseNum) {
                    //如果已选的配菜不少于 最低数量 则允许保存 ， 否则不允许保存
                    enableSave = false
                    break
                }
            }
            // postValue lets any thread call this, because the observer receives the value on the
            // main thread.
            saveActionStatusLiveData.postValue(enableSave)
        } else {
            saveActionStatusLiveData.postValue(true)
        }
    }

    /**
     * 计算 最终价格
     */
    val foodPriceLiveData = MutableLiveData<String>()
    internal fun calculatePrice() {
        // Read the side maps on the calling thread, the same thread that changes them.
        val price = getPrice()
        foodPriceLiveData.postValue(price)
    }

    internal fun getPrice(): String {
        // Only sides listed in chosenFoodSideIDsGroup are priced, so a side in sideQuaMap but
        // missing from those sets adds nothing.
        val sideIDs = this.chosenFoodSideIDsGroup.values
        // The base price comes without the quantity multiplier. Each chosen side with a positive
        // price then adds price × count. For example, base "10.00" plus a "2.50" side with count
        // "2" gives 15.00.
        var price = FoodCalculate.getPriceWithoutNum(this.orderFood, false)
        if (sideIDs.isNotEmpty()) {
            for (sideID in sideIDs) {
                for (id in sideID) {
                    val sidePrice = this.sidePriceMap[id] ?: ZERO_STR
                    if (BizCalculate.greaterZero(sidePrice)) {
                        val countBean = this.sideQuaMap[id]
                        // If a chosen ID has no bean, its count is taken as one.
                        val count = countBean?.count ?: ONE_STR
                        val addPrice = BizCalculate.multiply(sidePrice, count)
                        price = BizCalculate.add(price, addPrice)
                    }
                }
            }
        }

        return price
    }

    /**
     * 获取所有被选择的 配菜
     */
    internal fun getChosenSide(): MutableList<ChoseOptionBean> {
        // Beans with forcedSelect "1" come first, in map iteration order. All the others follow,
        // sorted by side_id through SortUtils.sortByBubbling.
        val allSideChose = this.sideQuaMap.values.toMutableList()
        val retList = mutableListOf<ChoseOptionBean>()
        val otherChosenSideList = mutableListOf<ChoseOptionBean>()
        LogByDBUtil.recordByDebug("时间排序")
        for (sideBean in allSideChose) {
            if(sideBean.forcedSelect == "1"){
                retList.add(sideBean)
            }else{
                otherChosenSideList.add(sideBean)
            }
        }
        SortUtils.sortByBubbling(otherChosenSideList, true) { it.side_id }
        retList.addAll(otherChosenSideList)
        return retList
    }

    /**
     * 点击确认
     */
    val onConfirmFinishLiveData = MutableLiveData<Boolean>()
    fun onConfirm() {
        // confirmOrderFood runs on IO. The finish flag is posted only after it returns, so if it
        // throws, no true value is sent.
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO){
                confirmOrderFood()
            }
            onConfirmFinishLiveData.postValue(true)
        }
    }


    companion object {
        /**
         * 0.00 string
         */
        private const val ZERO_STR = "0.00"

        /**
         * 1.00 string
         */
        private const val ONE_STR = "1.00"

        //自动点
        private const val AUTO_APPLY = 1

        //手动点
        private const val MANUAL_APPLY = 2
    }

    //定义存储所有获取的 配菜数据
    private val foodSideList = mutableListOf<Tb_Sides>()
    //作为关联一级配菜
    //Triple<Int, Int, Int>  first: 必选数量 second: chooseNum third: 已选数量
    private val sideRequiredQuaMap: MutableMap<String, Triple<Int, Int, Int>> by lazy { mutableMapOf() }

    /**
     * 当前被选择的配菜
     * key: side_id
     */
    internal val sideQuaMap: MutableMap<String, ChoseOptionBean> by lazy { mutableMapOf() }

    /**
     * side id 对应的价格 map
     */
    internal val sidePriceMap: MutableMap<String, String> by lazy { mutableMapOf() }

    /**
     * 每个分类对应的 配菜 id
     * key 是 分类的 ID
     */
    internal val chosenFoodSideIDsGroup: MutableMap<String, MutableSet<String>> by lazy { mutableMapOf() }


    /**
     * 界面显示的 配菜 分类节点
     */
    val sideDataLiveData = MutableLiveData<List<BaseNode>>()
    /**
     * 菜谱是否使用了 自动点 手动点
     * key 是 优惠ID，value 是 标记 栏位  1 是自动点，2 是手动点。
     */
    internal val applyPromotionMap: MutableMap<String, Int> by lazy { mutableMapOf() }
    //设置 优惠 是否应用
    fun setPromotionApplyStatus(promotionID: String, apply: Boolean) {
        if (apply) {
            // Turning a promotion on or off moves its ID between applyPromotionMap and
            // notApplyPromotionIDSet, so the two never both hold the same ID after this call.
            this.applyPromotionMap[promotionID] = MANUAL_APPLY
            this.notApplyPromotionIDSet.remove(promotionID)
        } else {
            this.applyPromotionMap.remove(promotionID)
            this.notApplyPromotionIDSet.add(promotionID)
        }
    }

    fun getPromotionApplyStatus(promotionID: String): Boolean {
        // Returns true for both auto-applied and manually applied promotions, because only the key
        // is checked.
        return this.applyPromotionMap.containsKey(promotionID)
    }

    /**
     * 不应用的 优惠 ID set
     */
    internal val notApplyPromotionIDSet: MutableSet<String> by lazy {
        mutableSetOf()
    }


    /**
     * 配菜 分类 的顺序
     */
    private var categorySortList = mutableListOf<String>()

    /**
     * 获取分类下已选择的 配菜 ID
     */
    fun getChoseSide(categoryID: String): MutableSet<String> {
        // When the category has no set yet, a new empty set is returned without being stored;
        // callers must put it back into chosenFoodSideIDsGroup, as the add, remove and replace
        // methods do.
        return chosenFoodSideIDsGroup[categoryID] ?: mutableSetOf()
    }

    /**
     * 多选项时使用 1 增加选择
     */
    fun addSideChose(categoryID: String, side: ItemNode,forcedSelect : String): Boolean {
        //如果 可选数量 已经满了，则直接返回 false
        val requiredNumBean = sideRequiredQuaMap[categoryID] ?: Triple(0, 0, 0)
        // A limit of 0 means unlimited. Otherwise adding is refused once the chosen count reaches
        // the limit. For example, (1, 2, 2) returns false and changes nothing.
        if (requiredNumBean.second != 0 && requiredNumBean.third >= requiredNumBean.second) {
            return false
        }
        sideRequiredQuaMap[categoryID] =
            Triple(requiredNumBean.first, requiredNumBean.second, requiredNumBean.third + 1)
        val choseSide = getChoseSide(categoryID)
        choseSide.add(side.itemID)
        // Each add creates a new bean with count "1.00", replacing any earlier bean for the same
        // side.
        sideQuaMap[side.itemID] = ChoseOptionBean(side.itemID, ONE_STR,side.name,categoryID, StringUtils.getNotNullValue(side.kitchenName,side.name),forcedSelect = forcedSelect)
        chosenFoodSideIDsGroup[categoryID] = choseSide
        // Every side edit ends with these two calls, so the save button state and the price both
        // follow the maps right away.
        checkUpdateSaveStatus()
        calculatePrice()
        return true
    }

    /**
     * 多选项时使用 减少选择
     */
    fun removeSideChose(categoryID: String, sideID: String) {
        val requiredNumBean =
            sideRequiredQuaMap[categoryID]
                ?: Triple(0, 0, 0)
        val choseSide = getChoseSide(categoryID)
        var attestationQua = requiredNumBean.third
        // The category's chosen count drops by the side's whole count, not by one. For example,
        // third 3 with a side count of "2.00" leaves 1.
        if (choseSide.contains(sideID)) {
            attestationQua = BizCalculate.convertBigDecimal(
                BizCalculate.sub(requiredNumBean.third.toString(), sideQuaMap[sideID]?.count)
            ).toInt()
            sideRequiredQuaMap[categoryID] = Triple(requiredNumBean.first,requiredNumBean.second, attestationQua)
            choseSide.remove(sideID)
            //移除该配菜数量
            sideQuaMap.remove(sideID)
        }
        // Runs even when the side was not in the set; then the counts stay the same and only the
        // save state and price are posted again.
        chosenFoodSideIDsGroup[categoryID] = choseSide
        checkUpdateSaveStatus()
        calculatePrice()
    }


    /**
     * 针对单选时使用，如果已选择了 则替换为新的选项
     */
    fun replaceChosenSingleSide(categoryID: String, side: ItemNode) {
        val requiredNumBean =
            sideRequiredQuaMap[categoryID] ?: Triple(0, 0, 0)
        var tempNumStr = requiredNumBean.third.toString()
        val choseSide = getChoseSide(categoryID)
        // Single choice: the category keeps only the new side.
        if (choseSide.isNotEmpty()) {
            choseSide.clear()
        }
        choseSide.add(side.itemID)
        val iterator = sideQuaMap.iterator()
        var categoryAddNum = ZERO_STR //当前分类已添加选择了的配菜数量
        // Every bean tagged with this category is removed, and their counts are summed so the
        // chosen total can be adjusted.
        while (iterator.hasNext()) {
            val sideIterator = iterator.next()
            val value = sideIterator.value
            if (categoryID == value.cateID) {
                //如果分类ID 一样则移除被替换的配菜ID 并累加其数量
                categoryAddNum = BizCalculate.add(categoryAddNum, value.count)
                iterator.remove()
            }
        }
        // The new side counts as one, so the total drops by (removed sum − 1). For example, third
        // 1 with one removed pick of 1 stays 1, and a first pick with third 0 gives 0 − (0 − 1) =
        // 1.
        categoryAddNum = BizCalculate.sub(categoryAddNum, ONE_STR)
        tempNumStr = BizCalculate.sub(tempNumStr, categoryAddNum)
        sideRequiredQuaMap[categoryID] = Triple(requiredNumBean.first,requiredNumBean.second,BizCalculate.convertBigDecimal(tempNumStr).toInt())
        // Unlike addSideChose, this bean is built without a forcedSelect value.
        sideQuaMap[side.itemID] = ChoseOptionBean(side.itemID, ONE_STR,side.name,categoryID,StringUtils.getNotNullValue(side.kitchenName,side.name))
        chosenFoodSideIDsGroup[categoryID] = choseSide
        checkUpdateSaveStatus()
        calculatePrice()
    }


    /**
     * 获取 设置配菜数量的相关fun
     *
     * 配菜选项false 情况下需要调用后需判断是否成功
     * 选项类型 , 必选对应的小类 , 当前配菜 id
     * 如果当前 必选已满 则直接返回 false
     * 如果必选未满 则加入到 配菜列表 并把数量修改到 选项中
     */
    fun incSideQua(cateID: String, side: ItemNode): Boolean {
        val requiredNumsBean = sideRequiredQuaMap[cateID] ?: Triple(0, 0, 0)
        // Any single increment counts one more against the category total, whether the side is new
        // or already chosen.
        val addNum = requiredNumsBean.third + 1
        //如果大于必选数量
        if (requiredNumsBean.second != 0 && addNum > requiredNumsBean.second) {
            return false
        }
        val sideBean = sideQuaMap[side.itemID]
        if (sideBean == null) {
            // A side not chosen yet starts at "1.00"; otherwise its count goes up by one.
            sideQuaMap[side.itemID] = ChoseOptionBean(side.itemID, ONE_STR,side.name,cateID,StringUtils.getNotNullValue(side.kitchenName,side.name))
        } else {
            sideBean.count = BizCalculate.add(sideBean.count,ONE_STR)
            sideQuaMap[side.itemID] = sideBean
        }
        //这里记录的 入参 分类的累加数
        sideRequiredQuaMap[cateID] = Triple(requiredNumsBean.first,requiredNumsBean.second,addNum)
        checkUpdateSaveStatus()
        calculatePrice()
        return true
    }

    /**
     * 减少数量
     * 选项type 这里是配菜的二级分类
     */
    fun decSideQua(cateID: String, sideID: String): Boolean {
        // Returns false when the side has no bean, so callers can tell that nothing changed.
        val sideBean = sideQuaMap[sideID] ?: return false
        //有可能获取到多选项的 三级菜单 这种情况则直接把配菜 删掉
        if (BizCalculate.equation(sideBean.count, ONE_STR)) {
            // At count one, the side is removed entirely through removeSideChose, which also takes
            // one off the category total.
            removeSideChose(cateID, sideID)
            return true
        }
        // Otherwise the side's count and the category total each drop by one.
        sideBean.count = BizCalculate.sub(sideBean.count, ONE_STR)
        sideQuaMap[sideID] = sideBean
        val requiredNumsBean = sideRequiredQuaMap[cateID] ?: Triple(0, 0, 0)
        val subNum = requiredNumsBean.third - 1
        sideRequiredQuaMap[cateID] = Triple(requiredNumsBean.first,requiredNumsBean.second,subNum)
        checkUpdateSaveStatus()
        calculatePrice()
        return true
    }

    /**
     * 直接设置 配菜 数量
     */
    fun setSideQua(cateID: String, sideID: String, qua: String): Boolean {
        val sideBean = sideQuaMap[sideID] ?: return false
        //避免直接给数字 影响到 是否超过二级分类 这里直接 返回 false
        if (BizCalculate.equation(sideBean.count, ONE_STR)) {
            // A side at count one cannot be set directly and gets false; it must be changed
            // through the increment and decrement methods.
            return false
        }
        val requiredNumsBean = sideRequiredQuaMap[cateID] ?: Triple(0, 0, 0)
        val countBeforeNum = sideBean.count
        // The new total is the old total minus this side's old count plus qua. For example, third
        // 3, old count "2" and qua "4" give 5, which a maximum of 4 rejects.
        val addNum =
            BizCalculate.add(
                BizCalculate.sub(
                    requiredNumsBean.third.toString(),
                    countBeforeNum
                ), qua
            )
        //如果大于必选数量
        if (requiredNumsBean.second != 0 && BizCalculate.greater(
                addNum,
                requiredNumsBean.second.toString()
            )
        ) {
            return false
        }
        sideBean.count = qua
        sideQuaMap[sideID] = sideBean
        // The total is stored as an int, so any fraction in qua is dropped there, while the bean
        // keeps qua as it was given.
        sideRequiredQuaMap[cateID] = Triple(requiredNumsBean.first,requiredNumsBean.second,BizCalculate.convertBigDecimal(addNum).toInt())
        checkUpdateSaveStatus()
        calculatePrice()
        return true
    }

    /**
     * 获取 当前配菜数量
     */
    fun getSideQua(sideID: String): Int {
        val sideBean = sideQuaMap[sideID]
        // The count is cut to a whole number; for example "2.00" gives 2.
        return BizCalculate.convertBigDecimal(sideBean?.count).toInt()
    }

    /**
     * Created on first use by getFoodSide.
     */
    private val sideDBService: SideDBService by lazy { SideDBService() }
}
