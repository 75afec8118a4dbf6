/*
 * Shows one short text as a popup bubble next to an anchor: the constructor builds a styled
 * TextView once, theme, alpha and cornerRadius restyle it, and each show measures the text, builds
 * a new PopupWindow around it and offsets it from the anchor. Only one bubble exists at a time,
 * since showing dismisses the previous one.
 */
package com.tallenor.airpocketview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small text bubble shown above (or, without room, below) an anchor view, centred on it.
 */
public class TipWindow {
    private final Activity mActivity;
    private final TextView mText;
    private final GradientDrawable mBackground = new GradientDrawable();
    private PopupWindow mPopup;

    public TipWindow(Activity activity) {
        mActivity = activity;
        // The same TextView serves as the content of every popup this instance shows.
        mText = new TextView(activity);
        int padH = dp(10);
        int padV = dp(6);
        mText.setPadding(padH, padV, padH, padV);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mBackground.setColor(Color.BLACK);
        mText.setTextColor(Color.WHITE);
        mText.setBackground(mBackground);
    }

    private int dp(float value) {
        // Converts dp to whole pixels with the screen density, e.g. dp(10) gives 20 px at density
        // 2.0; dp(4.3) at density 1.0 rounds to 4.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics()));
    }

    public TipWindow theme(int backgroundColor, int textColor) {
        mBackground.setColor(backgroundColor);
        mText.setTextColor(textColor);
        return this;
    }

    public TipWindow alpha(float alpha) {
        mText.setAlpha(alpha);
        return this;
    }

    /** @param radius corner radius in dp */
    public TipWindow cornerRadius(int radius) {
        mBackground.setCornerRadius(dp(radius));
        return this;
    }

    public void showAboveAnchor(String text, View anchor) {
        // Dismisses any earlier popup first, so at most one bubble shows.
        dismiss();
        mText.setText(text);
        // Measured with no limits before showing, because both offsets below depend on the text's
        // natural width and height.
        mText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mPopup = new PopupWindow(mText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background, so only the text view's own rounded background is seen.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centres the bubble on the anchor: anchor 200 px and text 120 px give xOff 40; text wider
        // than the anchor gives a negative offset.
        int xOff = (anchor.getWidth() - mText.getMeasuredWidth()) / 2;
        int gap = dp(4);
        // Above the anchor when it fits, otherwise just below it.
        int yOff = location[1] >= mText.getMeasuredHeight() + gap
                ? -(anchor.getHeight() + mText.getMeasuredHeight() + gap) : gap;
        mPopup.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        // Cleared even when nothing was showing, so the next show builds a fresh popup.
        mPopup = null;
    }
}
