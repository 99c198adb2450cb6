/*
 * Shows a six-column grid of foods for one menu section, fed by MenuFoodListViewModel. The host
 * passes food IDs through setFoodIDList, the view model loads the foods, and each foodsLiveData
 * emission replaces the adapter contents. A tap sends a one-unit copy of the food to the
 * activity-scoped HomeViewModel. A long press asks the view model to update sold-out status behind
 * a loading dialog, which closes when resultMessage emits. Event-bus messages trigger a reload or
 * a redraw, and the header's back button is forwarded to a host-supplied listener.
 */
package com.melterio.yugu.goretail.ui.home.food.menu

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.FragmentSectionFoodBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.ui.home.HomeViewModel
import com.melterio.yugu.goretail.ui.home.food.HomeFoodListAdapter
import com.melterio.yugu.goretail.utils.StringUtils

class HomeMenuSectionFoodFragment: BaseVMVBFragment<FragmentSectionFoodBinding>() {
    private val activityViewModel by lazy {
        injectActivityViewModel(
            HomeViewModel::class.java
        )
    }

    private val selfViewModel by lazy {
        injectSelfViewModel(
            MenuFoodListViewModel::class.java
        )
    }

    /**
     * Set by the host through setOnBackClickListener. While it is null, back taps on the header do
     * nothing.
     */
    private var backClickListener: (() -> Unit)? = null

    private val foodContentAdapter by lazy {
        HomeFoodListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val bean = this.getItem(position)
                // Grid entries without a food_id are ignored, so tapping them adds nothing to the
                // order.
                if (StringUtils.isNullOrEmpty(bean.food_id)) {
                    return@setOnItemClickListener
                }
                // 使用gson对菜品进行深拷贝
                val json = MyApplication.gson.toJson(bean)
                val bt_orderFoods = MyApplication.gson.fromJson(json, Bt_OrderFoods::class.java)
                bt_orderFoods.num = "1"
                activityViewModel.onFoodClick(bt_orderFoods)
            }
            setOnItemLongClickListener { _, _, position ->
                val item = this.getItem(position)
                if (StringUtils.isNullOrEmpty(item.food_id)) {
                    // Returning true marks the long press as consumed even when nothing is done.
                    return@setOnItemLongClickListener true
                }
                // The dialog stays open until resultMessage emits; initViewModelObserve dismisses
                // it there.
                showLoadingDialog()
                selfViewModel.updateSoldOutStatus(item)
                true
            }
        }
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        when (event.code) {
            EvenDataUtil.REFRESH_HOME_FOOD_DATA -> selfViewModel.getFoodsData()
            EvenDataUtil.REFRESH_PREFERENCES -> {
                val data = event.data
                // A preferences refresh redraws the grid only when its payload is the image-button
                // flag. Any other payload is ignored.
                if (data is Int && data == EvenDataUtil.REFRESH_HOME_FOOD_IMAGE_BUTTON) {
                    foodContentAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.catbHeader.setOnBackListener {
            backClickListener?.invoke()
        }
    }

    override fun initView() {
        super.initView()
        with(viewBinding.rvFood) {
            layoutManager = GridLayoutManager(mContext, 6)
            adapter = foodContentAdapter
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        with(selfViewModel) {
            foodsLiveData.observe(this@HomeMenuSectionFoodFragment) {
                foodContentAdapter.setNewInstance(it.toMutableList())
            }
            resultMessage.observe(this@HomeMenuSectionFoodFragment){
                dismissLoadingDialog()
            }
        }

    }

    /**
     * Called by the host to show a section. Each call stores the new IDs and then requests a load,
     * whose result arrives through foodsLiveData.
     */
    fun setFoodIDList(idList: List<String>) {
        selfViewModel.setFoodIDListData(idList)
        selfViewModel.getFoodsData()
    }

    override fun createViewBinding(): FragmentSectionFoodBinding {
        viewBinding = FragmentSectionFoodBinding.inflate(this.layoutInflater)
        return viewBinding
    }

    override fun evenBusEnable(): Boolean {
        return true
    }

    /**
     * true hides the header completely (GONE, so it takes no space), and false shows it.
     */
    fun setSectionStatus(isUnless:Boolean){
        viewBinding.catbHeader.visibility = if (isUnless)View.GONE else View.VISIBLE
    }

    fun setSectionTitle(title: String){
        viewBinding.catbHeader.setTitle(title)
    }

    fun setOnBackClickListener(l:(() -> Unit)){
        this.backClickListener = l
    }

}
