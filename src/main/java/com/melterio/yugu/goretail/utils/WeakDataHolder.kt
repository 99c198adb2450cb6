/*
 * Passes objects between callers by string key, holding only weak references so a stored object
 * can still be garbage-collected. saveData stores a value under an id and replaces any earlier
 * entry for that id. getData reads the value once and removes the entry on success, so a second
 * read with the same id gets null or nullReturn. The map lives in the companion, so every caller
 * shares it, whichever instance they hold.
 */
package com.melterio.yugu.goretail.utils

import com.melterio.yugu.goretail.service.db.LogByDBUtil
import java.lang.ref.WeakReference

class WeakDataHolder private constructor() {


    companion object {
        // 单例模式
        @Volatile
        private var instance: WeakDataHolder? = null
        private val map = mutableMapOf<String, WeakReference<Any>>()

        @JvmStatic
        fun getInstance(): WeakDataHolder {
            return instance ?: synchronized(this) {
                instance ?: WeakDataHolder().also { instance = it }
            }
        }
    }

    /**
     * 保存数据
     */
    fun saveData(id: String, data: Any) {
        map[id] = WeakReference(data)
    }

    /**
     *使用getData(id,nullReturn)
     */
    @Deprecated("请使用getData(id,nullReturn)")
    fun <T> getData(id: String): T? {
        // Same lookup and removal as the two-argument overload, with null as the fallback.
        map[id]?.also {
            it.get()?.also { data ->
                try {
                    map.remove(id)
                    return data as T
                } catch (e: Exception) {
                    LogByDBUtil.record(
                        StringUtils.getNotNullValue(
                            e.message,
                            "WeakDataHolder getData($id)异常"
                        )
                    )
                    return null
                }
            }
            return null
        } ?: return null
    }

    /**
     * 取回数据
     */
    fun <T> getData(id: String, nullReturn: T): T {
        // If the key is absent or its referent has already been collected, nullReturn comes back.
        // In the collected case the stale entry stays in the map until saveData overwrites it.
        map[id]?.also {
            it.get()?.also { data ->
                try {
                    //取回后删除数据
                    map.remove(id)
                    return data as T
                } catch (e: Exception) {
                    LogByDBUtil.record(
                        StringUtils.getNotNullValue(
                            e.message,
                            "WeakDataHolder getData($id)异常"
                        )
                    )
                    return nullReturn
                }
            }
            return nullReturn
        } ?: return nullReturn
    }
}
