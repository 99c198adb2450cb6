/*
 * Renders product child nodes (view type 1) under category parents. Each shows either the product
 * image or a text placeholder with the name, plus the name and formatted price on a background
 * taken from the product's color string. Text turns white on dark backgrounds and black otherwise.
 * In choose mode it asks the owner, through the chose callback, whether the product id is
 * selected. Selected cards get a green background and a visible check mark. A tap is converted
 * into the index within its group, the group's position and the flat position, then passed to the
 * item click listener.
 */
package com.melterio.yugu.goretail.ui.manage.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.ChildNode
import com.melterio.yugu.goretail.entity.treenode.ParentNode
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.ColorUtils

class FoodNodeAdapter(private val choose: Boolean = false) : BaseNodeProvider() {

    //参数1-子项在所在组中的位置，参数2-所在组的位置，参数3-项所在的位置
    private var itemClick: ((childPos: Int, parentPos: Int, position: Int, data: ChildNode) -> Unit)? =
        null

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_product_food_node

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as ChildNode
        val image = data.image
        val name = data.name
        //无图片
        if (StringUtils.isNullOrEmpty(image)) {
            // With no image, the image view is hidden and the placeholder shows the product name
            // in its place.
            helper.setGone(R.id.imProduct, true).setGone(R.id.llNotImg, false)
                .setText(R.id.tvProductNameHint, name)
        } else {
            helper.setGone(R.id.imProduct, false).setGone(R.id.llNotImg, true)
            GlideUtils.loadImageViewDiskCache(context, image, helper.getView<ImageView>(R.id.imProduct))
        }
        helper.setText(R.id.tvProductName, name).setText(R.id.tvPrice, StringFormat.formatPriceToText(data.price))
        val bgColor = getColor(data.colorValue, R.color.gray_f1)
        helper.setBackgroundColor(R.id.tvProductName, bgColor)
        helper.setBackgroundColor(R.id.tvPrice, bgColor)
        // Brightness is judged on the resolved background, so a fallback gray gets the same
        // contrast rule as a parsed color.
        helper.setTextColor(R.id.tvProductName, if (ColorUtils.isColorDark(bgColor)) Color.parseColor("#FFFFFF") else Color.parseColor("#000000"))
        helper.setTextColor(R.id.tvPrice, if (ColorUtils.isColorDark(bgColor)) Color.parseColor("#FFFFFF") else Color.parseColor("#000000"))
        if (choose) {
            // With no listener set, the result defaults to false, so every product draws as
            // unselected.
            val isContains = choseStatusCallBack?.invoke(data.id) ?: false
            helper.setGone(R.id.imChose, !isContains)
            if (isContains) {
                helper.getView<CardView>(R.id.cvContent).setCardBackgroundColor(ContextCompat.getColor(context, R.color.table_color_green))
            } else {
                helper.getView<CardView>(R.id.cvContent).setCardBackgroundColor(bgColor)
            }
        } else {
            helper.getView<CardView>(R.id.cvContent).setCardBackgroundColor(bgColor)
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        val foodNode = data as ChildNode
        //获取组的position
        var parentPos = -1
        var chPos = 0
        getAdapter()?.let { it ->
            parentPos = it.findParentNode(position)
            val parentNode = it.getItem(parentPos) as ParentNode
            //获取项的真实位置，即在所在组的第几个
            chPos = parentNode.childData.indexOf(foodNode)
        }
        itemClick?.invoke(chPos, parentPos, position, foodNode)
    }

    /**
     * Same parsing rule as the category adapter: a "#" prefix is optional, and any failure yields
     * the gray fallback.
     */
    private fun getColor(color: String?, colorRes: Int): Int {
        return if (color != null) try {
            if (color.startsWith("#")) Color.parseColor(color) else Color.parseColor("#$color")
        } catch (e: Exception) {
            ContextCompat.getColor(context, colorRes)
        } else ContextCompat.getColor(context, colorRes)
    }

    /**
     * Set through setChoseListener and only consulted when the adapter was built with choose true.
     */
    private var choseStatusCallBack: ((foodID: String) -> Boolean)? = null

    /**
     * 是否选中
     */
    fun setChoseListener(l: (foodID: String) -> Boolean) {
        choseStatusCallBack = l
    }

    fun setItemClickListener(listener: (childPos: Int, parentPos: Int, position: Int, data: ChildNode) -> Unit) {
        itemClick = listener
    }
}
