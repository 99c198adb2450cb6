/*
 * Lets the user type a barcode on the in-page number keyboard and add the first matching product
 * to the home order. On each text change, the "not found" label is hidden and the trimmed text is
 * stored in word. The add button turns gray for empty text or blue otherwise. Non-empty text is
 * also posted to the fragment's own ProductMultiChoseViewModel, whose fuzzyWordLiveData observer
 * runs getFoodsByPrecise for page 1 with 20 items. Tapping add reads whatever fuzzyFoods last held
 * without waiting for a new search, and passes one unit of the first match to the activity's
 * HomeViewModel.
 */
package com.melterio.yugu.goretail.ui.fragment

import android.text.Editable
import android.view.View

import androidx.core.content.ContextCompat

import base.fragment.BaseVMVBFragment

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentHomeLockupFoodBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseViewModel
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils

class HomeLockupFoodFragment : BaseVMVBFragment<FragmentHomeLockupFoodBinding>() {
    private val activityViewModel: HomeViewModel by lazy { injectActivityViewModel(HomeViewModel::class.java) }
    private val selfViewModel: ProductMultiChoseViewModel by lazy { injectSelfViewModel(ProductMultiChoseViewModel::class.java) }
    /**
     * This is the last trimmed input. While it is empty, the add button does nothing.
     */
    private var word = ""

    override fun initView() {
        super.initView()
        with(viewBinding) {
            // The keyboard is bound to tvBarcode, so its keys change that field and fire the
            // watcher set up in initEven.
            keyBoard.bindContentView(tvBarcode)
            keyBoard.setInputInt()
            keyBoard.setEnableClean()
        }
    }

    override fun initEven() {
        super.initEven()
        with(viewBinding) {
            tvBarcode.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    viewBinding.tvNotItem.visibility = View.GONE
                    word = s.toString().trim()
                    // For empty or blank text, no search is posted, so fuzzyFoods keeps its
                    // previous result.
                    if (StringUtils.isNullOrEmpty(word)) {
                        tvAdd.background =
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.btn_bg_radius_gray
                            )
                        viewBinding.tvAdd.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_tv_333
                            )
                        )
                    } else {
                        tvAdd.background =
                            ContextCompat.getDrawable(mContext, R.drawable.bg_button_blue)
                        viewBinding.tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        selfViewModel.postFuzzyWord(word)
                    }

                }
            })
            tvAdd.setOnClickListener {
                if (StringUtils.isNullOrEmpty(word).not()) {
                    // The second part of the pair holds the matches. If it is null or empty, the
                    // "not found" label is shown instead.
                    if (selfViewModel.fuzzyFoods.value?.second?.isNotEmpty() == true) {
                        val foods = selfViewModel.fuzzyFoods.value!!.second.first()
                        // Only the first match is used. It must not be sold out, and its food_id
                        // must be non-empty and not "0"; otherwise the tap does nothing.
                        if (foods.isSoldOut.not()
                            && foods.food_id != "0"
                            && StringUtils.isNullOrEmpty(foods.food_id).not()
                        ) {
                            viewBinding.keyBoard.cleanBuilder()
                            // A Gson round trip copies the search result into a Bt_OrderFoods by
                            // matching field names. num is then set to "1", so one unit is added
                            // per tap.
                            val toJson = GsonUtils.toJson(foods)
                            val fromJson =
                                GsonUtils.fromJson<Bt_OrderFoods>(
                                    toJson,
                                    Bt_OrderFoods::class.java
                                )
                            fromJson.num = "1"
                            with(activityViewModel) {
                                onFoodClick(
                                    fromJson
                                )
                            }
                        }
                    } else {
                        viewBinding.tvNotItem.visibility = View.VISIBLE
                    }
                }

            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        with(selfViewModel) {
            // Every posted word starts a new search for the first page of 20 results.
            fuzzyWordLiveData.observe(this@HomeLockupFoodFragment) {
                getFoodsByPrecise(1, 20, getFuzzyWord())
            }
            fuzzyFoods.observe(this@HomeLockupFoodFragment) {

            }
        }
    }

    override fun createViewBinding(): FragmentHomeLockupFoodBinding {
        // The binding is stored in the viewBinding field as well as returned, because initView and
        // initEven read it from there.
        viewBinding = FragmentHomeLockupFoodBinding.inflate(layoutInflater)
        return viewBinding
    }

}
