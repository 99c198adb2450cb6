/*
 * Runs a side-category screen in one of two modes, picked by the "data3" intent extra: library
 * mode (the default, 0) or choose mode. Each mode adds a pair of fragments to flContent, a main
 * list and a search list. It toggles between them as the view model's fuzzy word goes from empty
 * to non-empty and back. The view model is seeded in initData from intent extras and the
 * WeakDataHolder "data" map. In choose mode, the confirm action hands the selection back through
 * WeakDataHolder and finishes with RESULT_OK.
 */
package com.melterio.yugu.goretail.ui.manage.side

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.ui.base.BaseSearchCreateLibraryActivity
import com.melterio.yugu.goretail.ui.manage.side.choose.SideChooseFragment
import com.melterio.yugu.goretail.ui.manage.side.library.SideCategoriesLibraryFragment
import com.melterio.yugu.goretail.ui.manage.side.modify.ModifySideDataDialog
import com.melterio.yugu.goretail.ui.manage.side.search.SideCategoriesSearchFragment
import com.melterio.yugu.goretail.ui.manage.side.side.SideSearchFragment
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder

class SideManagerActivity : BaseSearchCreateLibraryActivity<SideManagerViewModel>() {
    companion object {
        const val BUSINESS_CHOOSE = 1
        const val BUSINESS_LIBRARY = 0
    }

    /**
     * Falls back to an empty map when the holder has nothing under "data"; initData passes it to
     * the view model so that earlier picks per category are preloaded.
     */
    private val inFoodSideMapByCateID by lazy {
        WeakDataHolder.getInstance().getData<MutableMap<String, List<Tb_Sides>>>("data", mutableMapOf())
    }
    /**
     * Each fragment is looked up by tag first, so an instance the fragment manager restored after
     * recreation is reused rather than added a second time; a new one is built only when the tag
     * is not found.
     */
    private val choseFragment by lazy {
        supportFragmentManager.findFragmentByTag("choseFragment") as? SideChooseFragment
            ?: SideChooseFragment()
    }
    private val chooseSearchFragment by lazy {
        supportFragmentManager.findFragmentByTag("chooseSearchFragment") as? SideSearchFragment
            ?: SideSearchFragment()
    }
    private val libraryFragment by lazy {
        supportFragmentManager.findFragmentByTag("libraryFragment") as? SideCategoriesLibraryFragment
            ?: SideCategoriesLibraryFragment()
    }
    private val librarySearchFragment by lazy {
        supportFragmentManager.findFragmentByTag("librarySearchFragment") as? SideCategoriesSearchFragment
            ?: SideCategoriesSearchFragment()
    }
    /**
     * A missing "data3" means library mode, and any value other than BUSINESS_LIBRARY means choose
     * mode; for example, 1 gives false here.
     */
    private val isLibraryBusiness by lazy { intent.getIntExtra("data3",
        BUSINESS_LIBRARY
    ) == BUSINESS_LIBRARY }


    override fun initView() {
        super.initView()
        // Only choose mode gets the confirm action, which leads to onAfterActionListener.
        if (!isLibraryBusiness) {
            setAfterAction(R.string.confirm)
        }
    }

    override fun initData() {
        super.initData()
        // The view model splits "data" and "data1" on commas, and a null "data2" arrives as a
        // non-null value.
        dataViewModel.initData(intent.getStringExtra("data"),
            intent.getStringExtra("data1"),
            StringUtils.getNotNullValueWithEmpty(intent.getStringExtra("data2")))
        // Runs before the fragments are added below, so the map is already in place when they are
        // created.
        dataViewModel.setChoseDataMap(inFoodSideMapByCateID)

        if (isLibraryBusiness) {
            showLibraryBusiness()
        } else {
            showChooseBusiness()
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // An empty or null word shows the mode's main list, and any other word shows its search
        // list; go2Search("ab") switches to search, and posting "" switches back.
        dataViewModel.fuzzyWord_2.observe(this) {
            if (StringUtils.isNullOrEmpty(it)) {
                if (isLibraryBusiness) {
                    showLibraryFragment()
                } else {
                    showChoseFragment()
                }
            } else {
                if (isLibraryBusiness) {
                    showLibrarySearchFragment()
                } else {
                    showSearchFragment()
                }

            }
        }
    }

    override fun onAfterActionListener() {
        super.onAfterActionListener()
        with(WeakDataHolder.getInstance()){
            // The chosen categories go under "resultData" and the per-category side map under
            // "resultData1", then the screen closes with RESULT_OK.
            saveData("resultData", dataViewModel.choseSideCategories)
            saveData("resultData1", dataViewModel.inFoodSideMap)
        }
        setResult(RESULT_OK)
        finish()
    }

    private fun showLibraryBusiness() {
        // The isAdded guards keep a repeated call, or fragments restored from state, from being
        // added twice in the container.
        supportFragmentManager.beginTransaction().apply {
            if (!librarySearchFragment.isAdded) add(R.id.flContent, librarySearchFragment, "librarySearchFragment")
            if (!libraryFragment.isAdded) add(R.id.flContent, libraryFragment, "libraryFragment")
            commit()
        }
        // Uses a separate transaction to hide the search fragment, which was added visible,
        // leaving only the main list shown.
        showLibraryFragment()
    }

    private fun showLibraryFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(librarySearchFragment)
            show(libraryFragment)
            commit()
        }
    }
    private fun showLibrarySearchFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(libraryFragment)
            show(librarySearchFragment)
            commit()
        }
    }

    private fun showChooseBusiness() {
        supportFragmentManager.beginTransaction().apply {
            // Follows the same add-once pattern as the library branch, using the choose-mode pair.
            if (!chooseSearchFragment.isAdded) add(R.id.flContent, chooseSearchFragment, "chooseSearchFragment")
            if (!choseFragment.isAdded) add(R.id.flContent, choseFragment, "choseFragment")
            commit()
        }
        showChoseFragment()
    }

    private fun showChoseFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(chooseSearchFragment)
            show(choseFragment)
            commit()
        }
    }
    private fun showSearchFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(choseFragment)
            show(chooseSearchFragment)
            commit()
        }
    }

    override fun getTitleRes(): Int {
        return if (isLibraryBusiness) {
            R.string.side_category
        } else {
            R.string.select_option_sets
        }
    }

    override fun getCreateRes(): Int = R.string.create_option_set

    override fun go2Create() {
        // Prefills the dialog with the current search word as the category name. On success, the
        // view model records the new category with its sides; showNow commits synchronously.
        ModifySideDataDialog(cateName = dataViewModel.getFuzzyWord()).apply {
            setOnModifyCallBack { data, sideData, _ ->
                dataViewModel.onCreateCategorySuccess(data, sideData)
            }
        }.showNow(supportFragmentManager, null)
    }

    override fun go2Search(content: String) {
        super.go2Search(content)
        // The value is delivered later on the main thread, where the fuzzyWord_2 observer switches
        // the visible fragment.
        dataViewModel.postFuzzyWord(content)
    }

    override fun getActivityDataViewModelClass(): Class<SideManagerViewModel> =
        SideManagerViewModel::class.java
}
