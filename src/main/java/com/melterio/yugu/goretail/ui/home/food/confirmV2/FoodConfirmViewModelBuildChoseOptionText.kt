/*
 * Builds the text summary of the chosen side dishes and posts it to choseOptionTextLiveData.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.utils.calculate.BizCalculate

//生成侧菜描述
internal fun FoodConfirmViewModel.buildChoseOptionText() {
    // With no side quantities recorded, the posted text is the empty string.
    val text = if (sideQuaMap.isEmpty()) ""
    else getChosenSide().toList().let { list ->
        StringBuilder().apply {
            list.forEach {
                //数量大于1且侧菜有价格时显示数量
                if (BizCalculate.greater(
                        it.count,
                        "1.00"
                    ) && BizCalculate.greaterZero(sidePriceMap[it.side_id])
                ) {
                    // The count is made absolute and truncated to a whole number, so "2.50" shows
                    // as "2x ".
                    append(BizCalculate.getAbsBigDecimal(it.count).toInt().toString() + "x ")
                }
                append(it.sideName)
                // Each name is followed by "/", and dropLast(1) removes the last one; for example,
                // A at count 2.00 with a price and B at count 1.00 give "2x A/B".
                append("/")
            }
        }.dropLast(1).toString()
    }
    choseOptionTextLiveData.postValue(text)
}
