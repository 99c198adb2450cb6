/*
 * On the IO dispatcher, parses the food's stored variant JSON and loads its variant records by
 * food ID, converted with VariantUtils.transferEditList, then posts both to their LiveData.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.VariantUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ModifyProductViewModel.loadVariantDetails(food: Tb_Foods) =
    withContext(Dispatchers.IO) {
        // If the food has no variant content, nothing is posted and both LiveData keep whatever
        // values they held.
        if (!StringUtils.isNullOrEmpty(food.variant_content)) {
            val variantList = GsonUtils.fromJson<List<VariantContent>>(
                food.variant_content,
                object : TypeToken<List<VariantContent>>() {}.type
            )
            val variantCateList = VariantUtils.transferEditList(
                variantDBService.getAllVariantsByFoodID(food.food_id)
            )
            // postValue is used because this runs on a background thread, where setValue is not
            // allowed.
            variantStringLiveData.postValue(variantList)
            variantTagLiveData.postValue(variantCateList)
        }
    }
