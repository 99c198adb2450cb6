/*
 * Shows a grid of tables grouped under area headers, with a tab header that stays in step with the
 * scroll position in both directions. LiveData from selfDataViewModel rebuilds the tabs and
 * inserts, replaces or removes nodes. Those node edits use the parent, child and positions cached
 * by cacheTempNode, so the cache must be set before the call whose result uses it. A long press
 * opens a Move, Void or Payment menu. Move sets the shared moving state, which makes the next
 * child click open a transfer dialog instead of returning the chosen order or table to the calling
 * activity.
 */
package com.melterio.yugu.goretail.ui.tabs.library

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.google.android.material.tabs.TabLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentListBinding
import com.melterio.yugu.goretail.databinding.ViewTabTableTabBinding
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.base.BaseTreeDataFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.pay.v2.PayResultDialog
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity
import com.melterio.yugu.goretail.ui.tables.library.TablesAreaLibraryActivity
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsChildNode
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsChildNodeAdapter
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsParentNode
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsParentNodeAdapter
import com.melterio.yugu.goretail.ui.tabs.transfer.TransferOrderDialog
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils

/**
 * Gets its list, header and paging behaviour from BaseTreeDataFragment and fills in the layout
 * manager, the node providers and the refresh hooks.
 */
class TabsLibraryFragment : BaseTreeDataFragment() {
    private val selfDataViewModel: TabsDataViewModel by lazy {
        injectSelfViewModel(TabsDataViewModel::class.java)
    }
    /**
     * The moving state and the transfer bookkeeping live here and not in selfDataViewModel, so the
     * parent provider, the child provider and this fragment all read the same flag through
     * isMoving().
     */
    private val activityViewModel: TabsManagerViewModel by lazy {
        injectActivityViewModel(TabsManagerViewModel::class.java)
    }
    /**
     * Inflated lazily and placed above the list by initView as a fixed header holding the area
     * tabs and the llModify button.
     */
    private val tabHeaderView: ViewTabTableTabBinding by lazy {
        ViewTabTableTabBinding.inflate(layoutInflater)
    }
    /**
     * Index of the selected tab. Both listeners keep it current, and it is the tab reselected when
     * initTabView rebuilds the header.
     */
    private var choseTabPosition = 0
    /**
     * Mirrors the tabs in the TabLayout so the scroll listener can find a tab by the area id
     * stored in its custom view tag.
     */
    private val tabItemArray = mutableListOf<TabLayout.Tab>()
    /**
     * Six spans per row: a parent node returns 6 and fills a row, a child returns 1. Example: a
     * header followed by 8 tables lays out as the header row, a row of 6 and a row of 2.
     */
    private val rvLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(mContext, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (contentAdapter.getItem(position) is TabsParentNode) {
                        6
                    } else {
                        1
                    }
                }
            }
        }
    }
    private var payResultDialog: PayResultDialog? = null
    private lateinit var paymentLauncher: ActivityResultLauncher<Intent>
    /**
     * Set when Payment is chosen and passed to PayResultDialog. Activity results are delivered
     * when the fragment starts, which is before onResume resets this to empty.
     */
    private var handleOrderNo = ""
    private lateinit var tablesLibraryLauncher: ActivityResultLauncher<Intent>
    private val tabSelectedListener: TabLayout.OnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                choseTabPosition = tabHeaderView.tabLayout.selectedTabPosition
                val customView = tab?.customView
                if (customView is TextView) {
                    // Each tab's tag holds the ItemEnum id set in initTabView, so the tab is
                    // matched to the parent node with the same id. Nothing happens if no header
                    // matches.
                    contentAdapter.data.filterIsInstance<TabsParentNode>()
                        .firstOrNull { tabsParentNode -> tabsParentNode.id == customView.tag }
                        ?.let { target ->
                            val index = contentAdapter.data.indexOf(target)
                            // The scroll listener is taken off around the jump so this
                            // programmatic scroll cannot turn back into a tab selection.
                            rvContentRemoveScrollChangeListener()
                            // An offset of 0 puts the area header flush with the top of the list.
                            rvLayoutManager.scrollToPositionWithOffset(
                                index,
                                0
                            )
                            rvContentAddScrollChangeListener()
                        }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }

    private val rvScrollChangeListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Works only once scrolling settles, so the header is not reselected on every
                // frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition =
                        rvLayoutManager.findFirstVisibleItemPosition()
                    val targetItemNode =
                        contentAdapter.getItem(firstVisibleItemPosition)
                    val currentPositionTabItem =
                        tabHeaderView.tabLayout.getTabAt(tabHeaderView.tabLayout.selectedTabPosition)
                    // A header row is matched by its id, a table row by its areaID. Either way the
                    // highlighted tab follows the area at the top of the list.
                    when (targetItemNode) {
                        is TabsParentNode -> {
                            if (currentPositionTabItem?.customView?.tag != targetItemNode.id) {
                                val firstOrNull = tabItemArray.firstOrNull {
                                    it.customView?.tag == targetItemNode.id
                                }
                                // The tab listener is detached so that selecting the tab here does
                                // not scroll the list back to the area header.
                                tabHeaderRemoveTabSelectedListener()
                                tabHeaderView.tabLayout.selectTab(firstOrNull)
                                choseTabPosition = tabHeaderView.tabLayout.selectedTabPosition
                                tabHeaderAddTabSelectedListener()
                            }
                        }

                        is TabsChildNode -> {
                            if (currentPositionTabItem?.customView?.tag != targetItemNode.areaID) {
                                val firstOrNull = tabItemArray.firstOrNull {
                                    it.customView?.tag == targetItemNode.areaID
                                }
                                tabHeaderRemoveTabSelectedListener()
                                tabHeaderView.tabLayout.selectTab(firstOrNull)
                                choseTabPosition = tabHeaderView.tabLayout.selectedTabPosition
                                tabHeaderAddTabSelectedListener()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        addRegularHeaderView(tabHeaderView.root)
    }

    override fun initData() {
        super.initData()
        // Must be registered before the fragment starts, and before any Payment choice, because
        // the field is lateinit.
        paymentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.let { data ->
                        val isSuccess = data.getBooleanExtra(RESULT_DATA_3, false)
                        // The list is reloaded on every OK result with data, whether or not the
                        // payment succeeded.
                        selfDataViewModel.initData(false)
                        // The result dialog appears only when RESULT_DATA_3 is true and
                        // RESULT_DATA_5 is not false. A missing RESULT_DATA_5 counts as true.
                        if (isSuccess && data.getBooleanExtra(
                                RESULT_DATA_5,
                                true
                            )
                        ) {
                            // The extras are passed in the parameter order of showPayResultDialog:
                            // RESULT_DATA_1 as total, 2 as change, 4 as table number and 6 as
                            // email.
                            showPayResultDialog(
                                StringUtils.getNotNullValueWithEmpty(data.getStringExtra(RESULT_DATA_1)),
                                StringUtils.getNotNullValueWithEmpty(data.getStringExtra(RESULT_DATA_2)),
                                StringUtils.getNotNullValueWithEmpty(data.getStringExtra(RESULT_DATA_4)),
                                StringUtils.getNotNullValueWithEmpty(data.getStringExtra(RESULT_DATA_6))
                            )
                        }
                    }
                }
            }

        // The result body is empty, so returning from the area library screen changes nothing here
        // directly.
        tablesLibraryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {

                }
            }
        // Without this registration, taps on imCreateTable would never reach the child click
        // listener set in initEven.
        contentAdapter.addChildClickViewIds(R.id.imCreateTable)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfDataViewModel.listLiveData.observe(this) {
            requestContentDataSuccess(it.toMutableList(), 1)
        }
        // second carries the message. The loading dialog always closes, but a toast appears only
        // when the message is non-empty.
        selfDataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(msg = it.second)
            }
        }
        selfDataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            // Codes 3 and 4 remove the cached handle child from the cached handle parent. Any
            // other code only dismisses the loading dialog.
            when (it.first) {
                3, 4 -> {
                    contentAdapter.nodeRemoveData(
                        selfDataViewModel.handleParentNode,
                        selfDataViewModel.handleChildNode
                    )
                }
            }
        }
        selfDataViewModel.notifyNodeLiveData.observe(this) {
            // 0 removes the emitted node from the handle parent, 1 replaces the child at
            // handleChildPosition, and 2 appends a child and closes the loading dialog that
            // createPresetTable opened.
            when (it.first) {
                0 -> {
                    contentAdapter.nodeRemoveData(
                        selfDataViewModel.handleParentNode,
                        it.second
                    )
                }

                1 -> {
                    contentAdapter.nodeSetData(
                        selfDataViewModel.handleParentNode,
                        selfDataViewModel.handleChildPosition,
                        it.second
                    )
                }

                2 -> {
                    dismissLoadingDialog()
                    contentAdapter.nodeAddData(
                        selfDataViewModel.handleParentNode,
                        it.second
                    )
                }
            }
        }
        selfDataViewModel.checkTableNumberDefinedLiveData.observe(this) {
            // first is true when the number is already in use, and then only a notice is shown.
            // Otherwise second is the number to create.
            if (it.first) {
                showTableDefinedDialog()
            } else {
                showLoadingDialog()
                selfDataViewModel.createPresetTable(it.second)
            }
        }
        selfDataViewModel.voidOrderLiveData.observe(this) {
            showPrintVoidDialog(it.first, it.second)
        }
        selfDataViewModel.tabTitleItem.observe(this) {
            initTabView(it)
        }

        // When moving ends, the cache is reset to an empty child with positions -1. The old
        // highlighted item is redrawn before its stored position is cleared, because clearing
        // first would lose the row to refresh.
        activityViewModel.moveStateLiveData.observe(this) {
            if (!it) {//关闭移动
                selfDataViewModel.cacheTempNode(null, TabsChildNode(), -1, -1)
                activityViewModel.setFromTransferOrderNO("")
                contentAdapter.notifyItemChanged(selfDataViewModel.handleAdapterPosition)
                selfDataViewModel.clearAdapterPosition()
            }
        }
        // Any emission closes the open result dialog, and the reference is dropped.
        activityViewModel.closePayResultStateLiveData.observe(this) {
            payResultDialog?.dismiss()
            payResultDialog = null
        }
    }

    override fun initEven() {
        super.initEven()
        tabHeaderView.llModify.setOnClickListener {
            tablesLibraryLauncher.launch(
                Intent(
                    mContext,
                    TablesAreaLibraryActivity::class.java
                )
            )
        }
        // Only imCreateTable is handled. The cast assumes that button sits on a parent row.
        contentAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.imCreateTable -> {
                    // Creating tables is blocked while a move is in progress.
                    if (activityViewModel.isMoving()) {
                        return@setOnItemChildClickListener
                    }
                    val item = contentAdapter.getItem(position) as TabsParentNode
                    // Caching the parent with positions 0 lets the later type 2 notifyNodeLiveData
                    // add the new table under this area.
                    selfDataViewModel.cacheTempNode(item, TabsChildNode(), 0, 0)
                    showCreateTableDialog()
                }
            }

        }
        // The two sync listeners are attached once here. initTabView and the listeners themselves
        // only detach and reattach them.
        tabHeaderAddTabSelectedListener()
        rvContentAddScrollChangeListener()
    }

    private fun rvContentAddScrollChangeListener() {
        (viewBinding as FragmentListBinding).rvContent.addOnScrollListener(rvScrollChangeListener)
    }

    private fun rvContentRemoveScrollChangeListener() {
        (viewBinding as FragmentListBinding).rvContent.removeOnScrollListener(rvScrollChangeListener)
    }

    private fun tabHeaderAddTabSelectedListener() {
        tabHeaderView.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }


    private fun tabHeaderRemoveTabSelectedListener() {
        tabHeaderView.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * The page index is ignored because load more is off and the whole list is always reloaded.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfDataViewModel.initData()
    }

    private fun showCreateTableDialog() {
        // The confirm callback starts the number check and returns true. The answer arrives later
        // through checkTableNumberDefinedLiveData.
        EditConfirmDialog().apply {
            setTitle(getString(R.string.tabs))
            showNow(this@TabsLibraryFragment.parentFragmentManager, null)
            setOnConfirmCallBack {
                selfDataViewModel.checkTableNumberDefined(it)
                true
            }
        }
    }

    private fun showTableDefinedDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(this@TabsLibraryFragment.parentFragmentManager, null)
            setOnlyConfirm()
            setTips(R.string.this_table_number_already_exists)
            setConfirmText(R.string.ok)
        }
    }

    /**
     * confirm gets the id of the tapped item. The child long press matches that id against "Move",
     * "Void" and "Payment".
     */
    private fun showOperateItemDialog(title: String, confirm: (String) -> Unit) {
        IosItemListDialog().apply {
            bindData(selfDataViewModel.operateItemList)
            setDefaultSelectID("")
            setOnItemClickListener {
                confirm.invoke(it.id)
            }
            setTitle(title)
            showNow(this@TabsLibraryFragment.parentFragmentManager, null)
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return rvLayoutManager
    }


    /**
     * The parent provider asks for the moving state through this callback rather than holding a
     * copy of it.
     */
    override fun getParentAdapter(): BaseNodeProvider {
        return TabsParentNodeAdapter().apply {
            setOnGetMovingStateListener {
                activityViewModel.isMoving()
            }
        }
    }

    override fun getChildAdapter(): BaseNodeProvider {
        return TabsChildNodeAdapter().apply {
            setItemOperateListener(object : TabsChildNodeAdapter.OnItemOperateListener {
                override fun onLongClick(
                    positionInChild: Int,
                    positionByParent: Int,
                    adapterPosition: Int,
                    parentNode: TabsParentNode?,
                    childNode: TabsChildNode
                ) {
                    // Long presses are ignored during a move, so a second source cannot replace
                    // the one already cached.
                    if (activityViewModel.isMoving()) {
                        return
                    }
                    showOperateItemDialog(childNode.tableNo) {
                        when (it) {
                            "Move" -> {
                                // If the global setting allows moving, it starts at once.
                                // Otherwise a cashier password with allowMoveTable permission is
                                // needed first. Both paths cache the source node, set moving,
                                // store its adapter position and redraw that row.
                                if (GlobalValueManager.allChangeOrderNoAndMoveOrder()) {
                                    selfDataViewModel.cacheTempNode(
                                        parentNode,
                                        childNode,
                                        positionByParent,
                                        positionInChild
                                    )
                                    activityViewModel.postMoving(true)
                                    selfDataViewModel.cacheAdapterPosition(adapterPosition)
                                    contentAdapter.notifyItemChanged(adapterPosition)
                                } else {
                                    showPassWordDialog(confirm = {
                                        selfDataViewModel.cacheTempNode(
                                            parentNode,
                                            childNode,
                                            positionByParent,
                                            positionInChild
                                        )
                                        activityViewModel.postMoving(true)
                                        selfDataViewModel.cacheAdapterPosition(adapterPosition)
                                        contentAdapter.notifyItemChanged(adapterPosition)
                                    }, conditions = { it.allowMoveTable() })
                                }
                            }

                            "Void" -> {
                                // The same rule applies with allowVoidOrder. The source node is
                                // cached only after the void warning is confirmed, just before
                                // voidOrderByOrderNo runs.
                                if (GlobalValueManager.allowVoidOrder()) {
                                    showVoidTipsDialog {
                                        showLoadingDialog()
                                        selfDataViewModel.cacheTempNode(
                                            parentNode,
                                            childNode,
                                            positionByParent,
                                            positionInChild
                                        )
                                        selfDataViewModel.voidOrderByOrderNo(childNode.orderNo)
                                    }
                                } else {
                                    showPassWordDialog(confirm = {
                                        showVoidTipsDialog {
                                            showLoadingDialog()
                                            selfDataViewModel.cacheTempNode(
                                                parentNode,
                                                childNode,
                                                positionByParent,
                                                positionInChild
                                            )
                                            selfDataViewModel.voidOrderByOrderNo(childNode.orderNo)
                                        }
                                    }, conditions = {
                                        it.allowVoidOrder()
                                    })
                                }
                            }

                            "Payment" -> {
                                // The order number is kept in the field as well as sent as the
                                // DATA extra, so the result callback can hand it to
                                // PayResultDialog.
                                handleOrderNo = childNode.orderNo
                                paymentLauncher.launch(
                                    Intent(
                                        mContext,
                                        PaymentActivity::class.java
                                    ).apply {
                                        putExtra(DATA, handleOrderNo)
                                    })
                            }
                        }
                    }

                }

                override fun onClick(view: View, data: BaseNode, position: Int) {
                    data as TabsChildNode
                    // While moving, a tap picks the transfer target. There are three cases: an
                    // order merges into that order, an empty order tab first asks for a table
                    // number, and anything else transfers to the row's own table number.
                    if (activityViewModel.isMoving()) {
                        if (data.isOrder) {
                            // Tapping the source row itself does nothing.
                            if (position == selfDataViewModel.handleAdapterPosition) {
                                return
                            }
                            showTransferDialog(
                                selfDataViewModel.handleChildNode.orderNo,
                                data.orderNo,
                                false
                            )
                        } else if (data.isEmptyOrderTabs) {
                            // The number typed in the dialog becomes the target table, and
                            // toOrderIsEmpty is true.
                            showModifyTableNoDialog {
                                showTransferDialog(
                                    selfDataViewModel.handleChildNode.orderNo,
                                    it,
                                    true
                                )
                            }
                        } else {
                            showTransferDialog(
                                selfDataViewModel.handleChildNode.orderNo,
                                data.tableNo,
                                true
                            )
                        }
                    } else {
                        // Outside a move, the tap ends this screen. RESULT_DATA true comes with an
                        // order number in RESULT_DATA_1, and false comes with a table number.
                        if (data.isOrder) {
                            requireActivity().setResult(
                                RESULT_OK,
                                Intent().apply {
                                    putExtra(RESULT_DATA, true)
                                    putExtra(RESULT_DATA_1, data.orderNo)
                                }
                            )
                        } else {
                            requireActivity().setResult(
                                RESULT_OK,
                                Intent().apply {
                                    putExtra(RESULT_DATA, false)
                                    putExtra(RESULT_DATA_1, data.tableNo)
                                }
                            )
                        }
                        requireActivity().finish()
                    }
                }

                // Only fills the cache and adapter position. Unlike Move, it does not set the
                // moving state itself.
                override fun onInitChoseTransfer(
                    positionInChild: Int,
                    positionByParent: Int,
                    adapterPosition: Int,
                    parentNode: TabsParentNode?,
                    childNode: TabsChildNode
                ) {
                    selfDataViewModel.cacheTempNode(
                        parentNode,
                        childNode,
                        positionByParent,
                        positionInChild
                    )
                    selfDataViewModel.cacheAdapterPosition(adapterPosition)
                }
            })
            // Returns true and sets moving again only when the given order number matches the
            // cached source order or the activity's from-transfer order. Any other number returns
            // false.
            setOnChoseMoveCallBack {
                if (it == selfDataViewModel.handleChildNode.orderNo || it == activityViewModel.getFromTransferOrderNo()) {
                    activityViewModel.postMoving(true)
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun showPayResultDialog(
        payTotalPrice: String,
        changePrice: String,
        tableNo: String,
        email: String
    ) {
        // The same figures go to DisplayUtils, labelled as change, and to the on-screen dialog.
        val paySuccessEvent = PaySuccessEvent()
        paySuccessEvent.tableNo = tableNo
        paySuccessEvent.total = payTotalPrice
        paySuccessEvent.otherTitle = getString(R.string.string_change)
        paySuccessEvent.otherPrice = changePrice
        DisplayUtils.showPaySuccessResult(paySuccessEvent)
        // Kept in a field so closePayResultStateLiveData can dismiss it. It is shown in
        // childFragmentManager, while the other dialogs here use parentFragmentManager.
        val dialog = PayResultDialog(tableNo, payTotalPrice, changePrice, handleOrderNo, email)
        payResultDialog = dialog
        dialog.showNow(childFragmentManager, null)
    }

    private fun showModifyTableNoDialog(confirm: (String) -> Unit) {
        EditConfirmDialog().apply {
            setTitle(getString(R.string.yongcanhao_))
            setOnConfirmCallBack {
                // Returning false keeps the dialog open when DataUtils finds the number already in
                // use, that is, when the list is non-empty. Only a free number reaches confirm.
                if (DataUtils.getOrderTableNoSize(it).isNotEmpty()) {
                    return@setOnConfirmCallBack false
                } else {
                    confirm.invoke(it)
                }
                true
            }
            showNow(this@TabsLibraryFragment.parentFragmentManager, null)
        }
    }

    private fun showVoidTipsDialog(confirm: () -> Unit) {
        ConfirmSecondaryDialog().apply {
            showNow(this@TabsLibraryFragment.parentFragmentManager, null)
            setTips(R.string.cancel_order)
            // confirm runs only from the dialog's confirm button. Cancelling leaves the cache and
            // the order as they were.
            setOnConfirmCallBack {
                confirm.invoke()
            }
        }
    }

    private fun showPrintVoidDialog(orderDetailsInfoBean: OrderDetailsInfoBean, orderNo: String) {
        ConfirmSecondaryDialog().apply {
            showNow(this@TabsLibraryFragment.parentFragmentManager, null)
            setTips(R.string.print_order_docket)
            // Printing runs only if the user confirms. Declining skips the docket.
            setOnConfirmCallBack {
                selfDataViewModel.printVoidFoods(orderDetailsInfoBean, orderNo)
            }
        }
    }

    /**
     * conditions decides whether the verified cashier's permission is enough. confirm runs only on
     * success, and a failure does nothing.
     */
    private fun showPassWordDialog(
        confirm: () -> Unit,
        conditions: (cashierPermission: CashierPermission) -> Boolean
    ) {
        PassWordVerifyDialog().apply {
            setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack {
                override fun onVerifySuccess() {
                    confirm.invoke()
                }

                override fun onVerifyConditions(permission: CashierPermission): Boolean {
                    return conditions.invoke(permission)
                }

                override fun onVerifyFailure() {

                }
            })
            show(this@TabsLibraryFragment.parentFragmentManager, null)
        }
    }

    private fun showTransferDialog(
        fromOrderNo: String,
        toOrderNo: String,
        toOrderIsEmpty: Boolean
    ) {
        TransferOrderDialog(fromOrderNo, toOrderNo, toOrderIsEmpty).apply {
            // On a confirmed transfer, the list reloads, moving is switched off and the activity
            // view model records the result. postTransferDone is called only when the floor plan
            // is enabled.
            setOnConfirmCallBack { fromCartToTransfer, realFromOrderNo, realToOrderNo ->
                selfDataViewModel.initData(false)
                activityViewModel.postMoving(false)
                activityViewModel.markFromCartToTransferResultSuccess()
                activityViewModel.setFromCartToTransferResultNotifyType(fromCartToTransfer)
                if (GlobalValueManager.isFloorPlanEnable()) {
                    activityViewModel.postTransferDone(realFromOrderNo, realToOrderNo)
                }
            }
            showNow(this@TabsLibraryFragment.parentFragmentManager, null)
        }
    }

    private fun initTabView(
        titleArray: List<ItemEnum>
    ) {
        // Both listeners are detached while the tabs are rebuilt, so removing, adding and
        // selecting tabs neither scrolls the list nor overwrites choseTabPosition.
        rvContentRemoveScrollChangeListener()
        tabHeaderRemoveTabSelectedListener()
        tabHeaderView.tabLayout.removeAllTabs()
        tabItemArray.clear()
        // Clamps the remembered index to the new tab count. Example: index 4 with 3 titles becomes
        // 2. With no titles it becomes -1, so no tab is selected.
        if (choseTabPosition > titleArray.size - 1) {
            choseTabPosition = titleArray.size - 1
        }
        titleArray.forEachIndexed { index: Int, itemEnum: ItemEnum ->
            val textView = TextView(mContext).apply {
                text = itemEnum.name
                gravity = Gravity.CENTER
                setTextSize(DensityUtils.dp2px(4f).toFloat())
                setTextColor(ContextCompat.getColor(mContext, R.color.white))
                // The tag holds the area id that both listeners compare with node ids.
                tag = itemEnum.id
            }
            val tabCustomView =
                tabHeaderView.tabLayout.newTab().also {
                    it.customView = textView
                }
            tabItemArray.add(tabCustomView)

            // Added with setSelected false so only the tab at choseTabPosition is selected, and
            // not the first tab added.
            tabHeaderView.tabLayout.addTab(tabCustomView, false)
            if (index == choseTabPosition) {
                tabHeaderView.tabLayout.selectTab(tabCustomView)
            }
        }
        rvContentAddScrollChangeListener()
        tabHeaderAddTabSelectedListener()
    }

    override fun evenBusEnable(): Boolean {
        return true
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)
        when (event.code) {
            // Either event reloads the whole list from the view model.
            EvenDataUtil.REFRESH_PRESET_TABLE,
            EvenDataUtil.REQUESTING_AREA_UPDATE -> {
                selfDataViewModel.initData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        handleOrderNo = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        selfDataViewModel.stopTimer()
    }

    /**
     * The timer stops only when the floor plan is enabled and the fragment is hidden. Every other
     * case starts it, including hiding while the floor plan is off.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (GlobalValueManager.isFloorPlanEnable() && hidden) {
            selfDataViewModel.stopTimer()
        } else {
            selfDataViewModel.startTimer()
        }
    }

    /**
     * All tables come back in one request, so paging and pull to refresh are both off. Reloads
     * come from events and view-model calls instead.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }
}
