/* Stand-in for ShapeView (com.hjq.shape), not served by Maven Central: the calls this app makes, on android.graphics.drawable.GradientDrawable. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/** AppCompatImageView whose background is drawn from the app:shape_* attributes. */
public class ShapeImageView extends AppCompatImageView {

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
