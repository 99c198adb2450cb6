/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.adapter.simple;

/** One row of an XUISimpleAdapter: a title and an optional drawable resource (0 for none). */
public class AdapterItem {
    private final CharSequence title;
    private final int iconRes;

    public AdapterItem(CharSequence title) {
        this(title, 0);
    }

    public AdapterItem(CharSequence title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
