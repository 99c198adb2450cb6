/*
 * Screen for creating an area, or for renaming or deleting an existing one. The launching intent
 * sets the mode. In modify mode the area is loaded by id through AreaModifyViewModel, and its
 * areaLiveData fills the name field. In create mode a passed-in name is prefilled and the delete
 * button is hidden. Saving first asks the view model whether the trimmed name already belongs to
 * an area, and saves only if it does not; every resultMessage then posts an area-update event,
 * returns a result and closes the screen.
 */
package com.melterio.yugu.goretail.ui.area.modify

import android.content.Intent
import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityAreaModifyBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.utils.StringUtils

class AreaModifyActivity : BaseAbstractMVActivity<AreaModifyViewModel, ActivityAreaModifyBinding>() {

    /**
     * Falls back to create mode when the "data" extra is missing, so a bare launch behaves as
     * creation.
     */
    private var modifyType: Int = ACTION_TYPE_CREATE

    override fun initData() {
        super.initData()
        modifyType = intent?.getIntExtra("data", ACTION_TYPE_CREATE) ?: ACTION_TYPE_CREATE
        if (modifyType == ACTION_TYPE_MODIFY) {
            // Without a "data1" id nothing is loaded and the name field stays empty.
            intent?.getStringExtra("data1")?.let { areaId ->
                dataViewModel.getAreaDataByID(areaId)
            }
        } else {
            notifyAreaName(StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data2")))
            viewBinding.tvDelete.visibility = View.GONE
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        dataViewModel.run {
            areaLiveData.observe(this@AreaModifyActivity) { areaBean ->
                notifyAreaName(StringUtils.getNotNullValue(areaBean.name_en, areaBean.name_en))
            }

            // Only the code is read: code 2 becomes true in "resultData", and any other code
            // becomes false.
            resultMessage.observe(this@AreaModifyActivity) { (code, _) ->
                EvenDataUtil.postEven(EvenDataUtil.REQUESTING_AREA_UPDATE)
                setResult(RESULT_OK, Intent().apply {
                    putExtra("resultData", code == 2)
                    putExtra("resultData1", getAreaID())
                })
                finish()
            }
        }
    }

    override fun initEven() {
        viewBinding.run {
            ctbHeader
                .setOnBackListener {
                    // The trimmed field text is compared by the view model; only a change triggers
                    // the discard dialog.
                    if (dataViewModel.checkDataChange(cetAreaName.text.toString().trim())) {
                        showBackPressedDialog()
                    } else {
                        finish()
                    }
                }
            ctbHeader
                .setOnActionListener {
                    val areaName = cetAreaName.text.toString().trim()
                    // A blank name does nothing, with no loading dialog and no message.
                    if (!StringUtils.isNullOrEmpty(areaName)) {
                        showLoadingDialog()
                        val areaID = dataViewModel.checkAreaDefined(areaName)
                        // A non-null id means the name is taken, so the loading dialog is
                        // dismissed here because no request follows.
                        if (areaID != null) {
                            dismissLoadingDialog()
                            showAreaExistsDialog()
                        } else {
                            dataViewModel.save(areaName)
                        }
                    }
                }
            tvDelete
                .setOnClickListener {
                    showDeleteTipsDialog()
                }
        }
    }

    private fun notifyAreaName(formatData: String) {
        viewBinding.cetAreaName.apply {
            setText(formatData)
            setSelection(formatData.length)
        }
    }

    private fun showAreaExistsDialog() {
        ConfirmSecondaryDialog()
            .apply {
                // showNow runs the fragment transaction immediately, so the dialog is attached
                // before the setters below run.
                showNow(supportFragmentManager, null)
                setTips(R.string.area_already_exists)
                setOnlyConfirm()
                setConfirmText(R.string.ok)
            }
    }

    private fun showBackPressedDialog() {
        ConfirmSecondaryDialog()
            .apply {
                showNow(supportFragmentManager, null)
                setTips(R.string.discard_all_changes)
                setCancelText(R.string.back)
                setConfirmText(R.string.Discard)
                setOnConfirmCallBack {
                    // Leaves through onBackPressed rather than the header listener, so the change
                    // check is not asked again.
                    onBackPressed()
                }
            }
    }

    private fun showDeleteTipsDialog() {
        ConfirmSecondaryDialog()
            .apply {
                showNow(supportFragmentManager, null)
                setTips(R.string.delete_area)
                setCancelText(R.string.cancel)
                setConfirmText(R.string.delete)
                setOnConfirmCallBack {
                    // Qualified because inside apply this refers to the dialog.
                    this@AreaModifyActivity.showLoadingDialog()
                    dataViewModel.delete()
                }
            }
    }

    override fun getActivityDataViewModelClass(): Class<AreaModifyViewModel> {
        return AreaModifyViewModel::class.java
    }

    override fun createViewBinding(): ActivityAreaModifyBinding {
        // The binding is stored in the field as well as returned, so viewBinding is set once the
        // base class inflates the view.
        viewBinding = ActivityAreaModifyBinding.inflate(layoutInflater)
        return viewBinding
    }

    companion object {
        const val ACTION_TYPE_CREATE = 0
        const val ACTION_TYPE_MODIFY = 1
    }
}
