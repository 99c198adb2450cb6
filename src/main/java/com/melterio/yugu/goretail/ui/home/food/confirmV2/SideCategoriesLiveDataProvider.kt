/*
 * Each invoke returns a new MutableLiveData for side categories, holding no value until one is
 * set.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys

internal object SideCategoriesLiveDataProvider :
    () -> MutableLiveData<List<Tb_SideCategorys>> by {
        MutableLiveData()
    }
