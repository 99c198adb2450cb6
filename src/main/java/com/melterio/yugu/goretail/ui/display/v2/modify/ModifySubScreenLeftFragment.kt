/*
 * Edits a sub screen's carousel of up to five pictures or videos, plus its invert switch, and
 * keeps the on-screen grid in step with the activity-scoped SubScreenViewModel. When the view
 * model emits a SubScreen, its carouselJson is parsed into the grid and passed to the view model.
 * Tapping the footer opens the picture selector, and the chosen files come back through
 * onActivityResult. The clear icon on a cell removes that item. Each add or remove in the adapter
 * is paired with the matching view model call, and the footer hides while the grid holds exactly
 * five items.
 */
package com.melterio.yugu.goretail.ui.display.v2.modify

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.FooterModifySubScreenLeftBinding
import com.melterio.yugu.goretail.databinding.HeaderModifySubScreenLeftBinding
import com.melterio.yugu.goretail.litepal.model.SubScreen
import com.melterio.yugu.goretail.ui.display.PingbaoBean
import com.melterio.yugu.goretail.ui.display.v2.SubScreenViewModel
import com.melterio.yugu.goretail.utils.PictureSelectionUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType

class ModifySubScreenLeftFragment :
    BaseListFragment<PingbaoBean.DataBean.ImagesListBean, ModifySubScreenCarouselAdapter>() {

    /*轮播最大素材数量*/
    companion object {
        /**
         * Upper limit on carousel items; it also sets how many more files the selector may return.
         */
        private const val MAX_SOURCE_COUNT = 5
    }

    private val headerView by lazy {
        HeaderModifySubScreenLeftBinding.inflate(layoutInflater)
    }

    private val footerView by lazy {
        FooterModifySubScreenLeftBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the hosting activity, so other fragments of that activity share the same
     * SubScreen state.
     */
    private val activityViewModel: SubScreenViewModel by lazy {
        injectActivityViewModel(SubScreenViewModel::class.java)
    }

    override fun initView() {
        super.initView()

        addFloatHeaderView(headerView.root)
        addFloatBottomView(footerView.root)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        activityViewModel.subScreenLiveData.observe(this, Observer<SubScreen> {
            // Shows the stored invert flag on the switch each time a SubScreen is emitted.
            headerView.csoiInvert.setIosSwitchStatus(it.isInvert(), false)


            // A null or empty carouselJson leaves the grid as it is.
            if (!StringUtils.isNullOrEmpty(it.carouselJson)) {
                val imgList = MyApplication.gson.fromJson<List<PingbaoBean.DataBean.ImagesListBean>>(
                    it.carouselJson,
                    object : TypeToken<List<PingbaoBean.DataBean.ImagesListBean>>() {}.type
                )

                // Fills the grid with the parsed items and also adds them to the view model's
                // carousel list.
                requestContentDataSuccess(imgList.toMutableList(), 1)
                activityViewModel.addCarouseImg(imgList)
            }
        })
    }

    override fun initEven() {
        super.initEven()

        footerView.sllItem.setOnClickListener { showSelectPicture() }

        headerView.csoiInvert.setOnSwitchListener {
            activityViewModel.updateInvertState(it)
        }
    }

    /**
     * With two items already in the grid, the selector is limited to 5 - 2 = 3 more files.
     */
    private fun showSelectPicture() {
        //显示素材选择页面
        PictureSelectionUtils.chosePictureByNum(
            this,
            SelectMimeType.ofAll(),
            MAX_SOURCE_COUNT - contentAdapter.data.size
        )
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableEmptyView(): Boolean {
        return false
    }

    /**
     * Left empty because the list is filled from the view model and the picker, not by paged
     * requests.
     */
    override fun requestContentData(newPageIndex: Int) {
    }

    override fun createContentAdapter(): ModifySubScreenCarouselAdapter {
        val adapter = ModifySubScreenCarouselAdapter()
        adapter.footerViewAsFlow = true
        // Registers ivClearImg so that the child click listener below receives taps on it.
        adapter.addChildClickViewIds(R.id.ivClearImg)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivClearImg -> {
                    // The item is read before removal so the same object can then be removed from
                    // the view model.
                    val removeItem = contentAdapter.getItem(position)
                    contentAdapter.remove(removeItem)
                    activityViewModel.removeCarouse(removeItem)
                    //更新Footer显隐状态
                    showFooterView()
                }
            }
        }
        return adapter
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        // Shows the carousel items in four columns.
        return GridLayoutManager(context, 4)
    }

    private fun showFooterView() {
        // For example, deleting one of five items leaves a size of 4, so the add footer becomes
        // visible again.
        contentAdapter.footerLayout?.visibility =
            if (contentAdapter.data.size != MAX_SOURCE_COUNT) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on a successful result for the picture selector's request code.
        if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val result = PictureSelector.obtainSelectorList(data)

            result.forEach {
                val imagBean = PingbaoBean.DataBean.ImagesListBean().apply {
                    url = it.realPath
                    // PNG, JPEG, JPG and WebP mime types are stored as pictures; any other mime
                    // type, including other image formats, is stored as video.
                    type =
                        if (it.mimeType == "image/png" || it.mimeType == "image/jpeg" || it.mimeType == "image/jpg" || it.mimeType == "image/webp") {
                            PingbaoBean.DataBean.ImagesListBean.TYPE_IMG
                        } else {
                            PingbaoBean.DataBean.ImagesListBean.TYPE_VIDEO
                        }
                }
                // Each file is added to both the adapter and the view model, and the footer is
                // rechecked after every addition.
                contentAdapter.addData(imagBean)
                activityViewModel.addCarouseImg(imagBean)
                //更新Footer显隐状态
                showFooterView()
            }
        }

    }
}
