/*
 * Binds each H5UrlBean in the list to one item_rv_service row and shows only its intro text in
 * tvService; the URL is read by the click handler, not here.
 */
package com.ty.allgame.ui.main.service;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.entity.H5UrlBean;
import com.ty.allgame.R;

public class ServiceAdapter extends BaseQuickAdapter<H5UrlBean, BaseViewHolder> {

    public ServiceAdapter() {
        super(R.layout.item_rv_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, H5UrlBean applyUrlBean) {
        helper.setText(R.id.tvService, applyUrlBean.getIntro());
    }
}
