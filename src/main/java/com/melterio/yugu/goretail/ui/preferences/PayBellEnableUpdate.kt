package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PayBellEnableUpdate(private val enable: Boolean,private val model:PreferencesViewModel) {
      suspend  operator fun invoke(){
          val enableValue = if (enable)1 else 0
          val result = withContext(Dispatchers.IO){
              PayBellEnableUpdateResult(enableValue,model)()
          }
          // Cache mirrors the database only on success; when preferencesData holds null nothing
          // is set.
          if (result){
              model.preferencesData.value?.let {
                  it.payBellEnable=enableValue
              }
          }
    }
}
