/*
 * Lets the user pick several products, with a header made of a top bar, a search box and a "create
 * product" row above a container that switches between a library fragment and a search fragment.
 * The current selection is read from weakDataHolder under "data" into the view model in initData,
 * and the save action writes it back under "resultData". Typed text and scanner input both go
 * through notifyCreateText and afterSearchKeywordChangeCallBack, which update the create row, post
 * the keyword to the view model and swap fragments. The create row opens ModifyProductActivity,
 * and a returned "resultData2" string ends this screen with that value. The scanner callback is
 * registered in initEven and removed in onDestroy.
 */
package com.melterio.yugu.goretail.ui.manage.product.choose

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderPairActionBinding
import com.melterio.yugu.goretail.scan.ScanTextWatcher
import com.melterio.yugu.goretail.scangun.ScanKeyEventHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar
import com.xuexiang.xui.utils.DensityUtils

class ProductMultiChoseActivity :
    BaseFragmentContainerMVActivity<ProductMultiChoseFragment, ProductMultiChoseViewModel>() {
    /**
     * Save returns RESULT_OK with no result intent, so the selection travels only through
     * weakDataHolder's "resultData" entry. The title is the intent's "data" string passed through
     * getNotNullValueWithWhippletree.
     */
    private val topBar by lazy {
        ComActionTopBar(this).apply {
            setOnActionListener {
                this@ProductMultiChoseActivity.weakDataHolder
                    .saveData(
                        "resultData",
                        this@ProductMultiChoseActivity.dataViewModel.getDefaultApplySetFoodID()
                    )
                setResult(RESULT_OK)
                finish()
            }
            setOnBackListener { finish() }
            setTitle(
                StringUtils.getNotNullValueWithWhippletree(this@ProductMultiChoseActivity.intent.getStringExtra(
                    "data"
                ))
            )
            setActionTitle(R.string.string_save)
            setBackgroundColor(ContextCompat.getColor(this@ProductMultiChoseActivity, R.color.white))
        }
    }
    private val searchView by lazy {
        ComSearchCancelView(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@ProductMultiChoseActivity, R.color.white))
        }
    }
    /**
     * Fires on every edit of the search box, so each keystroke relabels the create row and may
     * swap the visible fragment.
     */
    private val fuzzyTextWatcher by lazy {
        object : ScanTextWatcher(searchView.getEditText()) {
            override fun onTextChangedCallBack(text: String) {
                notifyCreateText(text)
                afterSearchKeywordChangeCallBack(text)
            }

        }
    }

    // Scanner input replaces the search text without triggering the fuzzy watcher
    private val scanKeyEvenCallBack: (String) -> Unit = {
        searchView.removeTextWatcher(fuzzyTextWatcher)
        searchView.setContent(it, true)
        searchView.addTextWatcher(fuzzyTextWatcher)
        notifyCreateText(it)
        afterSearchKeywordChangeCallBack(it)
    }

    /**
     * When the extras are absent, "data1" defaults to false and "data2" to true. The search
     * fragment receives the same "data1" flag.
     */
    private val libraryFragment by lazy {
        ProductMultiChoseFragment(
            intent.getBooleanExtra("data1", false),
            intent.getBooleanExtra("data2", true)
        )
    }
    private val searchFragment by lazy { ProductMultiChoseSearchFragment(intent.getBooleanExtra(
        "data1", false)) }
    /**
     * Only the left action of this header row stays visible, because initView hides the right
     * action and the centre space.
     */
    private val createFoodsView by lazy { HeaderPairActionBinding.inflate(layoutInflater,null,false) }

    override fun createFragment() = libraryFragment

    override fun initView() {
        super.initView()
        createFoodsView.llContent.setBackgroundColor(getColor(R.color.white))
        // Called with an empty string so the create row has a label before any input arrives.
        notifyCreateText("")
        createFoodsView.tvActionRight.visibility = View.GONE
        createFoodsView.centerSpace.visibility = View.GONE
        viewBinding.llHeader.addView(topBar)
        viewBinding.llHeader.addView(searchView)
        viewBinding.llHeader.addView(createFoodsView.root)

        // Despite the name, this is 20dp converted to pixels, used as left and right padding for
        // both the container and the search box.
        val padding16 = DensityUtils.dp2px(20.0f)
        viewBinding.flContainer.apply {
            setBackgroundColor(ContextCompat.getColor(this@ProductMultiChoseActivity, R.color.white))
            setPadding(padding16, 0, padding16, 0)
        }
        searchView.setPadding(padding16, 0, padding16, 0)
    }

    override fun initData() {
        super.initData()
        // The selection is seeded with an empty set when the holder has none. It is set before
        // initFragment adds the search fragment.
        dataViewModel.setDefaultApplySetFoodID(weakDataHolder.getData("data", setOf<String>()))
        initFragment()
    }

    override fun initEven() {
        searchView.addTextWatcher(fuzzyTextWatcher)
        ScanKeyEventHelper.addOnScannerCallBack(scanKeyEvenCallBack)
        createFoodsView.tvActionLeft.setOnClickListener{ go2Create() }
    }

    private val searchKeyWordContent : String
        get() {
           return  searchStr
        }

    private var searchStr = ""

     /**
      * Keeps the latest keyword for go2Create and shows it in the create row's label. This runs
      * for typed text, scanned text and the initial empty string.
      */
     internal fun notifyCreateText(text: String) {
        searchStr = text
        createFoodsView.tvActionLeft.text = getString(R.string.create_product_x, text)
    }

    /**
     * An empty keyword sends data=1. Otherwise it sends data=2 plus the keyword as "data1"; for
     * example, the keyword "cola" gives data=2 and data1="cola".
     */
    private fun go2Create() {
        val intent = Intent(this, ModifyProductActivity::class.java)
        intent.putExtra("resultType", "hide_create_item_save_more")
        if (StringUtils.isNullOrEmpty(searchKeyWordContent)) {
            intent.putExtra("data", 1)
        } else {
            intent.putExtra("data", 2)
            intent.putExtra("data1",searchKeyWordContent)
        }
        startActivityForResult(intent, REQUEST_CODE_CREATE_PRODUCT)
    }

    /**
     * Only a RESULT_OK reply to the create request is handled, and both extras are logged. If
     * "resultData2" is null the screen stays open. Otherwise the value is returned in the result
     * intent, unlike the save action, which uses weakDataHolder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CREATE_PRODUCT -> {
                    if (data != null) {
                        LogByDBUtil.recordByDebug(
                            "RESULT_DATA = ${data.getStringExtra("resultData")}",
                            "返回数据"
                        )
                        LogByDBUtil.recordByDebug(
                            "RESULT_DATA_2 = ${data.getStringExtra("resultData2")}",
                            "返回数据")
                        val resultSetFoodId = data.getStringExtra("resultData2")
                        resultSetFoodId?.let {
                            val intent = Intent().apply {
                                putExtra("resultData", it)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * The keyword is always posted first; then an empty or null word shows the library and
     * anything else shows the search results.
     */
    internal fun afterSearchKeywordChangeCallBack(word: String) {
        dataViewModel.postFuzzyWord(word)
        if (StringUtils.isNullOrEmpty(word)) showLibraryFragment()
        else showFuzzySearchFragment()
    }

    /**
     * The search fragment is added to the container only here and starts hidden, so the later show
     * and hide transactions assume initData has already run.
     */
    private fun initFragment() {
        supportFragmentManager.beginTransaction().apply {
            add(viewBinding.flContainer.id, searchFragment)
            hide(searchFragment)
            show(libraryFragment)
            commit()
        }
    }

    private fun showFuzzySearchFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(libraryFragment)
            show(searchFragment)
            commit()
        }
    }

    private fun showLibraryFragment() {
        supportFragmentManager.beginTransaction().apply {
            hide(searchFragment)
            show(libraryFragment)
            commit()
        }
    }

    // Key-down events other than back, delete and volume keys are passed to the scanner helper
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events reach the scanner helper, and every event, whether analysed or not,
        // still goes on to the normal dispatch.
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_DEL,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            -> return super.dispatchKeyEvent(event)

            else -> {
                ScanKeyEventHelper.analysisKeyEvent(event)
                return super.dispatchKeyEvent(event)
            }
        }
    }

    /**
     * The callback was registered on the shared helper in initEven, so it is removed here before
     * the activity is destroyed.
     */
    override fun onDestroy() {
        ScanKeyEventHelper.removeOnScannerCallBack(scanKeyEvenCallBack)
        super.onDestroy()
    }

    companion object {
        /**
         * 0xA1 is 161, and onActivityResult matches it to find replies from ModifyProductActivity.
         */
        private const val REQUEST_CODE_CREATE_PRODUCT = 0xA1
    }

    override fun getActivityDataViewModelClass() = ProductMultiChoseViewModel::class.java
}
