/*
 * Moves UploadFoodsWork onto the IO dispatcher and passes it the withContext scope, so execute
 * suspends until the whole upload flow, including its image job, finishes.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadFoodsWrapper(private val parentNodeList: List<BaseNode>,private val viewModel: ModifyProductViewModel) {
    suspend fun execute(){
        withContext(Dispatchers.IO){
            UploadFoodsWork(parentNodeList,viewModel).execute(this)
        }
    }

}
