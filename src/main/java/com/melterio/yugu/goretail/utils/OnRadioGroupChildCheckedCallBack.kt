/*
 * Wraps a RadioGroup listener so that onCheckedCallBack fires only when a button found under the
 * given view is actually checked.
 */
package com.melterio.yugu.goretail.utils

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

abstract class OnRadioGroupChildCheckedCallBack(private  val context: View) : RadioGroup.OnCheckedChangeListener {
    abstract fun onCheckedCallBack(radioGroup: RadioGroup, viewID:Int)
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // -1 means the group's selection was cleared, so there is nothing to report.
        if (-1 == checkedId) {
            return
        }
        // 防止重复处理
        if (context.findViewById<RadioButton>(checkedId).isChecked.not()){
            return
        }
        onCheckedCallBack(group,checkedId)
    }
}
