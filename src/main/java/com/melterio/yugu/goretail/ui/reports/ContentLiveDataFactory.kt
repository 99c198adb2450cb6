/*
 * Each invoke creates a new MutableLiveData for DailySummaryItem lists, and its value stays null
 * until something sets or posts one.
 */
package com.melterio.yugu.goretail.ui.reports

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.ui.reports.bean.DailySummaryItem

private object ContentLiveDataFactory : () -> MutableLiveData<List<DailySummaryItem>> {
    override fun invoke(): MutableLiveData<List<DailySummaryItem>> {
        return MutableLiveData()
    }
}
