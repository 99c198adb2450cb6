/*
 * Runs a paged fuzzy food search against the local product database on an IO coroutine. It
 * publishes each result together with the page index it was asked for.
 */
package com.melterio.yugu.goretail.ui.home.food.search

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FuzzySearchFoodViewModel : BaseViewModel() {

    val foodListResultLiveData = MutableLiveData<Pair<Int, List<Tb_Foods>>>()

    private val productDBService by lazy { ProductDBService() }

    fun getFoodListByFuzzyWord(word: String, pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // page size of 20
                val list = productDBService.getFoodsByFuzzy(word, pageIndex, 20)
                // postValue is used because this runs off the main thread, and pairing the rows
                // with pageIndex tells the observer which page they belong to.
                foodListResultLiveData.postValue(Pair(pageIndex, list))
            }
        }
    }
}
