/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: the calls this app makes, on Android's own views. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title (a View) that is told when it becomes selected or not. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
