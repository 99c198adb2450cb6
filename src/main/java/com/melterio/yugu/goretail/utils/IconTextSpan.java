/*
 * Replaces the characters a span covers with a badge. The width reported to layout is the text's
 * width plus horizontal padding on both sides. draw fills a rounded rectangle with the background
 * color and writes the text in white on top of it. Padding and corner radius are given in dp and
 * turned into pixels once, in the constructor.
 */
package com.melterio.yugu.goretail.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Draws text as a small badge: white text on a rounded rectangle of the given color, in place of
 * the characters the span covers.
 */
public class IconTextSpan extends ReplacementSpan {

    private final String text;
    private final int backgroundColor;
    private final float radius;
    private final float paddingHorizontal;
    private final float paddingVertical;

    public IconTextSpan(Context context, @ColorRes int backgroundColorRes, String text) {
        this.text = text;
        this.backgroundColor = ContextCompat.getColor(context, backgroundColorRes);
        float density = context.getResources().getDisplayMetrics().density;
        // With density 2, the radius is 8 px, horizontal padding 4 px and vertical padding 2 px.
        this.radius = 4 * density;
        this.paddingHorizontal = 2 * density;
        this.paddingVertical = 1 * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text) + 2 * paddingHorizontal);
    }

    @Override
    public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float width = paint.measureText(text) + 2 * paddingHorizontal;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The rectangle runs from the font's ascent to its descent around baseline y, widened by
        // the vertical padding, so its height follows the paint's text size rather than the line's
        // top and bottom.
        RectF rect = new RectF(x, y + metrics.ascent - paddingVertical, x + width, y + metrics.descent + paddingVertical);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x + paddingHorizontal, y, paint);
        // The shared paint's color is restored so text drawn after the span keeps its own color.
        paint.setColor(oldColor);
    }
}
