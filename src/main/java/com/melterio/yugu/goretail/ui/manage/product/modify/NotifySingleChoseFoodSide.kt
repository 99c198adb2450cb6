/*
 * Rebuilds one side category's chosen and unchosen sides on the IO dispatcher, then posts the
 * category node with its rebuilt children to notifyNodeLiveData. It first clears the category's
 * entries from the view model's in and not-in lists and maps. It then refills them from sideList
 * and from a database query for the category's remaining sides. Clearing first means a repeated
 * call replaces those entries instead of appending to them.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ModifyProductViewModel.notifySingleChoseFoodSides(
    baseNode: SideCategoryNode,
    initChoseIDs: List<String>,
    sideList: List<Tb_Sides>,
) = withContext(Dispatchers.IO) {

    val cateID = baseNode.cateID

    this@notifySingleChoseFoodSides.inFoodSideList.removeIf { it.cate_id == cateID }

    this@notifySingleChoseFoodSides.notInFoodSideList.removeIf { it.cate_id == cateID }

    this@notifySingleChoseFoodSides.notInFoodSideMap.remove(cateID)

    this@notifySingleChoseFoodSides.inFoodSideMap.remove(cateID)

    // Only the IDs in initChoseIDs are dropped here, not every ID of the category; the current
    // chosen IDs are re-added from sideList below.
    this@notifySingleChoseFoodSides.inFoodSideID.removeAll(initChoseIDs)

    val convertChildNodeList = mutableListOf<BaseNode>()

    when {
        // An empty selection removes the category from the chosen-category set and posts the node
        // with an empty child list.
        sideList.isEmpty() -> {
            this@notifySingleChoseFoodSides.inFoodSideCategoryID.remove(cateID)
        }

        else -> {
            this@notifySingleChoseFoodSides.inFoodSideList.addAll(sideList)
            this@notifySingleChoseFoodSides.inFoodSideMap[cateID] = sideList.toMutableList()
            // Chosen sides are converted first, so they come before the unchosen ones in the
            // posted children; the query below excludes their side_ids joined by commas, e.g.
            // "3,7".
            sideList.forEach { side ->
                this@notifySingleChoseFoodSides.inFoodSideID.add(side.side_id)
                convertChildNodeList.add(this@notifySingleChoseFoodSides.convertChildNode(cateID, side))
            }

            // Sides of the same category that are not chosen for this product
            val dbSide =
                this@notifySingleChoseFoodSides.sideDBService.getSideDataByCateIDNotInSideIDs(
                    cateID, sideList.joinToString(",") { side -> side.side_id }
                )

            // If the query finds nothing, the not-in map keeps no entry for this category, because
            // that entry was removed above.
            when {
                dbSide.isNotEmpty() -> {
                    this@notifySingleChoseFoodSides.notInFoodSideList.addAll(dbSide)
                    this@notifySingleChoseFoodSides.notInFoodSideMap[cateID] =
                        dbSide.toMutableList()
                    convertChildNodeList.addAll(
                        this@notifySingleChoseFoodSides.convertChildNode(
                            cateID,
                            dbSide
                        )
                    )
                }
            }
        }
    }
    // postValue is used because this runs off the main thread; observers get the category node
    // paired with its rebuilt children.
    this@notifySingleChoseFoodSides.notifyNodeLiveData.postValue(
        Pair(baseNode, convertChildNodeList)
    )
}
