/*
 * Keeps a multi-selection per group for a quick adapter: choseIDMap maps each group ID to the
 * option IDs chosen in it, and the methods toggle, seed, query and clear those lists.
 */
package com.melterio.yugu.goretail.adapters

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.utils.List2MapUtils

/**
 *  分组多选适配器
 */
abstract class BaseGroupMultiChoseAdapter<B>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<B, BaseViewHolder>(layoutResId) {


    /**
     * key 里面存放分组ID，
     * value 里面存放选中的选项ID
     */
    protected val choseIDMap = mutableMapOf<String, MutableList<String>>()

    /**
     * 标记一个选项的选中
     */
    fun markChoseID(groupID: String, choseID: String, index: Int = -1) {
        val choseIDList = getChoseIDByGroupID(groupID)

        if (choseIDList.contains(choseID)) {
            choseIDList.remove(choseID)
        } else {
            choseIDList.add(choseID)
        }
        // Needed the first time a group is seen, because getChoseIDByGroupID then returns a fresh
        // list that is not yet in the map.
        choseIDMap[groupID] = choseIDList
        if (index >= 0) {
            // The index counts data items only, and adding headerLayoutCount gives the adapter
            // position, so item 2 under one header refreshes position 3.
            notifyItemChanged(index + headerLayoutCount)
        }
    }

    /**
     * 设置默认的选中集合
     */
    fun setDefaultChoseIDs(groupID: String, defaultList: List<String>) {
        List2MapUtils.replaceAll(defaultList, choseIDMap.getOrPut(groupID) { mutableListOf() })
    }


    /**
     * 获取某分组已经选中选项的ID集合
     */
    fun getChoseIDByGroupID(groupID: String): MutableList<String> {
        return choseIDMap.get(groupID) ?: mutableListOf()
    }

    /**
     * 清除所有选中的ID集合
     */
    fun cleanAllChoseID() {
        return choseIDMap.clear()
    }

    /**
     * 根据分组ID清除对应分组的全部选中的ID集合
     */
    fun cleanChoseIDByGroupID(groupID: String) {
        // The stored list is the same object that getChoseIDByGroupID hands out, so clearing it
        // first also empties any reference a caller still holds.
        choseIDMap.get(groupID)?.clear()
        choseIDMap.remove(groupID)
    }

    fun isChoose(choseID: String, groupID: String): Boolean {
        return getChoseIDByGroupID(groupID).contains(choseID)
    }
}
