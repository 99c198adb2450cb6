/*
 * Fills the right preview pane with the SubScreen's welcome title, welcome text and optional
 * welcome image, and gives a close button. The image is loaded through GlideUtils with radius 10,
 * and only when welcomeImg is not null or empty.
 */
package com.melterio.yugu.goretail.ui.display.v2.preview

import base.fragment.BaseVMVBFragment

import com.melterio.yugu.goretail.databinding.FragmentPreviewSubScreenRightBinding
import com.melterio.yugu.goretail.litepal.model.SubScreen
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringUtils

class PreviewSubScreenRightFragment(private val subScreen: SubScreen) : BaseVMVBFragment<FragmentPreviewSubScreenRightBinding>() {

    override fun initData() {
        super.initData()
        with (viewBinding) {
            welcomeView.tvWelcomeTitle.text = StringUtils.getNotNullValueWithEmpty(subScreen.welcomeTitle)
            welcomeView.tvWelcomeContent.text = StringUtils.getNotNullValueWithEmpty(subScreen.welcomeContent)
            // When there is no image URL, nothing is loaded and the image view keeps its layout
            // default.
            if (!StringUtils.isNullOrEmpty(subScreen.welcomeImg)){
                GlideUtils.loadImageViewByRadius(mContext,subScreen.welcomeImg, 10,welcomeView.rivWelcomeImg)
            }
        }
    }

    override fun initEven() {
        super.initEven()
        // The close tap goes through the host activity's back handling instead of removing this
        // fragment directly.
        viewBinding.imClose.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun createViewBinding(): FragmentPreviewSubScreenRightBinding {
       return FragmentPreviewSubScreenRightBinding.inflate(layoutInflater)
    }
}
