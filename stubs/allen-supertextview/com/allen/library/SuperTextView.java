/* Stand-in for SuperTextView (com.allen.library), not served by Maven Central: the views this app's layouts use, on Android's own widgets. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melterio.yugu.goretail.R;

/** A row with a label on the left (app:sLeftTextString) and a value on the right (app:sRightTextString). */
public class SuperTextView extends FrameLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftView = addText(a.getText(R.styleable.SuperTextView_sLeftTextString), Gravity.START | Gravity.CENTER_VERTICAL);
        rightView = addText(a.getText(R.styleable.SuperTextView_sRightTextString), Gravity.END | Gravity.CENTER_VERTICAL);
        a.recycle();
    }

    private TextView addText(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Sets the label on the left. */
    public SuperTextView setLeftString(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    /** Sets the value on the right. */
    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }
}
