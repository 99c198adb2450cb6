/*
 * Pairs a section id with its sectionName; both must be given.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class Section(
        var id: String,
        var sectionName: String// 区域名称
)
