/*
 * Draws a grey ring with a dark 90-degree arc whose start angle is driven by a repeating
 * ValueAnimator. start and stop create and drop that animator, and the attach, detach and
 * visibility callbacks call them, so it exists only while the view is shown and in a window. Each
 * animation frame stores the angle and redraws, and onDraw fits the ring into the padded area.
 */
package com.melterio.yugu.goretail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.melterio.yugu.goretail.R;

/**
 * The loading spinner: a ring with a turning arc, drawn with stroke width borderWidth. It turns
 * while it is shown and attached to a window.
 */
public class ProgressView extends View {

    /**
     * Duration of one full 360-degree turn.
     */
    private static final long TURN_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float borderWidth;
    private float angle;
    private ValueAnimator animator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0);
        // Defaults to 4dp; at density 2 that is 8px.
        borderWidth = a.getDimension(R.styleable.ProgressView_borderWidth,
                4 * getResources().getDisplayMetrics().density);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void start() {
        // Both the attach and the visibility callbacks can call start, so this guard keeps a
        // single animator.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores the new angle, 0 to 360, and redraws, so the arc turns at a steady
        // speed.
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the next start builds a new animator.
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while hidden does not turn until it becomes visible.
        if (getVisibility() == VISIBLE) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any other state, hidden or detached, stops the animation.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Takes the stroke width off the diameter so the stroke stays inside: a 48px content
        // square with an 8px stroke gives a 40px oval, and the half-stroke of 4px reaches the
        // edge.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - borderWidth;
        // Too little room for the ring, so nothing is drawn.
        if (size <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.DKGRAY);
        // The dark arc starts at the animated angle and is drawn over the grey ring.
        canvas.drawArc(oval, angle, 90f, false, paint);
    }
}
