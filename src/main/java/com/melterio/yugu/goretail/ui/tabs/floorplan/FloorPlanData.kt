/*
 * Wraps one FloorPlanDataBean as the data field of an outer object.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

data class FloorPlanData(val data: FloorPlanDataBean)
