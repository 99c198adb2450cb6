/*
 * Maps a side node to its sideID; DeleteSideAction uses it to join child IDs.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.entity.treenode.side.SideNode

internal object DeleteSideIdsFunction : Function1<SideNode, CharSequence> {
    override fun invoke(sideNode: SideNode): CharSequence {
        return sideNode.sideID
    }
}
