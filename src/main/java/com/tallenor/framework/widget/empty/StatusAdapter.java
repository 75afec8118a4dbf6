/*
 * Base class for pluggable status views. Subclasses build the view and render the loading and
 * error states. This class holds the click callback that StatusClickListener reads when a click is
 * handled.
 */
package com.tallenor.framework.widget.empty;

import android.content.Context;
import android.view.View;

public abstract class StatusAdapter {
    OnStatusClickListener mEmptyClickListener;

    void setOnChildClickListener(OnStatusClickListener emptyClickListener) {
        this.mEmptyClickListener = emptyClickListener;
    }

    public void setOnClickListener(View v) {
        // The listener keeps a reference to this adapter, not to the callback, so a later
        // setOnChildClickListener still affects views wired earlier.
        v.setOnClickListener(new StatusClickListener(this));
    }

    public abstract View getView(Context context);

    public abstract void showError(int errorType, String errorMsg);

    public abstract void showLoadding(String msg);

    /**
     * No-op hook that the helper calls just before hiding the status view.
     */
    public void success() {
    }
}
