/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: the calls this app makes, on Android's own views. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator asks of its navigator. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
