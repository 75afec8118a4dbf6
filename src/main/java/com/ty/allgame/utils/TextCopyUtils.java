/*
 * Puts text on the system clipboard and returns what the caller should keep: for COPY, the text
 * itself after a toast, and for CUT, an empty string.
 */
package com.ty.allgame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.tallenor.framework.utils.ToastUtil;

public class TextCopyUtils {

    public enum SelectMode {
        /*复制*/
        COPY,
        /*剪切*/
        CUT,
    }

    public static String getSelectText(Context context, TextView view, SelectMode mode) {
        return getSelectText(context, view.getText().toString(), mode);
    }

    public static String getSelectText(Context context, String text, SelectMode mode) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText(null, text);
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
        if (mode == SelectMode.COPY) {
            ToastUtil.show("复制成功");
            return text;
        } else {
            // Replacing the whole text with nothing yields an empty string, including for empty
            // input.
            return text.replace(text, "");
        }
    }

}
