/*
 * Pairs an InitInfoBean with an Int state flag; initialized() is true only when the flag equals
 * INITIALIZED.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class CallBackInitInfoData(
        /** @see NOT_INITIALIZED @see INITIALIZED */
        var dataState: Int = NOT_INITIALIZED,
        var data: InitInfoBean,
) {
    companion object {
        /** 未初始化数据 */
        const val NOT_INITIALIZED = 0

        /** 已经初始化数据 */
        const val INITIALIZED = 1
    }

    /** 返回是否已经初始化数据 */
    fun initialized(): Boolean = dataState == INITIALIZED

    /** 重置数据状态为未初始化 */
    fun markNotInitialized() {
        // Only the flag changes; data keeps the same bean, which stays readable.
        dataState = NOT_INITIALIZED
    }
}
