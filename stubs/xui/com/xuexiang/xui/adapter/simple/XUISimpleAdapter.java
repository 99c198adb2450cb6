/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.adapter.simple;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter of AdapterItems: each row shows the item's icon (if any) and title. */
public class XUISimpleAdapter extends BaseAdapter {
    private final Context context;
    private final List<AdapterItem> data;

    public XUISimpleAdapter(Context context, List<AdapterItem> data) {
        this.context = context;
        this.data = data != null ? data : new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AdapterItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
            ImageView icon = new ImageView(context);
            int size = (int) (18 * density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = (int) (8 * density);
            row.addView(icon, lp);
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(title);
        }
        AdapterItem item = getItem(position);
        ImageView icon = (ImageView) row.getChildAt(0);
        if (item.getIconRes() != 0) {
            icon.setImageResource(item.getIconRes());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) row.getChildAt(1)).setText(item.getTitle());
        return row;
    }
}
