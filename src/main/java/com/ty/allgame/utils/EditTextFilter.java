package com.ty.allgame.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Real-name input: keeps Chinese characters, Latin letters and the middle dots of transliterated
 * names, and drops everything else as it is typed or pasted.
 */
public class EditTextFilter {

    public static InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (allowed(c)) {
                    if (kept != null) {
                        kept.append(c);
                    }
                } else if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            }
            // null keeps the input unchanged
            return kept;
        }
    };

    static boolean allowed(char c) {
        return (c >= '\u4e00' && c <= '\u9fa5')
                || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || c == '\u00b7' || c == '\u2022';
    }
}
