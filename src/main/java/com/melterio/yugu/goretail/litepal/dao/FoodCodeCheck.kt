package com.melterio.yugu.goretail.litepal.dao

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils
import org.litepal.LitePal

/**
 * Checks that a barcode or SKU code is not already used by another food of the same account
 * (restaurant_id). Foods whose is_delete equals isDeleted are not counted. Each check returns the
 * food that holds the code, or null when the code is free.
 */
object FoodCodeCheck {

    /** The is_delete value of a deleted food. */
    const val IS_DELETED = "1"

    @JvmStatic
    fun checkBarcodeExist(restaurantAccount: String, barCode: String?, isDeleted: String): Tb_Foods? {
        if (StringUtils.isNullOrEmpty(barCode)) return null
        return LitePal.where(
            "restaurant_id = ? and bar_code = ? and (is_delete is null or is_delete <> ?)",
            restaurantAccount, barCode, isDeleted
        ).findFirst(Tb_Foods::class.java)
    }

    @JvmStatic
    fun checkSkuCodeExist(restaurantAccount: String, skuCode: String?, isDeleted: String): Tb_Foods? {
        if (StringUtils.isNullOrEmpty(skuCode)) return null
        return LitePal.where(
            "restaurant_id = ? and sku_code = ? and (is_delete is null or is_delete <> ?)",
            restaurantAccount, skuCode, isDeleted
        ).findFirst(Tb_Foods::class.java)
    }

    /**
     * barcodeJson is a food's extra barcodes, a JSON list of BarcodeListBean. Returns the name of the
     * first food other than foodId (the food being edited) that already uses one of them, as its
     * main barcode or as a mapped extra barcode, or null when all are free.
     */
    @JvmStatic
    fun multiCheckBarcodeExist(restaurantAccount: String, barcodeJson: String?, foodId: String?): String? {
        if (StringUtils.isNullOrEmpty(barcodeJson)) return null
        val list: List<BarcodeListBean> = MyLitepalGson.gson.fromJson(
            barcodeJson,
            object : TypeToken<List<BarcodeListBean>>() {}.type
        ) ?: return null
        for (bean in list) {
            val code = bean.barcode
            if (StringUtils.isNullOrEmpty(code)) continue
            checkBarcodeExist(restaurantAccount, code, IS_DELETED)?.let { if (it.food_id != foodId) return it.food_name }
            val mappings = LitePal.where(
                "restaurant_id = ? and barcode = ? and food_id <> ?", restaurantAccount, code, foodId ?: ""
            ).find(Tb_BarcodeToFood::class.java)
            for (mapping in mappings) {
                val food = LitePal.where(
                    "restaurant_id = ? and food_id = ? and (is_delete is null or is_delete <> ?)",
                    restaurantAccount, mapping.food_id, IS_DELETED
                ).findFirst(Tb_Foods::class.java)
                if (food != null) return food.food_name
            }
        }
        return null
    }
}
