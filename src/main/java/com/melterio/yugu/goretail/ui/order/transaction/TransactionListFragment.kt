/*
 * Shows a paged list of transactions under a filter header with today and yesterday tabs, a date
 * picker, a pay-type popup and a fuzzy search field. Each filter control writes its value into a
 * view model scoped to the parent fragment, then calls requestContentData(1) to ask for page one
 * again. Results come back through transactionLiveData as a page number paired with a list. That
 * observer feeds the base list, and on page one it selects the first entry and loads its detail.
 * The fields fuzzySearch, fastDateIndex and thisCalendar hold local UI state that the handlers
 * share.
 */
package com.melterio.yugu.goretail.ui.order.transaction

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewFilterOrderListBinding
import com.melterio.yugu.goretail.databinding.ViewTranstactionListHeaderBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.dialog.ListPopupDialog
import com.melterio.yugu.goretail.ui.dialog.MyXuiSimapleAdapter
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils
import java.util.Calendar
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class TransactionListFragment :
    BaseListFragment<Tb_Transaction, TransactionAdapter>() {
    /**
     * Created from requireParentFragment(), so it lives in the parent's ViewModelStore and the
     * filter values outlast this fragment's views; it can only be read once the fragment is
     * attached.
     */
    internal val parentViewModel by lazy {
        ViewModelProvider(requireParentFragment())[TransactionListViewModel::class.java]
    }

    private val filterView by lazy {
        ViewFilterOrderListBinding.inflate(layoutInflater)
    }

    private val headerView by lazy {
        ViewTranstactionListHeaderBinding.inflate(layoutInflater)
    }

    /**
     * The order of this list fixes the tab indexes: 0 is today and 1 is yesterday, which the tab
     * click handler and the date picker callback both depend on.
     */
    private val fastDay by lazy {
        val time = mutableListOf<String>()
        time.add(getString(R.string.today))
        time.add(getString(R.string.yesterday))
        time
    }
    private val fastDateHelper by lazy {
        FragmentContainerHelper(filterView.miFastDate)
    }

    /**
     * The order of these labels must match the position-to-code mapping in createOrderTypeDialog;
     * position 0 is the "all" entry.
     */
    private val orderTypeAdapter by lazy {
        MyXuiSimapleAdapter.create(
            mContext, mutableListOf(
                getString(R.string.all),
                getString(R.string.string_cash),
                getString(R.string.string_card),
                getString(R.string.cash_rfd),
                getString(R.string.card_rfd),
                getString(R.string.discount)
            )
        )
    }

    /**
     * Built on first access, which happens on the first tap of tvOrderType.
     */
    private val orderTypePopupDialog by lazy {
        createOrderTypeDialog()
    }


    /**
     * 当前时间Calendar
     */
    private var thisCalendar = java.util.Calendar.getInstance()

    private var timePickerDialog: TimePickerView? = null

    /**
     * Index of the highlighted quick-date tab, or -1 when the chosen date is neither today nor
     * yesterday and no tab is highlighted.
     */
    private var fastDateIndex = -1

    /**
     * 是否处于模糊查询状态
     */
    private var fuzzySearch = false

    override fun initView() {
        super.initView()

        // The filter bar is added before the column header, so it sits above it.
        addRegularHeaderView(filterView.root)

        addRegularHeaderView(headerView.root)

        //根据fuzzySearch的value进行UI状态调整
        notifySearchViewState()

        val commonNavigator = CommonNavigator(context)
        filterView.miFastDate.setBackgroundResource(R.drawable.shape_gray_white_radius_4)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fastDay.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ClipPagerTitleView(context)
                simplePagerTitleView.text = fastDay[index]
                simplePagerTitleView.minimumWidth =
                    mContext.resources.getDimensionPixelSize(R.dimen.dp40)
                simplePagerTitleView.textSize = 30f
                simplePagerTitleView.textColor = ContextCompat.getColor(mContext, R.color.black)
                simplePagerTitleView.clipColor = ContextCompat.getColor(mContext, R.color.white)
                simplePagerTitleView.setOnClickListener {
                    // A tab click sets the index and highlights the tab, then formats the date as
                    // DMY. It stores the date and requests page one before it updates the date
                    // label.
                    fastDateIndex = index
                    fastDateHelper.handlePageSelected(index)
                    val date: String = if (fastDateIndex == 0) {
                        //今天
                        MyTimeUtils.getTodayString(MyTimeUtils.DMY)
                    } else {
                        //昨天
                        MyTimeUtils.getYesterday(MyTimeUtils.DMY)
                    }
                    notifyDateAndRefresh(date)
                    notifyDateContent()
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                //上下各除去1dp
                val dp1 = DensityUtils.dp2px(context, 1f)
                // Makes the indicator 1dp shorter at top and bottom. For example, at density 2,
                // dp20 is 40px and dp1 is 2px, so the line is 36px high with a yOffset of 2px.
                indicator.lineHeight = context.resources.getDimension(R.dimen.dp20) - 2 * dp1
                indicator.roundRadius =
                    mContext.resources.getDimension(R.dimen.dp1)
                indicator.yOffset = dp1.toFloat()
                indicator.setColors(ContextCompat.getColor(mContext, R.color.black))
                return indicator
            }
        }
        filterView.miFastDate.navigator = commonNavigator

        // Gives the root a white background with a 4dp corner radius.
        viewBinding.clRoot.run {
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                .setRadius(DensityUtils.dp2px(4f).toFloat())
                .intoBackground()
        }
    }

    override fun initData() {
        // Today's date is stored before super.initData() runs, so anything the base class starts
        // already sees the date, and the label shows it.
        val date = MyTimeUtils.getTodayString(MyTimeUtils.DMY)
        parentViewModel.setDateContent(date)
        notifyDateContent()
        super.initData()
    }

    override fun initEven() {
        super.initEven()
        filterView.run {
            // Only toggles whether the search field is shown; the current word stays in the view
            // model.
            tvSearch.setOnClickListener {
                //修改模糊搜索状态
                fuzzySearch = !fuzzySearch
                //根据fuzzySearch的value进行UI状态调整
                notifySearchViewState()
            }
            //点击选择交易类型
            tvOrderType.setOnClickListener {
                //显示指定支付类型
                orderTypePopupDialog.show(it)
            }
            //日期点击事件
            tvDate.setOnClickListener {
                showChoseDateDialog()
            }
            //重置
            tvReset.setOnClickListener {
                //修改模糊搜索状态
                fuzzySearch = false
                // Reset clears the pay type, word and fuzzy mode and sets the date back to today,
                // then sends a single page-one request at the end.
                parentViewModel.setPayType("")
                //去掉监听
                csFuzzyWord.removeTextWatcher(fuzzyWordTextWatcher)
                //设置搜索词
                parentViewModel.setWord("")
                //添加监听
                csFuzzyWord.addTextWatcher(fuzzyWordTextWatcher)
                val date = MyTimeUtils.getTodayString(MyTimeUtils.DMY)
                parentViewModel.setDateContent(date)
                notifyDateContent()
                notifySearchViewState()
                notifyOrderType()
                requestContentData(1)
            }
            csFuzzyWord.addTextWatcher(fuzzyWordTextWatcher)
            // Cancelling the search field has the same effect as tapping tvSearch: it flips
            // fuzzySearch and refreshes the UI.
            csFuzzyWord.setOnCancelCallBack {
                //修改模糊搜索状态
                fuzzySearch = !fuzzySearch
                //根据fuzzySearch的value进行UI状态调整
                notifySearchViewState()
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // The observed value pairs a page number (first) with that page's transactions (second).
        parentViewModel.transactionLiveData.observe(this) {
            val list = it.second.toMutableList()
            requestContentDataSuccess(list, it.first)
            // Only a first page auto-selects its first transaction, so later pages never change
            // the detail pane. An empty first page leaves the selection and detail untouched.
            if (it.first == 1) {
                val data = list.firstOrNull()
                if (data != null) {
                    //把第一个交易标记为选中
                    contentAdapter.setSelectID(data.payNo, false)
                    // Recharge entries pass the whole item to getRechargeDetail; other entries
                    // load their detail by orderNo. onItemClickListener uses the same split.
                    if (data.isRecharge()) {
                        parentViewModel.getRechargeDetail(data)
                    } else {
                        parentViewModel.getOrderDetail(data.orderNo)
                    }
                }
            }
        }
    }

    /**
     * 通知日期变更并重新搜索
     * @param date String
     */
    private fun notifyDateAndRefresh(date: String) {
        parentViewModel.setDateContent(date)
        requestContentData(1)
    }

    /**
     * 更新日期内容显示
     */
    private fun notifyDateContent() {
        filterView.tvDate.text = StringUtils.getNotNullValue(
            parentViewModel.getDateContent(),
            getString(R.string.string_select_date)
        )
    }


    /**
     * fuzzySearch的值发生变更时，需要调用此函数，用于UI更新
     */
    private fun notifySearchViewState() {
        // post defers the change to the view's message queue, so it applies after the current pass
        // even when called from initView before layout.
        filterView.root.post {
            if (fuzzySearch) {
                filterView.csFuzzyWord.visibility = View.VISIBLE
                filterView.tvSearch.setText(R.string.cancel)
            } else {
                filterView.csFuzzyWord.visibility = View.GONE
                filterView.tvSearch.setText(R.string.string_search)
            }
        }
    }

    /**
     * Reset calls this with no argument, which passes the empty default to
     * StringUtils.getNotNullValue with the "all" string as its fallback.
     */
    private fun notifyOrderType(name: String = "") {
        filterView.tvOrderType.text = StringUtils.getNotNullValue(name, getString(R.string.all))
    }


    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val item = contentAdapter.getItem(position)
        // Marks the tapped row by payNo, passing true here where the first-page auto-selection
        // passes false, then loads its detail.
        contentAdapter.setSelectID(item.payNo, true)
        if (item.isRecharge()) {
            parentViewModel.getRechargeDetail(item)
        } else {
            parentViewModel.getOrderDetail(item.orderNo)
        }
    }

    /**
     * Routes adapter clicks into onItemClickListener so the selection and detail loading live in
     * one place.
     */
    override fun createContentAdapter() = TransactionAdapter().apply {
        setOnItemClickListener { _, view, position ->
            onItemClickListener(position, view)
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun requestContentData(newPageIndex: Int) {
        // Every filter change in this fragment calls this with 1, so the list restarts from the
        // first page using the filters stored in the view model.
        parentViewModel.getOrderListByPage(newPageIndex)
    }

    /**
     * 创建选择型Dialog
     * @return ListPopupDialog
     */
    private fun createOrderTypeDialog(): ListPopupDialog {
        // Uses the 60dp and 150dp sizes passed to create; the callback receives the tapped
        // position in orderTypeAdapter.
        val dialog = ListPopupDialog(mContext, orderTypeAdapter)
        dialog.create(
            DensityUtils.dp2px(60f),
            DensityUtils.dp2px(150f)
        ) { _, _, position, _ ->
            dialog.dismiss()
            // The label comes from the adapter's own text at that position, so the button shows
            // exactly the tapped entry.
            val string = orderTypeAdapter.getItem(position).toString()
            notifyOrderType(string)
            // Positions 1 to 5 map to pay type codes. Every other position sends an empty type,
            // the same value Reset uses.
            parentViewModel.setPayType(
                when (position) {
                    1 -> {
                        "1"
                    }
                    2 -> {
                        "2"
                    }
                    3 -> {
                        "-10"
                    }
                    4 -> {
                        "-11"
                    }
                    5 -> {
                        "3"
                    }
                    else -> {
                        ""
                    }
                }
            )
            // Requests page one only after the pay type is stored, so the request uses the new
            // type.
            requestContentData(1)
        }
        dialog.setHasDivider(true)
        dialog.setAnimStyle(3)
        dialog.setPreferredDirection(1)

        return dialog
    }

    private fun showChoseDateDialog() {
        // The picker is built once and reused; its allowed range is fixed when it is built.
        if (timePickerDialog == null) {
            val startDate = java.util.Calendar.getInstance()
            // Calendar.set(year, month, day) marks the earliest day the picker allows; the month
            // is zero-based.
            startDate[2021, 0] = 1
            timePickerDialog = TimePickerBuilder(
                mContext
            ) { date, v -> //选中事件回调
                thisCalendar.time = date
                // Syncs the tabs with the picked date. Picking yesterday highlights tab 1 and
                // picking today highlights tab 0. Any other day passes -1, leaving no tab matched.
                fastDateIndex = if (MyTimeUtils.isYesterday(date)) 1
                else if (MyTimeUtils.isToday(date)) 0
                else -1
                fastDateHelper.handlePageSelected(fastDateIndex)
                val str = MyTimeUtils.date2Str(date, MyTimeUtils.DMY)
                parentViewModel.setDateContent(str)
                notifyDateContent()
                requestContentData(1)
            }
                .setLayoutRes(R.layout.layout_custom_time) { v ->
                    v.findViewById<View>(R.id.tv_finish)
                        .setOnClickListener {
                            // returnData() triggers the selection callback above with the wheel's
                            // current date; dismiss follows so the dialog closes after the list
                            // reload starts.
                            timePickerDialog?.returnData()
                            timePickerDialog?.dismiss()
                        }
                    v.findViewById<View>(R.id.tv_cancel)
                        .setOnClickListener { timePickerDialog?.dismiss() }
                }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setItemVisibleCount(3)
                .setTextColorCenter(Color.BLACK)
                .setRangDate(startDate, java.util.Calendar.getInstance())
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(true)
                .build()
        }
        // Opens on the last date picked in this dialog; tab clicks and Reset do not move
        // thisCalendar.
        timePickerDialog?.setDate(thisCalendar)
        timePickerDialog?.show()
    }


    /**
     * 模糊搜索监听器
     */
    private val fuzzyWordTextWatcher: SimpleTextWatcher by lazy {
        // Every text change stores the word and requests page one, so typing reloads the list once
        // per edit.
        object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                //设置搜索词
                parentViewModel.setWord(s.toString())
                requestContentData(1)
            }

        }
    }
}
