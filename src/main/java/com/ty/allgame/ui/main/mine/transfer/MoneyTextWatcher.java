/*
 * Keeps a money EditText to at most two decimal places, turns a lone "." into "0.", and lets a
 * leading 0 be followed only by a decimal point. Each correction rewrites the field with setText
 * and moves the cursor to the end, which runs this watcher again on the corrected text.
 */
package com.ty.allgame.ui.main.mine.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;

    MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //说明已经输入了小数点
        if (s.toString().contains(".")) {
            //限制小数位两位
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                // Cuts the text two digits after the point, so "12.345" becomes "12.34".
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        //如果数据以小数点“.”开始，自动补0
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        //如果以“0”开始，只能接小数点，输入其它数据不相应
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // For example, "05" is cut back to "0", while "0.5" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
