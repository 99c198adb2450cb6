/*
 * Shows feedback pictures in a list, one image URL string per row, and loads each one into the
 * row's image view through GlideUtils.
 */
package com.melterio.yugu.goretail.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringUtils

class FeedbackPictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_picture) {

    override fun convert(holder: BaseViewHolder, item: String) {
       // A null or empty string skips the load, so the image view keeps whatever it last
       // displayed.
       if(! StringUtils.isNullOrEmpty(item)){
           GlideUtils.loadFoodImage(context, item, holder.getView<ImageView>(R.id.item_feedback_image))
       }
    }

}
