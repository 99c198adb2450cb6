/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: the calls this app makes, on Android's own views. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The marker (a View as wide as the title row) drawn at the selected title. */
public interface IPagerIndicator {
    /** The titles' bounds, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);

    /** position -1: no title selected. */
    void onPageSelected(int position);
}
