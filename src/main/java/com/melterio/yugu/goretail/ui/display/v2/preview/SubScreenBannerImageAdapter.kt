/*
 * Banner adapter that shows each string in dataList as a full-size page image, loaded by
 * GlideUtils with radius 10. onCreateHolder builds a plain ImageView holder, and onBindView loads
 * that page's string into it.
 */
package com.melterio.yugu.goretail.ui.display.v2.preview

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.melterio.yugu.goretail.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder

class SubScreenBannerImageAdapter(private val context: Context, private val dataList: List<String>) : BannerAdapter<String, BannerImageHolder>(dataList) {


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
        // The parent is assumed non-null here. MATCH_PARENT makes each image fill the whole banner
        // page.
        return BannerImageHolder(ImageView(parent!!.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) })
    }

    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        GlideUtils.loadImageViewByRadius(context,data ,10, holder.imageView)
    }
}
