/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterio.yugu.goretail.R;

/**
 * A code entry of N boxes: a transparent EditText over a row of TextViews, one character a box.
 * XML: vcet_number (boxes, default 4), vcet_text_color, vcet_text_size.
 */
public class VerifyCodeEditText extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }

    private final TextView[] boxes;
    private final EditText editText;
    private OnInputListener listener;

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Only the box count, text colour and text size are read here; XUI's own widget also takes
        // attributes for box width, the gap between boxes, and the focused and normal box
        // backgrounds, which this stub ignores and replaces with boxes drawn in code.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeEditText);
        int number = Math.max(1, a.getInt(R.styleable.VerifyCodeEditText_vcet_number, 4));
        int textColor = a.getColor(R.styleable.VerifyCodeEditText_vcet_text_color, Color.BLACK);
        float textSize = a.getDimension(R.styleable.VerifyCodeEditText_vcet_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        a.recycle();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[number];
        int margin = (int) (4 * density);
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(textColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            box.setMinHeight((int) (44 * density));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInput(s.toString());
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> showBoxes(editText.getText().toString()));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showBoxes("");
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    private void onInput(String input) {
        showBoxes(input);
        if (listener == null) {
            return;
        }
        if (input.length() == boxes.length) {
            listener.onComplete(input);
        } else if (input.isEmpty()) {
            listener.onClear();
        } else {
            listener.onChange(input);
        }
    }

    private void showBoxes(String input) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
            boolean current = editText != null && editText.hasFocus() && i == Math.min(input.length(), boxes.length - 1);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(4 * density);
            bg.setStroke((int) Math.max(1, density), current ? 0xFF333333 : 0xFFCCCCCC);
            boxes[i].setBackground(bg);
        }
    }
}
