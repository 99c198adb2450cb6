/*
 * Reorders lists by a string key taken from each item: one routine bubble-sorts the given list in
 * place, the other builds a new list whose groups follow a reference order of keys. Keys compare
 * as strings, so "10" sorts before "9".
 */
package com.melterio.yugu.goretail.utils

/**
 * 排序工具
 */
object SortUtils {

    /**
     * 将数据列表按 getKey 的结果原地冒泡排序
     */
    fun <T> sortByBubbling(
        sourceData: MutableList<T>,
        asc: Boolean,
        getKey: (T) -> String
    ) {
        val itemCount = sourceData.size
        /*如果只有一个元素,跳出函数*/
        if (itemCount == 1) {
            return
        }
        // Each pass carries the largest key (the smallest when descending) to the end of the
        // unsorted range, so the inner loop stops i items earlier; equal keys never swap.
        for (i in 0 until itemCount - 1) {
            var flag = false/*通过旗标来标记是否发生了位置交换*/
            for (j in 0 until itemCount - i - 1) {
                val compareValue = getKey(sourceData[j]).compareTo(getKey(sourceData[j + 1]))

                if (if (asc) compareValue > 0 else compareValue < 0) {/*发生了位置交换*/
                    val temp = sourceData[j]/*变量交换*/
                    sourceData[j] = sourceData[j + 1]
                    sourceData[j + 1] = temp
                    flag = true
                }
            }
            // A full pass with no swap means the list is already ordered, so the remaining passes
            // are skipped.
            if (!flag) {
                break
            }
        }
    }

    /**
     * 通过引用列表排序
     * @param referData 引用列表
     * @param sourceData 待排序列表
     * @return 排序好的数据列表
     */
    fun <T> sortByRefer(
        referData: List<String>,
        sourceData: List<T>,
        getKey: (T) -> String
    ): List<T> {
        val resultData = mutableListOf<T>()
        val map = mutableMapOf<String, MutableList<T>>()
        List2MapUtils.groupBy2Map(map, sourceData, getKey)
        for (index in referData) {
            val itemData = map[index]
            if (itemData != null) {
                resultData.addAll(itemData)
                // Removing the group means a key repeated in referData adds its items only once,
                // and leaves only unreferenced groups to be appended in map order afterwards.
                map.remove(index)
            }
        }
        for (itemData in map.values) {
            resultData.addAll(itemData)
        }
        return resultData
    }

}
