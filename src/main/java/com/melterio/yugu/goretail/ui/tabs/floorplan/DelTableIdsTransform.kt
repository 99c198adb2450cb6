/*
 * Maps a preset table to its id wrapped in single quotes, so id 7 becomes '7'.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable

internal val delTableIdsTransformFactory =
    { it: Tb_PresetTable -> """'${it.id}'""" }
