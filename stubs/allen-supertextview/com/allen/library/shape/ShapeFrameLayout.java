/* Stand-in for SuperTextView (com.allen.library), not served by Maven Central: the views this app's layouts use, on Android's own widgets. */
package com.allen.library.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melterio.yugu.goretail.R;

/** A FrameLayout whose background is a rounded rectangle from app:shape_solidColor, shape_strokeColor, shape_strokeWidth and shape_radius. */
public class ShapeFrameLayout extends FrameLayout {

    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout);
        if (a.hasValue(R.styleable.ShapeFrameLayout_shape_solidColor)
                || a.hasValue(R.styleable.ShapeFrameLayout_shape_strokeColor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(a.getColor(R.styleable.ShapeFrameLayout_shape_solidColor, 0));
            drawable.setStroke(a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_strokeWidth, 0),
                    a.getColor(R.styleable.ShapeFrameLayout_shape_strokeColor, 0));
            drawable.setCornerRadius(a.getDimension(R.styleable.ShapeFrameLayout_shape_radius, 0));
            setBackground(drawable);
        }
        a.recycle();
    }
}
