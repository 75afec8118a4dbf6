/*
 * Binds each label string to a vip_info_item row, with the value looked up in the map from
 * setMapData. That map must be set before rows bind; a label missing from it sets null text.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;

import java.util.List;
import java.util.Map;

public class VipInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Map<String, String> mapData;
    public VipInfoAdapter(@Nullable List<String> data, Context mContext) {
        super(R.layout.vip_info_item, data);
        // Assigns the base adapter's context field directly from the argument.
        this.mContext=mContext;
    }

    public void setMapData(Map<String, String> mapData){
        this.mapData = mapData;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
        // The label itself is the map key, so the list and the map must use identical strings.
        helper.setText(R.id.tv_value,mapData.get(item));
    }
}
