/*
 * Loads product-library data from the local database on a background coroutine scope and publishes
 * it through LiveData for the UI to observe. fetchData builds the category list; getFoodsByTypeID
 * and getFoodsGroupByTypeID turn one category's foods into ChildNodes; getFoodsByFuzzy fetches one
 * page of a text search. Each result is posted with context, such as the requested node or page,
 * so an observer can tell which request it answers. Separate temp fields hold a parent node, a
 * child node and a position between calls, so a caller can store the node being edited and read it
 * back later.
 */
package com.melterio.yugu.goretail.ui.manage.product.library

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.entity.treenode.ChildNode
import com.melterio.yugu.goretail.entity.treenode.ParentNode
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductLibraryViewModel : BaseViewModel() {
    
    /**
     * Both services are created on first access and then shared by every method of this view
     * model.
     */
    val categoriesDBService by lazy {
        CategoriesDBService()
    }
    
    val productDBService by lazy {
        ProductDBService()
    }
    
    /**
     * All LiveData here are set with postValue from background threads, so if several posts land
     * before the main thread runs, observers see only the latest.
     */
    val categoriesLiveData = MutableLiveData<List<ParentNode>>()
    
    /**
     * The requested ParentNode travels with its children so the observer knows which category the
     * list belongs to.
     */
    val foodsLiveData = MutableLiveData<Pair<ParentNode, List<ChildNode>>>()
    
    /**
     * The Boolean is the closePopup argument of getFoodsGroupByTypeID, handed back unchanged.
     */
    val foodsGroupLiveData = MutableLiveData<Triple<Boolean, ParentNode, List<ChildNode>>>()
    
    /**
     * The Int is the page that was requested, letting the observer place the results.
     */
    val fuzzyFoods = MutableLiveData<Pair<Int, List<Tb_Foods>>>()
    
    private var tempParentNode: BaseNode? = null
    
    private var tempChildNode: ChildNode? = null
    
    /**
     * -1 means no position has been cached yet.
     */
    private var tempChildPosition = -1
    
    fun fetchData(){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                val nodes = arrayListOf<ParentNode>()
                val categoriesList = categoriesDBService.getCategories(true)
                if (categoriesList.isNotEmpty()){
                    categoriesList.forEach { categories ->
                        val foodsCountByTypeID = productDBService.getFoodsCountByTypeID(categories.type_id)
                        nodes.add(ParentNode(categories.type_id, categories.type_name, foodsCountByTypeID))
                    }
                }
                // Foods with an empty type ID get their own node with id "0" only when there is at
                // least one: 3 such foods give a node with count 3, none give no node.
                val emptyCount = productDBService.getFoodsCountByEmptyTypeID()
                if (emptyCount > 0) {
                    nodes.add(ParentNode("0", "Undefined items", emptyCount))
                }
                
                // This type-1 node with an empty id is always appended last, so the posted list is
                // never empty even with no categories.
                val parentNode = ParentNode("", type = 1)
                nodes.add(parentNode)
                categoriesLiveData.postValue(nodes)
            }
            
        }
    }
    
    
    fun getFoodsByTypeID(parentNode: ParentNode){
        val typeID = parentNode.id
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                val children = arrayListOf<ChildNode>()
                // An empty id and "0" both map to the empty-type query, which matches the "0" node
                // built in fetchData and also covers the trailing node's empty id.
                val foodsList = if (StringUtils.isNullOrEmpty(typeID) || typeID == "0") {
                    productDBService.getFoodsByEmptyTypeID()
                }else{
                    productDBService.getFoodsByTypeID(typeID)
                }
                foodsList.forEach { tbFoods ->
                    children.add(ChildNode(
                        id = tbFoods.food_id,
                        name = StringUtils.getNotNullValue(tbFoods.cashier_name, tbFoods.food_name),
                        price =tbFoods.price,
                        typeID = tbFoods.type_id,
                        image =tbFoods.image,
                        colorValue = tbFoods.food_bg_color,
                        hasVariant = tbFoods.isHasVariant
                    ))
                }
                foodsLiveData.postValue(Pair(parentNode, children))
            }
            
        }
    }
    
    /**
     * Same query and mapping as getFoodsByTypeID, but the result goes to foodsGroupLiveData
     * together with the closePopup flag.
     */
    fun getFoodsGroupByTypeID(parentNode: ParentNode, closePopup: Boolean) {
        val typeID = parentNode.id
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                val children = arrayListOf<ChildNode>()
                val foodsList = if (StringUtils.isNullOrEmpty(typeID) || typeID == "0") {
                    productDBService.getFoodsByEmptyTypeID()
                }else{
                    productDBService.getFoodsByTypeID(typeID)
                }
                foodsList.forEach { tbFoods ->
                    children.add(ChildNode(
                        id = tbFoods.food_id,
                        name = StringUtils.getNotNullValue(tbFoods.cashier_name, tbFoods.food_name),
                        price =tbFoods.price,
                        typeID = tbFoods.type_id,
                        image =tbFoods.image,
                        colorValue = tbFoods.food_bg_color,
                        hasVariant = tbFoods.isHasVariant
                    ))
                }
                foodsGroupLiveData.postValue(Triple(closePopup, parentNode, children))
            }

        }
    }

    fun getFoodsByFuzzy(currentPage: Int, limit: Int, word: String?) {
        val foodsList = arrayListOf<Tb_Foods>()
        // A null word posts an empty list at once, without a query, on the calling thread; an
        // empty string still runs the search.
        if (word == null){
            fuzzyFoods.postValue(Pair(currentPage, foodsList))
        }else{
            CoroutineUtil.ioScope.launch {
                val foods = withContext(Dispatchers.IO) {
                    productDBService.getFoodsByFuzzy(word, currentPage, limit)
                }
                fuzzyFoods.postValue(Pair(currentPage, foods))
            }
        }
    }
    
    fun newNode(foodID: String): ChildNode {
        // The lookup runs on the calling thread, not on ioScope; a missing food falls back to a
        // default Tb_Foods, so a node is always returned.
        val tbFoods: Tb_Foods = productDBService.getFoodsByID(foodID) ?: Tb_Foods()
        return ChildNode(
            id = tbFoods.food_id,
            name = StringUtils.getNotNullValue(tbFoods.cashier_name, tbFoods.food_name),
            price =tbFoods.price,
            typeID = tbFoods.type_id,
            image =tbFoods.image,
            colorValue = tbFoods.food_bg_color,
            hasVariant = tbFoods.isHasVariant
        )
    }
    
    /**
     * All three values are overwritten together, replacing whatever an earlier call cached.
     */
    fun cacheModifyNodeData(
        baseNode: BaseNode?,
        childPosition: Int,
        tempChild: ChildNode
    ) {
        tempParentNode = baseNode
        tempChildPosition = childPosition
        tempChildNode = tempChild
    }
    
    fun getTempChildNode() = tempChildNode
    
    fun getTempChildPosition() = tempChildPosition
    
    fun getTempParentNode() = tempParentNode
    
    /**
     * The setters let each cached piece be replaced or cleared on its own, without touching the
     * other two.
     */
    fun setTempChildNode(node: ChildNode?) {
        tempChildNode = node
    }
    
    fun setTempChildPosition(position: Int) {
        tempChildPosition = position
    }
    
    fun setTempParentNode(node: BaseNode?) {
        tempParentNode = node
    }
    
    
}
