/*
 * Maps a SideCategoryNode to its cateID, so it can serve as a selector such as joinToString's
 * transform.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode

internal object SideCategoryCateIdSelector : (SideCategoryNode) -> CharSequence {
    override fun invoke(it: SideCategoryNode): CharSequence = it.cateID
}
