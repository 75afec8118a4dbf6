/*
 * Shows a list of strings, each in the api_name text view of api_list_item.
 */
package com.ty.allgame.ui.main.mine.personalcenter.traderecord;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;

public class ApiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public ApiAdapter() {
    super(R.layout.api_list_item);
  }

  @Override protected void convert(BaseViewHolder helper, String item) {
    ((TextView) helper.getView(R.id.api_name)).setText(item);
    // Registers the text view as a child click target, so taps on it reach the adapter's item
    // child click listener with this row's position.
    helper.addOnClickListener(R.id.api_name);
  }
}
