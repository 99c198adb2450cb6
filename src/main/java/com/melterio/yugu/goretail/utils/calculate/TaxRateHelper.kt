/*
 * Attaches a per-item tax breakdown to order foods, using tax rates stored in the database. One
 * shared instance keeps the rates in memory. They load on the first handleTaxRateData call, and
 * notifyTaxRateData reloads them after the stored rates change. handleTaxRateData groups foods by
 * type_id and picks the rates that apply to each group. It then works out each food's taxable
 * price and writes the per-rate tax amounts into tax_json.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem
import com.melterio.yugu.goretail.litepal.service.TaxRateDBService
import com.melterio.yugu.goretail.utils.List2MapUtils

class TaxRateHelper private constructor() {
    companion object{
        @Volatile
        private var instance:TaxRateHelper? = null
        @JvmStatic
        fun getInstance():TaxRateHelper{
            // Double-checked locking: the volatile field is read again inside the lock, so only
            // one instance is ever created.
            return instance?: synchronized(this) {
                instance?: TaxRateHelper().also {
                    instance = it
                }
            }
        }
    }

    private var taxRateDBService = TaxRateDBService()
    private val taxRateListData by lazy { mutableListOf<TaxRate>() }

    fun notifyTaxRateData(){
        // Clears the cached rates before reloading, so rates removed from the database do not
        // linger.
        taxRateDBService = TaxRateDBService()
        taxRateListData.clear()
        val list = taxRateDBService.getAllTaxRateData()
        for (taxRate in list) {
            taxRate.initCateListFormDB(false)
        }
        taxRateListData.addAll(list)
    }

    /**
     * Description: 处理税率数据
     */
    fun handleTaxRateData(foodList:List<Bt_OrderFoods>,memberDiscount:String){
        if(foodList.isEmpty()) return
        // Without the full feature set, foods are returned untouched and keep any earlier tax
        // data.
        if(!GlobalValueManager.haveAllFunction()){
            return
        }
        if(taxRateListData.isEmpty()){
            val list = taxRateDBService.getAllTaxRateData()
            for (taxRate in list) {
                taxRate.initCateListFormDB(false)
            }
            taxRateListData.addAll(list)
        }
        // If no rates are stored even after loading, the tax data on each food is cleared.
        if(taxRateListData.isEmpty()){
            foodList.forEach { it.cleanTaxRateData() }
            return
        }
        val foodsAfterGroupByCids = mutableMapOf<String, MutableList<Bt_OrderFoods>>()
        List2MapUtils.groupBy2Map(foodsAfterGroupByCids, foodList) { foods: Bt_OrderFoods->foods.type_id }
        val it = foodsAfterGroupByCids.iterator()
        while (it.hasNext()) {
            val next: MutableMap.MutableEntry<String, MutableList<Bt_OrderFoods>> = it.next()
            val itemList = mutableListOf<TaxRateItem>()
            // A rate applies to the group when it covers all categories or its cate_list contains
            // this type_id.
            taxRateListData.forEach { taxRate ->
                if (taxRate.isAllCategories() || taxRate.cate_list.contains(next.key)) {
                    itemList.add(TaxRateItem(taxRate.tax_id, tax_ptc = taxRate.rate_val, tax_name = taxRate.rate_name))
                }
            }
            next.value.forEach { foods->
                val originTotalPrice = FoodCalculate.calculateOriginTotalPrice(foods!!)
                //商品总价格
                var targetTaxPrice = BizCalculate.sub(originTotalPrice, foods.promo_total_price)
                //商品是否参与会员折扣
                if(foods.isApplyMemberDiscount){
                    // The taxable price is the origin total minus the promo total, minus the
                    // member discount amount when the food takes part.
                    targetTaxPrice = BizCalculate.sub(targetTaxPrice,FoodCalculate.calculateByMemberDiscount(foods,memberDiscount))
                }
                itemList.forEach {
                    it.tax_price = calculateTaxRateTotal(targetTaxPrice,it)
                }
                // The whole group shares itemList, so it is serialized right after this food's
                // tax_price values are set, before the next food overwrites them.
                foods.tax_json = GsonUtils.toJson(itemList)
            }
        }
    }

    /**
     * Description: 计算税率价格
     * @param totalPrice: 参与计算的总价
     * @param item: 相关税率项
     */
    private fun calculateTaxRateTotal(totalPrice:String,item: TaxRateItem):String{
        val taxPercent = BizCalculate.percent2Decimal(item.tax_ptc)
        val zip = BizCalculate.add("1",taxPercent)
        // Tax is taken out of a tax-inclusive total: if tax_ptc converts to 0.1, then 110 / 1.1 =
        // 100 and the tax is 0.1 × 100 = 10.
        val divide = BizCalculate.divide(totalPrice,zip)
        return BizCalculate.multiply(taxPercent,divide)
    }
}
