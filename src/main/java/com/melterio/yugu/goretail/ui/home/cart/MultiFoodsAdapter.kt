/*
 * Binds a cart's order-food rows into a RecyclerView, choosing one of seven registered layouts per
 * row from each Bt_OrderFoods' own itemType. convert routes each row to a state-specific binder
 * (new, prepaid, printed, transferred, detail). Those binders share helpers for count-model text,
 * promotion lines and the bottom divider. Row expansion is kept in each item's isIs_select flag,
 * which openExtraLayout flips and convertNewItem reads. Slide-in animations play only when the
 * callback passed to setAnimationCallBack approves the row's carID, so that callback must be set
 * before any animation can run.
 */
package com.melterio.yugu.goretail.ui.home.cart

import android.animation.Animator
import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

/**
 * The list starts as null and is filled later through the base adapter. Every binder works on the
 * shared data list, so positions passed in from outside must index that list.
 */
class MultiFoodsAdapter :
    BaseMultiItemQuickAdapter<Bt_OrderFoods, BaseViewHolder>(null) {

    /**
     * Takes a row's carID and returns whether its slide-in animation may start. It stays null
     * until setAnimationCallBack is called, and while null startAnim plays nothing.
     */
    private var verifyAnimationCallBack: ((String) -> Boolean)? = null

    /**
     * Types 2, 3 and 4 share the printed layout and are bound by the same method, so they differ
     * only in the type value. Type 6 has no layout here, and convert ignores any type that is not
     * registered.
     */
    init {
        addItemType(0, R.layout.item_new_order_food)
        addItemType(2, R.layout.item_printed_order_food)
        addItemType(7, R.layout.item_detail_order_food)
        addItemType(1, R.layout.item_prepaid_order_food)
        addItemType(3, R.layout.item_printed_order_food)
        addItemType(5, R.layout.item_transferred_order_food)
        addItemType(4, R.layout.item_printed_order_food)

        // With first-only off, the adapter asks to animate a row each time it is bound, not just
        // on first appearance. The startAnim override then filters those requests.
        isAnimationFirstOnly = false
        animationEnable = true
        setAnimationSlideInRight()

    }

    fun setAnimationSlideInRight() {
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
    }

    fun setAnimationSlideInLeft() {
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
    }

    /**
     * Replaces the base behaviour of starting every animation: it starts anim only when the index
     * maps to an item, a callback is set and that callback returns true for the item's carID.
     * Otherwise the animator is left unstarted.
     */
    override fun startAnim(anim: Animator, index: Int) {
        val item = getItemOrNull(index)
        if (item != null) {
            val verifyAnimationCallBack = verifyAnimationCallBack ?: return

            val carID = item.carID
            if (verifyAnimationCallBack(carID)) {
                anim.start()
            }
        }
    }

    /**
     * Rebinding the row makes its binder run again and reapply the swipe settings and views. This
     * is the only way this adapter returns a swiped row to its bound state.
     */
    fun closeSwipeView(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Keeps at most one row expanded. Every other item is deselected, then the tapped one is
     * toggled. For example, if row 2 is open and row 2 is tapped again, every row ends up closed.
     * A full refresh is needed because rows other than position may change too.
     */
    fun openExtraLayout(position: Int) {
        for ((index, item) in data.withIndex()) {
            if (index != position) {
                item.isIs_select = false
            }
        }
        val item = getItem(position)
        item.isIs_select = !item.isIs_select
        notifyDataSetChanged()
    }

    /**
     * The view type comes straight from the item, so it must be one of the values registered in
     * init for a layout to exist.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    /**
     * Returns the same value as getItemViewType, so the base adapter's default path and the
     * override agree on the row's type.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    /**
     * Dispatches on the holder's view type rather than the item, so it relies on the view type
     * having been taken from the same item when the holder was created.
     */
    override fun convert(holder: BaseViewHolder, item: Bt_OrderFoods) {
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            0 -> convertNewItem(holder, item)
            1 -> convertPrepaidItem(holder, item)
            2, 3, 4 -> convertPrintedItem(
                holder,
                item
            )

            5 -> convertTransferredItem(holder, item)

            7 -> convertDetailItem(holder, item)
        }
    }



    /**
     * Prepaid rows show quantity, name, total, struck-through base price, count model, options and
     * remark. Unlike the other binders, this one calls neither the promotion helper nor the
     * divider helper.
     */
    private fun convertPrepaidItem(holder: BaseViewHolder, food: Bt_OrderFoods) {
        holder.setText(R.id.tvQua, "${food.num}x")
        holder.setText(R.id.tvFoodName, food.food_name)

        // Shows the original total from FoodCalculate. When a custom price is set, the price
        // without it is also shown, struck through, as the reference price.
        val originTotalPrice = FoodCalculate.calculateOriginTotalPrice(food)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(originTotalPrice))

        if (food.isCustomPrice) {
            holder.setGone(R.id.tvRetailPrice, false)
            holder.setText(
                R.id.tvRetailPrice,
                StringFormat.formatPriceToText(FoodCalculate.calculateOriginPriceWithOutCustom(food))
            )
            val tvRetailPrice = holder.getView<TextView>(R.id.tvRetailPrice)
            // The flag is OR-ed in and never cleared in the else branch. That branch only hides
            // the view, so a recycled view keeps the strike flag harmlessly while gone.
            tvRetailPrice.paintFlags = tvRetailPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setGone(R.id.tvRetailPrice, true)
        }

        // A count model of "1" adds a measured-quantity line built by convertFoodCount. Any other
        // value, including null, hides it.
        if (food.count_model == "1") {
            holder.setGone(R.id.tvCountModel, false)
            holder.setText(R.id.tvCountModel, convertFoodCount(food))
        } else {
            holder.setGone(R.id.tvCountModel, true)
        }
        if (!StringUtils.isNullOrEmpty(food.selectOptionText)) {
            var optionText = food.selectOptionText
            // Turns a slash-separated option string into one dash-prefixed line per option. For
            // example, "Large/No ice" becomes "-Large" then "-No ice" on the next line.
            optionText = "-" + optionText.replace("/", "\n-")
            holder.setGone(R.id.tvSideName, false)
            holder.setText(R.id.tvSideName, optionText)
        } else {
            holder.setGone(R.id.tvSideName, true)
        }

        // The remark is hidden when empty. Text is still set afterwards, so a null remark yields
        // "**null", but in a view that is gone.
        holder.setGone(R.id.tvRemark, StringUtils.isNullOrEmpty(food.remark))
        holder.setText(R.id.tvRemark, "**" + food.remark)

    }





    //已提交菜品，已点菜，已删菜
    private fun convertPrintedItem(holder: BaseViewHolder, food: Bt_OrderFoods) {

        // The swipe layout is configured per bind because holders are reused across voided and
        // active rows.
        val esmlItem = holder.getView<EasySwipeMenuLayout>(R.id.esmlItem)
        holder.setText(R.id.tvQua, "${food.num}x")
        holder.setText(R.id.tvFoodName, food.food_name)

        val originTotalPrice = FoodCalculate.calculateOriginTotalPrice(food)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(originTotalPrice))

        if (food.isCustomPrice) {
            holder.setGone(R.id.tvRetailPrice, false)
            holder.setText(
                R.id.tvRetailPrice,
                StringFormat.formatPriceToText(FoodCalculate.calculateOriginPriceWithOutCustom(food))
            )
            val tvRetailPrice = holder.getView<TextView>(R.id.tvRetailPrice)
            tvRetailPrice.paintFlags = tvRetailPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setGone(R.id.tvRetailPrice, true)
        }

        val tvFoodName = holder.getView<TextView>(R.id.tvFoodName)

        // A voided row can't be swiped right. Its name is struck through and grey, the voided
        // label takes tvSideName's slot, and the promotion, variant, count, remark and void views
        // are hidden.
        if ("1" == food.is_void) {
            esmlItem.setCanRightSwipe(false)
            tvFoodName.paintFlags = tvFoodName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvFoodName.setTextColor(ContextCompat.getColor(context, R.color.grey_666666))

            holder.setText(R.id.tvSideName, context.getString(R.string.item_voided))

            holder.setGone(R.id.tvCountModel, true)
            holder.setGone(R.id.tvRemark, true)
            holder.setGone(R.id.tvPromotionName, true)
            holder.setGone(R.id.tvVoid, true)
            holder.setGone(R.id.tvVariantName, true)
            holder.setGone(R.id.tvPromotionPrice, true)
            holder.setGone(R.id.tvSideName, false)
            holder.setBackgroundColor(R.id.llRoot, ContextCompat.getColor(context, R.color.grey_cecece))
        } else {
            // Each style the voided branch changes is reset here: swipe, colour, paint flags and
            // background. Otherwise a holder recycled from a voided row would keep its grey,
            // struck-through look.
            esmlItem.setCanRightSwipe(true)
            tvFoodName.setTextColor(ContextCompat.getColor(context, R.color.blue_light))
            // Setting the flags to 0 clears the strike-through added on the voided path. It also
            // clears any other flag the view had.
            tvFoodName.paintFlags = 0
            holder.setBackgroundColor(R.id.llRoot, ContextCompat.getColor(context, R.color.white))

            if (food.count_model == "1") {
                holder.setGone(R.id.tvCountModel, false)
                holder.setText(R.id.tvCountModel, convertFoodCount(food))
            } else {
                holder.setGone(R.id.tvCountModel, true)
            }

            // The variant name comes from parsing the stored JSON on every bind. The row shows it
            // only when the item has a variant and the JSON string is non-empty.
            if (food.isHasVariant && !StringUtils.isNullOrEmpty(food.variant)) {
                val variantJson = MyLitepalGson.customizeGson().fromJson(
                    food.variant,
                    VariantJson::class.java
                )
                holder.setGone(R.id.tvVariantName, false)
                holder.setText(R.id.tvVariantName, variantJson.variant_name)
            } else {
                holder.setGone(R.id.tvVariantName, true)
            }


            if (!StringUtils.isNullOrEmpty(food.selectOptionText)) {
                var optionText = food.selectOptionText
                optionText = "-" + optionText.replace("/", "\n-")
                holder.setGone(R.id.tvSideName, false)
                holder.setText(R.id.tvSideName, optionText)
            } else {
                holder.setGone(R.id.tvSideName, true)
            }

            // The void view is shown on every non-voided printed row and hidden only in the voided
            // branch above.
            holder.setGone(R.id.tvVoid, false)

            holder.setGone(R.id.tvRemark, StringUtils.isNullOrEmpty(food.remark))
            holder.setText(R.id.tvRemark, "**" + food.remark)

            convertPromotion(holder, food)

        }
        // The divider is handled after both branches, so voided and active rows alike hide it on
        // the last position.
        convertLine(holder)
    }


    /**
     * Detail rows have three exclusive states checked in order: refunded, then voided, then
     * normal. An item marked both refunded and voided is shown as refunded.
     */
    private fun convertDetailItem(holder: BaseViewHolder, food: Bt_OrderFoods) {
        holder.setText(R.id.tvQua, "${food.num}x")
        holder.setText(R.id.tvFoodName, food.food_name)

        val originTotalPrice = FoodCalculate.calculateOriginTotalPrice(food)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(originTotalPrice))

        if (food.isCustomPrice) {
            holder.setGone(R.id.tvRetailPrice, false)
            holder.setText(
                R.id.tvRetailPrice,
                StringFormat.formatPriceToText(FoodCalculate.calculateOriginPriceWithOutCustom(food))
            )
            val tvRetailPrice = holder.getView<TextView>(R.id.tvRetailPrice)
            tvRetailPrice.paintFlags = tvRetailPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setGone(R.id.tvRetailPrice, true)
        }

        val tvFoodName = holder.getView<TextView>(R.id.tvFoodName)

        // A refunded row keeps its name unstruck, greys it, shows the voided label and fills
        // tvDetail with the refund reason. Refunded rows differ from voided rows in the text of
        // tvDetail and in the strike-through.
        if ("1" == food.is_refund) {
            tvFoodName.paintFlags = 0
            food.voidTime
            tvFoodName.setTextColor(ContextCompat.getColor(context, R.color.grey_666666))

            holder.setText(R.id.tvSideName, context.getString(R.string.item_voided))

            holder.setGone(R.id.tvCountModel, true)
            holder.setGone(R.id.tvRemark, true)
            holder.setGone(R.id.tvPromotionName, true)
            holder.setBackgroundColor(R.id.llRoot, ContextCompat.getColor(context, R.color.grey_cecece))
            holder.setText(R.id.tvDetail, context.getString(R.string.item_refund, food.refundReason))
            holder.setGone(R.id.tvVariantName, true)
            holder.setGone(R.id.tvPromotionPrice, true)
            holder.setGone(R.id.tvSideName, false)
            holder.setGone(R.id.tvDetail, false)
        } else if ("1" == food.is_void) {
            // Voided detail rows are struck through and grey. Their tvDetail text formats
            // voidTime, or the current time when voidTime has no value, with
            // MyTimeUtils.millis2Date.
            tvFoodName.paintFlags = tvFoodName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            tvFoodName.setTextColor(ContextCompat.getColor(context, R.color.grey_666666))

            holder.setText(R.id.tvSideName, context.getString(R.string.item_voided))

            holder.setGone(R.id.tvCountModel, true)
            holder.setGone(R.id.tvRemark, true)
            holder.setGone(R.id.tvPromotionName, true)
            holder.setBackgroundColor(R.id.llRoot, ContextCompat.getColor(context, R.color.grey_cecece))
            holder.setGone(R.id.tvVariantName, true)
            holder.setGone(R.id.tvPromotionPrice, true)
            holder.setGone(R.id.tvSideName, false)
            try {
                holder.setText(R.id.tvDetail, context.getString(R.string.x_item_voided, MyTimeUtils.millis2Date(
                    StringUtils.getNotNullValue(food.voidTime, MyTimeUtils.getNowMillstoString()))))
            } catch (e: Exception) {

            }

            holder.setGone(R.id.tvDetail, false)
        } else {
            // Normal rows are blue when is_Print is "1" and dark text otherwise. tvDetail is
            // hidden because only refunded and voided rows use it.
            tvFoodName.setTextColor(ContextCompat.getColor(context, if (food.is_Print == "1") R.color.blue_light else R.color.color_tv_333))
            tvFoodName.paintFlags = 0
            holder.setBackgroundColor(R.id.llRoot, ContextCompat.getColor(context, R.color.white))
            if (food.count_model == "1") {
                holder.setGone(R.id.tvCountModel, false)
                holder.setText(R.id.tvCountModel, convertFoodCount(food))
            } else {
                holder.setGone(R.id.tvCountModel, true)
            }

            if (food.isHasVariant && !StringUtils.isNullOrEmpty(food.variant)) {
                val variantJson = MyLitepalGson.customizeGson().fromJson(
                    food.variant,
                    VariantJson::class.java
                )
                holder.setGone(R.id.tvVariantName, false)
                holder.setText(R.id.tvVariantName, variantJson.variant_name)
            } else {
                holder.setGone(R.id.tvVariantName, true)
            }


            if (!StringUtils.isNullOrEmpty(food.selectOptionText)) {
                var optionText = food.selectOptionText
                optionText = "-" + optionText.replace("/", "\n-")
                holder.setGone(R.id.tvSideName, false)
                holder.setText(R.id.tvSideName, optionText)
            } else {
                holder.setGone(R.id.tvSideName, true)
            }

            holder.setGone(R.id.tvRemark, StringUtils.isNullOrEmpty(food.remark))
            holder.setText(R.id.tvRemark, "**" + food.remark)

            holder.setGone(R.id.tvDetail, true)
            convertPromotion(holder, food)

        }
        convertLine(holder)
    }




    //新商品，刚点菜
    private fun convertNewItem(holder: BaseViewHolder, food: Bt_OrderFoods) {
        val esmlItem = holder.getView<EasySwipeMenuLayout>(R.id.esmlItem)
        // Split is shown and right swipe allowed only when BizCalculate.greater finds the quantity
        // above "1". Left swipe stays allowed for every new row.
        if (BizCalculate.greater(food.num.toString(), "1")) {
            holder.setGone(R.id.tvSplit, false)
            esmlItem.setCanRightSwipe(true)
        } else {
            holder.setGone(R.id.tvSplit, true)
            esmlItem.setCanRightSwipe(false)
        }
        esmlItem.setCanLeftSwipe(true)

        holder.setText(R.id.tvFoodName, food.food_name)
        // The same integer form of the quantity feeds three views. Going through toInt drops any
        // fraction, so a quantity of 2.5 appears as 2 here, while tvFixQua below prints the raw
        // value.
        holder.setText(R.id.tvQua, BizCalculate.convertBigDecimal(food.num).toInt().toString())

        holder.setText(R.id.tvNum, "${BizCalculate.convertBigDecimal(food.num).toInt()}x")
        holder.setText(R.id.extraNum, BizCalculate.convertBigDecimal(food.num).toInt().toString())
        val originTotalPrice = FoodCalculate.calculateOriginTotalPrice(food)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(originTotalPrice))

        if (food.isCustomPrice) {
            holder.setGone(R.id.tvRetailPrice, false)
            holder.setText(
                R.id.tvRetailPrice,
                StringFormat.formatPriceToText(FoodCalculate.calculateOriginPriceWithOutCustom(food))
            )
            val tvRetailPrice = holder.getView<TextView>(R.id.tvRetailPrice)
            tvRetailPrice.paintFlags = tvRetailPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setGone(R.id.tvRetailPrice, true)
        }
        // For measured items the fixed quantity and count-model text are shown. The quantity
        // editor clModifyQua is hidden in both branches.
        if (food.count_model == "1") {
            holder.setGone(R.id.tvCountModel, false)
            holder.setGone(R.id.clModifyQua, true)
            holder.setGone(R.id.tvFixQua, false)
            holder.setText(R.id.tvFixQua, "${food.num}x")
            holder.setText(R.id.tvCountModel, convertFoodCount(food))
        } else {
            holder.setGone(R.id.tvCountModel, true)
            holder.setGone(R.id.tvFixQua, true)
            holder.setGone(R.id.clModifyQua, true)
        }


        // The first dollar sign in these templates is a literal, so retailPrice 12.5 renders as
        // "Unit Price:$12.5". The extra area's price uses modify_price instead when a custom price
        // is set.
        holder.setText(R.id.tvUnitPrice, "Unit Price:$${food.retailPrice}")
        val price = when (food.isCustomPrice) {
            true -> {
                "${food.modify_price}"
            }

            false -> food.retailPrice
        }
        holder.setText(R.id.extraPrice, "$${price}")

        if (food.isHasVariant && !StringUtils.isNullOrEmpty(food.variant)) {
            val variantJson = MyLitepalGson.customizeGson().fromJson(
                food.variant,
                VariantJson::class.java
            )
            holder.setGone(R.id.tvVariantName, false)
            holder.setText(R.id.tvVariantName, variantJson.variant_name)
        } else {
            holder.setGone(R.id.tvVariantName, true)
        }


        if (!StringUtils.isNullOrEmpty(food.selectOptionText)) {
            var optionText = food.selectOptionText
            optionText = "-" + optionText.replace("/", "\n-")
            holder.setGone(R.id.tvSideName, false)
            holder.setText(R.id.tvSideName, optionText)
        } else {
            holder.setGone(R.id.tvSideName, true)
        }

        holder.setGone(R.id.tvRemark, StringUtils.isNullOrEmpty(food.remark))
        holder.setText(R.id.tvRemark, "**" + food.remark)

        // The extra area and its separator follow the item's isIs_select flag, which
        // openExtraLayout maintains so at most one row is expanded.
        val select = food.isIs_select
        if (select) {
            holder.setGone(R.id.select_line, false)
            holder.setGone(R.id.extraArea, false)
        } else {
            holder.setGone(R.id.select_line, true)
            holder.setGone(R.id.extraArea, true)

        }
        convertPromotion(holder, food)
        convertLine(holder)

    }


    /**
     * Transferred rows add the destination table number through the item_moved string, then share
     * the variant, count, option, remark, promotion and divider logic.
     */
    private fun convertTransferredItem(holder: BaseViewHolder, food: Bt_OrderFoods) {

        holder.setText(R.id.tvFoodName, food.food_name)

        holder.setText(R.id.tvQua, "${food.num}x")
        val originTotalPrice = FoodCalculate.calculateOriginTotalPrice(food)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(originTotalPrice))
        holder.setText(R.id.tvTransferDetail, context.getString(R.string.item_moved, food.moveTableNo))

        if (food.isCustomPrice) {
            holder.setGone(R.id.tvRetailPrice, false)
            holder.setText(
                R.id.tvRetailPrice,
                StringFormat.formatPriceToText(FoodCalculate.calculateOriginPriceWithOutCustom(food))
            )
            val tvRetailPrice = holder.getView<TextView>(R.id.tvRetailPrice)
            tvRetailPrice.paintFlags = tvRetailPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setGone(R.id.tvRetailPrice, true)
        }

        if (food.isHasVariant && !StringUtils.isNullOrEmpty(food.variant)) {
            val variantJson = MyLitepalGson.customizeGson().fromJson(
                food.variant,
                VariantJson::class.java
            )
            holder.setGone(R.id.tvVariantName, false)
            holder.setText(R.id.tvVariantName, variantJson.variant_name)
        } else {
            holder.setGone(R.id.tvVariantName, true)
        }


        if (food.count_model == "1") {
            holder.setGone(R.id.tvCountModel, false)
            holder.setText(R.id.tvCountModel, convertFoodCount(food))
        } else {
            holder.setGone(R.id.tvCountModel, true)
        }
        if (!StringUtils.isNullOrEmpty(food.selectOptionText)) {
            var optionText = food.selectOptionText
            optionText = "-" + optionText.replace("/", "\n-")
            holder.setGone(R.id.tvSideName, false)
            holder.setText(R.id.tvSideName, optionText)
        } else {
            holder.setGone(R.id.tvSideName, true)
        }

        holder.setGone(R.id.tvRemark, StringUtils.isNullOrEmpty(food.remark))
        holder.setText(R.id.tvRemark, "**" + food.remark)
        convertPromotion(holder, food)
        convertLine(holder)
    }

    /**
     * Shows or hides the promotion name and discount views for a row. If promo_total_price is
     * above zero, that value becomes the discount amount shown.
     */
    private fun convertPromotion(holder: BaseViewHolder, food: Bt_OrderFoods) {
        var totalPrice = "0"
        if (BizCalculate.greaterZero(food.promo_total_price)) {
            totalPrice = BizCalculate.add("0", food.promo_total_price)
        } else if (!StringUtils.isNullOrEmpty(food.promo_total_price) && BizCalculate.greaterZero(food.promo_total_price)) {
            if (!StringUtils.isNullOrEmpty(food.promotion_json)) {
                val promotionList = GsonUtils.fromJson<MutableList<Promotion>>(
                    food.promotion_json,
                    object : TypeToken<MutableList<Promotion?>?>() {}.getType()
                )
                if (promotionList.isNotEmpty()) {
                    for (promotion1 in promotionList) {
                        val promoTotalPrice1 = promotion1.promo_total_price
                        totalPrice = BizCalculate.add(totalPrice, promoTotalPrice1)
                    }
                }
            }
        } else {
            val originTotalPrice = FoodCalculate.calculateOriginTotalPrice(food)
            totalPrice = BizCalculate.sub(originTotalPrice, food.promo_total_price)
        }

        // With no promotion_ids both promotion views are hidden, whatever amount was computed
        // above. Otherwise the name view is shown, and the price view only when the amount is
        // above zero.
        if (StringUtils.isNullOrEmpty(food.promotion_ids)) {
            holder.setGone(R.id.tvPromotionPrice, true)
            holder.setGone(R.id.tvPromotionName, true)
        } else {
            holder.setGone(R.id.tvPromotionPrice, !BizCalculate.greaterZero(totalPrice))

            holder.setGone(R.id.tvPromotionName, false)
            if (!StringUtils.isNullOrEmpty(food.promotion_json)) {
                // Parses promotion_json with the application's Gson instance. The name text is
                // replaced only when the list is non-null and non-empty, so an empty list leaves
                // whatever text the recycled view had.
                val promotionList: MutableList<Promotion>? = MyApplication.gson.fromJson(
                    food.promotion_json,
                    object : TypeToken<MutableList<Promotion?>?>() {}.getType()
                )
                if (promotionList != null && promotionList.isNotEmpty()) {
                    holder.setText(R.id.tvPromotionName, convertPromotionDetail(promotionList))
                }
            }

            // The amount is prefixed with a minus sign, so a value of 3 is formatted as "-"
            // followed by the formatted price text for 3.
            holder.setText(R.id.tvPromotionPrice, "-" + StringFormat.formatPriceToText(totalPrice))

        }
    }

    /**
     * Joins the third component of each Promotion, each prefixed with "*", using newlines and no
     * trailing newline. For example, values X and Y become "*X" and "*Y" on two lines.
     */
    private fun convertPromotionDetail(promotionList: MutableList<Promotion>): String {
        val builder = StringBuilder()
        val size = promotionList.size
        for (i in 0..<size) {
            val promotiontName = promotionList[i].component3()
            builder.append("*").append(promotiontName)
            if (i != promotionList.size - 1) {
                builder.append("\n")
            }
        }
        return builder.toString()
    }

    /**
     * Builds the measured-quantity line as "-" + unit + unit type + "@ " + price + "/" + unit
     * type. With unit 0.5, unit type text kg and price 20 it reads "-0.5kg@ 20/kg".
     */
    private fun convertFoodCount(food: Bt_OrderFoods): String {
        val unitType = Tb_Foods.getFoodUnitType(food.unit_type)
        val foodCount = "-" + food.unit + unitType + "@ " + food.price + "/" + unitType
        return foodCount
    }

    /**
     * Hides the divider only on the holder whose layout position is the last index of data. The
     * check uses the position at bind time, so it follows the list size when the row was bound.
     */
    private fun convertLine(holder: BaseViewHolder) {
        if (holder.layoutPosition == data.size - 1) {
            holder.setGone(R.id.line, true)
        } else {
            holder.setGone(R.id.line, false)
        }
    }

    /**
     * Stores the gate used by startAnim. Replacing it affects only animations requested after the
     * call.
     */
    fun setAnimationCallBack(c: (String) -> Boolean) {
        verifyAnimationCallBack = c
    }
}
