/*
 * Shrinks the text size at draw time so the current text fits the view's width. Each onDraw passes
 * the width to refitText, which copies the view's paint and lowers the size one pixel at a time
 * until the measured text bounds fit.
 */
package com.ty.allgame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 可以直接指定宽度，然后自动调整文字大小
 */
@SuppressLint("AppCompatCustomView")
public class AutoWidthTextView extends TextView {

    private Paint testPaint;//画笔
    private Rect rect;

    public AutoWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        testPaint = new Paint();
        rect = new Rect();
    }

    private void refitText(String text, int width) {
        // A width of 0, as before layout, leaves the size alone.
        if (width > 0) {
            testPaint.set(getPaint());
            int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();
            float[] widths = new float[text.length()];
            testPaint.getTextBounds(text, 0, text.length(), rect);
            float trySize = rect.width();
            float textSize = getTextSize();
            // Example: width 200 with 10 px padding on each side leaves 180; text that measures
            // 195 px at size 40 steps to 39, 38 and so on until its bounds are at most 180.
            while (trySize > availableWidth) {
                textSize -= 1;
                testPaint.setTextSize(textSize);
                testPaint.getTextBounds(text, 0, text.length(), rect);
                trySize = rect.width();
            }
            // getTextSize is in pixels, so the result is applied in pixels; the size is only ever
            // lowered here.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        refitText(this.getText().toString(), this.getWidth());
    }
}
