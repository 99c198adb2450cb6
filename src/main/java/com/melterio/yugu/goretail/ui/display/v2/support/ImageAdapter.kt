/*
 * Turns each image entry of the list into one banner page: onCreateHolder builds a full-size
 * ImageView in code, with no layout file, and onBindView only loads that entry's url into it. The
 * banner can then reuse views across pages.
 */
package com.melterio.yugu.goretail.ui.display.v2.support

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.ui.display.PingbaoBean
import com.melterio.yugu.goretail.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter(val mData: List<PingbaoBean.DataBean.ImagesListBean>) :
    BannerAdapter<PingbaoBean.DataBean.ImagesListBean, ImageAdapter.BannerViewHolder>(mData) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: PingbaoBean.DataBean.ImagesListBean,
        position: Int,
        size: Int
    ) {
        // The image is loaded with the application context rather than the holder's view context,
        // and the third argument, 0, is the radius value passed to loadImageViewByRadius.
        GlideUtils.loadImageViewByRadius(
            MyApplication.context,
            data.url, 0,
            holder.imageView
        )
    }

    /**
     * The holder only keeps the ImageView so that onBindView can reach it directly.
     */
    class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }
}
