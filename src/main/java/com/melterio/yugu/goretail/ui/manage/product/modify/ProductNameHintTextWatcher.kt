/*
 * Refreshes the product name hint on the activity after every edit to the watched text.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import android.text.Editable
import com.melterio.yugu.goretail.utils.SimpleTextWatcher

private class ProductNameHintTextWatcher(private val activity: ModifyProductActivity) :
    SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        activity.showNameHint()
    }
}
