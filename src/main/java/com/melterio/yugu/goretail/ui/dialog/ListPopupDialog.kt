/*
 * Wraps XUIListPopup around a MyXuiSimapleAdapter, exposing the constructor's adapter and context
 * as read-only properties.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.content.Context
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup

class ListPopupDialog(mContext: Context,adapter: MyXuiSimapleAdapter):XUIListPopup<ListPopupDialog>(mContext,adapter){

    val adapter:MyXuiSimapleAdapter = adapter

    val mContext:Context = mContext
}
