/*
 * Shows the stored menus as a list under a header with close and create buttons, and opens
 * MenuModifyActivity to edit or create one. fetchData calls requestContentData, which asks
 * MenuViewModel.requestMenuList to load; the LiveData result is handed to
 * requestContentDataSuccess. When the modify screen returns RESULT_OK, a REFRESH_SELF_MENU event
 * is posted and the list is reloaded. Refresh and load-more are off, so one request brings in the
 * whole list.
 */
package com.melterio.yugu.goretail.ui.menu.manager

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.databinding.HeaderMenuManagerBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.menu.modify.MenuModifyActivity
import com.melterio.yugu.goretail.ui.menu.modify.ModifyMenuNameDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils

class MenuManagerActivity : BaseListActivity<MenuViewModel, MenuFood, MenuManagerAdapter>() {

    private val headerView by lazy {
        HeaderMenuManagerBinding.inflate(layoutInflater)
    }

    private lateinit var modifyLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        super.initView()
        addHeaderView(headerView.root)
        // The cast below needs rvContent's layout params to be SmartRefreshLayout.LayoutParams;
        // they are assigned back so the 10dp top margin takes effect.
        val rvPadding = DensityUtils.dp2px(60F)

        (viewBinding.rvContent.layoutParams as SmartRefreshLayout.LayoutParams).also {
            it.setMargins(0, DensityUtils.dp2px(10F), 0, 0)
            viewBinding.rvContent.layoutParams = it

            viewBinding.rvContent.setPadding(rvPadding, 0, rvPadding, 0)
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.menuLiveData.observe(this) {
            requestContentDataSuccess(it.toMutableList())
        }
    }

    override fun initData() {
        super.initData()
        // The Activity Result API requires registration before the activity reaches STARTED, so
        // the launcher is created here rather than when it is used.
        modifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_SELF_MENU)
                fetchData()
            }
        }
        fetchData()
    }

    override fun initEven() {
        super.initEven()
        headerView.imClose.setOnClickListener {
            finish()
        }

        headerView.tvCreateMenu.setOnClickListener {
            showModifyMenuNameDialog()
        }
    }

    override fun fetchData() {
        super.fetchData()
        // The page index is always 1, and requestContentData ignores it because the view model
        // loads every menu at once.
        requestContentData(1)
    }

    override fun requestContentData(newPageIndex: Int) {
        dataViewModel.requestMenuList()
    }

    override fun createContentAdapter(): MenuManagerAdapter {
        val managerAdapter = MenuManagerAdapter()
        managerAdapter.setOnItemClickListener { _, _, position ->
            go2ModifyMenuActivity(managerAdapter.getItem(position).menu_id)
        }
        return managerAdapter
    }

    /**
     * A non-empty menuID with an empty name edits an existing menu, as a row tap does. An empty ID
     * with a name creates a new one, as the dialog does. Both values travel as the "data" and
     * "data1" extras.
     */
    private fun go2ModifyMenuActivity(menuID: String, menuName: String = "") {
        val intent = Intent(this, MenuModifyActivity::class.java).apply {
            putExtra("data", menuID)
            putExtra("data1", menuName)
        }
        modifyLauncher.launch(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun enableEmptyView(): Boolean = true

    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = false

    override fun getActivityDataViewModelClass(): Class<MenuViewModel>  = MenuViewModel::class.java

    /**
     * The dialog starts with an empty name, and confirming opens the modify screen for a new menu
     * with the entered name.
     */
    private fun showModifyMenuNameDialog() = ModifyMenuNameDialog("").apply {
        setOnConfirmCallBack { menuName -> go2ModifyMenuActivity("", menuName) }
    }.showNow(supportFragmentManager, null)
}
