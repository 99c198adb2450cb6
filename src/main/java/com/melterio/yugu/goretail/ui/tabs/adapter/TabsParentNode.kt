/*
 * Holds one expandable group of the tabs list: its name, the flags the parent provider reads, an
 * id and its child rows.
 */
package com.melterio.yugu.goretail.ui.tabs.adapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class TabsParentNode(
    val name: String = "",
    val canModify: Boolean = false,
    override val childNode: MutableList<BaseNode> = ArrayList(),
    val hidden: Boolean = false,
    val id: String = "",
) : BaseExpandNode()
