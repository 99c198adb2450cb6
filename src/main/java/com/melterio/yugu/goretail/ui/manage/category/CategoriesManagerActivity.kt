/*
 * Hosts category management in one of two modes read from the launching intent: a library mode
 * that browses categories, and a choose mode that returns a picked category to the caller. Each
 * mode adds a list fragment and a search fragment to the same container once, then toggles them
 * with hide and show as the view model's keyword empties or fills. Creating a category launches
 * ModifyCategoryActivity, and its OK result reloads the current mode's fragments.
 */
package com.melterio.yugu.goretail.ui.manage.category

import android.app.Activity
import android.content.Intent
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.base.BaseSearchCreateLibraryActivity
import com.melterio.yugu.goretail.ui.manage.category.choose.CategoriesChooseFragment
import com.melterio.yugu.goretail.ui.manage.category.choose.CategoriesSearchChoseFragment
import com.melterio.yugu.goretail.ui.manage.category.library.CategoriesLibraryFragment
import com.melterio.yugu.goretail.ui.manage.category.library.CategoriesSearchLibraryFragment
import com.melterio.yugu.goretail.ui.manage.category.modify.ModifyCategoryActivity
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 名称：CategoriesManagerActivity
 * 描述：商品分类管理
 */
class CategoriesManagerActivity :
    BaseSearchCreateLibraryActivity<CategoriesManagerViewModel>() {

    /**
     * Mode flag from the "data3" extra; BUSINESS_LIBRARY is the default, and any other value means
     * choose mode.
     */
    private var business: Int = 0
    /**
     * Lazy: each use below is gated on isLibraryBusiness, so a fragment is built only when code
     * for its own mode runs.
     */
    private val chooseFragment: CategoriesChooseFragment by lazy { CategoriesChooseFragment() }
    private val searchChooseFragment: CategoriesSearchChoseFragment by lazy { CategoriesSearchChoseFragment() }
    private val libraryFragment: CategoriesLibraryFragment by lazy { CategoriesLibraryFragment() }
    private val librarySearchFragment: CategoriesSearchLibraryFragment by lazy { CategoriesSearchLibraryFragment() }

    override fun initView() {
        super.initView()
        business = intent.getIntExtra("data3", BUSINESS_LIBRARY)
        if (!isLibraryBusiness()) {
            // Only choose mode gets a confirm action; its click handler is set in initEven.
            setAfterAction(R.string.confirm)
        } else {
            hideHeaderLine()
        }
    }

    override fun initData() {
        super.initData()
        // The preselected category ID from "data1" reaches the view model before either fragment
        // is added.
        val choseCateID = intent.getStringExtra("data1")
        dataViewModel.choseCateID = StringUtils.getNotNullValueWithEmpty(choseCateID)
        if (isLibraryBusiness()) {
            showLibraryBusiness()
        } else {
            showChooseBusiness()
        }
    }

    private fun showLibraryBusiness() {
        val transaction = supportFragmentManager.beginTransaction()
        // Both fragments share flContent; the search one is added first, and showLibraryFragment
        // then hides it in a separate commit, the same pattern showChooseBusiness uses.
        transaction.add(R.id.flContent, librarySearchFragment)
        transaction.add(R.id.flContent, libraryFragment)
        transaction.commit()
        showLibraryFragment()
    }

    private fun showLibraryFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(librarySearchFragment)
        transaction.show(libraryFragment)
        transaction.commit()
    }

    private fun showLibrarySearchFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(libraryFragment)
        transaction.show(librarySearchFragment)
        transaction.commit()
    }

    private fun showChooseBusiness() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.flContent, searchChooseFragment)
        transaction.add(R.id.flContent, chooseFragment)
        transaction.commit()
        showChoseFragment()
    }

    private fun showChoseFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(searchChooseFragment)
        transaction.show(chooseFragment)
        transaction.commit()
    }

    private fun showSearchFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(chooseFragment)
        transaction.show(searchChooseFragment)
        transaction.commit()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // An empty keyword shows the mode's list fragment and a non-empty one its search fragment,
        // so posting a keyword is what switches views.
        dataViewModel.fuzzyKeyword.observe(this) {
            if (StringUtils.isNullOrEmpty(it)) {
                if (isLibraryBusiness()) {
                    showLibraryFragment()
                } else {
                    showChoseFragment()
                }
            } else {
                if (isLibraryBusiness()) {
                    showLibrarySearchFragment()
                } else {
                    showSearchFragment()
                }
            }
        }
        // Only the library list reloads here; the library search fragment and choose mode ignore
        // this signal.
        dataViewModel.updateLibrary.observe(this) { up ->
            if (up && isLibraryBusiness()) {
                libraryFragment.requestContentData(1)
            }
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.catbHeader.setOnActionListener {
            // Without a chosen category the click does nothing and the activity stays open.
            val resultData = dataViewModel.choseCate
            if (resultData != null) {
                val intent = Intent()
                intent.putExtra("resultData", resultData)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getTitleRes(): Int {
        return if (isLibraryBusiness()) {
            R.string.categories
        } else {
            R.string.select_food_category
        }
    }

    override fun getCreateRes(): Int {
        return R.string.create_category
    }

    override fun go2Create() {
        val intent = Intent(this, ModifyCategoryActivity::class.java)
        // An empty search box sends "data" 1; otherwise it sends "data" 2 plus the current keyword
        // in "data1".
        if (StringUtils.isNullOrEmpty(getSearchKeyWordContent())) {
            intent.putExtra("data", 1)
        } else {
            intent.putExtra("data", 2)
            intent.putExtra("data1", getSearchKeyWordContent())
        }
        startActivityForResult(intent, REQUEST_CODE_CREATE_CATEGORY)
    }

    override fun go2Search(content: String) {
        super.go2Search(content)
        // Feeding the keyword to the view model drives the fragment swap in the fuzzyKeyword
        // observer.
        dataViewModel.postKeyWord(content)
    }

    override fun getActivityDataViewModelClass(): Class<CategoriesManagerViewModel> {
        return CategoriesManagerViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and other request codes, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CREATE_CATEGORY -> {
                    if (isLibraryBusiness()) {
                        // Library mode reloads both library fragments, visible or hidden, with
                        // argument 1.
                        libraryFragment.requestContentData(1)
                        librarySearchFragment.requestContentData(1)
                    } else {
                        // In choose mode a non-empty "resultData1" from the editor is posted as
                        // the search keyword, which switches to the search fragment before both
                        // choose fragments reload.
                        data?.getStringExtra("resultData1")?.let {
                            if (!StringUtils.isNullOrEmpty(it))
                                dataViewModel.postKeyWord(it)

                        }
                        chooseFragment.requestContentData(1)
                        searchChooseFragment.requestContentData(1)
                    }
                }
            }
        }
    }

    private fun isLibraryBusiness(): Boolean {
        return business == BUSINESS_LIBRARY
    }

    companion object {
        private const val REQUEST_CODE_CREATE_CATEGORY = 0x00a1
        const val BUSINESS_LIBRARY = 0
        const val BUSINESS_CHOOSE = 1

    }

}
