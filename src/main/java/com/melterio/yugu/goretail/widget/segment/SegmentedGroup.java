/*
 * Draws a RadioGroup's visible RadioButtons as one joined segmented control. The constructor reads
 * border width, corner radius and colours from the SegmentedGroup styleable once. updateBackground
 * then restyles the buttons after inflation and after each child is added or removed. It counts
 * the visible RadioButtons, gives each a state drawable from style() whose rounded corners depend
 * on whether it is first or last, and pulls every later button back by the border width so that
 * neighbouring strokes overlap into one line. Orientation is read at each restyle, so a change of
 * orientation is only drawn after another updateBackground call.
 */
package com.melterio.yugu.goretail.widget.segment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melterio.yugu.goretail.R;

/**
 * A RadioGroup drawn as a segmented control: its RadioButtons sit side by side (or stacked) inside
 * one rounded border of sc_tint_color, the checked one filled with sc_checked_color and its text in
 * sc_checked_text_color, the others with text in sc_tint_color (sc_pressed_text_color while
 * pressed). The buttons are restyled whenever one is added or removed.
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * Stroke width in pixels of every segment; it is also how far each later button is pulled
     * back, so two adjacent strokes overlap exactly.
     */
    private final int borderWidth;
    private final float cornerRadius;
    private final int tintColor;
    private final int checkedColor;
    private final int checkedTextColor;
    private final int pressedTextColor;
    /**
     * Fill of unchecked segments, transparent unless sc_other_tint_color is set.
     */
    private final int otherTintColor;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedGroup, 0, 0);
        // The default is 1dp rounded to whole pixels: at density 2 that is 2 px, at density 1.5
        // also 2 px.
        borderWidth = a.getDimensionPixelSize(R.styleable.SegmentedGroup_sc_border_width, Math.round(1 * density));
        cornerRadius = a.getDimension(R.styleable.SegmentedGroup_sc_corner_radius, 5 * density);
        tintColor = a.getColor(R.styleable.SegmentedGroup_sc_tint_color, 0xFF2D7FF9);
        // These defaults chain, so the read order matters: checkedColor falls back to the
        // tintColor read above, and pressedTextColor falls back to checkedTextColor.
        checkedColor = a.getColor(R.styleable.SegmentedGroup_sc_checked_color, tintColor);
        checkedTextColor = a.getColor(R.styleable.SegmentedGroup_sc_checked_text_color, Color.WHITE);
        pressedTextColor = a.getColor(R.styleable.SegmentedGroup_sc_pressed_text_color, checkedTextColor);
        otherTintColor = a.getColor(R.styleable.SegmentedGroup_sc_other_tint_color, Color.TRANSPARENT);
        a.recycle();
        // Added or removed children change which button is first or last and the count, so every
        // change restyles all of them.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                updateBackground();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                updateBackground();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs again once all XML children are in place, so the final count is used even if the
        // listener fired part-way through inflation.
        updateBackground();
    }

    /** Restyles every visible RadioButton child for its place in the row. */
    public void updateBackground() {
        // A first pass counts only visible RadioButtons, so the last styled button can be known
        // before styling starts.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton && getChildAt(i).getVisibility() != GONE) count++;
        }
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton) || child.getVisibility() == GONE) continue;
            style((RadioButton) child, index, count);
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                // Example: with borderWidth 2, the second and later buttons get a start (or top)
                // margin of -2 and their border draws over the previous one's.
                int margin = index > 0 ? -borderWidth : 0;
                if (getOrientation() == HORIZONTAL) {
                    // The first button keeps its own margin, unless it holds exactly -borderWidth
                    // from an earlier restyle when it was not first; only then is it reset to 0.
                    if (index > 0 || params.getMarginStart() == -borderWidth) params.setMarginStart(margin);
                } else {
                    if (index > 0 || params.topMargin == -borderWidth) params.topMargin = margin;
                }
                // Setting the params again makes the new margins take effect in the next layout.
                child.setLayoutParams(params);
            }
            index++;
        }
    }

    private void style(RadioButton button, int index, int count) {
        float r = cornerRadius;
        boolean first = index == 0;
        // With a single button, first and last are both true, so all four corners are rounded.
        boolean last = index == count - 1;
        float[] radii;
        if (getOrientation() == HORIZONTAL) {
            // GradientDrawable radii are x,y pairs for top-left, top-right, bottom-right and
            // bottom-left: in a row the first segment rounds its left corners and the last its
            // right ones.
            radii = new float[]{first ? r : 0, first ? r : 0, last ? r : 0, last ? r : 0,
                    last ? r : 0, last ? r : 0, first ? r : 0, first ? r : 0};
        } else {
            // In a column the first segment rounds its top corners and the last its bottom ones.
            radii = new float[]{first ? r : 0, first ? r : 0, first ? r : 0, first ? r : 0,
                    last ? r : 0, last ? r : 0, last ? r : 0, last ? r : 0};
        }
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, segment(radii, checkedColor));
        // A StateListDrawable uses the first matching state, and the empty set matches any state,
        // so it must be added after the checked entry.
        background.addState(new int[]{}, segment(radii, otherTintColor));
        button.setBackground(background);
        // Removes the radio circle, leaving only the segment background.
        button.setButtonDrawable(null);
        // The first matching state wins here too: checked text colour beats pressed, and tintColor
        // applies otherwise.
        button.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_pressed}, {}},
                new int[]{checkedTextColor, pressedTextColor, tintColor}));
    }

    private GradientDrawable segment(float[] radii, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fillColor);
        // Every segment, checked or not, is outlined in tintColor.
        drawable.setStroke(borderWidth, tintColor);
        return drawable;
    }
}
