package com.melterio.yugu.goretail.print.xprint

import android.hardware.usb.UsbDevice
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean

/**
 * Printer control contract. In the network implementation, connect(UsbDevice) and
 * markRequestingPermissionFinish do nothing; it connects through ipConnect instead.
 */
interface XPrinterOperateInterface {
    /**
     * 插入通用USB打印机操作
     *
     * @param device 插入的目标USB设备
     */
    fun connect(device: UsbDevice)

    /**
     * 添加打印任务
     *
     * @param itemTask 打印任务内容
     */
    fun putTask(itemTask: EscPrinterDataBean)

    /**
     * 返回连接状态
     *
     * @return 连接状态
     */
    fun getConnectState(): Boolean

    /**
     * 关闭通用USB打印机操作
     */
    fun close()

    /**
     * 标记正在请求权限完毕
     */
    fun markRequestingPermissionFinish()

    /**
     * 打印机停止工作
     */
    fun stopTimer()

    /**
     * 通过IP连接打印机
     *
     * @param ip 打印机IP
     */
    fun ipConnect(ip: String)

}
