/*
 * Base callback that turns an EasyHttp ApiException into a localized NetErrorException, logs it
 * twice (background push and database), and only then hands it to onErrorResponse, which
 * subclasses override.
 */
package com.melterio.yugu.goretail.http

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

abstract class OnServiceResponseCallBack<T>: SimpleCallBack<T>() {
    override fun onError(e: ApiException?) {
        // A null exception is dropped: nothing is logged and onErrorResponse is not called.
        e?.let {
            //根据错误码整理错误信息后重新传递
            val message = when (it.code) {
                1000 -> {
                    LanguageUtil.getString(R.string.unknown_error)
                }
                1001, 1010 -> {
                    LanguageUtil.getString(R.string.parsing_error)
                }
                1002 , 1005 , 1009 -> {
                    LanguageUtil.getString(R.string.no_network_connection_please_check_your_network)
                }
                1004 -> {
                    LanguageUtil.getString(R.string.verification_failed)
                }
                1007 -> {
                    LanguageUtil.getString(R.string.typecasting_error)
                }
                else -> {
                    StringUtils.getNotNullValueWithEmpty(it.message)
                }
            }
            //添加到错误事件中
            PushLogToBackgroundUtils.putLog("Network",
                "OnServiceResponseCallBack",message)
            LogByDBUtil.record(message,"Api error")
            // The original code is kept next to the rewritten message so subclasses can still
            // branch on it.
            onErrorResponse(NetErrorException(it.code , message ))
        }
    }

    data class NetErrorException(val code: Int , val message: String)

    /**
     * 往事务处理界面 传递error
     */
    open fun onErrorResponse(e: NetErrorException){
        //默认不处理，由实现类重写
    }
}
