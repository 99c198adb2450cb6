/*
 * Configures a card-swipe terminal connection. It builds a contact tip with a clickable link,
 * checks three credential fields, and sends them with device and restaurant IDs to the
 * activity-scoped SwipeSettingViewModel through addSwipe, or calls unBindSwipe to disconnect. Both
 * actions open a loading dialog that closes when errorMessage or resultMessage emits, and
 * resultMessage also re-renders the view. notifyConnectStateView switches between a credential
 * form and a connected view based on getThisSwipe, then refreshes the sandbox button label.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentWindCaveSetBinding
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * windcave提供 刷卡 连接相关功能
 */
class WindCaveSetFragment : BaseVMVBFragment<FragmentWindCaveSetBinding>() {

    /**
     * Scoped to the host activity, so swipe and sandbox state are shared with other screens of
     * that activity; lazy, so it is resolved on first use.
     */
    private val activityViewModel: SwipeSettingViewModel by lazy {
        injectActivityViewModel(SwipeSettingViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        val tips = getString(R.string.contact_windcave)
        val string = getString(R.string.wind_cave_set_tips_x, tips)
        val span = SpannableString(string)
        // The formatted text must contain tips, since a missing match gives -1 and the span range
        // below would start before the text.
        val index = string.indexOf(tips)
        // SpannableString对象设置各种字体颜色
        val span1: ForegroundColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                mContext,
                R.color.blue_light
            )
        )
        val span3: URLSpan = URLSpan("https://www.windcave.com/contact")
        // Link and colour cover the same range; for example, tips at index 10 with length 7 spans
        // characters 10 to 16, and EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside it.
        span.setSpan(span3, index, index + tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(span1, index, index + tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val tvContactWindCave = viewBinding.tvContactWindCave

        //设置后链接才可点击
        tvContactWindCave.movementMethod = LinkMovementMethod.getInstance()

        tvContactWindCave.text = span
        // Appending after the spanned text keeps its spans and puts the second tip on its own
        // line.
        tvContactWindCave.append("\n")
        tvContactWindCave.append(getString(R.string.printer_set_tips))
    }

    override fun initData() {
        super.initData()
        // Runs first so the fields hold the saved values before the branch below can overwrite
        // them.
        notifyConnectStateView()

        // Overwrites the fields with fixed text even when a swipe is connected and the fields are
        // hidden.
        if (GlobalValueManager.haveAllFunction()) {
            viewBinding.cetScrUserID.setText("YOUR_SCR_HIT_USER_ID")
            viewBinding.cetScrKey.setText("YOUR_SCR_HIT_KEY")
            viewBinding.cetStationID.setText("YOUR_STATION_ID")
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvConnect.setOnClickListener {
            // Fields are checked in order, and the first empty one shows its toast and stops the
            // click, so only one error appears at a time.
            val scrUserID = viewBinding.cetScrUserID.text.toString()
            if (StringUtils.isNullOrEmpty(scrUserID)) {
                showToast(null, getString(R.string.src_hit_user_id_error))
                return@setOnClickListener
            }
            val scrKey = viewBinding.cetScrKey.text.toString()
            if (StringUtils.isNullOrEmpty(scrKey)) {
                showToast(null, getString(R.string.src_hit_key_error))
                return@setOnClickListener
            }
            val stationID = viewBinding.cetStationID.text.toString()
            if (StringUtils.isNullOrEmpty(stationID)) {
                showToast(null, getString(R.string.station_id_error))
                return@setOnClickListener
            }
            showLoadingDialog()
            // linkedMapOf keeps insertion order, so is_test is the last entry, taken from the
            // sandbox state at the moment of the click.
            activityViewModel.addSwipe(
                "1",
                linkedMapOf(
                    Pair("pos_company", "windcave"),
                    Pair("pos_name", MyMMKVUtils.getEquipmentNo()),
                    Pair("pos_user_id", scrUserID),
                    Pair("pos_key", scrKey),
                    Pair("station_id", stationID),
                    Pair("restaurant_id", MyMMKVUtils.getRestaurantId()),
                )
                    .apply {
                        // "1" when sandbox mode is on, otherwise "0".
                        if (activityViewModel.getSandBoxState()) {
                            put("is_test", "1")
                        } else {
                            put("is_test", "0")
                        }
                    }
            )
        }
        viewBinding.tvDisConnect.setOnClickListener {
            showLoadingDialog()
            // No confirmation step; the dialog stays open until the view model emits an error or a
            // result.
            activityViewModel.unBindSwipe()
        }
        viewBinding.tvSandBox.setOnClickListener {
            // Toggle before relabelling, because the label reads the new state.
            activityViewModel.changeSandBoxState()//切换测试状态
            notifySandBoxView()//更新测试状态View显示
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Every error closes the dialog, but a toast appears only when the message text is not
        // empty.
        activityViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(null, it.second)
            }
        }

        // The emitted value is ignored; the view re-reads the current swipe from the view model
        // instead.
        activityViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            notifyConnectStateView()
        }
    }

