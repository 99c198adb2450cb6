/*
 * Asks for a new price level name, rejects names already in priceList, and hands an accepted name
 * to the callback.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.WindowManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogInputPriceLevelNameBinding
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class InputPriceLevelNameDialog(var priceList:List<Tb_PriceLevel>,var f:(data:String)->Unit):BaseViewBindingDialogFragment<DialogInputPriceLevelNameBinding>() {

    override fun initView() {
        super.initView()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            catbHeader.setOnBackListener {
               dismiss()
            }
            // Empty input is ignored. The name is matched exactly and case-sensitively against
            // every entry's name. A match shows the have_repeat toast with the name and keeps the
            // dialog open; otherwise the dialog is dismissed before f gets the name.
            catbHeader.setOnActionListener {
                val levelName = etLevelName.text.toString()
                if (!StringUtils.isNullOrEmpty(levelName)){
                    var isRepeat=false
                    for (data:Tb_PriceLevel in priceList){
                        if (levelName==data.name){
                            isRepeat=true
                        }
                    }
                    if (!isRepeat){
                        dismiss()
                        f(levelName)
                    }else{
                        showToast(null, getString(R.string.have_repeat, levelName))
                    }
                }
            }
        }
    }

    /**
     * The binding is stored in viewBinding as well as returned.
     */
    override fun initViewBinding(): DialogInputPriceLevelNameBinding
    = DialogInputPriceLevelNameBinding.inflate(layoutInflater).also {
        viewBinding = it
    }


    /**
     * Sizes the window to 220 by 100 dp, centered.
     */
    override fun initWindow() {
        val window = dialog?.window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = DensityUtils.dp2px(220F)
        attributes?.height = DensityUtils.dp2px(100F)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
    }


}
