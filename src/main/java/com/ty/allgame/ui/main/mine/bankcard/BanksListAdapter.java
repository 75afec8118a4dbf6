/*
 * Binds each row of a bank option list. The icon comes from a mipmap resolved from the bank's
 * code, and the bank name goes into two text views. Only the row whose adapter position equals
 * changeIndex shows the chosen frame on its right icon.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.UserAddBanksResponse;
import com.ty.allgame.R;
import com.ty.allgame.utils.ResourcesUtils;

import java.util.List;

public class BanksListAdapter extends BaseQuickAdapter<UserAddBanksResponse.BankData, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row is marked until a caller changes it; a negative value marks no
     * row.
     */
    private int changeIndex = 0;

    public BanksListAdapter(Context context, @Nullable List<UserAddBanksResponse.BankData> data) {
        super(R.layout.bank_list_item, data);
        this.context = context;
    }

    /**
     * Only stores the index. Rows already on screen change only when the adapter rebinds them.
     */
    public void setChangeIndex(int changeIndex) {
        this.changeIndex = changeIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddBanksResponse.BankData bankData) {
        LinearLayout llBankInfo;//银行卡信息布局
        llBankInfo = helper.getView(R.id.ll_bank_info);
        TextView tvAddBank;
        tvAddBank = helper.getView(R.id.tv_add_bank);

        ImageView bankIcon;
        bankIcon = helper.getView(R.id.bank_icon);

        TextView bankName;
        bankName = helper.getView(R.id.bank_name);

        ImageView iconRight;
        iconRight = helper.getView(R.id.icon_right);

        // On every row the info layout is hidden and the add text is shown, so the name is visible
        // through tvAddBank.
        llBankInfo.setVisibility(View.GONE);
        tvAddBank.setVisibility(View.VISIBLE);

        // If any step in this block throws, the exception is caught and the row keeps whatever was
        // set before the failure.
        try {
            bankIcon.setImageResource(ResourcesUtils.getMipmapId(context, bankData.code));
            bankName.setText(bankData.name);
            tvAddBank.setText(bankData.name);
            // Clears the right icon first so a recycled row does not keep an earlier mark.
            iconRight.setImageResource(0);

            // For example, with changeIndex 2, only the row bound at adapter position 2 gets
            // icon_frame_chosen.
            if (changeIndex >= 0 && changeIndex == helper.getAdapterPosition()) {
                iconRight.setImageResource(R.mipmap.icon_frame_chosen);
            }
        } catch (Exception e) {

        }

    }
}
