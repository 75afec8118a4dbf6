/*
 * Binds each bet record of an order list into one row of the order_item layout. Each row shows
 * game name, time, valid bet, odds, play type and handicap, and hides the odds, play type and
 * handicap rows when they carry nothing. The win/lose cell shows the net amount colored by its
 * sign when the record's flag is 1, and a fixed unsettled label otherwise. The private parser
 * turns odds and amount strings into doubles and falls back to 0, so a bad value never aborts
 * binding.
 */
package com.ty.allgame.ui.main.mine.personalcenter.orderrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.trade.OrderListResponse;
import com.ty.allgame.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class OrderAdapter extends BaseQuickAdapter<OrderListResponse.RecordData, BaseViewHolder> {
    public OrderAdapter(Context context) {
        // Starts with an empty list; rows arrive later through setNewData or addData from the
        // fragment.
        super(R.layout.order_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.RecordData data) {

        TextView win_or_lose_total= (TextView)helper.getView(R.id.win_or_lose_total_item);
        helper.setText(R.id.tvGameName, data.getGamename());
        helper.setText(R.id.tvGameTime, data.getBetTime());
        helper.setText(R.id.tvValidBetAmount, data.getValidBetAmount());
        helper.setText(R.id.tvGameOdds, data.getOdds());
        helper.setText(R.id.tvBettType, data.getPlayType());
        helper.setText(R.id.tvHandicap, data.getHandicap());

        // Visibility is set in both branches because rows are recycled: a row hidden once for zero
        // odds would otherwise stay hidden for the next record. Odds of "0" or unparsable text
        // give 0 and hide the odds row.
        if (String2Double(data.getOdds()) == 0) {
            helper.getView(R.id.ll_odds).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_odds).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getPlayType())) {
            helper.getView(R.id.ll_bettype).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_bettype).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getHandicap())) {
            helper.getView(R.id.ll_handicap).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_handicap).setVisibility(View.VISIBLE);
        }

        if (data.getFlag() == 1) {
            win_or_lose_total.setText(data.getNetAmount());
            if (!TextUtils.isEmpty(data.getNetAmount())) {
                Double dou=String2Double(data.getNetAmount());
                // Zero gets the win color, and "-12.5" parses to -12.5 and turns red. Non-numeric
                // text parses to 0 and so also gets the win color.
                if (dou >= 0) {
                    win_or_lose_total.setTextColor(mContext.getResources().getColor(R.color.color_0099ff));

                } else if (dou < 0) {
                    win_or_lose_total.setTextColor(mContext.getResources().getColor(R.color.color_ff3434));

                }
            } else {
                win_or_lose_total.setTextColor(mContext.getResources().getColor(R.color.color_263440));
            }
        } else {
            win_or_lose_total.setText("未结算");
            win_or_lose_total.setTextColor(mContext.getResources().getColor(R.color.color_263440));
        }
    }
    /**
     * Parses with a DecimalFormat in the default locale, which reads the leading number and
     * ignores trailing text, so "3.5x" gives 3.5; a ParseException is logged and yields 0.
     */
    private double String2Double(String str){
        double dou = 0;
        try {
            DecimalFormat df = new DecimalFormat();
            Number data = df.parse(str);
            dou = data.doubleValue();

        } catch (ParseException e) {
            LogUtils.e(e);
        }
        return dou;
    }
}
