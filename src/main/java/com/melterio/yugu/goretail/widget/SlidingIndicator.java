package com.melterio.yugu.goretail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots for a pager: one grey dot per page and a dark dot that slides between them as the
 * pages are swiped (setViewLayoutParams with the pager's position and offset).
 */
public class SlidingIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int number;
    private float position;

    public SlidingIndicator(Context context) {
        this(context, null);
    }

    public SlidingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 16 * density;
    }

    /** The number of pages. */
    public void setNumber(int number) {
        this.number = Math.max(0, number);
        position = Math.min(position, Math.max(0, this.number - 1));
        requestLayout();
    }

    /** Shows the dots for the current number of pages. */
    public void slidingIndicatorShow() {
        requestLayout();
        invalidate();
    }

    /** Moves the dark dot to position + offset (offset 0..1 towards the next page). */
    public void setViewLayoutParams(int position, float positionOffset) {
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = Math.round(number * spacing) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = Math.round(spacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (number <= 0) return;
        float total = number * spacing;
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + spacing / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < number; i++) {
            canvas.drawCircle(start + i * spacing, cy, radius, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(start + position * spacing, cy, radius, paint);
    }
}
