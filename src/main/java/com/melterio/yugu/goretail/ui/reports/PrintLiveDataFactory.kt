/*
 * Each invoke creates a new MutableLiveData for DrawSourceData lists, which holds null until a
 * value is set.
 */
package com.melterio.yugu.goretail.ui.reports

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.print.draw.DrawSourceData

private object PrintLiveDataFactory : () -> MutableLiveData<List<DrawSourceData>> {
    override fun invoke(): MutableLiveData<List<DrawSourceData>> {
        return MutableLiveData()
    }
}
