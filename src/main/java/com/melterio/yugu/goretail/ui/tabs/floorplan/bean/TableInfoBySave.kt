/*
 * Carries three mutable Table lists, named for added, deleted and edited tables.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class TableInfoBySave(
    var addTable:MutableList<Table>,
    var delTable:MutableList<Table>,
    var editTable:MutableList<Table>
)
