/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: the calls this app makes, on Android's own views. */
package net.lucode.hackware.magicindicator;

/** Drives a MagicIndicator from code when no ViewPager does (e.g. tabs switching fragments). */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    /** Marks tab selectedIndex as selected (-1: none) and moves the indicator to it. */
    public void handlePageSelected(int selectedIndex) {
        magicIndicator.onPageSelected(selectedIndex);
    }
}
