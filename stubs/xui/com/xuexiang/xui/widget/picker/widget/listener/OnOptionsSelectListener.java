/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called on submit with the chosen indexes; return true to keep the picker open. */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
