/*
 * Turns the last occurrence of a phrase inside a TextView's text into a blue, underline-free link
 * that passes taps to the given listener.
 */
package com.ty.allgame.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class SpanManager {
    public static void callServiceSpan(TextView view, String cotent, String clickText, View.OnClickListener clickListener) {
        // Empty content, an empty phrase, or a phrase that does not occur in the content leaves
        // the view unchanged.
        if (TextUtils.isEmpty(cotent)) return;
        if (TextUtils.isEmpty(clickText)) return;
        if (!cotent.contains(clickText)) return;
        SpannableString str = new SpannableString(cotent);
        // Example: content "Need help? Contact us" with phrase "Contact us" gives start 11 and end
        // 21; only the last match is styled.
        int orders = cotent.lastIndexOf(clickText);
        int for_statu = clickText.length() + orders;
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#4CB7FF"));
        str.setSpan(fcsRed, orders, for_statu, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (clickListener != null) clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // ClickableSpan's default drawing underlines the link and uses the link color, so
                // this keeps the same blue as the foreground span, with no underline.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#4CB7FF"));
            }
        };
        str.setSpan(clickableSpan, orders, for_statu, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(str);
        //要让点击事件有效必须设置下面这个
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
