/*
 * Holds one lazily created PullServiceUtil. getInstance reads the volatile field without a lock
 * and synchronizes only while it is null, checking again inside the lock.
 */
package com.melterio.yugu.goretail.service

/**
 * <pre>
 * desc   : PullService服务的启动与停止工具类
 * </pre>
 */
class PullServiceUtil private constructor() {
    companion object {
        @Volatile
        private var instance: PullServiceUtil? = null

        @JvmStatic
        fun getInstance(): PullServiceUtil {
            return instance ?: synchronized(this) {
                instance ?: PullServiceUtil().also { instance = it }
            }
        }

        /**
         * 启动PullService服务
         */
        @JvmStatic
        fun startService() {
        }

        /**
         * 停止PullService服务
         */
        @JvmStatic
        fun stopService() {
        }
    }
}
