/*
 * Keeps a label-printing session. A map from food id to a (food, count) pair sits beside a flat
 * list of label rows, and a food with several barcodes expands into one row per barcode. Foods
 * enter by chosen ids, by a scanned food or by a barcode lookup; counts change per id; rows can be
 * searched or deleted; printing turns rows into LabelFood entries shaped by the name, price and
 * code-type options. The list and map are read both by plain calls and by IO coroutines, and
 * LiveData carries the row list after rebuilds and the scan outcome after a lookup.
 */
package com.melterio.yugu.goretail.ui.label

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.SoundPlayUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class LabelManagerViewModel :BaseViewModel() {

    private var printer: Tb_Printer? = null

    /**
     * With no printer chosen, printer?.id is null and toString() on it yields the text "null",
     * which is what gets passed to getNotNullValueWithEmpty.
     */
    fun getChosePrinterID() = StringUtils.getNotNullValueWithEmpty(printer?.id.toString() )
    private val productDBService by lazy { ProductDBService() }
    private val barcodeToFoodDBService by lazy { BarcodeToFoodDBService() }

    /**
     * A value of 1 keeps the food name on the label; any other value blanks it in startPrint.
     * priceState works the same way for the price.
     */
    private var nameState = 1
    private var priceState = 1
    /**
     * BAR_CODE prints bar_code; any other value prints sku_code.
     */
    private var codeType = BAR_CODE

    //所有的菜品数据
    //foodID->count
    private val foodMap:MutableMap<String, DataEntity2<Tb_Foods,Int>> by lazy { mutableMapOf() }
    /**
     * Rows shown and printed. Rows cloned from barcode_list carry ids with an "_index" suffix, so
     * those rows have no foodMap entry of their own.
     */
    private val foodList by lazy { mutableListOf<Tb_Foods>() }

    val labelFoodListLiveData by lazy { MutableLiveData<List<Tb_Foods>>() }
    val scanResultLiveData by lazy { MutableLiveData<Tb_Foods?>() }

    //设置打印偏好设置
    fun setLabelOptions(printerID:String, codeType:String, nameState:Int, priceState:Int){
        chosePrinter(printerID)
        this.codeType = codeType
        this.nameState = nameState
        this.priceState = priceState
    }
    fun chosePrinter(printerID:String){
        // Matches on the string form of the id, and the first match wins. An unknown id sets
        // printer to null, which drops any earlier choice.
        printer = CreatePrintListHelper.getPrinters().firstOrNull {
            it.id.toString() == printerID
        }
    }
    /**
     * Returns a snapshot copy of the keys, so later map changes don't show through it.
     */
    fun getFoodListID() = foodMap.keys.toSet()
    /**
     * Rebuilds the selection from scratch. Ids absent from the set drop out, cached ids keep their
     * count, new ids load from the database with count 1, and ids the database lacks are skipped.
     * Example: map {A:3}, ids {A,B} gives map {A:3,B:1} plus rows for both.
     */
    fun handelChoseFoodID(ids:Set<String>){
        foodList.clear()
        val temp = mutableMapOf<String, DataEntity2<Tb_Foods,Int>>()
        ids.forEach { id->
            val cacheFood = foodMap[id]
            if(cacheFood == null){//说明还没有缓存到
                // The database read runs on the caller's thread.
                val food = productDBService.getFoodsByID(id)
                if(food != null){//说明id存在
                    temp[id] = DataEntity2(food,1)
                    val bar = handleFoodMultiBarcode(food)
                    if(bar.isNotEmpty()){
                        foodList.addAll(bar)
                    }
                }
            }else{//说明已经缓存到了
                val bar = handleFoodMultiBarcode(cacheFood.data1)
                if(bar.isNotEmpty()){
                    foodList.addAll(bar)
                }
                temp[id] = DataEntity2(cacheFood.data1,cacheFood.data2)
            }
        }
        // The map is replaced only after the loop, so every lookup inside the loop still sees the
        // old cache.
        foodMap.clear()
        foodMap.putAll(temp)
        // Posts the same mutable list instance that later calls keep changing.
        labelFoodListLiveData.postValue(foodList)
    }

    /**
     * Replaces the whole selection with just this food, keeping its count if it was cached.
     * Example: map {A:2,B:1}, scan A gives map {A:2}.
     */
    fun handelScanFood(food:Tb_Foods){
        foodList.clear()
        val temp = mutableMapOf<String, DataEntity2<Tb_Foods,Int>>()
        val cacheFood = foodMap[food.food_id]
        if(cacheFood == null){//说明还没有缓存到
           temp[food.food_id] = DataEntity2(food,1)
            val bar = handleFoodMultiBarcode(food)
            if(bar.isNotEmpty()){
                foodList.addAll(bar)
            }
        }else{//说明已经缓存到了
            val bar = handleFoodMultiBarcode(cacheFood.data1)
            if(bar.isNotEmpty()){
                foodList.addAll(bar)
            }
            temp[food.food_id] = DataEntity2(cacheFood.data1,cacheFood.data2)
        }
        foodMap.clear()
        foodMap.putAll(temp)
        labelFoodListLiveData.postValue(foodList)
    }
    //处理菜品多条码
    private fun handleFoodMultiBarcode(foods:Tb_Foods):List<Tb_Foods>{
        // Yields one clone when bar_code is set, plus one clone per barcode_list entry. Example:
        // food F with bar_code "111" and two list entries gives rows F, F_0 and F_1. A food with
        // neither code gives no rows, yet its caller still stores a map entry for it.
        val list = mutableListOf<Tb_Foods>()
        if(!StringUtils.isNullOrEmpty(foods.bar_code)){
            val food = SerializationUtils.cloneObject(foods)
            list.add(food)
        }
        if(!StringUtils.isNullOrEmpty(foods.barcode_list)){
            // barcode_list is read as a JSON array of BarcodeListBean.
            val codeList = GsonUtils.fromJson<List<BarcodeListBean>>(foods.barcode_list,object :
                TypeToken<List<BarcodeListBean>>(){}.type)
            if(codeList.isNotEmpty()){
                codeList.forEachIndexed { index, codeItem ->
                    val food = SerializationUtils.cloneObject(foods)
                    // The index suffix keeps each clone's row id distinct from the original and
                    // from its siblings.
                    food.food_id = "${food.food_id}_$index"
                    food.bar_code = codeItem.barcode
                    list.add(food)
                }
            }
        }
        return list
    }

    /**
     * Runs at once inside the calling coroutine and resumes straight away. It removes every row
     * whose id is listed, along with the map entry under that id.
     */
    suspend fun deleteFoodByID(ids:List<String>) = suspendCancellableCoroutine<Unit> { continuation ->
        val iterator = foodList.iterator()
        while (iterator.hasNext()){
            val item = iterator.next()
            if(ids.contains(item.food_id)){
                iterator.remove()
                foodMap.remove(item.food_id)
            }
        }
        labelFoodListLiveData.postValue(foodList)
        continuation.resume(Unit)
    }

    /**
     * An empty word returns foodList itself rather than a copy. Otherwise the match is a
     * case-sensitive substring test on name, bar_code or sku_code.
     */
    suspend fun fuzzySearchFoodFromList(fuzzyWord:String):List<Tb_Foods> = suspendCancellableCoroutine { continuation ->
        if(StringUtils.isNullOrEmpty(fuzzyWord)){
            continuation.resume(foodList)
        } else {
            val list = mutableListOf<Tb_Foods>()
            foodList.forEach {
                if(it.food_name.contains(fuzzyWord) || it.bar_code.contains(fuzzyWord) || it.sku_code.contains(fuzzyWord)){
                    list.add(it)
                }
            }
            continuation.resume(list)
        }
    }

    /**
     * Returns 1 when the food is new: the row is appended with count 1. Returns 0 when it exists:
     * the count goes up by one and the stored food is replaced, but the row list is left alone.
     */
    private fun cacheFood(food:Tb_Foods):Int{
        val cache = foodMap[food.food_id]
        if (cache == null) {
            foodList.add(food)
            foodMap[food.food_id] = DataEntity2(food,1)
            return 1 //新增成功
        } else {
            foodMap[food.food_id] = DataEntity2(food,cache.data2.plus(1))
        }
        return 0
    }
    fun getCountByFoodID(foodID:String):Int{
       val cache = foodMap[foodID]
        // Missing ids, such as suffixed clone rows, default to 1, so those rows print one label
        // each.
        return cache?.data2 ?: 1
    }
    /**
     * Reloads the food on IO and swaps it in on Main. Only rows whose id equals the given id
     * exactly are removed, so suffixed clones stay. The fresh food is appended unexpanded at the
     * end with its old count.
     */
    fun updateFoodDataByID(id:String){
        if(StringUtils.isNullOrEmpty(id)) return
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // If the database has no such food, nothing changes.
                val food = productDBService.getFoodsByID(id) ?: return@withContext
                withContext(Dispatchers.Main) {
                    // The cache is read before the removal loop so that the old count survives the
                    // swap.
                    val cache = foodMap[id]
                    val iterator = foodList.iterator()
                    while (iterator.hasNext()){
                        val item = iterator.next()
                        if(id == item.food_id){
                            iterator.remove()
                            foodMap.remove(item.food_id)
                        }
                    }
                    foodList.add(food)
                    foodMap[id] = DataEntity2(food, cache?.data2 ?: 1)
                    labelFoodListLiveData.postValue(foodList)
                }
            }
        }
    }
    //手动调整打印件数
    fun setCountByFoodID(foodID:String, count:String):Int{
        val food = foodMap[foodID]
        if(food != null){
            // toInt() throws NumberFormatException on text that is not a number. Returns 1 only
            // when the id has an entry.
            foodMap[foodID] = DataEntity2(food.data1, count.toInt())
            return 1
        }
        return 0
    }
    /**
     * Only raises counts of foods already in the map; it never adds one.
     */
    fun incCountByFoodID(food: Tb_Foods): Int {
        val cache = foodMap[food.food_id]
        if (cache != null) {
            foodMap[food.food_id] = DataEntity2(cache.data1, cache.data2.plus(1))
            return 1
        }
        return 0
    }
    /**
     * foodList.remove relies on Tb_Foods equality to find the row.
     */
    fun deleteFoodByID(food:Tb_Foods){
        foodMap.remove(food.food_id)
        foodList.remove(food)
    }
    /**
     * Returns -1 with no entry, 0 when a count of 1 removes the food, and 1 otherwise. Example:
     * count 3 becomes 2 and returns 1.
     */
    fun decCountByFoodID(food:Tb_Foods):Int{
        val cache = foodMap[food.food_id]
        if(cache == null) return -1
        if(cache.data2 == 1){
            foodMap.remove(food.food_id)
            foodList.remove(food)
            return 0
        }
        foodMap[food.food_id] = DataEntity2(cache.data1, cache.data2 - 1)
        return 1
    }


    /**
     * Tries a direct barcode match first, then the barcode-to-food table giving a food id, then a
     * lookup by that id. On a miss it plays sound 1 and posts nothing.
     */
    fun handleBarCode(barcode: String) {
        var food = productDBService.getFoodByBarCode(barcode)
        if(food == null && !StringUtils.isNullOrEmpty(barcode)){
            val barcodeFood = barcodeToFoodDBService.getBarcodeFood(barcode)
            val foodID =  barcodeFood?.food_id ?: ""
            if(!StringUtils.isNullOrEmpty(foodID)){
                food = productDBService.getFoodsByID(foodID)
            }
        }
        if (food == null) {
            SoundPlayUtils.play(1)
            return
        }
        // Posts the food on its first scan and null when only its count went up.
        val result =  cacheFood(food)
        if(result == 1){
            scanResultLiveData.postValue(food)
        }else{
            scanResultLiveData.postValue(null)
        }
    }

    /**
     * Each row becomes a LabelFood using its map count. Example: nameState 0, priceState 1,
     * SKU_CODE gives LabelFood(price, "", sku_code, count).
     */
    fun startPrint(){
        if(foodList.isEmpty()) return
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val list = mutableListOf<LabelFood>()
                foodList.forEach {
                    val count = getCountByFoodID(it.food_id)
                    // Skips rows whose count is zero or negative, which setCountByFoodID can
                    // produce.
                    if(count > 0){
                        val name = if(nameState == 1) it.food_name else ""
                        val price = if(priceState == 1) it.price else ""
                        val code = if(codeType == BAR_CODE) it.bar_code else it.sku_code
                        list.add(LabelFood(price, name, code, count))
                    }
                }
                // Falls back to tactic 7 when no printer is chosen.
                CreatePrintListHelper.startCreateLabelTask(
                    StringUtils.getNotNullValueWithEmpty(printer?.id.toString()),
                    printer?.printerTactics ?: 7,
                    list
                )
                // Success is posted once the call returns; no result from the task is checked.
                postResult(1, LanguageUtil.getString(R.string.print_success))
                postDismissLoading()
            }
        }
    }

    /**
     * Picks rows whose ids appear in the list, in list order, so a repeated id yields repeated
     * labels. If nothing matches, loading is hidden and nothing prints.
     */
    fun startPrintByChooseList(list:List<String>){
        if(list.isEmpty() || foodList.isEmpty()) return
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val printList = mutableListOf<Tb_Foods>()
                list.forEach { id->
                    foodList.forEach {
                        if(id == it.food_id){
                            printList.add(it)
                        }
                    }
                }
                if(printList.isEmpty()) {
                    postDismissLoading()
                    return@withContext
                }
                val labelList = mutableListOf<LabelFood>()
                printList.forEach {
                    val count = getCountByFoodID(it.food_id)
                    if(count > 0){
                        val name = if(nameState == 1) it.food_name else ""
                        val price = if(priceState == 1) it.price else ""
                        val code = if(codeType == BAR_CODE) it.bar_code else it.sku_code
                        labelList.add(LabelFood(price, name, code, count))
                    }
                }
                CreatePrintListHelper.startCreateLabelTask(
                    StringUtils.getNotNullValueWithEmpty(printer?.id.toString()),
                    printer?.printerTactics ?: 7,
                    labelList
                )
                postResult(1, LanguageUtil.getString(R.string.print_success))
                postDismissLoading()
            }
        }
    }

    /**
     * These read-only views let the UI restore the current options.
     */
    val barCodeType:String
        get() = codeType
    val stateName:Int
        get() = nameState
    val statePrice:Int
        get() = priceState
    companion object{
        /**
         * These are the codeType values that startPrint compares against.
         */
        const val BAR_CODE = "0"
        const val SKU_CODE = "1"
    }
}
