/* Stand-in for the XUpdate library in the app's customised form (no registry serves it), written from the app's calls: what an update dialog offers its UpdateUiAdapter, a lookup of views in the inflated layout. */
package com.xuexiang.xupdate.widget;

import android.view.View;

public interface UpdateUiControl {
    View findView(int id);
}
