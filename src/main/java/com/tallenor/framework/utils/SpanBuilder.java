/*
 * append records in mStart where the new piece begins, then adds it. Each setter calls span(),
 * which covers mStart up to the current end, so styles set after an append apply only to that
 * piece and several setters can stack on it. create hands out the builder itself, so later appends
 * also change text that was already returned.
 */
package com.tallenor.framework.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece; each setter styles the piece appended last.
 */
public class SpanBuilder {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Start of the piece appended last; setters style from here to the current end.
     */
    private int mStart;

    public SpanBuilder append(CharSequence text) {
        mStart = mBuilder.length();
        // A null piece is treated as empty text.
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpanBuilder setTypeface(Typeface typeface) {
        if (typeface != null) {
            span(new TypefaceSpan(typeface));
        }
        return this;
    }

    public SpanBuilder setBoldItalic() {
        return span(new StyleSpan(Typeface.BOLD_ITALIC));
    }

    public SpanBuilder setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }

    private SpanBuilder span(Object span) {
        // EXCLUSIVE_EXCLUSIVE stops the span from growing: text appended after it stays unstyled.
        mBuilder.setSpan(span, mStart, mBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Sets a Typeface object (android.text.style.TypefaceSpan only takes one from API 28). */
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        TypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        /**
         * Drawing and measuring both get the typeface, so the widths computed for layout match the
         * glyphs that are drawn.
         */
        @Override
        public void updateDrawState(TextPaint tp) {
            apply(tp);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            apply(tp);
        }

        /**
         * Keeps the style already on the paint, such as bold from a StyleSpan, by creating the new
         * typeface in that style instead of replacing it outright.
         */
        private void apply(Paint paint) {
            Typeface old = paint.getTypeface();
            int style = old == null ? Typeface.NORMAL : old.getStyle();
            paint.setTypeface(Typeface.create(mTypeface, style));
        }
    }
}
