/*
 * Default methods that pass text, a resource id or any object straight to ToastUtils.show.
 */
package com.melterio.yugu.goretail.action

import com.hjq.toast.ToastUtils

interface ToastAction {

    /**
     * 吐司的显示
     */
    fun toast(text: CharSequence) {
        ToastUtils.show(text)
    }

    fun toast(id: Int) {
        ToastUtils.show(id)
    }

    fun toast(obj: Object) {
        ToastUtils.show(obj)
    }
}
