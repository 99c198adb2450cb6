/* Stand-in for the AndroidProject widget module (com.hjq.widget), never published: the view this app's layouts use, on androidx.appcompat.widget.AppCompatTextView. */
package com.hjq.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that is gone while its text is empty and visible once it has text. */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(TextUtils.isEmpty(getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
