package com.melterio.yugu.goretail.service

import com.melterio.yugu.goretail.litepal.service.NewSkuCodeDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private constructor leaves getInstance as the only way to create an object.
 */
class NewSkuCodeUtil private constructor() {
    companion object {

        @JvmStatic
        fun getInstance(): NewSkuCodeUtil {
            // The unlocked first check lets calls skip the monitor once an instance exists.
            var result = instance
            return if (result != null) {
                result
            } else {
                synchronized(this) {
                    // Checks again under the lock, since another thread may have set the instance
                    // meanwhile.
                    result = instance
                    if (result != null) {
                        result
                    } else {
                        instance = NewSkuCodeUtil()
                        instance!!
                    }
                }
            }
        }

        /**
         * Volatile, so the unlocked read sees the object that was written under the lock.
         */
        @Volatile
        private var instance: NewSkuCodeUtil? = null


        fun deleteUsedSkuCode(code: String) {
           // Returns at once; the deletion and any refill run later on the IO scope.
           CoroutineUtil.ioScope.launch {
               withContext(Dispatchers.IO) {
                   val newSkuCodeDBService = NewSkuCodeDBService()
                   newSkuCodeDBService.deleteAUsedSkuCode(code)

                   // Refill the local pool once fewer than 5 codes remain
                   if (newSkuCodeDBService.checkNewSkuCodeCount() < 5) {
                       // The Boolean result is dropped here, so a refill that fails is not
                       // reported to the caller.
                       getSomeNewSkuCode()
                   }
               }
           }
        }

        /**
         * Returns the local save result, or false when the API call fails or returns null or empty
         * data.
         */
        suspend fun getSomeNewSkuCode(): Boolean {
            val baseApiDataService = BaseApiDataService()
            val newSkuCodeList = baseApiDataService.getSomeSkuCode()
            if (newSkuCodeList.success() && newSkuCodeList.data != null && newSkuCodeList.data!!.isNotEmpty()) {
                val newSkuCodeDBService = NewSkuCodeDBService()
                return newSkuCodeDBService.saveSomNewSkuCode(newSkuCodeList.data!!)
            }
            return false
        }
    }

}
