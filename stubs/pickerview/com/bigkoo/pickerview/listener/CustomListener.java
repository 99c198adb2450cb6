/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by Maven Central: the calls this app makes, on Android's own Dialog and the WheelView stand-in. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called with the inflated setLayoutRes layout, to wire its own buttons. */
    void customLayout(View v);
}
