/*
 * Offers two ways to write onlineOrderEnable: a plain function and a class whose suspend invoke
 * builds the same single-key update.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun onlineOrderEnableUpdateResult(value: Int, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("onlineOrderEnable", value)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}

internal class OnlineOrderEnableUpdateResult(private val value:Int,private val model:PreferencesViewModel) {
     /**
      * It never switches dispatcher, so the service call runs on whatever context invokes it.
      */
     suspend operator fun invoke():Boolean{
         val contentValues = ContentValues()
         contentValues.put("onlineOrderEnable",value)
         return model.preferencesDataDBService.updatePreferencesValues(contentValues)
    }
}
