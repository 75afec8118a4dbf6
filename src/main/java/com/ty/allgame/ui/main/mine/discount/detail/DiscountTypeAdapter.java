/*
 * Binds each discount option as a row whose text is built from its deposit amount, rate and bonus
 * cap. The row at the position last passed to setChangeIndex gets a check icon.
 */
package com.ty.allgame.ui.main.mine.discount.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;
import com.ty.allgame.entity.main.discount.DiscountEntity;

public class DiscountTypeAdapter extends BaseQuickAdapter<DiscountEntity.DiscountDataEntity.ItemBean, BaseViewHolder> {
    private int changeIndex = -1;

    DiscountTypeAdapter() {
        super(R.layout.item_quick_discount_type_list);
    }

    public void setChangeIndex(int changeIndex) {
        this.changeIndex = changeIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountEntity.DiscountDataEntity.ItemBean item) {
        holder.setText(R.id.type, "存款" + item.money + "即可申请" + item.rate + "奖金，奖金最高达" + item.gift_limit_money);
        // Resource 0 clears the icon so that a reused row never keeps a mark from another
        // position. An index of -1 marks no row.
        holder.setImageResource(R.id.icon_right, 0);
        if (changeIndex >= 0 && changeIndex == holder.getAdapterPosition()) {
            holder.setImageResource(R.id.icon_right, R.mipmap.icon_withdrawals_chose);
        }
    }
}
