/*
 * Renders each ImagesListBean of a banner list as one item_banner_image row, loading its url into
 * the row's image view through GlideUtils.
 */
package com.melterio.yugu.goretail.ui.display

import android.widget.ImageView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.utils.GlideUtils
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder

class SubScreenBannerAdapter(sourceData: List<PingbaoBean.DataBean.ImagesListBean>) :
    BaseRecyclerAdapter<PingbaoBean.DataBean.ImagesListBean>(sourceData) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_banner_image
    }

    override fun bindData(
        holder: RecyclerViewHolder,
        position: Int,
        item: PingbaoBean.DataBean.ImagesListBean
    ) {
        val imageView = holder.findViewById<ImageView>(R.id.image)
        // item.url is passed without a null or empty check, with 0 as the radius argument and the
        // application context rather than the row's own view context.
        GlideUtils.loadImageViewByRadius(
            MyApplication.context,
            item.url, 0, imageView
        )
    }
}
