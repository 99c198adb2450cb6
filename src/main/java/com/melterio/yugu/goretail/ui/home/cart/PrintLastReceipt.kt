/*
 * Prints the latest stored transaction, passed as JSON, when one exists, then dismisses loading
 * whether or not one was found.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.printer.CreatePrintListHelper

internal fun HomeCartViewModel.printLastReceiptInIo(){
    transactionDBService.getLastTransaction()?.let {
        CreatePrintListHelper.startCreateTransaction(GsonUtils.toJson(it))
    }
    postDismissLoading()
}
