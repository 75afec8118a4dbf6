/*
 * Fills each row of item_deposit_bank with a bank's name and icon, and adds a right-side marker
 * only to the row at the index the fragment sets after a pick.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvelin.entity.BanksResponse;
import com.ty.allgame.R;
import com.tallenor.framework.utils.ResUtils;

import java.util.List;

public class DepositBanksListAdapter extends BaseQuickAdapter<BanksResponse.Data, BaseViewHolder> {
    public DepositBanksListAdapter(Context context, @Nullable List<BanksResponse.Data> data) {
        super(R.layout.item_deposit_bank, data);

    }

    /**
     * Matched against getAdapterPosition in convert; a negative value leaves every row unmarked.
     * setChangeIndex does not refresh rows, so the change appears the next time rows are bound,
     * such as after setNewData.
     */
    private int changeIndex = 0;

    public void setChangeIndex(int index) {
        changeIndex = index;
    }


    @Override
    protected void convert(BaseViewHolder helper, BanksResponse.Data item) {
        final TextView bankName = helper.getView(R.id.txtBankName);
        final ImageView imageBankIcon = helper.getView(R.id.imageBankIcon);
        final ImageView imageIconRight = helper.getView(R.id.imageIconRight);

        try {
            // Code "0" gets the add-card icon; any other code looks up its icon through
            // ResUtils.getMipmapId.
            if ("0".equals(item.code))
                imageBankIcon.setImageResource(R.mipmap.icon_addcard);
            else
                imageBankIcon.setImageResource(ResUtils.getMipmapId(item.code));

            bankName.setText(item.name);
            // Cleared first because a recycled view can still hold the marker from the row it
            // showed before.
            imageIconRight.setImageResource(0);
            if (changeIndex >= 0 && changeIndex == helper.getAdapterPosition())
                imageIconRight.setImageResource(R.mipmap.icon_frame_chosen);
        } catch (Exception e) {
        }
    }

}
