/*
 * Base for toast adapters: subclasses give a layout id and bind data into a ViewHolder, which the
 * adapter can also keep as a tag.
 */
package com.tallenor.framework.widget.toast;

import android.support.annotation.LayoutRes;

public abstract class ToastAdapter {
    private ViewHolder mTag = null;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder, Object data);

    public ViewHolder getTag() {
        return mTag;
    }

    public void setTag(ViewHolder tag) {
        mTag = tag;
    }
}
