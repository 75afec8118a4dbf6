/*
 * Lists channel names as rows of bank_list_item, showing each name in the add-bank text view. The
 * row whose adapter position equals changeIndex is marked with a chosen-frame icon.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;

import java.util.List;

public class FinancialChannelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Position of the highlighted row; a negative value highlights none. setChangeIndex only
     * stores the value, so the caller must refresh the list before the icon moves.
     */
    private int changeIndex = 0;


    public void setChangeIndex(int changeIndex) {
        this.changeIndex = changeIndex;
    }

    public FinancialChannelAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.bank_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout llBankInfo = helper.getView(R.id.ll_bank_info);
        TextView tvAdd = helper.getView(R.id.tv_add_bank);
        TextView mBankName = helper.getView(R.id.bank_name);
        ImageView iconRight = helper.getView(R.id.icon_right);
        ImageView ivBankIcon = helper.getView(R.id.bank_icon);

        // Rows are recycled, so every bind resets visibility and clears the right icon with
        // resource 0 before marking the selected row. Without this, a highlight would stay on a
        // reused row. With changeIndex 2, only the row at position 2 shows icon_frame_chosen.
        llBankInfo.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
        ivBankIcon.setVisibility(View.GONE);

        mBankName.setText(item + "");
        tvAdd.setText(item + "");
        iconRight.setImageResource(0);

        if (changeIndex >= 0 && changeIndex == helper.getAdapterPosition()) {
            iconRight.setImageResource(R.mipmap.icon_frame_chosen);
        }
    }
}
