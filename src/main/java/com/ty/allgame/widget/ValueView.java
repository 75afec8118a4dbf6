/*
 * Compound row view that inflates value_item_layout into itself. It reads key text, value text,
 * value hint, an icon and two visibility flags from the ValueView styleable, and applies them to a
 * key TextView and a value TextView. Afterwards, setTextKey and setTextValue update the two
 * labels, and getValueText returns the trimmed value text.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ty.allgame.R;

public class ValueView extends RelativeLayout {
    private TextView tv_value, tv_key;

    public ValueView(Context context) {
        this(context, null);
    }

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Attributes are read by index into R.styleable.ValueView, so these indices must follow
        // that styleable's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValueView);
        String keyText = typedArray.getString(1);
        String valueText = typedArray.getString(5);
        String valueHint = typedArray.getString(4);
        int id = typedArray.getResourceId(0, 0);
        // 未设置图标时不去加载资源
        Drawable drawable = id != 0 ? getResources().getDrawable(id) : null;
        // Both flags default to true, so a missing attribute shows the value and keeps its
        // drawables.
        boolean isShowDrawable = typedArray.getBoolean(2, true);
        boolean isShowValue = typedArray.getBoolean(3, true);
        View valueItemlayout = LayoutInflater.from(context).inflate(R.layout.value_item_layout, this, true);
        tv_key = (TextView) valueItemlayout.findViewById(R.id.tv_key);
        tv_value = (TextView) valueItemlayout.findViewById(R.id.tv_value);
        tv_value.setVisibility(isShowValue ? View.VISIBLE : View.GONE);
        // A non-empty value text wins; the hint is applied only when the value text is empty.
        if (!TextUtils.isEmpty(valueText)) {
            tv_value.setText(valueText);
        } else if (!TextUtils.isEmpty(valueHint)) {
            tv_value.setHint(valueHint);
        }
        if (!isShowDrawable) {
            // Clears any compound drawables that the layout gave the value label.
            tv_value.setCompoundDrawables(null, null, null, null);
        }
        if (!TextUtils.isEmpty(keyText)) {
            tv_key.setText(keyText);
        }
        if (null != drawable) {
            tv_key.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            // With no icon, the key label loses any drawables defined in the layout.
            tv_key.setCompoundDrawables(null, null, null, null);
        }
        // Recycling comes after all reads because a TypedArray cannot be used once it is returned.
        typedArray.recycle();
    }

    public void setTextKey(String keyStr) {
        tv_key.setText(keyStr);
    }

    public void setTextValue(String valStr) {
        tv_value.setText(valStr);
    }


    public String getValueText() {
        String valueText;
        CharSequence value = tv_value.getText();
        // Whitespace-only text trims to empty, so a value of "  " yields "".
        valueText = value.toString().trim();
        if (TextUtils.isEmpty(valueText)) {
            return "";
        }else{
            return valueText;
        }
    }
}
