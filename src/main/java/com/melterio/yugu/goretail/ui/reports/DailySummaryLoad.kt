/*
 * Builds one day's summary report twice, as on-screen rows and as print rows, from local
 * transactions, completed, wastage and on-hold orders, and a server statistics response. Each
 * transaction is visited once, and its is_DiscountOrCash and orderPayType route its amount into
 * counters and into money totals kept as decimal strings through BizCalculate. For paying
 * transactions, the food list in the order snapshot feeds promotion, modified-price and tax
 * breakdowns, and each order number contributes to these only once even when the order has several
 * transactions. After the loop the totals are netted against refunds and the server's top-up
 * figures are added. The convert helpers are then called in a fixed order, which sets the section
 * order, and both lists are posted to contentLiveData and printLiveData.
 */
package com.melterio.yugu.goretail.ui.reports

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.BaseEntity
import com.melterio.yugu.goretail.entity.StaticData
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.reports.bean.DailySummaryItem
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.util.Date

/**
 * 功能描述：每日汇总
 * Function description: Daily summary
 */
suspend fun DailySummaryDataViewModel.loadDailySummary(date: Date){
    // The server request takes the date as year-month-day, while the local database queries below
    // use day/month/year, so the same Date is formatted once for each source.
    val dateTime = MyTimeUtils.date2Str(date, "yyyy-MM-dd")
    val dateTime2 = MyTimeUtils.date2Str(date, "dd/MM/yyyy")
    LogByDBUtil.recordByDebug("serviceDate = $dateTime , localDate = $dateTime2")
    // The same string is passed as both start and end, so the statistics cover this single day.
    val serviceStaticData =
        baseApiDataService.getStatisticsData(dateTime, dateTime)
    // Each returned row is one money movement (payment, discount, refund, cashout or surcharge),
    // told apart below by is_DiscountOrCash and then by orderPayType.
    val transactionList = transactionDBService.getTransactionList("", dateTime2, "")

    // The two calls differ only in their first argument. The first result is counted, scanned for
    // member discount and surcharge, and listed for categories; the second is counted and summed
    // as wastage.
    val orderListComplete = orderDBService.geCompleteOrderList("2", "", dateTime2, "")
    val orderListWastage = orderDBService.geCompleteOrderList("3", "", dateTime2, "")
    // No date is passed here, unlike the order queries above, so every order this call returns is
    // counted and summed.
    val onHoldOrderList = orderDBService.getOnHoldOrderList()

    // Money is held as decimal strings and changed only through BizCalculate or Arith, while
    // counts are Ints. cashTotal, cardTotal and type6Total are later reduced by their own refund
    // sub-totals.
    var cashTotal = "0.0"
    var cashNumber = 0
    var cardTotal = "0.0"
    var cardNumber = 0
    var type6Number = 0
    var type6Total = "0.0"


    // loyaltyTotal takes only pay type 10 rows and never enters receivedTotal. receivedTotal takes
    // pay types 1, 2 and 6 and the named 7 and 9 rows, and refundTotal is subtracted from it after
    // the loop.
    var loyaltyTotal = "0.0"
    var receivedTotal = "0.0"

    // There are sub-totals only for refunds with pay type 1, 2 or 6. refundTotal and refundNumber
    // take every refund row, whatever its pay type.
    var refundCashTotal = "0.0"
    var refundCardTotal = "0.0"
    var refundLoyaltyTotal = "0.0"
    var refundTotal = "0.0"
    var refundNumber = 0


    var onHoldTotal = ""
    // The on-hold and wastage counts come straight from the list sizes. Their totals are summed
    // from totalPrice after the transaction loop.
    var onHoldNumber = onHoldOrderList.size

    var wastageTotal = ""
    var wastageNumber = orderListWastage.size

    // Only rows with is_DiscountOrCash "5" and pay type 11 count as cashouts.
    var cashoutNumber = 0
    var cashoutTotal = "0"
    //会员折扣总价
    var memberDiscountTotal = "0.00"

    // Replaced by the server statistics' top_up_cash and top_up_card when an entity is available.
    // They are then added into cashTotal and cardTotal and also shown as a separate prepay
    // section.
    var prepayTotalCash = "0"
    var prepayTotalCard = "0"
    // Filled after the loop with the sum of every promotionMap amount, including the "Modify
    // Price" bucket.
    var discountPlatformAndOtherTotal = "0" //平台折扣 和 其他折扣

    // Stays null only when the statistics entity has no data. It is passed unchanged to the online
    // sections.
    var staticData: StaticData? = null
    // Rows with is_DiscountOrCash "0" and rows under "1" with pay type 3 both add to
    // discountNumber and discountTotal.
    var discountTotal = "0.0"
    val completeOrderCount = orderListComplete.size // 营业订单数量
    var discountNumber = 0
    // Four sources add to this total: the order snapshot's surcharge once per order, pay type 8
    // rows under "1", pay type 8 rows under "4", and completed orders with an empty surcharge_id.
    var surchargeTotal = "0.0" //附加费总价
    // roundingTotal is a Double that sums each nonzero cash rounding times 100. For example,
    // roundings 0.02 and -0.03 give 2.0 - 3.0 = -1.0 with a count of 2.
    var roundingNumber = 0//round 订单数量
    var roundingTotal = 0.0
    // Each Triple holds (label, count, amount string). LinkedHashMap keeps labels in first-seen
    // order, and that order reaches the convert helpers.
    var onlinePayItems: LinkedHashMap<String, Triple<String, Int, String>> =
        linkedMapOf()
    var otherPayItems: LinkedHashMap<String, Triple<String, Int, String>> = linkedMapOf()
    // Keyed by promo_name, plus one fixed "Modify Price" key for price overrides.
    var promotionMap: LinkedHashMap<String, Triple<String, Int, String>> = linkedMapOf()
    // Order numbers whose foods are already folded into promotionMap. Later transactions of the
    // same order, for example the second part of a split payment, add no promotions again.
    var promotionOrderId: ArrayList<String> = arrayListOf()
    var taxRateMap: LinkedHashMap<String, Triple<String, Int, String>> = linkedMapOf()
    // Plays the same role for taxRateMap, independently of promotionOrderId.
    var taxRateOrderIds: ArrayList<String> = arrayListOf()
    // Order numbers whose snapshot surcharge has been added, so the surcharge is counted once even
    // when the order has several transactions.
    var hasSurchargeOrderId: ArrayList<String> = arrayListOf()

    transactionList.forEach { transaction ->
        var model = if (TextUtils.isEmpty(transaction.orderModelStr)){
            null
        }else{
            GsonUtils.fromJson(transaction.orderModelStr, Tb_OrderList::class.java)
        }
        // The !! depends on the same emptiness test as the parse above. An order is recorded only
        // when its surcharge is above zero, so a zero surcharge is checked again on each of its
        // transactions, with no effect.
        if (!TextUtils.isEmpty(transaction.orderModelStr) && !hasSurchargeOrderId.contains(transaction.orderNo)) {
            if (BizCalculate.greaterZero(model!!.surcharge_price)) {
                surchargeTotal = BizCalculate.add(surchargeTotal, model.surcharge_price)
                hasSurchargeOrderId.add(transaction.orderNo)
            }
        }
        // The outer key is a String and the inner pay type is an Int; values not listed in either
        // when are ignored.
        when (transaction.is_DiscountOrCash) {
            "0" -> { //折扣
                discountNumber += 1
                discountTotal = BizCalculate.add(discountTotal, transaction.payPrice)
            }
            "1" -> when (transaction.orderPayType) { //Cash
                // For cash, the change given is removed. Paid 50.00 with change 7.50 adds 42.50 to
                // both cashTotal and receivedTotal.
                1 -> {
                    cashNumber += 1
                    val cashPayMoney = BizCalculate.sub(transaction.payPrice, transaction.changePrice)
                    cashTotal = BizCalculate.add(cashTotal, cashPayMoney)
                    receivedTotal = BizCalculate.add(receivedTotal, cashPayMoney)


                    // The breakdown runs only when the snapshot has a food list; a null list skips
                    // it.
                    model?.bt_orderFoods?.let { foodsList ->

                        var isHasPromotion = false
                        // The flags record whether any food in this order contributed. The order
                        // number joins the skip lists only after all foods are processed, so every
                        // food in the first qualifying transaction counts, not just the first
                        // food.
                        var isHasTaxRate = false
                        // Per food, promotions and modified prices are skipped once the order is
                        // in promotionOrderId, and taxes once it is in taxRateOrderIds; the two
                        // checks are separate.
                        foodsList.forEach { food ->
                            if (!promotionOrderId.contains(transaction.orderNo)) {
                                // promotion_json is read as a list through MyApplication.gson, and
                                // a null result is passed over by the ?. below.
                                if (!TextUtils.isEmpty(food.promotion_json)) {
                                    val promotionList: List<Promotion>? =
                                        MyApplication.gson.fromJson(
                                            food.promotion_json,
                                            object : TypeToken<List<Promotion>>() {}.type
                                        )
                                    // Merge rule: a known name gets its count raised by 1 and its
                                    // amount added, and a new name starts at count 1. Two foods
                                    // each carrying promo "A" at 2.00 give ("A", 2, 4.00).
                                    promotionList?.forEach { promotion ->
                                        val valuePair = promotionMap[promotion.promo_name]
                                        valuePair?.let {
                                            promotionMap[promotion.promo_name] = (
                                                    Triple(
                                                        promotion.promo_name,
                                                        it.second + 1,
                                                        BizCalculate.add(
                                                            it.third,
                                                            promotion.promo_total_price
                                                        )
                                                    )
                                                    )
                                        } ?: kotlin.run {
                                            promotionMap[promotion.promo_name] =
                                                    (Triple(promotion.promo_name, 1, promotion.promo_total_price))
                                        }
                                    }
                                    // This is set even when the parsed list is empty, so the order
                                    // is still marked as handled.
                                    isHasPromotion = true
                                }
                                // Both conditions are needed: the flag must be 1 and modify_price
                                // must be above zero.
                                if (food.modify_price > 0 && food.is_modify_price == 1) {
                                    val valuePrice: String
                                    // For weight foods the amount is side_price minus price;
                                    // otherwise it is price minus modify_price. For example, price
                                    // 12.00 with modify_price 10.0 puts 2 under "Modify Price".
                                    valuePrice = if (food.isWeightFood()){
                                        BizCalculate.sub(food.side_price, food.price)
                                    }else{
                                        BizCalculate.sub(food.price, food.modify_price.toString())
                                    }
                                    // All overrides share one fixed key, so a promotion whose
                                    // promo_name is exactly "Modify Price" would merge into the
                                    // same row.
                                    val pair = promotionMap["Modify Price"]

                                    pair?.let {
                                        promotionMap["Modify Price"] = (
                                                Triple(
                                                    "Modify Price",
                                                    it.second + 1,
                                                    BizCalculate.add(it.third, valuePrice)
                                                )
                                                )
                                    } ?: kotlin.run {
                                        promotionMap["Modify Price"] = (
                                                Triple(
                                                    "Modify Price",
                                                    1,
                                                    valuePrice
                                                )
                                                )
                                    }
                                    isHasPromotion = true
                                }
                            }

                            // Taxes are gathered independently of promotions, so an order can be
                            // marked for one and not the other.
                            if (!taxRateOrderIds.contains(transaction.orderNo)) {
                                if (!TextUtils.isEmpty(food.tax_json)) {
                                    // Unlike promotions, tax_json is parsed with GsonUtils into a
                                    // non-null list type.
                                    var dataList: List<TaxRateItem> = GsonUtils.fromJson(
                                        food.tax_json,
                                        object : TypeToken<List<TaxRateItem>>() {}.type
                                    )
                                    // The key joins name and rate, so tax_name "Tax" with tax_ptc
                                    // 10 becomes "Tax@10%". The same name at another rate makes a
                                    // separate row, and each row counts tax items and sums
                                    // tax_price.
                                    dataList.forEach { taxItem ->
                                        val priceKey = taxItem.tax_name + "@" + taxItem.tax_ptc + "%"
                                        val pair = taxRateMap[priceKey]
                                        pair?.let {
                                            taxRateMap[priceKey] = Triple(
                                                priceKey,
                                                it.second + 1,
                                                BizCalculate.add(it.third, taxItem.tax_price)
                                            )
                                        } ?: kotlin.run {
                                            taxRateMap[priceKey] = Triple(
                                                priceKey,
                                                1,
                                                taxItem.tax_price
                                            )
                                        }
                                    }
                                    // Marked even when the list is empty, which still stops later
                                    // transactions of this order from reading taxes.
                                    isHasTaxRate = true
                                }
                            }
                        }
                        // Marking only after the food loop lets every food of this transaction
                        // contribute before the order is shut out.
                        if (isHasPromotion) {
                            promotionOrderId.add(transaction.orderNo)
                        }
                        if (isHasTaxRate) {
                            taxRateOrderIds.add(transaction.orderNo)
                        }

                    }
                    // Rounding is tracked only in the cash branch; card and other pay types never
                    // add to it.
                    try {
                        // A non-numeric string throws NumberFormatException, which is caught and
                        // printed. Only this row's rounding is lost, and its cash totals above are
                        // already added.
                        val round = transaction.rounding.toDouble()
                        if (round != 0.0) {
                            // Zero rounding is neither counted nor summed.
                            roundingNumber++
                            roundingTotal += round * 100
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Card adds the full payPrice with no change deduction and, unlike cash, tracks no
                // rounding.
                2 -> {
                    cardNumber += 1
                    cardTotal = BizCalculate.add(cardTotal, transaction.payPrice)
                    receivedTotal = BizCalculate.add(receivedTotal, transaction.payPrice)
                    // This is the same breakdown as for cash. Because the order lists are shared
                    // across branches, an order paid partly by cash and partly by card contributes
                    // on whichever transaction comes first.
                    model?.bt_orderFoods?.let { foodsList ->
                        var isHasPromotion = false
                        var isHasTaxRate = false
                        foodsList.forEach { food ->
                            if (!promotionOrderId.contains(transaction.orderNo)) {
                                if (!TextUtils.isEmpty(food.promotion_json)) {

                                    val promotionList: List<Promotion>? =
                                        MyApplication.gson.fromJson(
                                            food.promotion_json,
                                            object : TypeToken<List<Promotion>>() {}.type
                                        )
                                    promotionList?.forEach { promotion ->
                                        val valuePair = promotionMap[promotion.promo_name]
                                        valuePair?.let {
                                            promotionMap[promotion.promo_name] = (
                                                    Triple(
                                                        promotion.promo_name,
                                                        it.second + 1,
                                                        BizCalculate.add(
                                                            it.third,
                                                            promotion.promo_total_price
                                                        )
                                                    )
                                                    )
                                        } ?: kotlin.run {
                                            promotionMap[promotion.promo_name] =
                                                (Triple(promotion.promo_name, 1, promotion.promo_total_price))
                                        }
                                    }
                                    isHasPromotion = true
                                }
                                // The modified-price rule here matches the cash branch: side_price
                                // minus price for weight foods, otherwise price minus
                                // modify_price.
                                if (food.modify_price > 0 && food.is_modify_price == 1) {
                                    val valuePrice: String
                                    valuePrice = if (food.isWeightFood()){
                                        BizCalculate.sub(food.side_price, food.price)
                                    }else{
                                        BizCalculate.sub(food.price, food.modify_price.toString())
                                    }
                                    val pair = promotionMap["Modify Price"]
                                    pair?.let {
                                        promotionMap["Modify Price"] = (
                                                Triple(
                                                    "Modify Price",
                                                    it.second + 1,
                                                    BizCalculate.add(it.third, valuePrice)
                                                )
                                                )
                                    } ?: kotlin.run {
                                        promotionMap["Modify Price"] = (
                                                Triple(
                                                    "Modify Price",
                                                    1,
                                                    valuePrice
                                                )
                                                )
                                    }
                                    isHasPromotion = true
                                }
                            }
                            // Tax gathering is again guarded by taxRateOrderIds alone.
                            if (!taxRateOrderIds.contains(transaction.orderNo)) {
                                if (!TextUtils.isEmpty(food.tax_json)) {
                                    var dataList: List<TaxRateItem> = GsonUtils.fromJson(
                                        food.tax_json,
                                        object : TypeToken<List<TaxRateItem>>() {}.type
                                    )
                                    dataList.forEach { taxItem ->
                                        val priceKey = taxItem.tax_name + "@" + taxItem.tax_ptc + "%"
                                        val pair = taxRateMap[priceKey]

                                        pair?.let {
                                            taxRateMap[priceKey] = (
                                                    Triple(
                                                        priceKey,
                                                        it.second + 1,
                                                        BizCalculate.add(it.third, taxItem.tax_price)
                                                    )
                                                    )
                                        } ?: kotlin.run {
                                            taxRateMap[priceKey] = (Triple(priceKey, 1, taxItem.tax_price))
                                        }
                                    }
                                    isHasTaxRate = true
                                }
                            }
                        }
                        // Marked after all foods, as in the cash branch.
                        if (isHasPromotion) {
                            promotionOrderId.add(transaction.orderNo)
                        }
                        if (isHasTaxRate) {
                            taxRateOrderIds.add(transaction.orderNo)
                        }
                    }
                }
                3 -> {
                    //other (折扣(汇总报表 或 支付方式))
                    discountNumber += 1
                    discountTotal = BizCalculate.add(discountTotal, transaction.payPrice)
                }
                // Pay type 6 goes to type6Total and receivedTotal. Refunds with pay type 6 are
                // later subtracted from type6Total through refundLoyaltyTotal.
                6 -> {
                    type6Number += 1
                    type6Total = BizCalculate.add(type6Total, transaction.payPrice)
                    receivedTotal = BizCalculate.add(receivedTotal, transaction.payPrice)
                    // Same promotion and tax breakdown, sharing the per-order skip lists.
                    model?.bt_orderFoods?.let { foodsList ->

                        var isHasPromotion = false
                        var isHasTaxRate = false
                        foodsList.forEach { food ->
                            if (!promotionOrderId.contains(transaction.orderNo)) {
                                if (!TextUtils.isEmpty(food.promotion_json)) {
                                    val promotionList: List<Promotion>? =
                                        MyApplication.gson.fromJson(
                                            food.promotion_json,
                                            object : TypeToken<List<Promotion>>() {}.type
                                        )
                                    promotionList?.forEach { promotion ->
                                        val valuePair = promotionMap[promotion.promo_name]
                                        valuePair?.let {
                                            promotionMap[promotion.promo_name] = (
                                                    Triple(
                                                        promotion.promo_name,
                                                        it.second + 1,
                                                        BizCalculate.add(
                                                            it.third,
                                                            promotion.promo_total_price
                                                        )
                                                    )
                                                    )
                                        } ?: kotlin.run {
                                            promotionMap[promotion.promo_name] =
                                                (Triple(promotion.promo_name, 1, promotion.promo_total_price))
                                        }
                                    }
                                    isHasPromotion = true
                                }
                                // Same override amount rule as the other branches.
                                if (food.modify_price > 0 && food.is_modify_price == 1) {
                                    val valuePrice: String
                                    valuePrice = if (food.isWeightFood()){
                                        BizCalculate.sub(food.side_price, food.price)
                                    }else{
                                        BizCalculate.sub(food.price, food.modify_price.toString())
                                    }
                                    val pair = promotionMap["Modify Price"]
                                    pair?.let {
                                        promotionMap["Modify Price"] = (
                                                Triple(
                                                    "Modify Price",
                                                    it.second + 1,
                                                    BizCalculate.add(it.third, valuePrice)
                                                )
                                                )
                                    } ?: kotlin.run {
                                        promotionMap["Modify Price"] = (
                                                Triple(
                                                    "Modify Price",
                                                    1,
                                                    valuePrice
                                                )
                                                )
                                    }
                                    isHasPromotion = true
                                }
                            }
                            // Tax gathering for this pay type, skipped when the order already
                            // contributed taxes.
                            if (!taxRateOrderIds.contains(transaction.orderNo)) {
                                if (!TextUtils.isEmpty(food.tax_json)) {
                                    var dataList: List<TaxRateItem> = GsonUtils.fromJson(
                                        food.tax_json,
                                        object : TypeToken<List<TaxRateItem>>() {}.type
                                    )
                                    dataList.forEach { taxItem ->
                                        val priceKey = taxItem.tax_name + "@" + taxItem.tax_ptc + "%"
                                        val pair = taxRateMap[priceKey]
                                        pair?.let {
                                            taxRateMap[priceKey] = (
                                                    Triple(
                                                        priceKey,
                                                        it.second + 1,
                                                        BizCalculate.add(it.third, taxItem.tax_price)
                                                    )
                                                    )
                                        } ?: kotlin.run {
                                            taxRateMap[priceKey] = (Triple(priceKey, 1, taxItem.tax_price))
                                        }
                                    }
                                    isHasTaxRate = true
                                }
                            }
                        }
                        // The order number is recorded only if some food actually had promotion
                        // data or an override.
                        if (isHasPromotion) {
                            promotionOrderId.add(transaction.orderNo)
                        }
                        if (isHasTaxRate) {
                            taxRateOrderIds.add(transaction.orderNo)
                        }

                    }

                }
                // Pay type 7 is grouped by otherPayName. A row with a null or empty name is
                // dropped entirely: it is not counted, not added to receivedTotal, and gets no
                // breakdown.
                7 -> {
                    val orderPayName = transaction.otherPayName
                    orderPayName?.let {
                        // The let already excludes null, and this check also excludes an empty
                        // name.
                        if (!StringUtils.isNullOrEmpty(orderPayName)) {
                            // Two rows named "X" for 10.00 and 5.50 give ("X", 2, 15.50).
                            val pair = otherPayItems[orderPayName]
                            pair?.let {
                                otherPayItems[orderPayName] = (
                                        Triple(
                                            orderPayName,
                                            it.second + 1,
                                            BizCalculate.add(it.third, transaction.payPrice)
                                        )
                                        )
                            } ?: kotlin.run {
                                otherPayItems[orderPayName] = (Triple(orderPayName, 1, transaction.payPrice))
                            }
                            // Sits inside the name check, so unnamed rows never reach
                            // receivedTotal.
                            receivedTotal = BizCalculate.add(receivedTotal, transaction.payPrice)
                            // The same breakdown, run only for named rows.
                            model?.bt_orderFoods?.let { foodsList ->

                                var isHasPromotion = false
                                var isHasTaxRate = false
                                foodsList.forEach { food ->
                                    if (!promotionOrderId.contains(transaction.orderNo)) {
                                        if (!TextUtils.isEmpty(food.promotion_json)) {
                                            val promotionList: List<Promotion>? =
                                                MyApplication.gson.fromJson(
                                                    food.promotion_json,
                                                    object : TypeToken<List<Promotion>>() {}.type
                                                )
                                            promotionList?.forEach { promotion ->
                                                val valuePair = promotionMap[promotion.promo_name]
                                                valuePair?.let {
                                                    promotionMap[promotion.promo_name] = (
                                                            Triple(
                                                                promotion.promo_name,
                                                                it.second + 1,
                                                                BizCalculate.add(
                                                                    it.third,
                                                                    promotion.promo_total_price
                                                                )
                                                            )
                                                            )
                                                } ?: kotlin.run {
                                                    promotionMap[promotion.promo_name] =
                                                        (Triple(promotion.promo_name, 1, promotion.promo_total_price))
                                                }
                                            }
                                            isHasPromotion = true
                                        }
                                        if (food.modify_price > 0 && food.is_modify_price == 1) {
                                            val valuePrice: String

                                            valuePrice = if (food.isWeightFood()){
                                                BizCalculate.sub(food.side_price, food.price)
                                            }else{
                                                BizCalculate.sub(food.price, food.modify_price.toString())
                                            }

                                            val modifyPair = promotionMap["Modify Price"]

                                            modifyPair?.let {
                                                promotionMap["Modify Price"] = (
                                                        Triple(
                                                            "Modify Price",
                                                            it.second + 1,
                                                            BizCalculate.add(it.third, valuePrice)
                                                        )
                                                        )
                                            } ?: kotlin.run {
                                                promotionMap["Modify Price"] = (
                                                        Triple(
                                                            "Modify Price",
                                                            1,
                                                            valuePrice
                                                        )
                                                        )
                                            }

                                            isHasPromotion = true
                                        }
                                    }


                                    // Independent tax pass using the shared taxRateOrderIds.
                                    if (!taxRateOrderIds.contains(transaction.orderNo)) {
                                        if (!TextUtils.isEmpty(food.tax_json)) {

                                            var dataList: List<TaxRateItem> = GsonUtils.fromJson(
                                                food.tax_json,
                                                object : TypeToken<List<TaxRateItem>>() {}.type
                                            )
                                            dataList.forEach { taxItem ->
                                                val priceKey = taxItem.tax_name + "@" + taxItem.tax_ptc + "%"
                                                val taxPair = taxRateMap[priceKey]

                                                taxPair?.let {
                                                    taxRateMap[priceKey] = (
                                                            Triple(
                                                                priceKey,
                                                                it.second + 1,
                                                                BizCalculate.add(it.third, taxItem.tax_price)
                                                            )
                                                            )
                                                } ?: kotlin.run {
                                                    taxRateMap[priceKey] = (Triple(priceKey, 1, taxItem.tax_price))
                                                }


                                            }
                                            isHasTaxRate = true
                                        }
                                    }

                                }

                                // Recording happens after every food has been seen, as in the
                                // other branches.
                                if (isHasPromotion) {
                                    promotionOrderId.add(transaction.orderNo)
                                }
                                if (isHasTaxRate) {
                                    taxRateOrderIds.add(transaction.orderNo)
                                }
                            }

                        }
                    }
                }
                // Pay type 9 mirrors pay type 7 but fills onlinePayItems, which later goes to the
                // online sections together with the server staticData.
                9 -> {
                    val orderPayName = transaction.otherPayName
                    if (orderPayName != null) {
                        if (!StringUtils.isNullOrEmpty(orderPayName)) {
                            // Same merge as otherPayItems: the count is raised by 1 and payPrice
                            // is added per name.
                            val pair = onlinePayItems[orderPayName]
                            pair?.let {
                                onlinePayItems[orderPayName] = (
                                        Triple(
                                            orderPayName,
                                            it.second + 1,
                                            BizCalculate.add(it.third, transaction.payPrice)
                                        )
                                        )
                            } ?: kotlin.run {
                                onlinePayItems[orderPayName] = (Triple(orderPayName, 1, transaction.payPrice))
                            }
                            // Only named rows add to receivedTotal.
                            receivedTotal = BizCalculate.add(receivedTotal, transaction.payPrice)
                            // The same breakdown again, sharing the per-order skip lists.
                            model?.bt_orderFoods?.let { foodsList ->

                                var isHasPromotion = false
                                var isHasTaxRate = false
                                foodsList.forEach { food ->
                                    if (!promotionOrderId.contains(transaction.orderNo)) {
                                        if (!TextUtils.isEmpty(food.promotion_json)) {
                                            val promotionList: List<Promotion>? =
                                                MyApplication.gson.fromJson(
                                                    food.promotion_json,
                                                    object : TypeToken<List<Promotion>>() {}.type
                                                )
                                            promotionList?.forEach { promotion ->
                                                val valuePair = promotionMap[promotion.promo_name]
                                                valuePair?.let {
                                                    promotionMap[promotion.promo_name] = (
                                                            Triple(
                                                                promotion.promo_name,
                                                                it.second + 1,
                                                                BizCalculate.add(
                                                                    it.third,
                                                                    promotion.promo_total_price
                                                                )
                                                            )
                                                            )
                                                } ?: kotlin.run {
                                                    promotionMap[promotion.promo_name] =
                                                        (Triple(promotion.promo_name, 1, promotion.promo_total_price))
                                                }
                                            }
                                            isHasPromotion = true
                                        }
                                        if (food.modify_price > 0 && food.is_modify_price == 1) {

                                            val valuePrice: String

                                            valuePrice = if (food.isWeightFood()){
                                                BizCalculate.sub(food.side_price, food.price)
                                            }else{
                                                BizCalculate.sub(food.price, food.modify_price.toString())
                                            }

                                            val modifyPair = promotionMap["Modify Price"]

                                            modifyPair?.let {
                                                promotionMap["Modify Price"] = (
                                                        Triple(
                                                            "Modify Price",
                                                            it.second + 1,
                                                            BizCalculate.add(it.third, valuePrice)
                                                        )
                                                        )
                                            } ?: kotlin.run {
                                                promotionMap["Modify Price"] = (
                                                        Triple(
                                                            "Modify Price",
                                                            1,
                                                            valuePrice
                                                        )
                                                        )
                                            }


                                            isHasPromotion = true
                                        }
                                    }
                                    // Tax pass, skipped when this order already contributed taxes.
                                    if (!taxRateOrderIds.contains(transaction.orderNo)) {
                                        if (!TextUtils.isEmpty(food.tax_json)) {

                                            var dataList: List<TaxRateItem> = GsonUtils.fromJson(
                                                food.tax_json,
                                                object : TypeToken<List<TaxRateItem>>() {}.type
                                            )
                                            dataList.forEach { taxItem ->
                                                val priceKey = taxItem.tax_name + "@" + taxItem.tax_ptc + "%"
                                                val taxPair = taxRateMap[priceKey]

                                                taxPair?.let {
                                                    taxRateMap[priceKey] = (
                                                            Triple(
                                                                priceKey,
                                                                it.second + 1,
                                                                BizCalculate.add(it.third, taxItem.tax_price)
                                                            )
                                                            )
                                                } ?: kotlin.run {
                                                    taxRateMap[priceKey] = (Triple(priceKey, 1, taxItem.tax_price))
                                                }


                                            }
                                            isHasTaxRate = true
                                        }
                                    }

                                }

                                // Marks this order so its later transactions are skipped.
                                if (isHasPromotion) {
                                    promotionOrderId.add(transaction.orderNo)
                                }
                                if (isHasTaxRate) {
                                    taxRateOrderIds.add(transaction.orderNo)
                                }
                            }
                        }
                    }
                }

                // Surcharge rows are added straight to surchargeTotal. They are not counted and
                // not part of receivedTotal.
                8 -> { //surcharge fee
                    surchargeTotal = BizCalculate.add(surchargeTotal, transaction.payPrice)
                }
                // Loyalty is reported only as its own total and is not added to receivedTotal.
                10 -> { //loyalty
                    loyaltyTotal = BizCalculate.add(loyaltyTotal, transaction.payPrice)
                }
            }

            "2" -> { //退款
                // Every refund row is counted and added here before the pay type split. This total
                // is later subtracted from receivedTotal, so a positive payPrice lowers the
                // received figure.
                refundNumber += 1
                refundTotal = BizCalculate.add(refundTotal, transaction.payPrice)
                // Refunds with other pay types lower receivedTotal through refundTotal but have no
                // per-method sub-total.
                when (transaction.orderPayType) {
                    1 -> {
                        refundCashTotal = BizCalculate.add(refundCashTotal, transaction.payPrice)
                    }
                    2 -> {
                        refundCardTotal = BizCalculate.add(refundCardTotal, transaction.payPrice)
                    }
                    6 -> {
                        refundLoyaltyTotal = BizCalculate.add(refundLoyaltyTotal, transaction.payPrice)
                    }
                    else -> {

                    }
                }
            }

            "5" -> when (transaction.orderPayType) {
                // Cashout adds payPrice with the operands swapped, which gives the same sum; rows
                // under "5" with other pay types are ignored.
                11 -> {
                    cashoutNumber += 1
                    cashoutTotal = BizCalculate.add(transaction.payPrice, cashoutTotal)
                }
                else -> {

                }
            }
            "4" -> when (transaction.orderPayType) {
                // Under "4", only pay type 8 is used, and it adds to surcharge like pay type 8
                // under "1".
                8 -> { //Surcharge fee

                    surchargeTotal = BizCalculate.add(surchargeTotal, transaction.payPrice)

                }
                else -> {

                }
            }
        }

    }




    // Member discount is summed only when it is above zero. Surcharge from completed orders with
    // an empty surcharge_id adds on top of the surcharge already taken from transactions.
    orderListComplete.forEach {
        if (BizCalculate.greaterZero(it.memberDiscountTotalPrice)) {
            memberDiscountTotal = BizCalculate.add(memberDiscountTotal, it.memberDiscountTotalPrice)
        }
        if (TextUtils.isEmpty(it.surcharge_id)){
            surchargeTotal = BizCalculate.add(surchargeTotal, it.surcharge_price)
        }
    }
    // Orders A1 and A2 become 'A1','A2', a quoted comma-separated list that the categories
    // sections receive.
    val completeOrderListStr = orderListComplete.joinToString(",") {
        "'" + it.orderNo + "'"
    }

    //onHold//待处理订单
    onHoldOrderList.forEach {
        // On-hold orders contribute their full totalPrice.
        onHoldTotal = BizCalculate.add(onHoldTotal, it.totalPrice)
    }

    //wastage//损耗订单
    orderListWastage.forEach {
        // Wastage orders contribute their full totalPrice.
        wastageTotal = BizCalculate.add(wastageTotal, it.totalPrice)
    }
    // On success, data is cast to String and parsed with MyLitepalGson. A null parse result and a
    // failed response both fall back to an entity with an empty StaticData, so staticEntity is
    // never null.
    val staticEntity: BaseEntity<StaticData> = if (serviceStaticData.success()) {
        MyLitepalGson.customizeGson().fromJson<BaseEntity<StaticData>>(
            serviceStaticData.data as String,
            object : TypeToken<BaseEntity<StaticData>>() {}.type
        ) ?: BaseEntity(data = StaticData())
    } else {
        BaseEntity(data = StaticData())
    }
    // The top-up values are replaced only here; without data they stay "0".
    staticEntity.data?.let {
        staticData = it
        prepayTotalCash = it.order.top_up_cash
        prepayTotalCard = it.order.top_up_card
    }

    // Netting: receivedTotal loses all refunds, and each method loses its own refunds. For
    // example, cash sales 100, cash refund 20 and cash top-up 30 give cashTotal 110.
    receivedTotal = BizCalculate.sub(receivedTotal, refundTotal)
    cashTotal = BizCalculate.sub(cashTotal, refundCashTotal)
    cardTotal = BizCalculate.sub(cardTotal, refundCardTotal)
    type6Total = BizCalculate.sub(type6Total, refundLoyaltyTotal)

    // Top-ups are added after refund netting and go only into cashTotal and cardTotal, never into
    // receivedTotal.
    cashTotal = BizCalculate.add(cashTotal, prepayTotalCash)
    cardTotal = BizCalculate.add(cardTotal, prepayTotalCard)


    // Sums every promotionMap amount, named promotions and "Modify Price" alike, into one figure.
    if (!promotionMap.isNullOrEmpty()) {
        promotionMap.values.forEach {
            discountPlatformAndOtherTotal = BizCalculate.add(discountPlatformAndOtherTotal, it.third)
        }
    }

    //========================================================================================
    val uiList = arrayListOf<DailySummaryItem>()
    // The call order below is the order in which sections appear in uiList.
    convertBankingInfoByUi(uiList, cashNumber, cashTotal, cardNumber, cardTotal, type6Number, type6Total, otherPayItems)
    // The online section combines the server staticData (possibly null) with the locally grouped
    // pay type 9 rows.
    convertOnlineData(uiList, staticData, onlinePayItems)
    convertCashOutInfoUi(uiList, cashoutNumber, cashoutTotal)
    convertDiscountInfoByUi(uiList, discountNumber, discountTotal, memberDiscountTotal, promotionMap)
    convertSurchargeInfoByUi(uiList, surchargeTotal)
    convertRefundInfoByUi(uiList, refundCashTotal, refundCardTotal, refundLoyaltyTotal, refundTotal)
    convertPrepayInfoByUi(uiList, prepayTotalCash, prepayTotalCard)
    // Logs, for debugging, the inputs to the revenue figures below.
    LogByDBUtil.recordByDebug("收到金额 = $receivedTotal , 折扣 = $discountTotal , 会员折扣 = $memberDiscountTotal , 其它折扣 = $discountPlatformAndOtherTotal , 现金退款 = $refundCashTotal , 会员退款 = $refundLoyaltyTotal ", "DailySummary-Revenue")
    // The first value adds received, discount, member discount, platform/other discount and the
    // three per-method refunds. For example, 500 + 20 + 10 + 15 + 30 + 10 + 0 = 585; refunds of
    // other pay types are not added back. The third value divides received by 1 plus consumption,
    // with 2 as Arith.div's third argument, then multiplies by consumption: 110 / 1.1 = 100, times
    // 0.1 = 10. A null restaurantInfo gives 0.
    convertRevenueByUi(uiList,
        BizCalculate.add(BizCalculate.add(receivedTotal, discountTotal, memberDiscountTotal), discountPlatformAndOtherTotal, BizCalculate.add(refundCashTotal, refundCardTotal, refundLoyaltyTotal)),
        receivedTotal, Arith.mulStr(Arith.div(receivedTotal, Arith.addStr("1",restaurantInfo?.consumption ?: "0"),2), restaurantInfo?.consumption ?: "0"))
    // Loyalty is shown as a single total.
    convertLoyaltyInfoByUi(uiList, loyaltyTotal)
    // One tax row per name@rate% key, in first-seen order.
    convertGstInfoByUi(uiList,taxRateMap)
    // The order count is the size of the completed list, and refundNumber counts refund rows, not
    // distinct orders.
    convertOrderInfoByUi(uiList, completeOrderCount,
        refundNumber)
    // Uses the list size and the summed totalPrice.
    convertOnHoldInfoByUi(uiList, onHoldNumber, onHoldTotal)
    convertWastageInfoByUi(uiList, wastageNumber, wastageTotal)
    // roundingTotal is passed as the Double in hundredths built in the cash branch.
    convertRoundingInfoByUi(uiList, roundingNumber,
        roundingTotal)
    // Categories are looked up through the quoted order number list built above.
    convertCategoriesInfoByUi(uiList, completeOrderListStr)
    // LiveData.postValue hands the list to the main thread, so it can be called from this
    // coroutine; if two posts happen before dispatch, only the last one arrives.
    contentLiveData.postValue(uiList)
    //=============================================================================================
    //========================================================================================
    val printList = arrayListOf<DrawSourceData>()
    // The print list begins with a header that carries the day/month/year date; the UI list has no
    // header.
    convertHeaderInfo(dateTime2, printList)
    // Print sections receive the same computed totals as the UI sections, so any change to a total
    // reaches both.
    convertBankingInfoByPrint(printList, cashNumber, cashTotal, cardNumber, cardTotal, type6Number, type6Total, otherPayItems)
    // Print uses its own helper for server statistics and online pay items, in place of
    // convertOnlineData.
    convertStaticDataFromApiByPrint(printList, staticData, onlinePayItems)
    convertCashOutInfoPrint(printList, cashoutNumber, cashoutTotal)
    convertDiscountInfoByPrint(printList, discountNumber, discountTotal, memberDiscountTotal, promotionMap)
    convertSurchargeInfoByPrint(printList, surchargeTotal)
    convertRefundInfoByPrint(printList, refundCashTotal, refundCardTotal, refundLoyaltyTotal, refundTotal)
    convertPrepayInfoByPrint(printList, prepayTotalCash, prepayTotalCard)
    // The revenue expressions repeat the UI ones word for word, so a change to one must be copied
    // to the other.
    convertRevenueByPrint(printList,
        BizCalculate.add(BizCalculate.add(receivedTotal, discountTotal, memberDiscountTotal), discountPlatformAndOtherTotal, BizCalculate.add(refundCashTotal, refundCardTotal, refundLoyaltyTotal)),
        receivedTotal,  Arith.mulStr(Arith.div(receivedTotal, Arith.addStr("1",restaurantInfo?.consumption ?: "0"),2), restaurantInfo?.consumption ?: "0"))
    convertLoyaltyInfoByPrint(printList, loyaltyTotal)
    // Tax rows for print use the same taxRateMap as the screen.
    convertGstInfoByPrint(printList, taxRateMap)

    // Same order and refund counts as the UI.
    convertOrderInfoByPrint(printList, completeOrderCount,
        refundNumber
    )

    convertOnHoldInfoByPrint(printList, onHoldNumber, onHoldTotal)
    convertWastageInfoByPrint(printList, wastageNumber, wastageTotal)

    // Unlike the UI list, the print list has no rounding section.
    convertCategoriesInfoByPrint(printList, completeOrderListStr)
    // Posted after the UI list, so observers of each LiveData get their own list.
    printLiveData.postValue(printList)
}
