/*
 * Shows deposit channels as grid tiles, each with an icon loaded from android_icon, the card name,
 * a shadowed frame and an offer label. One selected position, starting at 0, gets a stroked
 * background and a visible check image. setChannelsSelectedPos moves that position and rebinds all
 * rows, so the old tile loses its highlight.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvelin.entity.DepositListItem;
import com.ty.allgame.R;
import com.ty.allgame.utils.GlideUtil;
import com.ty.allgame.utils.ShadowUtil;

import java.util.List;

public class DepositChannelsListAdapter extends BaseQuickAdapter<DepositListItem, BaseViewHolder> {

    /**
     * Compared with getAdapterPosition in convert; 0 matches the first channel, which
     * DepositFragment also picks as the default after loading.
     */
    private int selectedPos = 0; //默认第一个

    public DepositChannelsListAdapter(Context mContext, @Nullable List<DepositListItem> data) {
        super(R.layout.item_channel_list, data);
        // Stores the context in the inherited mContext field, which convert uses for GlideUtil and
        // ContextCompat.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositListItem item) {
        FrameLayout root = helper.getView(R.id.flItemRoot);
        FrameLayout fl = helper.getView(R.id.flItemContent);
        ImageView bankIcon = helper.getView(R.id.imageBankIcon);
        TextView tvOffers = helper.getView(R.id.txtItemOffers);
        ImageView imgSelected = helper.getView(R.id.imageSelected);

        GlideUtil.loadImage(mContext, bankIcon, item.android_icon);
        helper.setText(R.id.txtItemBankName, item.card_name);

        ShadowUtil.setViewBlackShadowNobg(root);

        if (selectedPos == helper.getAdapterPosition()) {
            fl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_corners5_stroke1_019cfd));
            imgSelected.setVisibility(View.VISIBLE);
        } else {
            imgSelected.setVisibility(View.GONE);
            fl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_mine));
        }

        // Example: percent "1.5" shows 加送1.5%; an empty value, "0" or a negative value hides the
        // label.
        if (!TextUtils.isEmpty(item.percent) && Double.parseDouble(item.percent) > 0) {
            tvOffers.setText("加送" + item.percent + "%");
            tvOffers.setVisibility(View.VISIBLE);
        } else {
            tvOffers.setVisibility(View.GONE);
        }

    }

    public void setChannelsSelectedPos(int pos) {
        selectedPos = pos;
        // Uses a full refresh rather than updating one item, so the tile that was selected before
        // is repainted without its highlight.
        notifyDataSetChanged();
    }
}
