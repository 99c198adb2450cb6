/*
 * Lets the user pick an area from a library screen, or create a new one. The screen switches
 * between a browsing fragment and a search-results fragment in one container. Typed keywords go to
 * AreaLibraryViewModel, and its fuzzyKeyword LiveData decides which fragment is visible. The
 * incoming "data" extra is stored there as the preselected area ID. Creating an area opens
 * AreaModifyActivity for a result, and a returned ID is passed back to this screen's caller as
 * "resultData" before the screen closes.
 */
package com.melterio.yugu.goretail.ui.area.library

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderTipsViewBinding
import com.melterio.yugu.goretail.ui.area.chose.AreaChoseFragment
import com.melterio.yugu.goretail.ui.area.chose.AreaSearchFragment
import com.melterio.yugu.goretail.ui.area.modify.AreaModifyActivity
import com.melterio.yugu.goretail.ui.base.BaseSearchCreateActivity
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class AreaLibraryActivity : BaseSearchCreateActivity<AreaLibraryViewModel>() {

    companion object {
        /**
         * Checked in onActivityResult so that only results from the create-area screen are
         * relayed.
         */
        private const val REQUEST_CODE_CREATE_AREA = 161
    }

    /**
     * Inflated without a parent, then attached as a list header in initView.
     */
    private val headerTipsView by lazy {
        HeaderTipsViewBinding.inflate(layoutInflater, null, false)
    }

    private val choseFragment by lazy {
        AreaChoseFragment()
    }

    private val searchFragment by lazy {
        AreaSearchFragment()
    }

    override fun initView() {
        super.initView()

        viewBinding.cscvKeyword.setHint(R.string.search_area)

        //提示view
        val padding20 = DensityUtils.dp2px(20F)
        // The tips text gets 20dp on both sides, 4dp on top and no bottom padding, and the divider
        // under it is hidden.
        val padding4 = DensityUtils.dp2px(4F)
        with(headerTipsView.tvTips) {
            this.setText(R.string.please_select_an_area)
            this.gravity = Gravity.START
            setPadding(padding20, padding4, padding20, 0)
        }
        headerTipsView.tipsLine.line.visibility = View.GONE
        addHeaderView(headerTipsView.root)
    }

    override fun initData() {
        super.initData()
        // A missing intent or extra becomes an empty string, so the view model's chosen ID is not
        // null.
        dataViewModel.setChoseAreaID(StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data")))
        showLibraryFrag()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // A non-empty keyword shows the search fragment, and an empty or null one brings back the
        // library fragment.
        dataViewModel.fuzzyKeyword.observe(this) {
            if (!StringUtils.isNullOrEmpty(it)) {
                showSearchFrag()
            } else {
                showLibraryFrag()
            }
        }
    }

    override fun initFrContent() {
        // Both fragments are added to the same container here, and afterwards they are only shown
        // or hidden, so each keeps its state instead of being recreated.
        supportFragmentManager.beginTransaction().apply {
            this.add(R.id.flContent, choseFragment)
            this.add(R.id.flContent, searchFragment)
            this.commit()
        }
    }

    private fun showLibraryFrag() {
        supportFragmentManager.beginTransaction().apply {
            this.show(choseFragment)
            this.hide(searchFragment)
            this.commit()
        }
    }

    private fun showSearchFrag() {
        supportFragmentManager.beginTransaction().apply {
            this.hide(choseFragment)
            this.show(searchFragment)
            this.commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded only if all three checks pass and the ID extra is present;
        // otherwise the screen stays open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CREATE_AREA && data != null) {
            val areaID = data.getStringExtra("resultData1")
            if(areaID != null){
                val resultIntent = Intent().apply {
                    this.putExtra("resultData", areaID)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun go2Create() {
        val createIntent = Intent(this, AreaModifyActivity::class.java)
        // Passes 0 under "data" and the current search text under "data2", which is null if
        // nothing has been typed yet.
        createIntent.putExtra("data", 0)
        createIntent.putExtra("data2", dataViewModel.fuzzyWord)
        startActivityForResult(createIntent, REQUEST_CODE_CREATE_AREA)
    }

    override fun afterSearchKeywordChangeCallBack(content: String) {
        super.afterSearchKeywordChangeCallBack(content)
        // The view model's fuzzyKeyword observer then decides which fragment is visible.
        dataViewModel.postKeyWord(content)
    }

    override fun getActivityTitleRes(): Int = R.string.area_list
    override fun getCreateTextRes(): Int = R.string.create_area

    override fun getActivityDataViewModelClass(): Class<AreaLibraryViewModel> = AreaLibraryViewModel::class.java

    override fun notifyCreateText(text: String) {
        // For text "North" the button shows create_area_x formatted with "North"; empty text falls
        // back to the plain create label.
        if (!StringUtils.isNullOrEmpty(text)) {
            viewBinding.tvCreate.text = getString(R.string.create_area_x, text)
        } else {
            viewBinding.tvCreate.setText(getCreateTextRes())
        }
    }
}
