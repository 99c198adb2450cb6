/*
 * A quick adapter that keeps one flat list of chosen option IDs, toggled by markChoseID and read
 * by isChoose when rows are bound.
 */
package com.melterio.yugu.goretail.adapters

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *   多选适配器基类
 *   最简单的多选模式，只记录子选项ID
 */
abstract class BaseMultiChoseAdapter<B>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<B, BaseViewHolder>(layoutResId) {


    protected val choseIDList = mutableListOf<String>()

    /**
     * 用于记录已经选中的选项
     */
    val choseIDData:MutableList<String>
        get()  {
            // Returns the live list rather than a copy, so changes made through it alter the
            // selection directly.
            return choseIDList
        }

    /**
     * 标记或者取消标记一个选项
     */
    fun markChoseID(choseID: String, index: Int = -1) {
        // Toggles the ID: one already present is removed, otherwise it is appended, and the row
        // redraws only when a non-negative index is given.
        if (choseIDList.contains(choseID)) {
            choseIDList.remove(choseID)
        } else {
            choseIDList.add(choseID)
        }
        if (index >= 0) {
            notifyItemChanged(index + headerLayoutCount)
        }
    }

    /**
     * 设置默认的选中集合
     */
    fun setDefaultChoseIDs(defaultList: List<String>) {
        choseIDList.clear()
        // There is no notify call here, so rows already on screen keep their old state until the
        // list is refreshed.
        choseIDList.addAll(defaultList)
    }

    /**
     * 判断某一项是否已经选中
     */
    fun isChoose(choseID: String): Boolean {
        return choseIDList.contains(choseID)
    }

    fun cleanChoseData(){
        choseIDList.clear()
    }
}
