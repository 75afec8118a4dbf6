/*
 * Binds five preset deposit amounts and marks each as usable or not against the current channel's
 * limits. checkQuickMoneyEnable supplies the minimum and maximum and setChoosePosition records the
 * picked row; both redraw every item. convert then sets each item's enable flag while drawing it.
 * Until limits are supplied both bounds are 0, so every preset is drawn as unusable.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvelin.entity.DepositListItem;
import com.ty.allgame.R;
import com.ty.allgame.entity.main.deposit.QuickMoneyEntity;
import com.ty.allgame.utils.ShadowUtil;
import com.tallenor.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速到账 金额Adapter
 */

public class QuickMoneyAdapter extends BaseQuickAdapter<QuickMoneyEntity, BaseViewHolder> {
    private double minAmount;
    private double maxAmount;
    /**
     * -1 means no amount is selected; it is compared with the holder's adapter position in
     * convert.
     */
    private int choosePosition = -1;

    public QuickMoneyAdapter() {
        super(R.layout.item_quick_money);
        List<QuickMoneyEntity> quickMoneyEntityList = new ArrayList<>();
        quickMoneyEntityList.add(new QuickMoneyEntity(100));
        quickMoneyEntityList.add(new QuickMoneyEntity(500));
        quickMoneyEntityList.add(new QuickMoneyEntity(1000));
        quickMoneyEntityList.add(new QuickMoneyEntity(2000));
        quickMoneyEntityList.add(new QuickMoneyEntity(5000));
        setNewData(quickMoneyEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMoneyEntity item) {
        FrameLayout flItemRoot = helper.getView(R.id.flItemRoot);
        FrameLayout flContent = helper.getView(R.id.flContent);
        TextView txtMoneyNum = helper.getView(R.id.txtMoneyNum);
        ImageView imageSelected = helper.getView(R.id.imageSelected);
        txtMoneyNum.setText(String.valueOf(item.money));
        ShadowUtil.setViewBlackShadowNobg(flItemRoot);
        // Holders are reused, so the tick is hidden first and only a selected, usable row shows it
        // again.
        imageSelected.setVisibility(View.GONE);
        // 金额是否可用
        if (item.money >= minAmount && item.money <= maxAmount) {
            // Bounds are inclusive: with limits 100 and 2000, amounts 100 through 2000 are usable
            // and 5000 is not. A selected position whose amount is out of range gets no highlight.
            if (choosePosition == helper.getAdapterPosition()) {
                flContent.setBackgroundResource(R.drawable.shape_corners5_stroke1_019cfd);
                imageSelected.setVisibility(View.VISIBLE);
            } else {
                flContent.setBackgroundResource(R.drawable.shape_corners5_bg_80ffffff);
            }
            // enable is written as a side effect of binding, so it matches the current limits only
            // once the item has been drawn.
            item.enable = true;
        } else {
            flContent.setBackgroundResource(R.drawable.shape_bg_conners4_10fff);
            item.enable = false;
        }
    }

    public void checkQuickMoneyEnable(DepositListItem item) {
        // Limits arrive as strings and are parsed with StringUtil.parseDouble;
        // notifyDataSetChanged rebinds every item so its enable flag follows the new range.
        minAmount = StringUtil.parseDouble(item.getMinMoney());
        maxAmount = StringUtil.parseDouble(item.getMaxMoney());
        notifyDataSetChanged();
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }
}
