/*
 * Supplies the default toast layout and writes a String payload into its message TextView;
 * payloads of any other type leave the view unchanged.
 */
package com.tallenor.framework.widget.toast;

import com.tallenor.framework.R;

public class DefaultToastAdapter extends ToastAdapter {

    @Override
    public int getLayoutId() {
        return R.layout.custom_toast;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object data) {
        if (data instanceof String) {
            holder.setText(R.id.tv_msg, (String) data);
        }
    }

}
