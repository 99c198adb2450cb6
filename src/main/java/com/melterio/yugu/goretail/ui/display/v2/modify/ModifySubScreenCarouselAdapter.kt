/*
 * Carousel adapter for images. Each ImagesListBean's url is loaded into rivContent through
 * GlideUtils, using rounded corners of radius 10.
 */
package com.melterio.yugu.goretail.ui.display.v2.modify

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.display.PingbaoBean
import com.melterio.yugu.goretail.utils.GlideUtils

class ModifySubScreenCarouselAdapter : BaseQuickAdapter<PingbaoBean.DataBean.ImagesListBean, BaseViewHolder>(R.layout.item_carousel_file) {
    override fun convert(holder: BaseViewHolder, item: PingbaoBean.DataBean.ImagesListBean) {
        holder.getView<ImageView>(R.id.rivContent).run {
            // Inside run, this refers to the ImageView, so the adapter's context has to be reached
            // through the qualified this.
            GlideUtils.loadImageViewByRadius(this@ModifySubScreenCarouselAdapter.context, item.url, 10, this)
        }
    }
}
