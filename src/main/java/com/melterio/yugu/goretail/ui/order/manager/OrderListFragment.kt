/*
 * Shows a paged order list for one order state, with a filter bar above the column header for a
 * free-text word, an order type and a date (picked in a dialog or from today/yesterday tabs). Each
 * filter change is written into OrderListViewModel and then requestContentData(1) reloads page
 * one. Pages come back through orderListLiveData, and single updated orders come back through
 * replaceOrderItem. The adapter keeps one row selected, and that row's order number is mirrored
 * into the parent fragment's OrderManagerViewModel. Event-bus messages drop or refresh rows after
 * an order changes state or is merged away. getInputData must set orderState before initView and
 * createContentAdapter read it.
 */
package com.melterio.yugu.goretail.ui.order.manager

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ViewFilterOrderListBinding
import com.melterio.yugu.goretail.databinding.ViewOrderListHeaderV2Binding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.ListPopupDialog
import com.melterio.yugu.goretail.ui.dialog.MyXuiSimapleAdapter
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xui.utils.DensityUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class OrderListFragment : BaseListFragment<Tb_OrderList, OrderAdapter>() {

    /**
     * Holds the query state (word, order type, date, order state) and performs the paged loads, so
     * every filter handler writes here before asking for page one.
     */
    private val selfViewModel by lazy {
        injectSelfViewModel(OrderListViewModel::class.java)
    }

    /**
     * Scoped to the parent fragment, so the order number posted here is shared with anything else
     * that uses that parent's OrderManagerViewModel; an empty string is posted when no row is
     * selected.
     */
    private val parentViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(OrderManagerViewModel::class.java)
    }

    /**
     * Both bindings are inflated on first access in initView and attached to the list as fixed
     * header rows.
     */
    private val filterView by lazy { ViewFilterOrderListBinding.inflate(layoutInflater) }
    private val headerView by lazy { ViewOrderListHeaderV2Binding.inflate(layoutInflater) }

    //传过来的数据
    var orderState = ""
    /**
     * Controls only whether the word field is visible; toggling it does not clear the word already
     * stored in the view model.
     */
    private var fuzzySearch = false

    /**
     * Position matters: index 0 is today and index 1 is yesterday, matching the values stored in
     * fastDateIndex.
     */
    private val fastDay by lazy {
        arrayListOf(
            getString(R.string.today),
            getString(R.string.yesterday)
        )
    }
    /**
     * Drives the tab indicator; handlePageSelected(-1) is used when the current date is neither
     * today nor yesterday, or when there is no date.
     */
    private val fastDateHelper by lazy { FragmentContainerHelper(filterView.miFastDate) }
    private val orderTypeAdapter by lazy {
        MyXuiSimapleAdapter.create(
            mContext,
            mContext.resources.getStringArray(R.array.item_order_type)
        )
    }
    private val orderTypePopupDialog by lazy { createOrderTypeDialog() }
    private var timePickerDialog: TimePickerView? = null
    /**
     * -1 means no fast tab is active, 0 means today and 1 means yesterday.
     */
    private var fastDateIndex = -1
    /**
     * Remembers the last date confirmed in the picker so that reopening the picker starts there;
     * tapping a fast tab does not change it.
     */
    private var thisCalendar = Calendar.getInstance()

    /**
     * Each text change stores the word and reloads page one, so typing "ab" triggers two loads.
     */
    private val fuzzyWordTextWatcher by lazy {
        object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                selfViewModel.setWord(s.toString())
                requestContentData(1)
            }
        }
    }

    /**
     * A missing DATA argument leaves orderState as an empty string, which initParam then treats as
     * having no state-specific defaults.
     */
    override fun getInputData() {
        super.getInputData()
        //传过来的数据
        orderState = StringUtils.getNotNullValueWithEmpty(arguments?.getString(DATA))
    }

    override fun initView() {
        super.initView()
        // State "3" always shows the order type filter and a type column; other states do so only
        // when the global order-type switch is on, and otherwise show the served-by column with
        // the type filter hidden.
        if (orderState == "3") {
            headerView.tvHeaderThree.setText(R.string.types)
            filterView.tvOrderType.visibility = View.VISIBLE
        } else {
            if (GlobalValueManager.isOrderTypeEnable()) {
                headerView.tvHeaderThree.setText(R.string.types)
                filterView.tvOrderType.visibility = View.VISIBLE
            } else {
                headerView.tvHeaderThree.setText(R.string.served_by)
                filterView.tvOrderType.visibility = View.GONE
            }
        }
        //添加头部搜索view
        addRegularHeaderView(filterView.root)
        //头部标题View
        addRegularHeaderView(headerView.root)
        // Applies the initial fuzzySearch value of false, which hides the word field.
        notifySearchViewState()

        //构建快速日期的Navigator
        val navigator = CommonNavigator(context)
        filterView.miFastDate.setBackgroundResource(R.drawable.shape_gray_white_radius_4)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fastDay.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = fastDay[index]
                clipPagerTitleView.minimumWidth =
                    mContext.resources.getDimensionPixelSize(R.dimen.dp40)
                clipPagerTitleView.textSize = 30f
                clipPagerTitleView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.black
                    )
                )
                clipPagerTitleView.clipColor =
                    ContextCompat.getColor(mContext, R.color.white)
                // A tap records the index, moves the indicator, stores today's or yesterday's date
                // as dd/MM/yyyy, reloads page one and then updates the date label; for example,
                // tapping index 1 queries yesterday's date.
                clipPagerTitleView.setOnClickListener {
                    fastDateIndex = index
                    fastDateHelper.handlePageSelected(index)
                    val content = if (fastDateIndex == 0) {
                        MyTimeUtils.getTodayString("dd/MM/yyyy")
                    } else {
                        MyTimeUtils.getYesterday("dd/MM/yyyy")
                    }
                    notifyDateAndRefresh(content)
                    notifyDateContent()
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line is the dp20 dimension minus two 1dp steps and is offset by 1dp, so it
                // fills the tab with a 1dp inset.
                indicator.lineHeight =
                    context.resources.getDimension(R.dimen.dp20) - 2 * DensityUtils.dp2px(
                        context,
                        1F
                    )
                indicator.roundRadius = mContext.resources.getDimension(R.dimen.dp1)
                indicator.yOffset = DensityUtils.dp2px(context, 1F).toFloat()
                indicator.setColors(ContextCompat.getColor(mContext, R.color.black))
                return indicator
            }
        }
        filterView.miFastDate.navigator = navigator
        // Gives the root a white background with 4dp rounded corners.
        val shapeDrawableBuilder = viewBinding.clRoot.shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
        shapeDrawableBuilder.setRadius(DensityUtils.dp2px(4F).toFloat())
        shapeDrawableBuilder.intoBackground()
    }

    override fun initData() {
        // Runs before super.initData so the view model's state and default date are set before the
        // base class continues its data setup.
        initParam()
        super.initData()
    }

    override fun initEven() {
        super.initEven()
        filterView.run {
            tvSearch.setOnClickListener {
                // Only shows or hides the word field; the stored word still applies to the query.
                fuzzySearch = !fuzzySearch
                notifySearchViewState()
            }
            tvOrderType.setOnClickListener {
                orderTypePopupDialog.show(it)
            }
            // Restores the state's default date, hides the word field, clears the stored word and
            // order type, shows "All" again and reloads page one.
            tvReset.setOnClickListener {
                initParam()
                fuzzySearch = false
                notifySearchViewState()
                csFuzzyWord.removeTextWatcher(fuzzyWordTextWatcher)
                selfViewModel.setWord("")
                csFuzzyWord.addTextWatcher(fuzzyWordTextWatcher)
                selfViewModel.setOrderType("")
                notifyOrderType()
                requestContentData(1)
            }
            csFuzzyWord.addTextWatcher(fuzzyWordTextWatcher)
            // The field's cancel action toggles the search state the same way the search button
            // does.
            csFuzzyWord.setOnCancelCallBack {
                fuzzySearch = !fuzzySearch
                notifySearchViewState()
            }
            tvDate.setOnClickListener {
                showChoseDateDialog()
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.run {
            // Each emission is a pair of page index and rows. Only page one changes the selection:
            // the first row is selected and its number posted, or an empty string is posted when
            // the page is empty, so later pages keep the current selection.
            orderListLiveData.observe(
                this@OrderListFragment
            ) { dataList ->
                requestContentDataSuccess(dataList.second.toMutableList(), dataList.first)
                if (dataList.first == 1) {
                    if (dataList.second.isNullOrEmpty()) {
                        parentViewModel.postOrderNo("")
                        contentAdapter.setSelectID("",false)
                    } else {
                        dataList.second.firstOrNull()?.run {
                            contentAdapter.setSelectID(orderNo, false)
                            parentViewModel.postOrderNo(orderNo)
                        } ?: parentViewModel.postOrderNo("")
                    }
                }
            }
            // Handles a single refreshed order. If nothing is selected, the order becomes the
            // selection; if it is already the selected order, its number is posted again. It then
            // replaces the matching row, or inserts the order when no row is found.
            replaceOrderItem.observe(this@OrderListFragment) {
                viewBinding.srlContent.setEnableLoadMore(true)
                if (StringUtils.isNullOrEmpty(contentAdapter.getSelectID())) {
                    contentAdapter.setSelectID(it.orderNo, true)
                    parentViewModel.postOrderNo(it.orderNo)
                } else if (it.orderNo == contentAdapter.getSelectID()) {
                    parentViewModel.postOrderNo(contentAdapter.getSelectID())
                }
                // The match relies on Tb_OrderList equality through indexOf.
                val findIndex = contentAdapter.data.indexOf(it)
                if (findIndex == -1) {
                    // insert before the first order that is older than this one
                    val orderTime = StringUtils.getNotNullValue(it.orderTime, "0").toLong()
                    val findLessEqualData =
                        contentAdapter.data.firstOrNull { utilData ->
                            StringUtils.getNotNullValue(utilData.orderTime, "0")
                                .toLong() < orderTime
                        }
                    findLessEqualData?.run {
                        val less = contentAdapter.data.indexOf(this)
                        addItem(less, it)
                    } ?: addItem(0, it)
                } else {
                    contentAdapter.setData(findIndex, it)
                }
            }
        }
    }

    /**
     * Scrolls to the top only for an insert at position 0 while the list is idle, so a scroll the
     * user is making is not interrupted.
     */
    private fun addItem(index: Int = 0, item: Tb_OrderList) {
        contentAdapter.addData(index, item)
        if (index == 0 && viewBinding.rvContent.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            viewBinding.rvContent.scrollToPosition(0)
        }
    }

    /**
     * States "2" and "3" default to today's date with tab 0 active; other states start with no
     * date and no tab. With an empty orderState, the view model is left untouched, but the
     * indicator and label are still refreshed from the current fastDateIndex.
     */
    private fun initParam() {
        if (!StringUtils.isNullOrEmpty(orderState)) {
            selfViewModel.run {
                initOrderState(orderState)
                setDateContent(if (orderState == "2" || orderState == "3") {
                    fastDateIndex = 0
                    MyTimeUtils.getTodayString("dd/MM/yyyy")
                } else {
                    fastDateIndex = -1
                    ""
                })
            }
        }
        fastDateHelper.handlePageSelected(fastDateIndex)
        notifyDateContent()
    }

    private fun notifyDateAndRefresh(content: String) {
        selfViewModel.setDateContent(content)
        requestContentData(1)
    }

    /**
     * When getNotNullValue finds no stored date, the label falls back to the select-date prompt.
     */
    private fun notifyDateContent() {
        filterView.tvDate.text =
            StringUtils.getNotNullValue(
                selfViewModel.getDateContent(),
                getString(R.string.string_select_date)
            )
    }

    private fun notifySearchViewState() {
        // The change is posted to run later on the UI thread, so it also works when called from
        // initView.
        filterView.root.post {
            if (fuzzySearch) {
                filterView.run {
                    csFuzzyWord.visibility = View.VISIBLE
                    tvSearch.setText(R.string.cancel)
                }
            } else {
                filterView.run {
                    csFuzzyWord.visibility = View.GONE
                    tvSearch.setText(R.string.string_search)
                }
            }
        }
    }

    /**
     * Called with no name on reset, so the label falls back to "All".
     */
    private fun notifyOrderType(name: String = "") {
        filterView.tvOrderType.text =
            StringUtils.getNotNullValue(name, getString(R.string.all))
    }

    override fun createContentAdapter(): OrderAdapter {
        // The adapter receives orderState at creation, which is why the argument must already be
        // read by then.
        return OrderAdapter(orderState).apply {
            setOnItemClickListener { _, view, position ->
                onItemClickListener(position, view)
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.getOrderListByPage(newPageIndex)
    }

    /**
     * A tap logs the view, selects the row with the true flag and posts its order number to the
     * parent.
     */
    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        contentAdapter.getItem(position).also { data ->
            LogByDBUtil.record("查看订单${data.orderNo}详情")
            contentAdapter.setSelectID(data.orderNo,true)
            parentViewModel.postOrderNo(data.orderNo)
        }
    }

    private fun createOrderTypeDialog() = ListPopupDialog(
        mContext,
        orderTypeAdapter
    ).apply {
        create(
            DensityUtils.dp2px(60F),
            DensityUtils.dp2px(150F)
        ) { _: AdapterView<*>?, _: View?, i: Int, _: Long ->
            this.dismiss()
            // Order type codes are 1-based list positions: tapping the first entry stores "1", and
            // its text becomes the label.
            selfViewModel.setOrderType((i + 1).toString())
            val name = orderTypeAdapter.getItem(i).toString()
            notifyOrderType(name)
            requestContentData(1)
        }
        setHasDivider(true)
        setAnimStyle(3)
        setPreferredDirection(1)
    }

    /**
     * The picker is built once, on first use, and then reused.
     */
    private fun showChoseDateDialog() {
        if (timePickerDialog == null) {
            //构建选择时间的对话框，仅日期
            val calendar = Calendar.getInstance()
            // The indexed set assigns year, month and day, giving 1 January 2021 as the earliest
            // date allowed; the latest allowed date is now.
            calendar[2021, 0] = 1

            timePickerDialog = TimePickerBuilder(mContext) { date: Date?, v: View? ->
                thisCalendar.time = date
                fastDateIndex = when {
                    MyTimeUtils.isYesterday(date) -> 1
                    MyTimeUtils.isToday(date) -> 0
                    else -> -1
                }
                fastDateHelper.handlePageSelected(fastDateIndex)
                selfViewModel.setDateContent(MyTimeUtils.date2Str(date, "dd/MM/yyyy"))
                notifyDateContent()
                requestContentData(1)
            }.setLayoutRes(R.layout.layout_custom_time) { v ->
                //自定义布局
                v.findViewById<View>(R.id.tv_finish).setOnClickListener { v1 ->
                    timePickerDialog?.returnData()
                    timePickerDialog?.dismiss()
                }
                v.findViewById<View>(R.id.tv_cancel).setOnClickListener { v1 ->
                    timePickerDialog?.dismiss()
                }
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setItemVisibleCount(3)
                .setTextColorCenter(Color.BLACK)
                .setRangDate(calendar, Calendar.getInstance())
                .setLabel(
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                ).isCenterLabel(false)
                .isDialog(true)
                .build()
        }
        // Reopening always starts at the last confirmed date, or at the current date if none has
        // been confirmed yet.
        timePickerDialog?.setDate(thisCalendar)
        timePickerDialog?.show()
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        when (event.code) {
            //修改订单状态之后的通知
            EvenDataUtil.REFRESH_ORDER_IF_HANDLE -> {
                // The data is expected as a pair of order number and new state. If the state no
                // longer matches this list, the row is removed and the first remaining row is
                // selected, or an empty string is posted when the list is now empty. If the state
                // still matches, the order is fetched again through the view model.
                event.data?.run {
                    if (this is Pair<*, *>) {
                        val orderNo = this.first as String
                        val thisState = this.second as String
                        if (thisState != selfViewModel.getThisState()) {
                            contentAdapter.data.firstOrNull { it.orderNo == orderNo }
                                ?.also {
                                    contentAdapter.remove(it)
                                    contentAdapter.data.firstOrNull()?.run {
                                        contentAdapter.setSelectID(this.orderNo,true)
                                        parentViewModel.postOrderNo(this.orderNo)
                                    } ?: kotlin.run {
                                        parentViewModel.postOrderNo("")
                                        contentAdapter.setSelectID("",false)
                                    }
                                }
                        } else {
                            selfViewModel.getOrderByOrderNo(orderNo)
                        }
                    }
                }
            }
            //自动移除当前订单列表中的数据
            EvenDataUtil.REFRESH_MARGE_ORDER -> {
                // The data is an order number; every row that carries it is removed.
                event.data?.run {
                    if (this is String) {
                        val orderNo = this
                        // The list is scanned and changed on Main because it backs the
                        // RecyclerView's adapter.
                        CoroutineUtil.ioScope.launch {
                            withContext(Dispatchers.Main) {
                                contentAdapter.run {
                                    // The loop runs from the end so that each removeAt only shifts
                                    // rows that have already been checked.
                                    for (index in data.indices.reversed()) {
                                        if (data[index].orderNo == orderNo) {
                                            LogByDBUtil.record("自动移除${index}")
                                            // removeAt takes a data index; the adapter itself
                                            // accounts for the header rows.
                                            removeAt(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Opts this fragment into event delivery, which onEvenMsgCome depends on.
     */
    override fun evenBusEnable(): Boolean {
        return true
    }
}
