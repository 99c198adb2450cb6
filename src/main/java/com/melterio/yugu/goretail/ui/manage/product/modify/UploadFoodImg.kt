/*
 * Suspending extension that simply returns the view model's upLoadFoodImg() result, possibly null.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

suspend fun ModifyProductViewModel.uploadImg(): String? = this.upLoadFoodImg()
