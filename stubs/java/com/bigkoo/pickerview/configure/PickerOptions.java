/* Stand-in for the pickerview library (no registry serves it), written from the app's calls: the settings a builder collects for its picker. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textSubmit = "确定";
    public String textCancel = "取消";
    public String textTitle = "";
    public int colorSubmit = 0xFF057DFF;
    public int colorCancel = 0xFF057DFF;
    public int colorTitle = Color.BLACK;
    public int colorTitleBg = 0xFFF5F5F5;
    public int colorBg = Color.WHITE;
    public int textSizeSubCal = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public Typeface typeface;

    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public int option1;
    public int option2;
    public int option3;
    public boolean outSideCancelable = true;
    public boolean isDialog;
    public boolean restoreItem;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
