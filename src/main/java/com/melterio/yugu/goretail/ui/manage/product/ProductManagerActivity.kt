/*
 * Product list screen that switches between a library fragment and a search fragment based on the
 * keyword held in ProductManagerViewModel. Each keyword edit is posted to the view model, and the
 * fuzzyKeyword observer picks the visible fragment. The create button opens ModifyProductActivity.
 * Its OK result passes the new type and food ids to createSuccess. An event carrying the same code
 * 161 re-posts the current keyword to refresh the list.
 */
package com.melterio.yugu.goretail.ui.manage.product

import android.app.Activity
import android.content.Intent
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityBaseSearchCreateBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseSearchCreateActivity
import com.melterio.yugu.goretail.ui.manage.product.library.ProductLibraryFragment
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity
import com.melterio.yugu.goretail.ui.manage.product.search.ProductSearchFragment
import com.melterio.yugu.goretail.utils.StringUtils

class ProductManagerActivity : BaseSearchCreateActivity<ProductManagerViewModel>() {
    /**
     * Lazy holders keep one instance per fragment, so the show and hide transactions act on the
     * same objects that initFrContent added.
     */
    private val libraryFragment: ProductLibraryFragment by lazy { ProductLibraryFragment() }
    private val searchFragment: ProductSearchFragment by lazy { ProductSearchFragment() }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Any non-empty keyword, for example "ab", shows the search fragment. A null or empty
        // keyword, such as after clearing the box, shows the library.
        dataViewModel.fuzzyKeyword.observe(this) {
            if (!StringUtils.isNullOrEmpty(it)) {
                showSearchFragment()
            } else {
                showLibraryFragment()
            }
        }
    }

    /**
     * Both fragments are added to flContent once, with the search fragment hidden. The show
     * methods only hide and show, so this must run first.
     */
    override fun initFrContent() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.flContent, searchFragment)
        beginTransaction.hide(searchFragment)
        beginTransaction.add(R.id.flContent, libraryFragment)
        beginTransaction.commit()
    }

    private fun showSearchFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.hide(libraryFragment)
        beginTransaction.show(searchFragment)
        beginTransaction.commit()
    }

    private fun showLibraryFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.hide(searchFragment)
        beginTransaction.show(libraryFragment)
        beginTransaction.commit()
    }

    /**
     * The "data" mode is 1 when there is no keyword, 7 when the keyword came from a scan, and 2
     * otherwise. Modes 7 and 2 also pass the keyword as data1. The empty check comes first, so a
     * scan with an empty keyword still gives mode 1.
     */
    override fun go2Create() {
        val intent = Intent(this, ModifyProductActivity::class.java)
        if (StringUtils.isNullOrEmpty(getSearchKeyWordContent())) {
            intent.putExtra("data", 1)
        } else if (isScan) {
            intent.putExtra("data", 7)
            intent.putExtra("data1", getSearchKeyWordContent())
        } else {
            intent.putExtra("data", 2)
            intent.putExtra("data1", getSearchKeyWordContent())
        }
        startActivityForResult(intent, REQUEST_CODE_CREATE_PRODUCT)
    }

    override fun getActivityDataViewModelClass(): Class<ProductManagerViewModel> =
        ProductManagerViewModel::class.java

    override fun getActivityTitleRes(): Int =
        R.string.product_list


    override fun afterSearchKeywordChangeCallBack(content: String) {
        super.afterSearchKeywordChangeCallBack(content)
        // Feeding every edit into the view model drives the fragment switch in the observer set up
        // in initViewModelObserve.
        dataViewModel.postKeyWord(content)
    }

    override fun notifyCreateText(text: String) {
        (viewBinding as ActivityBaseSearchCreateBinding).tvCreate.text =
            getString(R.string.create_product_x, text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for the create request with data are handled. Missing extras become
        // empty strings, and createSuccess drops an empty type id.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CREATE_PRODUCT && data != null) {
                dataViewModel.createSuccess(
                    StringUtils.getNotNullValueWithEmpty(data.getStringExtra("resultData")),
                    StringUtils.getNotNullValueWithEmpty(data.getStringExtra("resultData2"))
                )
            }
        }
    }

    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        if (event.code == REQUEST_CODE_CREATE_PRODUCT) {
            //收到刷新事件后按当前关键字刷新界面
            LogByDBUtil.recordByDebug("收到了刷新产品- ${getSearchKeyWordContent()}")
            // Posting the same keyword again still notifies fuzzyKeyword observers, so the visible
            // fragment is re-shown and refreshed.
            dataViewModel.postKeyWord(getSearchKeyWordContent())
        }
    }

    override fun getCreateTextRes(): Int =
        R.string.add_product

    companion object {
        private const val REQUEST_CODE_CREATE_PRODUCT = 161
    }

    override fun evenBusEnable(): Boolean {
        return true
    }
}
