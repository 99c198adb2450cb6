package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.CoroutineScope

/**
 * 商品选项
 */
internal class MoreMineViewModelCreateProductOptions :
    suspend CoroutineScope.() -> MutableList<ItemEnum> {
    /**
     * Builds the product menu in display order. Each call returns a new mutable list, so a caller
     * can change it without affecting later calls.
     */
    override suspend fun invoke(scope: CoroutineScope): MutableList<ItemEnum> {
        return ArrayList<ItemEnum>()
            .apply {
                // value is a fixed string, while name follows the current language, so only value
                // stays the same across languages.
                add(
                    ItemEnum(
                        value = "add_product",
                        name = LanguageUtil.getString(R.string.add_product),
                        icon = R.drawable.add_product
                    )
                )
                add(
                    ItemEnum(
                        value = "product",
                        name = LanguageUtil.getString(R.string.products),
                        icon = R.drawable.product
                    )
                )
                add(
                    ItemEnum(
                        value = "categories_manager",
                        name = LanguageUtil.getString(R.string.categories_manager),
                        icon = R.drawable.categories
                    )
                )
                add(
                    ItemEnum(
                        value = "spec_settings",
                        name = LanguageUtil.getString(R.string.spec_settings),
                        icon = R.drawable.options
                    )
                )
                // Tax rates is added only when GlobalValueManager.haveAllFunction() is true.
                // Otherwise the list has six entries instead of seven, and page setup comes right
                // after spec settings.
                if (GlobalValueManager.haveAllFunction()) {
                    add(
                        ItemEnum(
                            value = "tax_rates",
                            name = LanguageUtil.getString(R.string.tax_rates),
                            icon = R.drawable.tax_rates
                        )
                    )
                }
                add(
                    ItemEnum(
                        value = "page_setup",
                        name = LanguageUtil.getString(R.string.page_setup),
                        icon = R.drawable.page_setup
                    )
                )
                add(
                    ItemEnum(
                        value = "label_manager",
                        name = LanguageUtil.getString(R.string.print_label),
                        icon = R.drawable.print_label
                    )
                )
            }
    }
}
