/*
 * Gives every DownloadProgressCallBack callback it overrides an empty body, so subclasses override
 * only the hooks they need. onDownLoadComplete and onNotifyDataToDB are extra open hooks that this
 * class never calls itself.
 */
package com.melterio.yugu.goretail.service.sync

import com.zhouyou.http.callback.DownloadProgressCallBack
import com.zhouyou.http.exception.ApiException

/***************************************!!!!******************
 * 下载简单回调   如果需要自己处理下载文件 可以重写父类的 方法 *
 ********************************************************/
open class SimpleDownLoadCallBack<T> : DownloadProgressCallBack<T>() {
    override fun onStart() {

    }

    override fun onComplete(path: String?) {
    }

    override fun onError(e: ApiException?) {
    }

    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {

    }

    open fun onDownLoadComplete() {

    }

    //下载文件完成之后 通知数据库以及相关全局变量刷新
    open fun onNotifyDataToDB(dataIndex: Int, allCount: Int) {

    }

}
