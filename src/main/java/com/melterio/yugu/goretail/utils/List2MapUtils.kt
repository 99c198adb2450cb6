/*
 * Turns lists into lookups and chunks through static helpers on the companion object: keyed maps,
 * grouped maps, fixed-size slices, extracted attributes and in-place list replacement. None of the
 * helpers uses the singleton instance, which holds no state. Each call works only on its
 * arguments, and only groupBy2Map and replaceAll change a list or map that is passed in.
 */
package com.melterio.yugu.goretail.utils

class List2MapUtils private constructor(){
    companion object {
        @Volatile
        private var instance: List2MapUtils? = null

        @JvmStatic
        fun getInstance(): List2MapUtils {
            // Double-checked locking: the volatile field is read once into a local, and only when
            // it is null does the code take the lock and read it again, so two threads racing here
            // still store a single instance.
            var inst = instance
            if (inst == null) {
                synchronized(this) {
                    inst = instance
                    if (inst == null) {
                        inst = List2MapUtils()
                        instance = inst
                    }
                }
            }
            return inst as List2MapUtils
        }

        @JvmStatic
        fun <T> convert2Map(list: List<T>?,getKey: (T) -> String): MutableMap<String,T> {
            val map = mutableMapOf<String,T>()
            list?.forEach {
                val key = getKey(it)
                val fixKey = StringUtils.getNotNullValue(key, "null")

                map[fixKey] = it
            }
            return map
        }

        @JvmStatic
        fun <T> convert2Map(
            list: List<T>,
            getKey: (T) -> String,
            getItem: ((item: T) -> Unit)? = null
        ): MutableMap<String, T> {
            val map = mutableMapOf<String, T>()
            list.forEach {
                val key = getKey(it)
                val fixKey = StringUtils.getNotNullValue(key, "null")
                // getItem runs on every item before it is stored, including items whose entry a
                // later duplicate key overwrites.
                getItem?.invoke(it)
                map[fixKey] = it
            }
            return map
        }

        /**
         * Appends into the caller's map rather than building a new one, so repeated calls
         * accumulate. Items keep their list order inside each key's group.
         */
        fun <T> groupBy2Map(
            result: MutableMap<String, MutableList<T>>,
            list: List<T>,
            getKey: (T) -> String
        ) {
            list.forEach {
                val text = getKey(it)
                val fixKey = StringUtils.getNotNullValue(text, "null")
                val listNew = result[fixKey]
                if (listNew == null) {
                    result[fixKey] = mutableListOf<T>().apply {
                        add(it)
                    }
                } else {
                    listNew.add(it)
                }
            }
        }

        @JvmStatic
        fun <T> averageAssignFixLength(source: List<T>, splitItemNum: Int): List<List<T>> {
            val result = mutableListOf<List<T>>()
            if (source.isNotEmpty() && splitItemNum > 0) {
                if (source.size <= splitItemNum) {
                    result.add(source)
                } else {
                    // Number of chunks, rounded up: 10 items with splitItemNum 3 give 10 / 3 + 1 =
                    // 4 chunks, covering indices 0-3, 3-6, 6-9 and 9-10.
                    val remaider: Int = if (source.size % splitItemNum == 0) {
                        source.size / splitItemNum
                    } else {
                        source.size / splitItemNum + 1
                    }
                    for (i in 0 until remaider) {
                        val value = if (i < remaider - 1) {
                            source.subList(i * splitItemNum, (i + 1) * splitItemNum)
                        } else {
                            source.subList(i * splitItemNum, source.size)
                        }
                        result.add(value)
                    }
                }
            }
            return result
        }


        @JvmStatic
        fun <T,V> convertAttribute(
            source: List<T>,
            getAttribute: ((T) -> V?)
        ): List<V> {
            val result = mutableListOf<V>()
            if (source.isNotEmpty()) {
                source.forEach {
                    val attribute = getAttribute(it)
                    attribute?.let { it1 -> result.add(it1) }
                }
            }
            return result
        }

        @JvmStatic
        fun <T> replaceAll(newResult: List<T>, oldResult: MutableList<T>) {
            oldResult.clear()
            oldResult.addAll(newResult)
        }
    }
}
