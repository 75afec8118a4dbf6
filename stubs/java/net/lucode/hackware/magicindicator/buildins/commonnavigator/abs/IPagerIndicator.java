/* Stand-in for the MagicIndicator library (not served by any registry here), written from the
 * app's calls: the marker a CommonNavigator draws over its tabs. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each tab, in the indicator's own coordinates, after every layout. */
    void onPositionDataProvide(List<Rect> positions);
}
