/*
 * Lets the user edit a welcome message made of a title, a body text and one optional image, with
 * all edits held in the SubScreenViewModel obtained through injectActivityViewModel. Each emission
 * of subScreenLiveData repaints all three parts. Click handlers open a text dialog or the picture
 * selector. Each confirmed change is drawn in the views at once and also written back to the view
 * model. Picked pictures return through onActivityResult. Preview stores the view model's data in
 * weakDataHolder before routing, and upload only calls saveSubScreenData.
 */
package com.melterio.yugu.goretail.ui.display.v2.modify

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.FragmentModifySubScreenRightBinding
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.display.v2.SubScreenViewModel
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.PictureSelectionUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class ModifySubScreenRightFragment : BaseVMVBFragment<FragmentModifySubScreenRightBinding>() {
    /**
     * Resolved lazily, so the view model is looked up on first use rather than when the fragment
     * is constructed.
     */
    private val activityViewModel: SubScreenViewModel by lazy {
        injectActivityViewModel(SubScreenViewModel::class.java)
    }

    override fun createViewBinding(): FragmentModifySubScreenRightBinding {
        return FragmentModifySubScreenRightBinding.inflate(layoutInflater, null, false)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // The fragment itself is the lifecycle owner here. A null title or content becomes an
        // empty string, which the notify methods then replace with a placeholder.
        activityViewModel.subScreenLiveData.observe(this) {
            notifyWelcomeTitle(StringUtils.getNotNullValueWithEmpty(it.welcomeTitle))
            notifyWelcomeContent(StringUtils.getNotNullValueWithEmpty(it.welcomeContent))
            loadImg(it.welcomeImg)
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            sllAdd.setOnClickListener {
                showSelectPicture()
            }

            ivClearImg.setOnClickListener {
                // Clearing stores an empty path rather than null, and loadImg(null) hides the
                // image group and shows the add button again.
                activityViewModel.setWelcomeImg("")
                loadImg(null)
            }

            tvWelcomeTitle.setOnClickListener {
                val title = getString(R.string.title)
                // The "10" is only formatted into the dialog's hint text. No length limit is
                // passed to the dialog here.
                showModifyWelcomeDataDialog("10", title,activityViewModel.getWelcomeTitle()) {
                    // The label is repainted before the view model is updated, and both receive
                    // the same confirmed text.
                    notifyWelcomeTitle(it)
                    activityViewModel.setWelcomeTitle(it)
                }
            }

            tvWelcomeContent.setOnClickListener {
                val title = getString(R.string.content)
                showModifyWelcomeDataDialog("100", title,activityViewModel.getWelcomeContent()) {
                    notifyWelcomeContent(it)
                    activityViewModel.setWelcomeContent(it)
                }
            }

            llPreview.setOnClickListener {
                go2Preview()
            }

            llUpload.setOnClickListener {
                activityViewModel.saveSubScreenData()
            }
            llBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

        }
    }


    private fun notifyWelcomeTitle(content: String?) {
        if (StringUtils.isNullOrEmpty(content))
        {
            // An empty title shows the edit prompt in grey (color_tv_999). A real title is shown
            // in blue, so the colour marks whether a title is set.
            viewBinding.tvWelcomeTitle.text = getString(R.string.edit_title)
            viewBinding.tvWelcomeTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_tv_999))
        }else{
            viewBinding.tvWelcomeTitle.text = content
            viewBinding.tvWelcomeTitle.setTextColor(ContextCompat.getColor(mContext,R.color.blue_1db))
        }
    }
    private fun notifyWelcomeContent(content: String?) {
        // Unlike the title, the content text keeps the same colour whether the placeholder or real
        // content is shown.
        val showContent = if (StringUtils.isNullOrEmpty(content)) {
            getString(R.string.edit_content)
        }else{
            content
        }
        viewBinding.tvWelcomeContent.text = showContent
    }

    private fun showModifyWelcomeDataDialog(limited:String,title: String,defaultStr:String?,m:(data:String)->Unit)
    {
        val dialog = EditConfirmDialog()
        dialog.setTitle(getString(R.string.welcome_message_x,title))
        dialog.setDefaultContent(defaultStr)
        dialog.setHint(getString(R.string.limited_to_x_words,limited))
        // The callback returns true for every confirmed text after passing it to m.
        dialog.setOnConfirmCallBack {
            m.invoke(it)
            true
        }
        dialog.show(parentFragmentManager, null)
    }

    /**
     * 从相册选择图片
     * */
    private fun showSelectPicture() {
        PictureSelectionUtils.choseSinglePicture(this, SelectMimeType.ofImage())
    }

    private fun go2Preview()
    {
        // The preview data is saved under DATA before navigation, so the preview activity can read
        // it when it opens.
        weakDataHolder.saveData(DATA,activityViewModel.getPreviewSubScreenData())
        ArouterUtils.jumpToStr("/ui/PreviewSubScreenActivity")
    }

    private fun loadImg(imgPath:String?) {
        if (StringUtils.isNullOrEmpty(imgPath)) {
            viewBinding.groupWelcomeImg.visibility = View.GONE
            viewBinding.sllAdd.visibility = View.VISIBLE
        } else {
            // Draws the image with a corner radius of 10 and swaps visibility so the image group
            // and the add button are never shown together.
            GlideUtils.loadImageViewByRadius(
                mContext, imgPath, 10,
                viewBinding.rivContent)
            viewBinding.groupWelcomeImg.visibility = View.VISIBLE
            viewBinding.sllAdd.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored. From a picker result, only the first
        // selected item's realPath is used, and an empty selection list leaves everything
        // unchanged.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // picture selector request code
                PictureSelectionUtils.REQUEST_CODE -> {
                    val pathList = PictureSelector.obtainSelectorList(data)
                    pathList.firstOrNull()?.let {
                        activityViewModel.setWelcomeImg(it.realPath)
                        loadImg(it.realPath)
                    }
                }
            }
        }
    }
}
