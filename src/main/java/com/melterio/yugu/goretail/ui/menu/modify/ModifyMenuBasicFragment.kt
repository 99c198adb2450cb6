/*
 * Edits a menu's basic settings: its name, start and end times, and the POS, online and kiosk
 * toggles. All state lives in a view model obtained through injectActivityViewModel. The
 * menuLiveData observer refills every view whenever the menu emits. Click handlers change the view
 * model first, then refresh only the affected view from the view model's own getter. Save and
 * delete start a loading dialog that this fragment dismisses only on errorMessage, because a
 * resultMessage emission finishes the activity with RESULT_OK instead.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import android.graphics.Color
import android.view.View
import base.fragment.BaseVMVBFragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentMenuModifyBasicBinding
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.menu.modify.preview.MenuPreviewDialog
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import java.util.Calendar

class ModifyMenuBasicFragment : BaseVMVBFragment<FragmentMenuModifyBasicBinding>() {
    /**
     * Lazy, so the view model is looked up only on first use by the observers or click handlers.
     */
    private val activityViewModel by lazy { injectActivityViewModel(MenuModifyViewModel::class.java) }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.menuLiveData.observe(this) {
            notifyMenuName(StringUtils.getNotNullValueWithEmpty(it.menu_name))

            // A missing time is shown as "00:00", the same default the picker handlers use, so an
            // unset time opens the picker at 00:00.
            notifyStartTime(StringUtils.getNotNullValue(it.starttime, "00:00"))

            notifyEndTime(StringUtils.getNotNullValue(it.endtime, "00:00"))

            notifyPosState(it.isEnablePos())

            notifyOnlineState(it.isEnableApp())

            notifyKioskState(it.isEnableKiosk())

            // A menu with no menu_id gets no delete button, so deleteMenu is reachable only for
            // menus that have an id.
            viewBinding.tvDelete.visibility = if (StringUtils.isNullOrEmpty(it.menu_id)){
                View.GONE
            }else{
                View.VISIBLE
            }
        }

        activityViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // An error with an empty message still dismisses the loading dialog but shows no
            // toast.
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(message = it.second)
            }
        }
        activityViewModel.resultMessage.observe(this){
            requireActivity().setResult(RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.run {
            imClose.setOnClickListener {
                showBackPressedDialog()
            }
            tvDelete.setOnClickListener {
                showDeleteMenuDialog()
            }
            tvPreview.setOnClickListener {
                showPreviewDialog()
            }
            tvSave.setOnClickListener {
                // With an empty name, Save does nothing and gives no feedback; otherwise the
                // loading dialog stays up until errorMessage or resultMessage emits.
                if (!StringUtils.isNullOrEmpty(activityViewModel.getMenuName())){
                    showLoadingDialog()
                    activityViewModel.startSave()
                }
            }
            clApplySetPos.setOnClickListener {
                // The setter takes no value, so the icon is refreshed from getPosEnableState and
                // shows what the view model now holds, not an assumed flip.
                activityViewModel.setPosEnableState()
                notifyPosState(activityViewModel.getPosEnableState())
            }
            clApplySetOnline.setOnClickListener {
                activityViewModel.setAppEnableState()
                notifyOnlineState(activityViewModel.getAppEnableState())
            }
            clApplySetKiosk.setOnClickListener {
                activityViewModel.setKioskEnableState()
                notifyKioskState(activityViewModel.getKioskEnableState())
            }
            tvEndTime.setOnClickListener {
                // The stored time must contain a colon: "08:30" splits into "08" and "30", which
                // showTimePicker parses with toInt.
                val split = StringUtils.getNotNullValue(activityViewModel.getEndTime(), "00:00").split(":")
                showTimePicker(split[0], split[1]) {
                    activityViewModel.setEndTime(it)
                    notifyEndTime(it)
                }

            }
            tvStartTime.setOnClickListener {
                val split = StringUtils.getNotNullValue(activityViewModel.getStartTime(), "00:00").split(":")
                showTimePicker(split[0], split[1]) {
                    activityViewModel.setStartTime(it)
                    notifyStartTime(it)
                }
            }
            clEditName.setOnClickListener {
                showModifyMenuNameDialog(activityViewModel.getMenuName())
            }
        }
    }

    private fun showDeleteMenuDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(this@ModifyMenuBasicFragment.parentFragmentManager, null)
            setTips(R.string.delete_menu_v1)
            setCancelText(R.string.back)
            setConfirmText(R.string.Discard)
            // Confirming only starts the delete; the screen closes later through the resultMessage
            // observer, and failures arrive through errorMessage.
            setOnConfirmCallBack {
                this@ModifyMenuBasicFragment.showLoadingDialog()
                activityViewModel.deleteMenu()
            }
        }
    }

    private fun showBackPressedDialog() {
        ConfirmSecondaryDialog().apply {
            showNow(this@ModifyMenuBasicFragment.parentFragmentManager, null)
            setTips(R.string.discard_all_changes)
            setCancelText(R.string.back)
            setConfirmText(R.string.Discard)
            setOnConfirmCallBack {
                // Discarding finishes without setResult, so the caller receives the default
                // RESULT_CANCELED.
                requireActivity().finish()
            }
        }
    }

    private fun showModifyMenuNameDialog(defaultName: String) {
        ModifyMenuNameDialog(defaultName).apply {
            // The label is updated before the view model, so both show the confirmed name.
            setOnConfirmCallBack {
                notifyMenuName(it)
                activityViewModel.setMenuName(it)
            }
            showNow(this@ModifyMenuBasicFragment.parentFragmentManager, null)
        }
    }

    private fun showPreviewDialog() {
        // Preview data is read from the view model when the button is tapped.
        val previewData = activityViewModel.getPreviewData()
        MenuPreviewDialog(previewData).showNow(parentFragmentManager, null)
    }

    private fun notifyPosState(enable: Boolean) {
        viewBinding.imPosState.visibility = if (enable){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun notifyOnlineState(enable: Boolean) {
        viewBinding.imOnlineState.visibility = if (enable){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun notifyKioskState(enable: Boolean) {
        viewBinding.imKioskState.visibility = if (enable){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun notifyStartTime(time: String) {
        viewBinding.tvStartTime.text = time
    }

    private fun notifyEndTime(time: String) {
        viewBinding.tvEndTime.text = time
    }

    private fun notifyMenuName(name: String) {
        viewBinding.tvMenuName.text = name
    }

    private fun showTimePicker(hour: String, min: String, f: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        // The date is pinned to 1 Jan 2021 so that only the hour and minute matter; "08:30" gives
        // 2021-01-01 08:30. This calendar is also the lower bound of setRangDate, with the current
        // time as the upper bound, and setDate opens the wheels on it.
        calendar.set(2021, 0, 1)
        calendar[Calendar.HOUR_OF_DAY] = hour.toInt()
        calendar[Calendar.MINUTE] = min.toInt()
        // setType shows only the hour and minute wheels. The picked date is formatted as "HH:mm"
        // and passed to f, which each caller uses to store and display the time.
        TimePickerBuilder(mContext) { date, v ->
            f(MyTimeUtils.date2Str(date, "HH:mm"))
        }.setType(booleanArrayOf(false, false, false, true, true, false))
            .setContentTextSize(15)
            .setOutSideCancelable(false) /*点击屏幕，点在控件外部范围时，是否取消显示*/
            .isCyclic(false) /*是否循环滚动*/
            .setItemVisibleCount(2)
            .setTitleColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setRangDate(calendar, Calendar.getInstance())
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false)
            .isDialog(false) /*是否显示为对话框样式*/
            .setDate(calendar)
            .build().show()
    }

    /**
     * Assigns the base-class field as well as returning it, so viewBinding is usable in the
     * observers and click handlers.
     */
    override fun createViewBinding(): FragmentMenuModifyBasicBinding {
        viewBinding = FragmentMenuModifyBasicBinding.inflate(layoutInflater)
        return viewBinding
    }
}
