/*
 * Tracks one selected item by ID for a quick adapter, and subclasses compare each row's ID through
 * isSelect. A separate position field is stored alongside it, which setSelectID never updates.
 */
package com.melterio.yugu.goretail.adapters

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *   通过id来判断是否选中的适配器基类
 */
abstract class BaseSingleSelectAdapter<B>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<B, BaseViewHolder>(layoutResId) {

    // 选中项的id记录
    protected var selectkey:String = ""

    protected var selectPositionKey:Int = -1

    /**
     * 记录选中项
     * @param [id]  选中项的id
     * @param [refresh] 是否立即刷新列表
     */
    fun setSelectID(id: String, refresh: Boolean) {
        selectkey = id
        if (refresh) {
            // Redraws everything because only the new ID is known, not the position of the row
            // that lost the selection.
            notifyDataSetChanged()
        }
    }

    /**
     * @param [id]    需要判断是否选中项的id
     * @return [Boolean]    true：选中，false：未选中
     */
    protected  fun isSelect(id: String?): Boolean {
        // A null id never matches, since selectkey cannot be null.
        return id == selectkey
    }

    /**
     * 获取当前选中项的id值
     * @return [String] 当前选中项的id值
     */
    fun getSelectID(): String {
        return selectkey
    }

    /**
     * 当前选中项的position
     */
    var selectPosition: Int
        get()  {
            return selectPositionKey
        }
        set(value) {
            selectPositionKey = value
        }
}
