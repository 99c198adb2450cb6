/*
 * Creates a new table or edits an existing one. The "data" extra picks the mode. Modify mode loads
 * the table and its area by the ids in "data1" and "data2". Create mode loads only the area from
 * "data2", pre-fills the name from "data3" and hides delete. Saving checks for a blank name, then
 * for a duplicate, then calls save. Saving and deleting both end in the resultMessage observer,
 * which broadcasts an area update, returns RESULT_OK and closes. The area is changed by picking
 * one in AreaLibraryActivity, which is reloaded in onActivityResult.
 */
package com.melterio.yugu.goretail.ui.tables.modify

import android.content.Intent
import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityTableModifyBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.area.library.AreaLibraryActivity
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.utils.StringUtils

class TableModifyActivity : BaseAbstractMVActivity<TableModifyViewModel, ActivityTableModifyBinding>() {
    /**
     * Starts in create mode and is overwritten from the "data" extra in initData.
     */
    private var actionType = 0
    override fun initData() {
        super.initData()
        // A missing "data" extra means create mode. Any value other than ACTION_TYPE_MODIFY (1)
        // also takes the create branch.
        actionType = intent?.getIntExtra("data", ACTION_TYPE_CREATE) ?: ACTION_TYPE_CREATE
        if (actionType == ACTION_TYPE_MODIFY) {
            val tableID = StringUtils.getNotNullValueWithEmpty(intent.getStringExtra("data1"))
            val areaID = StringUtils.getNotNullValueWithEmpty(intent.getStringExtra("data2"))
            dataViewModel.getTableData(tableID, areaID)
        } else {
            val areaID = StringUtils.getNotNullValueWithEmpty(intent.getStringExtra("data2"))
            dataViewModel.getArea(areaID)
            // Pre-fills the search keyword passed from the library screen, or an empty name when
            // there was none.
            notifyTableName(StringUtils.getNotNullValueWithEmpty(intent.getStringExtra("data3")))
            // Delete is hidden in create mode, since no stored table exists yet.
            viewBinding.tvDelete.visibility = View.GONE
        }
    }

    override fun initEven() {
        viewBinding.run {
            ctbHeader.setOnBackListener {
                val tableName = viewBinding.cetTableName.text.toString().trim()
                // When checkDataChange reports an edit to the trimmed name, the user must confirm
                // before the changes are discarded.
                if (dataViewModel.checkDataChange(tableName)) {
                    showBackPressedDialog()
                } else {
                    finish()
                }
            }
            ctbHeader.setOnActionListener {
                val tableName = viewBinding.cetTableName.text.toString().trim()
                // A blank name is ignored without any message: there is no save and no dialog.
                if (StringUtils.isNullOrEmpty(tableName)) {
                    return@setOnActionListener
                }
                showLoadingDialog()
                // checkTableDefined returns synchronously, so on a duplicate the loading dialog is
                // closed at once. Otherwise it stays open until resultMessage arrives.
                if (dataViewModel.checkTableDefined(tableName)) {
                    dismissLoadingDialog()
                    showTableExistsDialog()
                    return@setOnActionListener
                }
                dataViewModel.save(tableName)
            }
            coiArea.setOnClickListener {
                val intent = Intent(this@TableModifyActivity, AreaLibraryActivity::class.java)
                // Sends the current area id under "data". The picker's choice comes back as
                // "resultData" and is handled in onActivityResult.
                intent.putExtra("data", dataViewModel.getAreaID())
                startActivityForResult(intent, REQUEST_CODE_CHOSE_AREA)
            }
            tvDelete.setOnClickListener {
                showDeleteTipsDialog()
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.run {
            getAreaLiveData().observe(this@TableModifyActivity) {
                // The area title comes from StringUtils.getNotNullValue applied to name_en and
                // name_cn.
                notifyAreaName(StringUtils.getNotNullValue(it.name_en, it.name_cn))
            }
            getTableLiveData().observe(this@TableModifyActivity) {
                notifyTableName(StringUtils.getNotNullValueWithEmpty(it.number))
            }
            // Any message, whether from save or delete, ends the screen the same way: an area
            // update event is posted, RESULT_OK is set and the activity finishes.
            resultMessage.observe(this@TableModifyActivity) {
                dismissLoadingDialog()
                EvenDataUtil.postEven(EvenDataUtil.REQUESTING_AREA_UPDATE)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun notifyTableName(name: String) {
        viewBinding.cetTableName.setText(name)
        // Puts the cursor after the last character so the user can keep typing.
        viewBinding.cetTableName.setSelection(name.length)
    }

    private fun notifyAreaName(name: String) {
        viewBinding.coiArea.setTitle(name)
    }

    private fun showBackPressedDialog() {
        val dialog = ConfirmSecondaryDialog()
        // showNow adds the dialog synchronously, so its views are in place before the setters
        // below run.
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(R.string.discard_all_changes)
        dialog.setCancelText(R.string.back)
        dialog.setConfirmText(R.string.Discard)
        // Confirming discards the edits and leaves through the normal back handling.
        dialog.setOnConfirmCallBack { onBackPressed() }
    }

    private fun showDeleteTipsDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(R.string.delete_preset_table)
        dialog.setCancelText(R.string.cancel)
        dialog.setConfirmText(R.string.delete)
        dialog.setOnConfirmCallBack {
            showLoadingDialog()
            // The loading dialog stays up until the resultMessage observer dismisses it.
            dataViewModel.delete()
        }
    }

    private fun showTableExistsDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(R.string.this_table_number_already_exists)
        // A single acknowledge button is shown. The user stays on the screen to change the number.
        dialog.setOnlyConfirm()
        dialog.setConfirmText(R.string.ok)
    }

    override fun getActivityDataViewModelClass(): Class<TableModifyViewModel> = TableModifyViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, and a null "resultData" keeps the
        // current area.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOSE_AREA && data != null) {
            val areaID = data.getStringExtra("resultData")
            if (areaID != null) {
                dataViewModel.getArea(areaID)
            }
        }
    }

    override fun createViewBinding(): ActivityTableModifyBinding {
        // Assigns the base class field so viewBinding can be used in initData and initEven.
        viewBinding = ActivityTableModifyBinding.inflate(layoutInflater)
        return viewBinding
    }

    companion object {
        const val ACTION_TYPE_CREATE = 0
        const val ACTION_TYPE_MODIFY = 1
        /**
         * Distinguishes the area picker's result in onActivityResult.
         */
        private const val REQUEST_CODE_CHOSE_AREA = 161
    }
}
