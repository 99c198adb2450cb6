/*
 * Resets order numbering: the starting and next numbers both take startNum, and the numbering date
 * becomes today.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues
import com.melterio.yugu.goretail.utils.MyTimeUtils

internal fun PreferencesViewModel.updateStartOrderNumResult(startNum: String): Boolean {
    val contentValues = ContentValues()
    contentValues.put("startingNum", startNum)
    contentValues.put("nextOrderNum", startNum)
    //设置日期
    contentValues.put("orderNumDate", MyTimeUtils.getTodayString())
    // Unlike the toggle actions, this runs on the calling thread and leaves preferencesData
    // untouched.
    return preferencesDataDBService.updatePreferencesValues(contentValues)
}
