package com.melterio.yugu.goretail.ui.home.food.confirmV2

//已选的侧菜
internal val chosenFoodSideIDsGroup: MutableMap<String, MutableSet<String>> by lazy { mutableMapOf() }
