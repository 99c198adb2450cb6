/* Stand-in for ShapeView (com.hjq.shape), not served by Maven Central: the calls this app makes, on android.graphics.drawable.GradientDrawable. */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.melterio.yugu.goretail.R;

/** Holds a view's solid colour, stroke and corner radii, and puts them on the view as a GradientDrawable. */
public class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    // topLeft, topRight, bottomLeft, bottomRight
    private final float[] radius = new float[4];

    /**
     * Reads app:shape_solidColor, shape_strokeColor, shape_strokeWidth and shape_radius; when the XML gave a
     * colour, the shape replaces the view's background at once.
     */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        setRadius(a.getDimension(R.styleable.ShapeView_shape_radius, 0));
        boolean given = a.hasValue(R.styleable.ShapeView_shape_solidColor)
                || a.hasValue(R.styleable.ShapeView_shape_strokeColor);
        a.recycle();
        if (given) {
            intoBackground();
        }
    }

    public int getSolidColor() {
        return solidColor;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radius[0] = topLeft;
        radius[1] = topRight;
        radius[2] = bottomLeft;
        radius[3] = bottomRight;
        return this;
    }

    /** Sets a GradientDrawable with the current colours and radii as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        // GradientDrawable takes the corners clockwise: top-left, top-right, bottom-right, bottom-left.
        drawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1],
                radius[3], radius[3], radius[2], radius[2]});
        view.setBackground(drawable);
    }
}
