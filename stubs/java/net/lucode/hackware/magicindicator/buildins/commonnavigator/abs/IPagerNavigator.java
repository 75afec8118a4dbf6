/* Stand-in for the MagicIndicator library (not served by any registry here), written from the
 * app's calls: what a MagicIndicator hosts and forwards page changes to. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The host added this navigator; it builds its tabs now. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the tabs from the adapter. */
    void notifyDataSetChanged();
}
