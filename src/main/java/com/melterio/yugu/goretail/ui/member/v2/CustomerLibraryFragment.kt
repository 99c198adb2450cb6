/*
 * Shows a paged member list whose search word and group filter come from the activity's shared
 * CustomerManagerViewModel. A request goes through selfDataViewModel.getMemberList, and results
 * come back on memberListLiveData to requestContentDataSuccess. Errors come back on errorMessage.
 * The shared ViewModel also decides whether members can be added to an order, supplies group
 * lookups for each row, and triggers reloads through refreshLiveData. Tapping a row opens the
 * detail screen, and an OK result reloads the list. Tapping the add icon posts the member as an
 * event and closes the host activity.
 */
package com.melterio.yugu.goretail.ui.member.v2

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.detail.CustomerDetailActivity
import com.melterio.yugu.goretail.utils.StringUtils

//客户列表页面
class CustomerLibraryFragment : BaseListFragment<Member, CustomerLibraryAdapter>() {

    /**
     * Assigned in initView and used by onItemClickListener. It must be registered before the
     * fragment starts.
     */
    private lateinit var detailLauncher: ActivityResultLauncher<Intent>

    //自身ViewModel
    private val selfDataViewModel: CustomerLibraryViewModel by lazy {
        injectSelfViewModel(CustomerLibraryViewModel::class.java)
    }

    //与Activity绑定的共享ViewModel
    private val activityDataViewModel: CustomerManagerViewModel by lazy {
        injectActivityViewModel(CustomerManagerViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        viewBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.white
            )
        )
        //注册跳详情页需要的结果回调
        detailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    //刷新界面
                    initData()
                }
            }
    }

    /**
     * The loading dialog is shown first, and it is dismissed by whichever observer in
     * initViewModelObserve fires: the list result or the error.
     */
    override fun initData() {
        showLoadingDialog()
        super.initData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewModelObserve() {
        super.initViewModelObserve()

        //Activity绑定的ViewModel
        activityDataViewModel.refreshLiveData.observe(this) {
            // True fetches page 1 again with the current filters. False only redraws the existing
            // rows, which runs convert again so group names and styles are looked up afresh.
            if (it) {
                //刷新界面
                requestContentData(1)
            } else {
                contentAdapter.notifyDataSetChanged()
            }
        }

        // Both observers dismiss the loading dialog. The list observer also posts true to the
        // shared loadingLiveData, then hands the list and the pair's second value to
        // requestContentDataSuccess.
        selfDataViewModel.let {
            //错误信息观察者
            it.errorMessage.observe(this) { e ->

                //取消加载数据弹框
                dismissLoadingDialog()

                // A blank message shows no toast, but the dialog has already been dismissed.
                if (!StringUtils.isNullOrEmpty(e.second))
                    showToast(message = e.second)
            }

            //会员列表信息观察者
            it.memberListLiveData.observe(this) { pair ->
                //取消加载数据框
                dismissLoadingDialog()
                //通知Activity绑定的ViewModel加载完成
                activityDataViewModel.loadingLiveData.postValue(true)
                //更新会员列表数据
                requestContentDataSuccess(
                    pair.first.toMutableList(),
                    pair.second
                )

            }

        }
    }

    //Item点击监听
    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        // The member is passed through weakDataHolder under DATA, not in the Intent. Only the
        // add-to-order flag travels as the DATA_2 extra.
        val item = contentAdapter.getItem(position)
        //保存携带的数据(会员信息
        weakDataHolder.saveData(DATA, item)
        val intent = Intent(mContext, CustomerDetailActivity::class.java)
        //携带的数据,是否允许将当前的会员添加到当前的订单中
        intent.putExtra(DATA_2, activityDataViewModel.getCanAddToOrder())
        detailLauncher.launch(intent)

    }


    //内容的适配器
    override fun createContentAdapter(): CustomerLibraryAdapter {
        // The flag is read once, so it stays fixed for the adapter's lifetime.
        val adapter =
            CustomerLibraryAdapter(activityDataViewModel.getCanAddToOrder())
        //viewId注册 加入订单的点击
        adapter.addChildClickViewIds(R.id.imAddToOrder)
        adapter.setOnItemClickListener { _, view, position ->
            onItemClickListener(position, view)
        }
        // Only the registered add icon is handled. It posts REFRESH_MEMBER_TO_ORDER with the
        // member, then finishes the host activity.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.imAddToOrder) {
                //发送EvenBus 事件通知
                val item = adapter.getItem(position)
                EvenDataUtil.postEven(
                    EvenDataUtil.REFRESH_MEMBER_TO_ORDER,
                    item
                )
                requireActivity().finish()

            }

        }
        //会员组名称回调
        adapter.setGetMemberGroupNameCallBack {
            // Each row bind asks the shared ViewModel for the group, so group data loaded there
            // later appears after a redraw.
            return@setGetMemberGroupNameCallBack activityDataViewModel.getMemberGroupNameByGroupID(
                it
            )
        }
        return adapter
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }


    /**
     * The filters are read when each request is made, so a refresh uses whatever the shared
     * ViewModel holds at that moment.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfDataViewModel.getMemberList(
            newPageIndex,
            activityDataViewModel.fuzzyWord, activityDataViewModel.groupID
        )
    }


}
