/*
 * Reacts to the price level a cashier picks for one order food. A level with an id is applied
 * directly through the fragment. A level without an id leads to a manual price: the price prompt
 * opens at once when surcharges and discounts are globally allowed. Otherwise a password dialog
 * checks the cashier's surcharge/discount permission and, on success, opens the same prompt
 * through ShowModifyFoodPriceAction.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * 价格等级选择回调处理器
 */
internal class PriceLevelSelectionHandler(
    private val tempOrderFood: Bt_OrderFoods,
    private val fragment: HomeCartFragment
) : (Tb_PriceLevel) -> Unit {

    override fun invoke(tbPriceLevel: Tb_PriceLevel) {
        LogByDBUtil.recordByDebug("应用price level = ${GsonUtils.toJson(tbPriceLevel)}")
        // An empty price_level_id takes the manual-entry path rather than applying a stored level.
        if (StringUtils.isNullOrEmpty(tbPriceLevel.price_level_id)) {
            if (GlobalValueManager.allowUseSurchargeDiscount()) {
                LogByDBUtil.recordByDebug("${tempOrderFood.food_name}-手动输入金额")
                //无需密码直接修改价格
                val price =
                    if (tempOrderFood.isWeightFood() || tempOrderFood.hasSide()) {
                        tempOrderFood.side_price
                    } else {
                        StringUtils.getNotNullValue(
                            tempOrderFood.retailPrice,
                            tempOrderFood.price
                        )
                    }
                fragment.showModifyOrderFoodPrice(
                    price,
                    StringUtils.getNotNullValue(
                        tempOrderFood.cashier_name,
                        tempOrderFood.food_name
                    )
                ) {
                    // Same rule as ModifyFoodPriceInputHandler: entering the original price clears
                    // the override, and any other value is stored as modify_price with the flag
                    // set to 1.
                    if (BizCalculate.equation(it, price)) {
                        LogByDBUtil.recordByDebug("修改为原价 = $price")
                        tempOrderFood.modify_price = 0.0
                        tempOrderFood.is_modify_price = 0
                    } else {
                        LogByDBUtil.recordByDebug("修改为新价 = ${BizCalculate.convertBigDecimal(it).toDouble()}")
                        tempOrderFood.modify_price = BizCalculate.convertBigDecimal(it).toDouble()
                        tempOrderFood.is_modify_price = 1
                    }
                    fragment.selfViewModel.addNewOrderFoodToOrder(1, tempOrderFood)
                }
            } else {
                // When surcharges and discounts are not globally allowed, the prompt only appears
                // after a cashier with that permission passes the password check.
                fragment.showPassWordDialog(
                    ShowModifyFoodPriceAction(tempOrderFood, fragment),
                    SurchargeDiscountPermissionCondition()
                )
            }
        } else {
            fragment.applyPriceLevel(tbPriceLevel, true)
        }
    }
}
