package com.melterio.yugu.goretail.ui.dialog;

import android.content.Context;

import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of the app's popup menus (ListPopupDialog): one row per AdapterItem. The create
 * methods build it from plain titles, without icons.
 */
public class MyXuiSimapleAdapter extends XUISimpleAdapter {

    public MyXuiSimapleAdapter(Context context, List<AdapterItem> data) {
        super(context, data);
    }

    public static MyXuiSimapleAdapter create(Context context, List<String> titles) {
        List<AdapterItem> items = new ArrayList<>();
        for (String title : titles) {
            items.add(new AdapterItem(title));
        }
        return new MyXuiSimapleAdapter(context, items);
    }

    public static MyXuiSimapleAdapter create(Context context, String[] titles) {
        List<AdapterItem> items = new ArrayList<>();
        for (String title : titles) {
            items.add(new AdapterItem(title));
        }
        return new MyXuiSimapleAdapter(context, items);
    }
}
