/*
 * Draws a solid divider between RecyclerView items. getItemOffsets reserves dividerSize pixels
 * after each item, below it or to its right, and onDraw fills that reserved space with the paint's
 * color. Both use isLast, so the last item gets neither space nor line, and neither does an item
 * without a known adapter position.
 */
package com.melterio.yugu.goretail.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid divider between RecyclerView items. orientation HORIZONTAL_LINE (0) draws a line of
 * dividerSize pixels under each item of a vertical list; VERTICAL_LINE (1) draws one to the right of
 * each item of a horizontal list. The last item gets no divider.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LINE = 0;
    public static final int VERTICAL_LINE = 1;

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyDividerItemDecoration(Context context, int orientation, int dividerSize, @ColorRes int colorRes) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Also true when there is no adapter or the view has no adapter position, as while it is being
     * removed, so such views get no divider.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL_LINE) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            // Any orientation other than VERTICAL_LINE, not just HORIZONTAL_LINE, puts the gap
            // below the item.
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL_LINE) {
                // The line starts past the child's right margin, where the reserved offset begins;
                // e.g. right edge 300, margin 8 and size 2 fill x from 308 to 310.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, child.getTop(), left + dividerSize, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                // A horizontal line spans the list's width inside its padding, not just the
                // child's width.
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerSize, paint);
            }
        }
    }
}
