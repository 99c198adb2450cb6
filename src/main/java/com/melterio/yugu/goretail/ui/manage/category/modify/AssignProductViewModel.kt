/*
 * Loads the products whose type ID is empty from the database on a background coroutine and
 * publishes them, then derives the chosen subset by matching food_id against a given ID list.
 * getChoseItemsByIds filters whatever product list was last posted, so it depends on
 * getFoodsByEmptyTypeID having delivered first.
 */
package com.melterio.yugu.goretail.ui.manage.category.modify

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssignProductViewModel : BaseViewModel() {

    private val productDBService: ProductDBService by lazy { ProductDBService() }

    //所有产品数据
    val productListLiveData = MutableLiveData<List<Tb_Foods>>()

    //选中项
    val choseItemLiveData = MutableLiveData<List<Tb_Foods>>()


    fun getFoodsByEmptyTypeID() {
        CoroutineUtil.ioScope.launch {

            val allFoods = withContext(Dispatchers.IO) {
                productDBService.getFoodsByEmptyTypeID()
            }


            productListLiveData.postValue(allFoods)
        }
    }

    /**
     * 根据 ids 选中项
     */
    fun getChoseItemsByIds(ids: List<String>) {
        CoroutineUtil.ioScope.launch {
            val items = withContext(Dispatchers.IO) {
                // When no product list has been posted yet, value is null and null is posted as
                // the selection; IDs without a matching product are simply left out.
                productListLiveData.value?.filter { ids.contains(it.food_id) }
            }
            choseItemLiveData.postValue(items)
        }
    }
}
