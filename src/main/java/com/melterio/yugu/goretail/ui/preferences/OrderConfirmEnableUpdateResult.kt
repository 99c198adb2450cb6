/*
 * Puts value under the orderConfirmEnable key and returns the boolean from the view model's
 * updatePreferencesValues call, without switching dispatchers itself.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

internal class OrderConfirmEnableUpdateResult(private val value:Int,private val model:PreferencesViewModel) {
     suspend operator fun invoke():Boolean{
         val contentValues = ContentValues()
         contentValues.put("orderConfirmEnable",value)
         return model.preferencesDataDBService.updatePreferencesValues(contentValues)
    }
}
