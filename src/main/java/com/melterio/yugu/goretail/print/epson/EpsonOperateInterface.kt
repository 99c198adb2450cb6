/*
 * Contract for a printer driver that queues print jobs, ends a permission request and stops its
 * polling timer.
 */
package com.melterio.yugu.goretail.print.epson

import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean

interface EpsonOperateInterface {


    /**
     * 开始向队列添加打印任务
     */
    fun putTask(bean: EscPrinterDataBean)

    /**
     * 标记请求权限已经结束
     */
    fun markRequestingPermissionFinish()

    /**
     * 结束定时器
     */
    fun stopTimer()

}
