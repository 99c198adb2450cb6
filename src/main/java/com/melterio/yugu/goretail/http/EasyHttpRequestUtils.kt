/*
 * Wraps EasyHttp POST calls behind one lazily created shared instance. Plain and cached requests
 * both end in addPostRequest, which sets params, cache key and cache mode before executing with
 * the caller's SimpleCallBack; file uploads build their own uncached request with a progress
 * callback. Results reach the caller only through the callback.
 */
package com.melterio.yugu.goretail.http

import com.zhouyou.http.EasyHttp
import com.zhouyou.http.body.ProgressResponseCallBack
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.SimpleCallBack

import java.io.File

import kotlin.jvm.JvmStatic

class EasyHttpRequestUtils private constructor(){

    companion object{
        /*单例模式一般采用这种简单的双检锁单例模式，volatile防止指令重排 减少性能消耗*/
        @Volatile
        private var instance: EasyHttpRequestUtils? = null

        @JvmStatic
        fun getInstance(): EasyHttpRequestUtils {
            // The first check runs without locking; only while instance is still null does a
            // thread lock the companion and check again, so concurrent first callers end up
            // sharing a single object.
            return instance ?: synchronized(this) {
                instance ?: EasyHttpRequestUtils().also { instance = it }
            }
        }
    }

    /**
     * 无缓存的 请求
     */
    fun <T> noCachePostRequest(key: String, param: Map<String, String>, callBack: SimpleCallBack<T>) {
        // Named arguments are needed because cacheKey sits between param and cacheMode and is left
        // at its default here.
        cachePostRequest(key,param,cacheMode = CacheMode.NO_CACHE,callBack = callBack)
    }

    /**
     * 无缓存上传文件的请求
     */
    fun <T> noCachePostUpLoadFileRequest(key: String, file: List<File>, param: Map<String, String>,
                                 loadCallBack: ProgressResponseCallBack?, callBack: SimpleCallBack<T>){
        EasyHttp.post(key)
            .params(param)
            .addFileParams("file", file, loadCallBack)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(callBack)
    }

    /**
     * 缓存请求
     */
    fun <T> cachePostRequest(key: String, param: Map<String, String>, cacheKey :String = "", cacheMode: CacheMode, callBack: SimpleCallBack<T>) {
        addPostRequest(key, param, cacheKey, cacheMode, callBack)
    }

    /**
     * 添加post请求
     */
    private fun <T> addPostRequest(key: String, param: Map<String, String>, cacheKey :String = "", cacheMode: CacheMode, callBack: SimpleCallBack<T>){
        EasyHttp.post(key)
            .params(param)
            .cacheKey(cacheKey)
            .cacheMode(cacheMode)
            .execute(callBack)
    }

}
