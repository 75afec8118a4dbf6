/*
 * Callback for clicks on the status view's retry control, passed to it through StatusAdapter.
 */
package com.tallenor.framework.widget.empty;

import android.view.View;

public interface OnStatusClickListener {
    void onClick(View v);
}
