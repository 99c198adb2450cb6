/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by Maven Central: the calls this app makes, on Android's own Dialog and the WheelView stand-in. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;
import com.melterio.yugu.goretail.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A date/time picker dialog: six wheels (year, month, day, hour, minute, second), those not in
 * setType hidden. The day wheel follows the chosen year and month, and year/month/day keep within
 * setRangDate. With setLayoutRes the app's layout is shown instead of the built-in title bar, and
 * its WheelViews are found by the ids year, month, day, hour, min, second.
 */
public class TimePickerView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    /** The chosen values: year, month (0-11), day, hour, minute, second. */
    private final int[] value = new int[6];
    /** The first value each wheel shows. */
    private final int[] min = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : dayOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dayOf(2100, 11, 31);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
            for (int i = 0; i < 6; i++) {
                wheels[i] = custom.findViewById(ids[i]);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            root.addView(defaultLayout(context));
        }

        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            final int field = i;
            wheel.setVisibility(options.type != null && options.type.length > i && options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(options.contentTextSize);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setItemsVisibleCount(options.itemVisibleCount);
            wheel.setCyclic(options.cyclic);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setOnItemSelectedListener(index -> {
                value[field] = min[field] + index;
                refresh();
            });
        }

        // Both modes use a Dialog here, unlike Android-PickerView, which adds the non-dialog
        // picker to the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Moves the wheels to date (kept within the range). */
    public void setDate(Calendar date) {
        value[YEAR] = date.get(Calendar.YEAR);
        value[MONTH] = date.get(Calendar.MONTH);
        value[DAY] = date.get(Calendar.DAY_OF_MONTH);
        value[HOUR] = date.get(Calendar.HOUR_OF_DAY);
        value[MINUTE] = date.get(Calendar.MINUTE);
        value[SECOND] = date.get(Calendar.SECOND);
        refresh();
    }

    /** Hands the wheels' date to the OnTimeSelectListener. */
    public void returnData() {
        if (options.listener != null) {
            options.listener.onTimeSelect(chosen().getTime(), null);
        }
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (options.dialog) {
            int width = (int) (options.context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private Calendar chosen() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[YEAR], value[MONTH], value[DAY], value[HOUR], value[MINUTE], value[SECOND]);
        return c;
    }

    /** Recomputes each wheel's range from the chosen year and month, keeps the values inside, and shows them. */
    private void refresh() {
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        int[] max = new int[6];
        min[YEAR] = startYear;
        max[YEAR] = Math.max(startYear, endYear);
        value[YEAR] = clamp(value[YEAR], min[YEAR], max[YEAR]);

        boolean atStartYear = value[YEAR] == startYear;
        boolean atEndYear = value[YEAR] == endYear;
        min[MONTH] = atStartYear ? start.get(Calendar.MONTH) : 0;
        max[MONTH] = Math.max(min[MONTH], atEndYear ? end.get(Calendar.MONTH) : 11);
        value[MONTH] = clamp(value[MONTH], min[MONTH], max[MONTH]);

        boolean atStartMonth = atStartYear && value[MONTH] == start.get(Calendar.MONTH);
        boolean atEndMonth = atEndYear && value[MONTH] == end.get(Calendar.MONTH);
        int daysInMonth = dayOf(value[YEAR], value[MONTH], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        min[DAY] = atStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        max[DAY] = Math.max(min[DAY], atEndMonth ? Math.min(daysInMonth, end.get(Calendar.DAY_OF_MONTH)) : daysInMonth);
        value[DAY] = clamp(value[DAY], min[DAY], max[DAY]);

        max[HOUR] = 23;
        max[MINUTE] = 59;
        max[SECOND] = 59;
        for (int i = HOUR; i <= SECOND; i++) {
            min[i] = 0;
            value[i] = clamp(value[i], 0, max[i]);
        }

        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int v = min[i]; v <= max[i]; v++) {
                items.add(i == YEAR ? String.valueOf(v) : String.format(Locale.ROOT, "%02d", i == MONTH ? v + 1 : v));
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(value[i] - min[i]);
        }
    }

    private View defaultLayout(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        TextView submit = new TextView(context);
        submit.setText(android.R.string.ok);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                options.listener.onTimeSelect(chosen().getTime(), v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(v, hi));
    }
}
