/*
 * Renders a two-type variant confirmation list: title rows show a name, and value rows show an
 * option whose look depends on two callbacks set by the owner. For each value row, convert asks
 * enableChoseCallBack whether the name/info pair can be chosen. If it can, convert then asks
 * choseStateCallBack whether that pair is the current choice. The answers decide the stroke, fill,
 * text color and the sold-out label. Both callbacks should be set before the list is bound,
 * because a missing callback counts as false.
 */
package com.melterio.yugu.goretail.ui.variant.confirm

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.variant.confirm.VariantConfirmItem.Companion.TITLE
import com.melterio.yugu.goretail.ui.variant.confirm.VariantConfirmItem.Companion.VALUE

class VariantConfirmAdapter :
    BaseMultiItemQuickAdapter<VariantConfirmItem, BaseViewHolder>(null) {

    /**
     * Registers a layout for each itemType constant from VariantConfirmItem.
     */
    init {
        addItemType(
            TITLE,
            R.layout.item_variant_title
        )
        addItemType(
            VALUE,
            R.layout.item_variant_confirm
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: VariantConfirmItem
    ) {
        // Any view type other than TITLE is bound as a value row.
        if (holder.itemViewType == TITLE) {
            convertNameItem(holder, item)
        } else {
            convertInfoItem(holder, item)
        }
    }

    private fun convertNameItem(
        holder: BaseViewHolder,
        item: VariantConfirmItem
    ) {
        holder.setText(
            R.id.tvValue,
            item.name
        )
    }

    private fun convertInfoItem(
        holder: BaseViewHolder,
        item: VariantConfirmItem
    ) {
        holder.setText(
            R.id.tvVariant,
            item.info
        )
        val tvVariant = holder.getView<ShapeTextView>(
            R.id.tvVariant
        )
        val shapeDrawableBuilder =
            tvVariant.shapeDrawableBuilder
        // 是否可选
        if (enableChoseCallBack?.invoke(
                item.name,
                item.info
            ) == true
        ) {
            shapeDrawableBuilder.run {
                setStrokeColor(ContextCompat.getColor(context, R.color.gray_white))
                setSolidColor(ContextCompat.getColor(context, R.color.gray_white))
                intoBackground()
            }
            // Selectable rows hide the sold-out label and the unselectable branch shows it again,
            // which matters because RecyclerView reuses holders across rows.
            holder.setGone(
                R.id.tvSoldOut,
                true
            )
            // 是否选中
            if (choseStateCallBack?.invoke(
                    item.name,
                    item.info
                ) == true
            ) {
                // A selected row gets a green outline on white with green text; the shared builder
                // is only written into the background at the end of this branch.
                shapeDrawableBuilder.run {
                    setStrokeColor(ContextCompat.getColor(context, R.color.green))
                    setSolidColor(ContextCompat.getColor(context, R.color.white))
                }
                holder.setTextColor(
                    R.id.tvVariant,
                    ContextCompat.getColor(context, R.color.green)
                )
            } else {
                holder.setTextColor(
                    R.id.tvVariant,
                    ContextCompat.getColor(context, R.color.color_tv_333)
                )
                shapeDrawableBuilder.run {
                    setStrokeColor(ContextCompat.getColor(context, R.color.gray_white))
                    setSolidColor(ContextCompat.getColor(context, R.color.gray_white))
                }
            }
            // Applies whichever stroke and fill the selection check left on the builder.
            shapeDrawableBuilder.intoBackground()
        } else {
            holder.setGone(
                R.id.tvSoldOut,
                false
            )
            shapeDrawableBuilder.run {
                setStrokeColor(ContextCompat.getColor(context, R.color.gray_light))
                setSolidColor(ContextCompat.getColor(context, R.color.gray_light))
                intoBackground()
            }
            holder.setTextColor(
                R.id.tvVariant,
                ContextCompat.getColor(context, R.color.color_tv_999)
            )
        }
    }

    /**
     * Called with the row's name and info, and returning true marks that pair as the current
     * choice.
     */
    private var choseStateCallBack: ((variantName: String, countName: String) -> Boolean)? = null
    fun setOnChoseStateCallBack(f: (variantName: String, countName: String) -> Boolean) {
        choseStateCallBack = f
    }

    private var enableChoseCallBack: ((variantName: String, countName: String) -> Boolean)? = null
    fun setOnEnableChooseCallBack(f: (variantName: String, countName: String) -> Boolean) {
        enableChoseCallBack = f
    }
}
