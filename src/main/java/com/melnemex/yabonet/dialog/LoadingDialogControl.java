package com.melnemex.yabonet.dialog;

import android.app.Activity;

/**
 * Shows and hides the loading UI of requests.
 */
public interface LoadingDialogControl {

    void show(Activity activity, String message);

    void dissmiss();
}
