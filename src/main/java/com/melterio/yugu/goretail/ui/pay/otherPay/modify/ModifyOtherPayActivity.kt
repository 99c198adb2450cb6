/*
 * Hosts ModifyOtherPayFragment as the screen for editing custom payment types, and shares
 * ModifyOtherPayViewModel with it. The top bar does not act directly; it posts its back and save
 * taps to the view model. The view model's backPressedResultLiveData then decides between leaving
 * at once and asking to discard changes. Any value on resultMessage closes the screen. A header
 * under the top bar shows a tip in which the first "·" is drawn with an IconTextSpan.
 */
package com.melterio.yugu.goretail.ui.pay.otherPay.modify

import android.text.SpannableString
import android.text.Spanned
import android.view.View

import androidx.core.content.ContextCompat

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderModifyOtherPayBinding
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.utils.IconTextSpan
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar

class ModifyOtherPayActivity : BaseFragmentContainerMVActivity<ModifyOtherPayFragment, ModifyOtherPayViewModel>() {

    private val tipsView by lazy {
        HeaderModifyOtherPayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val topBar = ComActionTopBar(this)
        topBar.setTitle(R.string.payment_type)
        topBar.setActionTitle(R.string.string_save)
        topBar.setAfterActionVisibility(View.VISIBLE)
        topBar.setOnBackListener {
            // Back only signals the view model; the decision comes back through
            // backPressedResultLiveData.
            dataViewModel.backPressedLiveData.postValue(true)
        }
        topBar.setOnActionListener {
            dataViewModel.saveLiveData.postValue(true)
        }
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        addHeaderView(topBar)
        //添加Tips
        addHeaderView(tipsView.root)
        createTips()
    }

    override fun initEven() {
    }

    private fun createTips() {
        val iconList = mutableListOf<IconTextSpan>()
        val string =
            getString(R.string.you_can_add_multiple_new_payment_types_once_you_have_named_a_new_payment_type_a_new_payment_method_will_appear_on_the_button_of_payment)
        iconList.add(
            IconTextSpan(
                this,
                R.color.purple_5F3BF2,
                "  ···  ",
            )
        )
        val spannableString = SpannableString(string)
        // The span starts at the first "·" in the localized text and covers three characters. The
        // tip string is expected to contain such a dot.
        val startIndex = string.indexOf("·")
        for (i in iconList.indices) {
            spannableString.setSpan(iconList[i], startIndex, startIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tipsView.tvTips.text = spannableString
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.backPressedResultLiveData.observe(this) { isCanBackPressed ->
            if (isCanBackPressed) {
                onBackPressed()
            } else {
                showOnBackPressedDialog()
            }
        }
        // The value itself is ignored; any emission, including after a save, finishes the
        // activity.
        dataViewModel.resultMessage.observe(this) {
            finish()
        }
    }



    private fun showOnBackPressedDialog() {
        val confirmDialog = ConfirmSecondaryDialog()
        // showNow commits the dialog at once, before its texts and callback are set. Cancelling
        // only closes the dialog and keeps the screen open.
        confirmDialog.showNow(supportFragmentManager, null)
        confirmDialog.setTips(R.string.discard_all_changes)
        confirmDialog.setCancelText(R.string.back)
        confirmDialog.setConfirmText(R.string.Discard)
        confirmDialog.setOnConfirmCallBack {
            finish()
        }
    }

    override fun createFragment(): ModifyOtherPayFragment {
        return ModifyOtherPayFragment()
    }

    override fun getActivityDataViewModelClass(): Class<ModifyOtherPayViewModel> {
        return ModifyOtherPayViewModel::class.java
    }
}
