/*
 * Renders each bank card entry either as a saved card row or as an "add card" row, chosen by the
 * item's type field. A caller marks one row as selected through setChangeIndex, and convert
 * compares that index with the holder's adapter position to show a check mark. Any exception while
 * binding is caught and logged, so a failing row can be left partly bound.
 */
package com.ty.allgame.ui.main.mine.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvelin.entity.UserBankResponse;
import com.ty.allgame.R;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.ResourcesUtils;

public class BankInfoListAdapter extends BaseQuickAdapter<UserBankResponse.Data, BaseViewHolder> {

    /**
     * Position of the selected row; -1 means no selection, and any negative value shows no check
     * mark.
     */
    private int changeIndex = -1;

    public BankInfoListAdapter(){
        super(R.layout.item_bank_list);
    }


    /**
     * Only stores the index and does not notify the adapter, so rows that are already bound keep
     * their old check mark until they are bound again.
     */
    public void setChangeIndex(int index){
        changeIndex = index;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserBankResponse.Data item) {

        LinearLayout ll_bank_info = helper.getView(R.id.ll_bank_info);
        ImageView bank_icon = helper.getView(R.id.bank_icon);
        TextView bank_name = helper.getView(R.id.bank_name);
        TextView bank_number = helper.getView(R.id.bank_number);

        ImageView icon_right = helper.getView(R.id.icon_right);
        TextView tv_add_bank = helper.getView(R.id.tv_add_bank);
        ImageView icon_add = helper.getView(R.id.bank_icon_add);
        try {
            // Type 0 is a saved card; every other value is treated as the add-card entry.
            if (item.type == 0){
                ll_bank_info.setVisibility(View.VISIBLE);
                tv_add_bank.setVisibility(View.GONE);

                // The icon resource id is resolved from the item's bank_name, while the visible
                // name comes from bank_name_cn.
                bank_icon.setImageResource(ResourcesUtils.getMipmapId(helper.itemView.getContext(), item.bank_name));
                bank_name.setText(item.bank_name_cn);
                bank_number.setText("(" + item.bank_card + ")");

                //被选定状态
                icon_right.setImageResource(0);

                // The check icon is cleared just above because holders are recycled; only the row
                // whose adapter position equals changeIndex gets it, so changeIndex 2 marks the
                // third row.
                if (changeIndex >= 0 && (changeIndex == helper.getAdapterPosition())){
                    icon_right.setImageResource(R.mipmap.ico_check_selected);
                }

                tv_add_bank.setTextColor(CommonUtil.getColor(R.color.color_4a4a4a));
                bank_icon.setVisibility(View.VISIBLE);
                icon_add.setVisibility(View.GONE);

            } else {
                // Both branches set the visibility of every toggled view, so a holder recycled
                // from the other kind of row is fully switched over.
                ll_bank_info.setVisibility(View.GONE);
                tv_add_bank.setVisibility(View.VISIBLE);
                bank_icon.setImageResource(R.mipmap.ico_bankcard_add);

                tv_add_bank.setText("添加银行卡");
                tv_add_bank.setTextColor(CommonUtil.getColor(R.color.c2ab5fb));
                // Clears a card number left behind by a recycled card row.
                bank_number.setText("");
                icon_add.setVisibility(View.VISIBLE);
                bank_icon.setVisibility(View.GONE);
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
}
