/*
 * Lets the user key in text on an on-screen keyboard, searches foods by that text and returns a
 * tapped food through the callback f. Each text change either clears the list or posts the trimmed
 * word to the view model. The fuzzyWordLiveData observer then asks for matching foods, and the
 * fuzzyFoods observer shows the results or an empty view. A tap passes the food on and dismisses
 * the dialog only for an item that is in stock and has a usable id.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.text.Editable
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melterio.yugu.goretail.databinding.DialogLookupBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.home.food.button.HomeNormalMenuFoodAdapter
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseViewModel
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class LookupDialog(var f: (Tb_Foods) -> Unit) :
    BaseViewModelDialogFragment<ProductMultiChoseViewModel, DialogLookupBinding>(

    ) {
    private val adapter: HomeNormalMenuFoodAdapter by lazy {
        HomeNormalMenuFoodAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val tbFoods = getItem(position)
                // Sold-out items and items whose food_id is null, empty or "0" are ignored, and
                // the dialog stays open. For example, tapping a tile with food_id "0" does
                // nothing.
                if (!tbFoods.isSoldOut && "0" != tbFoods.food_id && !StringUtils.isNullOrEmpty(tbFoods.food_id)) {
                    f(tbFoods)
                    dismiss()
                }
            }
        }
    }

    override fun getActivityDataViewModelClass(): Class<ProductMultiChoseViewModel> =
        ProductMultiChoseViewModel::class.java

    override fun initView() {
        super.initView()
        viewBinding.recycler.layoutManager = GridLayoutManager(mContext, 2)
        viewBinding.recycler.adapter = adapter

        with(viewBinding) {
            keyBoard.bindContentView(tvInput) // 绑定key
            keyBoard.setInputInt()
            tvInput.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Trimming makes whitespace-only input count as empty, so "  " clears the list
                    // without a query.
                    val text = s.toString().trim()
                    if (StringUtils.isNullOrEmpty(text)) {
                        val emptyList = listOf<Tb_Foods>()
                        adapter.setNewInstance(emptyList.toMutableList())
                    } else {
                        dataViewModel.postFuzzyWord(text)
                    }
                }

            })
        }


    }

    override fun initEven() {
        super.initEven()
        viewBinding.ctbHeader.setOnCloseListener {
            dismiss()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        with(dataViewModel){
            fuzzyWordLiveData.observe(this@LookupDialog){
                // The emitted value is ignored and the word is read back from the view model.
                // Typing "12" therefore leads to a call with 1, 20 and "12".
                getFoodsByFuzzy(1,20,dataViewModel.getFuzzyWord())
            }

            fuzzyFoods.observe(this@LookupDialog){
                // Only the second element of the pair holds the foods. An empty result leaves the
                // previous adapter contents in place but hides them behind the empty view.
                if(it.second.isNotEmpty()){
                    viewBinding.recycler.visibility = View.VISIBLE
                    viewBinding.clEmpty.visibility = View.GONE
                    adapter.setNewInstance(it.second.toMutableList())
                }else{
                    viewBinding.recycler.visibility = View.INVISIBLE
                    viewBinding.clEmpty.visibility = View.VISIBLE
                }
            }
        }
    }



    override fun initViewBinding(): DialogLookupBinding {
        viewBinding = DialogLookupBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(400f)
            height = DensityUtils.dp2px(240f)

            gravity = Gravity.CENTER
        }?.apply {
            dialog?.window?.attributes = this
        }
    }
}
