/*
 * Saves the online-order switch as 1 or 0 through OnlineOrderEnableUpdateResult on Dispatchers.IO,
 * then brings the cached preferences object in line with it.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnlineOrderEnableUpdate(private val enable: Boolean,private val model:PreferencesViewModel) {
      suspend  operator fun invoke(){
          val enableValue = if (enable)1 else 0
          val result = withContext(Dispatchers.IO){
              OnlineOrderEnableUpdateResult(enableValue,model)()
          }
          // On false the cache keeps its old value.
          if (result){
              model.preferencesData.value?.let {
                  it.onlineOrderEnable=enableValue
              }
          }
    }
}
