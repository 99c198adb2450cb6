/*
 * Binds Tb_Foods items to rows of the item_normal_menu_food layout. convert writes nothing, so
 * each row shows the layout exactly as inflated.
 */
package com.melterio.yugu.goretail.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Foods

class LookupAdapter : BaseQuickAdapter<Tb_Foods, BaseViewHolder>(R.layout.item_normal_menu_food) {

    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {


    }


}
