/*
 * Gives the group key: "-200" for areaID 0, otherwise areaID as text.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.Table

internal val tableAreaKeySelector: (Table) -> String = { table ->
    if (table.areaID == 0) "-200" else table.areaID.toString()
}
