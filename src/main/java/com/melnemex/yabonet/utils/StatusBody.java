package com.melnemex.yabonet.utils;

import android.view.View;

/**
 * The view over which a request's loading and error tips are shown.
 */
public class StatusBody {
    public View targetView;
}
