/* Stand-in for the pickerview library (no registry serves it), written from the app's calls: the date picker's submit callback. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
