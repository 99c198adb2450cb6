/*
 * Edits the current store or creates a new one, depending on the int extra "data" read in
 * fetchData. The view model loads the store into restaurantLiveData, and that fills the form. Text
 * watchers push each edit back into the view model, while the logo picker and the receipt-footer
 * dialog supply a compressed image file and the footer text. Save checks the name, then calls
 * uploadData or createStore. resultMessage then either opens SubscriptionActivity with the
 * returned id and posts ChooseRestaurantEvent, or caches the new name and returns RESULT_OK, and
 * it finishes the screen in both cases.
 */
package com.melterio.yugu.goretail.ui.manage.store

import android.content.Intent
import android.text.Editable
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityModifyStoreBinding
import com.melterio.yugu.goretail.event.ChooseRestaurantEvent
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.PictureSelectionUtils
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.nanchen.compresshelper.CompressHelper
import org.greenrobot.eventbus.EventBus
import java.io.File

class ModifyStoreActivity :
    BaseAbstractMVActivity<ModifyShopViewModel, ActivityModifyStoreBinding>() {

    /**
     * Starts as modify and is overwritten in fetchData. Any value other than BUSINESS_MODIFY (0)
     * takes the create path, not only BUSINESS_CREATE (1).
     */
    private var businessType = BUSINESS_MODIFY

    override fun initData() {
        super.initData()
        fetchData()
    }

    override fun fetchData() {
        super.fetchData()
        // If the extra is missing, the fallback is BUSINESS_MODIFY, so a launch without it edits
        // the existing store.
        businessType = intent.getIntExtra("data", BUSINESS_MODIFY)
        if (isModify()) {
            // Only modify mode shows the loading dialog here, and only the restaurantLiveData
            // observer dismisses it, so that observer must fire for the dialog to close.
            showLoadingDialog()
            dataViewModel.initDataByModify()
        } else {
            dataViewModel.initDataByCreate()
            viewBinding.cstbHeader.setTitle(R.string.string_create_a_store)
            viewBinding.tvSave.text = getString(R.string.string_create)
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Null text fields become empty strings, so the later setSelection calls get a valid
        // length. Setting the text also fires any text watcher already attached, which echoes the
        // value back into the view model.
        dataViewModel.restaurantLiveData.observe(this) { it: Tb_Restaurant ->
            dismissLoadingDialog()
            notifyStoreLogo(it.logo)
            notifyStoreName(StringUtils.getNotNullValueWithEmpty(it.restaurant_name))
            notifyStoreAddress(StringUtils.getNotNullValueWithEmpty(it.address))
            notifyStorePhone(StringUtils.getNotNullValueWithEmpty(it.contacts))
            notifyStoreTaxNumber(StringUtils.getNotNullValueWithEmpty(it.gst_number))
            notifyStoreReceiptFooter(StringUtils.getNotNullValueWithEmpty(it.receip_footer))
        }
        // Runs once a save finishes. In create mode the pair's second value is the new store's id,
        // and !! requires it to be non-null.
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            if (!isModify()) {
                goToAuthorization(it.second!!)
                EventBus.getDefault().post(ChooseRestaurantEvent())
            } else {
                // Caches the saved name so other screens that read it through MyMMKVUtils see the
                // change.
                MyMMKVUtils.setRestaurantName(dataViewModel.getResult().restaurant_name)
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    override fun initEven() {
        viewBinding.cstbHeader.setOnCloseListener {
            onBackPressed()
        }
        viewBinding.imLogo.setOnClickListener {
            go2ChosePicture()
        }

        viewBinding.cioReceiptFooter.setOnClickListener {
            showModifyReceiptFootDialog()
        }

        viewBinding.tvSave.setOnClickListener {
            updateData()
        }

        // Every edit copies the field's text into the view model, so saving uses the view model's
        // values rather than reading the views. Only the store name is also checked against the
        // view, in updateData.
        viewBinding.cetStoreName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setStoreName(s.toString())
            }
        })

        viewBinding.cetStoreAddress.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setStoreAddress(s.toString())
            }
        })
        viewBinding.cetStorePhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setStoreContacts(s.toString())
            }
        })
        viewBinding.cetTaxNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setStoreTaxNumber(s.toString())
            }
        })
    }

    private fun goToAuthorization(id: String) {
        val mIntent = Intent(this@ModifyStoreActivity, SubscriptionActivity::class.java)
        mIntent.putExtra("data", id)
        startActivity(mIntent)
    }

    private fun updateData() {
        // The name is trimmed before the check. For example, "   " becomes "", so a toast is shown
        // and the loading dialog never opens.
        if (StringUtils.isNullOrEmpty(viewBinding.cetStoreName.text.toString().trim())) {
            showToast(errorMsg = getString(R.string.string_store_name))
            return
        }
        showLoadingDialog()
        if (isModify()) {
            dataViewModel.uploadData()
        } else {
            dataViewModel.createStore()
        }
    }

    private fun go2ChosePicture() {
        PictureSelectionUtils.choseSinglePicture(this@ModifyStoreActivity)
    }

    private fun showModifyReceiptFootDialog() {
        // The footer is shown as a label, not an edit field, so the dialog callback updates both
        // the label and the view model.
        val mDialog = ModifyStoreReceiptFootDialog().apply {
            setOnConfirmCallBack {
                this@ModifyStoreActivity.viewBinding.tvReceiptFooterValue.text = it
                dataViewModel.setStoreReceiptFooter(it)
            }
        }
        // showNow runs the transaction immediately, so the dialog is attached before
        // setDefaultContent fills it with the current footer.
        mDialog.showNow(supportFragmentManager, null)
        mDialog.setDefaultContent(dataViewModel.getReceiptFooter())
    }

    private fun notifyStoreLogo(url: String?) {
        // A null or empty url leaves the layout's own logo image in place.
        if (!StringUtils.isNullOrEmpty(url)) {
            GlideUtils.loadImageViewByRadius(this@ModifyStoreActivity, url, 10, viewBinding.imLogo)
        }
    }

    private fun notifyStoreName(name: String) {
        viewBinding.cetStoreName.setText(name)
        // Moves the cursor to the end of the filled-in text.
        viewBinding.cetStoreName.setSelection(name.length)
    }

    private fun notifyStoreAddress(address: String) {
        viewBinding.cetStoreAddress.setText(address)
        viewBinding.cetStoreAddress.setSelection(address.length)
    }

    private fun notifyStorePhone(phone: String) {
        viewBinding.cetStorePhone.setText(phone)
        viewBinding.cetStorePhone.setSelection(phone.length)
    }

    private fun notifyStoreTaxNumber(taxNumber: String) {
        viewBinding.cetTaxNumber.setText(taxNumber)
        viewBinding.cetTaxNumber.setSelection(taxNumber.length)
    }

    private fun notifyStoreReceiptFooter(receiptFooter: String) {
        viewBinding.tvReceiptFooterValue.text = receiptFooter

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying the picture selector's request code is handled. The
        // first selected item is compressed to a new file, shown with corner radius 10, and kept
        // in pictureFile for the next save.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    selectList.firstOrNull()?.let {
                        val file = CompressHelper.getDefault(this@ModifyStoreActivity)
                            .compressToFile(File(it.realPath))
                        GlideUtils.loadImageViewByRadius(
                            this@ModifyStoreActivity,
                            file.path,
                            10,
                            viewBinding.imLogo
                        )
                        dataViewModel.pictureFile = file
                    }
                }
            }
        }
    }

    override fun createViewBinding(): ActivityModifyStoreBinding {
        viewBinding = ActivityModifyStoreBinding.inflate(layoutInflater)
        return viewBinding
    }

    private fun isModify(): Boolean = businessType == BUSINESS_MODIFY

    companion object {
        /**
         * Values passed as the "data" extra to choose the mode.
         */
        const val BUSINESS_MODIFY = 0
        const val BUSINESS_CREATE = 1
    }

    override fun getActivityDataViewModelClass(): Class<ModifyShopViewModel> =
        ModifyShopViewModel::class.java
}
