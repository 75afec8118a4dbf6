/*
 * Builds a search row in code and reports its actions through one SimpleEvent bound with
 * bindEvent. The search key or Enter sends the trimmed text to searchAction, the clear button
 * empties the field and calls closeClick, and cancel calls cancelClick. Each call is skipped while
 * no listener is bound. A text watcher shows the clear button only while the field has text.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ty.allgame.R;
import com.ty.allgame.utils.YaboTextWatcher;

/**
 * Search row: a search icon, the keyword field, a clear button shown while there is text, and a
 * cancel button. The keyboard's search key runs the search.
 */
public class SearchBar extends LinearLayout {

    public interface SimpleEvent {
        void searchAction(String s);

        void cancelClick();

        void closeClick();
    }

    private final EditText mInput;
    private final ImageView mClose;
    private SimpleEvent mEvent;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp is both the row's left padding and the cancel text's side padding.
        int pad = dp(12);
        setPadding(pad, 0, 0, 0);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.icon_search);
        addView(icon, new LayoutParams(dp(18), dp(18)));

        mInput = new EditText(context);
        mInput.setHint(R.string.input_key_word);
        mInput.setSingleLine(true);
        mInput.setBackground(null);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter on its key down only;
                // an empty field is still passed on, as an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (mEvent != null) {
                        mEvent.searchAction(content());
                    }
                    // The action is consumed even when no listener is bound.
                    return true;
                }
                return false;
            }
        });
        // Width 0 with weight 1 gives the field all the width that the fixed-size icons and the
        // cancel text leave.
        LayoutParams inputParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(mInput, inputParams);

        mClose = new ImageView(context);
        mClose.setImageResource(R.mipmap.ico_del);
        mClose.setVisibility(GONE);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also runs the watcher, which hides this button before
                // closeClick is called.
                mInput.setText("");
                if (mEvent != null) {
                    mEvent.closeClick();
                }
            }
        });
        addView(mClose, new LayoutParams(dp(20), dp(20)));

        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, 0, pad, 0);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEvent != null) {
                    mEvent.cancelClick();
                }
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // Runs on every change of the text, including those from setContent and from the clear
        // button.
        mInput.addTextChangedListener(new YaboTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mClose.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    public void bindEvent(SimpleEvent event) {
        this.mEvent = event;
    }

    /**
     * Trimmed, so text made only of spaces comes back empty.
     */
    public String content() {
        return mInput.getText().toString().trim();
    }

    public void setContent(String content) {
        mInput.setText(content);
        // The cursor is moved to the end only for a non-null value.
        if (content != null) {
            mInput.setSelection(mInput.getText().length());
        }
    }

    /**
     * Converts dp to pixels for this screen, truncated toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
