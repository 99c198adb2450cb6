/*
 * Collects an email address, a text description and optional pictures, then sends them to
 * FeedbackViewModel. The picture list starts with one empty-string entry at position 0, and
 * tapping that entry opens a single-picture chooser. The chosen picture comes back through
 * onActivityResult, is compressed and uploaded. Each result from pictureLiveData is appended to
 * the adapter. Each upload shows the loading dialog, and the matching LiveData observer dismisses
 * it.
 */
package com.melterio.yugu.goretail.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityFeedbackBinding
import com.melterio.yugu.goretail.ui.adapter.FeedbackPictureAdapter
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.viewmodel.FeedbackViewModel
import com.melterio.yugu.goretail.utils.PictureSelectionUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.listener.OnTitleBarListener
import com.luck.picture.lib.basic.PictureSelector
import com.nanchen.compresshelper.CompressHelper
import java.io.File

class FeedbackActivity : BaseAbstractMVActivity<FeedbackViewModel, ActivityFeedbackBinding>() {
    private val adapter: FeedbackPictureAdapter by lazy {
        FeedbackPictureAdapter().apply {
            // Only position 0, the empty placeholder entry, opens the chooser; taps on pictures
            // already added do nothing.
            setOnItemClickListener { _, _, position ->
                if (position == 0) {
                    openPhotoView()
                }
            }
        }
    }

    override fun createViewBinding(): ActivityFeedbackBinding {
        // The binding is stored in the field as well as returned, so initEven can reach the views
        // through viewBinding.
        viewBinding = ActivityFeedbackBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }


    override fun initEven() {
        viewBinding.also {
            it.feedbackTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(view: View) {
                    finish()
                }

                override fun onTitleClick(view: View) {
                }

                override fun onActionOneClick(view: View) {

                    // The email is checked before the description, and only for emptiness; either
                    // early return leaves no loading dialog showing.
                    if (StringUtils.isNullOrEmpty(it.feedbackEtEmail.text.toString())) {
                        showToast(null, getString(R.string.string_please_enter_your_email_account))//请输入您的邮箱
                        return
                    }

                    if (StringUtils.isNullOrEmpty(it.feedbackEtWord.text.toString())) {
                        showToast(null, getString(R.string.enter_description))//请文字描述
                        return
                    }
                    // In this activity, only the feedbackLiveData observer dismisses this dialog.
                    showLoadingDialog()
                    // adapter.data is passed unfiltered, so the placeholder entry at position 0
                    // goes along with the pictures.
                    dataViewModel.uploadFeedback(
                        it.feedbackEtEmail.text.toString(),
                        it.feedbackEtWord.text.toString(),
                        adapter.data
                    )
                }

                override fun onActionTwoClick(view: View) {
                }
            })

            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            it.feedbackRvPicture.layoutManager=layoutManager
            it.feedbackRvPicture.adapter = adapter
            // A single empty string is the add-picture slot that the click listener checks for at
            // position 0; uploaded pictures are appended after it.
            val list = ArrayList<String>()
            list.add("")
            adapter.setList(list)
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        dataViewModel.pictureLiveData.observe(this) {
            dismissLoadingDialog()
            // addData appends, so pictures keep their upload order after the placeholder.
            adapter.addData(it)
        }

        dataViewModel.feedbackLiveData.observe(this) {
            dismissLoadingDialog()
            showToast(null, getString(R.string.done))//完成
            // The screen closes right after the success toast.
            finish()
        }
    }

    private fun openPhotoView() {
        PictureSelectionUtils.choseSinglePicture(this)
    }

    private fun setPostPhotoList(file: File) {
        showLoadingDialog()
        val list = ArrayList<File>()
        // The single file is wrapped in a list because uploadPicture takes a list.
        list.add(file)
        dataViewModel.uploadPicture(list)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so no dialog is shown for them.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureSelectionUtils.REQUEST_CODE -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // Only the first selected item is used; an empty selection list does nothing.
                    selectList.firstOrNull()?.also {
                        // The file at realPath is compressed before upload, and the compressed
                        // copy is what is sent.
                        val compressedFile = CompressHelper.getDefault(this)
                            .compressToFile(File(it.realPath))
                        setPostPhotoList(compressedFile)
                    }
                }
            }
        }
    }

    override fun getActivityDataViewModelClass(): Class<FeedbackViewModel> {
        return FeedbackViewModel::class.java
    }
}
