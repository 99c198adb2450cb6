/*
 * Starts the X5 web core through a lazily created singleton. If the core is already set up, init
 * only logs; otherwise it allows downloads off Wi-Fi and calls QbSdk.initX5Environment. When a
 * view init fails, the callback clears the cache, resets QbSdk and calls init again, counting
 * failures in failureTimes.
 */
package com.melterio.yugu.goretail.utils

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.tencent.smtt.sdk.QbSdk

class TxWebUtil private constructor() {
    companion object{
        /**
         * Lives in the companion, so the count persists across the recursive init calls.
         */
        private var failureTimes = 0
        /**
         * Together with the synchronized re-check, this takes the lock only while instance is
         * still null.
         */
        @Volatile
        private var instance: TxWebUtil? = null

        @JvmStatic
        fun getInstance(): TxWebUtil {
            return instance ?: synchronized(this) {
                instance ?: TxWebUtil().also {
                    instance = it
                }
            }
        }
    }


    fun init(){
        if (QbSdk.isTbsCoreInited()){
            LogByDBUtil.record("X5内核已安装","")
        }else{
            LogByDBUtil.record("需要下载X5内核","")
            //允许非WIFI网络下载内核
            QbSdk.setDownloadWithoutWifi(true)
            QbSdk.initX5Environment(MyApplication.context, object : QbSdk.PreInitCallback {

                override fun onCoreInitFinished() {
                    LogByDBUtil.record("X5内核初始化完成","")
                }

                override fun onViewInitFinished(success: Boolean) {
                    if (success){
                        LogByDBUtil.record("X5内核安装成功","")
                    }else{
                        // For example, failures 1 to 4 each retry through init, while the fifth
                        // sets the counter to 0 and logs without retrying.
                        failureTimes++
                        QbSdk.clearAllWebViewCache(MyApplication.context,true)
                        QbSdk.reset(MyApplication.context)
                        if (failureTimes==5){
                            failureTimes=0
                            LogByDBUtil.record("X5内核安装失败","")
                        }else{
                            init()
                        }

                    }
                }


            })
        }

    }
}
