/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melterio.yugu.goretail.R;

/**
 * A segmented row of tabs (RadioButtons), each a title with a value. XML: tcv_selectedColor,
 * tcv_unselectedColor, tcv_selectedTextColor, tcv_unselectedTextColor, tcv_textSize.
 */
public class TabControlView extends RadioGroup {

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }

    private final int selectedColor;
    private final int unselectedColor;
    private final int selectedTextColor;
    private final int unselectedTextColor;
    private final float textSize;
    private OnTabSelectionChangedListener listener;
    private int notifiedId = View.NO_ID;

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only colours and text size are read here; XUI's own view can also take its items, values
        // and default selection from XML, which this stub ignores, so tabs exist only after
        // setItems is called.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabControlView);
        selectedColor = a.getColor(R.styleable.TabControlView_tcv_selectedColor, 0xFF333333);
        unselectedColor = a.getColor(R.styleable.TabControlView_tcv_unselectedColor, Color.WHITE);
        selectedTextColor = a.getColor(R.styleable.TabControlView_tcv_selectedTextColor, Color.WHITE);
        unselectedTextColor = a.getColor(R.styleable.TabControlView_tcv_unselectedTextColor, 0xFF333333);
        textSize = a.getDimension(R.styleable.TabControlView_tcv_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        a.recycle();
        // RadioGroup may report one check twice; the listener hears each new selection once.
        setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == notifiedId) {
                return;
            }
            notifiedId = checkedId;
            View tab = findViewById(checkedId);
            if (listener != null && tab instanceof RadioButton && ((RadioButton) tab).isChecked()) {
                listener.newSelection(((RadioButton) tab).getText().toString(), (String) tab.getTag());
            }
        });
    }

    /** One tab per title; values[i] is what the listener and setSelection use for titles[i]. */
    public void setItems(String[] titles, String[] values) {
        clearCheck();
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int[][] states = {{android.R.attr.state_checked}, {}};
        for (int i = 0; i < titles.length; i++) {
            RadioButton tab = new RadioButton(getContext());
            tab.setId(View.generateViewId());
            tab.setTag(values[i]);
            tab.setText(titles[i]);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(new ColorStateList(states, new int[]{selectedTextColor, unselectedTextColor}));
            int pad = (int) (8 * density);
            tab.setPadding(pad, pad, pad, pad);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(states[0], segment(selectedColor, density));
            bg.addState(states[1], segment(unselectedColor, density));
            tab.setBackground(bg);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Checks the tab whose value equals value; the listener hears of it like a tap. */
    public void setSelection(String value) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (value != null && value.equals(tab.getTag())) {
                check(tab.getId());
                return;
            }
        }
    }

    public void setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        this.listener = listener;
    }

    private GradientDrawable segment(int color, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke((int) Math.max(1, density), selectedColor);
        return d;
    }
}
