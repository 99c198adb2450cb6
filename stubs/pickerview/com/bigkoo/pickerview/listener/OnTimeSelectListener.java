/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by Maven Central: the calls this app makes, on Android's own Dialog and the WheelView stand-in. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The chosen date; v is the view that confirmed it (null when confirmed by returnData()). */
    void onTimeSelect(Date date, View v);
}
