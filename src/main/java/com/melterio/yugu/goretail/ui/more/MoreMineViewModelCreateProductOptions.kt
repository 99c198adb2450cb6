/*
 * Builds the product menu as a new mutable list of ItemEnum entries. Each entry pairs a literal
 * id, a label looked up through LanguageUtil and a drawable. Six entries always appear in a fixed
 * order. A seventh, tax rates, is inserted fifth only when GlobalValueManager.haveAllFunction()
 * returns true.
 */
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
    suspend (CoroutineScope) -> MutableList<ItemEnum> {
    override suspend fun invoke(scope: CoroutineScope): MutableList<ItemEnum> {
        return ArrayList<ItemEnum>()
            .apply {
                add(
                    ItemEnum(
                        id = "add_product",
                        name = LanguageUtil.getString(R.string.add_product),
                        drawableId = R.drawable.add_product
                    )
                )
                // The id is the singular product, while its label comes from the plural products
                // string.
                add(
                    ItemEnum(
                        id = "product",
                        name = LanguageUtil.getString(R.string.products),
                        drawableId = R.drawable.product
                    )
                )
                add(
                    ItemEnum(
                        id = "categories_manager",
                        name = LanguageUtil.getString(R.string.categories_manager),
                        drawableId = R.drawable.categories
                    )
                )
                add(
                    ItemEnum(
                        id = "spec_settings",
                        name = LanguageUtil.getString(R.string.spec_settings),
                        drawableId = R.drawable.options
                    )
                )
                // The check runs on every invocation, so the result follows haveAllFunction at
                // that moment. For example, true gives 7 items with tax_rates at index 4 just
                // before page_setup, and false gives 6 items with page_setup at index 4.
                if (GlobalValueManager.haveAllFunction()) {
                    add(
                        ItemEnum(
                            id = "tax_rates",
                            name = LanguageUtil.getString(R.string.tax_rates),
                            drawableId = R.drawable.tax_rates
                        )
                    )
                }
                add(
                    ItemEnum(
                        id = "page_setup",
                        name = LanguageUtil.getString(R.string.page_setup),
                        drawableId = R.drawable.page_setup
                    )
                )
                // The id label_manager is paired with the print_label string and drawable, so the
                // id and the resource names differ here.
                add(
                    ItemEnum(
                        id = "label_manager",
                        name = LanguageUtil.getString(R.string.print_label),
                        drawableId = R.drawable.print_label
                    )
                )
            }
    }
}
