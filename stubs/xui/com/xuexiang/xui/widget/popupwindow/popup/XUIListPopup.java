/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A PopupWindow holding a ListView of the adapter's rows, shown under (or over) an anchor view.
 * create(width, maxHeight, listener) builds it; the list is as tall as its rows, at most maxHeight.
 */
@SuppressWarnings("unchecked")
public class XUIListPopup<T extends XUIListPopup> extends PopupWindow {
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;

    private final Context context;
    private final ListAdapter adapter;
    private ListView listView;
    private boolean hasDivider;
    private int direction = DIRECTION_BOTTOM;
    private int maxHeight;

    public XUIListPopup(Context context, ListAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public T create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        float density = context.getResources().getDisplayMetrics().density;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setVerticalScrollBarEnabled(false);
        applyDivider();

        FrameLayout card = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(4 * density);
        bg.setStroke(1, 0xFFDDDDDD);
        card.setBackground(bg);
        card.setElevation(4 * density);
        card.setClipToOutline(true);
        card.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        this.maxHeight = maxHeight;
        setContentView(card);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return (T) this;
    }

    public T setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        applyDivider();
        return (T) this;
    }

    /** ANIM_GROW_FROM_CENTER (3) zooms in; other values use the platform's drop-down animation. */
    public T setAnimStyle(int animStyle) {
        setAnimationStyle(animStyle == ANIM_GROW_FROM_CENTER ? android.R.style.Animation_Dialog : -1);
        return (T) this;
    }

    /** DIRECTION_BOTTOM (1) shows it under the anchor, DIRECTION_TOP (0) over it. */
    public T setPreferredDirection(int direction) {
        this.direction = direction;
        return (T) this;
    }

    /** Shows it centred on the anchor horizontally, on the preferred side (the platform flips it when there is no room). */
    public void show(View anchor) {
        int height = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight() + (i > 0 ? listView.getDividerHeight() : 0);
        }
        listView.getLayoutParams().height = Math.min(height, maxHeight);
        listView.requestLayout();
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xOff = (anchor.getWidth() - getWidth()) / 2;
        int yOff = direction == DIRECTION_TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        showAsDropDown(anchor, xOff, yOff);
    }

    private void applyDivider() {
        if (listView == null) {
            return;
        }
        if (hasDivider) {
            listView.setDivider(new ColorDrawable(0xFFEEEEEE));
            listView.setDividerHeight(1);
        } else {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
    }
}
