/*
 * Lazily loads the print setup record once, using a default-constructed Tb_PrintSetup when
 * getTb_PrintSetup returns null.
 */
package com.melterio.yugu.goretail.print.provide.v2

import com.melterio.yugu.goretail.litepal.model.Tb_PrintSetup

/**
 * Description: 打印设置懒加载，不存在时使用默认设置
 */
internal val printSetup by lazy {
    val printSetup = Tb_PrintSetup.getTb_PrintSetup() ?: Tb_PrintSetup()
    printSetup
}
