/*
 * Holds the variants being edited and the combinations built from them, and posts both lists
 * through LiveData for the screen to observe. Variant edits go through setVariantList, addVariant,
 * editVariant and deleteVariant, which are checked beforehand with checkRepeatedVariant.
 * getGroupList rebuilds the combinations from the first three variants. Bulk selection and bulk
 * edits then change those combinations in place. Each change posts the same mutable list object
 * again, not a copy.
 */
package com.melterio.yugu.goretail.ui.manage.variant

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum

class VariantManagerViewModel : BaseViewModel() {
    val variantList = mutableListOf<VariantContent>()
    /**
     * Only getGroupList replaces this list, so a reference taken earlier no longer matches what is
     * posted after a rebuild.
     */
    var tagList = mutableListOf<GroupVariantContent>()
        private set
    val variantStringList = MutableLiveData<List<VariantContent>>()
    val variantTagList = MutableLiveData<List<GroupVariantContent>>()

    fun setVariantList(dateList: List<VariantContent>) {
        variantList.clear()
        variantList.addAll(dateList)
        variantStringList.postValue(variantList)
    }

    fun setTagList(dateList: List<GroupVariantContent>) {
        tagList.clear()
        tagList.addAll(dateList)
        variantTagList.postValue(tagList)
    }

    /**
     * Returns null when position is at or past the end, and position must not be negative.
     */
    fun getSortData(position: Int): VariantContent? {
        return if (position < variantList.size)  variantList[position] else null
    }

    fun addVariant(str: VariantContent) {
        variantList.add(str)
        variantStringList.postValue(variantList)
    }

    fun deleteVariant(str: VariantContent) {
        // Removes the first element equal to str, and the list is posted even when nothing is
        // removed.
        if (variantList.size > 0) variantList.remove(str)
        variantStringList.postValue(variantList)
    }

    fun editVariant(str: VariantContent, position: Int) {
        if (variantList.size > 0) variantList[position] = str
        variantStringList.postValue(variantList)
    }

    /**
     * Returns "name-value" for the first existing value that data also contains, for example
     * "Color-Red" when Color holds Red. A value clash takes priority over a name match. Without a
     * clash it returns the name of the last variant with the same name, or "" when none matches.
     */
    fun checkRepeatedVariant(data: VariantContent): String {
        var allSameVariant = ""
        for (item in variantList) {
            if (item.variant_name == data.variant_name) allSameVariant = item.variant_name
            for (value: String in item.variant_info) {
                if (data.variant_info.contains(value)) {
                    return item.variant_name + "-" + value
                }
            }
        }
        return allSameVariant
    }

    /**
     * Skips the variant at position so an edited variant is not compared with itself. Only values
     * are checked here, not names, and "" means no clash.
     */
    fun checkRepeatedVariant(data: VariantContent, position: Int): String {
        for (index in variantList.indices) {
            if (position != index) {
                for (value: String in variantList[index].variant_info) {
                    if (data.variant_info.contains(value))
                        return variantList[index].variant_name + "-" + value
                }
            }
        }
        return ""
    }

    fun allSelectList(isCheck: Boolean) {
        if (tagList.size > 0) {
            for (item in tagList) {
                item.isChecked = isCheck
            }
        }
        variantTagList.postValue(tagList)
    }

    fun editVariantTag(str: GroupVariantContent, position: Int) {
        if (tagList.size > 0) tagList[position] = str
        variantTagList.postValue(tagList)
    }

    /**
     * Copies the bulk fields onto every checked combination, while group_name and the variant_attr
     * fields stay as they were.
     */
    fun editAllVariantTag(str: GroupVariantContent) {
        if (tagList.size > 0) {
            for (item in tagList) {
                if (item.isChecked) {
                    item.price = str.price
                    item.cost  = str.cost
                    item.stock = str.stock
                    item.bar_code = str.bar_code
                    item.sku_code = str.sku_code
                    item.status = str.status
                }
            }
        }
        variantTagList.postValue(tagList)
    }

    /**
     * Builds the cross product of the values of the first three variants, and any later variants
     * are ignored. For example, [S, M] and [Red, Blue] give S/Red, S/Blue, M/Red and M/Blue, each
     * priced at normalPrice. When the second variant has no values, the third is not used.
     */
    fun getGroupList(data: List<VariantContent>, normalPrice: String) {
        // A new list drops the checks and edits made on the previous combinations.
        tagList = mutableListOf()
        if (data.isNotEmpty()) {
            val first = if (data.size > 0) data[0].variant_info else listOf()
            val second = if (data.size > 1) data[1].variant_info else listOf()
            val third = if (data.size > 2) data[2].variant_info else listOf()
            if (first.isNotEmpty()) {
                for (value in first) {
                    if (second.isNotEmpty()) {
                        for (secondVal in second) {
                            if (third.isNotEmpty()) {
                                for (thirdVal in third) {
                                    tagList.add(GroupVariantContent(
                                        group_name = "$value/$secondVal/$thirdVal",
                                        price = normalPrice,
                                        variant_attr1 = value,
                                        variant_attr2 = secondVal,
                                        variant_attr3 = thirdVal
                                    ))
                                }
                            } else tagList.add(GroupVariantContent(
                                group_name = "$value/$secondVal",
                                price = normalPrice,
                                variant_attr1 = value,
                                variant_attr2 = secondVal
                            ))
                        }
                    } else {
                        tagList.add(GroupVariantContent(
                            group_name = "$value",
                            price = normalPrice,
                            variant_attr1 = value
                        ))
                    }
                }
            }
        }
        variantTagList.postValue(tagList)
    }

    /**
     * Codes "1", "2" and "3" are paired with localized labels, which are read once on first
     * access.
     */
    val typeList: List<ItemEnum> by lazy {
        val list = mutableListOf<ItemEnum>()
        val sale: String = LanguageUtil.getString(R.string.variant_goods_type_normal)
        list.add(ItemEnum("1", sale))
        val pause: String = LanguageUtil.getString(R.string.variant_goods_type_sold_out)
        list.add(ItemEnum("2", pause))
        val stop: String = LanguageUtil.getString(R.string.variant_goods_type_offline)
        list.add(ItemEnum("3", stop))
        return@lazy list
    }
}
