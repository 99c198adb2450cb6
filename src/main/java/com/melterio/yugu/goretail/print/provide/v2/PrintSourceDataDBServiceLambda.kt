/*
 * Creates one shared PrintSourceDataDBService on first access and reuses it afterwards.
 */
package com.melterio.yugu.goretail.print.provide.v2

import com.melterio.yugu.goretail.print.PrintSourceDataDBService

internal val printSourceDataDBService by lazy {
    PrintSourceDataDBService()
}
