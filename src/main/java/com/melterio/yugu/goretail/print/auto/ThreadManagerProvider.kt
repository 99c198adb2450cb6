/*
 * Private factory lambda that returns ThreadPoolManager.getInstance() on each invocation.
 */
package com.melterio.yugu.goretail.print.auto

import com.melterio.yugu.goretail.utils.thread.ThreadPoolManager

private val ThreadManagerProvider = {
    ThreadPoolManager.getInstance()
} as () -> ThreadPoolManager
