/*
 * Loads the single sub-screen record on an IO coroutine, keeps it in memory for editing and
 * publishes it through subScreenLiveData. Title, content, image and invert edits change that
 * in-memory record directly. Carousel images are kept in a separate list that is turned into
 * carouselJson only when a preview or save is built. getSubScreenData must have finished before
 * any getter, setter, preview or save call, because subScreen is lateinit and reading it earlier
 * throws.
 */
package com.melterio.yugu.goretail.ui.display.v2

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.SubScreen
import com.melterio.yugu.goretail.litepal.service.SubScreenDBService
import com.melterio.yugu.goretail.ui.display.PingbaoBean
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubScreenViewModel : BaseViewModel() {

    internal val subScreenDBService: SubScreenDBService by lazy { SubScreenDBService() }

    val subScreenLiveData: MutableLiveData<SubScreen> = MutableLiveData()

    /**
     * Set only by getSubScreenData; every other method reads or edits this same instance.
     */
    private lateinit var subScreen: SubScreen

    val showActivityLoading = MutableLiveData<Boolean>()

    fun getSubScreenData() {
        CoroutineUtil.ioScope.launch {
            subScreen = withContext(Dispatchers.IO) {
                subScreenDBService.getSubScreen()
            }
            subScreenLiveData.postValue(subScreen)
        }
    }

    /**
     * carouselJson is rebuilt entirely from this list, so an image removed here is gone from the
     * saved record; duplicates are kept.
     */
    private val carouseImgList = mutableListOf<PingbaoBean.DataBean.ImagesListBean>()

    fun getPreviewSubScreenData(): SubScreen {
        // An empty list stores an empty string rather than an empty JSON array, for example after
        // removing the only image.
        if (carouseImgList.isEmpty()) {
            //如果为空长度，则需要清空
            subScreen.carouselJson = ""
        } else {
            subScreen.carouselJson = MyApplication.gson.toJson(carouseImgList)
        }
        return subScreen
    }

    fun getWelcomeTitle(): String {
        return StringUtils.getNotNullValueWithEmpty(subScreen.welcomeTitle)
    }

    fun getWelcomeContent(): String {
        return StringUtils.getNotNullValueWithEmpty(subScreen.welcomeContent)
    }

    fun setWelcomeTitle(title: String) {
        subScreen.welcomeTitle = title
    }

    fun setWelcomeContent(content: String) {
        subScreen.welcomeContent = content
    }

    fun setWelcomeImg(path: String) {
        subScreen.welcomeImg = path
    }

    fun addCarouseImg(path: PingbaoBean.DataBean.ImagesListBean) {
        carouseImgList.add(path)
    }

    fun addCarouseImg(path: List<PingbaoBean.DataBean.ImagesListBean>) {
        carouseImgList.addAll(path)
    }

    fun removeCarouse(path: PingbaoBean.DataBean.ImagesListBean) {
        // Removes only the first element equal to the argument.
        carouseImgList.remove(path)
    }

    fun saveSubScreenData() {
        showActivityLoading.postValue(true)
        CoroutineUtil.ioScope.launch {
            val uploadResult = withContext(Dispatchers.IO) {
                // The record written is the preview built here, including the current carousel
                // list.
                subScreenDBService.saveSubScreen(getPreviewSubScreenData())
            }
            if (uploadResult) {
                postResult(1)
            } else {
                posDBErrorMsg()
            }
        }
    }

    fun updateInvertState(state: Boolean) {
        val values = ContentValues()
        values.put("invert", if (state) 1 else 0)
        // The in-memory flag changes only after the database update succeeds, so both keep the
        // same 1 or 0 value.
        if (subScreenDBService.updateSubScreenData(values)) {
            subScreen.invert = if (state) 1 else 0
        }
    }

}
