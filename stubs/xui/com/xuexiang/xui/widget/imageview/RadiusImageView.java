/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melterio.yugu.goretail.R;

/** An ImageView clipped to rounded corners, or to a circle. XML: riv_corner_radius, riv_is_circle. */
public class RadiusImageView extends AppCompatImageView {
    private final float cornerRadius;
    private final boolean isCircle;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the corner radius and circle flag are read; XUI's RadiusImageView can also draw a
        // border from its own attributes, which this stub never draws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        cornerRadius = a.getDimension(R.styleable.RadiusImageView_riv_corner_radius, 0);
        isCircle = a.getBoolean(R.styleable.RadiusImageView_riv_is_circle, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isCircle && cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clip.reset();
        if (isCircle) {
            clip.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
