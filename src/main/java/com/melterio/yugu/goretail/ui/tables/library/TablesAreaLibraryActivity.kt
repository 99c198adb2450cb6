/*
 * Lists table areas and switches to a table search as soon as a keyword is typed. Both fragments
 * sit in the same container and are toggled with hide/show. Typed text goes through
 * afterSearchKeywordChangeCallBack to the view model's fuzzyKeyword LiveData, and the observer on
 * it picks the fragment: a non-empty keyword shows the search, an empty one shows the library. The
 * create button opens TableModifyActivity in create mode and carries the current keyword along as
 * the proposed table name.
 */
package com.melterio.yugu.goretail.ui.tables.library

import android.content.Intent
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.area.library.AreaLibraryFragment
import com.melterio.yugu.goretail.ui.base.BaseSearchCreateActivity
import com.melterio.yugu.goretail.ui.tables.modify.TableModifyActivity
import com.melterio.yugu.goretail.ui.tables.search.TablesSearchFragment
import com.melterio.yugu.goretail.utils.StringUtils

class TablesAreaLibraryActivity : BaseSearchCreateActivity<TablesAreaLibraryViewModel>() {
    /**
     * The lazy values keep one instance per activity, so every hide/show call targets the same
     * fragment object that initFrContent added.
     */
    private val libraryFragment by lazy { AreaLibraryFragment() }
    private val searchFragment by lazy { TablesSearchFragment() }

    override fun initView() {
        super.initView()
        viewBinding.cscvKeyword.setHint(R.string.search_table)
    }

    override fun initData() {
        super.initData()
        showLibraryFragment()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // postValue delivers later on the main thread, so the swap happens after the keyword
        // callback has returned. Clearing the field posts an empty string, which brings the
        // library back.
        dataViewModel.fuzzyKeyword.observe(this) {
            if (!StringUtils.isNullOrEmpty(it))
                showSearchFragment()
            else
                showLibraryFragment()
        }
    }

    private fun showLibraryFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(searchFragment)
            show(libraryFragment)
            commit()
        }
    }

    private fun showSearchFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(libraryFragment)
            show(searchFragment)
            commit()
        }
    }

    override fun initFrContent() {
        supportFragmentManager.beginTransaction().apply {
            // Both fragments are added once and only hidden or shown afterwards, so each keeps its
            // state instead of being recreated on every keyword change.
            add(R.id.flContent, libraryFragment)
            add(R.id.flContent, searchFragment)
            commit()
        }
    }

    override fun afterSearchKeywordChangeCallBack(content: String) {
        super.afterSearchKeywordChangeCallBack(content)
        dataViewModel.postKeyWord(content)
    }

    override fun go2Create() {
        val intent = Intent(this@TablesAreaLibraryActivity, TableModifyActivity::class.java)
        // TableModifyActivity reads "data" as its action type and "data3" as the initial table
        // name.
        intent.putExtra("data", TableModifyActivity.ACTION_TYPE_CREATE)
        // fuzzyWord is null until a keyword has been posted, and then "data3" is left out. It
        // reads the LiveData's current value, which can trail a postValue that has not been
        // delivered yet.
        dataViewModel.fuzzyWord?.let {
            intent.putExtra("data3", it)
        }
        startActivityForResult(intent, REQUEST_CODE_MODIFY_TABLE)
    }

    override fun notifyCreateText(text: String) {
        // Puts the typed text into the create button label, for example create_table_x filled with
        // the keyword.
        viewBinding.tvCreate.text = getString(R.string.create_table_x, text)
    }

    override fun getActivityDataViewModelClass(): Class<TablesAreaLibraryViewModel> = TablesAreaLibraryViewModel::class.java

    override fun getActivityTitleRes(): Int = R.string.tables

    override fun getCreateTextRes(): Int = R.string.create_table

    companion object {
        private const val REQUEST_CODE_MODIFY_TABLE = 1
    }
}
