/* Stand-in for the pickerview library (no registry serves it), written from the app's calls: the option picker's submit callback. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