    /**
     * 更新connect state view
     */
    private fun notifyConnectStateView() {
        val thisSwipe = activityViewModel.getThisSwipe()
        // Treated as connected only when is_choose is "1" or "true"; a null swipe or any other
        // value shows the form.
        if (thisSwipe != null && (thisSwipe.is_choose == "1" || thisSwipe.is_choose == "true")
        ) {
            //如果已连接
            viewBinding.tvScrUserIDHint.visibility = View.GONE
            viewBinding.tvScrKeyHint.visibility = View.GONE
            viewBinding.tvStationIDHint.visibility = View.GONE
            viewBinding.cetScrUserID.visibility = View.GONE
            viewBinding.cetScrKey.visibility = View.GONE
            viewBinding.cetStationID.visibility = View.GONE
            viewBinding.tvConnect.visibility = View.GONE
            viewBinding.tvSandBox.visibility = View.GONE
            //将disconnect switch view 显示出来
            viewBinding.tvDisConnect.visibility = View.VISIBLE
            viewBinding.coiSwipeName.visibility = View.VISIBLE
            // A null code is replaced by the helper's fallback before it is shown.
            viewBinding.coiSwipeName.setTitle(StringUtils.getNotNullValueWithWhippletree(thisSwipe.code))
        } else {
            //如果未连接
            viewBinding.tvScrUserIDHint.visibility = View.VISIBLE
            viewBinding.tvScrKeyHint.visibility = View.VISIBLE
            viewBinding.tvStationIDHint.visibility = View.VISIBLE
            viewBinding.cetScrUserID.visibility = View.VISIBLE
            viewBinding.cetScrKey.visibility = View.VISIBLE
            viewBinding.cetStationID.visibility = View.VISIBLE
            viewBinding.tvConnect.visibility = View.VISIBLE
            viewBinding.tvSandBox.visibility = View.VISIBLE
            //将disconnect switch view 隐藏
            viewBinding.tvDisConnect.visibility = View.GONE
            viewBinding.coiSwipeName.visibility = View.GONE

            // Refills the form from the saved swipe, passing null through the helpers when there
            // is no swipe or a field is missing.
            viewBinding.cetScrUserID.setText(
                StringUtils.getNotNullValueWithEmpty(
                    thisSwipe?.scrHITUserId
                )
            )
            viewBinding.cetScrKey.setText(StringUtils.getNotNullValueWithEmpty(thisSwipe?.scrHITKey))
            viewBinding.cetStationID.setText(StringUtils.getNotNullValueWithEmpty(thisSwipe?.stationID))
        }
        // Both branches end by relabelling the sandbox button.
        notifySandBoxView()
    }

    private fun notifySandBoxView() {
        viewBinding.tvSandBox.text =
            getString(if (activityViewModel.getSandBoxState()) R.string.close_the_sandbox else R.string.open_the_sandbox)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Relabels on show or hide, since another screen sharing the view model may have toggled
        // sandbox mode.
        notifySandBoxView()
    }

    override fun createViewBinding(): FragmentWindCaveSetBinding {
        // Assigns the shared field before returning, so the base class and this fragment use the
        // same binding.
        viewBinding = FragmentWindCaveSetBinding.inflate(layoutInflater)
        return viewBinding
    }
}
