/*
 * Binds side categories into draggable option rows, with each row's title set to cate_name and its
 * value set to a selection-rule summary. convertSubName builds that summary from isRequired and
 * two counts, and setShowOption sets whether the trailing arrow is shown on rows bound after the
 * call.
 */
package com.melterio.yugu.goretail.ui.manage.side.library

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.option.ComOptionItem
import java.math.BigDecimal

class SideCategoriesLibraryAdapter : BaseQuickAdapter<Tb_SideCategorys, BaseViewHolder>(
    R.layout.item_option_item,
), DraggableModule {

    /**
     * Read on every bind, and false until setShowOption runs, so rows hide the arrow by default.
     */
    private var showOption = false
    override fun convert(holder: BaseViewHolder, item: Tb_SideCategorys) {
        with(holder.getView<ComOptionItem>(R.id.coiItem)) {
            setOptionNextVisibility(if (showOption) View.VISIBLE else View.GONE)
            setTitle(item.cate_name)
            setValue(convertSubName(item))
        }
    }

    /**
     * Both counts become BigDecimal before comparison, and the branch order matters because
     * earlier tests shadow later ones.
     */
    private fun convertSubName(item: Tb_SideCategorys): String {
        val maxNumber = BizCalculate.convertBigDecimal(item.forced_select_num)
        val minNumber = BizCalculate.convertBigDecimal(item.choose_num)

        return if (item.isRequired) {
            // For example, a required category with forced_select_num 2 and choose_num 3 gets the
            // string filled with 2 and 3.
            if (maxNumber >= BigDecimal.ONE && minNumber > BigDecimal.ONE) {
                context.getString(
                    R.string.required_choose_x_choose_up_x,
                    maxNumber.toInt(),
                    minNumber.toInt()
                )
            } else if (maxNumber >= BigDecimal.ONE && minNumber.compareTo(BigDecimal.ZERO) == 0) {
                context.getString(R.string.required_choose_x, maxNumber.toInt())
            } else if (maxNumber == BigDecimal.ONE) {
                context.getString(R.string.required_choose_but_single)
            } else if (minNumber >= BigDecimal.ONE) {
                context.getString(R.string.required_choose_up_to, minNumber.toInt())
            } else {
                context.getString(R.string.required_choose)
            }
        } else {
            // An optional category gets text only when choose_num exceeds one, and values of one
            // or less leave the value blank.
            if (minNumber > BigDecimal.ONE) {
                context.getString(R.string.choose_up_to_x, minNumber.toInt())
            } else if (minNumber == BigDecimal.ONE) {
                ""
            } else {
                ""
            }
        }
    }

    /**
     * Only stores the flag and does not notify the adapter, so call it before rows are bound, as
     * the fragment does when it creates the adapter.
     */
    fun setShowOption(show: Boolean) {
        showOption = show
    }
}
