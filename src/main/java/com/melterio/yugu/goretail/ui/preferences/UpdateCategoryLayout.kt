/*
 * Stores the category layout code in the categoriesStyle column without switching dispatcher, and
 * returns the service's success result to the caller.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

/**
 * 更新类别布局
 *
 * @param categoryLayout 类别布局
 * @return [Boolean]
 */
suspend fun PreferencesViewModel.updateCategoryLayoutResult(categoryLayout: Int):Boolean{
    return ContentValues().apply { put("categoriesStyle", categoryLayout) }.let {
        return@let preferencesDataDBService.updatePreferencesValues(it)
    }
}
